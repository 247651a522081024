/*
 * Shows the logged-in user's course cart in a refreshable list and works in two modes: shop mode
 * for checkout and edit mode for deletion. The header's right button switches between them. The
 * activity forwards user actions to a ShopCartPresenter, which it creates in onStart only when a
 * session is logged in. The presenter answers through the ShopCartView callbacks, which either
 * replace the adapter's items or request a reload. refreshBottomBar recomputes the header label,
 * submit button and select-all icon from the mode and the adapter's selection counts. Checkout
 * goes through ClassOrderCheckPresenter, whose onCheckSucceed and onCheckFailed callbacks open a
 * dialog or navigate to the order screens.
 */
package com.garsalix.my.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garsalix.bean.my.ShopCardItemBean;
import com.garsalix.bean.my.ShopCardListBean;
import com.garsalix.contract.ShopCartContract;
import com.garsalix.presenter.ShopCartPresenter;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.order.pay.ClassOrderCheckPresenter;
import com.garsalix.my.adapter.ShopCardAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCardActivity extends BaseActivity implements ShopCartContract.ShopCartView , OrderCheckContract.OrderCheckCallback {

  @BindView(R.id.loginOrLoadTV)
  TextView loginOrLoadTV;
  @BindView(R.id.llNoneLogin)
  RelativeLayout llNoneLogin;
  @BindView(R.id.headBar)
  CommonHeadBar headBar;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.choose_all)
  TextView chooseAll;
  @BindView(R.id.all_text_label)
  TextView allTextLabel;
  @BindView(R.id.all_money)
  TextView allMoney;
  @BindView(R.id.submit_text)
  TextView submitText;
  @BindView(R.id.submit_price)
  TextView submitPrice;
  @BindView(R.id.submit_layout)
  LinearLayout submitLayout;
  @BindView(R.id.errorLayout)
  RelativeLayout errorLayout;
  @BindView(R.id.normalLayout)
  LinearLayout normalLayout;
  @BindView(R.id.empty_view)
  RelativeLayout emptyView;
  @BindView(R.id.emptypageIV)
  ImageView emptypageIV;
  @BindView(R.id.remindHintTV)
  TextView remindHintTV;
  @BindView(R.id.refresh_view)
  SmartRefreshLayout refreshView;
  @BindView(R.id.ll_bottom_old_price)
  LinearLayout llBottomOldPrice;
  @BindView(R.id.old_price_text)
  TextView oldPriceText;
  @BindView(R.id.discount_price_text)
  TextView discountPriceText;
  /**
   * Stays null until onStart sees a logged-in session, which is why several methods check it for
   * null first.
   */
  private ShopCartContract.ShopCartPresenter presenter;
  private ShopCardAdapter adapter;
  private Dialog progressDialog;
  private CustomDialog customDialog;
  /**
   * The cart starts in shop mode; only toggleMode changes this value.
   */
  private CartMode mode = CartMode.shop;

  private void initView() {
    Context context = errorLayout.getContext();
    // The dimension is passed to setupErrorView as the error image height.
    int imgHeight = context.getResources().getDimensionPixelSize(R.dimen.x86);
    // 设置异常页面
    setupErrorView(errorLayout, imgHeight);
    // Only pull-to-refresh is enabled; the list never pages in more items.
    refreshView.setEnableLoadMore(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    adapter = new ShopCardAdapter(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // The edit button stays hidden until refreshBottomBar finds a non-empty list.
    headBar.getRightTextView().setVisibility(View.GONE);
    headBar.getRightTextView().setText("编辑");
    headBar.getRightTextView().setTextColor(getResources().getColor(R.color.cl_ff4d4d4d));
    remindHintTV.setText("抱歉，您还未在购物车中添加课程哦～");
    loginOrLoadTV.setText("购买课程");
  }

  /**
   * Entering edit mode only redraws the bar with the current selection. Leaving it asks the
   * presenter to reload the cart, so the bar and the price rows are rebuilt from fresh data.
   */
  private void toggleMode() {
    if (mode == CartMode.shop) {
      mode = CartMode.edit;
      adapter.setMode(mode);
      refreshBottomBar();
    } else {
      mode = CartMode.shop;
      adapter.setMode(mode);
      reloadCart();
    }
  }

  private void bindListeners() {
    refreshView.setOnRefreshListener((OnRefreshListener) refreshLayout ->
      presenter.releaseView());

    // Back closes the screen and the right button switches modes; any other click type is ignored.
    headBar.setOnHeadBarClickListener(type -> {
      switch (type) {
        case Back:
          finish();
          break;
        case Right:
          toggleMode();
          break;
      }
    });

    adapter.setListener(new ShopCardAdapter.ShopCardListener() {
      @Override
      public void onSelect(long cartId) {
        // Selection changes go to the presenter rather than the adapter; the screen updates later
        // through callbacks such as updateSelectedItems, which reload the cart.
        presenter.setItemChecked(cartId, true);
      }

      @Override
      public void onDelete(long cartId) {
        // A single-id set lets a one-item delete reuse the same presenter call as the bulk delete
        // confirmed from the submit button.
        Set<Long> ids = new HashSet<>();
        ids.add(cartId);
        presenter.settleSelectedItems(ids);
      }

      @Override
      public void onToggle(long cartId) {
        // No presenter call is made here; the bar is simply recomputed from the adapter's current
        // selection.
        refreshBottomBar();
      }

      @Override
      public void onDeselect(long cartId) {
        presenter.setItemChecked(cartId, false);
      }

      @Override
      public void onAddProduct(long pId, long saleId, String platName) {
        ViewUtility.skipToSelectActivityClassActivity(ShopCardActivity.this, 4, pId, saleId, platName);
      }
    });
  }

  /**
   * Example in shop mode: with 3 purchasable items, all 3 selected, the icon shows selected, the
   * count shows "3" and submit is enabled. Example in edit mode: with 5 valid ids and 2 selected,
   * the icon shows the unselected round image and the delete button shows "2".
   */
  private void refreshBottomBar() {
    int size = adapter.getItems().size();
    int selectedSize = adapter.getSelectedCount();
    // An empty list shows the empty view and hides the edit button; otherwise both overlays are
    // hidden.
    if (size == 0) {
      showEmptyView();
      headBar.getRightTextView().setVisibility(View.GONE);
    } else {
      headBar.getRightTextView().setVisibility(View.VISIBLE);
      hideErrorView();
    }
    Drawable drawableImg ;
    if (mode == CartMode.shop) {
      headBar.getRightTextView().setText("编辑");
      headBar.getRightTextView().setTextColor(getResources().getColor(R.color.cl_ff4d4d4d));
      submitLayout.setBackground(loadDrawable(R.drawable.bg_light_red_20_corner));
      submitText.setText("结算");
      submitPrice.setText(selectedSize + "");
      // The non-zero check keeps the all-selected icon off when there is nothing to select, where
      // 0 would otherwise equal 0.
      if (selectedSize == adapter.countValidSignUp() && selectedSize != 0) {
        drawableImg = getResources().getDrawable(R.drawable.item_shopcard_selector);
      } else {
        drawableImg = getResources().getDrawable(R.drawable.item_shopcard_un_selector);
      }
    } else {
      headBar.getRightTextView().setText("完成");
      headBar.getRightTextView().setTextColor(getResources().getColor(R.color.cl_ff3b30));
      // Price rows are hidden in edit mode; showShopCartList() makes them visible again once new
      // price data arrives.
      allTextLabel.setVisibility(View.INVISIBLE);
      allMoney.setVisibility(View.INVISIBLE);
      llBottomOldPrice.setVisibility(View.INVISIBLE);
      submitLayout.setBackground(loadDrawable(R.drawable.btn_red_20_corner_selector));
      submitText.setText("删除");
      submitPrice.setText(selectedSize + "");
      // Edit mode compares against all valid cart ids, while shop mode compares against
      // countValidSignUp.
      if (selectedSize == adapter.getValidCartIds().size() && selectedSize != 0) {
        drawableImg = getResources().getDrawable(R.drawable.icon_selection_red38);
      } else {
        drawableImg = getResources().getDrawable(R.drawable.icon_not_selection_round38);
      }
    }
    // With nothing selected, submit is disabled in both modes.
    submitLayout.setEnabled(selectedSize != 0);
    chooseAll.setCompoundDrawablesWithIntrinsicBounds(drawableImg, null, null, null);
    chooseAll.setCompoundDrawablePadding(16);
  }

  public Drawable loadDrawable(int id) {
    return getResources().getDrawable(id);
  }

  @Override
  public void hideDialogLoading() {
    // Also dismisses the progress dialog opened at checkout.
    super.hideDialogLoading();
    onRefreshComplete();
  }

  @Override
  public void hideErrorView() {
    errorLayout.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void hideLoading() {
    refreshView.finishRefresh();
  }

  @Override
  public void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
    errorLayout.setVisibility(View.GONE);
    headBar.getRightTextView().setVisibility(View.GONE);
  }

  @Override
  public void onSelectAllChecked() {
    // The dialog is kept in progressDialog so that onRefreshComplete can dismiss it later.
    progressDialog = DialogUtils.dialogProgress(ShopCardActivity.this, "", false, true);
  }

  @Override
  public void onCancelAllChecked() {
    errorLayout.setVisibility(View.GONE);
  }

  @Override
  public void showEditMode() {
    errorLayout.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopp_cart);
    // Binding has to come before initView, which uses the bound fields, and initView has to come
    // before bindListeners, because it creates the adapter that bindListeners configures.
    ButterKnife.bind(this);
    initView();
    bindListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onComplete();
    }
  }

  /**
   * 重新加载数据的操作
   */
  @Override
  protected void onRefreshData() {
    super.onRefreshData();
    presenter.refreshShopCart();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The login check runs on every start. The first start creates the presenter and refreshes the
    // cart; later starts, such as returning from another screen, only reload it. Without a login
    // the screen closes.
    Session session = Session.initInstance();
    if (session != null && session.isLogin()) {
      if (presenter == null) {
        presenter = new ShopCartPresenter(this);
        presenter.refreshShopCart();
      } else {
        presenter.loadShopCart();
      }
    } else {
      finish();
    }
  }

  @OnClick({R.id.submit_layout, R.id.choose_all, R.id.loginOrLoadTV})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.choose_all:
        // Both choose-all and submit stop with a toast when there is no connection.
        if (!NetworkUtils.isConnected(getContext())) {
          showToastCenter(ToastManager.TOAST_TYPE.ERROR, getString(R.string.no_internet_available));
          return;
        }
        if (mode == CartMode.shop) {
          // With no purchasable courses a toast is shown and nothing is sent to the presenter.
          if (adapter.countValidSignUp() == 0) {
            showToastCenter(ToastManager.TOAST_TYPE.ERROR,"无可购买课程。");
            return;
          }
          if (adapter.isAllSelected()) {
            presenter.deleteSelectedItems(adapter.getValidCartIds());
          } else {
            presenter.selectItems(adapter.getValidCartIds());
          }
        } else {
          // In edit mode, selection lives only in the adapter, so the bar is redrawn right here
          // without a presenter call.
          if (adapter.isAllSelected()) {
            adapter.deselectAll();
          } else {
            adapter.selectAll();
          }
          refreshBottomBar();
        }
        break;
      case R.id.submit_layout:
        if (!NetworkUtils.isConnected(getContext())) {
          showToastCenter(ToastManager.TOAST_TYPE.ERROR, getString(R.string.no_internet_available));
          return;
        }
        if (mode == CartMode.shop) {
          onSelectAllChecked();
          if (adapter.countValidSignUp() == 0) {
            showToastCenter(ToastManager.TOAST_TYPE.ERROR,"无可购买课程。");
            return;
          }
          // The check result comes back through onCheckSucceed or onCheckFailed, and both of them
          // dismiss the progress dialog.
          new ClassOrderCheckPresenter(this, presenter).showCheckResult(adapter.getOrderItems());
        } else {
          // The prompt shows the number of selected courses. Only the left button sends the
          // selected ids to the presenter; any other choice just closes the dialog.
          DialogUtils.dialogMessage(this,
            "确认要删除这" + adapter.getSelectedCount() + "门课程吗?",
            17,
            "确定",
            R.color.cl_666666,
            "取消",
            R.color.cl_0099ff,
            type -> {
              if (type == CustomDialog.CustomDialogClickType.LEFT) {
                presenter.settleSelectedItems(adapter.getSelectedCartIds());
              }
            });
        }
        break;
      case R.id.loginOrLoadTV:
        // Leaves the cart for course selection and closes this screen.
        ViewUtility.skipToSelectClassActivity(this, 2);
        finish();
        break;
    }
  }

  @Override
  public void showItems(List<ShopCardItemBean> items) {
    // The adapter's list is replaced, not appended to.
    adapter.setItems(items);
    // Both overlays are hidden first; refreshBottomBar shows the empty view again if the new list
    // is empty.
    emptyView.setVisibility(View.GONE);
    errorLayout.setVisibility(View.GONE);
    refreshBottomBar();
  }

  @Override
  public void onRefreshComplete() {
    // progressDialog is null until checkout first opens it.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onLoadMoreComplete() {
    errorLayout.setVisibility(View.VISIBLE);
    setupErrorView(BaseErrorView.ErrorState.Loading);
    emptyView.setVisibility(View.GONE);
  }

  public void reloadCart() {
    if (presenter != null) {
      presenter.loadShopCart();
    }
  }

  @Override
  public void showShopCartList(ShopCardListBean listBean) {
    // A null bean or value leaves the price rows untouched, so rows hidden by edit mode stay
    // hidden.
    if (listBean != null && listBean.value != null) {
      allTextLabel.setVisibility(View.VISIBLE);
      llBottomOldPrice.setVisibility(View.VISIBLE);
      allMoney.setVisibility(View.VISIBLE);
      allMoney.setText(listBean.getAllMoney());
      oldPriceText.setText(listBean.getOriginalMoney());
      discountPriceText.setText(listBean.getDiscountMoney());
    }
  }

  @Override
  public void updateSelectedItems(Set<Long> id) {
    // The given ids are not used; the whole cart is reloaded.
    if (presenter != null) {
      presenter.loadShopCart();
    }
  }

  @Override
  public void updateTotalPrice(Set<Long> id) {
    reloadCart();
  }

  @Override
  public void onItemRemoved(long id) {
    // The reload completes later, so refreshBottomBar here works from the adapter's current items.
    reloadCart();
    refreshBottomBar();
  }

  @Override
  public void onNeedLogin() {
    onRefreshComplete();
    ViewUtility.skipToUserLoginActivity(ShopCardActivity.this);
  }

  @Override
  public void onCheckFailed(String orderId, String failMessage) {
    onRefreshComplete();
    // An empty message goes straight to order confirmation. Otherwise a dialog asks first: its
    // left button dismisses it and reloads the cart, and its right button dismisses it and opens
    // order confirmation.
    if (TextUtils.isEmpty(failMessage)) {
      ViewUtility.skipToOrderConfirmActivity(ShopCardActivity.this, orderId);
    } else {
      customDialog = DialogUtils.dialogTitleMessage(ShopCardActivity.this, this.getResources().getString(R.string.user_pay_confirm), true, 17, failMessage, R.color.cl_000000,
        this.getResources().getString(R.string.cancel_text), R.color.cl_666666, this.getResources().getString(R.string.ok_text), R.color.cl_007aff,
        new CustomDialog.OnCustomDialogClickListener() {
          @Override
          public void onCustomDialogClick(CustomDialog.CustomDialogClickType dType) {
            switch (dType) {
              case LEFT:
                // The cart is reloaded only if the dialog was still showing when the button was
                // pressed.
                if (customDialog != null && customDialog.isShowing()) {
                  customDialog.dismiss();
                  reloadCart();
                }
                break;
              case RIGHT:
                if (customDialog != null && customDialog.isShowing()) {
                  customDialog.dismiss();
                }
                ViewUtility.skipToOrderConfirmActivity(ShopCardActivity.this, orderId);
                break;
              default:
                break;
            }
          }
        });
    }
  }

  @Override
  public void onCheckSucceed(String orderId, String failMessage) {
    onRefreshComplete();
    // Works like onCheckFailed, except that both the direct path and the right button open the
    // order detail screen.
    if (TextUtils.isEmpty(failMessage)) {
      ViewUtility.skipToOrderDetailActivity(ShopCardActivity.this, orderId);
    } else {
      customDialog = DialogUtils.dialogTitleMessage(ShopCardActivity.this, this.getResources().getString(R.string.user_pay_confirm), true, 17, failMessage, R.color.cl_000000,
        this.getResources().getString(R.string.cancel_text), R.color.cl_666666, this.getResources().getString(R.string.ok_text), R.color.cl_007aff,
        new CustomDialog.OnCustomDialogClickListener() {
          @Override
          public void onCustomDialogClick(CustomDialog.CustomDialogClickType dType) {
            switch (dType) {
              case LEFT:
                if (customDialog != null && customDialog.isShowing()) {
                  customDialog.dismiss();
                  reloadCart();
                }
                break;
              case RIGHT:
                if (customDialog != null && customDialog.isShowing()) {
                  customDialog.dismiss();
                }
                ViewUtility.skipToOrderDetailActivity(ShopCardActivity.this, orderId);
                break;
              default:
                break;
            }
          }
        });
    }
  }

  @Override
  public void onCheckComplete() {
  }

  @Override
  public void onItemsRemoved(Set<Long> id) {
    reloadCart();
  }

  @Override
  public Context getContext() {
    // The activity itself is used as the context, for example in the network checks.
    return this;
  }

  @Override
  public void showLoading() {
    errorLayout.setVisibility(View.VISIBLE);
    setupErrorView(BaseErrorView.ErrorState.Error);
    headBar.getRightTextView().setVisibility(View.GONE);
  }

  @Override
  public void showToastCenter(ToastManager.TOAST_TYPE toast_type, String message) {
    // A null or empty message falls back to the no-internet text.
    if (TextUtils.isEmpty(message)) {
      ToastManager.getInstance().showToastCenter(this, getResources().getString(R.string.no_internet_available), toast_type);
    } else {
      ToastManager.getInstance().showToastCenter(this, message, toast_type);
    }
  }

  @Override
  public void onDeleteSuccess(Set<Long> cartIds) {
    // Removes the deleted items from the adapter and redraws the bar without reloading from the
    // presenter.
    adapter.removeByIds(cartIds);
    refreshBottomBar();
  }

  /**
   * shop drives selection and checkout, while edit drives local selection and deletion.
   */
  public enum CartMode {
    edit,
    shop
  }
}
