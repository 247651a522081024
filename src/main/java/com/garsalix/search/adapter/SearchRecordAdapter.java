/*
 * Shows saved search records as rows inflated from one layout, each showing the record's text and
 * a clear icon. Tapping the clear icon reports the view, the row's position and the record to the
 * adapter's item click listener, if one is set. The holder's fields are filled by Butter Knife
 * when a row is created.
 */
package com.garsalix.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.database.greendao.bean.SearchRecord;

/**
 * 搜索记录页面RecyclerView的Adapter
 */
public class SearchRecordAdapter extends BaseRecyclerAdapter<SearchRecord> {

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_record, parent, false);
    return new ItemHolder(v);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final SearchRecord item) {
    if (holder instanceof ItemHolder) {
      final ItemHolder itemHolder = (ItemHolder) holder;
      itemHolder.mSearchText.setText(item.getSearchText());
      // The listener is replaced on each bind, so a tap carries the position and record from this
      // bind.
      itemHolder.mClear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position, item);
          }
        }
      });
    }
  }

  class ItemHolder extends BaseRecyclerAdapter<SearchRecord>.BaseViewHolder {

    @BindView(R.id.search_text)
    TextView mSearchText;

    @BindView(R.id.clear)
    ImageView mClear;

    public ItemHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
