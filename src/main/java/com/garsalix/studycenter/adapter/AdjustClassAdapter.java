/*
 * Shows a list of classes as RecyclerView rows where at most one row can be picked through its
 * check area, and reports detail and check taps through ItemActionListener. setData fills or
 * extends items, and onBindViewHolder turns each MyClassListBean into title, time, address,
 * teacher and check-mark views. Selection lives in each bean's isCheck flag, while checkedPosition
 * remembers the last tapped row so selectItem can redraw both the new row and the old one. getData
 * returns the adapter's own list, not a copy.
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
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 课程调配列表
 */
public class AdjustClassAdapter extends RecyclerView.Adapter<AdjustClassAdapter.AdjustViewHolder> {

    /**
     * Used to inflate rows and to load the strings and drawables used while binding.
     */
    private Context context;

    /**
     * Starts empty and is only ever cleared and refilled, never reassigned, so getItemCount and
     * getData always see a list.
     */
    private List<MyClassListBean> items = new ArrayList<>();

    public AdjustClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setListener is called; both click handlers check for null and then do nothing.
     */
    private ItemActionListener listener;

    @Override
    public int getItemCount() {
        // Both branches yield items.size(), so an empty list simply gives zero rows.
        return items.size() == 0 ? 0 : items.size();
    }

    /**
     * Adapter position of the last row whose check area was tapped, or -1 before any tap; setData
     * does not reset it.
     */
    private int checkedPosition = -1;

    /**
     * Toggles the tapped row and clears every other bean, so at most one isCheck stays true, and a
     * second tap on the checked row unchecks it. Only the tapped row and the previously tapped row
     * get redrawn. For example, with row 2 checked, tapping row 5 sets 5 true and 2 false, then
     * refreshes 5 and 2. This must run before checkedPosition is overwritten, or the old row would
     * not be refreshed.
     */
    private void selectItem(int position) {

        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).isCheck = !items.get(i).isCheck;
            } else {
                items.get(i).isCheck = false;
            }
        }
        notifyItemChanged(position);
        // Skipped on the very first tap, because no earlier row exists to redraw.
        if (checkedPosition != -1) {
            notifyItemChanged(checkedPosition);
        }

    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adjust_course, null);
        return new AdjustViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final AdjustViewHolder holder, final int position) {
        // The click listeners below capture this position and classBean, so they report the row as
        // it was at bind time.
        final MyClassListBean classBean = items.get(position);
        if (classBean != null) {

            // A null or empty className is shown as "", so a recycled row never keeps the previous
            // item's title.
            if (!TextUtils.isEmpty(classBean.className)) {
                holder.newCourseItemTitle.setData(classBean.getCourseType(), classBean.className);
            } else {
                holder.newCourseItemTitle.setData(classBean.getCourseType(), "");
            }

            //在线课程且playType为3时，隐藏上课时间，只显示观看说明
            if (classBean.getCourseType() == CourseType.ONLINE_COURSE &&
                    classBean.playType == 3) {
                holder.llStudyTime.setVisibility(View.GONE);
                // The note goes into the same time view that holds the week and period text in the
                // other branch, so that text is always overwritten.
                holder.time.setText(this.context.getResources().getString(R.string.online_class_detail_video_look_des));
            } else {
                holder.llStudyTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(classBean.startTime) && !TextUtils.isEmpty(classBean.endTime)) {
                    // Shown as "start-end"; for example, startTime 09:00 and endTime 10:30 give
                    // 09:00-10:30. If either value is missing, the range is left blank rather than
                    // half filled.
                    holder.startAndEndTime.setText(classBean.startTime + "-" + classBean.endTime);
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


            // Only face-to-face courses show an address; every other type hides the whole
            // llAddress row.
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

            // A new listener is set on every bind and replaces the one left from the row's
            // previous item.
            holder.btnCourseDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCourseDetailClick(classBean.getCourseType(), classBean.classId, position);
                    }
                }
            });

            //点击checkbox
            if (classBean.isCheck) {
                // The marker image is chosen from isCheck on every bind, so it stays right after
                // recycling and after the notifyItemChanged calls in selectItem.
                holder.btnCheckBox.setBackground(context.getResources().getDrawable(R.drawable.icon_selection_round38));
            } else {
                holder.btnCheckBox.setBackground(context.getResources().getDrawable(R.drawable.icon_not_selection_round38));
            }
            // Order matters: selectItem reads the old checkedPosition before it is replaced, and
            // the listener is called only after items already hold the new check state.
            holder.relCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                    checkedPosition = position;
                    if (listener != null) {
                        listener.onCheckClick(classBean.classId, position);
                    }
                }
            });

        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * With isLoadMore the page is appended; otherwise the current rows are replaced. In both modes
     * a null or empty lstDatas changes nothing and sends no notify, so a refresh that returns no
     * rows keeps the old rows.
     */
    public void setData(List<MyClassListBean> lstDatas, boolean isLoadMore) {
        if (isLoadMore) {
            if (lstDatas != null && lstDatas.size() > 0) {
                this.items.addAll(lstDatas);
                notifyDataSetChanged();
            }
        } else {
            if (lstDatas != null && lstDatas.size() > 0) {
                this.items.clear();
                this.items.addAll(lstDatas);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Changes made through the returned list show on screen only after a notify call on this
     * adapter.
     */
    public List<MyClassListBean> getData() {
        return this.items;
    }

    /**
     * Callback for row taps; each position passed is the adapter position captured when the row
     * was bound.
     */
    public interface ItemActionListener {
        void onCourseDetailClick(CourseType courseType, long classId, int position);

        void onCheckClick(long classId, int position);
    }

    /**
     * Row holder for item_adjust_course; its annotated fields are filled by ButterKnife.bind in
     * the constructor and are null until then.
     */
    class AdjustViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.split_top)
        View splitTop;
        @BindView(R.id.btnCheckBox)
        TextView btnCheckBox;
        @BindView(R.id.relCheckBox)
        RelativeLayout relCheckBox;
        @BindView(R.id.newCourseItemTitle)
        NewCourseItemTitle newCourseItemTitle;
        @BindView(R.id.start_and_end_time)
        TextView startAndEndTime;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.relTop)
        RelativeLayout relTop;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.newCourseTeacherView)
        NewCourseTeacherView newCourseTeacherView;
        @BindView(R.id.btnCourseDetail)
        TextView btnCourseDetail;
        @BindView(R.id.llAddress)
        LinearLayout llAddress;
        @BindView(R.id.llStudyTime)
        LinearLayout llStudyTime;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            // Binding happens here, once per holder, so that every field is ready before
            // onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
