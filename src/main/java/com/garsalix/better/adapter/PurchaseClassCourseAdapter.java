/*
 * Lists the sessions of a purchased class. Each row shows a zero-padded number, date and time, a
 * main action button, an optional change notice, and, for face courses, report and video buttons.
 * Each bind resets the text, colours, visibility and click handlers from the entity's course type,
 * audit status, course status, feedback flag, quote status and play type, because rows are
 * recycled. Clicks are forwarded to two optional listeners registered through the setters. Row
 * data and the binding call come from BaseRecyclerAdapter, whose getData is also used to find the
 * last row.
 */
package com.garsalix.better.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.better.CourseListBean;
import com.garsalix.bean.better.CourseStatus;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.colors.ResourceUtils;

public class PurchaseClassCourseAdapter extends
    BaseRecyclerAdapter<CourseListBean> {

  /**
   * Both listeners may be null; their clicks are then dropped.
   */
  private OnCourseClickListener studyClickListener;
  private OnCourseActionListener actionListener;

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_purchase_class_course, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position,
      final CourseListBean entity) {
    if (holder instanceof ItemHolder) {
      final ItemHolder itemHolder = (ItemHolder) holder;
      // Pads single digits: 7 becomes "07" and 12 stays "12".
      itemHolder.mCourseNum
          .setText(entity.number > 9 ? entity.number + "" : "0" + entity.number);
      itemHolder.mCourseDate
          .setText(entity.classDate + " " + entity.classTimeName);
      // A finished face course sends the main button to onReportClick, and only when feedback
      // exists. Every other case goes to onStudyClick. A finished face course with no feedback
      // therefore does nothing on tap.
      itemHolder.mStartStudy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(entity.getCourseType() == CourseType.FACE_COURSE
              && entity.getCourseStatus() == CourseStatus.FINISHED){
            if(entity.feedBackStatus && actionListener != null){
              //点了上课报告
              actionListener.onReportClick(itemHolder.cLassReport, position, entity);
            }
          }else {
            if(studyClickListener != null){
              studyClickListener.onStudyClick(itemHolder.mStartStudy, position, entity);
            }
          }

        }
      });

      if(TextUtils.isEmpty(entity.courseChangeMsg)){
        itemHolder.tvCourseChangeMsg.setVisibility(View.GONE);
      }else{
        itemHolder.tvCourseChangeMsg.setVisibility(View.VISIBLE);
        // The notice is shown with an asterisk prefix and hidden entirely when the message is
        // empty.
        itemHolder.tvCourseChangeMsg.setText("*" + entity.courseChangeMsg);
      }

      if (entity.getCourseType() == CourseType.FACE_COURSE) {

        // For audited face courses, the report and video buttons and the dark text colour are set
        // first as defaults. The status switch then overrides visibility for each case.
        if (entity.auditStatus == 1) {
          itemHolder.cLassReport.setVisibility(View.VISIBLE);
          itemHolder.lookVideo.setVisibility(View.VISIBLE);
          itemHolder.cLassReport.setText(ResourceUtils.getString(R.string.class_report));
          itemHolder.lookVideo.setText(ResourceUtils.getString(R.string.look_video));
          itemHolder.mCourseNum.setTextColor(
              TrainApplication.getAppContext().getResources().getColor(R.color.cl_1a1a1a));
          itemHolder.mCourseDate.setTextColor(
              TrainApplication.getAppContext().getResources().getColor(R.color.cl_1a1a1a));
          switch (entity.getCourseStatus()) {
            case NOT_START:
              itemHolder.mStartStudy.setVisibility(View.VISIBLE);
              itemHolder.mStartStudy.setText(ResourceUtils.getString(R.string.live_not_begin));
              itemHolder.mStartStudy.setBackgroundResource(R.drawable.bg_gray_20_corner);
              itemHolder.cLassReport.setVisibility(View.GONE);
              itemHolder.lookVideo.setVisibility(View.GONE);
              break;
            case STUDYING:
              itemHolder.mStartStudy.setText(ResourceUtils.getString(R.string.live_external_student));
              itemHolder.mStartStudy.setBackgroundResource(R.drawable.bg_red_20_corner);
              itemHolder.cLassReport.setVisibility(View.GONE);
              itemHolder.lookVideo.setVisibility(View.GONE);
              itemHolder.mStartStudy.setVisibility(View.VISIBLE);
              break;
            case FINISHED:
              itemHolder.cLassReport.setVisibility(View.VISIBLE);
              // Report styling follows feedBackStatus. setClickable is called here, but the
              // setOnClickListener call further down makes the view clickable again, so the
              // feedBackStatus check inside that listener is what actually blocks the report
              // callback.
              itemHolder.cLassReport.setBackgroundResource(entity.feedBackStatus ? R.drawable.bg_blue_20_corner : R.drawable.bg_light_blue_20_corner);
              itemHolder.cLassReport.setClickable(entity.feedBackStatus);
              itemHolder.lookVideo.setVisibility(View.VISIBLE);
              itemHolder.mStartStudy.setVisibility(View.INVISIBLE);
              break;
          }

        } else {
          // Face courses that are not audited reuse the main button as the class-report button and
          // hide the separate report and video buttons.
          itemHolder.cLassReport.setVisibility(View.GONE);
          itemHolder.lookVideo.setVisibility(View.GONE);
          itemHolder.mStartStudy
              .setText(TrainApplication.getAppContext().getResources().getString(R.string.class_report));
          if (entity.getCourseStatus() == CourseStatus.FINISHED) {
            itemHolder.mStartStudy.setVisibility(View.VISIBLE);
            itemHolder.mCourseNum.setTextColor(
                TrainApplication.getAppContext().getResources().getColor(R.color.cl_999999));
            itemHolder.mCourseDate.setTextColor(
                TrainApplication.getAppContext().getResources().getColor(R.color.cl_999999));
            itemHolder.mStartStudy.setBackgroundResource(entity.feedBackStatus ? R.drawable.bg_blue_20_corner : R.drawable.bg_light_blue_20_corner);
            // This runs after the main button's listener was attached at the top of the bind.
            // setOnClickListener forces a view clickable, so this order keeps the button
            // unclickable when there is no feedback.
            itemHolder.mStartStudy.setClickable(entity.feedBackStatus);
          } else {
            // Unfinished sessions keep the button's space but hide it.
            itemHolder.mStartStudy.setVisibility(View.INVISIBLE);
            itemHolder.mCourseNum.setTextColor(
                TrainApplication.getAppContext().getResources().getColor(R.color.cl_1a1a1a));
            itemHolder.mCourseDate.setTextColor(
                TrainApplication.getAppContext().getResources().getColor(R.color.cl_1a1a1a));
          }
        }
        // 看视频
        itemHolder.lookVideo.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (actionListener != null) {
              actionListener.onVideoClick(itemHolder.lookVideo, position, entity);
            }
          }
        });
        // 课堂报告
        itemHolder.cLassReport.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (actionListener != null && entity.feedBackStatus) {
              actionListener.onReportClick(itemHolder.cLassReport, position, entity);
            }
          }
        });
      } else {
        // For courses that are not face courses, the report and video buttons are hidden and the
        // text returns to the dark colour.
        itemHolder.cLassReport.setVisibility(View.GONE);
        itemHolder.lookVideo.setVisibility(View.GONE);
        itemHolder.mCourseNum.setTextColor(
            TrainApplication.getAppContext().getResources().getColor(R.color.cl_1a1a1a));
        itemHolder.mCourseDate.setTextColor(
            TrainApplication.getAppContext().getResources().getColor(R.color.cl_1a1a1a));

        // An online course with quoteStatus 1 keeps the main button's space but hides it. Its text
        // and background are still set below.
        if(entity.getCourseType() == CourseType.ONLINE_COURSE && entity.quoteStatus == 1){
          itemHolder.mStartStudy.setVisibility(View.INVISIBLE);
        }else {
          itemHolder.mStartStudy.setVisibility(View.VISIBLE);
        }

        // 播放方式 1：按开课状态显示；3：随时可看
        if (entity.playType == 1) {
          if (entity.getCourseStatus() == CourseStatus.NOT_START) {
            itemHolder.mStartStudy.setText("未开课");
            itemHolder.mStartStudy.setBackgroundResource(R.drawable.bg_gray_20_corner);
          } else if (entity.getCourseStatus() == CourseStatus.STUDYING) {
            itemHolder.mStartStudy.setText("去上课");
            itemHolder.mStartStudy.setBackgroundResource(R.drawable.bg_red_20_corner);
          } else if (entity.getCourseStatus() == CourseStatus.FINISHED) {
            itemHolder.mStartStudy.setText("查看视频");
            itemHolder.mStartStudy.setBackgroundResource(R.drawable.bg_blue_20_corner);
          }
        } else if (entity.playType == 3) {
          itemHolder.mStartStudy.setText("查看视频");
          itemHolder.mStartStudy.setBackgroundResource(R.drawable.bg_blue_20_corner);
          itemHolder.mCourseDate.setText("可随时观看");
        }

      }

      // Hides the divider under the last row only. With five rows, position 4 hides it.
      if (position == getData().size() - 1) {
        itemHolder.mLine.setVisibility(View.INVISIBLE);
      } else {
        itemHolder.mLine.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Views are filled by the generated ItemHolder binding when the holder is constructed.
   */
  class ItemHolder extends BaseRecyclerAdapter<CourseListBean>.BaseViewHolder {

    @BindView(R.id.course_num)
    TextView mCourseNum;
    @BindView(R.id.course_date)
    TextView mCourseDate;
    @BindView(R.id.start_study)
    TextView mStartStudy;
    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.class_report)
    TextView cLassReport;
    @BindView(R.id.look_video)
    TextView lookVideo;
    @BindView(R.id.tv_course_change_msg)
    TextView tvCourseChangeMsg;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  /**
   * Receives main-button taps for every case that is not a finished face course.
   */
  public interface OnCourseClickListener {
    void onStudyClick(View view, int position, CourseListBean courseListBean);
  }

  public void setStudyClickListener(OnCourseClickListener studyClickListener) {
    this.studyClickListener = studyClickListener;
  }

  /**
   * Receives video taps and class-report taps. Report taps can arrive from either the report
   * button or the main button.
   */
  public interface OnCourseActionListener {
    void onVideoClick(View view, int position, CourseListBean courseListBean);
    void onReportClick(View view, int position, CourseListBean courseListBean);
  }

  public void setActionListener(OnCourseActionListener actionListener) {
    this.actionListener = actionListener;
  }
}
