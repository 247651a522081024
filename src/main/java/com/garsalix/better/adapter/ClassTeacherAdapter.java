/*
 * Lists a class's teachers as rows showing an avatar, name, role tag and introduction, and opens
 * the teacher detail screen when a row is tapped. setTeacherList copies the teachers into the
 * adapter's own list and redraws. Each bind reads one entry by position and rewrites the name,
 * tag, avatar, introduction and click listener, so these carry no values from the row's previous
 * item.
 */
package com.garsalix.better.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.colors.ResourceUtils;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassTeacherAdapter extends RecyclerView.Adapter<ClassTeacherAdapter.ClassTeacherViewHolder> {

    private List<ClassDetailResponse.TeacherIntroListBean> teacherList = new ArrayList<>();

    static class ClassTeacherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_teacher_avatar)
        SimpleDraweeView teacherAvatarIv;
        @BindView(R.id.tv_teacher_name)
        TextView teacherNameTv;
        @BindView(R.id.tv_teacher_desc)
        TextView teacherDescTv;
        @BindView(R.id.tv_teacher_title)
        TextView tvTeacherTitle;

        ClassTeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ClassTeacherViewHolder holder, int position) {
        ClassDetailResponse.TeacherIntroListBean item = teacherList.get(position);
        if (item == null) {
            return;
        }
        holder.teacherNameTv.setText(item.getTeacherName());
        // A master value of 1 picks the assistant teacher tag string; any other value picks the
        // teacher tag.
        holder.tvTeacherTitle.setText(ResourceUtils.getString(item.getMaster() == 1
                ? R.string.class_detail_list_assistant_teacher_tag
                : R.string.class_detail_list_teacher_tag));
        // Resets the avatar to a fixed resource URI first, so a recycled row does not keep a
        // previous teacher's photo when this teacher has no head picture.
        holder.teacherAvatarIv.setImageURI(Uri.parse("res:///2131099882"));
        if (!TextUtils.isEmpty(item.getHeadPic())) {
            Resources resources = holder.itemView.getResources();
            // The x30 dimension is truncated to whole pixels and passed as the first and last
            // corner radii, with 0 for the two middle ones.
            int roundingRadius = (int) resources.getDimension(R.dimen.x30);
            // Reached only for a non-empty URL; an empty or null head picture skips loading and
            // leaves the reset image in place.
            ImageLoader.with(holder.itemView.getContext())
                    .load(item.getHeadPic())
                    .placeholder(R.color.cl_f8f8f8, false)
                    .roundCorners(roundingRadius, 0, 0, roundingRadius, resources.getColor(R.color.transparent))
                    .into(holder.teacherAvatarIv);
        }
        holder.teacherDescTv.setText(item.getIntroduction());

        // Copied into a final local so the anonymous listener captures this row's id; each bind
        // replaces the listener, so a recycled row opens the teacher it currently shows.
        final long teacherId = item.getTeacherId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToTeacherDetailActivity(v.getContext(), teacherId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teacherList.size();
    }

    @Override
    public ClassTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_class_teacher_item, parent, false);
        return new ClassTeacherViewHolder(view);
    }

    public void setTeacherList(List<ClassDetailResponse.TeacherIntroListBean> teacherList) {
        if (this.teacherList.size() > 0) {
            this.teacherList.clear();
        }
        // A null argument makes ArrayList.addAll throw NullPointerException after any clear above.
        this.teacherList.addAll(teacherList);
        notifyDataSetChanged();
    }

}
