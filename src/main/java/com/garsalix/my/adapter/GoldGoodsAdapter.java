/*
 * Shows a list of physical goods, each with a rounded image, a name and a price, and reports row
 * taps to an optional listener. setGoodsList keeps the caller's list and refreshes.
 * onCreateViewHolder records the parent view, whose context bindData later uses for the image
 * load. Both bind overloads do the same full bind.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.common.util.ViewUtils;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 利学币兑换实物商品列表适配器
 */
public class GoldGoodsAdapter extends RecyclerView.Adapter<GoldGoodsAdapter.GoldGoodsViewHolder> {

    private Context context;
    /**
     * 实物商品列表
     */
    private List<GoldGoodsBean.ValueBean.PhysicalGoodsBean> goodsList = new ArrayList<>();
    /**
     * 当前父类ViewGroup
     */
    private ViewGroup parentView;
    private GoldGoodsAdapter.OnItemClickListener itemClickListener;

    public GoldGoodsAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return goodsList != null ? goodsList.size() : 0;
    }

    /**
     * 设置数据
     *
     * @param physicalGoods
     */
    public void setGoodsList(List<GoldGoodsBean.ValueBean.PhysicalGoodsBean> physicalGoods) {
        // A null list is ignored, and the current items stay without a refresh. Otherwise the
        // caller's list is stored by reference, not copied, so outside changes show after the next
        // refresh.
        if (physicalGoods != null) {
            goodsList = physicalGoods;
            notifyDataSetChanged();
        }
    }

    @Override
    public GoldGoodsAdapter.GoldGoodsViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        // Read by bindData for the image loader's context. Every holder is created here before it
        // is bound, so the field is set before first use.
        this.parentView = parent;
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_gold_goods, parent,
                                                             false);
        return new GoldGoodsAdapter.GoldGoodsViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(GoldGoodsAdapter.GoldGoodsViewHolder holder,
                                 int position) {
        final GoldGoodsBean.ValueBean.PhysicalGoodsBean physicalGoodsBean = goodsList.get(position);
        if (physicalGoodsBean != null) {
            holder.bindData(physicalGoodsBean, position);
        }
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row just like the plain
     * overload.
     */
    @Override
    public void onBindViewHolder(GoldGoodsAdapter.GoldGoodsViewHolder holder, int position,
                                 List<Object> payloads) {
        final GoldGoodsBean.ValueBean.PhysicalGoodsBean physicalGoodsBean = goodsList.get(position);
        if (physicalGoodsBean != null) {
            holder.bindData(physicalGoodsBean, position);
        }
    }

    class GoldGoodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * 利学币兑换实物商品列表根布局
         */
        private LinearLayout rootLayout;
        /**
         * 利学币兑换实物商品图标
         */
        private SimpleDraweeView iconView;
        /**
         * 利学币兑换实物商品名称
         */
        private TextView nameView;
        /**
         * 需要利学币数量
         */
        private TextView priceView;

        public GoldGoodsViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            rootLayout = itemView.findViewById(R.id.llRoot);
            iconView = itemView.findViewById(R.id.sdv_emoji);
            nameView = itemView.findViewById(R.id.tv_gold_goods_name);
            priceView = itemView.findViewById(R.id.tv_salt_gold);
        }

        private void bindData(final GoldGoodsBean.ValueBean.PhysicalGoodsBean physicalGoodsBean,
                              final int position) {

            //加载默认图遮罩层
            ImageLoader loader = ImageLoader.with(parentView.getContext()).placeholder(
                    R.color.cl_f8f8f8, false).scaleType(1).load(physicalGoodsBean.itemIconLink);
            // All four corner radii come from the x10 dimension, cut from float to whole pixels.
            Resources resources = iconView.getResources();
            int margin = (int) resources.getDimension(R.dimen.x10);
            loader.corners(margin, margin, margin, margin, resources.getColor(R.color.transparent));
            // The request is fully configured before into starts loading the image into the icon.
            loader.into(iconView);

            // Joining with an empty string turns the field into text whatever its type, and a null
            // field shows as the word null.
            ViewUtils.setText(nameView, "" + physicalGoodsBean.goodsItemName);
            ViewUtils.setText(priceView, "" + physicalGoodsBean.goodsItemPrice);

            // A new listener is set on every bind, replacing the one from the row's earlier item.
            // It captures this item and the position it was bound at.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(physicalGoodsBean, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the tapped item itself along with its position at bind time.
     */
    public interface OnItemClickListener {

        void onItemClick(GoldGoodsBean.ValueBean.PhysicalGoodsBean physicalGoodsBean, int position);
    }
}
