/*
 * Asks the coupon model for the coupons usable on an order and shows them as one list. The
 * directly usable coupons come first, then other usable ones, then the unusable ones marked
 * invalid. A reply with code 0 but no value, or with all three groups empty, only dismisses the
 * loading indicator. A failed reply shows its message, or an empty string when it has none,
 * through showEmptyMessage. onComplete releases and drops the model, after which selectCoupons
 * does nothing.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.bean.my.UserMyCouponsListResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.CouponSelectContract;
import com.garsalix.contract.MyCouponsContract;
import com.garsalix.order.data.CouponPresenterImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CouponListPresenter implements CouponSelectContract.CouponSelectPresenter {

  private MyCouponsContract.MyCouponsModel model;
  private CouponSelectContract.CouponSelectView view;

  /**
   * The parameter named presenter is the view that receives the results.
   */
  public CouponListPresenter(CouponSelectContract.CouponSelectView presenter) {
    this.view = presenter;
    this.model = new CouponPresenterImpl();
  }

  @Override
  public void onComplete() {
    if (this.model != null) {
      this.model.release();
      this.model = null;
    }
  }

  @Override
  public void selectCoupons(long orderId, List<Long> productIds, long organId, BigDecimal productAmount) {
    if (this.model != null) {
      // Order id, product ids, organId and amount are handed to the model as given, and results
      // come back through this callback.
      this.model.queryUsableCoupons(orderId, productIds, organId, productAmount, new ResultCallback2<UserMyCouponsListResult>() {
              @Override
              public void onSuccess(UserMyCouponsListResult response) {
                  if (response != null && response.code == 0) {
                      if (response.value != null) {
                          if (view != null) {
                              // A fresh list is built on each reply in a fixed group order:
                              // coupon, then otherUsables, then otherNotUsables. Example: 2
                              // coupons, 1 other usable and 3 not usable give a list of 6, with
                              // the last 3 marked invalid.
                              List<MyCouponsListBean> coupons = new ArrayList<>();
                              if (response.value.coupon != null && response.value.coupon.size() > 0) {
                                  coupons.addAll(response.value.coupon);
                              }

                              if (response.value.otherUsables != null && response.value.otherUsables.size() > 0) {
                                  coupons.addAll(response.value.otherUsables);
                              }

                              // Coupons that cannot be used here are listed as invalid
                              if (response.value.otherNotUsables != null && response.value.otherNotUsables.size() > 0) {
                                  for (int i = 0; i < response.value.otherNotUsables.size(); i++) {
                                      // The flag is set on the reply's own objects before they are
                                      // added, so the entries in the shown list carry
                                      // couponsIsValid 0.
                                      response.value.otherNotUsables.get(i).couponsIsValid = 0;
                                  }
                                  coupons.addAll(response.value.otherNotUsables);
                              }

                              if (coupons.size() > 0) {
                                  view.showCoupons(coupons);
                              } else {
                                  view.dismissLoading();
                              }
                          }
                      } else if (view != null) {
                          view.dismissLoading();
                      }
                  } else if (response != null && !TextUtils.isEmpty(response.message)) {
                      if (view != null) {
                          view.showEmptyMessage(response.message);
                      }
                  } else {
                      if (view != null) {
                          view.showEmptyMessage("");
                      }
                  }
              }

              @Override
              public void onError(UserMyCouponsListResult error) {
                  if (view != null) {
                      view.showEmptyMessage("");
                  }
              }
          });
    }
  }
}
