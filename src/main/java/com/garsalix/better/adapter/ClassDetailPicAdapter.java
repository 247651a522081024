/*
 * Shows a list of detail pictures, each in a SimpleDraweeView whose height follows the picture's
 * aspect ratio at the parent's full width. setPics replaces the list and redraws it.
 * onCreateViewHolder stores the parent ViewGroup, and onBindViewHolder and bindPicItem read its
 * width and context, so a holder must be created before any bind. Corner rounding depends on where
 * a picture sits: the first and last pictures round opposite corner pairs, a single picture rounds
 * all four, and pictures in between round none.
 */
package com.garsalix.better.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailPicAdapter extends RecyclerView.Adapter<ClassDetailPicAdapter.DetailPicViewHolder> {

    /**
     * Filled only through setPics. Index i in onBindViewHolder and position in bindPicItem both
     * refer to this list.
     */
    private List<ClassDetailResponse.DetailPicListBean> items = new ArrayList<>();
    /**
     * Null until the first onCreateViewHolder call. Binding reads its width for sizing and its
     * context for image loading.
     */
    private ViewGroup parent;

    /**
     * Sizes the row before loading the image. With a 1080-pixel-wide parent and a 600x400 picture,
     * the height is 1080 * 400 / 600 = 720. Multiplying before dividing keeps integer precision.
     */
    @Override public void onBindViewHolder(DetailPicViewHolder viewHolder, int i) {
        ClassDetailResponse.DetailPicListBean entity = items.get(i);
        // A null entry leaves the holder without new layout params or image.
        if (entity == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams;
        // A zero width or height would make the ratio divide by zero or give a zero-height row, so
        // those pictures fall back to full width and content height.
        if (entity.getWidth() != 0 && entity.getHeight() != 0) {
            layoutParams = new RecyclerView.LayoutParams(parent.getWidth(),
                    parent.getWidth() * entity.getHeight() / entity.getWidth());
        } else {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
        bindPicItem(viewHolder, i, entity);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public DetailPicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        parent = viewGroup;
        DetailPicViewHolder detailPicViewHolder = new DetailPicViewHolder(new SimpleDraweeView(parent.getContext()));
        return detailPicViewHolder;
    }

    /**
     * The resource URI is set first so the view shows something while ImageLoader fetches the URL.
     * Rounding is picked from the position and the list size.
     */
    private void bindPicItem(DetailPicViewHolder viewHolder, int position, ClassDetailResponse.DetailPicListBean entity) {
        View itemView = viewHolder.itemView;
        if (itemView instanceof SimpleDraweeView) {
            // placeholder drawable shown until the picture is loaded
            ((SimpleDraweeView) itemView).setImageURI(Uri.parse("res:///2131099882"));
            // With an empty or null URL, only the resource image set above is shown.
            if (!TextUtils.isEmpty(entity.getUrl())) {
                ImageLoader builder =
                        ImageLoader.with(parent.getContext()).placeholder(R.color.cl_f8f8f8,
                                false).scaleType(2).load(entity.getUrl());
                Resources resources = viewHolder.itemView.getResources();
                int roundRadius = (int)resources.getDimension(R.dimen.x30);
                // With three pictures, position 0 rounds the corners given by the first two
                // arguments, position 2 rounds those given by the last two, and position 1 rounds
                // none. A one-item list hits the first case before the position checks.
                if (items.size() == 1) {
                    builder.roundCorners(roundRadius, roundRadius, roundRadius, roundRadius, resources.getColor(R.color.transparent));
                } else if (position == 0) {
                    builder.roundCorners(roundRadius, roundRadius, 0, 0, resources.getColor(R.color.transparent));
                } else if (position == items.size() - 1) {
                    builder.roundCorners(0, 0, roundRadius, roundRadius, resources.getColor(R.color.transparent));
                } else {
                    builder.roundCorners(0, 0, 0, 0, resources.getColor(R.color.transparent));
                }
                builder.into(viewHolder.itemView);
            }
        }
    }

    /**
     * pics must be non-null, since addAll reads it. Every row is redrawn afterwards.
     */
    public void setPics(List<ClassDetailResponse.DetailPicListBean> pics) {
        if (items.size() > 0) items.clear();
        items.addAll(pics);
        notifyDataSetChanged();
    }

    /**
     * Wraps the bare SimpleDraweeView created in onCreateViewHolder, with no inflated layout.
     */
    static class DetailPicViewHolder extends RecyclerView.ViewHolder {
        DetailPicViewHolder(View itemView) {
            super(itemView);
        }
    }
}
