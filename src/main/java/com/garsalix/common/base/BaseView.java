/*
 * Contract that presenters call to show toasts, a modal loading dialog and in-page error, loading
 * or hidden states without knowing the concrete screen. Both base classes here implement it. The
 * type parameter T is declared but no method uses it.
 */
package com.garsalix.common.base;

import android.support.annotation.StringRes;

import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;

public interface BaseView<T> {

    /**
     * showToast
     */
    void showToast(String msg, ToastManager.TOAST_TYPE toast_type);

    /**
     * showToast
     */
    void showToast(@StringRes int msgTextID, ToastManager.TOAST_TYPE toast_type);

    /**
     * 显示Loading对话框
     */
    void showDialogLoading();

    /**
     * 关闭Loading对话框
     */
    void hideDialogLoading();

    /**
     * 显示错误提示
     *
     * @param errorType 错误类型
     */
    void showPageError(BaseErrorView.ErrorState errorType);

    /**
     * 显示Loading提示
     */
    void showPageLoading();

    /**
     * 隐藏错误提示
     */
    void hidePageStateView();

}
