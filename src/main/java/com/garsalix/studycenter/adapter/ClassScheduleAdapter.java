/*
 * Shows a list of class sessions as rows in a RecyclerView. setData copies the given beans into
 * the adapter's own list, and onBindViewHolder turns each bean into one row: date and time, course
 * title, student name, course number, address, teachers and an evaluate button. How a row looks
 * depends on where it sits in the list and on its course type. Taps on the evaluate button go to
 * the registered OnEvaluateClickListener with the row's position. The adapter keeps no other state
 * beyond its list, its flags and its listeners.
 */
package com.garsalix.studycenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.classschedule.ClassScheduleBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleAdapter extends RecyclerView.Adapter<ClassScheduleAdapter.ClassScheduleViewHolder> {

  /**
   * Owned by the adapter; setData and clearData replace its contents rather than the reference, so
   * the list returned by getScheduleList stays the same object.
   */
  private List<ClassScheduleBean> scheduleList = new ArrayList<>();
  private Context context;
  /**
   * Fixed at construction; when false, no row ever shows the evaluate button, whatever its status.
   */
  private boolean showEvaluate;
  private OnEvaluateClickListener evaluateListener;
  private OnScheduleItemClickListener itemClickListener;


  public ClassScheduleAdapter(Context context, boolean showEvaluate) {
    this.context = context;
    this.showEvaluate = showEvaluate;
  }

  /**
   * Empties the list and rebinds, so the RecyclerView shows no rows.
   */
  public void clearData() {
    this.scheduleList.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return scheduleList.size() == 0 ? 0 : scheduleList.size();
  }

  @SuppressLint("RecyclerView")
  @Override
  public void onBindViewHolder(final ClassScheduleViewHolder holder, final int position) {
    // A null entry is skipped entirely, so a recycled holder keeps whatever the previous bind put
    // in it.
    ClassScheduleBean classScheduleBean = scheduleList.get(position);
    if (classScheduleBean != null) {

      //显示下方文字
      if (position == scheduleList.size() - 1) {
        // Only the last row can show the bottom message, and only when the list has more than two
        // rows. With 3 rows, row 2 shows it; with 2 rows, no row does.
        if (scheduleList.size() > 2) {
          holder.bottomMsgText.setVisibility(View.VISIBLE);
        } else {
          holder.bottomMsgText.setVisibility(View.GONE);
        }
        holder.bottomLine.setVisibility(View.GONE);
      } else {
        holder.bottomMsgText.setVisibility(View.GONE);
        holder.bottomLine.setVisibility(View.VISIBLE);
      }

      // The first row has no top line and the last row no bottom line, so the connecting lines run
      // only between rows.
      if (position == 0) {
        holder.topLine.setVisibility(View.GONE);
      } else {
        holder.topLine.setVisibility(View.VISIBLE);
      }

      //上课日期，时间
      StringBuffer stringBuffer = new StringBuffer();
      // Empty parts are left out. Date "D", start "S", end "E" give "D S~E"; with no start time
      // this becomes "D E".
      if (!TextUtils.isEmpty(classScheduleBean.classDate)) {
        stringBuffer.append(classScheduleBean.classDate + " ");
      }
      if (!TextUtils.isEmpty(classScheduleBean.classStartTime)) {
        stringBuffer.append(classScheduleBean.classStartTime + "~");
      }
      if (!TextUtils.isEmpty(classScheduleBean.classEndTime)) {
        stringBuffer.append(classScheduleBean.classEndTime);
      }
      holder.schoolTimeText.setText(stringBuffer.toString());

      // Size and color are set on every bind before setData, so a recycled row never keeps another
      // row's title style.
      holder.titleView.setTitleSize(14, false);
      holder.titleView.setTitleColor(context.getResources().getColor(R.color.cl_666666));
      if (!TextUtils.isEmpty(classScheduleBean.className)) {
        holder.titleView.setData(classScheduleBean.getCourseType(), classScheduleBean.className);
      } else {
        holder.titleView.setData(classScheduleBean.getCourseType(), "");
      }

      //设置学生姓名
      if (TextUtils.isEmpty(classScheduleBean.studentName)) {
        holder.studentNameText.setVisibility(View.GONE);
      } else {
        holder.studentNameText.setVisibility(View.VISIBLE);
        // The name is put into a localized format string rather than shown bare.
        holder.studentNameText.setText(String.format(
            context.getResources().getString(R.string.schedule_list_student_name), classScheduleBean.studentName));
      }

      //课程序号
      Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/futura.ttc");
      holder.courseNumberText.setTypeface(typeFace);
      // For courseStage "3/12" the split gives ["3", "12"]. Characters 0 to 1, the "3", get 17dp
      // and color cl_222222, while "/12" keeps the view's own style. A value with no "/" clears
      // the text.
      if (!TextUtils.isEmpty(classScheduleBean.courseStage) && classScheduleBean.courseStage.contains("/")) {
        StringBuffer courseNumTxt = new StringBuffer();
        courseNumTxt.append(classScheduleBean.courseStage);

        String[] courseNumStrs = courseNumTxt.toString().split("/");
        //改变课序号文字大小
        if (courseNumStrs != null && courseNumStrs.length > 1) {
          SpannableString contentSpan = new SpannableString(courseNumTxt.toString());
          contentSpan
              .setSpan(new AbsoluteSizeSpan(Integer.valueOf(17), true), 0, courseNumStrs[0].length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          contentSpan
              .setSpan(
                  new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cl_222222)), 0,
                  courseNumStrs[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          holder.courseNumberText.setText(contentSpan);
        }
      } else {
        holder.courseNumberText.setText("");
      }

      //根据课程类型隐藏或显示相应的文本
      if (classScheduleBean.getCourseType() == CourseType.FACE_COURSE
          || classScheduleBean.getCourseType() == CourseType.CAMBRIAN_COURSE) {
        // The address block is visible only for face and cambrian courses; for every other type it
        // is hidden.
        holder.addressLayout.setVisibility(View.VISIBLE);
        holder.addressImage.setVisibility(View.VISIBLE);
      } else {
        holder.addressLayout.setVisibility(View.GONE);
        holder.addressImage.setVisibility(View.GONE);
      }

      // The address text is filled under the same condition as the visibility above, so it is only
      // written while the block can be seen.
      if (classScheduleBean.getCourseType() == CourseType.FACE_COURSE
          || classScheduleBean.getCourseType() == CourseType.CAMBRIAN_COURSE) {
        //校区 教室
        StringBuffer stringBuffer1 = new StringBuffer();
        if (!TextUtils.isEmpty(classScheduleBean.campusName)) {
          // A full-width space separates campus and classroom. A missing campus leaves just the
          // classroom, and both missing give an empty string.
          stringBuffer1.append(classScheduleBean.campusName + "　");
        }
        if (!TextUtils.isEmpty(classScheduleBean.classroomName)) {
          stringBuffer1.append(classScheduleBean.classroomName);
        }

        if (!TextUtils.isEmpty(stringBuffer1.toString())) {
          holder.schoolAddressText.setText(stringBuffer1.toString());
        } else {
          holder.schoolAddressText.setText("");
        }
      }

      /** 讲师 助教 */
      holder.teacherView.setMultipleTeacher(classScheduleBean.teacherList, classScheduleBean.assistantTeacherList);

      /** 是否显示评价按钮 */
      if (showEvaluate && classScheduleBean.classAppStatus == 3) {
        // The button appears only when evaluation is enabled for the adapter and classAppStatus
        // equals 3.
        holder.evaluateText.setVisibility(View.VISIBLE);
        // Any nonzero isComment counts as already evaluated. The click listener is removed and the
        // button disabled, so it cannot fire.
        if (classScheduleBean.isComment != 0) {
          //已评价
          holder.evaluateText.setOnClickListener(null);
          holder.evaluateText.setText("已评价");
          holder.evaluateText.setEnabled(false);
          holder.evaluateText
              .setBackground(context.getResources().getDrawable(R.drawable.shape_999999_1_border));
        } else {
          //评价
          holder.evaluateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (evaluateListener != null) {
                // Reports the position captured at bind time. clearData and setData both call
                // notifyDataSetChanged, which rebinds every row, so the captured value is
                // refreshed after those calls.
                evaluateListener.onEvaluateClick(position);
              }
            }
          });
          holder.evaluateText.setText("评价");
          holder.evaluateText.setEnabled(true);
          holder.evaluateText
              .setBackground(context.getResources().getDrawable(R.drawable.selector_blue_1_border));

        }
      } else {
        holder.evaluateText.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public ClassScheduleViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    // Inflated without a parent, so the row is created without layout params from the
    // RecyclerView.
    View view = LayoutInflater.from(context).inflate(R.layout.view_class_schedule_list, null);
    ClassScheduleViewHolder viewHolder = new ClassScheduleViewHolder(view);
    return viewHolder;
  }

  /**
   * Looks up each child view once, so the binding code does not repeat findViewById calls.
   */
  class ClassScheduleViewHolder extends RecyclerView.ViewHolder {
    private TextView schoolTimeText, courseNumberText;
    private ImageView addressImage;
    private TextView schoolAddressText;
    private TextView evaluateText, bottomMsgText;
    private TextView studentNameText;
    private NewCourseItemTitle titleView;
    private View bottomLine;
    private NewCourseTeacherView teacherView;
    private View topLine;
    private RelativeLayout addressLayout;

    public ClassScheduleViewHolder(View itemView) {
      super(itemView);
      schoolTimeText = itemView.findViewById(R.id.tvSchoolTime);
      courseNumberText = itemView.findViewById(R.id.tvCourseNumber);
      addressImage = itemView.findViewById(R.id.imgAddressImg);
      schoolAddressText = itemView.findViewById(R.id.tvSchoolAddress);
      evaluateText = itemView.findViewById(R.id.tvEvaluate);
      studentNameText = itemView.findViewById(R.id.tvStudentName);
      titleView = itemView.findViewById(R.id.tvCommonSubjectTitle);
      bottomLine = itemView.findViewById(R.id.viewBottomLine);
      teacherView = itemView.findViewById(R.id.newCourseTeacherView);
      topLine = itemView.findViewById(R.id.viewTopEmpay);
      bottomMsgText = itemView.findViewById(R.id.tvBottomMsg);
      addressLayout = itemView.findViewById(R.id.relSchoolAddress);
    }
  }

  /**
   * Copies the elements instead of keeping the caller's list. The argument must not be null,
   * because addAll rejects null and the old items are already cleared by then.
   */
  public void setData(List<ClassScheduleBean> scheduleBeanList) {
    this.scheduleList.clear();
    this.scheduleList.addAll(scheduleBeanList);
    notifyDataSetChanged();
  }


  public void setOnEvaluateClickListener(OnEvaluateClickListener evaluateClickListener) {
    this.evaluateListener = evaluateClickListener;
  }

  public interface OnEvaluateClickListener {
    void onEvaluateClick(int position);
  }

  /**
   * Returns the live backing list. Changes made through it show on screen only after a notify
   * call.
   */
  public List<ClassScheduleBean> getScheduleList() {
    return scheduleList;
  }


  public interface OnScheduleItemClickListener {
    public void onItemClick(View view, int postiion);
  }

  public void setOnItemClickListener(OnScheduleItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
}
