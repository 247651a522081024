/*
 * Shows a fixed grid of colored text labels that does not react to touch. setGridSize fixes the
 * column count and the total number of cells, setMarks hands in the items that fill the cells in
 * order, and applyLayoutMode switches margins and text size. The inner adapter reads all three
 * pieces of state from the outer view each time a cell is drawn, and cell sizes come from dividing
 * the grid's current width and height. refresh makes the adapter redraw every cell after any of
 * these changes.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsalix.common.util.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * desc   : 点评图标集合grideview
 */
public class MarkGridView extends GridView {

    private static final int DEFAULT_COLUMNS = 9;

    private static final float DEFAULT_TEXT_SIZE = 22.0f;
    private static final int PADDING = 30;//文字间边距
    private static final float FADE_ALPHA = 0.7f;//透明度

    private BaseAdapter adapter;
    /**
     * Total number of cells, not the number of marks; cells past the end of marks are drawn empty.
     */
    private int itemCount = DEFAULT_COLUMNS;
    /**
     * 批注列表
     */
    private List<MarkItem> marks = new LinkedList<>();
    /**
     * 文字大小
     */
    private float textSize = DEFAULT_TEXT_SIZE;

    /**
     * 设置批注列表
     *
     * @param marks
     */
    public void setMarks(List<MarkItem> marks) {
        // The list is kept by reference and nothing is redrawn here, so call refresh afterwards;
        // later edits to the caller's list show up on the next redraw.
        this.marks = marks;
    }

    /**
     * 改变大小
     *
     * @param isAnswer
     */
    public void applyLayoutMode(boolean isAnswer) {
        // The cast requires this view to sit in a RelativeLayout and to already have layout
        // params, otherwise it throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (isAnswer) {
            layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 100f);
            layoutParams.rightMargin = DisplayUtils.dip2px(getContext(), 100f);
            layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 90f);
            layoutParams.bottomMargin = DisplayUtils.dip2px(getContext(), 90f);
            // textSize is kept in sp, since getView passes it to
            // TextView.setTextSize, which reads the value as sp.
            textSize = 17f;
        } else {
            layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 60f);
            layoutParams.rightMargin = DisplayUtils.dip2px(getContext(), 60f);
            layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 50f);
            layoutParams.bottomMargin = DisplayUtils.dip2px(getContext(), 50f);
            textSize = 9f;
        }
        // Reassigning the params makes the parent lay the view out again with the new margins.
        this.setLayoutParams(layoutParams);
        refresh();
    }

    public MarkGridView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the fade alpha and installs the adapter that refresh and getCount
     * rely on.
     */
    public MarkGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setAlpha(FADE_ALPHA);
        adapter = new MarkAdapter();
        this.setAdapter(adapter);
    }

    private float fitTextSize(int height, int width, String text) {
        float textMaxwidth = 80;
        while (true) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(textMaxwidth * this.getContext().getResources().getDisplayMetrics().scaledDensity);
            float ft = textPaint.measureText(text);
            if (textMaxwidth < height && ft + PADDING <= width) {
                break;
            }
            textMaxwidth -= 5;
        }
        return textMaxwidth;
    }

    /**
     * 设置行列
     *
     * @param columns
     * @param rows
     */
    public void setGridSize(int columns, int rows) {
        // Non-positive sizes are ignored and the previous grid stays; for example 3 columns by 2
        // rows gives 6 cells in 3 columns. No redraw happens here.
        if (columns > 0 && rows > 0) {
            this.itemCount = columns * rows;
            this.setNumColumns(columns);
        }
    }

    private class MarkAdapter extends BaseAdapter {

        MarkAdapter() {

        }

        @Override
        public int getCount() {
            // Taken from setGridSize rather than marks.size(), so the grid keeps its full shape
            // even with fewer marks.
            return itemCount;
        }

        @Override
        public Integer getItem(int position) {
            // Cells carry no item object; the position serves as both item and id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(getContext());
            } else {
                textView = (TextView) convertView;
            }
            // Cells beyond the mark list are cleared, so a recycled view's old content is not
            // shown.
            if (position < marks.size()) {
                MarkItem markItem = marks.get(position);
                textView.setText(markItem.text);
                textView.setGravity(Gravity.CENTER);
                // Both color strings must be in a form Color.parseColor accepts, such as
                // "#RRGGBB", or it throws IllegalArgumentException.
                textView.setTextColor(Color.parseColor(markItem.textColor));
                textView.setBackgroundColor(Color.parseColor(markItem.backgroundColor));
            } else {
                textView.setText("");
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            //适配item的宽高, 按行列数平分控件的宽高
            int itemHeight = getHeight() / (itemCount / getNumColumns());
            int itemWidth = getWidth() / getNumColumns();
            textView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(textSize);
            return convertView != null ? convertView : textView;
        }
    }

    /**
     * One cell's label plus its text and background colors, both as strings for Color.parseColor.
     */
    public static class MarkItem {
        public String text;
        public String textColor;
        public String backgroundColor;
    }


    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps every touch away from the grid and its cells
        // and reports the event unconsumed, so the parent can hand it to other views.
        return false;
    }
}
