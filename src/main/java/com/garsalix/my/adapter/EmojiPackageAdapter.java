/*
 * Shows the icon of each entry in the goods list. setData takes the given list and redraws, and
 * each bind loads that item's icon link into the row's drawee view through ImageLoader.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsBean;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包详情中的表情列表
 */
public class EmojiPackageAdapter extends RecyclerView.Adapter<EmojiPackageAdapter.EmojiViewHolder> {

    private List<GoldGoodsBean.ValueBean.EmoticonInfoBean.GoodsListBeanX> items = new ArrayList<>();
    private Context context;

    public EmojiPackageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoldGoodsBean.ValueBean.EmoticonInfoBean.GoodsListBeanX> items) {
        // A null list is ignored and the current items stay. A non-null list is held as given, not
        // copied, so later changes to it appear after the next redraw.
        if (null != items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context from the constructor rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoji_package, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        ImageLoader.with(context).load(items.get(position).getIconLink()).into(holder.emojiIcon);
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView emojiIcon;

        public EmojiViewHolder(View view) {
            super(view);
            emojiIcon = view.findViewById(R.id.sdv_emoji);
        }
    }
}
