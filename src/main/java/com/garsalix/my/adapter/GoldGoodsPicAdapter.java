/*
 * Shows the goods detail pictures. setData keeps the given PicBean list and redraws, and each bind
 * loads that item's iconLink into the row's drawee view through ImageLoader.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.GoldGoodsDetailBean;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币商品详情图片列表
 */
public class GoldGoodsPicAdapter extends RecyclerView.Adapter<GoldGoodsPicAdapter.PicViewHolder> {

    private List<GoldGoodsDetailBean.PicBean> items = new ArrayList<>();
    private Context context;

    public GoldGoodsPicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoldGoodsDetailBean.PicBean> items) {
        // A null list is ignored, leaving the previous pictures. A non-null list is held as given
        // rather than copied.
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
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the constructor's context and left unattached, so RecyclerView
        // can add it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_goods_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // Binding only loads the image, and rows get no click handling.
        ImageLoader.with(context).load(items.get(position).iconLink).into(holder.picture);
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView picture;

        public PicViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.sdv_goods_pic);
        }
    }
}
