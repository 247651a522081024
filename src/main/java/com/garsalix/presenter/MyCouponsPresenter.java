/*
 * Pages through the user's coupons and fetches an order's detail for coupon display, reporting
 * each outcome to a view that may be absent. loadCoupons continues from the stored pageNum and
 * shows the next page. loadMoreCoupons resets pageNum to 1, requests page 1 and appends it. Both
 * move pageNum only when a non-empty page arrives. Every view call is null-checked. After
 * onComplete the model is null, so both paging methods do nothing.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.garsalix.bean.my.MyCouponsListResult;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.MyCouponsContract;
import com.garsalix.order.data.CouponPresenterImpl;

public class MyCouponsPresenter implements MyCouponsContract.MyCouponsPresenter {
  private MyCouponsContract.MyCouponsView view;
  private MyCouponsContract.MyCouponsModel model;

  /**
   * Defaults to 0 and afterwards holds the page number the server reported for the last non-empty
   * page.
   */
  private int pageNum;

  public MyCouponsPresenter(MyCouponsContract.MyCouponsView view) {
    this.view = view;
    this.model = new CouponPresenterImpl();
  }

  @Override
  public void loadCoupons(int pageSize) {
    if (model != null) {
      // Asks for the page after pageNum, so the first call asks for page 1; pageNum moves only
      // when a page arrives, so after a failed or empty reply the same page is asked for again.
      model.queryCoupons(pageSize, pageNum + 1, new ResultCallback2<MyCouponsListResult>() {
        @Override
        public void onSuccess(MyCouponsListResult result) {
          // Code 0 with an empty or missing list means no more coupons rather than an error; a
          // non-zero code shows the server message if it is non-empty, otherwise an empty string.
          if (result != null && result.code == 0) {
            if (result.value != null && result.value.list != null && result.value.list.size() > 0) {
              pageNum = result.value.pageNum;
              if (view != null) {
                view.showCoupons(result.value.list, result.value.hasNextPage);
              }
              return;
            }
            if (view != null) {
              view.showNoMoreCoupons();
            }
          } else if (result != null && !TextUtils.isEmpty(result.message)) {
            if (view != null) {
              view.showMessage(result.message);
            }
          } else {
            if (view != null) {
              view.showMessage("");
            }
          }
        }

        // Transport errors show an empty message; the failed reply's content is not read.
        @Override
        public void onError(MyCouponsListResult result) {

          if (view != null) {
            view.showMessage("");
          }
        }
      });
    }
  }

  @Override
  public void loadMoreCoupons(int pageSize) {
    if (model != null) {
      // Set before the request, so even if it fails, the next loadCoupons asks for page 2: pageNum
      // 4, failed loadMoreCoupons, pageNum is 1, loadCoupons requests 1 + 1 = 2.
      pageNum = 1;
      model.queryCoupons(pageSize, pageNum, new ResultCallback2<MyCouponsListResult>() {
        @Override
        public void onSuccess(MyCouponsListResult result) {
          // Same decision as loadCoupons, but routed to the refresh methods: an empty page calls
          // showNoCoupons and failures call showRefreshError.
          if (result != null && result.code == 0) {
            if (result.value != null && result.value.list != null && result.value.list.size() > 0) {
              pageNum = result.value.pageNum;
              if (view != null) {
                view.appendCoupons(result.value.list, result.value.hasNextPage);
              }
              return;
            }
            if (view != null) {
              view.showNoCoupons();
            }
          } else if (result != null && !TextUtils.isEmpty(result.message)) {
            if (view != null) {
              view.showRefreshError(result.message);
            }
          } else {
            if (view != null) {
              view.showRefreshError("");
            }
          }
        }

        @Override
        public void onError(MyCouponsListResult result) {
          if (view != null) {
            view.showRefreshError("");
          }
        }
      });
    }
  }


  @Override
  public void loadCouponsByOrder(long orderId) {
    // Has no model null check, unlike the paging methods, so it must run before onComplete.
    model.queryOrderDetail(orderId, new ResultCallback2<OrderDetailData>() {
      @Override
      public void onSuccess(OrderDetailData result) {
        // Passes only the order code to the view and relies on orderInfo being present whenever
        // value is.
        if (result != null && result.code == 0 && result.value != null) {
          if (view != null) {
            view.showCouponDetail(result.value.orderInfo.orderCode);
          }
        } else {
          if (view != null) {
            if (result != null  && !TextUtils.isEmpty(result.message)) {
              view.showError(result.message);
            } else {
              view.showError("");
            }
          }
        }
      }

      @Override
      public void onError(OrderDetailData result) {
        // A failed reply's message is shown when it has one; otherwise an empty string.
        if (view != null) {
          if (result != null && !TextUtils.isEmpty(result.message)) {
            view.showError(result.message);
          } else {
            view.showError("");
          }
        }
      }
    });
  }

  @Override
  public void onComplete() {
    // Release and clear, so later paging calls skip their request.
    if (model != null) {
      model.release();
      model = null;
    }
  }
}
