/*
 * A quick-reply panel that shows a vertical list of reply texts and passes the text of a tapped
 * row to a StringResultView listener. On construction it inflates its layout, wires a RecyclerView
 * to a FastReplyAdapter, and asks a FastReplyPresenter, built with this view as its display, to
 * load replies. The presenter answers through showData, which either adopts the received list or
 * falls back to four preset replies, and then reveals the arrow under the list. The click handler
 * and the adapter read the same replyBeans list, so a row's position maps to the reply shown
 * there.
 */
package com.garsalix.threescreen.widget.danma;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.fastreply.FastReplyBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract3.StringResultView;
import com.garsalix.threescreen.presenter.FastReplyPresenter;
import com.garsalix.threescreen.adapter.FastReplyAdapter;
import com.garsalix.threescreen.contract.FastReplyContract;

import java.util.ArrayList;
import java.util.List;

public class FastReplyView extends RelativeLayout implements FastReplyContract.FastReplyView2 {
  private FastReplyContract.FastReplyPresenter presenter;
  private Context context;
  private RelativeLayout rootView;
  private RecyclerView recyclerView;
  private FastReplyAdapter adapter;
  private View underArrow;
  /**
   * Backs both the adapter and the click lookup; showData can replace it with the presenter's own
   * list.
   */
  private List<FastReplyBean.RpbdBean> replyBeans = new ArrayList<>();
  private StringResultView msgListener;

  /**
   * Used only when the presenter delivers null or an empty list.
   */
  private String[] presetReplies = new String[] {"666", "听懂了~", "老师好", "老师再见~"};

  public FastReplyView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  /**
   * Left edge of the arrow relative to its parent; this reads 0 until the view has been laid out.
   */
  public int getUnderArrowLeft() {
    return underArrow.getLeft();
  }

  public FastReplyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public FastReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  public void setFastReplyMsgListenr(StringResultView msgListener) {
    this.msgListener = msgListener;
  }

  @Override
  public void showData(List<FastReplyBean.RpbdBean> rpbd) {
    //当前列表数据
    replyBeans.clear();
    // Example: null or an empty list leaves replyBeans cleared and refills it with four beans
    // built from presetReplies, so the adapter shows exactly four rows; a list of two replies
    // shows those two rows instead.
    if (rpbd != null && rpbd.size()>0) {
      replyBeans = rpbd;
      adapter.setData(replyBeans);
    } else {
      for (int i=0;i<presetReplies.length;i++) {
        FastReplyBean.RpbdBean replyBean = new FastReplyBean.RpbdBean();
        replyBean.setContent(presetReplies[i]);
        replyBeans.add(replyBean);
      }
      adapter.setData(replyBeans);
    }
    // The arrow becomes visible only once data has arrived, in either branch.
    underArrow.setVisibility(VISIBLE);
  }

  /**
   * The toast, page-state and dialog callbacks from the contract leave this view unchanged; only
   * showData alters what it displays.
   */
  @Override
  public void showToast(String msg, ToastManager.TOAST_TYPE type) {

  }

  @Override
  public void showToast(int msgRid, ToastManager.TOAST_TYPE type) {

  }

  @Override
  public void showPageLoading() {

  }

  @Override
  public void hidePageStateView() {

  }

  @Override
  public void showPageError(BaseErrorView.ErrorState state) {

  }

  @Override
  public void showDialogLoading() {

  }

  @Override
  public void hideDialogLoading() {

  }

  /**
   * The presenter is created before inflation but loading starts last, so the adapter and
   * underArrow already exist if showData is called back straight away.
   */
  private void initViews() {
    presenter = new FastReplyPresenter(this);
    rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fast_reply_view, this, true);
    recyclerView = rootView.findViewById(R.id.rv_fast_reply);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new FastReplyAdapter(context);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position, Object obj) {
        // The position indexes replyBeans, the list last handed to the adapter; msgListener has to
        // be set before any row is tapped.
        msgListener.onResult(replyBeans.get(position).getContent());
      }
    });
    underArrow = rootView.findViewById(R.id.iv_quick_reply_under_arrow);
    presenter.loadFastReplies();
  }

}
