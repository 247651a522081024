/*
 * Shows fast-reply entries in a RecyclerView. Each row inflates one layout, and its holder binds
 * the text view and divider through ButterKnife. On bind, each entry's content goes into the text
 * view, and the divider is hidden on the last row. The data list that binding reads comes from
 * BaseRecyclerAdapter through getData.
 */
package com.garsalix.threescreen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.fastreply.FastReplyBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * 快捷回复列表适配器
 *
 */
public class FastReplyAdapter extends BaseRecyclerAdapter<FastReplyBean.RpbdBean> {
  private Context context;

  public FastReplyAdapter(Context context) {
    this.context = context;
  }

  @Override public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View viewItem =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.fast_reply_view_item, parent, false);
    return new FastReplyAdapter.ItemHolder(viewItem);
  }

  @Override public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, FastReplyBean.RpbdBean data) {
    // Holders of any other type are left untouched, so only rows built by onCreateItemViewHolder
    // are filled.
    if (holder instanceof FastReplyAdapter.ItemHolder) {
      FastReplyAdapter.ItemHolder item = (FastReplyAdapter.ItemHolder) holder;
      item.tvItem.setText(data.getContent());
      // With 5 entries only position 4 hides its divider; other positions do not set the divider's
      // visibility here.
      if (position == getData().size() - 1) {
        item.viewLine.setVisibility(View.GONE);
      }
    }
  }

  class ItemHolder extends BaseViewHolder {
    @BindView(R.id.tv_item) TextView tvItem;
    @BindView(R.id.view_line) View viewLine;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
