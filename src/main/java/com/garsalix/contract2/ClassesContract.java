/*
 * Declares the class-list screen's roles: a model fetching one page of classes into a callback, a
 * view that shows a first page, appends later pages or reports an error or the end of the list,
 * and a presenter that pages by setting id.
 */
package com.garsalix.contract2;

import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface ClassesContract {

  interface ClassesModel extends RtcEventHandler {
    void loadClasses(int pageNum, int pageSize, long setting, int orderId, ResultCallback2<ClassesBean> callback);
  }

  interface ClassesView extends BaseView {
    void showError(ClassesBean classesBean);

    void appendClasses(ClassesBean.ValueBean valueBean);

    void showFirstPage(ClassesBean.ValueBean value);

    void showNoMore();
  }

  interface ClassesPresenter extends CompleteCallback {
    void refresh(long systemSettingId);
    void loadNextPage(long systemSettingId);
  }
}
