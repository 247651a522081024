/*
 * Shows a paged list of orders in a RecyclerView. Each row has the order code, class count, total,
 * creation time, a colored status label and one child view per class. setData replaces the backing
 * list and addData appends to it; both ignore null input and refresh the whole list. Tapping a row
 * opens the order detail screen for that order's code. getData hands out the live backing list, so
 * changes made through it appear only after the next notify call.
 */
package com.garsalix.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.order.OrderListData;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.order.view.OrderClassView;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单列表适配器
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    public static final int TYPE_EMPTY = 0;     /*空布局*/
    public static final int TYPE_ITEM = 1;      /*正常布局*/

    /**
     * Assigned only here; setData and addData change its contents rather than replacing it, so a
     * reference taken from getData stays the list the adapter draws.
     */
    private List<OrderListData.OrderList> orderList = new ArrayList<>();
    private Context context;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public List<OrderListData.OrderList> getData(){
        return orderList;
    }

    @Override
    public int getItemCount() {
        return orderList==null ? 0:orderList.size();
    }

    public void addData(List<OrderListData.OrderList> list) {
        if(list == null) {
            return;
        }

        // Appends after the existing rows, as when a further page is loaded; entries already
        // present are not checked for, so duplicates are kept.
        orderList.addAll(list);

        notifyDataSetChanged();
    }

    public void setData(List<OrderListData.OrderList> list) {
        if(list == null) {
            return;
        }

        // Clears before copying so the adapter holds only the new rows; the caller's list is
        // copied rather than kept.
        orderList.clear();
        orderList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_my_orderlist_item,null));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        if(getItemViewType(position) == TYPE_EMPTY) {
            return;
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderCode + "" turns the code into the String that the detail screen is opened
                // with.
                ViewUtility.skipToOrderDetailActivity(context,orderList.get(position).orderInfo.orderCode+"");
            }
        });

        holder.classCountText.setText("共"+orderList.get(position).orderInfo.classCount+"门课程");
        holder.orderIdText.setText("订单编号："+orderList.get(position).orderInfo.orderCode);
        holder.priceText.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/futura.ttc"));
        holder.priceText.setText("¥"+orderList.get(position).orderInfo.totalAmount);
        holder.timeText.setText("下单时间："+orderList.get(position).orderInfo.createTime);

        //订单状态
        String orderStatusStr = "";
        // Statuses 1 and 2 use opaque blue 0xFF0099FF; every other status keeps this opaque gray,
        // and an unknown status shows empty text.
        int colorValue = 0xFF999999;
        switch(orderList.get(position).orderInfo.orderStatus) {
            case 1:
                colorValue = 0xFF0099FF;
                orderStatusStr = "待支付";
                break;
            case 2:
                colorValue = 0xFF0099FF;
                orderStatusStr = "待补缴";
                break;
            case 3:
                orderStatusStr = "已完成";
                break;
            case 4:
                orderStatusStr = "已取消";
                break;
            case 5:
                orderStatusStr = "退款待审 ";
                break;
            case 6:
                orderStatusStr = "待退款";
                break;
            case 7:
                orderStatusStr = "退款中";
                break;
            case 8:
                orderStatusStr = "退款失败";
                break;
            case 9:
                orderStatusStr = "部分退款";
                break;
            case 10:
                orderStatusStr = "全额退款";
                break;
            default:
                orderStatusStr = "";
                break;
        }
        holder.statusText.setTextColor(colorValue);
        holder.statusText.setText(orderStatusStr);

        // Holders are recycled, so the class views left by the previous order must be removed
        // first; otherwise they would pile up under the new order's classes.
        holder.classListLayout.removeAllViews();
        if(orderList.get(position).orderDetail != null) {
            for(int i=0;i<orderList.get(position).orderDetail.size();i++) {
                OrderClassView classView = new OrderClassView(context);
                classView.setData(orderList.get(position).orderDetail.get(i));

                // Shows the separator line for every class after the first: three classes give
                // GONE, VISIBLE, VISIBLE.
                if(i < orderList.get(position).orderDetail.size() && i > 0) {
                    classView.setLineVisibility(View.VISIBLE);
                }else {
                    classView.setLineVisibility(View.GONE);
                }

                holder.classListLayout.addView(classView);
            }
        }
    }

    /**
     * Every position reports TYPE_ITEM, so onBindViewHolder fills each row as an order.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Holds the row's widgets, found once per inflated view so that each bind reuses them instead
     * of searching the layout again.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder{

        TextView orderIdText;       //订单编号
        TextView statusText;        //状态
        LinearLayout classListLayout;      //课程清单
        TextView timeText;          //时间
        TextView classCountText;    //课程数量
        TextView priceText;         //价格
        RelativeLayout rootLayout;

        public OrderViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootView);
            orderIdText = itemView.findViewById(R.id.tvOrderID);
            statusText = itemView.findViewById(R.id.tvstatus);
            classListLayout = itemView.findViewById(R.id.llClassList);
            timeText = itemView.findViewById(R.id.tvTime);
            classCountText = itemView.findViewById(R.id.tvClassCount);
            priceText = itemView.findViewById(R.id.tvPrice);
        }
    }
}
