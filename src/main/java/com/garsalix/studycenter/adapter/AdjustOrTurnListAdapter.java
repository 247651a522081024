/*
 * Lists a student's classes for either rescheduling (mode 1) or transfer (mode 2), binding each
 * MyClassListBean to title, time, address, teachers, student name and a counter button. setData
 * replaces or appends rows and always notifies. While binding, the first invalid class bound gets
 * the relBottomEmpty block, remembered in invalidPosition and firstInvalidPending, which are
 * shared by all binds. The counter button can be tapped only when changes remain, the class is
 * valid and stuShiftTime is blank. A tap calls ViewUtility.skipToSelectCourseTimeActivity in mode
 * 1 and skipToAdjustCourseActivity otherwise.
 */
package com.garsalix.studycenter.adapter;

import android.annotation.SuppressLint;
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

import com.lexuecloud.R;
import com.garsalix.bean.my.CourseTimeSimpleBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 调课和转课列表的适配器
 */
public class AdjustOrTurnListAdapter extends RecyclerView.Adapter<AdjustOrTurnListAdapter.MyViewHolder> {

    /**
     * 1为调课 2为转课
     **/
    public int mode;
    /**
     * Used for inflating rows and for loading strings, colors and drawables during binding.
     */
    private Context context;
    private List<MyClassListBean> items;

