/*
 * Click callbacks: onTabSelect for a new tab, onTabReselect for the current one.
 */
package com.garsalix.common.view.tab.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
