/*
 * Shows the signed-in user's course list, one row per MyClassListBean, in a RecyclerView.
 * updateData replaces or extends the list and redraws every row. onCreateViewHolder inflates a row
 * and uses the mode to show either the price views or the student views. onBindViewHolder then
 * fills the title, teachers, study time, address and status badge from the bean's course type,
 * play type and classAppStatus. A tap on a row goes to the listener set by setOnItemClickListener,
 * if any.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.ChairCoursePlayType;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心课程的列表adapter
 */
public class CommonCourseItemAdapter extends RecyclerView.Adapter<CommonCourseItemAdapter.MyViewHolder> {

  /**
   * The two values for mode; the price mode hides the student name and status badge and shows the
   * three price views, and the student mode does the reverse.
   */
  public static final int MODE_PRICE = 1;
  public static final int MODE_STUDENT = 2;
  private List<MyClassListBean> items;
  private Context context;
  /**
   * Only read in onCreateViewHolder, so changing it later affects only holders created after the
   * change; a value other than the two constants leaves the layout's own visibility.
   */
  public int mode;

  public CommonCourseItemAdapter(Context context, int mode) {
    this.mode = mode;
    this.context = context;
    // Starts empty, so getItemCount is 0 until updateData is called.
    this.items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Non-null data appends when isLoadMore is true and replaces otherwise: with 10 rows, loading 5
   * more gives 15, while a refresh with 5 gives 5. Null data always clears the list, even for
   * load-more. Every call redraws all rows.
   */
  public void updateData(List<MyClassListBean> data, boolean isLoadMore) {
    if (data != null) {
      if (!isLoadMore) {
        items.clear();
      }
      items.addAll(data);
    } else {
      if (items != null) {
        items.clear();
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(context).inflate(R.layout.item_new_my_class, parent, false);
    MyViewHolder viewHolder = new MyViewHolder(v);
    switch (mode) {
      case MODE_PRICE:
        viewHolder.tvRightTop.setVisibility(View.GONE);
        viewHolder.tvStudentName.setVisibility(View.GONE);
        viewHolder.tvPriceType.setVisibility(View.VISIBLE);
        viewHolder.tvPrice.setVisibility(View.VISIBLE);
        viewHolder.tvLineationPrice.setVisibility(View.VISIBLE);
        break;

      case MODE_STUDENT:
        viewHolder.tvRightTop.setVisibility(View.VISIBLE);
        viewHolder.tvStudentName.setVisibility(View.VISIBLE);
        viewHolder.tvPriceType.setVisibility(View.GONE);
        viewHolder.tvPrice.setVisibility(View.GONE);
        viewHolder.tvLineationPrice.setVisibility(View.GONE);
        break;
    }
    return viewHolder;
  }

  @SuppressLint({"RecyclerView"}) @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
    // A null bean skips all filling, so a recycled row keeps its old content, and the click
    // listener then receives null.
    final MyClassListBean bean = this.items.get(position);
    if(bean!=null){
      // Chair courses never show an address; their time row depends on status and play type.
      if(bean.getCourseType()== CourseType.CHAIR_COURSE){
        holder.llAddress.setVisibility(View.GONE);
        //学习时间显示逻辑为：1、若播放类型为视频播放，直接显示任意时间学习
        //2、若播放类型为直播类型，则：
        if(bean.classAppStatus == 1){//进行中
          if(bean.getPlayType()== ChairCoursePlayType.VIDEO_PLAY){
            holder.imgLiveStatus.setVisibility(View.GONE);
            holder.tvLiveStatus.setVisibility(View.GONE);
            holder.llStudyTime.setVisibility(View.GONE);
            holder.time.setText(context.getResources().getString(R.string.class_chair_any_time_watch));
          }else{
            holder.imgLiveStatus.setVisibility(View.VISIBLE);
            holder.tvLiveStatus.setVisibility(View.VISIBLE);
            holder.llStudyTime.setVisibility(View.VISIBLE);
            // Loads the live status icon from an app resource, resized to 16 by 14.
            ImageLoader.with(context).load("res:/2131231128")
              .resize(16, 14).into(holder.imgLiveStatus);
            StringBuffer sb = new StringBuffer();
            if(!TextUtils.isEmpty(bean.classDateStartTime)){
              holder.startAndEndTime.setText(bean.classDateStartTime);
            }else{
              // Rows are recycled, so every field is set explicitly, even to empty, to clear text
              // left from the previous bean.
              holder.startAndEndTime.setText("");
            }
            if(!TextUtils.isEmpty(bean.weekName)){
              sb.append(bean.weekName+"　");
            }
            if(!TextUtils.isEmpty(bean.classTimeName)){
              sb.append(bean.classTimeName);
            }
            if(TextUtils.isEmpty(sb.toString())){
              holder.time.setText("");
            }else{
              holder.time.setText(sb.toString());
            }
          }
        }else if(bean.classAppStatus == 2){//待开课
          holder.imgLiveStatus.setVisibility(View.GONE);
          holder.tvLiveStatus.setVisibility(View.GONE);
          holder.llStudyTime.setVisibility(View.VISIBLE);
          StringBuffer sb = new StringBuffer();
          if(!TextUtils.isEmpty(bean.classDateStartTime)){
            holder.startAndEndTime.setText(bean.classDateStartTime);
          }else{
            holder.startAndEndTime.setText("");
          }
          if(!TextUtils.isEmpty(bean.weekName)){
            sb.append(bean.weekName+"　");
          }
          if(!TextUtils.isEmpty(bean.classTimeName)){
            sb.append(bean.classTimeName);
          }
          if(TextUtils.isEmpty(sb.toString())){
            holder.time.setText("");
          }else{
            holder.time.setText(sb.toString());
          }
        }else{
          holder.imgLiveStatus.setVisibility(View.GONE);
          holder.tvLiveStatus.setVisibility(View.GONE);
          holder.llStudyTime.setVisibility(View.GONE);
          holder.time.setText(context.getResources().getString(R.string.class_chair_any_time_watch));
        }
      }else{
        holder.imgLiveStatus.setVisibility(View.GONE);
        holder.tvLiveStatus.setVisibility(View.GONE);
        // Online courses with playType 3, or playType 1 and classAppStatus 3, hide the time row
        // and show the video text instead of dates.
        if((bean.getCourseType() == CourseType.ONLINE_COURSE&&bean.playType==3)
          ||(bean.getCourseType() == CourseType.ONLINE_COURSE&&bean.playType==1&&bean.classAppStatus==3)){
          holder.llStudyTime.setVisibility(View.GONE);
          holder.time.setText(context.getResources().getString(R.string.online_class_detail_video_look_des));
        }else{
          holder.llStudyTime.setVisibility(View.VISIBLE);
          // The range needs both ends: start "A" and end "B" give "A-B", but a missing end blanks
          // the whole range.
          if(!TextUtils.isEmpty(bean.classDateStartTime)&&!TextUtils.isEmpty(bean.classDateEndTime)){
            holder.startAndEndTime.setText(bean.classDateStartTime+"-"+bean.classDateEndTime);
          }else{
            holder.startAndEndTime.setText("");
          }
          StringBuffer sb = new StringBuffer();
          if(!TextUtils.isEmpty(bean.weekName)){
            sb.append(bean.weekName+"　");
          }
          if(!TextUtils.isEmpty(bean.classTimeName)){
            sb.append(bean.classTimeName);
          }
          if(TextUtils.isEmpty(sb.toString())){
            holder.time.setText("");
          }else{
            holder.time.setText(sb.toString());
          }
        }
      }
      // Only face courses show an address, joined as campus name, full-width space, classroom
      // name.
      if(bean.getCourseType()== CourseType.FACE_COURSE){
        holder.llAddress.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(bean.campusName)){
          sb.append(bean.campusName+"　");
        }
        if(!TextUtils.isEmpty(bean.classroomName)){
          sb.append(bean.classroomName);
        }
        if(!TextUtils.isEmpty(sb.toString())){
          holder.address.setText(sb.toString());
        }else{
          holder.address.setText("");
        }
      }else{
        holder.llAddress.setVisibility(View.GONE);
      }
      // The title is always set so recycled rows drop the old name; a missing class name becomes
      // "".
      if(!TextUtils.isEmpty(bean.className)){
        holder.newCourseItemTitle.setData(bean.getCourseType(),bean.className);
      }else {
        holder.newCourseItemTitle.setData(bean.getCourseType(),"");
      }
      holder.newCourseTeacherView.setMultipleTeacher(bean.teacherList,bean.assistantTeacherList);
      // The top-right badge and student name colour follow classAppStatus: 1 shows the schedule
      // text, 2 a to-begin label, and any other value a finished label with grey student name.
      if(bean.classAppStatus == 1){//进行中
        holder.tvRightTop.setTextColor(context.getResources().getColor(R.color.cl_FF6835));
        if(!TextUtils.isEmpty(bean.schedule)){
          holder.tvRightTop.setText(bean.schedule);
        }else {
          holder.tvRightTop.setText("");
        }
        holder.tvRightTop.setBackground(context.getResources().getDrawable(R.drawable.bg_course_right_top_student_name));
        holder.tvStudentName.setTextColor(context.getResources().getColor(R.color.cl_ff0082f5));
      }else if(bean.classAppStatus == 2){//待开课
        holder.tvRightTop.setTextColor(context.getResources().getColor(R.color.cl_ff0082f5));
        holder.tvRightTop.setText(context.getResources().getString(R.string.study_my_class_to_begin));
        holder.tvRightTop.setBackground(context.getResources().getDrawable(R.drawable.bg_course_right_top_to_begin_class));
        holder.tvStudentName.setTextColor(context.getResources().getColor(R.color.cl_ff0082f5));
      }else{
        holder.tvRightTop.setTextColor(context.getResources().getColor(R.color.cl_ffffff));
        holder.tvRightTop.setText(context.getResources().getString(R.string.study_my_class_finish_class));
        holder.tvRightTop.setBackground(context.getResources().getDrawable(R.drawable.bg_course_right_top_finish_class));
        holder.tvStudentName.setTextColor(context.getResources().getColor(R.color.cl_999999));
      }
      if(!TextUtils.isEmpty(bean.studentName)){
        // The student name is inserted into a formatted resource string.
        holder.tvStudentName.setText(String.format(context.getResources().getString(R.string.study_my_class_student_name),bean.studentName));
      }else {
        holder.tvStudentName.setText("");
      }
    }
    // A fresh listener is set on every bind and captures this bind's position and bean; the
    // listener field is read at click time, so one set later still receives clicks.
    holder.relRoot.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(itemClickListener != null){
          itemClickListener.onItemClick(position,bean);
        }
      }
    });
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  /**
   * Null until setOnItemClickListener is called; taps are ignored while it is null.
   */
  private OnItemClickListener itemClickListener;

  public interface OnItemClickListener {
    void onItemClick(int position, MyClassListBean data);
  }

  /**
   * Fields are filled by ButterKnife.bind in the constructor, so onCreateViewHolder can change
   * their visibility right away.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.newCourseItemTitle) NewCourseItemTitle newCourseItemTitle;
    @BindView(R.id.start_and_end_time) TextView startAndEndTime;
    @BindView(io.rong.imlib.R.id.time) TextView time;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.newCourseTeacherView) NewCourseTeacherView newCourseTeacherView;

    @BindView(R.id.tvStudentName) TextView tvStudentName;
    @BindView(R.id.tvPriceType) TextView tvPriceType;
    @BindView(R.id.tvLineationPrice) TextView tvLineationPrice;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.tvRightTop) TextView tvRightTop;
    @BindView(R.id.relRoot) RelativeLayout relRoot;
    @BindView(R.id.imgLiveStatus) SimpleDraweeView imgLiveStatus;
    @BindView(R.id.tvLiveStatus) TextView tvLiveStatus;
    @BindView(R.id.llStudyTime) LinearLayout llStudyTime;
    @BindView(R.id.llAddress) LinearLayout llAddress;
    @BindView(R.id.common_course_label) CommonCourseLabel commonCourseLabel;
    /**
     * Holds the same view as RecyclerView.ViewHolder's own itemView, which it hides inside this
     * class.
     */
    View itemView;

    public MyViewHolder(View v) {
      super(v);
      itemView = v;
      ButterKnife.bind(this,v);
    }
  }

  /**
   * Returns the adapter's own list, not a copy; edits made through it are not followed by a redraw
   * unless the caller notifies the adapter.
   */
  public List<MyClassListBean> getData() {
    return items;
  }
}
