/*
 * Pages through the gold exchange record list. initView shows a loading state and requests page 1
 * with 20 records through presenter.loadRecords. Each later call of b requests the next page.
 * showRecord receives each page and, based on currentPage, either replaces the list or appends to
 * it, or shows a no-data state. The activity registers itself as the b_2 listener on
 * smartRefreshLayout so that b gets called.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.garsalix.bean.my.GoldExchangeRecordBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.GoldExchangeRecordContract;
import com.garsalix.presenter.GoldExchangePresenterImpl;
import com.garsalix.my.adapter.ExchangeRecordAdapter;

import java.util.List;

/**
 * Description: 金币兑换记录列表
 */
public class GoldExchangeRecordActivity extends BaseActivity implements
    GoldExchangeRecordContract.GoldExchangeRecordView, b_2 {

  private Unbinder unbinder;
  @BindView(R.id.headBar)
  CommonHeadBar headBar;
  @BindView(R.id.rv_exchange_record)
  RecyclerView rvExchangeRecord;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  private GoldExchangePresenterImpl presenter;
  /**
   * Page number of the request in flight. It starts at 1 and is incremented before each further
   * request, and showRecord reads it to choose between setData and addData.
   */
  private int currentPage = 1;
  /**
   * Number of records requested per page.
   */
  private int pageSize = 20;
  private ExchangeRecordAdapter adapter;
  @BindView(R.id.rl_error)
  FrameLayout rlError;

  public static void start(Context from) {
    Intent starter = new Intent(from, GoldExchangeRecordActivity.class);
    from.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gold_exchange_record);
    unbinder = ButterKnife.bind(this);
    presenter = new GoldExchangePresenterImpl(this);
    initView();
  }

  private void initView() {
    // The error container must be set before the state shown in it.
    setupErrorView(rlError);
    setupErrorView(BaseErrorView.ErrorState.Loading);
    adapter = new ExchangeRecordAdapter(GoldExchangeRecordActivity.this);
    rvExchangeRecord.setLayoutManager(new LinearLayoutManager(GoldExchangeRecordActivity.this));
    rvExchangeRecord.setAdapter(adapter);
    smartRefreshLayout.i(false);
    smartRefreshLayout.t(true);
    // Registers this activity as the b_2 listener, which is how b gets called.
    smartRefreshLayout.a(this);
    smartRefreshLayout.u(true);
    presenter.loadRecords(currentPage, pageSize);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    if (presenter != null) {
      presenter.onComplete();
    }
  }

  @Override
  public void showRecord(GoldExchangeRecordBean.ValueBean goldExchange) {
    List<GoldExchangeRecordBean.ValueBean.ListBean> records = goldExchange.getList();
    // A null or empty page shows the no-data image and text, whatever the current page number.
    if (null == records || records.size() <= 0) {
      // 无数据
      setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.gold_coin_empty_image, R.string.exchange_reocrd_nodata);
    } else {
      hideErrorView();
      int allPage = goldExchange.getPages();
      // The branch depends on currentPage and pages. With pages = 3, page 1 uses setData, page 2
      // (1 < 2 < 3) uses addData then j(), and page 3 falls to the last branch with addData then
      // p(). With pages = 1, page 1 calls a(true) and p().
      if (currentPage == 1) {
        adapter.setData(records);
        smartRefreshLayout.i();
        if (allPage == 1) {
          smartRefreshLayout.a(true);
          smartRefreshLayout.p();
        } else {
          smartRefreshLayout.a(false);
        }
      } else if (currentPage > 1 && currentPage < allPage) {
        adapter.addData(records);
        smartRefreshLayout.j();
      } else {
        adapter.addData(records);
        smartRefreshLayout.p();
      }
    }
  }

  @Override
  public void b(l_2 refreshLayout) {
    currentPage++;
    presenter.loadRecords(currentPage, pageSize);
  }
}
