/*
 * Shows each paid emotion item as an image with its name in a cell inflated from item_pay_emotion.
 * Binding loads the item's pcIconLink with Glide, not the iconLink the common adapter uses, and
 * sets goodsName through ViewUtils.
 */
package com.garsalix.threescreen.widget.emoji;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lexuecloud.R;
import com.garsalix.bean.emoji.EmotionResponse;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.ViewUtils;

public class PayEmotionAdapter extends BaseRecyclerAdapter<EmotionResponse.Goods> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int payEmotion) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_emotion, parent, false);

        return new PayEmotionHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, EmotionResponse.Goods data) {
        // Holders of any other type are left unbound, so the casts below cannot fail.
        if (holder instanceof PayEmotionHolder) {
            String imgUrl = data.pcIconLink;
            Glide.with(holder.itemView.getContext()).load(imgUrl)
                    .into(((PayEmotionHolder) holder).image);
            ViewUtils.setText(((PayEmotionHolder) holder).nameText, data.goodsName);
        }
    }

    /**
     * Finds the image and name views once per inflated row, so rebinding only changes their
     * content.
     */
    private static class PayEmotionHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView nameText;


        private PayEmotionHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            nameText = itemView.findViewById(R.id.textView);
        }
    }
}
