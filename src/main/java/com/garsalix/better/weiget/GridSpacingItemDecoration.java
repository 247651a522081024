/*
 * Gives items in a fixed-column RecyclerView grid even gaps. Every row after the first gets
 * spacing on top, and the left and right insets of each column split spacing so that neighbouring
 * columns are spacing apart and the outer edges get no padding.
 */
package com.garsalix.better.weiget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    //列数
    private int spanCount;

    private int spacing;//像素

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        super();
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column comes from the adapter position, which assumes each item takes one span.
        // spanCount must be positive, because zero would throw on the modulo.
        int column = parent.getChildAdapterPosition(view) % spanCount;

          if(parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

        // For example, with spacing 30 and spanCount 3, column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, and column 2 gets 20 and 0. Each inner gap is 30 and both outer edges
        // are 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
