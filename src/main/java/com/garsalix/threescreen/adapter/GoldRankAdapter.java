/*
 * Renders a ranking of students and their coin counts. The style is picked by rankType, which the
 * caller sets before rows are bound. Ranks 1 to 3 show a medal drawable and other ranks show their
 * number. Each row also shows the student's name and the coin count with a plus sign, and the
 * current student's row gets highlight colors. The three rankType cases share the rank logic and
 * differ only in their colors. Row data comes from BaseRecyclerAdapter, and holder views are bound
 * with ButterKnife.
 */
package com.garsalix.threescreen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * 排名榜
 *
 */
public class GoldRankAdapter extends BaseRecyclerAdapter<AwardRank.ValueBean.ListBean> {

  private boolean selfHighlight;
  /**
   * Read on every bind to choose the color scheme: 1, 2 or 3. Any other value, including the
   * default 0, binds nothing, so a recycled row keeps whatever it showed before.
   */
  private int rankType;

  /**
   * 设置自己高亮显示
   *
   * @param selfHighlight 是否高亮
   */
  public void setSelfHighlight(boolean selfHighlight) {
    this.selfHighlight = selfHighlight;
  }

  /**
   * 设置排名类型
   *
   * @param rankType 排名类型
   */
  public void setRankType(int rankType) {
    // Does not notify the adapter itself, so only rows bound after the call use the new type.
    this.rankType = rankType;
  }

  @Override public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View viewItem =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_rank, parent, false);
    return new ItemHolder(viewItem);
  }

  @Override public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, AwardRank.ValueBean.ListBean data) {
    if (holder instanceof ItemHolder) {
      ItemHolder item = (ItemHolder) holder;
      // Each case sets every view it touches: rank text, rank background, colors, name and coins.
      // Recycled holders therefore carry nothing over from their previous row.
      switch (rankType) {
        case 1:
          // Ranks 1, 2 and 3 clear the text and use the matching medal drawable as background. For
          // example, rank 2 gives empty text over R.drawable.second, and rank 7 gives the text 7
          // with no background.
          if (data.getRank() == 1) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.first);
          } else if (data.getRank() == 2) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.second);
          } else if (data.getRank() == 3) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.third);
          } else {
            item.mRankNum.setText(String.valueOf(data.getRank()));
            // Resource id 0 removes a medal background that a recycled view may still carry.
            item.mRankNum.setBackgroundResource(0);
          }

          //高亮当前用户
          item.itemView.setBackgroundColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_0d0082f5 : R.color.cl_00000000));
          // In case 1 the current student's rank, name and coins share one accent color, while
          // other rows use separate non-self colors.
          item.mRankNum.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_ff0082f5 : R.color.cl_FF999999));
          item.mStudentName.setText(data.getStudentName());

          item.mStudentName.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_ff0082f5 : R.color.cl_131313));

          // The coin count gets a leading plus sign, so 30 coins renders as +30.
          item.mGoldCount.setText("+" + data.getCoinNum());
          item.mGoldCount.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_ff0082f5 : R.color.cl_131313));
          break;
        // Case 2 marks the current student only through the row background; rank, name and coin
        // text are always white.
        case 2:
          if (data.getRank() == 1) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.first);
          } else if (data.getRank() == 2) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.second);
          } else if (data.getRank() == 3) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.third);
          } else {
            item.mRankNum.setText(String.valueOf(data.getRank()));
            item.mRankNum.setBackgroundResource(0);
          }

          //高亮当前用户
          item.itemView.setBackgroundColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_ff7675f9 : R.color.cl_00000000));
          item.mRankNum.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(R.color.white));
          item.mStudentName.setText(data.getStudentName());

          item.mStudentName.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(R.color.white));

          item.mGoldCount.setText("+" + data.getCoinNum());
          item.mGoldCount.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(R.color.white));
          break;
        // Case 3 tints the row and also switches rank, name and coin text to an accent color for
        // the current student; other rows use white.
        case 3:
          if (data.getRank() == 1) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.first);
          } else if (data.getRank() == 2) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.second);
          } else if (data.getRank() == 3) {
            item.mRankNum.setText("");
            item.mRankNum.setBackgroundResource(R.drawable.third);
          } else {
            item.mRankNum.setText(String.valueOf(data.getRank()));
            item.mRankNum.setBackgroundResource(0);
          }
          //高亮当前用户
          item.itemView.setBackgroundColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_290099FF : R.color.cl_00000000));
          item.mRankNum.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_FF44C7E8 : R.color.white));
          item.mStudentName.setText(data.getStudentName());

          item.mStudentName.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_FF44C7E8 : R.color.white));

          item.mGoldCount.setText("+" + data.getCoinNum());
          item.mGoldCount.setTextColor(TrainApplication.getAppContext()
              .getResources()
              .getColor(data.isStudentSelf() ? R.color.cl_FF44C7E8 : R.color.white));
          break;
      }
    }
  }

  class ItemHolder extends BaseViewHolder {
    @BindView(R.id.rankNum) TextView mRankNum;
    @BindView(R.id.student_name) TextView mStudentName;
    @BindView(R.id.gold_count) TextView mGoldCount;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
