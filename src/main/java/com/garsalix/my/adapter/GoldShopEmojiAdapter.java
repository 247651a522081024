/*
 * Adapter for the gold shop's emoticon grid, where each cell shows an icon, a gold price and an
 * exchange button. A full bind loads the icon and price and sets the button from goodsHeld. A
 * partial bind carrying PayLoadType.EXCHANGE_PAYLOAD marks the item as exchanged on the client and
 * redraws only the button. Each holder has one single-click listener that looks up the current
 * item and forwards it to the EmojiClickListener, so that listener must be set before any tap.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.ViewUtils;

import image.loader.core.ImageLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 金币商城表情列表适配器
 */

public class GoldShopEmojiAdapter extends RecyclerView.Adapter<GoldShopEmojiAdapter.EmojiViewHolder> {

    private List<GoldGoodsBean.ValueBean.EmoticonInfoBean> items = new ArrayList<>();
    private Context context;
    private EmojiClickListener listener;

    public GoldShopEmojiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    public void setItems(List<GoldGoodsBean.ValueBean.EmoticonInfoBean> items) {
        // A null list is ignored and the current items stay; a non-null list is kept as is rather
        // than copied.
        if (null != items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medal_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        GoldGoodsBean.ValueBean.EmoticonInfoBean bean = items.get(position);
        if (null != bean) {
            holder.bindData(bean);
        }
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position, List<Object> payloads) {
        GoldGoodsBean.ValueBean.EmoticonInfoBean bean = items.get(position);
        // An empty payload list means a full rebind; a non-empty one whose first entry's string is
        // not the exchange tag changes nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (PayLoadType.EXCHANGE_PAYLOAD.equals(payloads.get(0).toString())) {
                if (null != bean) {
                    // 兑换后直接在客户端标记为已兑换
                    bean.setGoodsHeld(0);
                    // Only the button is redrawn and the icon is not reloaded; with goodsHeld now
                    // 0, the button shows the exchanged state.
                    holder.updateExchangeState(bean);
                }
            }
        }
    }

    public void setListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView emojiIcon;
        private TextView exchangeTV;
        private TextView saltGoldTV;
        private ConstraintLayout medalLayout;

        public EmojiViewHolder(View view) {
            super(view);
            initViews(view);
            // The clickListener field is initialized before this constructor body runs, so it is
            // non-null here; the one listener serves both views and tells them apart by identity.
            emojiIcon.setOnClickListener(clickListener);
            exchangeTV.setOnClickListener(clickListener);
        }

        private void initViews(View view) {
            emojiIcon = view.findViewById(R.id.sdv_emoji);
            exchangeTV = view.findViewById(R.id.tv_exchange);
            saltGoldTV = view.findViewById(R.id.tv_salt_gold);
            medalLayout = view.findViewById(R.id.cl_medal);

            // The inflated item layout also holds a medal section, which this adapter hides so
            // that only the emoji icon shows.
            emojiIcon.setVisibility(View.VISIBLE);
            medalLayout.setVisibility(View.GONE);
        }

        private void bindData(GoldGoodsBean.ValueBean.EmoticonInfoBean bean) {
            ImageLoader.with(context).load(bean.getItemIconLink()).roundCorner(6).into(emojiIcon);
            ViewUtils.setText(saltGoldTV, bean.getGoodsItemPrice());
            updateExchangeState(bean);
        }

        /**
         * 根据 goodsHeld 设置兑换按钮状态
         * getGoodsHeld 1 表示 "可兑换"状态
         * 其他值表示 "已兑换"状态
         */
        private void updateExchangeState(GoldGoodsBean.ValueBean.EmoticonInfoBean bean) {
            // Each branch sets text, background and horizontal padding together, x26 when
            // exchangeable and x28 when exchanged, so a recycled holder never keeps the other
            // state's look.
            if (1 == bean.getGoodsHeld()) {
                exchangeTV.setText("兑换");
                exchangeTV.setBackgroundResource(R.drawable.bg_shape_ff3b30_solid_corner_24);
                exchangeTV.setPadding((int) ResourceUtils.getDimension(R.dimen.x26), 0,
                        (int) ResourceUtils.getDimension(R.dimen.x26), 0);

            } else {
                exchangeTV.setText("已兑换");
                exchangeTV.setBackgroundResource(R.drawable.bg_shape_80ffbe42_solid_corner_24);
                exchangeTV.setPadding((int) ResourceUtils.getDimension(R.dimen.x28), 0,
                        (int) ResourceUtils.getDimension(R.dimen.x28), 0);
            }
        }

        private ClickUtils.SingleClickListener clickListener = new ClickUtils.SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                int _position = getAdapterPosition();
                // getAdapterPosition returns -1 while the holder has no current position, and the
                // list may have shrunk since binding, so out-of-range taps are dropped.
                if (_position >= 0 && _position < items.size()) {
                    GoldGoodsBean.ValueBean.EmoticonInfoBean itemBean = items.get(_position);
                    if (view == emojiIcon) {
                        // 图片详情点击
                        if (ClickUtils.preventRepeatedClick(emojiIcon.getId())) {
                            // Opens the item only when ClickUtils.preventRepeatedClick allows it
                            // for the icon's id, on top of the listener's own single-click
                            // filtering.
                            listener.onItemClick(itemBean);
                        }
                    } else if (view == exchangeTV) {
                        // The exchange tap skips that check and passes the position, which lets
                        // the caller target this row with a partial update.
                        listener.onExchangeClick(itemBean, _position);
                    }
                }
            }
        };
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface PayLoadType {
        /**
         * Compared with the string form of the first payload, so the caller must pass this exact
         * string or an object whose toString equals it.
         */
        String EXCHANGE_PAYLOAD = "exChange_payLoad";
    }

    public interface EmojiClickListener {
        void onItemClick(GoldGoodsBean.ValueBean.EmoticonInfoBean bean);

        void onExchangeClick(GoldGoodsBean.ValueBean.EmoticonInfoBean bean, int position);
    }

}
