/*
 * Each change clears the layout and adds five fresh item views for the indices from current − 2 to
 * current + 2, so the current item always sits in the middle and slots past either end are filled
 * with blank views. The adapter's observer and setCurrentItem both end in rebuildItems, and
 * changing listeners are told only when setCurrentItem moves the item. Touches pass first through
 * onInterceptTouchEvent, which takes the gesture away from the item click handlers once it becomes
 * a drag.
 */
package com.garsalix.my.view.feedback;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garsalix.my.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows the items around the current one, the current one in the middle. Dragging
 * by one item height moves the current item by one; tapping an item makes it current.
 */
public abstract class AbstractWheel extends LinearLayout {

    /** Items shown on each side of the current one. */
    private static final int SIDE_ITEMS = 2;

    private WheelAdapter viewAdapter;
    private int currentItem;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Y of the point the last step started from, reset after every whole-item step, so a drag
     * counts whole items from there.
     */
    private float lastTouchY;

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the current item in range when the list shrinks, e.g. item 7 with 5 items
            // becomes 4, and 0 when the list is empty; listeners are not told of this change.
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
            rebuildItems();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        // The old adapter's observer is removed so its later changes no longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Calling the observer directly clamps currentItem to the new adapter and builds its views
        // at once.
        dataObserver.onChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Clamped to the list, e.g. with 10 items 12 becomes 9 and −3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        } else {
            // The same index only rebuilds, which picks up changed texts, and tells no listener.
            rebuildItems();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int i = currentItem - SIDE_ITEMS; i <= currentItem + SIDE_ITEMS; i++) {
            // A null convertView makes the adapter inflate every item anew on each rebuild.
            View item = viewAdapter.getItem(i, null, this);
            if (item == null) {
                item = new View(getContext());
                // Every child added in this rebuild is still unlaid-out with height 0, so these
                // spacers get the 40 dp fallback height.
                item.setMinimumHeight(getItemHeight());
            } else {
                final int index = i;
                item.setSelected(i == currentItem);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an item makes it current through the same clamping and listener
                        // path as a drag.
                        setCurrentItem(index);
                    }
                });
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int getItemHeight() {
        // With five children this is child 2, the current item.
        View middle = getChildCount() > 0 ? getChildAt(getChildCount() / 2) : null;
        int height = middle != null ? middle.getHeight() : 0;
        // The fallback is 40 dp in pixels, e.g. 80 px at density 2.0.
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger has moved half an item, e.g. 40 px of an 80 px item, the wheel takes
            // the events from the items; smaller moves stay taps.
            return Math.abs(event.getY() - lastTouchY) >= getItemHeight() / 2f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Returning true keeps the following move events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - lastTouchY;
                int itemHeight = getItemHeight();
                // The cast truncates, e.g. a 170 px drag down with 80 px items moves back 2 items,
                // and the leftover 10 px is dropped when lastTouchY is reset.
                if (Math.abs(distance) >= itemHeight) {
                    // Dragging down shows earlier items, dragging up later ones.
                    setCurrentItem(currentItem - (int) (distance / itemHeight));
                    lastTouchY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
