/*
 * Pages through the class list for a system setting id, ten items per request. refresh resets to
 * page one, and loadNextPage advances only while pages remain. Both go through loadPage, whose
 * callback takes the current page and page count from the response and then either replaces or
 * extends the view's list.
 */
package com.garsalix.presenter2;

import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract2.ClassesContract;
import com.garsalix.repository.ClassesRepository;

public class ClassesPresenterImpl implements ClassesContract.ClassesPresenter {

  private ClassesContract.ClassesView view;
  private ClassesContract.ClassesModel model;
  private static final int PAGE_SIZE = 10;

  /**
   * Page last requested; it steps back by one when a later page fails, so the next attempt retries
   * that page.
   */
  private int pageNum = 1;

  /**
   * Total pages from the last good response; it is zero until one arrives, so loadNextPage before
   * any load shows no more.
   */
  private int pageCount;

  public ClassesPresenterImpl(ClassesContract.ClassesView view) {
    this.view = view;
    model = new ClassesRepository();
  }

  @Override
  public void loadNextPage(final long systemSettingId) {
    if (pageNum < pageCount) {
      pageNum++;
      loadPage(systemSettingId);
    } else {
      view.showNoMore();
    }
  }

  private void loadPage(final long systemSettingId) {
    model.loadClasses(pageNum, PAGE_SIZE, systemSettingId, 1, new ResultCallback2<ClassesBean>() {
      @Override
      public void onSuccess(ClassesBean classesBean) {
        if (classesBean != null && classesBean.isSuccess() && classesBean.value != null) {

          pageNum = classesBean.value.pageNum;

          pageCount = classesBean.value.pages;

          if (pageNum == 1) {
              view.showFirstPage(classesBean.value);
          } else {
              view.appendClasses(classesBean.value);
          }

        } else {
          if (pageNum > 1) {
            pageNum -= 1;
          }
          view.showError(classesBean);
        }
      }

      @Override
      public void onError(ClassesBean classesBean) {
        if (pageNum > 1) {
          pageNum -= 1;
        }
        view.showError(classesBean);
      }
    });
  }

  @Override
  public void refresh(long systemSettingId) {
    pageNum = 1;
    loadPage(systemSettingId);
  }

  @Override
  public void onComplete() {
  }
}
