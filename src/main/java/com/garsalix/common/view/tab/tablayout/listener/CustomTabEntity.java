/*
 * Title and two icon ids for one tab; an id of 0 hides the icon.
 */
package com.garsalix.common.view.tab.tablayout.listener;

/**
 * 一个 tab 的标题和选中/未选中图标
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
