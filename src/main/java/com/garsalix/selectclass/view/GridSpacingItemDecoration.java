/*
 * Spaces the items of a grid RecyclerView. getItemOffsets reads the column count from the layout
 * manager and finds the item's column from its adapter position. It splits spanSpacing across that
 * row's gaps, and adds bottomSpacing under every item that isLastRow does not place in the final
 * row.
 */
package com.garsalix.selectclass.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanSpacing;
    private int bottomSpacing;

    public GridSpacingItemDecoration(int spanSpacing, int bottomSpacing) {
        this.spanSpacing = spanSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        int spanCount = getSpanCount(parent); // spanCount
        int column = position % spanCount; // item column

        // Each item gives up spanSpacing*(spanCount-1)/spanCount in total, so columns stay the
        // same width; with spacing 30 and 3 columns, columns 0, 1 and 2 get left/right offsets of
        // 0/20, 10/10 and 20/0.
        outRect.left = column * spanSpacing / spanCount;
        outRect.right = spanSpacing - (column + 1) * spanSpacing / spanCount;

        int itemCount = parent.getAdapter().getItemCount();

        if (!(isLastRow(parent, position, spanCount, itemCount))) {
            outRect.bottom = bottomSpacing; // item bottom需要空出bottomSpacing
        }

    }


    private boolean isRightEdge(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // True for an item in the last column or for the very last item; layouts other than
            // GridLayoutManager always give false.
            return (pos + 1) % spanCount == 0 || (pos == childCount - 1);
        }
        return false;

    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Start index of the final row: with 7 items and 3 columns it is 6, and with 6 items
            // it is 3, so positions 3 to 5 form the last row; other layout managers report false
            // and every item gets bottom spacing.
            int lines = childCount % spanCount == 0 ? childCount - spanCount : childCount - childCount % spanCount;
            if (pos >= lines - lines % spanCount) {
                return true;
            }
        }
        return false;

    }
}
