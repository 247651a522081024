/*
 * Lists level-name filter tags in a RecyclerView, one row per LevelNamesBean, and each row shows
 * the name and a selection icon. Creating a holder inflates the shared filter-text layout and
 * binds its views once. Each bind then writes the bean's name and selected flag onto those views.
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
 * @业务逻辑描述:筛选标签适配器
 */
public class ClassTypeAdapter extends BaseRecyclerAdapter<ScreenMapBean.LevelNamesBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent's layout params apply while the RecyclerView
        // itself adds the row.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, ScreenMapBean.LevelNamesBean mData) {
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;

            itemHolder.mFilterText.setText(mData.levelName);
            // Set in both cases because rows are recycled: a row reused from a selected item would
            // otherwise keep its icon.
            itemHolder.mSelectionIcon.setVisibility(mData.isSelected?View.VISIBLE:View.GONE);
            itemHolder.mFilterText.setSelected(mData.isSelected);

        }
    }



    class ItemHolder extends BaseRecyclerAdapter<ScreenMapBean.LevelNamesBean>.BaseViewHolder{

        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        public ItemHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }
    }

}
