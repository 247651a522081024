/*
 * Rank list panel: a RecyclerView backed by a GoldRankAdapter inside a SmartRefreshLayout. The
 * layout calls back through a(l_2), which forwards to OnGoldRankRefreshListener. The owner then
 * supplies data through updateRankList and calls finishRefresh, as ChatGoldContainView does.
 * setVideoThemeType picks a background for themes 1 to 3 and passes the theme on to the adapter.
 */
package com.garsalix.threescreen.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.threescreen.adapter.GoldRankAdapter;

import java.util.List;

/**
 * 对应不同观看模式的 金币榜 排行榜
 */
public class GoldCoinRankView extends FrameLayout implements d_2 {

  private SmartRefreshLayout refreshLayout;

  private RecyclerView recyclerView;

  private GoldRankAdapter adapter;

  private OnGoldRankRefreshListener refreshListener;

  public GoldCoinRankView(Context context) {
    this(context, null);
  }

  public GoldCoinRankView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoldCoinRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.view_gold_coin_rank, this, true);
    refreshLayout = view.findViewById(R.id.smartRefreshLayout);
    recyclerView = view.findViewById(R.id.recyclerView);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    refreshLayout.t(false);
    refreshLayout.d(false);
    refreshLayout.h(false);
    refreshLayout.a(this);

    adapter = new GoldRankAdapter();
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position, Object data) {

      }
    });
  }

  public void setOnGoldRankRefreshListener(OnGoldRankRefreshListener listener) {
    this.refreshListener = listener;
  }

  /**
   * A theme outside 1 to 3 keeps the current background but is still passed to the adapter.
   */
  public void setVideoThemeType(int videoThemeType) {
    switch (videoThemeType) {
      case 1: {
        refreshLayout.setBackgroundResource(R.drawable.chat_primary_school_bg);
        break;
      }
      case 2: {
        refreshLayout.setBackgroundResource(R.drawable.chat_high_school_bg);
        break;
      }
      case 3: {
        refreshLayout.setBackgroundResource(R.color.cl_FF242424);
        break;
      }
      default: {
        break;
      }
    }
    if (adapter != null) {
      adapter.setRankType(videoThemeType);
    }
  }

  /**
   * rankFlag switches the adapter's self highlight, and the given list replaces the adapter's
   * data.
   */
  public void updateRankList(boolean rankFlag, List<AwardRank.ValueBean.ListBean> awardRankInfos) {
    adapter.setSelfHighlight(rankFlag);
    adapter.setData(awardRankInfos);
  }

  public void finishRefresh() {
    refreshLayout.i();
  }

  /**
   * Does nothing until a refresh listener has been set.
   */
  @Override
  public void a(l_2 layout) {
    if (refreshListener != null) {
      refreshListener.onRefresh();
    }
  }

  public interface OnGoldRankRefreshListener {
    void onRefresh();
  }
}
