/*
 * Groups refreshing, hiding the loading state and cancelling requests into one view contract.
 */
package com.garsalix.contract3;

/**
 * 视图生命周期管理
 */
public interface ViewLifecycle {

    void refresh();

    void hideLoading();

    void cancelRequests();

}
