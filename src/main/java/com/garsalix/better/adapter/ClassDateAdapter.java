/*
 * Shows a list of course sessions as rows, each with a two-digit session number and a date plus
 * weekday label. setCourseList copies the given sessions into the adapter's own list and redraws.
 * That list both sizes the adapter and supplies the item for each bind.
 */
package com.garsalix.better.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClassDateAdapter extends RecyclerView.Adapter<ClassDateAdapter.ClassDateViewHolder> {

    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so the caller's list can
     * change later without affecting what is shown.
     */
    private List<ClassDetailResponse.CourseListBean> courseList = new ArrayList<>();

    static class ClassDateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_date_part)
        TextView mPartView;

        @BindView(R.id.tv_class_date_day)
        TextView mDayView;

        ClassDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ClassDateViewHolder holder, int position) {
        ClassDetailResponse.CourseListBean item = courseList.get(position);
        if (item != null) {
            // Both labels are enabled only when the status is 0; any other status disables both,
            // so state-dependent styling in the row layout applies.
            if (item.getClassCourseStatus() == 0) {
                holder.mPartView.setEnabled(true);
                holder.mDayView.setEnabled(true);
            } else {
                holder.mPartView.setEnabled(false);
                holder.mDayView.setEnabled(false);
            }
            // Pads to at least two digits, so number 3 shows as 03 and 12 stays 12.
            holder.mPartView.setText(String.format(Locale.getDefault(), "%02d", item.getNumber()));
            // The regex removes the first four-digit year that starts with 1-9 and is followed by
            // a hyphen, turning a year-month-day string into month-day before a space and the week
            // name are appended.
            holder.mDayView.setText(String.format(
                    "%s %s",
                    item.getClassDate().replaceFirst("[1-9][0-9]{3}-", ""),
                    item.getWeekName()
            ));
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    public ClassDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_class_scheule_date_item, parent, false);
        return new ClassDateViewHolder(view);
    }

    public void setCourseList(List<ClassDetailResponse.CourseListBean> courseList) {
        if (this.courseList.size() > 0) {
            this.courseList.clear();
        }
        // ArrayList.addAll throws NullPointerException for a null argument, so a caller that wants
        // an empty adapter must pass an empty list.
        this.courseList.addAll(courseList);
        notifyDataSetChanged();
    }

}
