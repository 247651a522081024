/*
 * Teacher filter list built on BaseRecyclerAdapter, which supplies data through getData and passes
 * each item to onBindItemViewHolder, and on StickyHeadersAdapter, which asks for a header id for
 * each position and a header view. Rows show the teacher name, with a visible icon and the
 * selected state when chosen; headers show the initials of their position's teacher.
 */
package com.garsalix.selectclass.adapter;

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
import com.garsalix.bean.selectclass.ScreenMapBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

import widget.sticky.header.StickyHeadersAdapter;

/**
 * @业务逻辑描述: 老师, grouped under sticky headers by the first letter of their initials
 */
public class TeacherAdapter extends BaseRecyclerAdapter<ScreenMapBean.TeacherNamesBean> implements StickyHeadersAdapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjust_select_teacher_filter_text, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ScreenMapBean.TeacherNamesBean item) {
        // Holders of other types are left unbound.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).mFilterText.setText(item.teacherName);
            ((ItemHolder) holder).mSelectionIcon.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            ((ItemHolder) holder).mFilterText.setSelected(item.isSelected);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The first character's code is the id, so ZS and ZL share header 90; a null or empty
        // value uses '#' so charAt has a character to read.
        String name = getData().get(position).nameInitials;
        if (TextUtils.isEmpty(name)) {
            name = "#";
        }
        return name.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjust_course_index_teacher, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root must be a LinearLayout, or this cast throws.
        TextView textView = ((LinearLayout) holder.itemView).findViewById(R.id.index);
        // Shows the whole initials string of that position, not only the first character that
        // grouping uses.
        textView.setText(getData().get(position).nameInitials);
    }

    class ItemHolder extends BaseViewHolder {
        @BindView(R.id.filter_text)
        TextView mFilterText;
        @BindView(R.id.selection_icon)
        ImageView mSelectionIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
