/*
 * Renders subject filter options, each a SubjectValueBean, as rows with the subject name and a
 * selection icon. onCreateItemViewHolder inflates the filter row into an ItemHolder, and
 * onBindItemViewHolder copies the bean's name and isSelected flag onto it. The selected state
 * lives in the bean, so a change to it shows only when the row is bound again.
 */
package com.garsalix.studycenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.ListMySubmitClassCondtionBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * <p/>
 * 描述：科目筛选项Adapter
 * </p>
 */
public class ContinueBuySelectSubjectAdapter extends BaseRecyclerAdapter<ListMySubmitClassCondtionBean.SubjectValueBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ListMySubmitClassCondtionBean.SubjectValueBean valueModel) {
        // Holders of any other type are left untouched.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.mFilterText.setText(valueModel.subjectName);
            // The same flag sets both the icon's visibility and the text's selected state, so the
            // two stay in step on recycled rows.
            itemHolder.mSelectionIcon.setVisibility(valueModel.isSelected ? View.VISIBLE : View.GONE);
            itemHolder.mFilterText.setSelected(valueModel.isSelected);
        }
    }

    class ItemHolder extends BaseViewHolder {
        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
