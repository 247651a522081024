/*
 * Shows each common emotion item as one image in a grid cell inflated from item_common_emotion,
 * loading the item's iconLink with Glide. Each holder finds its ImageView once when its row is
 * inflated, so binding only swaps the image source.
 */
package com.garsalix.threescreen.widget.emoji;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lexuecloud.R;
import com.garsalix.bean.emoji.EmotionResponse;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class CommonEmotionAdapter extends BaseRecyclerAdapter<EmotionResponse.Goods> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int commonEmotion) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_emotion, parent, false);

        return new CommonEmotionHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, EmotionResponse.Goods data) {
        // The cast assumes every item row came from onCreateItemViewHolder, which always returns a
        // CommonEmotionHolder.
        CommonEmotionHolder viewHolder = (CommonEmotionHolder) holder;

        String imgUrl = data.iconLink;

        Glide.with(holder.itemView.getContext()).load(imgUrl).into(viewHolder.image);
    }

    private static class CommonEmotionHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        private CommonEmotionHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
