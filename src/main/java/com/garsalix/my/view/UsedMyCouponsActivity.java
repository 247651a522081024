/*
 * Lets the user pick coupons for one class and student, and reports the choice through an EventBus
 * OnChooseCouponEvent before closing. onCreate reads the class, student, activity and fee values
 * plus earlier picks from the intent, then builds the views and starts the presenter query. The
 * presenter answers through showCoupons, showEmptyMessage or dismissLoading. showCoupons rebuilds
 * couponList and restores earlier picks into two lists: selectedCoupons holds at most one ordinary
 * coupon, and overlaySelectedCoupons holds stackable ones. The click handler and the replace
 * dialog keep the two kinds from being chosen together.
 */
package com.garsalix.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.bean.my.UseCouponsEventBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.EnvConfig;
import com.garsalix.contract.CouponSelectContract;
import com.garsalix.eventbus.base.my.OnChooseCouponEvent;
import com.garsalix.my.adapter.MyCouponsAdapter;
import com.garsalix.presenter.CouponListPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用优惠券列表
 */

public class UsedMyCouponsActivity extends BaseActivity implements CouponSelectContract.CouponSelectView {
    /**
     * Intent extra keys that callers must use when starting this screen; REAL_TUITION_FEE is read
     * as a decimal string.
     */
    public static final String CLASS_ID = "class_id";
    public static final String SELECT_COUPONS_ID = "select_coupons_id";
    public static final String USED_SELECT_COUPONS_ID = "used_select_coupons_id";
    public static final String STUDENT_ID = "student_id";
    public static final String HAS_UN_USE_COUPONS = "has_un_use_coupons";
    public static final String SERIES_ACT_ID = "seriesActId";
    public static final String REAL_TUITION_FEE = "realTuitionFee";

