/*
 * Renders one order line (course title, tags, student, teachers, schedule, campus and a price
 * breakdown) from an OrderClassInfo, and runs the refund flow for paid lines. bindData stores the
 * item and display flags, then calls updateView, which branches on paidMode. Paid lines show the
 * stored amounts and a refund button whose label follows refundButtonStatus. Unpaid lines compute
 * the coupon reduction and payable price here and let the user open coupon selection. The refund
 * button calls into the RefundPresenter built in initViews, and its results return through the
 * RefundCallback methods, which show dialogs and toasts, post a RefundActionEvent and open the
 * refund detail screen.
 */
package com.garsalix.order.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.bean.my.UseCouponsEventBean;
import com.garsalix.bean.order.OrderClassInfo;
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.bean.order.RefundSaveBean;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.eventbus.order.RefundActionEvent;
import com.garsalix.order.contract.RefundContract;
import com.garsalix.dialog.FreePayContract;
import com.garsalix.order.pay.RefundPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情View
 */
public class OrderDetailView extends RelativeLayout implements View.OnClickListener, RefundContract.RefundCallback {

	/**
	 * The bound order line. It is null until bindData runs, and updateView and every click handler
	 * read it without a null check, so bindData must come first.
	 */
	OrderClassInfo classInfo;
	/**
	 * Chooses between the paid layout (stored amounts, refund button) and the unpaid layout
	 * (coupon picking and a locally computed reduction) in updateView.
	 */
	boolean paidMode = false;
	/**
	 * Sets the starting state of the collapsible detail section on each updateView; toggling
	 * through openImage does not write back here, so a rebind restores the bound value.
	 */
	boolean moreExpanded;
	boolean showChaBanJia;
	LinearLayout moreLayout;
	LinearLayout toPayLayout;
	ImageView openImage, arrowImage;
	TextView toPayText, chaBanJiaText;
	NewCourseItemTitle classTitle;
	CommonCourseLabel courseLabel;
	TextView studentNameText;
	private NewCourseTeacherView teacherView;
	LinearLayout classTimeLayout;
	TextView classTimeText, classDateTimeText, campusNameText;
	TextView classTipText, classPriceText, orderPriceText, courseNumText, tuitionFeeText, entryFeeText, schoolFeeText,
			couponText, activityMoneyText, reductionText, jointText, singleSubjectText;
	LinearLayout entryFeeLayout, schoolFeeLayout, couponLayout, activityMoneyLayout, jointLayout, reductionLayout,
			singleSubjectLayout;
	LinearLayout refundLayout;
	Button refundButton;

	LinearLayout campusNameLayout;


	LayoutInflater inflater;

	/**
	 * Coupons already chosen; they are passed unchanged to the coupon selection screen when the
	 * unpaid coupon row is tapped.
	 */
	ArrayList<UseCouponsEventBean> useCouponsList;

	public OrderDetailView(Context context) {
		super(context);
		initViews();
	}

	public OrderDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public OrderDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Created in initViews with this view as its callback; the refund button and the refund
	 * dialogs call into it, and its results come back through the RefundCallback methods below.
	 */
	public RefundContract.RefundView presenter;

