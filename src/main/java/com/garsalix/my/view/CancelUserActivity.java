/*
 * Shows a static screen with a back icon and one line of text, part of which is drawn in a colour
 * resource. Other screens open it through start, and the back icon finishes it.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.colors.ResourceUtils;

public class CancelUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Found by id in onCreate and given this activity as its click listener, so onClick receives
     * its clicks.
     */
    ImageView backIV;
    private TextView accountTV;
    private boolean isActive = true;

    @Override
    public void onClick(View v) {
        // Only the backIV id is acted on; clicks from any other view fall to the default case and
        // do nothing.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_user);
        backIV = findViewById(R.id.backIV);
        backIV.setOnClickListener(this);
        accountTV = findViewById(R.id.tv_cancel_user_account);
        String sourceStr = ResourceUtils.getString(R.string.cancel_user_account_telephone_number);
        SpannableString spannableStr = new SpannableString(sourceStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_007aff));
        // Colours characters from index 2 up to, but not including, index 15. The string resource
        // must therefore be at least 15 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableStr.setSpan(colorSpan, 2, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountTV.setText(spannableStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Starts the screen from any Context with an explicit Intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CancelUserActivity.class));
    }
}
