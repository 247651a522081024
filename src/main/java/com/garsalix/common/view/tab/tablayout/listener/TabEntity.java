/*
 * A plain holder whose getters return its public fields. The tab layout reads the fields on each
 * selection update, so a changed icon appears after the next update.
 */
package com.garsalix.common.view.tab.tablayout.listener;

/**
 * tab 数据, bean 为调用方附带的数据
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    public Object bean;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
