package com.garsalix.contract3;

/**
 * 可以取消请求的视图 View could be cancel
 */

public interface CancellableView {
    /** 取消请求 */
    void cancelRequests();
}
