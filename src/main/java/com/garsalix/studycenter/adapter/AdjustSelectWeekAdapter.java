/*
 * Shows week entries as rows, each with the week name and a check icon that is visible only for
 * entries whose isSelected flag is true. Each holder binds its views once when it is created, and
 * each bind then copies the item's name and selection flag onto those views.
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
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * AdjustSelectWeekAdapter
 * 周次选择框
 *
 */

public class AdjustSelectWeekAdapter extends BaseRecyclerAdapter<AdjustSelectorListResult.WeekCodeListBean> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, AdjustSelectorListResult.WeekCodeListBean item) {
        // Only ItemHolder instances are filled. GONE hides the icon without leaving a gap, and
        // setSelected gives the text view its selected drawable state, so selected rows can be
        // styled differently.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).mFilterText.setText(item.weekName);
            ((ItemHolder) holder).mSelectionIcon.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            ((ItemHolder) holder).mFilterText.setSelected(item.isSelected);
        }
    }

    class ItemHolder extends BaseViewHolder {
        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            // This assigns the @BindView fields from itemView, so they are set before any bind
            // reads them.
            ButterKnife.bind(this, itemView);

        }
    }
}
