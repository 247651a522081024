/*
 * Shows FilterBean entries as selectable tags in a RecyclerView, and each row holds a label and a
 * selection icon. A holder inflates the filter-text layout and binds its views once. Binding then
 * picks the label from the bean's names and mirrors its selected flag on both the icon and the
 * text.
 */
package com.garsalix.selectclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.selectclass.FilterBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * @业务逻辑描述:筛选标签适配器
 */
public class FilterTextAdapter extends BaseRecyclerAdapter<FilterBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, FilterBean mData) {
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;

            // The key name wins unless it is null or empty; for keyName "" and typeName "Math" the
            // row reads "Math".
            itemHolder.mFilterText.setText(TextUtils.isEmpty(mData.getKeyName()) ? mData.getTypeName() : mData.getKeyName());
            // GONE rather than INVISIBLE, so an unselected tag keeps no room for the icon.
            itemHolder.mSelectionIcon.setVisibility(mData.isSelected()?View.VISIBLE:View.GONE);
            itemHolder.mFilterText.setSelected(mData.isSelected());

        }
    }



    class ItemHolder extends BaseRecyclerAdapter<FilterBean>.BaseViewHolder{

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
