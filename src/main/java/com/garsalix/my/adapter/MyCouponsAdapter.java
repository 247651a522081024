/*
 * Feeds a RecyclerView with coupon rows built from MyCouponsListBean objects, choosing one of two
 * styling schemes per adapter. In select mode each row's look follows the bean's couponsIsValid
 * and hasSelect fields, and taps on its select icon go out through onItemSelected. Otherwise the
 * adapter-wide useType fixed at construction decides the style, and only useType 2 makes the whole
 * row clickable, reporting the bean's drawId. addData fills or replaces the shared beans list, and
 * onBindViewHolder reads it by position. Opening or closing a row's rule panel flips
 * hasOpenCouponsRule on the bean itself and redraws the whole list, so the open state survives
 * view recycling.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.MyViewHolder> {

  /**
   * Stays null until the first non-empty addData; getItemCount reports zero rows until then.
   */
  private List<MyCouponsListBean> beans;
  private boolean editable;
  /**
   * Used both to inflate rows and for every colour, drawable and string lookup during binding.
   */
  private Context context;
  // 是否为选择优惠券模式
  private boolean selectMode;
  // 优惠券状态类型
  private int useType;
  // 标识选中的优惠券
  public int selectedPosition;

  /**
   * 设置选中优惠券位置
   *
   * @param position
   */
  public void setSelectedPosition(int position) {
    // Only stores the index and does not redraw any row; the select icon shown in onBindViewHolder
    // is driven by each bean's hasSelect.
    this.selectedPosition = position;
  }

  /**
   * 选择优惠券标识,用来展示优惠券数据
   */
  public MyCouponsAdapter(Context context, boolean selectMode, int useType) {
    super();
    // selectMode and useType are set only here, so every row of this adapter follows the same
    // styling scheme for its whole life.
    this.useType = useType;
    this.selectMode = selectMode;
    this.context = context;
  }

  /**
   * 选择优惠券
   */
  public interface OnCouponsClickListener {

    void onSelectionCleared();

    /**
     * 条目点击
     *
     * @param position 条目点击位置
     */
    void onItemSelected(int position);

    /**
     * 点击领取
     *
     * @param drawId 领取id
     */
    void onCouponDrawn(long drawId);

    /**
     * 规则文字点击 或者 折叠箭头点击
     * @param position 点击位置
     */
    void onRuleToggled(int position);
  }

  /**
   * May stay null; every call site checks for null first, so events are dropped until setListener
   * is called.
   */
  private OnCouponsClickListener listener;

  public void setListener(OnCouponsClickListener listener) {
    this.listener = listener;
  }

  /**
   * 设置是否可以编辑
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  /**
   * 组装数据
   *
   * @param data 获取的数据集合
   * @param loadMore 是否是加载更多 true加载更多 false 第一次加载
   */
  public void addData(List<MyCouponsListBean> data, boolean loadMore) {
    // Null or empty input adds nothing; on a first load it clears the old list.
    if (null != data && data.size() > 0) {
      // Created lazily on the first non-empty batch.
      if (null == beans) {
        beans = new ArrayList<>();
      }
      // A first load replaces the rows, while load-more appends. Example: with 10 rows present, a
      // batch of 3 with loadMore false leaves 3 rows; the same batch with loadMore true leaves 13.
      if (!loadMore) {
        beans.clear();
      }
      beans.addAll(data);
      // Redraws every row, not just the inserted range.
      notifyDataSetChanged();
    } else if (!loadMore && null != beans) {
      // Guarded by beans being non-null, so an empty first load before any data leaves beans null
      // rather than creating an empty list.
      beans.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    // Treats a never-filled list as empty rather than failing.
    return null == beans ? 0 : beans.size();
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    // position must be below getItemCount. A null entry returns before any view is touched, so the
    // holder keeps whatever its previous binding set.
    final MyCouponsListBean bean = beans.get(position);
    if (null == bean) {
      return;
    }
    // 选择模式
    if (selectMode) {
      // In select mode a tap on the row itself does nothing; only the select icon reacts.
      holder.llCouponsRootView.setOnClickListener(null);
      // 最后一条显示底部空白区域
      if (position == beans.size() - 1) {
        // Only the last row shows the bottom spacer. Example: with 4 beans, position 3 shows it
        // and positions 0 to 2 hide it.
        holder.viewBottomEmpty.setVisibility(View.VISIBLE);
      } else {
        holder.viewBottomEmpty.setVisibility(View.GONE);
      }
      holder.relUnusedCoupons.setVisibility(View.GONE);
      // The listener receives the position captured at bind time; this adapter does not flip
      // hasSelect itself, so the caller must update the beans and redraw.
      holder.imgCouponsSelect.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (null != listener) {
            listener.onItemSelected(position);
          }
        }
      });
      // Value 0 greys the row and hides the select icon; value 1 uses the normal colours and shows
      // it. Any other value matches neither case and changes none of these views.
      switch (bean.couponsIsValid) {
        case 0:
          // 不可用的优惠券
          if (bean.overlay == 1) {
            holder.tvCouponsTag.setBackground(
                context.getResources().getDrawable(R.drawable.bg_use_coupons_overlay_unvalid_tag));
            holder.tvCouponsTag.setTextColor(context.getResources().getColor(R.color.cl_999999));
            holder.tvCouponsTag.setVisibility(View.VISIBLE);
          } else {
            holder.tvCouponsTag.setVisibility(View.GONE);
          }
          holder.imgCouponsSelect.setVisibility(View.GONE);
          holder.tvCouponsRule.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.tvCouponsTitle.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.llCouponsDescribe.setBackgroundColor(context.getResources().getColor(R.color.cl_f1f1f1));
          holder.llCouponsTopBg.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_disabled));
          break;
        case 1:
          // 可用的优惠券
          if (bean.overlay == 1) {
            holder.tvCouponsTag.setBackground(
                context.getResources().getDrawable(R.drawable.bg_use_coupons_overlay_tag));
            holder.tvCouponsTag.setTextColor(context.getResources().getColor(R.color.cl_fe7045));
            holder.tvCouponsTag.setVisibility(View.VISIBLE);
          } else {
            holder.tvCouponsTag.setVisibility(View.GONE);
          }
          holder.imgCouponsSelect.setVisibility(View.VISIBLE);
          holder.tvCouponsRule.setTextColor(context.getResources().getColor(R.color.cl_333333));
          holder.tvCouponsTitle.setTextColor(context.getResources().getColor(R.color.cl_333333));
          holder.llCouponsDescribe.setBackgroundColor(context.getResources().getColor(R.color.cl_fdf3f1));
          holder.llCouponsTopBg.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon));
          break;
      }
      // Picks the filled or empty round icon from the bean's own flag, independent of
      // selectedPosition.
      if (bean.hasSelect) {
        holder.imgCouponsSelect
            .setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selection_round38));
      } else {
        holder.imgCouponsSelect.setImageDrawable(
            context.getResources().getDrawable(R.drawable.icon_not_selection_round38));
      }
      // The use-type stamp is never shown in select mode.
      holder.imgCouponsUseType.setVisibility(View.GONE);

    } else {
      // 非选择模式
      holder.viewBottomEmpty.setVisibility(View.GONE);
      // Value 0 is the normal style, 3 is greyed with the overdue stamp, 2 is greyed with the used
      // stamp and a clickable row, and any other value is greyed with no stamp. Only value 0 shows
      // the overlay tag.
      switch (useType) {
        case 0:
          // 正常样式
          holder.llCouponsRootView.setOnClickListener(null);
          if (bean.overlay == 1) {
            holder.tvCouponsTag.setBackground(
                context.getResources().getDrawable(R.drawable.bg_use_coupons_overlay_tag));
            holder.tvCouponsTag.setTextColor(context.getResources().getColor(R.color.cl_fe7045));
            holder.tvCouponsTag.setVisibility(View.VISIBLE);
          } else {
            holder.tvCouponsTag.setVisibility(View.GONE);
          }
          holder.tvCouponsRule.setTextColor(context.getResources().getColor(R.color.cl_333333));
          holder.tvCouponsTitle.setTextColor(context.getResources().getColor(R.color.cl_333333));
          holder.llCouponsDescribe.setBackgroundColor(context.getResources().getColor(R.color.cl_fdf3f1));
          holder.llCouponsTopBg.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon));
          holder.imgCouponsUseType.setVisibility(View.GONE);
          break;
        case 3:
          // 过期的优惠券处理
          holder.tvCouponsTag.setVisibility(View.GONE);
          holder.llCouponsRootView.setOnClickListener(null);
          holder.tvCouponsRule.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.tvCouponsTitle.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.llCouponsDescribe.setBackgroundColor(context.getResources().getColor(R.color.cl_f1f1f1));
          holder.llCouponsTopBg.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_disabled));
          holder.imgCouponsUseType.setVisibility(View.VISIBLE);
          holder.imgCouponsUseType.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_overdue));
          break;
        case 2:
          // 隐藏标签
          holder.tvCouponsTag.setVisibility(View.GONE);
          // 添加点击事件
          holder.llCouponsRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A drawId of 0 still fires the callback; only negative ids are ignored.
              if (bean.drawId >= 0) {
                if (null != listener) {
                  listener.onCouponDrawn(bean.drawId);
                }
              }
            }
          });
          holder.tvCouponsRule.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.tvCouponsTitle.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.llCouponsDescribe.setBackgroundColor(context.getResources().getColor(R.color.cl_f1f1f1));
          holder.llCouponsTopBg.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_disabled));
          holder.imgCouponsUseType.setVisibility(View.VISIBLE);
          holder.imgCouponsUseType.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_used));
          break;
        default:
          holder.tvCouponsTag.setVisibility(View.GONE);
          holder.llCouponsRootView.setOnClickListener(null);
          holder.tvCouponsRule.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.tvCouponsTitle.setTextColor(context.getResources().getColor(R.color.cl_9d9d9d));
          holder.llCouponsDescribe.setBackgroundColor(context.getResources().getColor(R.color.cl_f1f1f1));
          holder.llCouponsTopBg.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_disabled));
          holder.imgCouponsUseType.setVisibility(View.GONE);
          break;
      }
      // Both the relUnusedCoupons panel and the select icon stay hidden outside select mode,
      // whatever the useType.
      holder.relUnusedCoupons.setVisibility(View.GONE);
      holder.imgCouponsSelect.setVisibility(View.GONE);
    }
    // 设置代金券信息
    String priceTag = bean.couponType == 1 ? "元" : "折";
    // 打折券类型折扣金额处理
    String price =
        bean.couponType == 1 ? bean.preferentialAmt + "" : StringUtils.getDiscountNum(bean.preferentialAmt);
    // couponType 1 shows preferentialAmt unchanged with the first unit label; any other type
    // passes it through StringUtils.getDiscountNum and shows the second label.
    holder.tvCouponsPriceTag.setText(priceTag);
    holder.tvCouponsPrice.setText(price);
    // 优惠券标题
    if (!TextUtils.isEmpty(bean.mainTitle)) {
      holder.tvCouponsTitle.setText(bean.mainTitle);
    } else {
      // Set to an empty string explicitly so a recycled holder does not keep the previous row's
      // title.
      holder.tvCouponsTitle.setText("");
    }
    // 适用条件
    if (!TextUtils.isEmpty(bean.conditionalDesc)) {
      // A non-empty conditionalDesc always wins over the amount-based text below.
      holder.tvCouponsDescribe.setText(bean.conditionalDesc);
    } else {
      // Example: reductionAmt 100 fills "100" into the coupons_use_price template; a value of 0 or
      // less shows coupons_no_price_limit instead.
      if (bean.reductionAmt > 0) {
        holder.tvCouponsDescribe.setText(
            String.format(context.getResources().getString(R.string.coupons_use_price), bean.reductionAmt + ""));
      } else {
        holder.tvCouponsDescribe
            .setText(context.getResources().getString(R.string.coupons_no_price_limit));
      }
    }
    // 适用学校
    if (!TextUtils.isEmpty(bean.schoolName)) {
      // Each rule line is its label resource with the name appended directly; an empty name leaves
      // the bare label.
      holder.tvCouponsRuleSchool.setText(
          context.getResources().getString(R.string.coupons_apply_school) + bean.schoolName);
    } else {
      holder.tvCouponsRuleSchool.setText(context.getResources().getString(R.string.coupons_apply_school));
    }
    // 适用年级
    if (!TextUtils.isEmpty(bean.gradeNames)) {
      holder.tvCouponsRuleGrade
          .setText(context.getResources().getString(R.string.coupons_apply_grade) + bean.gradeNames);
    } else {
      holder.tvCouponsRuleGrade.setText(context.getResources().getString(R.string.coupons_apply_grade));
    }
    // 适用期次
    if (!TextUtils.isEmpty(bean.seasonNames)) {
      holder.tvCouponsRuleSeason.setText(
          context.getResources().getString(R.string.coupons_apply_season) + bean.seasonNames);
    } else {
      holder.tvCouponsRuleSeason.setText(context.getResources().getString(R.string.coupons_apply_season));
    }
    // 适用科目
    if (!TextUtils.isEmpty(bean.subjectNames)) {
      holder.tvCouponsRuleSubject.setText(
          context.getResources().getString(R.string.coupons_apply_subject) + bean.subjectNames);
    } else {
      holder.tvCouponsRuleSubject.setText(context.getResources().getString(R.string.coupons_apply_subject));
    }
    // 课程类型
    if (!TextUtils.isEmpty(bean.applicableName)) {
      // The course-type line follows the same label-plus-name pattern as the four rule lines
      // above.
      holder.tvCouponsCourseType.setText(
          context.getResources().getString(R.string.coupons_apply_course_type) + bean.applicableName);
    } else {
      holder.tvCouponsCourseType.setText(context.getResources().getString(R.string.coupons_apply_course_type));
    }
    // The validity period needs both start and end times, or the text is blank. A valid coupon in
    // select mode and any row outside select mode show the period on the main line. An unusable
    // coupon in select mode moves the period to the extra describe line and puts the
    // coupons_unused_coupons_describe text on the main line.
    if (selectMode) {
      if (bean.couponsIsValid == 1) {
        holder.llCouponsDescribeValidTime.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.validityStartTime) && !TextUtils.isEmpty(bean.validityEndTime)) {
          holder.tvCouponsValidTime.setText(
              String.format(context.getString(R.string.coupons_valid_time), bean.validityStartTime, bean.validityEndTime));
        } else {
          holder.tvCouponsValidTime.setText("");
        }
      } else {
        if (!TextUtils.isEmpty(bean.validityStartTime) && !TextUtils.isEmpty(bean.validityEndTime)) {
          holder.llCouponsDescribeValidTime.setVisibility(View.VISIBLE);
          holder.tvCouponsDescribeValidTime.setText(
              String.format(context.getString(R.string.coupons_valid_time), bean.validityStartTime, bean.validityEndTime));
        } else {
          // Both the container and its text are reset, so no period from an earlier binding
          // remains.
          holder.llCouponsDescribeValidTime.setVisibility(View.GONE);
          holder.tvCouponsDescribeValidTime.setText("");
        }
        holder.tvCouponsValidTime.setText(context.getString(R.string.coupons_unused_coupons_describe));
      }
    } else {
      holder.llCouponsDescribeValidTime.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(bean.validityStartTime) && !TextUtils.isEmpty(bean.validityEndTime)) {
        holder.tvCouponsValidTime.setText(
            String.format(context.getString(R.string.coupons_valid_time), bean.validityStartTime, bean.validityEndTime));
      } else {
        holder.tvCouponsValidTime.setText("");
      }
    }
    // 适用期次 适用学校 适用年级 适用科目 如果选择显示则展开 否则缩起
    if (bean.hasOpenCouponsRule) {
      holder.llCouponsDescribe.setVisibility(View.VISIBLE);
      holder.checkCouponsRuleArrow
          .setImageDrawable(context.getResources().getDrawable(R.drawable.icon_retract_n));
    } else {
      holder.llCouponsDescribe.setVisibility(View.GONE);
      holder.checkCouponsRuleArrow
          .setImageDrawable(context.getResources().getDrawable(R.drawable.icon_unfold_n));
    }
    // 点击规则文字切换规则展开状态
    holder.tvCouponsRule.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the flag on the bean so the state survives recycling; notifyDataSetChanged then
        // rebinds every row, not only this one.
        bean.hasOpenCouponsRule = !bean.hasOpenCouponsRule;
        notifyDataSetChanged();
        // 前5条不通知监听
        if (null != listener && position >= 5) {
          listener.onRuleToggled(position);
        }
      }
    });
    // 点击箭头切换规则展开状态
    holder.checkCouponsRuleArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bean.hasOpenCouponsRule = !bean.hasOpenCouponsRule;
        notifyDataSetChanged();
        if (null != listener && position >= 5) {
          listener.onRuleToggled(position);
        }
      }
    });
  }

  @Override
  public MyCouponsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same layout; viewType is never consulted.
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.item_my_coupons_list_item, null);
    return new MyCouponsAdapter.MyViewHolder(view);
  }

  /**
   * Its fields are filled by ButterKnife.bind through the matching MyViewHolder_ViewBinding class.
   * The fields are package-private because that class assigns them directly.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(View itemView) {
      super(itemView);
      // Must run in the constructor so every annotated field is set before onBindViewHolder
      // touches the holder.
      ButterKnife.bind(this, itemView);
    }

    /**
     * 每行的优惠券
     */
    @BindView(R.id.tv_coupons_price)
    TextView tvCouponsPrice;
    @BindView(R.id.tv_coupons_describe)
    TextView tvCouponsDescribe;
    @BindView(R.id.tv_coupons_title)
    TextView tvCouponsTitle;
    @BindView(R.id.check_coupons_rule_arrow)
    ImageView checkCouponsRuleArrow;
    @BindView(R.id.img_coupons_use_type)
    ImageView imgCouponsUseType;
    @BindView(R.id.img_coupons_select)
    ImageView imgCouponsSelect;
    @BindView(R.id.tv_coupons_rule_school)
    TextView tvCouponsRuleSchool;
    @BindView(R.id.tv_coupons_rule_grade)
    TextView tvCouponsRuleGrade;
    @BindView(R.id.tv_coupons_rule_season)
    TextView tvCouponsRuleSeason;
    @BindView(R.id.tv_coupons_rule_subject)
    TextView tvCouponsRuleSubject;
    @BindView(R.id.ll_coupons_describe)
    LinearLayout llCouponsDescribe;
    @BindView(R.id.ll_coupons_rule_school)
    LinearLayout llCouponsRuleSchool;
    @BindView(R.id.ll_coupons_rule_grade)
    LinearLayout llCouponsRuleGrade;
    @BindView(R.id.ll_coupons_rule_season)
    LinearLayout llCouponsRuleSeason;
    @BindView(R.id.ll_coupons_rule_subject)
    LinearLayout llCouponsRuleSubject;
    @BindView(R.id.tv_coupons_valid_time)
    TextView tvCouponsValidTime;
    @BindView(R.id.tv_coupons_rule)
    TextView tvCouponsRule;
    @BindView(R.id.rel_unused_coupons)
    RelativeLayout relUnusedCoupons;
    @BindView(R.id.img_coupons_unused_coupons)
    ImageView imgCouponsUnusedCoupons;
    @BindView(R.id.ll_coupons_describe_valid_time)
    LinearLayout llCouponsDescribeValidTime;
    @BindView(R.id.tv_coupons_describe_valid_time)
    TextView tvCouponsDescribeValidTime;
    @BindView(R.id.ll_coupons_top_bg)
    LinearLayout llCouponsTopBg;
    @BindView(R.id.view_bottom_empty)
    View viewBottomEmpty;
    @BindView(R.id.ll_coupons_root_view)
    LinearLayout llCouponsRootView;
    @BindView(R.id.tv_coupons_price_tag) TextView tvCouponsPriceTag;
    @BindView(R.id.tv_coupons_tag) TextView tvCouponsTag;
    @BindView(R.id.tv_coupons_course_type) TextView tvCouponsCourseType;
    @BindView(R.id.ll_coupons_course_type) LinearLayout llCouponsCourseType;
  }

  /**
   * 处理集合连接带有、分割符
   */
  private String joinWithSeparator(List<String> data) {
    // A null or empty list gives null, not an empty string.
    if (data == null || data.size() < 1) {
      return null;
    }
    StringBuffer buffer = new StringBuffer();
    // Puts the separator after every item except the last. Example: ["a", "b", "c"] becomes
    // "a、b、c", and a single item is returned without any separator.
    for (int i = 0; i < data.size(); i++) {
      if (i != data.size() - 1) {
        buffer.append(data.get(i) + "、");
      } else {
        buffer.append(data.get(i));
      }
    }
    return buffer.toString();
  }
}
