/*
 * Shows a horizontal row of tab titles, one inflated row view per string. The chosen tab gets dark
 * text and a visible indicator, and the others get grey text with the indicator hidden. setTitle
 * stores the titles and the selected index, then rebuilds every row through initView, and each row
 * keeps a ViewHolder tag that later calls look up by child index. A tap goes through selected,
 * which moves the highlight via onTabSelected unless disableChangedSelectIndex was called, then
 * reports the index to the OnTitleClickListener. setSelectedIndex and onTabSelected change the
 * highlight without notifying the listener.
 */
package com.garsalix.common.view.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;

/**
 * 标题
 */
public class PageTitleBar extends RelativeLayout {

    /**
     * Holds one row per title in order, so child index equals title index; onTabSelected,
     * getTitleAt, setTitleIcon and clearTitleIcon all rely on this.
     */
    private LinearLayout contentContainer;

    private OnTitleClickListener onTitleClickListener;

    private View rootView;

    /**
     * setTitle sets this without a range check, and initView highlights the row whose index
     * matches it.
     */
    private int currentSelectedTitle;// 当前选择的标签

    private String[] titles;// 标题

    /**
     * Kept so the previous row's colour and indicator can be reverted when the selection moves.
     */
    private ViewHolder currentSelectedHolder;// 当前选择的标签对应的ViewHolder

    /**
     * Once disableChangedSelectIndex sets this, no method clears it; taps then leave the highlight
     * alone but still reach the listener.
     */
    private boolean isDisableChangedSelectIndex;//禁用选择标签改变的响应

    /**
     * When above zero, rows share the width equally and this becomes the outer left and right
     * margin (see initView).
     */
    private float titlePadding = 0;

    private float titleMargin = 0.0f;

