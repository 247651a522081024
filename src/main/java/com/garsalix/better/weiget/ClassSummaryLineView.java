/*
 * A horizontal row showing an icon, a text and an optional trailing arrow, all inflated from one
 * layout into this LinearLayout. When the row is built from XML, loadAttributes first copies the
 * styled attributes into fields, and initView then inflates the children and pushes those fields
 * into them, so attribute loading must come before inflation. After construction the setters write
 * straight to the child views and leave the stored fields unchanged. The line-count handling
 * switches the row between centred and top-aligned children, and gives the icon and arrow a top
 * margin in the top-aligned case.
 */
package com.garsalix.better.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;

public class ClassSummaryLineView extends LinearLayout {
    /**
     * Values read from XML attributes, held until initView copies them into the child views; they
     * stay null or at their defaults when the one-argument constructor is used.
     */
    private String text;
    private Drawable iconDrawable;
    private ImageView   iconView;
    private TextView    textView;
    private ImageView   arrowView;
    private boolean arrowVisible;
    private int maxLineCount = 1;

    /**
     * Code-only constructor: no attributes are read, so the arrow starts hidden because
     * arrowVisible is false, and the text is capped at one line.
     */
    public ClassSummaryLineView(Context context) {
        super(context);
        initView();
    }

    /**
     * Returns early on null attrs and leaves every field at its default. It must run before
     * initView, which reads these fields.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs
                , R.styleable.ClassSummaryLineView);
        // 属性下标：0-图标, 1-箭头可见, 2-文字, 3-最大行数
        text = typedArray.getString(2);
        iconDrawable = typedArray.getDrawable(0);
        maxLineCount = typedArray.getInt(3, 1);
        arrowVisible = typedArray.getBoolean(1, false);
        // The TypedArray is recycled only after all four values are copied out, because it may not
        // be read after recycling.
        typedArray.recycle();
    }

    public void setIcon(Drawable iconDrawable) {
        iconView.setImageDrawable(iconDrawable);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    // 设置最大行数
    public void setTextMaxLine(int count) {
        // Caps the text at count lines with a trailing ellipsis. The alignment branch below is
        // chosen from the stored maxLineCount field: 1 or less centres the children vertically,
        // while for example 3 aligns them to the top and adds a top margin to the icon and arrow.
        textView.setMinLines(1);
        textView.setMaxLines(count);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (maxLineCount <= 1) {
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.TOP);
            ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
            if (iconParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)iconParams;
                // Only the top margin is replaced with the x4 dimension, and the other three
                // margins are kept. Setting the params back makes the view lay out again with the
                // new margin.
                param.topMargin = (int) getContext().getResources().getDimension(R.dimen.x4);
                param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, param.bottomMargin);
                iconView.setLayoutParams(iconParams);
            }
            ViewGroup.LayoutParams arrowParams = arrowView.getLayoutParams();
            if (arrowParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)arrowParams;
                param.topMargin = (int) getContext().getResources().getDimension(R.dimen.x4);
                param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, param.bottomMargin);
                arrowView.setLayoutParams(arrowParams);
            }
        }
    }

    public ClassSummaryLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are loaded before initView so the freshly inflated children receive them.
        loadAttributes(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // Inflating with this as the root attaches the layout's children to this row, and the
        // three ids below must exist in that layout.
        View root = View.inflate(getContext(), R.layout.view_class_summary_line, this);
        iconView = root.findViewById(R.id.iv_summary_icon);
        textView = root.findViewById(R.id.iv_summary_text);
        arrowView = root.findViewById(R.id.iv_summary_arrow);

        // Empty or missing text and a null icon leave the layout's own defaults in place.
        if (! TextUtils.isEmpty(text)) {
            setText(text);
        }
        if (null != iconDrawable) {
            setIcon(iconDrawable);
        }
        if (arrowVisible) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
        setTextMaxLine(maxLineCount);
    }

    public void setIconAndText(Drawable drawable, CharSequence text) {
        iconView.setImageDrawable(drawable);
        textView.setText(text);
    }

    public void setIconResAndText(@DrawableRes int resId, CharSequence text) {
        iconView.setImageResource(resId);
        textView.setText(text);
    }

    /**
     * color is an ARGB colour int, not a resource id.
     */
    public void setTextAndColor(CharSequence text, int color) {
        this.textView.setTextColor(color);
        this.textView.setText(text);
    }
}
