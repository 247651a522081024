/*
 * Lists campus areas as rows from one layout, each showing the area name. Each item's selected
 * flag decides both whether the row's line marker is visible and the row's background color.
 * Holder fields are bound by Butter Knife when a row is created.
 */
package com.garsalix.selectclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.selectclass.SecondLevelCondition;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class AreaAdapter extends BaseRecyclerAdapter<SecondLevelCondition.ValueBean.CampusNamesBean> {

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_group, parent,
        false);
    return new ItemHolder(v);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, SecondLevelCondition.ValueBean.CampusNamesBean item) {
    if (holder instanceof ItemHolder) {
      ItemHolder itemHolder = (ItemHolder) holder;
      itemHolder.mGradeGroup.setText(item.areaName);
      // GONE rather than INVISIBLE, so unselected rows give up the marker's space.
      itemHolder.mLine.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
      // Selected rows get the cl_ffffff color and others get color_F7F7F7, read through the
      // application context's resources.
      itemHolder.mGradeGroup.setBackgroundColor(TrainApplication.getAppContext().getResources().getColor(
          item.isSelected ? R.color.cl_ffffff : R.color.color_F7F7F7));
    }
  }

  class ItemHolder extends BaseRecyclerAdapter<SecondLevelCondition.ValueBean.CampusNamesBean>.BaseViewHolder {

    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.grade_group)
    TextView mGradeGroup;

    public ItemHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
