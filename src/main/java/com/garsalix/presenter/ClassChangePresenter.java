/*
 * Serves a class-change screen through a ClassChangeImpl it creates. It loads selector options for
 * a user, pages through adjustment records ten at a time, and submits a change request. Paging
 * keeps the last received page number and the server's hasNextPage flag. queryChangeListByDate
 * builds on that stored index, while queryChangeListByPage uses whatever page number the caller
 * passes. Page queries and saves are skipped while the view reports a request in progress.
 * onComplete clears both model and view, and each callback checks for a null view first, so
 * replies that arrive afterwards are dropped.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.AdjustChangeListResult;
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.SaveClassChangeRequestBean;
import com.garsalix.bean.my.SaveClassChangeResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.ClassChangeContract;
import com.garsalix.impl.ClassChangeImpl;

public class ClassChangePresenter implements ClassChangeContract.ClassChangePresenter {

  private ClassChangeContract.ClassChangeView view;
  private ClassChangeImpl model;

  /**
   * Starts at -1 so a date query sent before any page has arrived asks for page 0.
   */
  private int pageIndex = -1;

  /**
   * Last hasNextPage value from the server, passed to the view along with each non-empty page.
   */
  private boolean hasNextPage = false;

  public ClassChangePresenter(ClassChangeContract.ClassChangeView view) {
    this.view = view;
    model = new ClassChangeImpl();
  }

  @Override
  public void queryAdjustSelectors(long userId) {
    // Selector results need code 0 and a value. A missing message falls back to an empty string,
    // so showSelectorError is never given null.
    model.queryAdjustSelectors(userId, new ResultCallback2<AdjustSelectorListResult>() {

      @Override
      public void onSuccess(AdjustSelectorListResult response) {
        if (view == null) {
          return;
        }
        if (response != null && response.code == 0 && response.value != null) {
          view.showAdjustSelector(response.value);
        } else {
          if (response != null && response.message != null) {
            view.showSelectorError(response.message);
          } else {
            view.showSelectorError("");
          }
        }
      }

      @Override
      public void onError(AdjustSelectorListResult error) {
        if (view == null) {
          return;
        }
        view.showSelectorError("");
      }
    });
  }

  @Override
  public void queryChangeListByPage(int adjustApplyType, long classId, long gradeId,
      long subjectId, long categoryId, long enterpriseId, int dateType, int timeType,
      int pageNum, long userId) {
    // The guard relies on the view's own flag, since the presenter keeps no request state of its
    // own. Unlike the callbacks, this line reads the view without a null check, so it must not run
    // after onComplete.
    if (view.isRequesting()) {
      return;
    }
    model.queryChangeList(adjustApplyType, classId, gradeId, subjectId, categoryId, enterpriseId,
        dateType, timeType, pageNum, 10, userId, new ResultCallback2<AdjustChangeListResult>() {
          @Override
          public void onSuccess(AdjustChangeListResult response) {
            if (view == null) {
              return;
            }

            if (response != null && response.value != null && response.code == 0
                && response.value.list != null) {
              if (response.value.list.size() > 0) {
                hasNextPage = response.value.hasNextPage;
                pageIndex = response.value.pageNum;
                view.appendClassList(response.value.list, hasNextPage);
              } else {
                // An empty page leaves pageIndex and hasNextPage unchanged and only hides the
                // loading indicator.
                view.hideLoading();
              }
            } else {
              if (response != null) {
                view.showMessage(response.message);
              } else {
                view.showMessage("");
              }
            }
          }

          @Override
          public void onError(AdjustChangeListResult error) {
            if (view == null) {
              return;
            }
            view.showMessage("");
          }
        });
  }

  @Override
  public void queryChangeListByDate(int adjustApplyType, long classId, long gradeId,
      long subjectId, long categoryId, long enterpriseId, int dateType, int timeType,
      long userId) {
    // Asks for the page after the last one received; the page index moves only when a page arrives
    model.queryChangeList(adjustApplyType, classId, gradeId, subjectId, categoryId, enterpriseId,
        dateType, timeType, pageIndex + 1, 10, userId, new ResultCallback2<AdjustChangeListResult>() {
          @Override
          public void onSuccess(AdjustChangeListResult response) {
            if (view == null) {
              return;
            }
            if (response != null && response.value != null && response.code == 0
                && response.value.list != null) {
              // Here an empty page produces no view call at all, unlike queryChangeListByPage,
              // which calls hideLoading.
              if (response.value.list.size() > 0) {
                pageIndex = response.value.pageNum;
                hasNextPage = response.value.hasNextPage;
                view.showClassList(response.value.list, hasNextPage);
                // showLoading follows showClassList once the server reports no further page.
                if (!hasNextPage) {
                  view.showLoading();
                }
              }
            } else {
              if (response != null) {
                view.showMessage(response.message);
              } else {
                view.showMessage("");
              }
            }
          }

          @Override
          public void onError(AdjustChangeListResult error) {
            if (view == null) {
              return;
            }
            view.showMessage("");
          }
        });
  }

  @Override
  public void saveChangeRequest(SaveClassChangeRequestBean requestBean) {
    if (view.isRequesting()) {
      return;
    }
    model.saveChangeRequest(requestBean, new ResultCallback2<SaveClassChangeResult>() {
      @Override
      public void onSuccess(SaveClassChangeResult response) {
        if (view == null) {
          return;
        }
        if (response != null && response.code == 0) {
          // On success the view receives a null bean, and the reply's value is not passed on.
          view.showSaveResult((SaveClassChangeResult.SaveClassBean) null);
        } else {
          if (response != null && response.message != null) {
            view.showSubmitError(response.message);
          } else {
            view.showSubmitError("");
          }
        }
      }

      @Override
      public void onError(SaveClassChangeResult error) {
        if (view == null) {
          return;
        }
        view.showSubmitError("");
      }
    });
  }

  @Override
  public void onComplete() {
    // Clearing the view here is what the null-view checks in every callback rely on.
    if (model != null) {
      model = null;
    }
    if (view != null) {
      view = null;
    }
  }

}
