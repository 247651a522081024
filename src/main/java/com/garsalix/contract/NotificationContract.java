/*
 * Contract for the notification list, with read marking and deletion. None of the interfaces
 * extends a base type, so the view declares its own getContext, toast and state methods. The model
 * queries either one page or all notifications, both yielding NotificationMessageListBean through
 * AuthResponseCallback, while the presenter has only the paged load.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.NotificationMessageBean;
import com.garsalix.bean.my.NotificationMessageListBean;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

public interface NotificationContract {

    interface NotificationView {
        void showNotifications(List<NotificationMessageBean> listBeans);

        void appendNotifications(List<NotificationMessageBean> listBeans);

        Context getContext();

        void showToast(ToastManager.TOAST_TYPE type, String content);

        void showContent();

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showRetry();

        /**
         * Edit mode is switched from outside the view through this flag.
         */
        void setEditMode(boolean isEdit);
    }

    interface NotificationPresenter {
        void loadNotifications(int page);

        /**
         * Notifications are identified by an int id for both marking and deleting.
         */
        void markRead(int id);

        void deleteNotification(int id);
    }

    interface NotificationModel {
        void queryNotifications(int page, AuthResponseCallback<NotificationMessageListBean> callback);

        void queryAllNotifications(AuthResponseCallback<NotificationMessageListBean> callback);
    }
}
