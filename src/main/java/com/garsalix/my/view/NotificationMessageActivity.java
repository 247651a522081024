/*
 * Shows a paged list of notification messages with pull-to-refresh, load-more and empty/error
 * panels, acting as the view side of a presenter created in onCreate. ButterKnife binds the views
 * first, then initView installs the layout manager and the refresh-layout listeners, and only then
 * is the presenter built and asked for page 1. The page counter is shared by the listeners,
 * onRefreshData and the retry button: a full reload resets it to 1, while the load-more listener
 * increments it. The presenter reports back through showNotifications, which replaces the adapter,
 * and appendNotifications, which adds rows to it.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.my.NotificationMessageBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.NotificationContract;
import com.garsalix.presenter.NotificationPresenter;
import com.garsalix.my.adapter.NotificationMessageAdapter;

import java.util.List;

public class NotificationMessageActivity extends BaseActivity implements NotificationContract.NotificationView {

  @BindView(R.id.headBar)
  CommonHeadBar headBar;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refresh_view)
  SmartRefreshLayout refreshView;
  @BindView(R.id.normalLayout)
  LinearLayout normalLayout;

  @BindView(R.id.errorLayout)
  RelativeLayout errorLayout;

  @BindView(R.id.emptyLayout)
  LinearLayout emptyLayout;

  @BindView(R.id.refresh)
  TextView refresh;

  private NotificationMessageAdapter adapter;
  private NotificationContract.NotificationPresenter presenter;
  /**
   * 1-based index of the page most recently requested from the presenter.
   */
  int page = 1;

  private void setupErrorLayout() {
    // Hands the error container to the base class's error view setup, with an offset taken from
    // R.dimen.x0.
    setupErrorView(errorLayout, errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x0));
  }

  private void initView() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // The first listener resets the page counter to 1 before calling the presenter again.
    refreshView.a(new d_2() {
      @Override
      public void a(l_2 refreshlayout) {
        //刷新
        refreshlayout.t(true);
        refreshlayout.r();
        page = 1;
        presenter.markRead(page);
      }
    });
    refreshView.a(new b_2() {
      @Override
      public void b(l_2 refreshlayout) {
        //加载
        page++;
        presenter.deleteNotification(page);

      }
    });
  }

  @Override
  public void hideLoading() {
    errorLayout.setVisibility(View.VISIBLE);
    setupErrorView(BaseErrorView.ErrorState.Loading);
  }

  @Override
  public void setEditMode(boolean success) {
    refreshView.j();
  }

  @Override
  public void showEmpty() {
    // The empty and error panels are toggled together here and in showContent, so the two are
    // never shown at once by these methods.
    emptyLayout.setVisibility(View.VISIBLE);
    errorLayout.setVisibility(View.GONE);
  }

  @Override
  public void showContent() {
    errorLayout.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.GONE);
  }

  @Override
  public void showRetry() {
    refreshView.i();
  }

  @Override
  public void showNotifications(List<NotificationMessageBean> messageBeanList) {
    // A new adapter is built on every call, so a reload discards any rows that appendNotifications
    // added earlier instead of merging with them.
    adapter = new NotificationMessageAdapter(this);
    adapter.replaceMessages(messageBeanList);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_message);
    ButterKnife.bind(this);
    setupErrorLayout();
    initView();
    presenter = new NotificationPresenter(this);
    // page is still 1 here, so the first request always asks for the first page.
    presenter.loadNotifications(page);
  }

  @Override
  protected void onRefreshData() {
    super.onRefreshData();
    // Like the retry button below, the base class's refresh hook restarts from page 1.
    page = 1;
    presenter.loadNotifications(page);
  }

  @OnClick(R.id.refresh)
  public void onViewClicked() {
    page = 1;
    presenter.loadNotifications(page);
  }

  @Override
  public void appendNotifications(List<NotificationMessageBean> messageBeanList) {
    refreshView.j();
    // Appends to the adapter created by the last showNotifications call; a null or empty list is
    // treated as no further data and takes the else branch.
    if (messageBeanList != null && messageBeanList.size() > 0) {//有数据 则追加数据
      adapter.appendMessages(messageBeanList);
    } else {
      refreshView.p();

      refreshView.t(false);
    }
  }

  @Override
  public void showToast(ToastManager.TOAST_TYPE type, String message) {
    // Shows the message centred, through the singleton toast manager, with the given type.
    ToastManager.getInstance().showToastCenter(NotificationMessageActivity.this,message,type);
  }

  @Override
  public void showLoading() {

    emptyLayout.setVisibility(View.GONE);
    errorLayout.setVisibility(View.VISIBLE);
    setupErrorView(BaseErrorView.ErrorState.Error);
  }

  @Override
  public Context getContext() {
    // The activity itself serves as the context the contract asks for.
    return this;
  }
}
