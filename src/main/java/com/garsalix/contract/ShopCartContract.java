/*
 * Defines the model, presenter and view roles for the shopping cart screen. The presenter also
 * acts as a CompleteCallback. It takes user actions such as checking, deleting, selecting and
 * settling items, calls the model's network methods, and drives the view with results that come
 * back through AuthResponseCallback. Item ids travel as Set<Long>, so a repeated id is held once.
 * The model's single-item check call takes the id as a String while the presenter's takes a long,
 * so the presenter must convert between them.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.ShopCardCallBackBean;
import com.garsalix.bean.my.ShopCardItemBean;
import com.garsalix.bean.my.ShopCardListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.util.ToastManager;

import java.util.List;
import java.util.Set;

public interface ShopCartContract {

    interface ShopCartModel {

        void loadShopCartList(AuthResponseCallback<ShopCardListBean> bean);

        void updateItemChecked(String id, boolean nextState, AuthResponseCallback<ShopCardCallBackBean> callback);

        void deleteItems(Set<Long> idSet, AuthResponseCallback<ShopCardCallBackBean> callback);

        /**
         * Applies one checked state to every id in the set in a single call, unlike
         * updateItemChecked, which handles one item.
         */
        void updateItemsChecked(Set<Long> idSet, boolean nextState, AuthResponseCallback<ShopCardCallBackBean> callback);

        void cancelRequest();
    }

    interface ShopCartPresenter extends CompleteCallback {

        void loadShopCart();

        void releaseView();

        void setItemChecked(long id, boolean nextState);

        void deleteSelectedItems(Set<Long> idSet);

        void selectItems(Set<Long> idSet);

        void settleSelectedItems(Set<Long> idSet);

        void refreshShopCart();
    }

    interface ShopCartView {

        void showEmptyView();

        void showShopCartList(ShopCardListBean bean);

        void hideErrorView();

        void onSelectAllChecked();

        void onCancelAllChecked();

        void showToastCenter(ToastManager.TOAST_TYPE toast_error, String s);

        void onDeleteSuccess(Set<Long> idSet);

        void updateTotalPrice(Set<Long> idSet);

        void onItemsRemoved(Set<Long> idSet);

        void showLoading();

        void hideLoading();

        void updateSelectedItems(Set<Long> idSet);

        void onItemRemoved(long pId);

        void showEditMode();

        Context getContext();

        void showItems(List<ShopCardItemBean> itemsBean);

        void onRefreshComplete();

        void onLoadMoreComplete();
    }
}
