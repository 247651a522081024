/*
 * Weekday filter list on BaseRecyclerAdapter: each row inflates view_filter_text, shows weekName,
 * and marks a selection by showing the icon and setting the label's selected state.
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
import com.garsalix.bean.selectclass.ScreenMapBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * @业务逻辑描述: 星期
 */
public class WeekAdapter extends BaseRecyclerAdapter<ScreenMapBean.WeekNamesBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, ScreenMapBean.WeekNamesBean mData) {
        // Only this adapter's ItemHolder is filled; other holder types are skipped before the
        // cast.
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;
            itemHolder.mFilterText.setText(mData.weekName);
            // An unselected row hides the icon with GONE, taking it out of the layout.
            itemHolder.mSelectionIcon.setVisibility(mData.isSelected ? View.VISIBLE : View.GONE);
            itemHolder.mFilterText.setSelected(mData.isSelected);
        }
    }

    class ItemHolder extends BaseViewHolder {

        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        public ItemHolder(View mView) {
            super(mView);
            // ButterKnife fills the @BindView fields through WeekAdapter$ItemHolder_ViewBinding.
            ButterKnife.bind(this, mView);
        }
    }
}
