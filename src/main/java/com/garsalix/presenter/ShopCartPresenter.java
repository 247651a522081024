/*
 * Presenter for the shopping-cart page that sends user actions to a ShopCartRepository and turns
 * each reply into ShopCartView calls. Three methods reload the full list through loadShopCartList
 * and share showCartList and showListError; they differ only in which extra view calls they make.
 * The item actions send ids to updateItemsChecked, updateItemChecked or deleteItems, and on
 * success hand the same ids back to the view. Failures of item actions go through showBaseError,
 * which toasts the server message or the no-internet text. onComplete cancels and nulls the model,
 * and no method checks it for null, so nothing that uses the model may be called afterward.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.lexuecloud.R;
import com.garsalix.bean.my.ShopCardCallBackBean;
import com.garsalix.bean.my.ShopCardListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BaseData;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.ShopCartContract;
import com.garsalix.impl.ShopCartRepository;

import java.util.Set;

/**
 * 购物车页面
 */
public class ShopCartPresenter implements ShopCartContract.ShopCartPresenter {
    private ShopCartContract.ShopCartView view;

    private ShopCartContract.ShopCartModel model;

    public ShopCartPresenter(ShopCartContract.ShopCartView view) {
        super();
        this.view = view;
        model = new ShopCartRepository();
    }

    @Override
    public void loadShopCart() {
        model.loadShopCartList(new AuthResponseCallback<ShopCardListBean>() {
            @Override
            public void onSuccess(ShopCardListBean data) {
                showCartList(data);
            }

            @Override
            public void onError(ShopCardListBean data) {
                showListError(data);
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.cancelRequest();
            // Once the model is null, any later method that uses it throws a NullPointerException.
            model = null;
        }
    }

    @Override
    public void releaseView() {
        // Reloads the same list as loadShopCart, but hides the loading indicator before either
        // outcome is rendered.
        model.loadShopCartList(new AuthResponseCallback<ShopCardListBean>() {
            @Override
            public void onSuccess(ShopCardListBean data) {
                view.hideLoading();
                showCartList(data);
            }

            @Override
            public void onError(ShopCardListBean data) {
                view.hideLoading();
                showListError(data);
            }
        });
    }

    private void showCartList(ShopCardListBean bean) {
        // Expects a non-null bean with a non-null item list. The whole bean goes to the view
        // first, then an item count of 0 shows the empty view instead of calling showItems.
        view.showShopCartList(bean);
        if (bean.getShopCardItemList().size() == 0) {
            view.showEmptyView();
        } else {
            view.showItems(bean.getShopCardItemList());
        }
    }

    private void showListError(ShopCardListBean data) {
        // Uses the same fallback as showBaseError but reads the message through getMessage() on
        // the list bean; the loading view is shown after the toast.
        if (data == null || TextUtils.isEmpty(data.getMessage())) {
            view.showToastCenter(ToastManager.TOAST_TYPE.ERROR, getString(R.string.no_internet_available));
        } else {
            view.showToastCenter(ToastManager.TOAST_TYPE.ERROR, data.getMessage());
        }
        view.showLoading();
    }

    /**
     * Used by the item actions, whose callbacks carry a BaseData subtype, so the message field is
     * read directly.
     */
    private void showBaseError(BaseData data) {
        if (data == null || TextUtils.isEmpty(data.message)) {
            view.showToastCenter(ToastManager.TOAST_TYPE.ERROR, getString(R.string.no_internet_available));
        } else {
            view.showToastCenter(ToastManager.TOAST_TYPE.ERROR, data.message);
        }
    }

    @Override
    public void refreshShopCart() {
        // onLoadMoreComplete is called before the request is sent, and showEditMode runs in both
        // callbacks before the outcome is rendered.
        view.onLoadMoreComplete();
        model.loadShopCartList(new AuthResponseCallback<ShopCardListBean>() {
            @Override
            public void onSuccess(ShopCardListBean data) {
                view.showEditMode();
                showCartList(data);
            }

            @Override
            public void onError(ShopCardListBean data) {
                view.showEditMode();
                showListError(data);
            }
        });
    }

    @Override
    public void selectItems(final Set<Long> ids) {
        // The ids captured as final here are what the view receives on success, so it updates
        // exactly the set it sent.
        model.updateItemsChecked(ids, true, new AuthResponseCallback<ShopCardCallBackBean>() {
            @Override
            public void onSuccess(ShopCardCallBackBean data) {
                view.updateTotalPrice(ids);
            }

            @Override
            public void onError(ShopCardCallBackBean data) {
                showBaseError(data);
            }
        });
    }

    @Override
    public void settleSelectedItems(final Set<Long> ids) {
        // onSelectAllChecked runs at once, before deleteItems replies, and both callbacks call
        // onRefreshComplete.
        view.onSelectAllChecked();
        model.deleteItems(ids, new AuthResponseCallback<ShopCardCallBackBean>() {
            @Override
            public void onSuccess(ShopCardCallBackBean data) {
                view.onRefreshComplete();
                view.updateSelectedItems(ids);
            }

            @Override
            public void onError(ShopCardCallBackBean data) {
                view.onRefreshComplete();
                showBaseError(data);
            }
        });
    }

    @Override
    public void setItemChecked(final long id, final boolean isChecked) {
        // The id is sent as a string, e.g. 1005 becomes "1005", while onItemRemoved gets the
        // original long.
        model.updateItemChecked(id + "", isChecked, new AuthResponseCallback<ShopCardCallBackBean>() {
            @Override
            public void onSuccess(ShopCardCallBackBean data) {
                view.onItemRemoved(id);
            }

            @Override
            public void onError(ShopCardCallBackBean data) {
                showBaseError(data);
            }
        });
    }

    @Override
    public void deleteSelectedItems(final Set<Long> ids) {
        // Same request as selectItems but with the checked flag false; on success the ids go to
        // onItemsRemoved.
        model.updateItemsChecked(ids, false, new AuthResponseCallback<ShopCardCallBackBean>() {
            @Override
            public void onSuccess(ShopCardCallBackBean data) {
                view.onItemsRemoved(ids);
            }

            @Override
            public void onError(ShopCardCallBackBean data) {
                showBaseError(data);
            }
        });
    }

    /**
     * 获取字符串
     *
     * @param id 资源ID
     * @return 字符串
     */
    private String getString(int id) {
        // Resolves through the view's context, so view must be non-null.
        return view.getContext().getResources().getString(id);
    }

}
