/*
 * Shows a list of class sessions to pick from. The caller supplies the items and an allowance
 * through setClassTimes and reads the choices back through getClassTimes. Each row tags its root
 * and two text views with its position, and clicks on them go through onClick into
 * toggleSelection. That flips the item's isCheck flag, redraws all rows and tells the listener.
 * Items with showStatus or refundStatus equal to 1 are greyed and ignore clicks, and no selection
 * happens unless selectedCount is above zero.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.AdjustClassTimeBean;
import com.garsalix.common.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可调课程列表适配器
 */
public class AdjustClassTimeAdapter extends
        RecyclerView.Adapter<AdjustClassTimeAdapter.AdjustClassTimeViewHolder> implements
        View.OnClickListener {

    private Context context;
    /**
     * Allowance set by setClassTimes. toggleSelection allows changes only while it is above zero,
     * and nothing in this adapter alters it afterwards.
     */
    private int selectedCount = 0;
    /**
     * Filled in place by setClassTimes and handed out as-is by getClassTimes, so the isCheck flags
     * changed here are visible to the caller.
     */
    private List<AdjustClassTimeBean> classTimeList = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public AdjustClassTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Flips the check state of the item at pos. Example: with selectedCount 2 and the item at pos
     * 3 having showStatus 0 and refundStatus 0, isCheck goes from false to true, all rows redraw
     * and the listener receives 3. A second click sets it back to false.
     */
    private void toggleSelection(int pos) {
        if (selectedCount > 0) {
            // Only the item at pos is tested and changed, and the loop index only matches pos. A
            // locked item returns on the first pass, so no redraw or listener call follows.
            for (int i = 0; i < classTimeList.size(); i++) {
                //状态为1不可选，此时此状态为已上课或者已退款课程
                if (classTimeList.get(pos).showStatus == 1) {
                    return;
                }
                if (classTimeList.get(pos).refundStatus == 1) {
                    return;
                }
                if (pos == i) {
                    classTimeList.get(pos).isCheck = !classTimeList.get(pos).isCheck;
                }
            }
            // Full refresh so the changed row rebinds with its new colours and background.
            notifyDataSetChanged();
            if ((itemClickListener != null) && (classTimeList.get(pos).showStatus != 1)
                    && (classTimeList.get(pos).refundStatus != 1)) {
                itemClickListener.onItemClick(pos);
            }
        } else {
            //显示已到选课要求
            ToastManager.getInstance().showToast(context,
                                                 this.context.getResources().getString(
                                                         R.string.my_select_class_time_fail_msg));
        }
    }

    @Override
    public void onBindViewHolder(AdjustClassTimeViewHolder holder, int position) {
        AdjustClassTimeBean classTimeBean = classTimeList.get(position);
        if (classTimeBean != null) {
            //设置图片和文本颜色
            if ((classTimeBean.showStatus == 1) || (classTimeBean.refundStatus == 1)) {
                //设置文字颜色
                holder.dayView.setTextColor(context.getResources().getColor(R.color.cl_CCCCCC));
                holder.weekView.setTextColor(context.getResources().getColor(R.color.cl_CCCCCC));
                //设置item布局背景
                holder.rootLayout.setBackgroundResource(
                        R.drawable.bg_shape_adjust_select_course_gray);
            } else {
                // For unlocked items, a checked one gets white text on blue, and an unchecked one
                // gets dark day text, lighter week text and grey.
                if (classTimeBean.isCheck) {
                    //设置文字颜色
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.cl_ffffff));
                    holder.weekView.setTextColor(context.getResources().getColor(R.color.cl_ffffff));
                    //设置item布局背景
                    holder.rootLayout.setBackgroundResource(
                            R.drawable.bg_shape_adjust_select_course_blue);
                } else {
                    //设置文字颜色
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.cl_333333));
                    holder.weekView.setTextColor(context.getResources().getColor(R.color.cl_999999));
                    //设置item布局背景
                    holder.rootLayout.setBackgroundResource(
                            R.drawable.bg_shape_adjust_select_course_gray);
                }
            }
            //设置上课的课时
            if (!TextUtils.isEmpty(classTimeBean.courseSort)) {
                holder.dayView.setText(classTimeBean.courseSort);
            } else {
                // Cleared explicitly because a recycled holder may still show another item's text.
                holder.dayView.setText("");
            }
            //设置上课时间和周数
            if ((!TextUtils.isEmpty(classTimeBean.classDate)) && (!TextUtils.isEmpty(
                    classTimeBean.weekName))) {
                holder.weekView.setText(classTimeBean.classDate + " " + classTimeBean.weekName);
            } else {
                holder.weekView.setText("");
            }
            //给item设置点击监听
            holder.rootLayout.setOnClickListener(this);
            // The tag lets onClick find the item, and notifyDataSetChanged rebinds every row,
            // which keeps the tags current.
            holder.rootLayout.setTag(position);
            //给子项设置点击监听
            holder.dayView.setOnClickListener(this);
            holder.dayView.setTag(position);
            holder.weekView.setOnClickListener(this);
            holder.weekView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        if (classTimeList.size() == 0) {
            return 0;
        } else {
            return classTimeList.size();
        }
    }

    @Override
    public void onClick(View v) {
        // These IDs must match those found in the ViewHolder, and all three lead to the same
        // toggle for the tagged position.
        switch (v.getId()) {
            case R.id.relRoot:
            case R.id.tvDay:
            case R.id.tvWeek:
                int pos = (int) v.getTag();
                toggleSelection(pos);
                break;
            default:
                break;
        }
    }

    @Override
    public AdjustClassTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(
                R.layout.item_adjust_select_course_time, null);
        return new AdjustClassTimeViewHolder(viewItem);
    }

    class AdjustClassTimeViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rootLayout;
        //第几课时
        private final TextView dayView;
        //上课时间和周数
        private final TextView weekView;

        public AdjustClassTimeViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.relRoot);
            dayView = itemView.findViewById(R.id.tvDay);
            weekView = itemView.findViewById(R.id.tvWeek);
        }
    }

    /**
     * 设置数据
     *
     * @param adjustClassTimeBeanList
     */
    public void setClassTimes(List<AdjustClassTimeBean> adjustClassTimeBeanList, int selectedCount) {
        // A null or empty list keeps the previous items and selectedCount, but the list is still
        // refreshed.
        if ((adjustClassTimeBeanList != null) && (adjustClassTimeBeanList.size() > 0)) {
            this.selectedCount = selectedCount;
            classTimeList.clear();
            classTimeList.addAll(adjustClassTimeBeanList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 获取课时列表
     *
     * @return
     */
    public List<AdjustClassTimeBean> getClassTimes() {
        // Returns the live list, not a copy, so the caller's changes appear after the next
        // refresh.
        return classTimeList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
