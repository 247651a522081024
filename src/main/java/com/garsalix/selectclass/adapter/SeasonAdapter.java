/*
 * Lists season choices as selectable tags, one row per SeasonNamesBean, in the shared filter-text
 * layout with a label and a selection icon. A holder binds its views once on creation. Each bind
 * writes the season name and shows the selected flag on both views.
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
import com.garsalix.bean.selectclass.SecondLevelCondition;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * @业务逻辑描述: 季度
 */
public class SeasonAdapter extends BaseRecyclerAdapter<SecondLevelCondition.ValueBean.SeasonNamesBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, SecondLevelCondition.ValueBean.SeasonNamesBean mData) {
        // Holders of another type are left untouched.
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;
            itemHolder.mFilterText.setText(mData.seasonName);
            // Reset on each bind, not only when selected, because rows are recycled between items.
            itemHolder.mSelectionIcon.setVisibility(mData.isSelected?View.VISIBLE:View.GONE);
            itemHolder.mFilterText.setSelected(mData.isSelected);
        }
    }

    class ItemHolder extends BaseRecyclerAdapter<SecondLevelCondition.ValueBean.SeasonNamesBean>.BaseViewHolder{

        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        /**
         * Runs after super so the annotated fields are filled before the first bind reads them;
         * without this call they stay null.
         */
        public ItemHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }
    }
}
