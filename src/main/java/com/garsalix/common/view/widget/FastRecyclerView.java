/*
 * Adds nothing to RecyclerView. It exposes only the two-argument constructor, so it is meant to be
 * inflated from layout XML.
 */
package com.garsalix.common.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 常用工具列表
 */
public class FastRecyclerView extends RecyclerView {

    public FastRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
