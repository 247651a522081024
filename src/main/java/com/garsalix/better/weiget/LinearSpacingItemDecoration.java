/*
 * Puts a fixed gap between consecutive items of a single-direction RecyclerView list. The gap goes
 * before every item except the first: on top for VERTICAL, or on the left for HORIZONTAL. The
 * orientation is read on each offset pass, so setOrientation takes effect at the list's next
 * layout.
 */
package com.garsalix.better.weiget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL     = 1;
    public static final int HORIZONTAL = 0;

    private int spacing;
    /**
     * VERTICAL: 间距加在条目上方; HORIZONTAL: 间距加在条目左侧
     */
    private int orientation;

    public LinearSpacingItemDecoration(int spacing) {
        this(spacing, VERTICAL);
    }

    public int getOrientation() {
        return orientation;
    }

    public LinearSpacingItemDecoration(int spacing, int orientation) {
        super();
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position 0 gets no offset, so nothing is added above or left of the first item.
        // For example, spacing 16 gives 0 for item 0 and 16 for items 1, 2 and on. Any orientation
        // value other than VERTICAL (1) is handled as HORIZONTAL.
        int pos = parent.getChildLayoutPosition(view);
        if (pos > 0) {
            if (this.orientation == VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