    public PageTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_shared_pagetitlebar, this);

        // 内容视图
        contentContainer = findViewById(R.id.page_title_bar_container);

        rootView = findViewById(R.id.rl_content);

        // Index 1 is read as the title padding, defaulting to 0, and index 0 as the gap between
        // titles, defaulting to a dimension resource; both come back in pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageTitleBar);

        titlePadding = typedArray.getDimension(1, 0);
        titleMargin = typedArray.getDimension(0, context.getResources().getDimensionPixelSize(R.dimen.x42));
    }

    class ViewHolder {
        int currentTitle;// 标签的位置
        TextView titleView;// 标签的文本显示
        LinearLayout titleLayout;// 点击区域
        ImageView selectedIndicator;// 选择的指示点
        ImageView titleIcon;// 标签的图标
    }

    public interface OnTitleClickListener {
        void onTitleClicked(int position);
    }

    /**
     * Rebuilds every row from scratch, so calling it again discards any icons set earlier; null or
     * empty titles leave the container empty.
     */
    private void initView() {

        contentContainer.removeAllViews();

        if (null == titles || titles.length == 0) {
            return;
        }

        int index = 0;

        for (String title : titles) {

            ViewHolder titleViewHolder = new ViewHolder();

            View view = View.inflate(getContext(), R.layout.view_shared_pagetitlebarrow, null);

            titleViewHolder.titleLayout = view.findViewById(R.id.title_layout);

            titleViewHolder.titleView = view.findViewById(R.id.title_textview);

            titleViewHolder.titleIcon = view.findViewById(R.id.indicator_title_icon);

            titleViewHolder.selectedIndicator = view.findViewById(R.id.indicator_selected_imageview);

            titleViewHolder.titleView.setText(title);

            // Applies the selected or unselected colour and indicator before the row is attached.
            selectedTab(titleViewHolder, index == currentSelectedTitle);

            if (index == currentSelectedTitle) {

                titleViewHolder.selectedIndicator.setVisibility(View.VISIBLE);

            }

            titleViewHolder.currentTitle = index;

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected(v);
                }
            });

            // The holder tag is how selected and the index-based lookups get back from a row to
            // its views and position.
            view.setTag(titleViewHolder);

            if (index == currentSelectedTitle) {
                currentSelectedHolder = titleViewHolder;
            }

            LinearLayout.LayoutParams layoutParams;
            // Margin mode applies only when there is no padding and a positive margin. For
            // example, three titles with padding 0 and margin 42 get wrap-content rows with left
            // margins 0, 42 and 42; otherwise each row gets weight 1 and an equal share of the
            // width.
            if (titlePadding <= 0.0f && titleMargin > 0) {
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                        .MATCH_PARENT);
                if (index != 0) {
                    layoutParams.leftMargin = (int) titleMargin;
                }
            } else {
                layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            }

            contentContainer.addView(view, index, layoutParams);

            // With padding 10 and three titles, the first row gets a left margin of 10 and the
            // last a right margin of 10. A single title gets only the left margin, because the
            // last-row branch requires index > 0.
            if (titlePadding > 0.0f) {

                if (index == 0) {
                    ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = (int) titlePadding;
                } else {
                    if (index == titles.length - 1 && index > 0) {
                        ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = (int) titlePadding;
                    }
                }
            }

            index++;

        }

    }

    /**
     * 选择某一项
     */
    private void selected(View v) {

        // The tag is the ViewHolder set in initView, so its currentTitle gives this row's
        // position.
        ViewHolder tag = (ViewHolder) v.getTag();

        // Tapping the tab that is already selected does nothing, and the listener is not called
        // either.
        if (currentSelectedTitle == tag.currentTitle) {
            return;
        }

        if (!isDisableChangedSelectIndex) {

            if (currentSelectedHolder != null && currentSelectedHolder.selectedIndicator.getVisibility() == View.VISIBLE) {
                currentSelectedHolder.selectedIndicator.setVisibility(View.INVISIBLE);
            }

            onTabSelected(tag.currentTitle);

        }

        // The listener is called even when index changes are disabled, so it can decide what to do
        // with the tap.
        if (null != onTitleClickListener) {
            onTitleClickListener.onTitleClicked(tag.currentTitle);
        }

    }

    /**
     * 选择标签项
     */
    public void onTabSelected(int position) {

        // Out-of-range positions and the current position are ignored.
        if (null == titles || titles.length == 0) {
            return;
        }
        if (position < 0 || position >= titles.length) {
            return;
        }

        if (position == currentSelectedTitle) {
            return;
        }

        // 移除之前的可见的选中状态
        if (currentSelectedHolder != null) {
            if (currentSelectedHolder.selectedIndicator != null) {
                if (currentSelectedHolder.selectedIndicator.getVisibility() == View.VISIBLE) {
                    currentSelectedHolder.selectedIndicator.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 还原之前的可以选中项
        selectedTab(currentSelectedHolder, false);

        // 重新保存当前可见的选中项
        if (contentContainer != null)
            if (position < contentContainer.getChildCount()) {
                currentSelectedHolder = (ViewHolder) contentContainer.getChildAt(position).getTag();
                currentSelectedTitle = position;
            }

        // Styles the newly stored holder as selected. If the position had no matching child, the
        // old holder is left unchanged and gets re-selected here.
        selectedTab(currentSelectedHolder, true);

    }

    private void selectedTab(ViewHolder tag, boolean isSelected) {

        if (null == tag) {
            return;
        }
        if (isSelected) {
            tag.titleView.setTextColor(getContext().getResources().getColor(R.color.cl_131313));
            tag.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            tag.titleView.setTextColor(getContext().getResources().getColor(R.color.cl_999999));
            tag.selectedIndicator.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 禁用设置选择标签索引时的选择监听
     */
    public void disableChangedSelectIndex() {
        this.isDisableChangedSelectIndex = true;
    }

    /**
     * 获取当前被选择的标签索引
     */
    public int getCurrentSelectedTitle() {

        // Any out-of-range stored index is reported as 0.
        if (currentSelectedTitle >= 0 && currentSelectedTitle < titles.length) {
            return currentSelectedTitle;
        }
        return 0;
    }

    /**
     * 根据索引获取标签
     */
    public String getTitleAt(int index) {
        // Returns the row's displayed text with surrounding whitespace trimmed, or null if the
        // child carries no ViewHolder tag.
        Object tag = contentContainer.getChildAt(index).getTag();
        if (null != tag && tag instanceof ViewHolder) {
            return ((ViewHolder) tag).titleView.getText().toString().trim();
        }
        return null;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setContentBackgroundColor(int res) {
        rootView.setBackgroundResource(res);
    }

    /**
     * 设定item的点击监听
     */
    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * 根据索引设置选中项
     */
    public void setSelectedIndex(int index) {

        // This goes straight to onTabSelected, so it still moves the highlight after
        // disableChangedSelectIndex, and it never calls the listener.
        if (index >= 0 && index < titles.length) {

            onTabSelected(index);

        }
    }

    /**
     * 设定标签
     */
    public void setTitle(String[] titles, int selectedIndex) {

        this.titles = titles;

        this.currentSelectedTitle = selectedIndex;


        // The new titles and selection only show after this rebuild.
        initView();
    }

    /**
     * 设置标签图标
     *
     * @param position 标签的序列
     * @param res      资源id
     */
    public void setTitleIcon(int position, int res) {

        if (contentContainer == null) {
            return;
        }

        // Positions past the last row are ignored; a negative position is not checked here.
        if (contentContainer.getChildCount() <= position) {
            return;
        }

        View childAt = contentContainer.getChildAt(position);

        if (childAt == null) {
            return;
        }

        ViewHolder tag = (ViewHolder) childAt.getTag();

        tag.titleIcon.setVisibility(View.VISIBLE);

        tag.titleIcon.setImageResource(res);

    }

    /**
     * 清除图标
     */
    public void clearTitleIcon(int position) {

        if (contentContainer == null) {
            return;
        }

        if (contentContainer.getChildCount() <= position) {
            return;
        }

        View childAt = contentContainer.getChildAt(position);

        if (childAt == null) {
            return;
        }

        ViewHolder tag = (ViewHolder) childAt.getTag();

        // GONE removes the icon's space from the row, whereas setTitleIcon makes it VISIBLE again.
        tag.titleIcon.setVisibility(View.GONE);

    }

    /**
     * Only initView reads this value, so it takes effect on the next setTitle call.
     */
    public void setTitlePadding(float titlePadding) {
        this.titlePadding = titlePadding;
    }
}
