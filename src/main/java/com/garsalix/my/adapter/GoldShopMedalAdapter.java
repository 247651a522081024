/*
 * Shows medals for sale in a RecyclerView. Each row loads the medal icon, tints its background
 * from a color string, shows the price and sets a button whose text, background and padding follow
 * the medal's goodsHeld and isUsed flags. The adapter keeps one list of medal beans: setMedals
 * replaces it, selectMedal changes it in place, and every bind reads from it. Taps on the exchange
 * button go through a ClickUtils.SingleClickListener to the OnMedalClickListener, with the medal
 * and its adapter position. A partial rebind with the exchange payload sets goodsHeld to 0 and
 * redraws only the button.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.my.widget.RoundImageView;
import com.garsalix.colors.ResourceUtils;

import image.loader.core.ImageLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GoldShopMedalAdapter extends RecyclerView.Adapter<GoldShopMedalAdapter.GoldShopMedalViewHolder> {

    /**
     * Starts empty rather than null. setMedals stores the caller's list object itself, so
     * selectMedal writes into the caller's beans.
     */
    private List<GoldGoodsBean.ValueBean.MedalInfoBean> medals = new ArrayList<>();

    private Context context;
    /**
     * The click handler calls this without a null check, so it must be set before the exchange
     * button can be tapped.
     */
    private OnMedalClickListener listener;

    public GoldShopMedalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return null != medals ? medals.size() : 0;
    }

    /**
     * A null list is ignored and the previous rows stay shown; otherwise every row is redrawn.
     */
    public void setMedals(List<GoldGoodsBean.ValueBean.MedalInfoBean> medals) {
        if (null == medals) {
            return;
        }
        this.medals = medals;
        notifyDataSetChanged();
    }

    /**
     * Makes the medal at index selected the only one with isUsed 1 and sets all others to 0; with
     * three medals and selected 1, the flags become 0, 1, 0. An index below 0 or at or past the
     * size leaves every flag unchanged, but the list is still redrawn.
     */
    public void selectMedal(int selected) {

        int count = medals.size();

        if (selected >= 0 && selected < count) {

            for (int index = 0; index < count; index++) {
                GoldGoodsBean.ValueBean.MedalInfoBean medal = medals.get(index);
                if (selected == index) {
                    medal.setIsUsed(1);
                } else {
                    medal.setIsUsed(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public GoldShopMedalViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medal_emoji, parent, false);
        return new GoldShopMedalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoldShopMedalViewHolder holder, int position) {

        GoldGoodsBean.ValueBean.MedalInfoBean bean = medals.get(position);

        if (bean != null) {
            holder.bindMedal(bean);
        }
    }

    /**
     * With no payloads this falls back to the full bind. Otherwise only the first payload is
     * checked, by its toString, against EXCHANGE_PAYLOAD, and any other payload leaves the row
     * untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull GoldShopMedalViewHolder holder, int position, @NonNull List<Object> payloads) {
        GoldGoodsBean.ValueBean.MedalInfoBean bean = medals.get(position);

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (PayLoadType.EXCHANGE_PAYLOAD.equals(payloads.get(0).toString())) {
                if (null != bean) {
                    // goodsHeld 0 sends updateExchangeButton into its first branch, where isUsed
                    // picks between the two labels there.
                    bean.setGoodsHeld(0);
                    holder.updateExchangeButton(bean);
                }
            }
        }
    }

    private void updateItemSpacing(GoldShopMedalViewHolder holder, int position) {
        int count = medals.size();
        if (count < 4) {
            //3个以下,设置负margin
            applyNegativeMargin(holder);

        } else if (count > 3 && count < 7) {
            //3-7个,底部负margin
            if (position > 2) {
                applyNegativeMargin(holder);
            }
        } else {
            //7个以上,底部负margin
            if (count > 6) {
                if (position > 5) {
                    applyNegativeMargin(holder);
                }
            }
        }
    }

    private void applyNegativeMargin(GoldShopMedalViewHolder holder) {

        //设置负布局距离
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = -DisplayUtils.dpToPx(context, 10);
    }

    public void setOnMedalClickListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner, non-static holder, so its click listener can read the adapter's medals and listener.
     */
    class GoldShopMedalViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView medalIcon;
        private TextView exchangeButton;
        private SimpleDraweeView emojiIcon;
        private TextView priceText;
        private ConstraintLayout medalLayout;

        private RoundImageView backgroundImage;

        public GoldShopMedalViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            // Both views share one listener, but only a tap on exchangeButton reaches
            // OnMedalClickListener.
            medalIcon.setOnClickListener(clickListener);
            exchangeButton.setOnClickListener(clickListener);
        }

        private ClickUtils.SingleClickListener clickListener = new ClickUtils.SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // getAdapterPosition returns -1 while the item is being removed or after a full
                // data reset, and the range check filters that out.
                int position = getAdapterPosition();

                if (position >= 0 && position < medals.size()) {

                    GoldGoodsBean.ValueBean.MedalInfoBean medal = medals.get(position);

                    if (v == exchangeButton) {
                        listener.onMedalClick(medal, position);
                    }
                }
            }
        };

        /**
         * The layout also holds an emoji view; here the medal container is shown and the emoji
         * view hidden once, when the holder is created.
         */
        private void initViews(View itemView) {
            medalIcon = itemView.findViewById(R.id.sdv_medal);
            exchangeButton = itemView.findViewById(R.id.tv_exchange);
            priceText = itemView.findViewById(R.id.tv_salt_gold);
            backgroundImage = itemView.findViewById(R.id.iv_background_medal);

            medalLayout = itemView.findViewById(R.id.cl_medal);
            emojiIcon = itemView.findViewById(R.id.sdv_emoji);

            medalLayout.setVisibility(View.VISIBLE);
            emojiIcon.setVisibility(View.GONE);
        }

        private void bindMedal(GoldGoodsBean.ValueBean.MedalInfoBean bean) {

            ImageLoader.with(context).load(bean.getItemIconLink()).roundCorner(6).into(medalIcon);

            //设置背景色
            String color = bean.getBackgroundColor();
            // An empty or null color keeps whatever background the recycled view last had. A
            // non-empty string that Color.parseColor cannot read throws IllegalArgumentException.
            if (!TextUtils.isEmpty(color)) {
                backgroundImage.setBackgroundColor(Color.parseColor(color));
            }

            ViewUtils.setText(priceText, bean.getGoodsItemPrice());

            updateExchangeButton(bean);
        }

        /**
         * goodsHeld 0 with isUsed 1 gives the first label with x28 padding. goodsHeld 0 with any
         * other isUsed gives the second label with x16 padding. Any other goodsHeld gives the
         * third label with x26 padding. Text, background and horizontal padding are all reset on
         * every call, so a recycled holder never keeps another row's look.
         */
        private void updateExchangeButton(GoldGoodsBean.ValueBean.MedalInfoBean bean) {
            if (bean.getGoodsHeld() == 0) {
                //已经兑换了当前的徽章
                if (1 == bean.getIsUsed()) {
                    exchangeButton.setText("使用中");
                    exchangeButton.setBackgroundResource(R.drawable.bg_shape_80ffbe42_solid_corner_24);
                    exchangeButton.setPadding((int) ResourceUtils.getDimension(R.dimen.x28), 0, (int) ResourceUtils.getDimension(R.dimen.x28), 0);
                } else {
                    exchangeButton.setText("立即使用");
                    exchangeButton.setBackgroundResource(R.drawable.btn_ff3b30_use_selector);
                    exchangeButton.setPadding((int) ResourceUtils.getDimension(R.dimen.x16), 0, (int) ResourceUtils.getDimension(R.dimen.x16), 0);

                }
            } else {
                exchangeButton.setText("兑换");
                exchangeButton.setBackgroundResource(R.drawable.bg_shape_ff3b30_solid_corner_24);
                exchangeButton.setPadding((int) ResourceUtils.getDimension(R.dimen.x26), 0, (int) ResourceUtils.getDimension(R.dimen.x26), 0);
            }

        }
    }

    /**
     * The position is read at tap time, so it can differ from the position at bind time if the
     * list changed.
     */
    public interface OnMedalClickListener {
        void onMedalClick(GoldGoodsBean.ValueBean.MedalInfoBean bean, int position);
    }

    /**
     * CLASS retention keeps this out of runtime reflection; the type only holds the string that
     * the partial bind compares the first payload against.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PayLoadType{
        String EXCHANGE_PAYLOAD="exChange_payLoad";
    }
}
