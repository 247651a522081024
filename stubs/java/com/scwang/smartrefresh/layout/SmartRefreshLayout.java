// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), readable and obfuscated members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.c.h_2;
import com.scwang.smartrefresh.layout.c.i_2;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.h.c_2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows its content child with a header above it and a footer below it. Pulling the content down
 * past the header's height starts a refresh, pulling it up past the footer's height (or scrolling a
 * RecyclerView content to its end) starts a load-more; the listeners are called, and finishRefresh /
 * finishLoadMore put the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements l_2 {
    private static com.scwang.smartrefresh.layout.c.d_2 headerCreator;
    private static com.scwang.smartrefresh.layout.c.b_2 footerCreator;

    private View content;
    private View header;
    private View footer;
    private com.scwang.smartrefresh.layout.g.d_2 refreshListener;
    private com.scwang.smartrefresh.layout.g.b_2 loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = true;
    private boolean enableOverScrollBounce = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private int footerHeightPx = -1;

    /** Offset of the content: > 0 pulled down (header shown), < 0 pushed up (footer shown). */
    private int spinner;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(com.scwang.smartrefresh.layout.c.d_2 creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(com.scwang.smartrefresh.layout.c.b_2 creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof i_2 && header == null) {
                header = child;
            } else if (child instanceof h_2 && footer == null) {
                footer = child;
            } else if (content == null && child != header && child != footer) {
                content = child;
                if (content instanceof RecyclerView) {
                    ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                                startLoadMore();
                            }
                        }
                    });
                }
            }
        }
        if (header == null && headerCreator != null) {
            // A created header that is not a View is dropped here, unlike the library, which adds
            // the header's getView() to the layout.
            Object created = headerCreator.a(getContext(), this);
            if (created instanceof View) {
                header = (View) created;
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (footer == null && footerCreator != null) {
            Object created = footerCreator.a(getContext(), this);
            if (created instanceof View) {
                footer = (View) created;
                addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        updateParts();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            int hSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || (lp != null && lp.height == LayoutParams.WRAP_CONTENT)
                    ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hSpec);
            contentHeight = content.getMeasuredHeight();
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(exactWidth, unspecified);
        }
        if (footer != null) {
            footer.measure(exactWidth, footerHeightPx >= 0
                    ? MeasureSpec.makeMeasureSpec(footerHeightPx, MeasureSpec.EXACTLY) : unspecified);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + spinner;
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentBottom = top + content.getMeasuredHeight();
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        int h = header == null ? 0 : header.getMeasuredHeight();
        return h > 0 ? h : c_2.b(60f);
    }

    private int footerHeight() {
        if (footerHeightPx >= 0) {
            return footerHeightPx;
        }
        int h = footer == null ? 0 : footer.getMeasuredHeight();
        return h > 0 ? h : c_2.b(60f);
    }

    /**
     * Jumps straight to the new offset, while the library animates the content to it.
     */
    private void moveSpinner(int offset) {
        spinner = offset;
        updateParts();
        requestLayout();
    }

    private void updateParts() {
        if (header != null) {
            header.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
            if (footer instanceof ClassicsFooter) {
                ((ClassicsFooter) footer).setTitle(noMoreData ? ClassicsFooter.u : loading ? ClassicsFooter.q : ClassicsFooter.s);
            }
        }
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && !refreshing && !loading
                && (content == null || !content.canScrollVertically(1));
    }

    /**
     * Only raw touch interception is used; the library also takes nested scrolling from its
     * content, which this class does not implement.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (dy > 0 && canPullDown()) {
                    moveSpinner((int) Math.min(dy, headerHeight() * 2.5f));
                } else if (dy < 0 && canPullUp()) {
                    moveSpinner((int) Math.max(dy, -footerHeight() * 2.5f));
                } else {
                    moveSpinner(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && spinner >= headerHeight()) {
                    autoRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && spinner <= -footerHeight()) {
                    startLoadMore();
                } else {
                    moveSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a refresh as if pulled: shows the header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        moveSpinner(headerHeight());
        if (refreshListener != null) {
            // The listener runs at once, inside this call; the library's autoRefresh first waits
            // and animates the header open before calling it.
            refreshListener.a(this);
        }
        return true;
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return;
        }
        loading = true;
        moveSpinner(-footerHeight());
        if (loadMoreListener != null) {
            loadMoreListener.b(this);
        }
    }

    // ---- listeners

    /** setOnRefreshListener. */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.g.d_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener; turns load-more on unless it was set by hand. */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.g.b_2 listener) {
        loadMoreListener = listener;
        // Load-more is turned on even for a null listener; the library turns it on only for a
        // non-null listener.
        enableLoadMore = enableLoadMore || !manualLoadMore;
        return this;
    }

    /** setOnRefreshLoadMoreListener. */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.g.e_2 listener) {
        a((com.scwang.smartrefresh.layout.g.d_2) listener);
        return a((com.scwang.smartrefresh.layout.g.b_2) listener);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        return a(listener);
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        return a((com.scwang.smartrefresh.layout.g.b_2) listener);
    }

    // ---- switches

    /** setNoMoreData. */
    @Override
    public SmartRefreshLayout a(boolean noMore) {
        noMoreData = noMore;
        if (noMore) {
            loading = false;
        }
        updateParts();
        return this;
    }

    /** resetNoMoreData. */
    @Override
    public SmartRefreshLayout r() {
        return a(false);
    }

    /** setEnableLoadMore. */
    @Override
    public SmartRefreshLayout t(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return t(enabled);
    }

    /** setEnableRefresh. */
    public SmartRefreshLayout i(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setEnableAutoLoadMore: a RecyclerView content scrolled to its end starts a load-more. */
    public SmartRefreshLayout u(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** setEnableOverScrollDrag (kept; over-scroll is not drawn here). */
    public SmartRefreshLayout d(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    /** setEnableOverScrollBounce (kept; over-scroll is not drawn here). */
    public SmartRefreshLayout h(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    /** setFooterHeight in dp. */
    public SmartRefreshLayout c(float dp) {
        footerHeightPx = c_2.b(dp);
        requestLayout();
        return this;
    }

    // ---- states

    /** isRefreshing. */
    public boolean n() {
        return refreshing;
    }

    /** finishRefresh. */
    public SmartRefreshLayout i() {
        if (refreshing) {
            refreshing = false;
            // Closes at once, while the library's finishRefresh waits a short delay and animates
            // the header away.
            moveSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return i();
    }

    /** finishLoadMore. */
    public SmartRefreshLayout j() {
        if (loading) {
            loading = false;
            // Closes the footer at once, while the library animates it away.
            moveSpinner(0);
        }
        return this;
    }

    /** finishLoadMoreWithNoMoreData. */
    public SmartRefreshLayout p() {
        j();
        return a(true);
    }

    /** closeHeaderOrFooter. */
    public SmartRefreshLayout l() {
        refreshing = false;
        loading = false;
        moveSpinner(0);
        return this;
    }
}
