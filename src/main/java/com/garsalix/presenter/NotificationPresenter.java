/*
 * Loads the user's notification list and drives the view's loading, content, empty and edit-mode
 * states from the reply. loadNotifications and markRead share one load path, and
 * deleteNotification sends the same query but appends the result. The callbacks use the view
 * without null checks. Edit mode is switched off after every reply.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.NotificationMessageListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.NotificationContract;
import com.garsalix.impl.NotificationRepository;

public class NotificationPresenter implements NotificationContract.NotificationPresenter {
  private NotificationContract.NotificationView view;
  private NotificationContract.NotificationModel model;

  public NotificationPresenter(NotificationContract.NotificationView view) {
    this.view = view;
    this.model = new NotificationRepository();
  }

  /**
   * Resolves a string resource through the view's context, so it needs both to be present.
   */
  private String getString(int resId) {
    return view.getContext().getResources().getString(resId);
  }

  @Override public void loadNotifications(int pageSize) {
    // Loading is hidden before the request is sent, not when the reply arrives.
    view.hideLoading();
    loadMessages(pageSize);
  }

  @Override public void markRead(int pageSize) {
    loadMessages(pageSize);
  }

  private void loadMessages(int pageSize) {
    model.queryNotifications(pageSize, new AuthResponseCallback<NotificationMessageListBean>() {
      @Override public void onSuccess(NotificationMessageListBean result) {
        // Every reply first calls showRetry and leaves edit mode; an unsuccessful reply and a
        // transport error both then end with showLoading.
        view.showRetry();
        view.setEditMode(false);
        if (result.isSuccess()) {
          // A non-empty list shows content and then the list; a missing or empty list shows the
          // empty state.
          if (result.value != null && result.value.list != null && result.value.list.size() > 0) {
            view.showContent();
            view.showNotifications(result.value.list);
          } else {
            view.showEmpty();
          }
        } else {
          view.showLoading();
        }
      }

      @Override public void onError(NotificationMessageListBean obj) {
        view.showRetry();
        view.setEditMode(false);
        view.showLoading();
      }
    });
  }

  @Override public void deleteNotification(int pageSize) {
    // Same query and page size as loadMessages; a successful reply's list is appended without an
    // empty check, and an unsuccessful one changes nothing but edit mode.
    model.queryNotifications(pageSize, new AuthResponseCallback<NotificationMessageListBean>() {
      @Override public void onSuccess(NotificationMessageListBean result) {
        view.setEditMode(false);
        if (result.isSuccess()) {
          view.appendNotifications(result.value.list);
        }
      }

      @Override public void onError(NotificationMessageListBean obj) {
        view.showRetry();
        view.setEditMode(false);
      }
    });
  }
}
