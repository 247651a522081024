/*
 * Builds one vertical tab view per entity, each a title above an icon, and keeps the selected
 * index in currentTab. setTabData rebuilds every child. setCurrentTab or a click reruns
 * updateTabSelection, which restyles each tab by its position and then hands it to
 * OnTabViewUpdate. Children are found by index, so the title must stay child 0 and the icon child
 * 1 of each tab view.
 */
package com.garsalix.common.view.tab.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横排的 tab: 标题下显示选中/未选中图标, 点击切换并回调
 * <p>
 * 每个 tab 的根 view id 为 tv_tab_title_ll; 学习中心样式的 tab 宽度随内容, 否则均分
 */
public class CommonTabLayout extends LinearLayout {

    public interface OnTabViewUpdate {
        void OnTabViewUpdate(View tabView, int position, boolean isSelected, int currentTab);
    }

    private static final int SELECTED_COLOR = 0xff0082f5;
    private static final int UNSELECTED_COLOR = 0xff666666;

    /**
     * Holds copied references, so later changes to the caller's list do not shift the icons read
     * during selection updates.
     */
    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    /**
     * Applied at once to tabs that already exist and to tabs built later, so it may be set before
     * or after setTabData.
     */
    private int tabPadding;
    /**
     * Read only while tabs are built, so it must be set before setTabData to take effect.
     */
    private boolean studyCenter;
    private OnTabSelectListener tabSelectListener;
    private OnTabViewUpdate tabViewUpdate;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStudyCenter(boolean studyCenter) {
        this.studyCenter = studyCenter;
    }

    public void setTabPadding(int padding) {
        tabPadding = padding;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(padding, 0, padding, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setOnTabViewUpdate(OnTabViewUpdate tabViewUpdate) {
        this.tabViewUpdate = tabViewUpdate;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            // Every tab gets the same id, so a lookup by this id finds only the first tab.
            tabView.setId(R.id.tv_tab_title_ll);
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            TextView titleView = new TextView(getContext());
            titleView.setText(tabEntities.get(i).getTabTitle());
            tabView.addView(titleView);
            tabView.addView(new ImageView(getContext()));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on another tab selects it before onTabSelect fires, so the listener
                    // sees the new state. A click on the current tab fires only onTabReselect.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                    } else if (tabSelectListener != null) {
                        tabSelectListener.onTabReselect(position);
                    }
                }
            });
            // Study-center tabs wrap their content. Otherwise width 0 with weight 1 splits the row
            // evenly, so four tabs on 1080 px get 270 px each.
            LayoutParams params = studyCenter
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(tabView, params);
        }
        // An old index past the end of the new list falls back to 0. An empty list keeps 0 and
        // leaves no tabs to style.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    /**
     * There is no range check: an index outside the tabs leaves every tab unselected.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tabView = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            TextView titleView = (TextView) tabView.getChildAt(0);
            titleView.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            titleView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            ImageView iconView = (ImageView) tabView.getChildAt(1);
            int icon = selected ? tabEntities.get(i).getTabSelectedIcon() : tabEntities.get(i).getTabUnselectedIcon();
            // An icon id of 0 hides the icon view instead of loading a resource.
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
            }
            // Runs after the default styling, so changes made by the callback win.
            if (tabViewUpdate != null) {
                tabViewUpdate.OnTabViewUpdate(tabView, i, selected, currentTab);
            }
        }
    }
}
