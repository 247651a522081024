/*
 * A header view that shows a title, a description, an optional course-select text and one of two
 * split lines. setTitle fills the texts and decides whether the course-select text is shown and
 * wired to OnAddProductListener. setSplitVisible picks which split line is visible. Every
 * constructor inflates the layout first, so both setters work on any constructed instance.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;

public class ShopCardTitleView extends RelativeLayout {

    private TextView titleText;
    private TextView describeText;
    private View topSplit;
    private View bottomSplit;
    private TextView courseSelectText;
    /**
     * The listener is read at click time, so it can be set before or after setTitle and may stay
     * null.
     */
    private OnAddProductListener addProductListener;
    public interface OnAddProductListener {
        void onAddProduct();
    }
    public ShopCardTitleView(Context context) {
        super(context);
        initViews();
    }

    public void setShopCardTitleAddProductListener(ShopCardTitleView.OnAddProductListener listener) {
        this.addProductListener = listener;
    }

    private void initViews() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_card_title_view, this);
        titleText = inflate.findViewById(R.id.tv_activity_title);
        describeText = inflate.findViewById(R.id.tv_activity_describe);
        topSplit = inflate.findViewById(R.id.shop_card_split_top);
        bottomSplit = inflate.findViewById(R.id.shop_card_split_Bottom);
        courseSelectText = inflate.findViewById(R.id.tv_activity_course_select);
    }

    public ShopCardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setTitle(String title, String describe, boolean isCourseSelect){

        // A null or empty title clears the text.
        if (TextUtils.isEmpty(title)){
            titleText.setText("");
        }else {
            titleText.setText(title);
        }

        // When the text is shown, a fresh click listener is attached. When it is hidden, the
        // listener is removed so a gone view holds no handler.
        if (isCourseSelect){
            courseSelectText.setVisibility(VISIBLE);
            courseSelectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addProductListener != null) addProductListener.onAddProduct();
                }
            });
        }else {
            courseSelectText.setVisibility(GONE);
            courseSelectText.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(describe)){
            describeText.setText(describe);
        }else {
            describeText.setText("");
        }
    }

    /**
     * Exactly one split is visible: true shows the top one and hides the bottom, and false does
     * the reverse.
     */
    public void setSplitVisible(boolean isVisible){
        if (isVisible){
            topSplit.setVisibility(VISIBLE);
            bottomSplit.setVisibility(GONE);
        }else {
            topSplit.setVisibility(GONE);
            bottomSplit.setVisibility(VISIBLE);
        }
    }

    public ShopCardTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
