/*
 * Shows campus entries as rows, each with the campus name and a check icon that appears only when
 * the entry's isSelected flag is true. Each holder looks up its views once when it is created, and
 * every later bind copies the item's name and selection flag onto those views.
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
 * AdjustSelectCampusAdapter
 * 校区选择框
 *
 */

public class AdjustSelectCampusAdapter extends BaseRecyclerAdapter<AdjustSelectorListResult.CampusListBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_text, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, AdjustSelectorListResult.CampusListBean item) {
        // Holders of any other type are skipped. GONE makes the icon take no space on unselected
        // rows, and setSelected puts the text view into its selected drawable state, so any
        // selected-state colours apply.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).mFilterText.setText(item.campusName);
            ((ItemHolder) holder).mSelectionIcon.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            ((ItemHolder) holder).mFilterText.setSelected(item.isSelected);
        }
    }

    class ItemHolder extends BaseViewHolder {
        /**
         * These fields are package-private so the binding class in the same package can assign
         * them directly.
         */
        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, so onBindItemViewHolder only sets values and never looks
            // views up.
            ButterKnife.bind(this, itemView);

        }
    }


}
