/*
 * Shows a single-choice list of course purchase options, each row with type, description, price
 * and a round selection icon. The icon reflects each bean's hasSelect flag. Tapping it makes that
 * bean the selected one, clears the flag on the others, and redraws every row. Callers read the
 * choice by scanning getData for the bean with hasSelect set.
 */
package com.garsalix.better.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.better.OnlineDetailSelectCourseTypeBean;

import java.util.ArrayList;
import java.util.List;

public class OnLineDetailShowShopPriceAdapter extends
    RecyclerView.Adapter<OnLineDetailShowShopPriceAdapter.OnLineDetailShowShopPriceViewHolder> {

  private List<OnlineDetailSelectCourseTypeBean> items = new ArrayList<>();

  /**
   * Returns the adapter's own list. Edits made through it appear on screen only after a notify
   * call.
   */
  public List<OnlineDetailSelectCourseTypeBean> getData() {
    return items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(OnLineDetailShowShopPriceViewHolder holder, final int position) {

    final OnlineDetailSelectCourseTypeBean bean = items.get(position);

    if (bean != null) {
      if (bean.hasSelect) {
        holder.selectBtn.setImageResource(R.drawable.icon_selection_round38);
      } else {
        holder.selectBtn.setImageResource(R.drawable.icon_not_selection_round38);
      }
      // The loop sets hasSelect on the tapped bean and clears it on the others. With three rows
      // and row 2 selected, tapping row 0 sets row 0 and clears rows 1 and 2. Tapping an already
      // selected row breaks out at its index and leaves every flag after it as it was, then still
      // redraws. position and bean are the values captured at bind time.
      holder.selectBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          for (int i = 0; i < items.size(); i++) {
            if (position == i) {
              if (bean.hasSelect) {
                break;
              }
              bean.hasSelect = true;
            } else {
              items.get(i).hasSelect = false;
            }
          }
          notifyDataSetChanged();
        }
      });

      holder.tvBuyCourseDesc.setText(bean.courseBuyDesc);
      holder.tvBuyCourseType.setText(bean.courseBuyType);
      holder.tvCoursePrice.setText(bean.coursePrice);

    }

  }

  @Override
  public OnLineDetailShowShopPriceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_adapter_online_detail_show_shop_price_view, parent, false);
    return new OnLineDetailShowShopPriceViewHolder(itemView);
  }

  /**
   * A null or empty list is ignored, so the previous rows stay on screen.
   */
  public void setData(List<OnlineDetailSelectCourseTypeBean> data) {
    if (data != null && data.size() > 0) {
      items.clear();
      items.addAll(data);
      notifyDataSetChanged();
    }
  }

  /**
   * The fields are filled by ButterKnife through the generated binding class when the holder is
   * constructed.
   */
  public class OnLineDetailShowShopPriceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.select_btn)
    ImageView selectBtn;
    @BindView(R.id.tv_buy_course_type)
    TextView tvBuyCourseType;
    @BindView(R.id.tv_buy_course_desc)
    TextView tvBuyCourseDesc;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;

    public OnLineDetailShowShopPriceViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
