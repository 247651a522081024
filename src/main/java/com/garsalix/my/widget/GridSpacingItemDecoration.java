/*
 * Sets horizontal offsets for RecyclerView items. The first position gets the edge spacing on its
 * left, and every later position gets the computed item width as its left offset. The position at
 * columnCount - 1 also gets the edge spacing on its right.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lexuecloud.R;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.colors.ResourceUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int columnCount;
    private int edgeSpacing;
    private int rightEdgeSpacing;
    private int itemWidth;

    public GridSpacingItemDecoration(int spacing, int column, Context context) {
        this.context = context;
        columnCount = column;
        edgeSpacing = spacing;
        rightEdgeSpacing = spacing;
        getItemWidth();
    }

    /**
     * The width is computed once and cached, with 0 meaning not yet computed. Example: a display
     * of 1080, spacing of 30 and x112 dimension of 100 gives (1080 - 60 - 400) / 3 = 206, using
     * integer division.
     */
    public int getItemWidth() {
        if (itemWidth == 0) {
            itemWidth = DeviceUtils.getDisplayWidth(context) - edgeSpacing * 2 - (int)ResourceUtils.getDimension(R.dimen.x112) * 4;
            itemWidth = itemWidth / 3;
        }
        return itemWidth;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = 0;
        if (parent.getChildPosition(view) == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = itemWidth;
        }
        if (parent.getChildPosition(view) == columnCount - 1) {
            outRect.right = rightEdgeSpacing;
        }
    }
}
