/*
 * Lists campus names as filter rows from one layout, each showing the name with a selection icon.
 * An item's selected flag both shows or hides the icon and sets the text view's selected state.
 * Holder fields are bound by Butter Knife when a row is created.
 */
package com.garsalix.selectclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.selectclass.CampusNameBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class CampusAdapter extends BaseRecyclerAdapter<CampusNameBean> {

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent,
        false);
    return new ItemHolder(v);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CampusNameBean item) {
    if (holder instanceof ItemHolder) {
      ItemHolder itemHolder = (ItemHolder) holder;
      itemHolder.mFilterText.setText(item.campusName);
      // GONE removes the icon from the layout for unselected rows instead of leaving blank space.
      itemHolder.mSelectionIcon.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
      itemHolder.mFilterText.setSelected(item.isSelected);
    }
  }

  class ItemHolder extends BaseRecyclerAdapter<CampusNameBean>.BaseViewHolder {

    @BindView(R.id.selection_icon)
    ImageView mSelectionIcon;

    @BindView(R.id.filter_text)
    TextView mFilterText;

    public ItemHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
