/*
 * Binds an ImageBean to a tile that shows the image loaded by Glide and a red checked or grey
 * unchecked circle, chosen by the bean's selected flag.
 */
package com.garsalix.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.user.ImageBean;
import com.garsalix.common.base.adapter.AdapterViewHolder;
import com.garsalix.common.base.adapter.ItemDelegate;
import com.garsalix.common.base.adapter.OnItemChildClickListener;

public class StyleItemDelegate implements ItemDelegate<ImageBean> {


    @Override
    public void convert(AdapterViewHolder holder, ImageBean bean, int position) {
        SimpleDraweeView iv = holder.findView(R.id.image);
        ImageView ivSelect = holder.findView(R.id.iv_selected);
        Glide.with(iv).load(bean.getPath()).into(iv);
        // The icon depends only on isSelected, so a change in selection shows on screen only after
        // the item is bound again.
        ivSelect.setImageResource(bean.isSelected() ? R.drawable.icon_checked_red_circle : R.drawable.icon_unchecked_grey_circle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_style1;
    }

    /**
     * No child click listener is stored, so this delegate never forwards child clicks, whatever
     * the adapter passes in.
     */
    @Override
    public void setItemChildClickListener(OnItemChildClickListener<ImageBean> listener) {

    }

    @Override
    public boolean isForViewType(ImageBean bean, int position) {
        return true;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public boolean isItemClickable() {
        return true;
    }
}
