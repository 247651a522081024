/*
 * Lists teachers as selectable rows, each with the teacher name and a check icon for selected
 * entries, and groups the rows under index headers. Through StickyHeadersAdapter, getHeaderId maps
 * each position to a header id, onCreateHeaderViewHolder inflates a header row, and
 * onBindHeaderViewHolder writes that position's initials into it. Both header methods read
 * getData() by position, so each position must be a valid index into the current data.
 */
package com.garsalix.studycenter.adapter;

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
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

import widget.sticky.header.StickyHeadersAdapter;

/**
 * AdjustSelectTeacherAdapter
 * 授课老师选择框
 *
 */

public class AdjustSelectTeacherAdapter extends BaseRecyclerAdapter<AdjustSelectorListResult.TeacherListBean> implements StickyHeadersAdapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjust_select_teacher_filter_text, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, AdjustSelectorListResult.TeacherListBean item) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).mFilterText.setText(item.teacherName);
            ((ItemHolder) holder).mSelectionIcon.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            ((ItemHolder) holder).mFilterText.setSelected(item.isSelected);
        }
    }

    @Override
    public long getHeaderId(int position) {
        AdjustSelectorListResult.TeacherListBean listBean = getData().get(position);
        String name = listBean.nameInitials;
        // Null or empty initials fall back to "#" so that charAt(0) has a character to read. For
        // example, initials "W" give id 87 and missing initials give 35, and all teachers whose
        // initials start with the same character share one id.
        if (TextUtils.isEmpty(name)) {
            name = "#";
        }
        return name.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjust_course_index_teacher, parent, false);
        // ViewHolder is abstract, so this empty anonymous subclass is needed to wrap the header
        // view.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = ((LinearLayout) holder.itemView);
        TextView textView = layout.findViewById(R.id.index);
        AdjustSelectorListResult.TeacherListBean bean = getData().get(position);
        textView.setText(bean.nameInitials);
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
