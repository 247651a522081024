/*
 * Fetches one page of classes with a signed GET. It fills the list URL template with page number,
 * page size, setting id and order id, in that order, and passes the parsed result to the caller's
 * callback.
 */
package com.garsalix.repository;

import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract2.ClassesContract;

public class ClassesRepository implements ClassesContract.ClassesModel {
  @Override
  public void loadClasses(int pageNum, int pageSize,
      final long setting, int orderId, final ResultCallback2<ClassesBean> callback) {
    String url = String
        .format(ApiUrls.LIST_CLASS_BASE_URL, pageNum, pageSize, setting, orderId);

    SignedGetRequest req = new SignedGetRequest(url, ClassesBean.class);
    req.execute(new AuthResponseCallback<ClassesBean>() {

      @Override
      public void onSuccess(ClassesBean classesBean) {
        // A null callback is allowed, and the result is then dropped.
        if (callback != null) {
          callback.onSuccess(classesBean);
        }
      }

      @Override
      public void handleResponseCode(ClassesBean classesBean) {
        if (callback != null) {
          callback.onSuccess(classesBean);
        }
      }
    });
  }
}
