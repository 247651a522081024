/*
 * Talks to the shopping-cart endpoints: it loads the cart list, sets the checked state of one or
 * several items, and deletes items. Each method builds a URL or parameter map carrying the session
 * user's id, or "-1" when no user info is present, and sends a signed request. The caller's
 * onSuccess runs only when the response is non-null and reports success, with an item list for
 * loads and a true value for writes. Otherwise the caller's onFailure receives the bean, which may
 * be null. Each request kind keeps its handle in its own field so cancelRequest can cancel any
 * that are outstanding.
 */
package com.garsalix.impl;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.ShopCardCallBackBean;
import com.garsalix.bean.my.ShopCardListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostMapRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ShopCartContract;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ShopCartRepository implements ShopCartContract.ShopCartModel {

  /**
   * Each of these four handles is replaced whenever its method runs again, and is cleared by
   * cancelRequest.
   */
  private SignedGetRequest cartListCall;
  private SignedPostMapRequest cartStatusCall;
  private SignedPostMapRequest cartIdsCall;
  private SignedPostMapRequest batchStatusCall;

  /**
   * Reads the id from the Session user info on every call, so a login or logout is picked up by
   * the next request.
   */
  private String getUserId() {
    UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
    return (userInfoDetail != null ? userInfoDetail.userId + "" : "-1");
  }

  /**
   * Joins ids in the set's iteration order with commas and no trailing comma. For example, {3, 7,
   * 12} gives "3,7,12", a single id gives "12", and an empty set gives "".
   */
  private String joinCartIds(Set<Long> cartIds) {
    String cartIdsString = "";
    int i = 0;
    for (Long id : cartIds) {
      cartIdsString += id;
      // The counter i is compared with size - 1 so that the comma is skipped only after the last
      // element.
      if (i != (cartIds.size() - 1)) {
        cartIdsString += ",";
      }
      i++;
    }
    return cartIdsString;
  }

  /**
   * Built when the repository is created and rebuilt on each list load, so the list URL carries
   * the current user's id (or "-1").
   */
  String cartListUrl = String.format(ApiUrls.LIST_CARTS_V5_URL, getUserId());

  @Override
  public void loadShopCartList(final AuthResponseCallback<ShopCardListBean> callback) {

    // Recomputing the URL here, instead of reusing the value built at construction, means a user
    // who logs in after the repository exists is sent with their own id rather than "-1".
    cartListUrl = String.format(ApiUrls.LIST_CARTS_V5_URL, getUserId());
    cartListCall = new SignedGetRequest(cartListUrl, ShopCardListBean.class);
    cartListCall.setTag(this).execute(new AuthResponseCallback<ShopCardListBean>() {
      @Override
      public void onSuccess(ShopCardListBean result) {
        // A successful response without an item list is routed to failure, so the caller's
        // onSuccess never sees a null list. onFailure here forwards to the caller.
        if (result == null || !result.isSuccess() || result.getShopCardItemList() == null) {
          onFailure(result);
        } else {
          callback.onSuccess(result);
        }
      }

      @Override
      public void onFailure(ShopCardListBean shopCardListBean) {
        callback.onFailure(shopCardListBean);
      }
    });
  }


  /**
   * Each handle is cancelled and then nulled. Because of the null checks, calling this twice, or
   * before any request, does nothing.
   */
  @Override
  public void cancelRequest() {
    if (cartListCall != null) {
      cartListCall.cancel();
      cartListCall = null;
    }
    if (cartIdsCall != null) {
      cartIdsCall.cancel();
      cartIdsCall = null;
    }
    if (cartStatusCall != null) {
      cartStatusCall.cancel();
      cartStatusCall = null;
    }
    if (batchStatusCall != null) {
      batchStatusCall.cancel();
      batchStatusCall = null;
    }
  }

  @Override
  public void updateItemChecked(String cartId, boolean isChecked,
      final AuthResponseCallback<ShopCardCallBackBean> callback) {

    Map<String, String> map = new HashMap<>();
    map.put("userId", getUserId());
    map.put("cartId", cartId);
    // The checked state is sent as "1" for checked and "0" for unchecked.
    map.put("cartStatus", "" + (isChecked ? 1 : 0));

    cartStatusCall = new SignedPostMapRequest(ApiUrls.UPDATE_CART_STATUS_URL, ShopCardCallBackBean.class);
    cartStatusCall.setParams(map).setTag(this)
        .execute(new AuthResponseCallback<ShopCardCallBackBean>() {
          @Override
          public void onSuccess(ShopCardCallBackBean result) {
            // The write counts as done only when both isSuccess and isValue are true. Anything
            // else, including a null body, goes to the caller's onFailure.
            if (result == null || !result.isSuccess() || !result.isValue()) {
              this.onFailure(result);
            } else {
              callback.onSuccess(result);
            }
          }

          @Override
          public void onFailure(ShopCardCallBackBean shopCardCallBackBean) {
            callback.onFailure(shopCardCallBackBean);
          }
        });
  }

  @Override
  public void deleteItems(final Set<Long> cartIds, final AuthResponseCallback<ShopCardCallBackBean> callback) {
    // The map holds userId plus cartIds as a comma-joined string, for example "3,7,12".
    Map<String, String> map = buildCartParams(cartIds);
    cartIdsCall = new SignedPostMapRequest(ApiUrls.DELETE_CART_URL, ShopCardCallBackBean.class);
    cartIdsCall.setParams(map).setTag(this)
        .execute(new AuthResponseCallback<ShopCardCallBackBean>() {
          @Override
          public void onSuccess(ShopCardCallBackBean result) {
            if (result == null || !result.isSuccess() || !result.isValue()) {
              this.onFailure(result);
            } else {
              callback.onSuccess(result);
            }
          }

          @Override
          public void onFailure(ShopCardCallBackBean shopCardCallBackBean) {
            callback.onFailure(shopCardCallBackBean);
          }
        });
  }

  @Override
  public void updateItemsChecked(Set<Long> cartIds, boolean isChecked, final AuthResponseCallback<ShopCardCallBackBean> callback) {
    Map<String, String> map = new HashMap<>();
    map.put("userId", getUserId());
    // Uses the same comma-joined form as deletion, so {5, 9} with isChecked false sends cartIds
    // "5,9" and cartStatus "0".
    map.put("cartIds", joinCartIds(cartIds));
    map.put("cartStatus", "" + (isChecked ? 1 : 0));

    batchStatusCall = new SignedPostMapRequest(ApiUrls.UPDATE_STATUS_ALL_URL, ShopCardCallBackBean.class);
    batchStatusCall.setTag(this).setParams(map).execute(new AuthResponseCallback<ShopCardCallBackBean>() {
      @Override
      public void onSuccess(ShopCardCallBackBean shopCardCallBackBean) {
        if (shopCardCallBackBean == null || !shopCardCallBackBean.isSuccess() || !shopCardCallBackBean.isValue()) {
          this.onFailure(shopCardCallBackBean);
        } else {
          callback.onSuccess(shopCardCallBackBean);
        }
      }

      @Override
      public void onFailure(ShopCardCallBackBean shopCardCallBackBean) {
        callback.onFailure(shopCardCallBackBean);
      }
    });
  }

  private Map<String, String> buildCartParams(Set<Long> cartIds) {
    String cartIdsString = joinCartIds(cartIds);
    Map<String, String> map = new HashMap<>();
    map.put("userId", getUserId());
    map.put("cartIds", cartIdsString);
    return map;
  }


}
