package com.garsalix.contract3;

/**
 * 返回String结果的视图 View for String Result
 */

public interface StringResultView {

    /**
     * Receives the whole result as one string, which may be null.
     */
    void onResult(String result);
}
