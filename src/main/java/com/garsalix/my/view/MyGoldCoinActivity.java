/*
 * Loading starts with presenter.loadGoldCoin, whose reply in showGoldCoin fills the totals and the
 * student pager, marks the first student selected and calls loadDetail for that student.
 * loadDetail records studentId and resets pageNum. Each page of records then comes back through
 * appendGoldCoinDetail, which replaces or appends depending on pageNum, and the b_2 callback asks
 * for the next page from the same two fields. Tapping a student card calls loadDetail for that
 * student, and goldCoin keeps the last summary for the help and shop buttons.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.my.GoldListBean;
import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.MyStudentGoldCoinDetail;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.contract.GoldCoinDetailContract;
import com.garsalix.my.adapter.GoldDetailAdapter;
import com.garsalix.my.adapter.StudentGoldCoinPagerAdapter;
import com.garsalix.my.widget.PannelViewPagerIndicator;
import com.garsalix.presenter.StudentGoldCoinPresenter;

import java.util.List;

/**
 * 我的金币: the gold total and balance, one card per student (two a page) and the selected
 * student's gold records, paged; the shop entrance opens the gold shop.
 */
public class MyGoldCoinActivity extends BaseActivity implements GoldCoinDetailContract.GoldCoinDetailView {

    /**
     * Records requested per detail page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.about_gold)
    ImageView mAboutGold;
    @BindView(R.id.goldCoinDetailContain)
    FrameLayout goldCoinDetailContain;
    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.tv_gold_reside)
    TextView tvGoldReside;
    @BindView(R.id.tv_gold_shop)
    TextView tvGoldShop;
    @BindView(R.id.sdv_TopBg)
    SimpleDraweeView sdvTopBg;
    @BindView(R.id.panel_viewpager)
    ViewPager panelViewpager;
    @BindView(R.id.indicator)
    PannelViewPagerIndicator indicator;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_gold_family)
    RelativeLayout rlGoldFamily;

    private Unbinder unbinder;
    private GoldCoinDetailContract.GoldCoinDetailPresenter presenter;
    private StudentGoldCoinPagerAdapter studentAdapter;
    private GoldDetailAdapter detailAdapter;
    /**
     * Null until the first summary arrives, so the help and shop buttons do nothing before then.
     */
    private MyStudentGoldCoin.ValueBean goldCoin;
    private long studentId;
    /**
     * 0 means no page of the current student's records is shown yet; after each reply it holds the
     * page number the server returned, and the next request asks for pageNum + 1.
     */
    private int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_coin);
        unbinder = ButterKnife.bind(this);
        setupErrorView(goldCoinDetailContain);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new GoldDetailAdapter(this);
        mRecyclerView.setAdapter(detailAdapter);

        studentAdapter = new StudentGoldCoinPagerAdapter(this);
        studentAdapter.setGoldCoinClickListener(new StudentGoldCoinPagerAdapter.GoldCoinClickListener() {
            @Override
            public void onGoldCoinClick(GoldListBean gold, int position) {
                loadDetail(gold.getStudentId());
            }
        });
        panelViewpager.setAdapter(studentAdapter);

        // This callback reloads the summary, which again ends in page 1 of the first student's
        // records.
        smartRefreshLayout.a(new d_2() {
            @Override
            public void a(l_2 refreshLayout) {
                presenter.loadGoldCoin();
            }
        });
        smartRefreshLayout.a(new b_2() {
            @Override
            public void b(l_2 refreshLayout) {
                // After a first reply with pageNum 1, this asks for page 2, 20 records, for the
                // same studentId.
                presenter.loadGoldCoinDetail(studentId, pageNum + 1, PAGE_SIZE);
            }
        });

        // The presenter is created after the listeners are attached but before onRefreshData, the
        // first call that needs it.
        presenter = new StudentGoldCoinPresenter(this);
        onRefreshData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the gold shop, reloads the summary;
        // showGoldCoin then selects the first student again and reloads that student's records
        // from page 1.
        presenter.loadGoldCoin();
    }

    @Override
    protected void onRefreshData() {
        showPageLoading();
        presenter.loadGoldCoin();
    }

    private void loadDetail(long studentId) {
        this.studentId = studentId;
        // Resetting pageNum makes the coming reply replace the list instead of appending to the
        // previous student's records.
        pageNum = 0;
        smartRefreshLayout.a(false);
        showPageLoading();
        presenter.loadGoldCoinDetail(studentId, 1, PAGE_SIZE);
    }

    @OnClick({R.id.back, R.id.about_gold, R.id.cl_gold_shop_extrance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.about_gold:
                if (goldCoin != null) {
                    // Opens the summary's doc URL in the web page with an empty title.
                    ViewUtility.skipToWebViewActivity(this, "", goldCoin.getShowDocUrl());
                }
                break;
            case R.id.cl_gold_shop_extrance:
                if (goldCoin != null) {
                    // The shop receives the total and remaining counts from the last summary.
                    ViewUtility.skipToGoldShopActivity(this, goldCoin.getTotal(), goldCoin.getCoinRemaining());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onComplete();
        // unbind sets the ButterKnife-bound view fields back to null, so it comes after the
        // presenter is told to finish.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showGoldCoin(MyStudentGoldCoin result) {
        smartRefreshLayout.i();
        goldCoin = result.getValue();
        tvGoldCount.setText(goldCoin.getTotal());
        tvGoldReside.setText(goldCoin.getCoinRemaining());
        List<GoldListBean> goldList = goldCoin.getGoldList();
        // The first student is selected and their records shown.
        for (int i = 0; i < goldList.size(); i++) {
            // Selection is set on the beans before they reach the pager adapter, so the first card
            // is drawn selected.
            goldList.get(i).setSelected(i == 0);
        }
        // Cards are paged two at a time; the indicator is hidden when the adapter reports a single
        // page.
        studentAdapter.setData(goldList, 2);
        indicator.setVisibility(studentAdapter.getPageCount() > 1 ? View.VISIBLE : View.GONE);
        rlGoldFamily.setVisibility(View.VISIBLE);
        // With no students the loading cover is removed and no record request is made; the records
        // list keeps whatever it showed.
        if (goldList.isEmpty()) {
            hidePageStateView();
            return;
        }
        loadDetail(goldList.get(0).getStudentId());
    }

    @Override
    public void appendGoldCoinDetail(MyStudentGoldCoinDetail result) {
        smartRefreshLayout.j();
        hidePageStateView();
        MyStudentGoldCoinDetail.ValueBean value = result.getValue();
        // pageNum 0 means this is the first page since loadDetail, so it replaces the list.
        if (pageNum == 0) {
            detailAdapter.setItems(value.getList());
        } else {
            detailAdapter.addItems(value.getList());
        }
        pageNum = value.getPageNum();
        // smartRefreshLayout.a(true) is called once pageNum reaches pages, e.g. on the third reply
        // when pages is 3.
        if (pageNum >= value.getPages()) {
            smartRefreshLayout.a(true);
        }
    }

    /**
     * The presenter hands the failed reply here.
     */
    @Override
    public void showGoldCoinDetail(MyStudentGoldCoinDetail value) {
        smartRefreshLayout.j();
        // A failed first page shows the error page; a failed further page keeps the records
        // already shown.
        if (pageNum == 0) {
            showPageError(BaseErrorView.ErrorState.Error);
        }
    }

    @Override
    public void showPageError(BaseErrorView.ErrorState errorType) {
        // Every showPageError call on this activity, including the one from showGoldCoinDetail,
        // first calls both i() and j() on the refresh layout.
        smartRefreshLayout.i();
        smartRefreshLayout.j();
        super.showPageError(errorType);
    }
}
