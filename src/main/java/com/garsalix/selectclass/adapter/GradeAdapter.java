/*
 * Lists grades as selectable tags, one row per SectionListBean, reusing the filter-text layout
 * with its label and selection icon. Holders bind their views once when created. Each bind writes
 * the grade name and lets the selected flag drive both the icon and the text's selected state.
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
import com.garsalix.bean.selectclass.SectionListBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * @业务逻辑描述:  年级
 */
public class GradeAdapter extends BaseRecyclerAdapter<SectionListBean> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, SectionListBean mData) {
        // Any other holder type is skipped.
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;

            itemHolder.mFilterText.setText(mData.gradeName);
            // Both branches matter: row views are reused, so the icon must be reset when an
            // unselected grade lands in a previously selected row.
            itemHolder.mSelectionIcon.setVisibility(mData.isSelected?View.VISIBLE:View.GONE);
            itemHolder.mFilterText.setSelected(mData.isSelected);

        }
    }



    class ItemHolder extends BaseRecyclerAdapter<SectionListBean>.BaseViewHolder{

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
