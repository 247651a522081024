/*
 * Shows a paged list of refund requests in a RecyclerView. Each row has the refund code, student,
 * amount, application time, a status tag, and the course title and teachers. setData replaces the
 * backing list and addData appends to it; both ignore null input and refresh the whole list. Only
 * the detail button of a row opens the refund detail screen, keyed by that entry's refund id.
 * Amounts are shown as whole numbers through formatMoney.
 */
package com.garsalix.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.order.RefundListBean;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  退款列表
 */
public class RefundListAdapter extends RecyclerView.Adapter<RefundListAdapter.RefundViewHolder> {

    public static final int TYPE_EMPTY = 0;     /*空布局*/
    public static final int TYPE_ITEM = 1;      /*正常布局*/

    /**
     * Assigned only here; setData and addData change its contents, so the list returned by getData
     * stays the one the adapter draws.
     */
    private List<RefundListBean.RefundBean.ListBean> refundList = new ArrayList<>();
    private Context context;

    public RefundListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RefundListBean.RefundBean.ListBean> list) {
        if(list == null) {
            return;
        }

        // Clears before copying so the adapter holds only the new entries; later changes to the
        // caller's list do not reach it.
        refundList.clear();
        refundList.addAll(list);

        notifyDataSetChanged();
    }

    public List<RefundListBean.RefundBean.ListBean> getData(){
        return refundList;
    }

    @Override
    public int getItemCount() {
        return refundList==null ? 0: refundList.size();
    }

    public void addData(List<RefundListBean.RefundBean.ListBean> list) {
        if(list == null) {
            return;
        }

        // Appends after the existing entries, as when a further page is loaded; duplicates are
        // kept.
        refundList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefundViewHolder(LayoutInflater.from(context).inflate(R.layout.view_my_refundlist_item,null));
    }

    @Override
    public void onBindViewHolder(RefundViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        if(getItemViewType(position) == TYPE_EMPTY) {
            return;
        }

        final RefundListBean.RefundBean.ListBean data = refundList.get(position);

        // A null entry returns before any widget is set, so the row keeps whatever the recycled
        // holder last showed.
        if(data == null) {
            return;
        }

        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a String by concatenation with "" before it is passed on.
                ViewUtility.skipToRefundDetailActivity(context,""+data.getRefundId());
            }
        });

        holder.studentNameText.setText("学生："+data.getStudentName());
        holder.refundCodeText.setText("退款单号："+data.getRefundCode());
        holder.priceText.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/futura.ttc"));
        holder.priceText.setText("¥"+formatMoney(data.getRefundMoney()));
        holder.timeText.setText("申请时间："+data.getCreateTime());

        //退款状态
        int colorValue = 0xFF0082F5;
        int bgDrawable = R.drawable.refund_status_blue_overlay_tag;
        String refundStatus = "";
        // Status 21 keeps the blue tag and blue text 0xFF0082F5, and statuses 22 and 23 switch to
        // the gray tag with white text. Any other value keeps the blue tag and leaves the label
        // empty, which hides it below.
        switch(data.getRefundListStatus()) {
            case 21:
                refundStatus = "退款中";
                break;
            case 22:
                refundStatus = "退款成功";
                bgDrawable = R.drawable.refund_status_gray_overlay_tag;
                colorValue = 0xFFFFFFFF;
                break;
            case 23:
                refundStatus = "取消退款";
                bgDrawable = R.drawable.refund_status_gray_overlay_tag;
                colorValue = 0xFFFFFFFF;
                break;
            default:
                refundStatus = "";
                break;
        }

        holder.statusLayout.setBackgroundResource(bgDrawable);
        holder.statusText.setTextColor(colorValue);
        // When no label matched, the status text is hidden rather than left blank, while the tag
        // background is still set.
        if(TextUtils.isEmpty(refundStatus)) {
            holder.statusText.setVisibility(View.GONE);
        }else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(refundStatus);
        }

        //课程相关
        holder.courseTeacherView.setMultipleTeacher(refundList.get(position).getAppTeacherList(),refundList.get(position).getAssistantTeacherList());
        holder.courseItemTitle.setData(refundList.get(position).getCourseType(),refundList.get(position).getClassName());
    }

    /**
     * Formats with no fraction digits using DecimalFormat's default HALF_EVEN rounding: 12.5
     * becomes "12", 13.5 becomes "14" and 12.51 becomes "13". An empty result is replaced by "0".
     */
    public String formatMoney(BigDecimal money) {
        String price = new DecimalFormat("#").format(money)+"";

        if(price.equals("")) {
            price = "0";
        }
        return price;
    }
    /**
     * Every position reports TYPE_ITEM, so each row binds as a refund entry.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Caches the row's widgets once per inflated view so that each bind reuses them.
     */
    public class RefundViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rootLayout;

        TextView refundCodeText;            /*退款单号text*/
        LinearLayout statusLayout;          /*退款状态容器*/
        TextView statusText;                /*退款状态text*/
        TextView studentNameText;           /*学生姓名*/

        NewCourseItemTitle courseItemTitle; /*课程标题*/
        NewCourseTeacherView courseTeacherView;/**上课老师集合 */

        TextView timeText;                  /*申请时间*/
        Button refundButton;                /*退款详情按钮*/
        TextView priceText;                 /*退款金额*/

        public RefundViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootView);
            refundCodeText = itemView.findViewById(R.id.tvRefundCode);
            statusLayout = itemView.findViewById(R.id.llRefundStatus);
            statusText = itemView.findViewById(R.id.tvstatus);
            studentNameText = itemView.findViewById(R.id.tvStudentName);
            timeText = itemView.findViewById(R.id.tvTime);
            refundButton = itemView.findViewById(R.id.btRefundStatus);
            priceText = itemView.findViewById(R.id.tvPrice);
            courseItemTitle = itemView.findViewById(R.id.newCourseItemTitle);
            courseTeacherView = itemView.findViewById(R.id.newCourseTeacherView);
        }
    }

}
