/*
 * Selectable text label whose text and 1dp rounded border turn blue when checked and gray
 * otherwise. It also carries an integer typeId that the view itself never reads.
 */
package com.garsalix.common.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * 可选中的标签, 带类型 id
 */
public class TagView extends TextView {
    private boolean checked;
    private int typeId;

    public TagView(Context context) {
        super(context);
        // Applies the unchecked look at construction, so a new tag already has its gray border.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        int color = checked ? 0xff0099ff : 0xff999999;
        setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        // The stroke is 1dp truncated to whole pixels. At density 2.75 that gives 2px. Corners use
        // a 4dp radius.
        background.setStroke((int) getResources().getDisplayMetrics().density, color);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
