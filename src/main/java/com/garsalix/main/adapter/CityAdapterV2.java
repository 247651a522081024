/*
 * Shows cities in a recycler list grouped under sticky letter headers, built on the shared base
 * adapter. Item rows show the city name, and a selected city gets the text's selected state and a
 * visible icon. Rows are grouped by the id from getHeaderId, and each header shows the initials of
 * the row it is bound to.
 */
package com.garsalix.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

import widget.sticky.header.StickyHeadersAdapter;

public class CityAdapterV2 extends BaseRecyclerAdapter<CityListBean.ValueBean> implements StickyHeadersAdapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_city_name, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CityListBean.ValueBean valueBean) {
        // Only ItemHolder rows are filled. The bean's selected flag drives both the text state and
        // the icon, so a recycled row is fully reset on each bind.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).mTeacherName.setText(valueBean.getCityName());
            ((ItemHolder) holder).mTeacherName.setSelected(valueBean.isSelected());
            ((ItemHolder) holder).mSelectIcon.setVisibility(valueBean.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the code of the first initial; for example, initials "B" give 66. Null or
        // empty initials fall back to "#", so charAt(0) never runs on an empty string.
        String nameInitials = getData().get(position).getNameInitials();
        if (TextUtils.isEmpty(nameInitials)) {
            nameInitials = "#";
        }
        return nameInitials.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_index_city, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the header view. The label
        // is looked up again on each bind.
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the header layout's root to be a LinearLayout. The label shows the
        // row's initials exactly as stored.
        TextView textView = ((LinearLayout) holder.itemView).findViewById(R.id.index);
        textView.setText(getData().get(position).getNameInitials());
    }

    class ItemHolder extends BaseRecyclerAdapter<CityListBean.ValueBean>.BaseViewHolder {
        @BindView(R.id.teacher_name)
        TextView mTeacherName;
        @BindView(R.id.selectIcon)
        ImageView mSelectIcon;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
