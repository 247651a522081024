/*
 * Builds a row of page-title tabs for a ViewPager inside a horizontal scroll area. setViewPager
 * reads the adapter's titles, creates one clickable TextView per page and listens for page
 * selection. Every styling setter stores its value and then calls updateTabStyles, which
 * re-applies layout, padding, text and background to all tabs and triggers a redraw. Because of
 * that, setters work the same whether they run before or after setViewPager. onDraw paints a 2dp
 * bar under the tab at currentPosition. The bar moves only when a page is selected, not while a
 * swipe is in progress.
 */
package com.garsalix.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题栏: 每页一个标题, 点击翻页, 当前页标题下画指示条
 */
public class LorroRexMallTitleSlidingView extends HorizontalScrollView {

    /**
     * Holds exactly one TextView per adapter page, in page order, so child index equals page
     * position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    /**
     * Index of the highlighted tab. Both the text colors and the indicator bar read it.
     */
    private int currentPosition;

    private boolean shouldExpand;
    /**
     * Used directly as pixels for the top and bottom padding. There is no dp conversion here.
     */
    private int dividerPaddingTopBottom;
    private int textSize;
    private int textColor = 0xff999999;
    private int selectedTextColor = 0xff222222;
    private int tabBackground;
    /**
     * Stored in dp and converted to pixels in updateTabStyles.
     */
    private int tabPaddingLeftRight = 12;

    public LorroRexMallTitleSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the view's width when the tabs are narrower than it. Weighted
        // tabs need this to share the full width.
        setFillViewport(true);
        // Without this the scroll view can skip onDraw, and the indicator bar would never appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xff0099ff);
    }

    /**
     * The pager must already have an adapter, because getAdapter() is used without a null check.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the selected tab sits centered. For example, a tab at left 400
                    // with width 100 in a 300px-wide view gives 400 - (300 - 100) / 2 = 300.
                    // Negative targets are clamped by the scroll view.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        // Reads the pager's current item before the tabs are built, so the first styling pass
        // highlights the right tab.
        currentPosition = pager.getCurrentItem();
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only changes the pager. The pager then calls onPageSelected, so
                    // restyling and scrolling happen in one place.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Converts dp to pixels. For example, 12dp at density 2 gives 24px.
        int padding = (int) (tabPaddingLeftRight * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With shouldExpand, width 0 and weight 1 split the container evenly among all tabs.
            // Otherwise each tab is as wide as its text plus padding.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(padding, dividerPaddingTopBottom, padding, dividerPaddingTopBottom);
            // A text size of 0 or less keeps the TextView's default size.
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
            // Zero means no background resource is set, and the current background is left as it
            // is.
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
        }
        // The indicator bar depends on currentPosition and the tab bounds, so the view must be
        // redrawn after any style change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tab bounds are relative to the container, which starts at x 0 inside the scrolled
        // content, so the bar scrolls along with its tab. No tab at that index means nothing is
        // drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            int height = (int) (2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setDividerPaddingTopBottom(int dividerPaddingTopBottom) {
        this.dividerPaddingTopBottom = dividerPaddingTopBottom;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        // Only the bar's paint changes, so a redraw is enough and the tabs are not restyled.
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * 标题字号, 单位 px
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTabBackground(int tabBackground) {
        this.tabBackground = tabBackground;
        updateTabStyles();
    }

    /**
     * 切换时标题渐变; 本控件的标题不渐变
     */
    public void setFadeEnabled(boolean fadeEnabled) {
    }

    /**
     * 选中标题放大的比例; 本控件的标题不放大
     */
    public void setZoomMax(int zoomMax) {
    }

    /**
     * 标题左右内边距, 单位 dp
     */
    public void setTabPaddingLeftRight(int tabPaddingLeftRight) {
        this.tabPaddingLeftRight = tabPaddingLeftRight;
        updateTabStyles();
    }
}
