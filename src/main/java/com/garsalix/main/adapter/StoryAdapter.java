/*
 * Lists voice stories on the shared base recycler adapter. Each row shows the story title and a
 * cover image loaded through Glide with a rounding transform, with a placeholder used on error.
 * Tapping the cover reports the story id and the row position to the listener, if one is set.
 */
package com.garsalix.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.home.StoryListBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.GlideRoundTransform;

public class StoryAdapter extends BaseRecyclerAdapter<StoryListBean.VoiceStories> {

    public void setListener(OnStoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnStoryClickListener {
        void onStoryClick(String id,int position);
    }

    private OnStoryClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_story_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, StoryListBean.VoiceStories valueBean) {
        // Only ItemHolder rows are filled; other holder types from the base adapter are left
        // alone.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).tvTitle.setText(valueBean.getTitle());

            // A new rounding transform is built on every bind from the cover view's context.
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(((ItemHolder) holder).imgCover.getContext(), 8));
            Glide.with(((ItemHolder) holder).imgCover).load(valueBean.getCover()).apply(options).error(R.mipmap.placeholder).into(((ItemHolder) holder).imgCover);

            ((ItemHolder) holder).imgCover.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onStoryClick(valueBean.getId(),position);
                }
            });
        }
    }

    class ItemHolder extends BaseRecyclerAdapter<StoryListBean.VoiceStories>.BaseViewHolder {
        @BindView(R.id.imgCover)
        SimpleDraweeView imgCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
