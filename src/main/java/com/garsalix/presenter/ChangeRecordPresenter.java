/*
 * Loads pages of change records for a given state from a model and hands them to the view. It
 * remembers the last page number and whether the server reports more pages. loadRecords continues
 * from the stored page index, while loadMoreRecords asks for page 1 and appends what it gets. Both
 * methods use a reply only when it has code 0, a value and a list. Otherwise the server message,
 * or an empty string when there is no reply, goes to showError.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.ChangeRecordResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.ChangeRecordContract;
import com.garsalix.impl.ChangeRecordImpl;

public class ChangeRecordPresenter implements ChangeRecordContract.ChangeRecordPresenter {

  /**
   * Starts at -1 so the first loadRecords call asks for page 0. It is updated from pageNum only
   * when a reply holds a non-empty list.
   */
  private int pageIndex = -1;

  private boolean hasNextPage = false;

  private ChangeRecordContract.ChangeRecordView view;
  private ChangeRecordContract.ChangeRecordModel model;

  public ChangeRecordPresenter(ChangeRecordContract.ChangeRecordView view) {
    this.view = view;
    model = new ChangeRecordImpl();
  }

  @Override
  public void loadMoreRecords(int state) {
    // The page number is fixed at 1 here, and the stored index is updated from the reply but not
    // read.
    model.queryRecords(state, 1, new AuthResponseCallback<ChangeRecordResult>() {

      @Override
      public void onSuccess(ChangeRecordResult response) {
        if (response != null && response.code == 0 && response.value != null
            && response.value.list != null) {
          if (response.value.list.size() > 0) {
            hasNextPage = response.value.hasNextPage;
            pageIndex = response.value.pageNum;
            view.appendRecords(response.value.list, hasNextPage);
          } else {
            view.showEmptyRecords();
          }
        } else {
          if (response != null) {
            view.showError(response.message);
          } else {
            view.showError("");
          }
        }
      }

      @Override
      public void onError(ChangeRecordResult error) {
        view.showError("");
      }
    });
  }

  @Override
  public void loadRecords(int state) {
    // Example: after a reply with pageNum 2, the next call asks for page 3. An empty or failed
    // reply leaves the index as it was, so the same page is asked for again.
    model.queryRecords(state, pageIndex + 1, new AuthResponseCallback<ChangeRecordResult>() {
      @Override
      public void onSuccess(ChangeRecordResult response) {
        if (response != null && response.code == 0 && response.value != null
            && response.value.list != null) {
          if (response.value.list.size() > 0) {
            hasNextPage = response.value.hasNextPage;
            pageIndex = response.value.pageNum;
            // On the last page showLoading is called before the records are shown. An empty list
            // also ends in showLoading, with no call to showRecords.
            if (!hasNextPage) {
              view.showLoading();
            }
            view.showRecords(response.value.list, hasNextPage);
          } else {
            view.showLoading();
          }
        } else {
          if (response != null) {
            view.showError(response.message);
          } else {
            view.showError("");
          }
        }
      }

      @Override
      public void onError(ChangeRecordResult error) {
        view.showError("");
      }
    });
  }

  @Override
  public void onComplete() {
    if (model != null) {
      model = null;
    }
  }

}
