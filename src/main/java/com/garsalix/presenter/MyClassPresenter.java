/*
 * Loads the user's class list page by page and forwards each page to the view, tracking the last
 * page number the server reported and whether more pages follow. loadClasses asks for the page
 * after the stored number and replaces the list. loadMoreClasses always asks for page 1 and
 * appends. Both update the stored paging state from any non-empty reply.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.MyClassBean;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.MyClassContract;
import com.garsalix.impl.MyClassRepository;

import java.util.List;

public class MyClassPresenter implements MyClassContract.MyClassPresenter {
  private MyClassContract.MyClassView view;
  private MyClassContract.MyClassModel model;

  /**
   * Starts at -1, so the first loadClasses call requests page 0; afterwards it holds the server's
   * pageNum, and the next call asks for that plus one.
   */
  private int pageNum = -1;
  private boolean hasNextPage = false;

  public MyClassPresenter(MyClassContract.MyClassView view) {
    this.view = view;
    this.model = new MyClassRepository();
  }

  @Override
  public void loadMoreClasses(int pageSize) {
    // Requests page 1 whatever pageNum holds, yet still stores the reply's pageNum and
    // hasNextPage, so a later loadClasses continues after the page number this reply reports.
    model.queryClasses(pageSize, 1, new AuthResponseCallback<MyClassBean>() {
      @Override public void onSuccess(MyClassBean result) {
        // A reply is usable only when non-null, code 0 and carrying a list; an empty list shows
        // content, a bad reply shows its message, and a null reply shows an empty string.
        if (result != null && result.code == 0 && result.value != null && result.value.list != null) {
          if (result.value.list.size() > 0) {
            hasNextPage = result.value.hasNextPage;
            pageNum = result.value.pageNum;
            view.appendClassList(result.value.list, hasNextPage);
          } else {
            view.showContent();
          }
        } else {
          if (result != null) {
            view.showError(result.message);
          } else {
            view.showError("");
          }
        }
      }

      @Override public void onError(MyClassBean obj) {
        view.showError("");
      }
    });
  }

  @Override
  public void loadClasses(int pageSize) {
    model.queryClasses(pageSize, pageNum+1, new AuthResponseCallback<MyClassBean>() {
      @Override public void onSuccess(MyClassBean result) {
        if (result != null && result.code == 0 && result.value != null && result.value.list != null) {
          if (result.value.list.size() > 0) {
            hasNextPage = result.value.hasNextPage;
            // On the last page showEmpty is called before showClassList, so the view receives both
            // calls in that order.
            if(!hasNextPage) {
              view.showEmpty();
            }
            pageNum = result.value.pageNum;
            view.showClassList(result.value.list, result.value.hasNextPage);
          } else {
            view.showEmpty();
          }
        } else {
          if (result != null) {
            view.showError(result.message);
          } else {
            view.showError("");
          }
        }
      }

      @Override public void onError(MyClassBean obj) {
        view.showError("");
      }
    });
  }

  @Override
  public void onComplete() {
    // Release and clear, so a second call does nothing.
    if (model != null) {
      model.release();
      model = null;
    }
  }
}