    /**
     * Sets the initial mode; because mode is a public field, it can be changed later, and each
     * bind reads its current value.
     */
    public AdjustOrTurnListAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * For a non-null list, a refresh clears the rows before adding and load-more only appends; a
     * null list clears all rows whatever isLoadMore says. Unlike the course-adjust list, an empty
     * refresh empties the adapter. invalidPosition and firstInvalidPending keep their values
     * across calls.
     */
    public void setData(List<MyClassListBean> lstDatas, boolean isLoadMore) {

        if (lstDatas != null) {
            if (!isLoadMore) {
                this.items.clear();
            }
            this.items.addAll(lstDatas);
        } else {
            if (this.items != null) {
                this.items.clear();
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the item's XML layout params, and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_center_adjust_turn_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyClassListBean classBean = items.get(position);
        if (classBean != null) {


            // The first time a bean with classIsInValid is bound, its row shows relBottomEmpty and
            // its adapter position is stored. For example, if rows 0 to 3 are valid and rows 4 and
            // 5 are invalid, binding top to bottom marks row 4 and row 5 hides the block. Which
            // row gets marked depends on which invalid row is bound first.
            if (classBean.classIsInValid && firstInvalidPending) {
                holder.relBottomEmpty.setVisibility(View.VISIBLE);
                firstInvalidPending = false;
                invalidPosition = holder.getAdapterPosition();
            } else if (position != -1 && position == invalidPosition) {
                holder.relBottomEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.relBottomEmpty.setVisibility(View.GONE);
            }


            // A null or empty name is shown as "" so that no title from a recycled row is left
            // behind.
            if (!TextUtils.isEmpty(classBean.className)) {
                holder.newCourseItemTitle.setData(classBean.getCourseType(), classBean.className);
            } else {
                holder.newCourseItemTitle.setData(classBean.getCourseType(), "");
            }

            //在线课程且playType为3时，隐藏上课时间，只显示观看说明
            if (classBean.getCourseType() == CourseType.ONLINE_COURSE &&
                    classBean.playType == 3) {
                // The watch note replaces the week and period text in the time view.
                holder.llStudyTime.setVisibility(View.GONE);
                holder.time.setText(this.context.getResources().getString(R.string.online_class_detail_video_look_des));
            } else {
                holder.llStudyTime.setVisibility(View.VISIBLE);
                // This list reads classStartTime and classEndTime and shows them as "start-end";
                // if either is missing, the range is blank.
                if (!TextUtils.isEmpty(classBean.classStartTime) && !TextUtils.isEmpty(classBean.classEndTime)) {
                    holder.startAndEndTime.setText(classBean.classStartTime + "-" + classBean.classEndTime);
                } else {
                    holder.startAndEndTime.setText("");
                }

                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(classBean.weekName)) {
                    stringBuffer.append(classBean.weekName + "　");
                }
                if (!TextUtils.isEmpty(classBean.classTimeName)) {
                    stringBuffer.append(classBean.classTimeName);
                }
                if (TextUtils.isEmpty(stringBuffer.toString())) {
                    holder.time.setText("");
                } else {
                    holder.time.setText(stringBuffer.toString());
                }

            }


            // The address row is shown only for face-to-face courses, as campus and room joined by
            // a full-width space.
            if (classBean.getCourseType() == CourseType.FACE_COURSE) {
                holder.llAddress.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer2 = new StringBuffer();
                if (!TextUtils.isEmpty(classBean.campusName)) {
                    stringBuffer2.append(classBean.campusName + "　");
                }
                if (!TextUtils.isEmpty(classBean.classroomName)) {
                    stringBuffer2.append(classBean.classroomName);
                }
                if (!TextUtils.isEmpty(stringBuffer2.toString())) {
                    holder.address.setText(stringBuffer2.toString());
                } else {
                    holder.address.setText("");
                }

            } else {
                holder.llAddress.setVisibility(View.GONE);
            }

            holder.newCourseTeacherView.setMultipleTeacher(classBean.teacherList, classBean.assistantTeacherList);

            // The name and topEmptyView are shown or hidden together, so rows without a student
            // name lose that top spacing.
            if (!TextUtils.isEmpty(classBean.studentName)) {
                holder.tvTopStudentName.setVisibility(View.VISIBLE);
                holder.topEmptyView.setVisibility(View.VISIBLE);
                holder.tvTopStudentName.setText(classBean.studentName);
            } else {
                holder.tvTopStudentName.setVisibility(View.GONE);
                holder.topEmptyView.setVisibility(View.GONE);
                holder.tvTopStudentName.setText("");
            }


            //按调课或转课设置次数按钮和提示文案
            if (mode == 2) {
                //转课
                //显示课程转移时间
                if (TextUtils.isEmpty(classBean.stuShiftTime) || classBean.changeClassNum <= 0 || classBean.classIsInValid) {
                    // Hidden when stuShiftTime is blank, changeClassNum is zero or less, or the
                    // class is invalid; the row and its text are shown only when all three checks
                    // pass.
                    holder.llTurnClassTime.setVisibility(View.GONE);
                } else {
                    holder.llTurnClassTime.setVisibility(View.VISIBLE);
                    // stuShiftTime fills the study_my_turn_time format string.
                    holder.continueBuyText.setText(String.format(this.context.getResources().getString(R.string.study_my_turn_time), classBean.stuShiftTime));
                }
                // The count text is set even when the button ends up disabled, so a count of 0 is
                // still shown; the number is turned into a String argument for the format string.
                holder.tvAdjustNum.setText(String.format(this.context.getResources().getString(R.string.study_my_turn_turn_time), classBean.changeClassNum + ""));

                // The hint text depends only on mode, not on the remaining count.
                holder.tvAdjustOrTurnHint.setText(this.context.getResources().getString(R.string.study_my_turn_use_up));
            } else if (mode == 1) {
                //调课
                //隐藏课程转移时间
                holder.llTurnClassTime.setVisibility(View.GONE);
                // The count is formatted the same way as in transfer mode, but with the
                // study_my_turn_adjust_time string.
                holder.tvAdjustNum.setText(String.format(this.context.getResources().getString(R.string.study_my_turn_adjust_time), classBean.changeClassNum + ""));

                //调课使用完按钮文案调整
                holder.tvAdjustOrTurnHint.setText(this.context.getResources().getString(R.string.study_my_adjust_use_up));
            }

            //仅在还有次数、班级有效且无转移时间时可点击
            if (classBean.changeClassNum > 0 && !classBean.classIsInValid) {
                // There are three ways to end up with the same gray, unclickable style: no changes
                // left, an invalid class (outer else), or a set stuShiftTime (inner else).
                if (TextUtils.isEmpty(classBean.stuShiftTime)) {
                    // The listener is reinstalled on every enabled bind, and the disabled branches
                    // set it to null, so a recycled row never keeps an earlier item's handler.
                    holder.tvAdjustNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mode == 1) {
                                // The third count argument is adjustTotal minus changeClassNum;
                                // for example, a total of 5 with 3 left passes 2, then the
                                // remaining 3.
                                ViewUtility.skipToSelectCourseTimeActivity(
                                        context, classBean.classId, classBean.studentId, classBean.adjustTotal - classBean.changeClassNum,
                                        classBean.changeClassNum, classBean.orderDetailId, classBean.schoolId);
                            } else {
                                // An empty course-time list and the fixed type argument 2 are
                                // passed, with the course type converted by
                                // CourseType.getCurrentMessageType.
                                ArrayList<CourseTimeSimpleBean> lstCourseTime = new ArrayList<>();
                                ViewUtility.skipToAdjustCourseActivity(context, classBean.classId, 2, classBean.studentId, classBean.adjustTotal - classBean.changeClassNum, classBean.changeClassNum, lstCourseTime, classBean.orderDetailId, classBean.schoolId, CourseType.getCurrentMessageType(classBean.getCourseType()));
                            }
                        }
                    });
                    // Online courses get the orange text and border; all other course types get
                    // the blue selector styling.
                    if (classBean.getCourseType() == CourseType.ONLINE_COURSE) {
                        holder.tvAdjustNum.setTextColor(this.context.getResources().getColor(R.color.cl_ff6835));
                        holder.tvAdjustNum.setBackground(this.context.getResources().getDrawable(R.drawable.selector_orange_1_border));
                    } else {
                        holder.tvAdjustNum.setTextColor(this.context.getResources().getColor(R.color.selector_schedule_comment_text_color));
                        holder.tvAdjustNum.setBackground(this.context.getResources().getDrawable(R.drawable.selector_blue_1_border));
                    }
                } else {
                    // Removing the listener stops taps on a row that was clickable before it was
                    // recycled.
                    holder.tvAdjustNum.setOnClickListener(null);
                    holder.tvAdjustNum.setBackground(this.context.getResources().getDrawable(R.drawable.bg_gray_15_corner));
                    holder.tvAdjustNum.setTextColor(this.context.getResources().getColor(R.color.cl_cccccc));
                }
            } else {
                holder.tvAdjustNum.setOnClickListener(null);
                holder.tvAdjustNum.setBackground(this.context.getResources().getDrawable(R.drawable.bg_gray_15_corner));
                holder.tvAdjustNum.setTextColor(this.context.getResources().getColor(R.color.cl_cccccc));
            }

        }
    }


    /**
     * Row holder for item_study_center_adjust_turn_list; ButterKnife.bind in the constructor fills
     * the annotated fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topEmptyView)
        View topEmptyView;
        @BindView(R.id.tvTopStudentName)
        TextView tvTopStudentName;
        @BindView(R.id.newCourseItemTitle)
        NewCourseItemTitle newCourseItemTitle;
        @BindView(R.id.start_and_end_time)
        TextView startAndEndTime;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.newCourseTeacherView)
        NewCourseTeacherView newCourseTeacherView;
        @BindView(R.id.tvAdjustNum)
        TextView tvAdjustNum;
        @BindView(R.id.tvAdjustOrTurnHint)
        TextView tvAdjustOrTurnHint;
        @BindView(R.id.relBottomEmpty)
        RelativeLayout relBottomEmpty;
        @BindView(R.id.continue_buy_text)
        TextView continueBuyText;
        @BindView(R.id.llTurnClassTime)
        LinearLayout llTurnClassTime;
        @BindView(R.id.llAddress)
        LinearLayout llAddress;
        @BindView(R.id.llStudyTime)
        LinearLayout llStudyTime;
        /**
         * Holds the same view object as itemView.
         */
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adapter position of the row that shows relBottomEmpty, or -1 while none has been recorded.
     */
    private int invalidPosition = -1;
    /**
     * Stays true until the first invalid class is bound; nothing in this class sets it back to
     * true.
     */
    private boolean firstInvalidPending = true;
}