    /**
     * Null until the first non-empty showCoupons result; the item click handlers index it by
     * adapter position.
     */
    public List<MyCouponsListBean> couponList;
    public long classId;
    public long selectCouponsId;
    /**
     * Earlier picks across classes and students, used to preselect this pair's coupons and to hide
     * coupons already taken by another class or student.
     */
    public ArrayList<UseCouponsEventBean> usedSelectCoupons = new ArrayList<>();
    public int hasUnUseCoupons;
    public long studentId;
    public long seriesActId;
    /**
     * Upper bound for the total of stacked coupons in canSelectCoupon; it is set to 0 when the
     * extra is absent.
     */
    public BigDecimal realTuitionFee;
    @BindView(R.id.head_bar)
    CommonHeadBar headBar;
    @BindView(R.id.coupons_recycler_view)
    RecyclerView couponsRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.login_ok)
    Button bottomConfirmButton;
    /**
     * Holds at most one ordinary coupon, because every path that adds to it clears it first.
     */
    public List<MyCouponsListBean> selectedCoupons = new ArrayList<>();
    /**
     * Stackable coupons picked so far, capped at 20 by canSelectCoupon.
     */
    public List<MyCouponsListBean> overlaySelectedCoupons = new ArrayList<>();
    private Unbinder unbinder;
    private CouponListPresenter presenter;
    private MyCouponsAdapter adapter;
    // 当前已选中的优惠券ID
    private List<Long> selectedCouponIds = new ArrayList<>();
    private CustomDialog dialog;

    /**
     * 显示是否替换优惠券弹框
     *
     * @param selectType 0代表普通活动券, 1代表叠加券
     */
    private void showSelectDialog(final int position, final int selectType) {
        if (dialog != null) {
            dialog = null;
        }
        if (dialog == null) {
            dialog = DialogUtils.dialogTitleMessage(this, "勾选确认", getResources().getString(R.string.coupons_use_select_hint), getResources().getString(R.string.cancel_text), getResources().getString(R.string.ok_text), new CustomDialog.OnCustomDialogClickListener() {
                @Override
                public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                    if (type == CustomDialog.CustomDialogClickType.RIGHT) {
                        // Switching to a stackable coupon drops the ordinary pick but keeps any
                        // stackable coupons already in overlaySelectedCoupons.
                        if (selectType == 1) {
                            selectedCoupons.clear();
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).hasSelect = false;
                            }
                            couponList.get(position).hasSelect = true;
                            overlaySelectedCoupons.add(couponList.get(position));
                        } else {
                            if (selectedCoupons.size() > 0) {
                                selectedCoupons.clear();
                            }
                            // Switching to an ordinary coupon empties both lists, so exactly one
                            // ordinary coupon remains selected.
                            overlaySelectedCoupons.clear();
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).hasSelect = false;
                            }
                            couponList.get(position).hasSelect = true;
                            selectedCoupons.add(couponList.get(position));
                        }
                        // The adapter is handed couponList again so that the changed hasSelect
                        // flags are redrawn.
                        refreshAdapter();
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 判断是否能继续选中优惠券（最多20个）
     */
    private boolean canSelectCoupon(int position) {
        if (overlaySelectedCoupons.size() > 0) {
            if (overlaySelectedCoupons.size() >= 20) {
                showToast(R.string.coupons_overlay_more, ToastManager.TOAST_TYPE.ATTENTION);
                return false;
            } else {
                // The amounts are summed into an int and compared with the fee truncated to an
                // int.
                int selectedCouponsPrice = 0;
                for (int i = 0; i < overlaySelectedCoupons.size(); i++) {
                    selectedCouponsPrice += overlaySelectedCoupons.get(i).preferentialAmt;
                }
                if (selectedCouponsPrice > realTuitionFee.intValue()) {
                    showToast(R.string.coupons_overlay_more_price, ToastManager.TOAST_TYPE.ATTENTION);
                    return false;
                }
            }
        }
        return true;
    }

    private void initData() {
        // The presenter must exist before loadCoupons, which returns early without it.
        presenter = new CouponListPresenter(this);
        loadCoupons();
    }

    private void initView() {
        // Loading, error and no-data states are drawn in emptyView through the base class's error
        // view.
        setupErrorView(emptyView);
        hideErrorView();
        headBar.setRightButtonType(1);
        // The right button's image is replaced with the rule icon, and a tap on its container
        // opens the usage rules page in a web view.
        ImageView ruleIcon = headBar.findViewById(R.id.headbar_right_btn);
        // 设置右上角按钮响应
        ruleIcon.setImageResource(R.drawable.rule);
        headBar.getRightBtnContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToWebViewActivity(UsedMyCouponsActivity.this,
                        getResources().getString(R.string.coupons_h5_coupons_use_rule_title),
                        EnvConfig.H5_HOST + EnvConfig.DISCOUNT_RULE_PATH);
            }
        });
        // Created before initData, because showCoupons uses the adapter when the presenter
        // answers.
        adapter = new MyCouponsAdapter(this, true, 1);
        adapter.setListener(new MyCouponsAdapter.OnCouponsClickListener() {
            @Override
            public void onItemSelected(int position) {
                // 选中优惠券
                // 优惠券是否为叠加券
                if (couponList.get(position).overlay == 1) {    // 如果为叠加券
                    // 优惠券已被选中 执行取消
                    if (couponList.get(position).hasSelect) {
                        couponList.get(position).hasSelect = false;
                        // Removal relies on the coupon being the same object that was added,
                        // unless the bean defines its own equals.
                        overlaySelectedCoupons.remove(couponList.get(position));
                        refreshAdapter();
                    } else {    // 优惠券未被选择
                        if (selectedCoupons.size() > 0) {   // 普通券之前已被选择 需要给出提示框
                            showSelectDialog(position, 1);
                        } else { // 普通券之前未被选择
                            if (canSelectCoupon(position)) { // 如果能选择  则选取叠加券
                                couponList.get(position).hasSelect = true;
                                overlaySelectedCoupons.add(couponList.get(position));
                                refreshAdapter();
                            }
                        }
                    }
                } else {    // 不为叠加券
                    // Tapping the selected ordinary coupon clears all flags and the ordinary list,
                    // leaving nothing selected.
                    if (couponList.get(position).hasSelect) {   // 已被选中  执行取消
                        // 清空list集合
                        if (selectedCoupons.size() > 0) {
                            selectedCoupons.clear();
                        }
                        for (int i = 0; i < couponList.size(); i++) {
                            couponList.get(i).hasSelect = false;
                        }
                        refreshAdapter();
                    } else {    // 优惠券未被选择
                        if (overlaySelectedCoupons.size() > 0) {    // 叠加券已被选择   需要给出提示框
                            showSelectDialog(position, 0);
                        } else { // 未选择叠加券 可以正常选取
                            //清空list集合
                            if (selectedCoupons.size() > 0) {
                                selectedCoupons.clear();
                            }
                            //list集合中加入被选中的id
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).hasSelect = false;
                            }
                            couponList.get(position).hasSelect = true;
                            selectedCoupons.add(couponList.get(position));
                            refreshAdapter();
                        }
                    }
                }
            }

            @Override
            public void onRuleToggled(int position) {
                couponsRecyclerView.scrollToPosition(position);
            }

            @Override
            public void onSelectionCleared() {
                // 取消所有的优惠券
                EventBus.getDefault().post(OnChooseCouponEvent.build("OnChooseCouponEvent", null, classId, studentId));
                finish();
            }

            @Override
            public void onCouponDrawn(long couponId) {
            }
        });
        couponsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponsRecyclerView.setAdapter(adapter);

        // 底部确认使用按钮
        bottomConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ordinary pick wins if both lists are non-empty; otherwise the stackable list
                // is sent, or null when nothing is chosen. The activity closes in every case.
                if (selectedCoupons.size() > 0) {
                    EventBus.getDefault().post(OnChooseCouponEvent.build("OnChooseCouponEvent", selectedCoupons, classId, studentId));
                } else if (overlaySelectedCoupons.size() > 0) {
                    EventBus.getDefault().post(OnChooseCouponEvent.build("OnChooseCouponEvent", overlaySelectedCoupons, classId, studentId));
                } else {
                    EventBus.getDefault().post(OnChooseCouponEvent.build("OnChooseCouponEvent", null, classId, studentId));
                }
                finish();
            }
        });
    }

    /**
     * 获取优惠券列表数据
     */
    private void loadCoupons() {
        // Cleared first so that a reload does not send ids collected by an earlier call.
        selectedCouponIds.clear();
        // With no presenter or a class id of 0 from a missing extra, no request is made and the
        // no-coupon state is shown instead.
        if (presenter == null || classId == 0) {
            dismissLoading();
            return;
        }
        setupErrorView(BaseErrorView.ErrorState.Loading);
        // Example: entries {coupon 7, class 1, student 2} and {coupon 9, class 3, student 2}, with
        // classId 1 and studentId 2, send only [7].
        for (int i = 0; i < usedSelectCoupons.size(); i++) {
            if (usedSelectCoupons.get(i).studentId == studentId && usedSelectCoupons.get(i).classId == classId) {
                selectedCouponIds.add(usedSelectCoupons.get(i).selectCouponsId);
            }
        }
        if (selectedCouponIds.size() <= 0) {
            presenter.selectCoupons(classId, new ArrayList<Long>(), seriesActId, realTuitionFee);
        } else {
            presenter.selectCoupons(classId, selectedCouponIds, seriesActId, realTuitionFee);
        }
    }

    /**
     * 刷新优惠券列表
     */
    private void refreshAdapter() {
        // Re-submits the current list with false, the same value showCoupons passes, so the
        // adapter redraws from the beans' hasSelect flags.
        if (adapter != null) {
            adapter.addData(couponList, false);
        }
    }

    @Override
    public void showEmptyMessage(String tips) {
        // The message is shown only if the presenter supplies one; the error state is set either
        // way.
        if (!TextUtils.isEmpty(tips)) {
            ToastManager.getInstance().showToastCenter(this, tips, ToastManager.TOAST_TYPE.ERROR);
        }
        setupErrorView(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void dismissLoading() {
        // Shared no-data state, also used when the request is skipped or no coupons remain after
        // filtering.
        setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_coupon, R.string.coupons_no_use_coupons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_my_coupons);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            classId = intent.getLongExtra(CLASS_ID, 0);
            studentId = intent.getLongExtra(STUDENT_ID, 0);
            seriesActId = intent.getLongExtra(SERIES_ACT_ID, 0);
            selectCouponsId = intent.getLongExtra(SELECT_COUPONS_ID, 0);
            // The earlier picks are added only when that extra is present, cast to a list of
            // UseCouponsEventBean.
            if (intent.getIntegerArrayListExtra(USED_SELECT_COUPONS_ID) != null) {
                usedSelectCoupons.addAll((ArrayList<UseCouponsEventBean>) intent.getSerializableExtra(USED_SELECT_COUPONS_ID));
            }
            hasUnUseCoupons = intent.getIntExtra(HAS_UN_USE_COUPONS, 0);
            if (intent.getStringExtra(REAL_TUITION_FEE) != null) {
                // new BigDecimal throws NumberFormatException if the extra is not a plain decimal
                // string.
                realTuitionFee = new BigDecimal(intent.getStringExtra(REAL_TUITION_FEE));
            } else {
                realTuitionFee = new BigDecimal(0);
            }
        }
        // initView must come first: initData starts the request whose answer fills the adapter
        // created there.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, and then the presenter's onComplete is called.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onComplete();
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Repeats the whole query, and showCoupons then rebuilds both selection lists from
        // usedSelectCoupons.
        loadCoupons();
    }

    @Override
    public void showCoupons(List<MyCouponsListBean> selectCouponsList) {
        hideErrorView();
        // Only logs the earlier picks; it does not change state.
        for (int i = 0; i < usedSelectCoupons.size(); i++) {
            MyLogger.e("usedCouponsList", usedSelectCoupons.get(i).toString());
        }
        if (selectCouponsList != null && selectCouponsList.size() > 0) {
            // Rebuilt on each result, and the selected lists are cleared before being refilled.
            couponList = new ArrayList<>();
            selectedCoupons.clear();
            overlaySelectedCoupons.clear();
            // 检查之前是否有选择过的优惠券
            if (usedSelectCoupons != null && usedSelectCoupons.size() > 0) {
                // For each returned coupon, the earlier picks are scanned in order. The first
                // entry with the same drawId for another class, or for this class and another
                // student, drops the coupon even if a later entry matches this pair. A match for
                // this pair marks it selected. Reaching the last entry without either outcome adds
                // it unselected.
                for (int i = 0; i < selectCouponsList.size(); i++) {
                    for (int j = 0; j < usedSelectCoupons.size(); j++) {
                        // 已被其他班级或其他学员使用的优惠券不再列出
                        if ((selectCouponsList.get(i).drawId == usedSelectCoupons.get(j).selectCouponsId && usedSelectCoupons.get(j).classId != classId)
                                || (selectCouponsList.get(i).drawId == usedSelectCoupons.get(j).selectCouponsId && usedSelectCoupons.get(j).classId == classId && usedSelectCoupons.get(j).studentId != studentId)) {
                            break;
                        }
                        // Example: with picks [{coupon 7, class 1, student 2}], classId 1 and
                        // studentId 2, a stackable coupon 7 goes into overlaySelectedCoupons as
                        // selected, and coupon 9 reaches the last entry and is listed unselected.
                        if (selectCouponsList.get(i).overlay == 1) {// 判断是否为叠加券
                            if (selectCouponsList.get(i).drawId == usedSelectCoupons.get(j).selectCouponsId && usedSelectCoupons.get(j).classId == classId && usedSelectCoupons.get(j).studentId == studentId) {
                                selectCouponsList.get(i).hasSelect = true;
                                overlaySelectedCoupons.add(selectCouponsList.get(i));
                                couponList.add(selectCouponsList.get(i));
                                break;
                            } else {
                                selectCouponsList.get(i).hasSelect = false;
                            }
                        } else if (selectCouponsList.get(i).overlay == 0) {
                            if (selectCouponsList.get(i).drawId == usedSelectCoupons.get(j).selectCouponsId && usedSelectCoupons.get(j).classId == classId && usedSelectCoupons.get(j).studentId == studentId) {
                                selectedCoupons.add(selectCouponsList.get(i));
                                selectCouponsList.get(i).hasSelect = true;
                                couponList.add(selectCouponsList.get(i));
                                break;
                            } else {
                                selectCouponsList.get(i).hasSelect = false;
                            }
                        }
                        // This check runs after a non-matching entry, so each coupon that is
                        // neither dropped nor matched is added exactly once.
                        if (j == usedSelectCoupons.size() - 1) {
                            couponList.add(selectCouponsList.get(i));
                            break;
                        }
                    }
                }
            } else {    // 无需之前使用过的优惠券
                couponList.addAll(selectCouponsList);
            }
            if (couponList.size() > 0) {
                // Passes the HAS_UN_USE_COUPONS value from the intent to the adapter before the
                // list is shown.
                adapter.setSelectedPosition(hasUnUseCoupons);
                adapter.addData(couponList, false);
            } else { // 没有可用的优惠券
                // Every returned coupon was filtered out as used elsewhere.
                dismissLoading();
            }
        } else {    // 没有可用的优惠券
            dismissLoading();
        }
    }
}
