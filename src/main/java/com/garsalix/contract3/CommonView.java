/*
 * View contract for hiding the loading state and cancelling pending requests.
 */
package com.garsalix.contract3;

/**
 * 普通View
 */

public interface CommonView {


    void hideLoading();

    void cancelRequests();

}