	// 视图初始化
	private void initViews() {
		// Every constructor funnels here, so each instance gets its own presenter and inflates
		// item_order_detail as children of this RelativeLayout before the views are looked up.
		presenter = new RefundPresenter(this);
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.item_order_detail, this);
		openImage = findViewById(R.id.imgOpen);
		moreLayout = findViewById(R.id.llMore);
		toPayLayout = findViewById(R.id.llToPay);
		toPayText = findViewById(R.id.tvToPay);
		chaBanJiaText = findViewById(R.id.tvChaBanJia);
		studentNameText = findViewById(R.id.tvStudentName);
		classTitle = findViewById(R.id.tvClassTitle);
		classTimeLayout = findViewById(R.id.llClassTime);
		classTimeText = findViewById(R.id.tvClassTime);
		classDateTimeText = findViewById(R.id.tvClassDateTime);
		campusNameLayout = findViewById(R.id.llCampusName);
		campusNameText = findViewById(R.id.tvCampusName);
		classTipText = findViewById(R.id.tvClassTip);
		classPriceText = findViewById(R.id.tvclassPrice);
		orderPriceText = findViewById(R.id.tvOrderClassPrice);
		courseNumText = findViewById(R.id.tvCourseNum);
		tuitionFeeText = findViewById(R.id.tvTuitionFee);
		entryFeeLayout = findViewById(R.id.llEntryFee);
		entryFeeText = findViewById(R.id.tvEntryFee);
		schoolFeeLayout = findViewById(R.id.llSchoolFee);
		schoolFeeText = findViewById(R.id.tvSchoolFee);
		couponLayout = findViewById(R.id.llCoupon);
		couponText = findViewById(R.id.tvCoupon);
		activityMoneyLayout = findViewById(R.id.llActivityMoney);
		activityMoneyText = findViewById(R.id.tvActivityMoney);
		reductionLayout = findViewById(R.id.llReduction);
		reductionText = findViewById(R.id.tvReduction);
		jointLayout = findViewById(R.id.llJoint);
		jointText = findViewById(R.id.tvJoint);
		singleSubjectLayout = findViewById(R.id.llSingleSubject);
		singleSubjectText = findViewById(R.id.tvSingleSubject);
		arrowImage = findViewById(R.id.imgArrow);
		teacherView = findViewById(R.id.newCourseTeacherView);
		// Toggles the detail section locally, switching on its current visibility rather than on
		// moreExpanded.
		openImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (moreLayout.getVisibility() == View.GONE) {
					moreLayout.setVisibility(View.VISIBLE);
					openImage.setImageResource(R.drawable.arrow_up);
				} else {
					moreLayout.setVisibility(View.GONE);
					openImage.setImageResource(R.drawable.arrow_down);
				}
			}
		});
		courseLabel = findViewById(R.id.common_course_label);

		refundLayout = findViewById(R.id.llRefund);
		refundButton = findViewById(R.id.btRefund);
		refundButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status 1 starts a refund request through the presenter using the line id, while
				// 2 and 3 both open the refund detail screen for refundId. Status 0 and any other
				// value do nothing here, and updateView hides the row for them.
				if (classInfo.refundButtonStatus == 1) {
					presenter.showRefundCancelled(classInfo.id);
				} else if (classInfo.refundButtonStatus == 2) {
					ViewUtility.skipToRefundDetailActivity(getContext(), classInfo.refundId);
				} else if (classInfo.refundButtonStatus == 3) {
					ViewUtility.skipToRefundDetailActivity(getContext(), classInfo.refundId);
				}

			}
		});
	}

	/**
	 * 根据绑定的数据更新视图
	 */
	public void updateView() {
		classTitle.setData(classInfo.getCourseType(), classInfo.className);
		List<String> tagList = classInfo.tagList;
		if (null != tagList && tagList.size() > 0) {
			courseLabel.setVisibility(View.VISIBLE);
			courseLabel.setData(classInfo.getCourseType(), classInfo.tagList);
		} else {
			courseLabel.setVisibility(GONE);
		}
		studentNameText.setText(classInfo.studentName);
		teacherView.setMultipleTeacher(classInfo.teacherList, classInfo.assistantTeacherList);
		// Online courses show a start~end range and chair courses only the start time; both hide
		// the time row when playType is 3, and every other course type always shows the range.
		if (classInfo.getCourseType() == CourseType.ONLINE_COURSE || classInfo.getCourseType() == CourseType.CHAIR_COURSE) {
			if (classInfo.getCourseType() == CourseType.ONLINE_COURSE) {
				classTimeText.setText(classInfo.classDateStartTime + "~" + classInfo.classDateEndTime);
			} else {
				classTimeText.setText(classInfo.classDateStartTime);
			}
			if (classInfo.playType == 3) {
				classTimeLayout.setVisibility(View.GONE);
			} else {
				classTimeLayout.setVisibility(View.VISIBLE);
			}
		} else {
			classTimeLayout.setVisibility(View.VISIBLE);
			classTimeText.setText(classInfo.classDateStartTime + "~" + classInfo.classDateEndTime);
		}

		// 播放方式为3时显示可随时观看
		if (classInfo.playType == 3) {
			classDateTimeText.setText("可随时观看");
		} else {
			// Otherwise the weekday name and the time name are joined with a single space.
			classDateTimeText.setText(classInfo.weekName + " " + classInfo.classTimeName);
		}

		if (classInfo.getCourseType() == CourseType.FACE_COURSE) {
			campusNameLayout.setVisibility(View.VISIBLE);
			// Campus name and address are concatenated with no separator, and only face-to-face
			// courses show this row.
			campusNameText.setText(classInfo.campusName + classInfo.address);
		} else {
			campusNameLayout.setVisibility(View.GONE);
		}
		// In paid mode the tip is cleared and both price rows show the stored original and order
		// amounts; in unpaid mode the order price row is filled later from the coupon calculation.
		if (paidMode) {
			classTipText.setText("");
			classPriceText.setText("¥" + classInfo.originalMoney);
			orderPriceText.setText("¥" + classInfo.orderMoney);
		} else {
			// Seats left, clamped at 0: numLimit 20 with occupation 17 gives 3, while occupation
			// 22 gives 0 rather than -2.
			int leftNum = classInfo.numLimit - classInfo.occupation <= 0 ? 0 : classInfo.numLimit - classInfo.occupation;
			String classTipStr = "（仅剩" + leftNum + "）";
			SpannableString classTip = new SpannableString(classTipStr);
			int intColor = Color.parseColor("#FFFD6250");
			// The span runs from index 3 to length-1, so it colours only the number between the
			// fixed prefix and the closing bracket; for leftNum 3 the string has 5 chars and the
			// span covers index 3.
			classTip.setSpan(new ForegroundColorSpan(intColor), 3, classTip.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			classTipText.setText(classTip);
			// Because leftNum is never negative, the tip shows exactly when 5 or fewer seats
			// remain, including when none remain.
			if (leftNum <= 5 && leftNum >= 0) {
				classTipText.setVisibility(VISIBLE);
			} else {
				classTipText.setVisibility(GONE);
			}

			classPriceText.setText("¥" + classInfo.classPrice);
		}
		courseNumText.setText("(" + classInfo.courseNum + "课次)");
		tuitionFeeText.setText("¥" + classInfo.tuitionFee);
		// Entry and school fee rows appear only for non-null amounts above zero. compareTo is
		// used, so 0 and 0.00 both count as zero.
		if (null != classInfo.entryFee && classInfo.entryFee.compareTo(new BigDecimal(0)) > 0) {
			entryFeeLayout.setVisibility(View.VISIBLE);
			entryFeeText.setText("¥" + classInfo.entryFee);
		} else {
			entryFeeLayout.setVisibility(View.GONE);
		}
		if (null != classInfo.schoolFee && classInfo.schoolFee.compareTo(new BigDecimal(0)) > 0) {
			schoolFeeLayout.setVisibility(View.VISIBLE);
			schoolFeeText.setText("¥" + classInfo.schoolFee);
		} else {
			schoolFeeLayout.setVisibility(View.GONE);
		}
		if (paidMode) { // 已支付
			if (null != classInfo.toPayFee && classInfo.toPayFee.compareTo(new BigDecimal(0)) > 0) {
				toPayLayout.setVisibility(View.VISIBLE);
				toPayText.setText("¥" + classInfo.toPayFee);
			} else {
				toPayLayout.setVisibility(View.GONE);
			}
			// Paid lines cannot change coupons: the arrow is hidden and any listener left from an
			// earlier unpaid bind is removed.
			arrowImage.setVisibility(GONE);
			couponLayout.setOnClickListener(null);
			// One coupon shows its showCopywriting text, several show a count such as 3张, and none
			// hides the row.
			if (null != classInfo.couponList && classInfo.couponList.size() == 1) {
				couponLayout.setVisibility(View.VISIBLE);
				couponText.setTextColor(0xFFFD6250);
				couponText.setText(classInfo.couponList.get(0).showCopywriting + "");
			} else if (null != classInfo.couponList && classInfo.couponList.size() > 1) {
				couponLayout.setVisibility(View.VISIBLE);
				couponText.setTextColor(0xFFFD6250);
				couponText.setText(classInfo.couponList.size() + "张");
			} else {
				couponLayout.setVisibility(View.GONE);
				couponText.setTextColor(0xFFFD6250);
				couponText.setText("无");
			}
			if (null != classInfo && null != classInfo.activityMoney && classInfo.activityMoney.compareTo(new BigDecimal(0)) > 0) {
				activityMoneyLayout.setVisibility(View.VISIBLE);
				// Shows whole units only, because ROUND_DOWN truncates toward zero: 12.80 shows as
				// ¥12. The reduction, joint and single-subject rows below are formatted the same
				// way.
				activityMoneyText.setText("¥" + classInfo.activityMoney.setScale(0, BigDecimal.ROUND_DOWN));
			} else {
				activityMoneyLayout.setVisibility(View.GONE);
			}
			if (null != classInfo && null != classInfo.discountMoney && classInfo.discountMoney.compareTo(new BigDecimal(0)) > 0) {
				reductionLayout.setVisibility(View.VISIBLE);
				reductionText.setText("－¥" + classInfo.discountMoney.setScale(0, BigDecimal.ROUND_DOWN));
			} else {
				reductionLayout.setVisibility(View.GONE);
			}
			// activityType 1 and 2 send the same jointEnrollFee to different rows, so at most one
			// of the joint and single-subject rows is visible.
			if (null != classInfo && 1 == classInfo.activityType && null != classInfo.jointEnrollFee
					&& classInfo.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
				jointLayout.setVisibility(View.VISIBLE);
				jointText.setText("－¥" + classInfo.jointEnrollFee.setScale(0, BigDecimal.ROUND_DOWN));
			} else {
				jointLayout.setVisibility(View.GONE);
			}
			if (null != classInfo && 2 == classInfo.activityType && null != classInfo.jointEnrollFee
					&& classInfo.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
				singleSubjectLayout.setVisibility(View.VISIBLE);
				singleSubjectText.setText("－¥" + classInfo.jointEnrollFee.setScale(0, BigDecimal.ROUND_DOWN));
			} else {
				singleSubjectLayout.setVisibility(View.GONE);
			}
			if (classInfo.refundButtonStatus == 0) { //不显示
				refundLayout.setVisibility(View.GONE);
			} else if (classInfo.refundButtonStatus == 1) { //申请退款
				refundButton.setText("申请退款");
				refundLayout.setVisibility(View.VISIBLE);
			} else if (classInfo.refundButtonStatus == 2) { //退款中
				refundButton.setText("退款中");
				refundLayout.setVisibility(View.VISIBLE);
			} else if (classInfo.refundButtonStatus == 3) { //退款成功
				refundButton.setText("退款成功");
				refundLayout.setVisibility(View.VISIBLE);
			} else {
				refundLayout.setVisibility(View.GONE);
			}
		} else { // 未支付
			// Unpaid lines never show the refund, to-pay or activity rows; the visible arrow marks
			// the coupon row as tappable.
			refundLayout.setVisibility(View.GONE);
			toPayLayout.setVisibility(View.GONE);
			arrowImage.setVisibility(VISIBLE);
			activityMoneyLayout.setVisibility(View.GONE);

			// courseTypeCode 4 hides the coupon row here and again in the tuition branch below,
			// which also hides the reduction row for that code.
			if (classInfo.courseTypeCode == 4) {
				couponLayout.setVisibility(GONE);
			}

			if (null != classInfo.jointEnrollFee) { // 拼团或单科减免
				if (1 == classInfo.activityType && classInfo.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
					jointLayout.setVisibility(View.VISIBLE);
					jointText.setText("－¥" + classInfo.jointEnrollFee.setScale(0, BigDecimal.ROUND_DOWN));
				} else {
					jointLayout.setVisibility(View.GONE);
				}
				if (2 == classInfo.activityType && classInfo.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
					singleSubjectLayout.setVisibility(View.VISIBLE);
					singleSubjectText.setText("－¥" + classInfo.jointEnrollFee.setScale(0, BigDecimal.ROUND_DOWN));
				} else {
					singleSubjectLayout.setVisibility(View.GONE);
				}

			} else {
				jointLayout.setVisibility(View.GONE);
				singleSubjectLayout.setVisibility(View.GONE);
			}
			// discount is the amount coupons may reduce: tuitionFee (0 if null) minus a positive
			// jointEnrollFee, floored at 0. For example, tuition 1000 with a joint fee of 100
			// gives 900, and a joint fee of 1200 gives 0.
			BigDecimal classPrice = classInfo.classPrice;
			BigDecimal discount = classInfo.tuitionFee == null ? new BigDecimal(0) : classInfo.tuitionFee;
			if (null != classInfo.jointEnrollFee && classInfo.jointEnrollFee.compareTo(new BigDecimal(0)) > 0) {
				if (discount.compareTo(classInfo.jointEnrollFee) > 0) {
					discount = discount.subtract(classInfo.jointEnrollFee);
				} else {
					discount = new BigDecimal(0);
				}

			}

			// Starts with the undiscounted class price; the coupon branches below overwrite it
			// with the reduced price.
			orderPriceText.setText("¥" + classPrice);
			if (null != classInfo.tuitionFee && classInfo.tuitionFee.compareTo(new BigDecimal(0)) > 0) {
				if (classInfo.courseTypeCode != 4) {
					couponLayout.setVisibility(View.VISIBLE);
					reductionLayout.setVisibility(View.VISIBLE);
				} else {
					couponLayout.setVisibility(View.GONE);
					reductionLayout.setVisibility(View.GONE);
				}

				// When tapped, recomputes the tuition-minus-joint-fee amount from classInfo at
				// click time, floored at 0, and passes it with the current selection to the coupon
				// screen.
				couponLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 使用优惠卷
						BigDecimal tuitionFee = classInfo.tuitionFee;
						if (classInfo.jointEnrollFee != null) {
							if (tuitionFee.subtract(classInfo.jointEnrollFee).compareTo(new BigDecimal(0)) > 0) {
								tuitionFee = classInfo.tuitionFee.subtract(classInfo.jointEnrollFee);
							} else {
								tuitionFee = new BigDecimal(0);
							}
						}
						ViewUtility.skipToUsedMyCouponsActivity(getContext(), classInfo.classId, useCouponsList, classInfo.studentId,
								classInfo.isAvailiable, classInfo.activityId, tuitionFee);
					}
				});

				// 多张优惠券
				BigDecimal maxReduction = new BigDecimal(0);
				// Applies coupons in list order against the remaining amount calculateTime,
				// skipping null entries and those with drawId 0 or less. Type 1 takes off
				// preferentialAmt, capped at what remains. Type 2 takes (100 − preferentialAmt)%
				// of what remains, truncated to whole units; an amount of 100 or more takes
				// nothing, and 0 or less takes everything left. Example from 900: type 1 with 200
				// gives a reduction of 200 and leaves 700; type 2 with 80 then takes 700×0.2 =
				// 140, giving 340 and leaving 560.
				if (null != classInfo.couponList && classInfo.couponList.size() > 0) {
					BigDecimal calculateTime = discount.subtract(maxReduction);
					for (MyCouponsListBean couponsListBean : classInfo.couponList) {

						if (couponsListBean != null && couponsListBean.drawId > 0) {
							if (couponsListBean.couponType == 1) {
								if (calculateTime != null && calculateTime.compareTo(new BigDecimal(couponsListBean.preferentialAmt)) < 0) {
									maxReduction = maxReduction.add(calculateTime);
									calculateTime = new BigDecimal(0);
								} else {
									maxReduction = maxReduction.add(new BigDecimal(couponsListBean.preferentialAmt));
									calculateTime = calculateTime.subtract(new BigDecimal(couponsListBean.preferentialAmt));
								}


							} else if (couponsListBean.couponType == 2) {
								if (100 - couponsListBean.preferentialAmt <= 0) {
									maxReduction = maxReduction.add(new BigDecimal(0));
									calculateTime = calculateTime.subtract(new BigDecimal(0));
								} else if (100 - couponsListBean.preferentialAmt >= 100) {
									maxReduction = maxReduction.add(calculateTime);
									calculateTime = new BigDecimal(0);
								} else {
									// mm and me hold the same fraction, and calculateTime is
									// unchanged between the two lines, so the amount added to
									// maxReduction equals the amount removed from calculateTime.
									double mm = (100 - couponsListBean.preferentialAmt) / 100.0;
									maxReduction = maxReduction.add(calculateTime.multiply(new BigDecimal("" + mm)).setScale(0, BigDecimal.ROUND_DOWN));


									double me = (100 - couponsListBean.preferentialAmt) / 100.0;
									calculateTime = calculateTime.subtract(calculateTime.multiply(new BigDecimal("" + me)).setScale(0, BigDecimal.ROUND_DOWN));

								}

							}
						}
					}
				}

				// The order price is classPrice minus the truncated reduction, so classPrice 1200
				// with a reduction of 340 shows ¥860.
				if (null != classInfo.couponList && classInfo.couponList.size() > 1) { // 多张
					couponText.setTextColor(0xFFFD6250);
					couponText.setText(classInfo.couponList.size() + "张");
					reductionText.setText("－¥" + maxReduction.setScale(0, BigDecimal.ROUND_DOWN));
					orderPriceText.setText("¥" + classPrice.subtract(maxReduction.setScale(0, BigDecimal.ROUND_DOWN)));
				} else if (null != classInfo.couponList && classInfo.couponList.size() == 1) {
					couponText.setTextColor(0xFFFD6250);
					couponText.setText(classInfo.couponList.get(0).showCopywriting + "");
					reductionText.setText("－¥" + maxReduction.setScale(0, BigDecimal.ROUND_DOWN));
					orderPriceText.setText("¥" + classPrice.subtract(maxReduction.setScale(0, BigDecimal.ROUND_DOWN)));
				} else {
					// With no coupons applied, isAvailiable 0 shows a grey 暂无可用 and any other
					// value an orange 未使用. The reduction row is hidden and the full class price
					// stays.
					if (classInfo.isAvailiable == 0) {
						couponText.setTextColor(0xFF999999);
						couponText.setText("暂无可用");
					} else {
						couponText.setTextColor(0xFFFD6250);
						couponText.setText("未使用");
					}
					reductionLayout.setVisibility(View.GONE);
					reductionText.setText("－¥0");
					orderPriceText.setText("¥" + classPrice);
				}
			} else {
				// Null, zero or negative tuition leaves nothing for coupons to reduce, so both
				// rows are hidden and no coupon listener is set in this pass.
				couponLayout.setVisibility(View.GONE);
				reductionLayout.setVisibility(View.GONE);
			}
			refundLayout.setVisibility(View.GONE);
		}
		// Applied last, so the bound expanded state overrides any earlier toggle made through
		// openImage.
		if (moreExpanded) {
			moreLayout.setVisibility(View.VISIBLE);
			openImage.setImageResource(R.drawable.arrow_up);
		} else {
			moreLayout.setVisibility(View.GONE);
			openImage.setImageResource(R.drawable.arrow_down);
		}
		if (showChaBanJia) {
			chaBanJiaText.setVisibility(View.VISIBLE);
		} else {
			chaBanJiaText.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定数据
	 * 
	 * @param paidMode
	 * @param useCouponsList
	 * @param showChaBanJia
	 */
	public void bindData(OrderClassInfo classInfo, boolean paidMode, ArrayList<UseCouponsEventBean> useCouponsList,
			boolean moreExpanded, boolean showChaBanJia) {
		// bindData is the only place classInfo is assigned, so it must run before the view is
		// drawn or clicked; each call redraws at once.
		this.moreExpanded = moreExpanded;
		this.showChaBanJia = showChaBanJia;
		this.classInfo = classInfo;
		this.paidMode = paidMode;
		this.useCouponsList = useCouponsList;
		updateView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	Dialog refundDialog;

	@Override
	public void onReasonsLoaded(RefundReasonListData data) {
		// Shows the reason picker built by OrderDialogs. A chosen reasonId reaches onFailed, which
		// submits the refund for this line with the fixed third argument "3". The dialog is kept
		// in a field so onRefundSaved can close it.
		refundDialog = OrderDialogs.showRefundDialog(getContext(), data, new FreePayContract() {
			@Override
			public void onFailed(long reasonId) {
				presenter.showRefundSaved(reasonId + "", classInfo.id + "", "3");
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoaded(long reasonId) {

			}
		});
		refundDialog.show();
	}

	@Override
	public void onRefundSaved(RefundSaveBean bean) {
		// Closes the reason dialog if it is still open, then notifies EventBus subscribers of the
		// refund action before opening the detail page for the new refundId.
		if (null != refundDialog && refundDialog.isShowing()) {
			refundDialog.dismiss();
			refundDialog = null;
		}
		EventBus.getDefault().post(RefundActionEvent.build("RefundAction"));
		ViewUtility.skipToRefundDetailActivity(getContext(), bean.getValue().refundId + "");
	}


	@Override
	public void onReasonFailed(String msg) {
		// A null or empty message falls back to a generic network error toast; the two refund
		// failure callbacks below use the same fallback.
		if (TextUtils.isEmpty(msg)) {
			ToastManager.getInstance().showToastCenter(getContext(), "网络异常，请稍后再试", ToastManager.TOAST_TYPE.ERROR);
		} else {
			ToastManager.getInstance().showToastCenter(getContext(), msg, ToastManager.TOAST_TYPE.ERROR);
		}
	}

	@Override
	public void onRefundFailed(String msg) {
		// Posts the refund event even on failure, then shows a DONE-type toast, whereas
		// onRefundError uses ERROR with the same message handling.
		EventBus.getDefault().post(RefundActionEvent.build("RefundAction"));
		if (TextUtils.isEmpty(msg)) {
			ToastManager.getInstance().showToastCenter(getContext(), "网络异常，请稍后再试", ToastManager.TOAST_TYPE.DONE);
		} else {
			ToastManager.getInstance().showToastCenter(getContext(), msg, ToastManager.TOAST_TYPE.DONE);
		}
	}

	@Override
	public void onRefundError(String msg) {
		EventBus.getDefault().post(RefundActionEvent.build("RefundAction"));
		if (TextUtils.isEmpty(msg)) {
			ToastManager.getInstance().showToastCenter(getContext(), "网络异常，请稍后再试", ToastManager.TOAST_TYPE.ERROR);
		} else {
			ToastManager.getInstance().showToastCenter(getContext(), msg, ToastManager.TOAST_TYPE.ERROR);
		}
	}

	@Override
	public void onRefundComplete() {
		// Asks for confirmation first. Only the right-hand 确认退款 button calls
		// presenter.showRefundLoading; cancel and any other click type make no presenter call.
		DialogUtils.dialogTitleMessage(getContext(), "确认申请退款吗？", false, Gravity.CENTER, "若您对课程或服务不满意，请向我们反馈，我们将及时处理",
				R.color.cl_000000, "取消", R.color.cl_FF0082F5, "确认退款", R.color.cl_FF333333, new CustomDialog.OnCustomDialogClickListener() {
					@Override
					public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
						switch (clickType) {
							case LEFT:
								break;
							case RIGHT:
								presenter.showRefundLoading();
								break;
							default:
								break;
						}
					}
				});
	}

	/**
	 * These page-state and toast hooks from the presenter contract are empty, so presenter calls
	 * to them have no visible effect; user feedback comes from the refund callbacks above.
	 */
	@Override
	public void showPageLoading() {

	}

	@Override
	public void showPageError(BaseErrorView.ErrorState error) {

	}

	@Override
	public void hidePageStateView() {

	}

	@Override
	public void showDialogLoading() {

	}

	@Override
	public void hideDialogLoading() {

	}

	@Override
	public void showToast(String msg, ToastManager.TOAST_TYPE toastType) {
	}

	@Override
	public void showToast(int resId, ToastManager.TOAST_TYPE toastType) {
	}

}
