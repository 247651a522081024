/*
 * Shows a horizontal row of filter tabs, one for each string passed to setFilters, each inflated
 * from a configurable layout whose root is a RelativeLayout holding the label TextView at child
 * index 1. Clicking a tab deselects every other tab, toggles its own selected state and reports
 * its index to the registered listener. reset restores labels from the array kept by setFilters,
 * so setFilters must run before reset, getFilterText or setFilterText. Tab width, side margins and
 * the tab layout are read once from styled attributes in the constructor.
 */
package com.garsalix.common.view.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;

public class FilterView extends LinearLayout {
    /**
     * A single params object that setFilters rewrites for every tab before adding it.
     */
    private LayoutParams defaultTabLayoutParams;
    private OnFilterTabClickListener onFilterTabClickListener;
    private boolean isShouldExpand;
    /**
     * Layout resource inflated for each tab.
     */
    private int tabViewRes = 0;
    private int tabViewLeftMargin, tabViewRightMargin, tabWidth;
    private String[] filters;

    public String getFilterText(int position) {
        // The position must be an existing tab index, or getChildAt returns null.
        final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(position);
        return ((TextView) relativeLayout.getChildAt(1)).getText().toString();
    }

    public void reset() {
        // Expects one child per entry of filters, as setFilters builds it.
        for (int i = 0; i < getChildCount(); i++) {
            final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
            ((TextView) relativeLayout.getChildAt(1)).setText(filters[i]);
            relativeLayout.setSelected(false);
        }
    }

    public void setFilterText(int position, String text) {
        final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(position);
        ((TextView) relativeLayout.getChildAt(1)).setText(text);
        // Changing a tab's label also clears that tab's selected state.
        relativeLayout.setSelected(false);
    }

    public interface OnFilterTabClickListener {
        void onFilterViewClick(int position);
    }

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        // Attribute indices follow the order of R.styleable.FilterView; expansion
        // defaults to true.
        isShouldExpand = attributes.getBoolean(0, true);
        // If no width is given in XML, the dimension resource is the fallback. Only a result above
        // zero fixes the tab width in setFilters.
        tabWidth = (int) attributes.getDimension(4, getResources().getDimension(R.dimen.x0));
        tabViewRes = attributes.getResourceId(3, R.layout.view_filter_tabview);
        tabViewLeftMargin = (int) attributes.getDimension(1, getResources().getDimension(R.dimen.x0));
        tabViewRightMargin = (int) attributes.getDimension(2, getResources().getDimension(R.dimen.x0));
        // The TypedArray must be recycled once its values are copied into fields.
        attributes.recycle();
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // MATCH_PARENT stays as the width when tabWidth is not positive and expansion is off.
        defaultTabLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    public void setFilters(final Context context, final String[] filters) {
        this.filters = filters;
        // Old tabs are dropped so that child indices match the new filters array.
        removeAllViews();
        for (int i = 0; i < filters.length; i++) {
            final View tabView = View.inflate(context, tabViewRes, null);
            ((TextView) tabView.findViewById(R.id.grade_text)).setText(filters[i]);
            ImageView arrow = tabView.findViewById(R.id.grade_arrow);
            // The last tab gets a different arrow drawable from the rest.
            if (i == filters.length - 1) {
                arrow.setBackgroundResource(R.drawable.selector_icon_filter);
            } else {
                arrow.setBackgroundResource(R.drawable.selector_filter_tabview_arrow);
            }
            defaultTabLayoutParams.leftMargin = tabViewLeftMargin;
            defaultTabLayoutParams.rightMargin = tabViewRightMargin;
            if (tabWidth > 0) {
                defaultTabLayoutParams.width = tabWidth;
            } else if (isShouldExpand) {// Share the width equally by weight
                // With zero width and weight 1 on each tab, the free space is split evenly, for
                // example a third each for three tabs.
                defaultTabLayoutParams.width = 0;
                defaultTabLayoutParams.weight = 1;
            }
            addView(tabView, defaultTabLayoutParams);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up when the click happens rather than taken from the
                    // loop variable.
                    final int index = indexOfChild(tabView);
                    for (int i = 0; i < getChildCount(); i++) {
                        if (i != index) {
                            final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
                            relativeLayout.setSelected(false);
                        }
                    }
                    // Clicking the tab that is already selected deselects it, and the listener is
                    // still called.
                    tabView.setSelected(!tabView.isSelected());
                    if (onFilterTabClickListener != null) {
                        onFilterTabClickListener.onFilterViewClick(index);
                    }
                }
            });
        }
    }

    public void setOnFilterTabClickListener(OnFilterTabClickListener onFilterTabClickListener) {
        this.onFilterTabClickListener = onFilterTabClickListener;
    }

    public void unSelectAll() {
        // Clears the highlight on every tab but leaves the labels unchanged, unlike reset.
        for (int i = 0; i < getChildCount(); i++) {
            final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
            relativeLayout.setSelected(false);
        }
    }
}
