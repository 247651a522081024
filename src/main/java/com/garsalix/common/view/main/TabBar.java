/*
 * Drives a three-tab bottom bar (home, study, me) whose icons and title colours follow the
 * selected tab. Construction with attributes inflates the layout, routes clicks on the three tab
 * views to this class, fills the titles from entry items (three default names when none are set)
 * and then selects Home. A click maps the view id to a MenuType in type, tells the listener, and
 * repaints only if that differs from currentType, the tab last painted. With animation, a
 * transitional icon is shown first and swapped for the steady one a second later, but only if that
 * tab is still current.
 */
package com.garsalix.common.view.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.MenuType;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.common.util.StringUtils;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends RelativeLayout implements View.OnClickListener {
    private static final int TABBAR_TYPE_HOME = 0;
    private static final int TABBAR_TYPE_STUDY = 1;
    private static final int TABBAR_TYPE_ME = 2;
    private View homeTab;
    private SimpleDraweeView homeIcon;
    AnimationDrawable homeIconAD;
    private TextView homeTitle;

    private View studyTab;
    private SimpleDraweeView studyIcon;
    private TextView studyTitle;

    private View meTab;
    private SimpleDraweeView meIcon;
    private TextView meTitle;

    /**
     * Fallback title colours used when selectedTextColor or normalTextColor is empty; any colour
     * string here must be one Color.parseColor accepts, since it throws otherwise.
     */
    private String highlighColor;
    private String normalColor;

    private List<EntryItem> entryItems;
    private TabSelectedListener tabSelectedListener;
    /**
     * The tab chosen by the latest click; starts as Home and also decides which title
     * updateEntryItemView highlights.
     */
    private MenuType type = MenuType.Home;
    /**
     * The tab last painted by selectedTab; onClick compares it with type to skip repaints, and the
     * delayed icon swaps read it to drop stale swaps.
     */
    private MenuType currentType = MenuType.None;

    /**
     * Does not inflate the layout, so the tab views stay null; only the attribute constructor
     * builds the bar.
     */
    public TabBar(Context context) {
        super(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Sets currentType to None and paints all three tabs in their normal state without animation.
     */
    private void clearSelected() {
        selectedTab(MenuType.None, false);
    }

    /**
     * Child views must be looked up before setTabContent, which styles them and selects Home.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tabbar, this);

        homeTab = findViewById(R.id.view_shared_tabbar_home);
        homeIcon = findViewById(R.id.view_shared_tabbar_home_icon);
        homeTitle = findViewById(R.id.view_shared_tabbar_home_title);

        studyTab = findViewById(R.id.view_shared_tabbar_study);
        studyIcon = findViewById(R.id.view_shared_tabbar_study_icon);
        studyTitle = findViewById(R.id.view_shared_tabbar_study_title);
        meTab = findViewById(R.id.view_shared_tabbar_me);
        meIcon = findViewById(R.id.view_shared_tabbar_me_icon);
        meTitle = findViewById(R.id.view_shared_tabbar_me_title);

        homeTab.setOnClickListener(this);
        studyTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        initTabStyle();
        setTabContent();
    }

    /**
     * Builds three entries holding only a name, in tab order home, study, me, so indexes 0 to 2
     * all resolve in updateEntryItemView.
     */
    private void initDefalutEntryData() {
        entryItems = new ArrayList<>(3);
        EntryItem entryItem = new EntryItem();
        entryItem.setEntryName("首页");
        entryItems.add(entryItem);
        entryItem = new EntryItem();
        entryItem.setEntryName("学习");
        entryItems.add(entryItem);
        entryItem = new EntryItem();
        entryItem.setEntryName("我的");
        entryItems.add(entryItem);
    }

    private void initTabStyle() {
        highlighColor = "#007ce6";
        normalColor = "#888888";
    }

    /**
     * Selected loads the steady icon directly, or with needAnim a transitional icon first;
     * unselected loads the normal icon.
     */
    private void selectedHomeTab(MenuType type, boolean isFromSelected, boolean needAnim) {
        if (isFromSelected) {
            if (needAnim) {
                ImageLoader.with(getContext()).load(R.drawable.icon_nav_home_select).into(homeIcon);
                // The swap runs a second later on the UI thread and is skipped if another tab was
                // selected meanwhile, so a quick tap elsewhere does not end with this tab's
                // selected icon.
                homeIcon.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (currentType == MenuType.Home) {
                            ImageLoader.with(getContext()).load(R.drawable.icon_nav_home_s).into(homeIcon);
                        }
                    }
                }, 1000L);
            }else{
                ImageLoader.with(getContext()).load(R.drawable.icon_nav_home_s).into(homeIcon);
            }
            // A non-empty selectedTextColor overrides the default highlight; the normal branch
            // below treats normalTextColor the same way.
            homeTitle.setTextColor(Color.parseColor(StringUtils.isEmpty(selectedTextColor) ? highlighColor : selectedTextColor));
        } else {
            ImageLoader.with(getContext()).load(R.drawable.icon_nav_home_n).into(homeIcon);
            homeTitle.setTextColor(Color.parseColor(StringUtils.isEmpty(normalTextColor) ? normalColor : normalTextColor));
        }
    }
    /**
     * Same steps as selectedHomeTab for the me tab, with its own drawables and a check against
     * MenuType.Me.
     */
    private void selectedMeTab(MenuType type, boolean isFromSelected,boolean needAnim) {
        if (isFromSelected) {

            if (needAnim) {
                ImageLoader.with(getContext()).load(R.drawable.icon_nav_study_select).into(meIcon);
                meIcon.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (currentType == MenuType.Me) {
                            ImageLoader.with(getContext()).load(R.drawable.icon_nav_mine_s).into(meIcon);

                        }
                    }
                }, 1000L);
            }else{
                ImageLoader.with(getContext()).load(R.drawable.icon_nav_mine_s).into(meIcon);
            }

            meTitle.setTextColor(Color.parseColor(StringUtils.isEmpty(selectedTextColor) ? highlighColor : selectedTextColor));
        } else {
            ImageLoader.with(getContext()).load(R.drawable.icon_nav_mine_n).into(meIcon);
            meTitle.setTextColor(Color.parseColor(StringUtils.isEmpty(normalTextColor) ? normalColor : normalTextColor));
        }
    }
    /**
     * Same steps for the study tab, with the delayed swap gated on MenuType.Study.
     */
    private void selectedStudy(MenuType type, boolean isFromSelected,boolean needAnim) {
        if (isFromSelected) {
            if (needAnim) {
                ImageLoader.with(getContext()).load(R.drawable.icon_nav_mine_select).into(studyIcon);
                studyIcon.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (currentType == MenuType.Study) {
                            ImageLoader.with(getContext()).load(R.drawable.icon_nav_study_s).into(studyIcon);
                        }
                    }
                }, 1000L);
            }else{
                ImageLoader.with(getContext()).load(R.drawable.icon_nav_study_s).into(studyIcon);
            }
            studyTitle.setTextColor(Color.parseColor(StringUtils.isEmpty(selectedTextColor) ? highlighColor : selectedTextColor));
        } else {
            ImageLoader.with(getContext()).load(R.drawable.icon_nav_study_n).into(studyIcon);
            studyTitle.setTextColor(Color.parseColor(StringUtils.isEmpty(normalTextColor) ? normalColor : normalTextColor));
        }
    }


    private void setTabContent() {
        updateEntryView();
    }

    /**
     * Sets one tab's title and colour from the entry at entryIndex, highlighting it when type
     * equals menuType. When highlightIcon is null the plain icon is passed on whatever the
     * selection.
     */
    private void updateEntryItemView(List<EntryItem> entryItems, int entryIndex,MenuType menuType, final ImageView icon, TextView title) {
        // A missing, null or unnamed entry leaves the title as inflated and only repaints the
        // current selection without animation.
        if (entryItems.size() <= entryIndex || entryItems.get(entryIndex) == null
            || TextUtils.isEmpty(entryItems.get(entryIndex).getEntryName())) {
            selectedTab(this.type, false);
            return;
        }
        title.setText(entryItems.get(entryIndex).getEntryName());
        title.setTextColor(Color.parseColor(this.type == menuType ? highlighColor : normalColor));
        if (entryItems.get(entryIndex).getHighlightIcon() == null) {
            updateEntryIconView(icon, entryItems.get(entryIndex).getEntryIcon(), entryIndex);
        } else {
            updateEntryIconView(icon, (this.type == menuType ? entryItems.get(entryIndex).getHighlightIcon()
                : entryItems.get(entryIndex).getEntryIcon()), entryIndex);
        }

    }

    /**
     * 更新首页栏的图标和文字
     */
    private void updateEntryView() {
        // With no entries, the defaults supply all three names.
        if (entryItems == null || entryItems.size() == 0) {
            initDefalutEntryData();
        }
        updateEntryItemView(entryItems, 0,MenuType.Home, homeIcon, homeTitle);
        updateEntryItemView(entryItems, 1,MenuType.Home, studyIcon, studyTitle);
        updateEntryItemView(entryItems, 2,MenuType.Home, meIcon, meTitle);
        // Runs last so the selection colours replace the ones updateEntryItemView set, and
        // currentType becomes Home.
        selectedTab(MenuType.Home, false);
    }

    private void updateEntryIconView(ImageView view, String icon, final int index) {

    }

    /**
     * Optional title colours read on every paint; when empty, highlighColor and normalColor apply.
     */
    String selectedTextColor;
    String normalTextColor;

    public TabSelectedListener getTabSelectedListener() {
        return tabSelectedListener;
    }

    /**
     * GONE removes the study tab from layout as well as hiding it; VISIBLE restores it.
     */
    public void hideStudy(boolean isHide) {
        if (isHide) {
            studyTab.setVisibility(GONE);
        } else {
            studyTab.setVisibility(VISIBLE);
        }
    }

    /**
     * A click on a view other than the three tabs leaves type unchanged, so the previous tab is
     * reported again.
     */
    @Override public void onClick(View view) {
        // Without a listener a click neither reports nor repaints anything.
        if (tabSelectedListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_shared_tabbar_home:
                type = MenuType.Home;
                break;
            case R.id.view_shared_tabbar_study:
                type = MenuType.Study;
                break;
            case R.id.view_shared_tabbar_me:
                type = MenuType.Me;
                break;

        }
        // The listener hears every tap, including one on the tab already current; only the repaint
        // is skipped then.
        tabSelectedListener.onTabSelected(type);
        if (this.currentType != this.type) {
            selectedTab(this.type, true);
        }
    }

    /**
     * Paints all tabs normal, then home as selected without animation; currentType is left as
     * None, so a later tap on Home still counts as a change and repaints.
     */
    public void reset() {
        clearSelected();
        selectedHomeTab(MenuType.Home, true, false);
    }

    /**
     * isFromSelected reaches each painter as needAnim, so clicks animate the newly selected tab.
     * For example, selectedTab(Study, true) paints home and me normal and shows study's
     * transitional icon first.
     */
    public void selectedTab(MenuType type, boolean isFromSelected) {
        currentType = type;
        switch (type) {
            case Home:
                selectedHomeTab(type, true, isFromSelected);
                selectedStudy(type, false, isFromSelected);
                selectedMeTab(type, false, isFromSelected);
                break;
            case Study:
                selectedHomeTab(type, false, isFromSelected);
                selectedStudy(type, true, isFromSelected);
                selectedMeTab(type, false, isFromSelected);
                break;
            case Me:
                selectedHomeTab(type, false, isFromSelected);
                selectedStudy(type, false, isFromSelected);
                selectedMeTab(type, true, isFromSelected);
                break;
            case None:
                selectedHomeTab(type, false, isFromSelected);
                selectedStudy(type, false, isFromSelected);
                selectedMeTab(type, false, isFromSelected);
                break;
        }
    }

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public interface TabSelectedListener {
        void onTabSelected(MenuType type);
    }
}
