/*
 * View that reloads its data on refresh and can cancel pending requests.
 */
package com.garsalix.contract3;

public interface RefreshableView {

    /** 刷新数据 */
    void refresh();

    void cancelRequests();
}
