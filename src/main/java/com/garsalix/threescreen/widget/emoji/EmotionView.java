/*
 * Builds an emotion keyboard in code: a grid of emotions fills the view, a bottom bar holds one
 * tab per group, and a delete button sits above the bar's right end. On the first layout with a
 * non-zero size it reads the cached emotion response, keeps the groups that have goods, shows the
 * first one and fills the tab bar. Clicking a tab rebuilds the grid for that group, choosing a
 * common or pay adapter and a column count from the measured width. Item and delete clicks go to
 * the OnEmotionClickListener set by the caller, tagged with the kind of adapter currently shown.
 */
package com.garsalix.threescreen.widget.emoji;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.h.c_2;
import com.garsalix.bean.emoji.EmotionResponse;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.MyLogger;
import com.garsalix.live.api.EmotionCache;

import java.util.ArrayList;
import java.util.List;

public class EmotionView extends RelativeLayout
        implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmotionResponse.Goods> {
    /**
     * Values of MedalInfo.goodsItemType that setupGroup recognises; each picks its own adapter,
     * column sizing and delete-button visibility.
     */
    private static final int PAY_GOODS_TYPE = 2;
    private static final int COMMON_GOODS_TYPE = 3;

    private LinearLayout iconBar;
    private RecyclerView recyclerView;
    private ImageView deleteButton;

    /**
     * Groups in tab order: index i here matches child i of iconBar, which onClick relies on to map
     * a tapped tab back to its group.
     */
    private List<EmotionResponse.MedalInfo> medalGroups = new ArrayList<>();
    private BaseRecyclerAdapter<EmotionResponse.Goods> adapter;
    /**
     * Index of the highlighted tab; it starts at 0 to match the first tab that populateIconBar
     * highlights.
     */
    private int selectedIndex;

    private OnEmotionClickListener listener;
    private int viewWidth;
    private int viewHeight;

    /**
     * Set after the first load so later layouts don't collect the groups again; medalGroups is
     * never cleared, so a second load would add the same groups twice.
     */
    boolean dataLoaded = false;


    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Position of the tapped tab in the bar equals its group's index in medalGroups; tapping
        // the current tab does nothing.
        int i = iconBar.indexOfChild(v);
        if (i == selectedIndex) return;
        setupGroup(medalGroups.get(i));

        // Highlights only the tapped tab and clears the rest with a background color of 0, which
        // is fully transparent.
        int childCount = iconBar.getChildCount();
        for (int child = 0; child < childCount; child++) {
            View childAt = iconBar.getChildAt(child);
            if (v == childAt) {
                selectedIndex = i;
                childAt.setBackgroundColor(getContext().getResources().getColor(R.color.cl_ff1d1d1f));

            } else {
                childAt.setBackgroundColor(0);
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Emotions are loaded once the view has a real size, since the grid column count depends on the width
        if (getMeasuredHeight() > 0 && getMeasuredWidth() > 0 && !dataLoaded) {
            loadEmotions();
            dataLoaded = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached width is what setupGroup divides into columns; it is only set after a measure
        // pass, which is why loading waits for onLayout.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        MyLogger.e("EmotionView", "onMeasure: width--------------" + viewWidth);
        MyLogger.e("EmotionView", "onMeasure: height--------------" + viewHeight);
    }

    public void setOnEmotionClickListener(OnEmotionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View item, int index, EmotionResponse.Goods data) {
        // The adapter's class, not the item, decides the reported type, so the kind always follows
        // the group currently shown.
        if (adapter instanceof CommonEmotionAdapter && listener != null) {
            listener.onEmotionSelected(EmotionType.COMMON, data.iconLink, data.iconCode);
        }
        if (adapter instanceof PayEmotionAdapter && listener != null) {
            listener.onEmotionSelected(EmotionType.PAY, data.iconLink, data.iconCode);
        }
    }

    /**
     * The grid fills the root with a bottom margin from the same c_2.b(40f) call as the bar's
     * height, so the bar sits below the grid instead of covering its last row.
     */
    private void initViews() {
        RelativeLayout root = new RelativeLayout(getContext());
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        addView(root);

        recyclerView = new RecyclerView(getContext());
        RelativeLayout.LayoutParams recyclerViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.bottomMargin = c_2.b(40f);

        root.addView(recyclerView, recyclerViewParams);

        iconBar = new LinearLayout(getContext());
        // The generated id lets the delete button be placed ABOVE the bar by the RelativeLayout
        // rule.
        int id = generateViewId();
        iconBar.setId(id);
        iconBar.setOrientation(LinearLayout.HORIZONTAL);
        iconBar.setBackgroundColor(getContext().getResources().getColor(R
                .color.cl_ff36393b));

        LayoutParams infoViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, c_2.b(40f));
        infoViewParams.addRule(ALIGN_PARENT_BOTTOM);
        root.addView(iconBar, infoViewParams);

        deleteButton = new ImageView(getContext());

        int screenWidth = c_2.b(30f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.ABOVE, id);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = c_2.b(23f);
        layoutParams.bottomMargin = c_2.b(10f);
        deleteButton.setImageResource(R.drawable.delete_normal);
        deleteButton.setBackgroundColor(getContext().getResources().getColor(R.color.cl_ff1d1d1f));
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any listener is set are dropped.
                if (EmotionView.this.listener != null) {
                    listener.onDeleteClick();
                }
            }
        });

        root.addView(deleteButton, layoutParams);
    }

    /**
     * Reads only the local cache; if it is missing or has no value, the view keeps an empty grid
     * and no tabs, and dataLoaded still blocks a retry.
     */
    private void loadEmotions() {
        EmotionResponse emotionResponse =
                EmotionCache.getInstance().loadCachedEmotion();

        if (emotionResponse != null && emotionResponse.value != null) {
            collectGroups(emotionResponse);
            // populateIconBar reads child 0 of the bar, so it must only run when at least one
            // group exists.
            if (medalGroups.size() > 0) {
                setupGroup(medalGroups.get(0));
                populateIconBar();
            }
        }
    }

    /**
     * Common groups are added before the others, which fixes tab order; null groups and groups
     * with no goods are dropped, so every tab has items to show.
     */
    private void collectGroups(
            EmotionResponse emotionResponse) {
        List<EmotionResponse.MedalInfo> list = new ArrayList<>();
        List<EmotionResponse.MedalInfo> emoticonCommonInfo = emotionResponse.value.emoticonCommonInfo;
        if (emoticonCommonInfo != null && emoticonCommonInfo.size() > 0) {
            list.addAll(emoticonCommonInfo);
        }
        List<EmotionResponse.MedalInfo> emoticonInfo = emotionResponse.value.emoticonInfo;
        if (emoticonInfo != null && emoticonInfo.size() > 0) {
            list.addAll(emoticonInfo);
        }

        for (int i = 0; i < list.size(); i++) {
            EmotionResponse.MedalInfo medalInfo = list.get(i);
            if (medalInfo != null && medalInfo.goodsList != null && medalInfo.goodsList.size() > 0) {
                medalGroups.add(medalInfo);
            }
        }
    }

    private void populateIconBar() {
        for (int i = 0; i < medalGroups.size(); i++) {
            ImageView infoView = new ImageView(getContext());
            infoView.setOnClickListener(this);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(c_2.b(97f), ViewGroup.LayoutParams.MATCH_PARENT);
            iconParams.gravity = Gravity.CENTER;
            infoView.setPadding(0, c_2.b(6.5f), 0, c_2.b(6.5f));
            Glide.with(getContext()).load(medalGroups.get(i).keyboardIconLink).into(infoView);
            iconBar.addView(infoView, iconParams);
        }

        // The first tab starts highlighted, matching the initial selectedIndex of 0 and the group
        // shown by loadEmotions.
        View viewAt = iconBar.getChildAt(0);
        viewAt.setBackgroundColor(getContext().getResources().getColor(R.color.cl_ff1d1d1f));
    }

    private void setupGroup(EmotionResponse.MedalInfo goodsGroup) {
        MyLogger.e("EmotionView", "width-------------->" + viewWidth);
        MyLogger.e("EmotionView", "height-------------->" + viewHeight);

        // The column count fits n images with n-1 gaps into the width: n*image + (n-1)*padding <=
        // width becomes n <= (width + padding) / (padding + image). For example, padding 90 and
        // image 60 with width 1080 give (1080+90)/150 = 7 columns, integer division dropping the
        // remainder.
        if (goodsGroup.goodsItemType == COMMON_GOODS_TYPE) {
            deleteButton.setVisibility(VISIBLE);
            int paddingWidth = c_2.b(45f);
            int imageWidth = c_2.b(30f);
            int count = (viewWidth + paddingWidth) / (paddingWidth + imageWidth);
            // GridLayoutManager rejects a span count below 1, so on a zero count the method
            // returns before replacing the layout and adapter, and the previous grid stays on
            // screen.
            if (count <= 0) return;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), count));
            adapter = new CommonEmotionAdapter();

            // The common grid gets a blank footer of height c_2.b(50f), giving extra space after
            // its last row; the pay grid gets none.
            View footerView = new View(getContext());
            footerView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    c_2.b(50f)));
            adapter.addFooterView(footerView);
        }
        if (goodsGroup.goodsItemType == PAY_GOODS_TYPE) {
            // Pay groups hide the delete button and use wider cells, so fewer columns fit in the
            // same width.
            deleteButton.setVisibility(GONE);
            int paddingWidth = c_2.b(29.5f);
            int imageWidth = c_2.b(65f);
            int count = (viewWidth + paddingWidth) / (paddingWidth + imageWidth);
            if (count <= 0) return;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), count));
            adapter = new PayEmotionAdapter();
        }
        // A new adapter is made on each group switch, so the item listener, the RecyclerView
        // binding and the data must be attached again every time.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(goodsGroup.goodsList);
    }

    /**
     * onDeleteClick comes from the delete button; onEmotionSelected passes the tapped item's
     * iconLink and iconCode.
     */
    public interface OnEmotionClickListener {
        void onDeleteClick();

        void onEmotionSelected(EmotionType emotionType, String iconImage, String iconCode);
    }

    public enum EmotionType {
        PAY, COMMON;
    }
}
