/*
 * Shows course sessions as rows with a number, a time text and a teacher name, and can show fewer
 * rows than it holds. The held list and the displayed count are kept apart. setCourseListWithCount
 * copies the sessions and caps the count at their number, setItemCount replaces the count alone,
 * and refreshItemCount resets it to the full list. getItemCount returns that count, so it decides
 * both how many rows are bound and which row hides its bottom divider.
 */
package com.garsalix.better.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClassDateAdapter2 extends RecyclerView.Adapter<ClassDateAdapter2.ClassDateViewHolder> implements Cloneable {

    private List<ClassDetailResponse.CourseListBean> courseList = new ArrayList<>();
    /**
     * Number of rows reported to RecyclerView; positions 0 up to this count minus one are bound
     * from courseList.
     */
    private int itemCount;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd EE HH:mm:ss", Locale.getDefault());

    static class ClassDateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_schedule_number)
        TextView classNumberTv;

        @BindView(R.id.tv_class_time)
        TextView classTimeTv;

        @BindView(R.id.tv_class_teacher_name)
        TextView teacherNameTv;

        @BindView(R.id.view_bottom_line)
        View bottomLineView;

        ClassDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ClassDateViewHolder holder, int position) {
        ClassDetailResponse.CourseListBean item = courseList.get(position);
        if (item == null) {
            return;
        }

        Resources resources = holder.itemView.getResources();
        //课时编号颜色
        if (item.getClassCourseStatus() == 0||item.getPlayType()==3) {
            holder.classNumberTv.setTextColor(resources.getColor(R.color.cl_333333));
        } else {
            holder.classNumberTv.setTextColor(resources.getColor(R.color.cl_999999));
        }
        //课时编号
        holder.classNumberTv.setText(String.format(Locale.getDefault(), "%02d", item.getNumber()));

        //课时时间颜色
        if (item.getClassCourseStatus() == 0||item.getPlayType()==3) {
            holder.classTimeTv.setTextColor(resources.getColor(R.color.cl_333333));
        } else {
            holder.classTimeTv.setTextColor(resources.getColor(R.color.cl_999999));
        }
        //课时时间
        if (item.getPlayType() == 3) {
            holder.classTimeTv.setText("可随时观看");
        } else {
            holder.classTimeTv.setText(item.getCourseTimeStr());
        }

        //老师名字颜色
        if (item.getClassCourseStatus() == 1) {
            holder.teacherNameTv.setTextColor(resources.getColor(R.color.cl_999999));
        } else {
            holder.teacherNameTv.setTextColor(resources.getColor(R.color.cl_333333));
        }
        //老师名字
        holder.teacherNameTv.setText(item.getTeacherName());

        //设置是否显示最后一条item的底部线条
        if (position < getItemCount() - 1) {
            holder.bottomLineView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLineView.setVisibility(View.INVISIBLE);
        }

    }

    public void setItemCount(int itemCount){
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public ClassDateAdapter2 clone() {
        ClassDateAdapter2 o = null;
        try {
            o = (ClassDateAdapter2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public ClassDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_class_scheule_date_item_2, parent, false);
        return new ClassDateViewHolder(view);
    }

    /**
     * Shows every held session again, for example after the count was capped.
     */
    public void refreshItemCount() {
        itemCount = courseList.size();
        notifyDataSetChanged();
    }

    public void setCourseList(List<ClassDetailResponse.CourseListBean> courseList) {
        setCourseListWithCount(courseList, courseList.size());
    }

    public void setCourseListWithCount(List<ClassDetailResponse.CourseListBean> courseList, int itemCount) {
        if (this.courseList.size() > 0) {
            this.courseList.clear();
        }
        this.courseList.addAll(courseList);
        this.itemCount = itemCount;
        // Caps the count at the list size: 10 sessions with itemCount 3 show 3 rows, while 2
        // sessions with itemCount 5 show 2.
        if (this.courseList.size() <= itemCount) {
            this.itemCount = this.courseList.size();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the number of held sessions, which can be larger than getItemCount.
     */
    public int getCourseCount() {
        return this.courseList.size();
    }

}
