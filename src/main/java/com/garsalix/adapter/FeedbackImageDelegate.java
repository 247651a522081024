/*
 * Binds each ImageBean in a feedback image grid. A bean with a path is loaded through Glide with a
 * GlideRoundTransform and shows a delete icon. A trailing bean with no path shows a fixed
 * add-photo drawable and hides the delete icon. A delete tap goes to the listener stored by
 * setItemChildClickListener, along with the bean and the position it was bound at. The delegate
 * accepts every item and always reports view type 0.
 */
package com.garsalix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.h.c_2;
import com.garsalix.bean.user.ImageBean;
import com.garsalix.common.base.adapter.AdapterViewHolder;
import com.garsalix.common.base.adapter.ItemDelegate;
import com.garsalix.common.base.adapter.OnItemChildClickListener;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.GlideRoundTransform;
import com.garsalix.common.util.ViewUtils;

public class FeedbackImageDelegate implements ItemDelegate<ImageBean> {

    /**
     * The field is read when the icon is tapped, not when the item is bound, so a listener set
     * after binding still gets taps; while it is null, delete taps do nothing.
     */
    private OnItemChildClickListener<ImageBean> itemChildClickListener;


    @Override
    public void convert(AdapterViewHolder holder, final ImageBean bean, final int position) {
        ImageView iv = holder.findView(R.id.image);
        ImageView ivDelete = holder.findView(R.id.iv_delete);
        c_2.b(4.0F);
        // the last item without a path acts as the add-photo button
        if (position == holder.getAdapter().getItemCount() - 1 && TextUtils.isEmpty(bean.getPath())) {
            iv.setImageResource(R.drawable.add_photo);
            ViewUtils.goneView(ivDelete);
        } else {
            ViewUtils.visibleView(ivDelete);
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(iv.getContext(), 4));
            Glide.with(iv.getContext()).load(bean.getPath()).apply(options).into(iv);
        }

        // The click listener is attached in both branches, including the add slot whose icon is
        // hidden, and it passes the position captured by this bind rather than the item's current
        // position.
        ivDelete.setOnClickListener(new ClickUtils.SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, bean, position);
                }
            }
        });
    }

    @Override
    public void setItemChildClickListener(OnItemChildClickListener<ImageBean> listener) {
        this.itemChildClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback_image;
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
