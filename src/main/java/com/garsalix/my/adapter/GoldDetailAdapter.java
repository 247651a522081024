/*
 * Adapter for a list of gold coin records, each row showing the source name, the creation time and
 * the coin count with a plus sign. setItems replaces the whole list, addItems appends a page, and
 * each row's view holder binds its text views through ButterKnife.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.GoldDetailListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币明细列表适配器
 */
public class GoldDetailAdapter extends RecyclerView.Adapter<GoldDetailAdapter.ItemHolder> {

    private List<GoldDetailListBean> items = new ArrayList<>();
    private Context context;

    public GoldDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置加载更多数据
     */
    public void addItems(List<GoldDetailListBean> items) {
        if (items != null) {
            // The old count is the index of the first new row: 20 existing records plus 10 new
            // ones notify inserts at positions 20 to 29.
            int startPosition = getItemCount();
            this.items.addAll(items);
            notifyItemRangeInserted(startPosition, items.size());
        }
    }
    public void setItems(List<GoldDetailListBean> items) {
        if (items != null) {
            // Keeps the caller's list itself, so later addItems calls append into that same list.
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gold_detail, parent, false);
        ItemHolder holder = new ItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final GoldDetailListBean bean = items.get(position);
        if (bean != null) {
            // Only the last row gets a bottom margin equal to its top margin; other rows reset it
            // to 0 because a recycled holder keeps whatever margin an earlier binding gave it.
            if (position == items.size() - 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.bottomMargin =params.topMargin;
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.bottomMargin =0;
            }


            holder.mGoldSource.setText(bean.getEarnTypeName());
            holder.mDate.setText(bean.getCreateTime());
            // The plus sign is prefixed in every case, so the text reads as a gain whatever
            // getCoinNum returns.
            holder.mAddCount.setText("+" + bean.getCoinNum());
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gold_source)
        TextView mGoldSource;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.add_count)
        TextView mAddCount;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
