/*
 * Shows a list of class-change records in a RecyclerView, where each row compares an old class
 * with the new one. setRecords fills or extends the shared records list and triggers a full
 * refresh. onCreateViewHolder inflates one row layout, and the ViewHolder fills its view fields
 * through Butter Knife. onBindViewHolder reads one ChangeRecordBean and writes every relevant
 * view: the student name, the change time, out and into labels chosen by changeType, titles, date
 * ranges, weekday and period text, addresses for face-to-face classes, teacher lists and a row of
 * lesson-number tags. Holders are recycled, so each view it touches is set or hidden on both
 * branches.
 */
package com.garsalix.studycenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.lexuecloud.R;
import com.garsalix.bean.my.ChangeRecordBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import java.util.ArrayList;
import java.util.List;

public class ChangeRecordAdapter extends RecyclerView.Adapter<ChangeRecordAdapter.ViewHolder> {
    /**
     * Used to inflate layouts, read string resources and convert dp to px.
     */
    private Context            context;
    /**
     * Always non-null; created empty in the constructor. It is only changed through setRecords and
     * backs both getItemCount and onBindViewHolder.
     */
    private List<ChangeRecordBean> records;

    public ChangeRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();

    }

    /**
     * A null list is ignored entirely, with no clear and no refresh. With calssify false, the list
     * replaces the current contents. With calssify true, it is appended, e.g. 10 existing plus 5
     * new gives 11 to 15 as the new positions.
     */
    public void setRecords(List<ChangeRecordBean> records, boolean calssify) {
        if (records != null) {
            if(!calssify){
                this.records.clear();
            }
            // The incoming elements are copied into the adapter's own list, so later changes to
            // the caller's list object do not affect the list's size.
            this.records.addAll(records);
            // A full refresh rebinds every visible row, for both replacing and appending.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_adjust_turn_class_record, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChangeRecordBean record = records.get(position);
        // Visibility is set on both branches so a recycled row never keeps a previous record's
        // student name.
        if (!TextUtils.isEmpty(record.studentName)) {
            holder.tvStudentName.setText(record.studentName);
            holder.tvStudentName.setVisibility(View.VISIBLE);
        } else {
            holder.tvStudentName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(record.createTime)) {
            holder.myClassChangeTime.setText(record.createTime);
        } else {
            holder.myClassChangeTime.setText("");
        }

        // Type 1 shows relAdjustContent and uses the adjust labels. Type 2 hides it and uses the
        // turn labels. Any other value falls back to the adjust labels with the content hidden.
        switch (record.changeType) {
            case 1://调班记录
                holder.relAdjustContent.setVisibility(View.VISIBLE);
                holder.tvAdjustOutTag.setText(context.getResources().getString(R.string.study_my_adjust_record_out));
                holder.tvAdjustOutTagInto.setText(context.getResources().getString(R.string.study_my_adjust_record_into));

                break;
            case 2://转班记录
                holder.relAdjustContent.setVisibility(View.GONE);
                holder.tvAdjustOutTag.setText(context.getResources().getString(R.string.study_my_turn_record_out));
                holder.tvAdjustOutTagInto.setText(context.getResources().getString(R.string.study_my_turn_record_into));
                break;
            default:
                holder.relAdjustContent.setVisibility(View.GONE);
                holder.tvAdjustOutTag.setText(context.getResources().getString(R.string.study_my_adjust_record_out));
                holder.tvAdjustOutTagInto.setText(context.getResources().getString(R.string.study_my_adjust_record_into));
                break;
        }

        // Fields ending in n feed the new (into) class views and fields ending in y feed the old
        // one, as the paired holder fields show. An empty name is passed as "" so the title still
        // gets its course type.
        if (!TextUtils.isEmpty(record.classNamen)) {
            holder.newCourseItemTitleInto.setData(record.getCourseTypeNew(), record.classNamen);
        } else {
            holder.newCourseItemTitleInto.setData(record.getCourseTypeNew(), "");
        }

        if (!TextUtils.isEmpty(record.classNamey)) {
            holder.newCourseItemTitle.setData(record.getCourseTypeOld(), record.classNamey);
        } else {
            holder.newCourseItemTitle.setData(record.getCourseTypeOld(), "");
        }

        // The range is shown only when both ends are present, e.g. "09-01" and "12-31" give
        // "09-01-12-31"; if either is empty the text is cleared.
        if (!TextUtils.isEmpty(record.startTimen) && !TextUtils.isEmpty(record.endTimen)) {
            holder.startAndEndTimeInto.setText(record.startTimen + "-" + record.endTimen);
        } else {
            holder.startAndEndTimeInto.setText("");
        }

        if (!TextUtils.isEmpty(record.startTimey) && !TextUtils.isEmpty(record.endTimey)) {
            holder.startAndEndTime.setText(record.startTimey + "-" + record.endTimey);
        } else {
            holder.startAndEndTime.setText("");
        }

        StringBuffer timeBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(record.weekNamen)) {
            timeBuffer.append(record.weekNamen + "　");
        }
        if (!TextUtils.isEmpty(record.classTimeNamen)) {
            timeBuffer.append(record.classTimeNamen);
        }
        // Either field may be missing; when both are, the buffer is empty and the view is cleared
        // so recycled text does not remain.
        if (TextUtils.isEmpty(timeBuffer.toString())) {
            holder.timeInto.setText("");
        } else {
            holder.timeInto.setText(timeBuffer.toString());
        }

        StringBuffer timeBufferOld = new StringBuffer();
        if (!TextUtils.isEmpty(record.weekNamey)) {
            timeBufferOld.append(record.weekNamey + "　");
        }
        if (!TextUtils.isEmpty(record.classTimeNamey)) {
            timeBufferOld.append(record.classTimeNamey);
        }
        if (TextUtils.isEmpty(timeBufferOld.toString())) {
            holder.time.setText("");
        } else {
            holder.time.setText(timeBufferOld.toString());
        }

        // The address row is shown only when the new class's course type is FACE_COURSE; any other
        // type hides the whole row. Its text is built from campus plus an ideographic space plus
        // classroom.
        if (record.getCourseTypeNew() == CourseType.FACE_COURSE) {//新的班级是面授课
            holder.llAddressNew.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(record.campusNamen)) {
                buffer.append(record.campusNamen + "　");
            }
            if (!TextUtils.isEmpty(record.classroomNamen)) {
                buffer.append(record.classroomNamen);
            }
            if (!TextUtils.isEmpty(buffer.toString())) {
                holder.addressInto.setText(buffer.toString());
            } else {
                holder.addressInto.setText("");
            }

        } else {
            holder.llAddressNew.setVisibility(View.GONE);
        }

        if (record.getCourseTypeOld() == CourseType.FACE_COURSE) {
            holder.llAddressOld.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(record.campusNamey)) {
                buffer.append(record.campusNamey + "　");
            }
            if (!TextUtils.isEmpty(record.classroomNamey)) {
                buffer.append(record.classroomNamey);
            }
            if (!TextUtils.isEmpty(buffer.toString())) {
                // The StringBuffer is passed directly as the CharSequence; the check above already
                // knows it is non-empty.
                holder.address.setText(buffer);
            } else {
                holder.address.setText("");
            }

        } else {
            holder.llAddressOld.setVisibility(View.GONE);
        }


        // Both old and new teacher views are always set, including when the lists are empty; how
        // empty or null lists are shown depends on setMultipleTeacher.
        holder.newCourseTeacherView.setMultipleTeacher(record.teacherListy, record.assistantTeacherListy);
        holder.newCourseTeacherViewInto.setMultipleTeacher(record.teacherListn, record.assistantTeacherListn);

        //根据返回节次数字不同类型，展示对应节次

        if (!TextUtils.isEmpty(record.lessonsNumStr)) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            holder.fleAdjustTime.setVisibility(View.VISIBLE);
            // String.split drops trailing empty parts, so "3,4," gives ["3","4"]. Input made only
            // of commas gives an empty array and reaches the else branch below. The null check can
            // never fail.
            String[] lessonLables = record.lessonsNumStr.split(",");
            if (lessonLables != null && lessonLables.length > 0) {
                // The tags are rebuilt from scratch on each bind so a recycled row does not pile
                // up tags from earlier records.
                holder.fleAdjustTime.removeAllViews();
                for (int i = 0; i < lessonLables.length; i++) {
                    String lable = lessonLables[i];
                    // Empty parts such as the middle one in "3,,4" are skipped, so they get no
                    // tag.
                    if (!TextUtils.isEmpty(lable)) {
                        // The tag is inflated without a parent, so its layout params are created
                        // here and passed to addView.
                        TextView textTag = (TextView) mInflater.inflate(R.layout.view_evaluate_content_tag, null);
                        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // Each tag gets 10dp left, 2dp top and 8dp bottom margin, and 4dp
                        // horizontal padding; the tag has white text on a solid colored
                        // background.
                        flp.setMargins(DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 2),
                                0, DisplayUtils.dpToPx(context, 8));
                        flp.d = 0;
                        textTag.setPadding(DisplayUtils.dpToPx(context, 4), 0, DisplayUtils.dpToPx(context, 4), 0);
                        textTag.setText(lable);
                        textTag.setTextColor(0xffffffff);
                        textTag.setBackgroundColor(0xffFF6835);
                        holder.fleAdjustTime.addView(textTag, flp);
                        // A closing label tag is appended only after the last part, and only if
                        // that part is non-empty. For "3,4", the result is tags 3, 4 and then the
                        // label.
                        if(i==lessonLables.length-1){
                            TextView textJie = (TextView) mInflater.inflate(R.layout.view_evaluate_content_tag, null);
                            FlexboxLayout.LayoutParams flp2 = new FlexboxLayout.LayoutParams(
                                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            flp2.setMargins(DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 2),
                                  DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 8));
                            flp2.d = 0;
                            textJie.setPadding( DisplayUtils.dpToPx(context, 0), 0, DisplayUtils.dpToPx(context, 0), 0);
                            textJie.setText("节");
                            textJie.setTextColor(0xff666666);
                            textJie.setBackgroundColor(0xffffffff);
                            holder.fleAdjustTime.addView(textJie, flp2);
                        }
                    }

                }
            } else {
                // Reached only for all-comma input. The row is hidden, and the old tags stay
                // inside it but are not visible.
                holder.fleAdjustTime.setVisibility(View.GONE);
            }

        } else {
            // a recycled holder may still show the lesson tags of an earlier record
            holder.fleAdjustTime.removeAllViews();
            // Hiding alone would also work until the next visible bind; clearing also frees the
            // old tag views.
            holder.fleAdjustTime.setVisibility(View.GONE);
        }
    }



    /**
     * Holds the row's views, which are filled in by the Butter Knife bind in the constructor.
     * Paired fields hold the old class (no suffix) and the new class (Into or New suffix).
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inflated row, kept alongside the itemView set by the superclass.
         */
        View rootView;

        @BindView(R.id.my_class_change_time)
        TextView myClassChangeTime;
        @BindView(R.id.tvAdjustOutTag)
        TextView tvAdjustOutTag;
        //旧的班级
        @BindView(R.id.newCourseItemTitle)
        NewCourseItemTitle newCourseItemTitle;
        @BindView(R.id.start_and_end_time)
        TextView startAndEndTime;
        @BindView(io.rong.imlib.R.id.time)
        TextView time;
        @BindView(R.id.address)
        TextView address;
        /**
         * 老师
         */
        @BindView(R.id.newCourseTeacherView)
        NewCourseTeacherView newCourseTeacherView;

        @BindView(R.id.tvAdjustOutTagInto)
        TextView tvAdjustOutTagInto;
        //新的班级
        @BindView(R.id.newCourseItemTitleInto)
        NewCourseItemTitle newCourseItemTitleInto;

        @BindView(R.id.start_and_end_time_into)
        TextView startAndEndTimeInto;

        @BindView(R.id.time_into)
        TextView timeInto;

        @BindView(R.id.address_into)
        TextView addressInto;
        /**
         * 新的班级老师团队
         */
        @BindView(R.id.newCourseTeacherViewInto)
        NewCourseTeacherView newCourseTeacherViewInto;
        @BindView(R.id.bottomLine)
        View bottomLine;

        @BindView(R.id.tvAdjustDescribe)
        TextView tvAdjustDescribe;

        @BindView(R.id.fleAdjustTime)
        FlexboxLayout fleAdjustTime;

        @BindView(R.id.relAdjustContent)
        RelativeLayout relAdjustContent;

        @BindView(R.id.llTop)
        LinearLayout llTop;

        @BindView(R.id.tvStudentName)
        TextView tvStudentName;

        @BindView(R.id.ll_address_new)
        LinearLayout llAddressNew;
        @BindView(R.id.ll_address_old)
        LinearLayout llAddressOld;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
