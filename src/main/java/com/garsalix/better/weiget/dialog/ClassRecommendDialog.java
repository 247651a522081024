/*
 * Bottom-anchored dialog that shows the class-recommendation layout across the full width at 0.618
 * of the real screen height, then looks up its close icon and recommendation list.
 */
package com.garsalix.better.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.lexuecloud.R;
import com.garsalix.common.util.DeviceUtils;

public class ClassRecommendDialog extends Dialog {

    public ClassRecommendDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.dialog_class_recommend);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Uses the real screen height including system bars; for example, 1920 px gives
            // 1186.56, which the cast below truncates to 1186.
            double height = DeviceUtils.getRealScreenSize(context).y * 0.618;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }

        initViews();
    }

    private void initViews() {
        ImageView closeView = findViewById(R.id.close);
        RecyclerView recommendList = findViewById(R.id.class_recommend_list);


    }
}
