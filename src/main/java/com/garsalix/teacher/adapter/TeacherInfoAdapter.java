/*
 * Shows teacher info entries as rows with a title and content text, alternating backgrounds by
 * position. ItemHolder fills its view fields through ButterKnife when it is built, and
 * onBindItemViewHolder then styles the row and sets its texts. Even positions get the cl_f8f8f8
 * outer colour with the white bottom-corner shape; odd ones get cl_ffffff with the grey shape.
 */
package com.garsalix.teacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.teacher.TeacherInfo;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class TeacherInfoAdapter extends BaseRecyclerAdapter<TeacherInfo> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView attaches
        // it itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_teacher_info, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, TeacherInfo item) {
        // Holders of any other type are left as they are.
        if (holder instanceof ItemHolder) {
            ItemHolder viewHolder = (ItemHolder) holder;
            // E.g. position 0 takes the light grey outer colour with a white inner shape, position
            // 1 the reverse.
            if (position % 2 == 0) {
                viewHolder.mBgContain.setBackgroundColor(TrainApplication.getAppContext()
                        .getResources().getColor(R.color.cl_f8f8f8));
                viewHolder.mContentContain.setBackgroundResource(R.drawable
                        .shape_bg_bottom_corner_white);
            } else {
                viewHolder.mBgContain.setBackgroundColor(TrainApplication.getAppContext()
                        .getResources().getColor(R.color.cl_ffffff));
                viewHolder.mContentContain.setBackgroundResource(R.drawable
                        .shape_bg_bottom_corner_grey);
            }

            viewHolder.mTitle.setText(item.getTitle());
            viewHolder.mContent.setText(item.getContent());
        }
    }

    class ItemHolder extends BaseRecyclerAdapter<TeacherInfo>.BaseViewHolder {
        @BindView(R.id.bg_contain)
        RelativeLayout mBgContain;
        @BindView(R.id.content_contain)
        RelativeLayout mContentContain;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.content)
        TextView mContent;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; it must run before onBindItemViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }

    }
}
