/*
 * Keeps its own list of exchange records, which setData replaces and addData extends. Each row
 * shows the goods icon, name, coin count with the 金币 suffix and exchange time. A tap opens the
 * buy-finished screen for that record's exchange id.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldExchangeRecordBean;
import com.garsalix.common.util.ViewUtility;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币兑换记录列表; a tap opens the exchanged goods' pick-up code.
 */
public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.RecordViewHolder> {

    /**
     * The adapter owns this list: incoming lists are copied in with addAll and never held, so
     * callers may reuse their own list.
     */
    private List<GoldExchangeRecordBean.ValueBean.ListBean> items = new ArrayList<>();
    private Context context;

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoldExchangeRecordBean.ValueBean.ListBean> items) {
        // Because it clears and then calls addData, setData(null) leaves the list empty and still
        // redraws.
        this.items.clear();
        addData(items);
    }

    public void addData(List<GoldExchangeRecordBean.ValueBean.ListBean> items) {
        if (null != items) {
            this.items.addAll(items);
        }
        // Redraws even when the added list is null, and always redraws every row rather than only
        // the new range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        final GoldExchangeRecordBean.ValueBean.ListBean bean = items.get(position);
        ImageLoader.with(context).load(bean.getItemIconLink()).into(holder.goodsIcon);
        holder.goodsName.setText(bean.getGoodsItemName());
        // For example, a coin count of 50 shows as 50金币.
        holder.coinNum.setText(bean.getCoinNum() + "金币");
        holder.exchangeTime.setText(bean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean comes from this bind, so a recycled row opens the record it was most
                // recently bound to.
                ViewUtility.skipToGoldGoodsBuyFinishActivity(context, bean.getGoodsExchangeId(), false);
            }
        });
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView goodsIcon;
        private TextView goodsName;
        private TextView coinNum;
        private TextView exchangeTime;

        public RecordViewHolder(View view) {
            super(view);
            goodsIcon = view.findViewById(R.id.sdv_goods_icon);
            goodsName = view.findViewById(R.id.tv_goods_name);
            coinNum = view.findViewById(R.id.tv_coin_num);
            exchangeTime = view.findViewById(R.id.tv_exchange_time);
        }
    }
}
