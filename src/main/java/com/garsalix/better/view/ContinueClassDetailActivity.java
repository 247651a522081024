/*
 * Shows the detail page of a class open for continued enrollment and wires its buttons to
 * purchase, cart, reminder, binding and share flows. onCreate binds the views, creates a
 * ClassDetailPresenter and an attention presenter, and registers for network changes; each
 * onResume asks the presenter to load the class detail. The view callbacks of the contracts
 * implemented here, mainly bindClassDetail, then fill the summary, discount, teacher, schedule and
 * description sections, pick the running joint-enroll activity, set the buy and cart buttons from
 * the class status, and finally schedule setupTabs. setupTabs measures each shown section into a
 * ScrollRange that the scroll listener and tab listener share to keep the indicator and scroll
 * position in step. A Wi-Fi consent flag, wifiConfirmed, is shared by cover-video playback and the
 * network-change handler.
 */
package com.garsalix.better.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.attention.contract.AttentionContract;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.better.adapter.ClassDateAdapter2;
import com.garsalix.better.adapter.ClassDetailPicAdapter;
import com.garsalix.better.adapter.ClassTeacherAdapter;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.weiget.ClassActivityAndPriceView;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.better.weiget.LinearSpacingItemDecoration;
import com.garsalix.better.weiget.dialog.ClassShowAllCourseDialog;
import com.garsalix.better.weiget.dialog.StudentSelectDialog;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.attention.presenter.AttentionPresenterImpl;
import com.garsalix.groupchat.GroupChatContract;
import com.garsalix.lecture.contract.ClassDetailContract;
import com.garsalix.lecture.presenter.ClassDetailPresenter;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.threescreen.widget.videoPlay.ProductVideoViewControl;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @function 续报班级详情页
 */
public class ContinueClassDetailActivity extends BaseActivity implements ClassDetailContract.ClassDetailView,
		AttentionContract.AttentionView, GroupChatContract.GroupChatView, OrderCheckContract.OrderCheckCallback {

	/**
	 * Intent extra keys written by startDetailActivity and read back in onCreate; both sides must
	 * use these same constants.
	 */
	private static final String EXTRA_KEY_PREVIOUS_PAGE = "extra_key_previous_page";
	private static final String EXTRA_KEY_CLASS_ID = "extra_key_class_id";

	@BindView(R.id.head_bar)
	CommonHeadBar mTitleBar;

	@BindView(R.id.tv_class_detail_desc)
	TextView mClassDetailDescTv;
	@BindView(R.id.view_class_summary)
	ClassDetailSummaryView mSummaryView;
	/**
	 * Filled in bindClassDetail with countdown callbacks that reload the page; refreshDiscountView
	 * only calls release on it.
	 */
	@BindView(R.id.discountView)
	DiscountView discountView;
	/**
	 * Its bottom edge ends the scroll range of the first tab, "班级", in setupTabs.
	 */
	@BindView(R.id.view_class_count_and_activity)
	ClassActivityAndPriceView mActivityAndPriceContainer;

	/**
	 * Shown only when the teacher intro list is non-empty; its top and bottom bound the teacher
	 * tab.
	 */
	@BindView(R.id.ll_class_teacher_container)
	View mTeacherContainer;
	@BindView(R.id.rv_class_teacher)
	RecyclerView mTeacherRv;

	@BindView(R.id.rv_class_detail_pic)
	RecyclerView mClassDetailPicRv;

	/**
	 * Hidden when the class has no courses; its top and bottom bound the schedule tab.
	 */
	@BindView(R.id.rl_class_schedule_container)
	View mClassScheduleContainer;
	@BindView(R.id.rv_class_class_schedule)
	RecyclerView mClassScheduleRv;
	/**
	 * Visible only when the class has more than three courses.
	 */
	@BindView(R.id.btn_class_show_all_course)
	Button mShowAllCourseBtn;
	/**
	 * Text and background come from setSignUpState, chosen per class status in updateSignUpButton.
	 */
	@BindView(R.id.btn_class_to_buy)
	Button mSignUpBtn;

	/**
	 * 购物车标签
	 */
	@BindView(R.id.tv_class_cart_count)
	TextView mCartRedDotTv;
	/**
	 * 导航栏
	 */
	@BindView(R.id.tab_class_view_indicator)
	CommonTabLayout mViewIndicator;

	/**
	 * 关注按钮的图标
	 */
	@BindView(R.id.iv_class_attention)
	ImageView mAttentionIv;
	/**
	 * 关注
	 */
	@BindView(R.id.tv_class_attention)
	TextView mAttentionTv;
	/**
	 * 加入购物车按钮
	 */
	@BindView(R.id.btn_class_add_to_cart)
	Button mAddToCartBtn;

	/**
	 * Holds either the picture list or the plain-text description, never both; hidden when neither
	 * exists.
	 */
	@BindView(R.id.rl_class_desc_container)
	View mDetailContainerView;
	@BindView(R.id.sv_content)
	NestedScrollView mScrollView;
	/**
	 * showCoverView adds a cover image, a dim overlay and a play icon into this layout, in that
	 * stacking order.
	 */
	@BindView(R.id.rl_cover_container)
	RelativeLayout rl_cover_container;
	@BindView(R.id.ll_class_cart_container)
	RelativeLayout ll_class_cart_container;

	/**
	 * Sized to 16:9 in onCreate and unregistered in onDestroy; onNetWorkChange may release it
	 * while playing.
	 */
	@BindView(R.id.productDetailPlayLay)
	ProductVideoViewControl productDetailPlayLay;

	private ClassTeacherAdapter teacherAdapter;
	private ClassDetailPicAdapter picAdapter;
	/**
	 * Shows at most three courses inline; the show-all dialog works on the adapter returned by its
	 * clone().
	 */
	private ClassDateAdapter2 scheduleAdapter;

	private Unbinder unbinder;
	private ClassDetailPresenter presenter;
	private AttentionContract.AttentionModel attentionPresenter;

	private CustomDialog messageDialog;
	private StudentSelectDialog bindingDialog;
	private Dialog selectClassDialog;
	private CustomDialog wifiDialog;
	/**
	 * Video id saved by showCoverView so the Wi-Fi dialog's confirm button can start the same
	 * video later.
	 */
	private String playId;
	/**
	 * Null until setupTabs first runs; the scroll and tab listeners both check it before use.
	 */
	private ArrayList<CustomTabEntity> tabEntities;
	/**
	 * Share thumbnail cached after the first successful load and reused for every later share;
	 * recycled in onDestroy.
	 */
	private Bitmap shareBitmap;
	/**
	 * Latest detail from bindClassDetail, null before the first bind; onClick, updateRemindButton,
	 * setSignUpState and showShareDialog read it.
	 */
	private ClassDetailResponse.ClassDetail classDetail;
	private ClassShowAllCourseDialog showAllCourseDialog;
	/**
	 * Recomputed on each bind; 0 means no joint-enroll activity is running now, and the value is
	 * passed to buyCourse.
	 */
	private long activityId;
	/**
	 * Reused list that showBindClassesDialog clears and refills on every call.
	 */
	private List<BindingClasses.ValueBean> bindingValues = new ArrayList<BindingClasses.ValueBean>();
	private NetWorkChangeReceiver networkReceiver;
	/**
	 * True once the user agrees to play on mobile data; later play taps skip the dialog and
	 * onNetWorkChange keeps the player running. It lasts only for this activity instance.
	 */
	private boolean wifiConfirmed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		//沉浸式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().setStatusBarColor(Color.WHITE);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Must run before initView, which touches the @BindView fields.
		unbinder = ButterKnife.bind(this);

		// A missing class id arrives as 0.
		long classId = getIntent().getLongExtra(EXTRA_KEY_CLASS_ID, 0);
		String previousPage = getIntent().getStringExtra(EXTRA_KEY_PREVIOUS_PAGE);

		presenter = new ClassDetailPresenter(this, ContinueClassDetailActivity.this, this);
		attentionPresenter = new AttentionPresenterImpl(this, this);

		// Only the ids are set here; the first load happens in onResume, after initView has
		// created the adapters that binding fills.
		presenter.setClassId(classId);
		presenter.setSourcePage(previousPage);

		initView();
		registerNetworkReceiver();
		// Lets onNetWorkChange receive events; unregistered at the end of onDestroy.
		EventBus.getDefault().register(this);
		ViewUtils.resetSize16and9(productDetailPlayLay);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.release();
		attentionPresenter.onComplete();
		// Guarded so a bitmap already recycled is not recycled twice.
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
		}
		if (null != productDetailPlayLay) {
			productDetailPlayLay.unregister();
		}
		// Unbinding comes after the bound player has been unregistered, since it uses a bound
		// field.
		unbinder.unbind();
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes cart count, attention and status after the user
		// returns from cart, login, order or map pages.
		onRefreshData();
	}

	@Override
	protected void onRefreshData() {
		// Single reload path, also reached from the discount countdown callbacks set in
		// bindClassDetail.
		presenter.loadContinueClassDetail();
	}

	private void initView() {
		mTitleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
			@Override
			public void onHeadBarClick(CommonHeadBar.ClickType type) {
				if (type == CommonHeadBar.ClickType.Share) {
					ClassDetailContract.ShareInfo shareInfo = presenter.buildShareInfo();
					share(shareInfo);
				} else if (type == CommonHeadBar.ClickType.Back) {
					finish();
				}
			}
		});

		initTitleBarButtons(false);
		initTabIndicator();

		findViewById(R.id.view_line_under_head_bar).setVisibility(View.GONE);

		mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Fades the tab indicator in over its own height. Example: indicator 100 px tall,
				// scrollY 50 gives alpha 0.5; scrollY 250 gives 2.5, clamped to 1.
				float alpha = 0.0f;
				//导航栏透明度变化
				if (mViewIndicator.getHeight() > 0) {
					// Builds a float from scrollY so the division is not integer division, which
					// would only ever give 0 or 1.
					alpha = Float.valueOf("" + scrollY) / mViewIndicator.getHeight();
					if (alpha < 0) {
						alpha = 0;
					} else if (alpha > 1) {
						alpha = 1;
					}

					mViewIndicator.setAlpha(alpha);
				}

				//导航栏选中
				if (tabEntities != null && tabEntities.size() > 0) {
					//如果是最底层
					int maxTotal = v.getChildAt(0).getHeight() - v.getHeight();
					// The 50 px margin selects the last tab slightly before the true bottom.
					// Example: content 3000, viewport 1000 gives maxTotal 2000; at scrollY 1960
					// total is 2010, so the last tab is chosen.
					int total = v.getScrollY() + 50;
					if (maxTotal > total) {
						for (int i = 0; i < tabEntities.size(); i++) {
							CustomTabEntity customTabEntity = tabEntities.get(i);
							if (customTabEntity instanceof TabEntity) {
								TabEntity tabEntity = (TabEntity) customTabEntity;
								Object scrollRangeObject = tabEntity.bean;
								if (scrollRangeObject instanceof ScrollRange) {
									ScrollRange scrollRange = (ScrollRange) scrollRangeObject;
									// Top is inclusive and bottom exclusive; the first matching
									// range wins, and if scrollY falls in a gap between sections
									// the current tab stays unchanged.
									if (scrollY >= scrollRange.top && scrollY < scrollRange.bottom) {
										mViewIndicator.setCurrentTab(i);
										return;
									}
								}
							}
						}
					} else {
						mViewIndicator.setCurrentTab(tabEntities.size() - 1);
					}
				}
			}
		});

		mTeacherRv.setLayoutManager(new LinearLayoutManager(this));
		// Spaces teacher rows by the x30 dimension.
		mTeacherRv.addItemDecoration(new LinearSpacingItemDecoration((int) getResources().getDimension(R.dimen.x30)));
		teacherAdapter = new ClassTeacherAdapter();
		mTeacherRv.setAdapter(teacherAdapter);

		mClassDetailPicRv.setLayoutManager(new LinearLayoutManager(this));
		picAdapter = new ClassDetailPicAdapter();
		mClassDetailPicRv.setAdapter(picAdapter);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mClassScheduleRv.setLayoutManager(linearLayoutManager);
		scheduleAdapter = new ClassDateAdapter2();
		mClassScheduleRv.setAdapter(scheduleAdapter);

		ViewGroup rootView = findViewById(R.id.rl_root_view);
		// Passes the root view and the y84 dimension to the base class's error view setup.
		setupErrorView(rootView, (int) getResources().getDimension(R.dimen.y84));
	}

	private void initTitleBarButtons(boolean isShowShareButton) {
		// Called at init and again on each bind; both times the right button type is set to 0.
		mTitleBar.setRightButtonType(0);
	}

	private void initTabIndicator() {
		// Tab taps scroll the content to the section's top, and that scroll then runs the listener
		// above, which reselects a tab by range.
		mScrollView.setNestedScrollingEnabled(true);
		mViewIndicator.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Guards against positions beyond the current tab list, which setupTabs can
				// rebuild with fewer entries.
				if (tabEntities != null && tabEntities.size() > position && tabEntities.get(position) != null) {
					CustomTabEntity customTabEntity = tabEntities.get(position);
					if (customTabEntity instanceof TabEntity) {
						TabEntity tabEntity = (TabEntity) customTabEntity;
						Object scrollRangeObject = tabEntity.bean;
						if (scrollRangeObject instanceof ScrollRange) {
							ScrollRange scrollRange = (ScrollRange) scrollRangeObject;
							mScrollView.scrollTo(0, scrollRange.top);
						}
					}
				}
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}

	/**
	 * 注册网络状态变化的监听器
	 */
	private void registerNetworkReceiver() {
		// Kept in a field so onDestroy can unregister exactly this receiver.
		networkReceiver = new NetWorkChangeReceiver();
		IntentFilter changeFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, changeFilter);
	}

	/**
	 * 提示没有Wifi
	 */
	private void showNoWifiDialog() {
		// A new dialog is built on every call. Confirm sets wifiConfirmed and plays the saved
		// playId; cancel clears the flag, so the next tap asks again.
		wifiDialog = DialogUtils.dialogMessage(ContinueClassDetailActivity.this, getResources()
				.getString(R.string.net_is_no_wifi), Gravity.CENTER, "取消", R.color.cl_999999, "确定",
				R.color.cl_0082fe, new CustomDialog.OnCustomDialogClickListener() {
					@Override
					public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
						if (type == CustomDialog.CustomDialogClickType.RIGHT) {
							wifiConfirmed = true;
							playVideo(playId);

						}
						if (type == CustomDialog.CustomDialogClickType.LEFT) {
							wifiConfirmed = false;

						}
					}
				});
	}

	@Override
	public void showConfirmDialog(String message) {
		// The dialog is built once, with the first call's message; later calls re-show that same
		// dialog. Confirming adds the class to the cart with argument 0.
		if (messageDialog == null) {
			messageDialog = DialogUtils.dialogMessage(ContinueClassDetailActivity.this, message, Gravity.CENTER, "取消",
					R.color.cl_999999, "确定", R.color.cl_0082fe, new CustomDialog.OnCustomDialogClickListener() {
						@Override
						public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
							if (type == CustomDialog.CustomDialogClickType.RIGHT) {
								presenter.addToCart(0);

							}
						}
					});
		}
		if (messageDialog != null && !messageDialog.isShowing()) {
			messageDialog.show();

		}
	}

	@Override
	public void showClassList(List<ClassListBean> value) {

	}

	@Override
	public void showRecentList(List<ClassListBean> recentList) {

	}

	@Override
	public void openStudentProfile() {
		ViewUtility.skipToStudentProfile(this);
	}

	@Override
	public void refreshDiscountView() {
		// Clears the discount view; bindClassDetail populates it again on the next load.
		discountView.release();
	}

	@Override
	public void finishRefreshAndLoad() {

	}

	@Override
	public void showMessage(String message) {
		// Error path: closes the loading indicator, the class-select dialog and the student dialog
		// before showing the toast.
		hideDialogLoading();
		if (selectClassDialog != null) {
			selectClassDialog.dismiss();
		}
		onCheckComplete();
		showToast(message, ToastManager.TOAST_TYPE.ERROR);
	}

	@Override
	public void onCheckComplete() {
		if (bindingDialog != null) {
			bindingDialog.dismiss();
		}
	}

	public void updateRemindButton(boolean isFocused) {
		// Only status 6, which updateSignUpButton treats as a full class, turns the add-to-cart
		// button into a reminder toggle; other statuses keep its text.
		if (classDetail.getClassStatus() == 6) {
			if (isFocused) {
				mAddToCartBtn.setText(ResourceUtils.getString(R.string.online_class_detail_cancel_remind));
			} else {
				mAddToCartBtn.setText(ResourceUtils.getString(R.string.online_class_detail_remind));
			}
		}
	}

	@OnClick({R.id.btn_class_to_buy, R.id.btn_class_add_to_cart, R.id.ll_class_cart_container,
			R.id.ll_class_attention_container, R.id.btn_class_show_all_course})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_class_show_all_course:
				// The dialog is created once; the adapter handed to it is fetched again on every
				// tap.
				if (showAllCourseDialog == null) {
					showAllCourseDialog = new ClassShowAllCourseDialog(this);
				}
				// The dialog receives the adapter returned by scheduleAdapter.clone();
				// refreshItemCount and getCourseCount act on that returned adapter, not on the one
				// behind the inline three-item list.
				ClassDateAdapter2 clone = scheduleAdapter.clone();
				clone.refreshItemCount();
				showAllCourseDialog.setCourseCount(clone.getCourseCount());
				showAllCourseDialog.setCourseAdapter(clone);
				showAllCourseDialog.show();

				break;
			case R.id.btn_class_to_buy:
				// Uses the activityId picked in bindClassDetail, 0 when no activity is running.
				presenter.buyCourse(activityId, classDetail.isBuildingClass(), 0);
				break;
			case R.id.btn_class_add_to_cart:
				// For a full class a positive attention id means the reminder is set, so the tap
				// cancels it; otherwise it queries the status. onAttentionChanged and
				// onCancelSuccess then update the label.
				if (classDetail.getClassStatus() == 6) {
					long attentionId = presenter.getAttentionId();
					if (attentionId > 0) {
						attentionPresenter.cancelAttention(presenter.getAttentionId(), presenter.getClassId());
						presenter.reportCancelFollowClick();
					} else {
						attentionPresenter.queryStatus(presenter.getClassId());
						presenter.reportFavoriteClick();
					}
				} else {
					presenter.onAddToCartClick(0, classDetail.isBuildingClass());
				}
				break;
			case R.id.ll_class_cart_container:
				// The cart page requires login; logged-out users go to the login screen instead.
				if (!Session.initInstance().isLogin()) {
					onNeedLogin();
				} else {
					ViewUtility.skipToShoppingCartActivity(this);
				}
				break;
			case R.id.ll_class_attention_container:
				// The container bound to ll_class_attention_container opens the online help page.
				ViewUtility.skipOnLineHelpActivity(this);
				break;
			default:
				break;
		}
	}

	public static void start(Context context, long classId, String previousPage) {
		// Public entry point; callers pass the class id and a source page tag that the presenter
		// receives.
		startDetailActivity(context, classId, previousPage);
	}

	private static void startDetailActivity(Context context, long classId, String previousPage) {
		Intent intent = new Intent(context, ContinueClassDetailActivity.class)
				.putExtra(EXTRA_KEY_CLASS_ID, classId)
				.putExtra(EXTRA_KEY_PREVIOUS_PAGE, previousPage);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android rejects the start.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private void updateSignUpButton(ClassDetailResponse.ClassDetail classDetail) {
		// Status 1 and 9 show a start time as the label, 2 to 5 allow sign-up, 6 is full and
		// offers a reminder, and 7, 8 and 10 are closed. Any other value also gets the sign-up
		// label with buyEnable false, which hides the add-to-cart button.
		switch (classDetail.getClassStatus()) {
			case 1:
				setSignUpState(true, classDetail.getStartTime(), getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_right_disable_selector), false);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				setSignUpState(true, "立即报名", getResources().getDrawable(R.drawable.bg_class_detail_to_buy_btn_enable_selector), false);
				break;
			case 6:
				setSignUpState(false, "已满班", getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_right_disable_selector), true);
				break;
			case 7:
				setSignUpState(false, "报名已结束", getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector), false);
				break;
			case 8:
				setSignUpState(false, "班级已结课", getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector), false);
				break;
			case 9:
				setSignUpState(true, classDetail.getContinueTimeStart(), getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_right_disable_selector), false);
				break;
			case 10:
				setSignUpState(false, "续报已结束", getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_disable_selector), false);
				break;
			default:
				setSignUpState(false, "立即报名", getResources()
						.getDrawable(R.drawable.bg_class_detail_to_buy_btn_all_enable_selector), false);
				break;
		}
	}

	@Override
	public void onNeedLogin() {
		ViewUtility.skipToUserLoginActivity(this);
	}

	@Override
	public void bindClassDetail(ClassDetailResponse.ClassDetail classDetail) {
		this.classDetail = classDetail;

		boolean shareStatus = classDetail.isShareStatus();
		initTitleBarButtons(shareStatus);

		// Phone and address are passed only for face-to-face courses; other types get null for
		// both.
		mSummaryView.setTitle(classDetail.getCourseType(), classDetail.getClassName());
		final String campusName = classDetail.getCampusName();
		mSummaryView.setClassDate(classDetail.getClassDateStartTime(), classDetail.getClassDateEndTime())
				.setClassTime(classDetail.getWeekName(), classDetail.getClassTimeName(), "")
				.setPhone(classDetail.getCourseType() == CourseType.FACE_COURSE ? classDetail.getPhone() : null)
				.setAddress(classDetail.getCourseType() == CourseType.FACE_COURSE ? (campusName + "-" + classDetail.getAddress()) : null,
						classDetail.getLatitude(), classDetail.getLongitude())
				.setTags(classDetail.getCourseType(), classDetail.getTagList())
				.setTeacher(classDetail.getTeacherId(), classDetail.getTeacherName(), classDetail.getHeadPic())
				.setOnAddressClickListener(new ClassDetailSummaryView.ValueCallback2<Double[]>() {
					@Override
					public void onResult(Double[] location) {
						// location[0] and location[1] are passed on as the two map coordinates;
						// the route report is sent only when the map page opened.
						boolean success = ViewUtility.skipToMapActivity(ContinueClassDetailActivity.this,
								campusName, String.valueOf(location[0]), String.valueOf(location[1]));
						if (success) {
							ClassDetailSensorReport.getInstance().reportViewRoute();
						}
					}
				})
				.setOnTeacherClickListener(new ClassDetailSummaryView.ValueCallback2<Long>() {
					@Override
					public void onResult(Long teacherId) {
						ViewUtility.skipToTeacherDetailActivity(ContinueClassDetailActivity.this, teacherId);
					}
				});

		// Reset first so an activity that has ended since the last load is not kept.
		activityId = 0;
		List<ClassDetailResponse.JointEnrollBean> enrollBeanList = classDetail.getJointEnrollList();
		if (enrollBeanList != null) {
			if (classDetail.getJointEnrollList().size() > 0) {
				for (ClassDetailResponse.JointEnrollBean jointEnrollBean : classDetail.getJointEnrollList()) {
					// Activities of type 2 take precedence; type 1 is checked only if no type-2
					// activity matched. Within a type the last matching entry in the list wins.
					if (jointEnrollBean.getActivityType() == 2) {
						// Start and end are scaled by 1000 to match nowTimestamp. Example: start
						// 100 and end 200 make the activity current for nowTimestamp in [100000,
						// 200000).
						if (classDetail.getNowTimestamp() >= jointEnrollBean.getStartTimeLong() * 1000 &&
								classDetail.getNowTimestamp() < jointEnrollBean.getEndTimeLong() * 1000) {
							activityId = jointEnrollBean.getActivityId();
						}
					}
				}
				if (activityId == 0) {
					for (ClassDetailResponse.JointEnrollBean jointEnrollBean : classDetail.getJointEnrollList()) {
						if (jointEnrollBean.getActivityType() == 1) {
							if (classDetail.getNowTimestamp() >= jointEnrollBean.getStartTimeLong() * 1000 &&
									classDetail.getNowTimestamp() < jointEnrollBean.getEndTimeLong() * 1000) {
								activityId = jointEnrollBean.getActivityId();
							}
						}
					}
				}
			}
		}

		// Each countdown end (joint or single, start or end) reloads the page so prices and
		// buttons match the new phase.
		discountView.populate(this, classDetail, new DiscountTimerCallback() {
			@Override
			public void onUniteStartFinished() {
				onRefreshData();
			}

			@Override
			public void onUniteEndFinished() {
				onRefreshData();
			}

			@Override
			public void onSingleStartFinished() {
				onRefreshData();
			}

			@Override
			public void onSingleEndFinished() {
				onRefreshData();
			}
		});

		mActivityAndPriceContainer.setData(classDetail);

		// Assistant teachers are appended after the main teachers, but only when main teachers
		// exist; with an empty main list the whole section is hidden.
		if (classDetail.getTeacherIntroList() != null
				&& classDetail.getTeacherIntroList().size() > 0) {
			List<ClassDetailResponse.TeacherIntroListBean> teacherIntroListBeans = new ArrayList<>();
			if (classDetail.getAssistantTeacherIntroList() != null && classDetail.getAssistantTeacherIntroList().size() > 0) {
				teacherIntroListBeans.addAll(classDetail.getTeacherIntroList());
				teacherIntroListBeans.addAll(classDetail.getAssistantTeacherIntroList());
			} else {
				teacherIntroListBeans.addAll(classDetail.getTeacherIntroList());
			}
			teacherAdapter.setTeacherList(teacherIntroListBeans);
			mTeacherContainer.setVisibility(View.VISIBLE);
		} else {
			mTeacherContainer.setVisibility(View.GONE);
		}

		if (classDetail.getCourseList() != null && classDetail.getCourseList().size() > 0) {
			// Example: 5 courses show 3 inline plus the center line and show-all button; 3 or
			// fewer hide both.
			if (classDetail.getCourseList().size() > 3) {
				findViewById(R.id.view_class_center_line).setVisibility(View.VISIBLE);
				mShowAllCourseBtn.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.view_class_center_line).setVisibility(View.GONE);
				mShowAllCourseBtn.setVisibility(View.GONE);
			}
			scheduleAdapter.setCourseListWithCount(classDetail.getCourseList(), 3);
			mClassScheduleContainer.setVisibility(View.VISIBLE);
		} else {
			mClassScheduleContainer.setVisibility(View.GONE);
		}

		// Pictures take precedence over text content; text is shown only when there are no
		// pictures.
		if (classDetail.getDetailPicList() != null && classDetail.getDetailPicList().size() > 0) {
			mDetailContainerView.setVisibility(View.VISIBLE);
			mClassDetailPicRv.setVisibility(View.VISIBLE);
			mClassDetailDescTv.setVisibility(View.GONE);

			picAdapter.setPics(classDetail.getDetailPicList());
		} else if (!TextUtils.isEmpty(classDetail.getContent())) {
			mDetailContainerView.setVisibility(View.VISIBLE);
			mClassDetailPicRv.setVisibility(View.GONE);
			mClassDetailDescTv.setVisibility(View.VISIBLE);

			mClassDetailDescTv.setText(classDetail.getContent());
		} else {
			mDetailContainerView.setVisibility(View.GONE);
		}

		// The reminder label starts from the attention id in the loaded detail.
		updateRemindButton(classDetail.getAttentionId() > 0);

		int cartSum = classDetail.getCartSum();
		updateCartCount(cartSum);

		updateSignUpButton(classDetail);

		// Tabs are built last, after every section's visibility has been set, because they measure
		// those sections.
		setupTabs(classDetail);
	}

	private void setSignUpState(boolean buyEnable, String buyText, Drawable buyBackground, boolean isMiss) {
		// buyEnable decides whether the add-to-cart button shows; a disabled state shows it only
		// when isMiss marks a full class.
		if (buyEnable) {
			mAddToCartBtn.setVisibility(View.VISIBLE);

		} else {
			//满班的话需要显示可点击的加入购物车按钮关注
			if (isMiss) {
				long attentionId = presenter.getAttentionId();
				if (attentionId > 0) {
					mAddToCartBtn.setText(ResourceUtils.getString(R.string.online_class_detail_cancel_remind));
				} else {
					mAddToCartBtn.setText(ResourceUtils.getString(R.string.online_class_detail_remind));
				}

				mAddToCartBtn.setBackground(getResources()
						.getDrawable(R.drawable.bg_class_detail_join_cart_btn_selector));
				mAddToCartBtn.setVisibility(View.VISIBLE);
			} else {
				mAddToCartBtn.setVisibility(View.GONE);
			}
		}

		// Face-to-face courses that allow buying always get the enabled background, overriding the
		// one passed in, so statuses 1 and 9 also look enabled for them.
		if (buyEnable && classDetail.getCourseType() == CourseType.FACE_COURSE) {
			mSignUpBtn.setBackground(getResources()
					.getDrawable(R.drawable.bg_class_detail_to_buy_btn_enable_selector));
		} else {
			mSignUpBtn.setBackground(buyBackground);
		}


		mSignUpBtn.setText(buyText);
		// Labels over 8 characters, such as long start-time strings, are shrunk to size 9 unless
		// the class is a building class.
		if (!classDetail.isBuildingClass() && (!TextUtils.isEmpty(buyText)) && buyText.length() > 8) {
			mSignUpBtn.setTextSize(9);
		}
	}

	@Override
	public void showBindClassesDialog(BindingClasses value, long studentId, boolean fromBinding) {
		// Closes the student dialog before opening the class-select dialog.
		if (bindingDialog != null) {
			bindingDialog.dismiss();
		}

		bindingValues.clear();
		for (BindingClasses.ValueBean valueBean : value.value) {
			bindingValues.add(valueBean);
		}
		SelectClassView classView = new SelectClassView(this);
		classView.setDatas(bindingValues);

		selectClassDialog = DialogUtils.showSelectClassesDialog
				(ContinueClassDetailActivity.this, classView, new SelectClassView.OnChooseListener() {
					@Override
					public void onChoose(List<BindingClasses.ValueBean> successDatas) {
						BindingClasses bindingClasses = new BindingClasses();
						bindingClasses.value = successDatas;
						// fromBinding picks the presenter call: submitBinding when true,
						// bindClasses otherwise, both with the chosen classes wrapped in a new
						// BindingClasses.
						if (fromBinding) {
							presenter.submitBinding(studentId, bindingClasses);
						} else {
							presenter.bindClasses(studentId, bindingClasses);
						}
					}

					@Override
					public void cancel() {
						selectClassDialog.dismiss();
					}
				});
	}

	@Override
	public void onRoomStateChanged(long state, long stateLong, int cartSum) {
		// Success path: closes both selection dialogs and the loading indicator before the success
		// toast.
		if (bindingDialog != null) {
			bindingDialog.dismiss();
		}

		if (selectClassDialog != null) {
			selectClassDialog.dismiss();
		}

		hideDialogLoading();
		showToast(getResources().getString(R.string.online_class_detail_add_card_success), ToastManager
				.TOAST_TYPE.DONE);

		// The presenter turns the reported count into the value shown on the badge.
		cartSum = presenter.addCartSum(cartSum);

		updateCartCount(cartSum);
	}

	/**
	 * 更新购物车数量
	 */
	private void updateCartCount(int cartSum) {
		// Example: 7 shows "7" on a y24 square; 42 shows "42" on a wider y34 by y24 pill; 150
		// shows "..." on the pill; 0 or less hides the badge.
		if (cartSum > 0) {
			if (cartSum <= 99) {
				mCartRedDotTv.setText(String.valueOf(cartSum));

			} else {
				mCartRedDotTv.setText("...");
			}
			mCartRedDotTv.setVisibility(View.VISIBLE);

			if (cartSum >= 10) {
				ViewGroup.LayoutParams layoutParams = mCartRedDotTv.getLayoutParams();
				layoutParams.width = (int) (getResources().getDimension(R.dimen.y34));
				layoutParams.height = (int) (getResources().getDimension(R.dimen.y24));
				mCartRedDotTv.setBackgroundResource(R.drawable.bg_class_detail_cart_count_round_shap);
				mCartRedDotTv.setLayoutParams(layoutParams);
			} else {
				ViewGroup.LayoutParams layoutParams = mCartRedDotTv.getLayoutParams();
				layoutParams.width = (int) (getResources().getDimension(R.dimen.y24));
				layoutParams.height = (int) (getResources().getDimension(R.dimen.y24));
				mCartRedDotTv.setBackgroundResource(R.drawable.bg_class_detail_cart_count_round_shap);
				mCartRedDotTv.setLayoutParams(layoutParams);
			}
		} else {
			mCartRedDotTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttentionChanged(long id) {
		// Stores the new attention id so the next tap on the reminder button cancels it.
		presenter.setAttentionId(id);

		updateRemindButton(true);
	}

	@Override
	public void onCancelSuccess(long classId, long attentionId) {
		// Zero marks no attention, so the next tap queries and sets the reminder again.
		presenter.setAttentionId(0);

		updateRemindButton(false);

		showToast(ResourceUtils.getString(R.string.online_class_detail_cancel_remind_toast), ToastManager
				.TOAST_TYPE.DEFAULT);
	}

	@Override
	public void showToast(String message, ToastManager.TOAST_TYPE type) {
		// Every toast from this page passes through here; a null or empty message is replaced by
		// the no-internet text.
		super.showToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.no_internet_available) : message, type);
	}

	/**
	 * Vertical pixel bounds of one page section, stored as a tab's bean; the scroll listener
	 * treats top as inclusive and bottom as exclusive.
	 */
	private class ScrollRange {
		int top;
		int bottom;

		ScrollRange(int top, int bottom) {
			this.top = top;
			this.bottom = bottom;
		}
	}

	/**
	 * 设置tab
	 */
	private void setupTabs(final ClassDetailResponse.ClassDetail classDetail) {
		// Posted 100 ms later so the views bound above have been laid out; before layout getTop
		// and getBottom are 0.
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {

				tabEntities = new ArrayList<>();

				// 班级
				TabEntity tabEntity = new TabEntity("班级",
						R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
				// The first tab always exists and covers from 0 to the bottom of the activity and
				// price view.
				tabEntity.bean = new ScrollRange(0, mActivityAndPriceContainer.getBottom());
				tabEntities.add(tabEntity);

				// 老师
				if (classDetail.getTeacherIntroList() != null && classDetail.getTeacherIntroList().size() > 0) {
					tabEntity = new TabEntity("老师",
							R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
					tabEntity.bean = new ScrollRange(mTeacherContainer.getTop(), mTeacherContainer.getBottom());
					tabEntities.add(tabEntity);
				}

				// 详情
				if ((classDetail.getDetailPicList() != null && classDetail.getDetailPicList().size() > 0)
						|| !TextUtils.isEmpty(classDetail.getContent())) {
					tabEntity = new TabEntity("详情",
							R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
					tabEntity.bean = new ScrollRange(mDetailContainerView.getTop(), mDetailContainerView.getBottom());
					tabEntities.add(tabEntity);
				}

				// 课表
				if (classDetail.getCourseList() != null && classDetail.getCourseList().size() > 0) {
					tabEntity = new TabEntity("课表",
							R.drawable.class_detail_scroll_indicator_icon, R.color.transparent);
					tabEntity.bean = new ScrollRange(mClassScheduleContainer.getTop(), mClassScheduleContainer
							.getBottom());
					tabEntities.add(tabEntity);
				}

				// Tab order is class, teacher, detail, schedule; the scroll listener selects the
				// last one near the bottom.
				mViewIndicator.setTabData(tabEntities);
			}
		}, 100);

	}


	/**
	 * 视频播放封装
	 */
	private void playVideo(String vid) {
		// The player is shown before play starts.
		productDetailPlayLay.show();
		productDetailPlayLay.play(vid);


	}


	/**
	 * 显示封面图片
	 */
	public void showCoverView(String img, final String vid) {
		// Returns early if the cover container is not bound or no image URL is given.
		if (null == rl_cover_container) {
			return;
		}
		if (StringUtils.isEmpty(img) || StringUtils.isEmpty(img)) {
			return;
		}
		// Saved so the Wi-Fi dialog can play this video after the user confirms.
		playId = vid;
		ImageView imgView = new ImageView(ContinueClassDetailActivity.this);
		// Each call adds three more children; nothing here removes views added by earlier calls.
		rl_cover_container.addView(imgView);

		ViewUtils.resetSize16and9(imgView);
		ImageLoader.display(imgView, img);

		View bg = new View(this);
		rl_cover_container.addView(bg);

		ViewUtils.resetSize16and9(bg);
		bg.setBackgroundColor(getResources().getColor(R.color.color_33000000));

		ImageView imgPause = new ImageView(this);
		int defulatLayoutSize = DisplayUtils.dip2px(this, 60);
		RelativeLayout.LayoutParams pauseP = new RelativeLayout.LayoutParams(defulatLayoutSize, defulatLayoutSize);
		pauseP.addRule(RelativeLayout.CENTER_IN_PARENT);

		imgPause.setLayoutParams(pauseP);
		imgPause.setImageResource(R.drawable.icon_pause);

		imgPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Plays right away on Wi-Fi or after earlier consent; otherwise asks first.
				if (!NetworkUtils.isWifiConnected(getApplicationContext()) && wifiConfirmed ==
						false) {
					showNoWifiDialog();

				} else {

					playVideo(vid);
				}
			}
		});
		rl_cover_container.addView(imgPause);
	}

	@Override
	public void onCheckFailed(String orderId, String resultMessage) {
		// A failed check still moves on, to the order confirm page with the returned order id.
		if (bindingDialog != null) {
			bindingDialog.dismiss();
		}
		ViewUtility.skipToOrderConfirmActivity(this, orderId);
	}

	@Override
	public void showSelectStudentDialog(List<StudentProfileBean> studentListDatas) {
		// The dialog and its listener are created once; the student list is replaced on every
		// call.
		if (bindingDialog == null) {
			bindingDialog = new StudentSelectDialog(this);
			bindingDialog.setOnSubmitListener(new StudentSelectDialog.OnStudentSelectListener() {
				@Override
				public void onSubmit(long profileId) {
					// A profile id of 0 or less means no student was picked, so a prompt is shown
					// instead of a presenter call.
					if (profileId > 0) {
						presenter.chooseStudent(profileId, 0);
					} else {
						showToast("请选择学生", ToastManager.TOAST_TYPE.ATTENTION);
					}
				}
			});
		}

		bindingDialog.setStudents(studentListDatas);
		bindingDialog.show();
	}

	@Override
	public void onCheckSucceed(String orderId, String resultMessage) {
		// A passed check opens the order detail page for the returned order id.
		if (bindingDialog != null) {
			bindingDialog.dismiss();
		}
		ViewUtility.skipToOrderDetailActivity(this, orderId);
	}

	@Subscribe
	public void onNetWorkChange(NetWorkChangeEvent event) {
		// A playing player is released when the network changes to anything other than Wi-Fi,
		// unless the user already agreed to play on mobile data.
		if (productDetailPlayLay.isPlaying()) {
			// The event key is compared to "wifi"; any other key counts as leaving Wi-Fi.
			if (!event.getEventKey().equals("wifi")) {
				if (wifiConfirmed) {

				} else {
					if (null != productDetailPlayLay) {
						productDetailPlayLay.release();
					}
				}
			}
		}
	}

	/**
	 * 分享
	 */
	private void share(final ClassDetailContract.ShareInfo shareInfo) {
		// Does nothing when there is no share info or no URL.
		if (shareInfo == null) {
			return;
		}

		if (TextUtils.isEmpty(shareInfo.url)) {
			return;
		}

		// The first share loads the image at 400x400 and caches it; a failed load still opens the
		// dialog, with no bitmap.
		if (shareBitmap == null) {
			ImageLoader.with(this).load(shareInfo.imageUrl)
					.resize(400, 400).into(new ImageLoadCallback.ImageLoadListener() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					shareBitmap = bitmap;
					showShareDialog(bitmap, shareInfo);
				}

				@Override
				public void onFail() {
					showShareDialog(null, shareInfo);
				}
			});
		} else {
			showShareDialog(shareBitmap, shareInfo);
		}
	}

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog(Bitmap bitmap, ClassDetailContract.ShareInfo shareInfo) {
		// Without a bitmap the launcher icon is used as the share image.
		UMImage image = null;
		if (bitmap != null) {
			image = new UMImage(this, bitmap);
		} else {
			image = new UMImage(this, R.mipmap.ic_launcher);
		}

		ShareDialog dialog = new ShareDialog(this);
		dialog.isImageShare(false);
		// Shares as a web link, adding the password-sharing remark from the loaded class detail.
		dialog.setShareData(shareInfo.title,
				shareInfo.content,
				shareInfo.url,
				image,
				classDetail.getPasswordSharingRemark(),
				CustomSharedView.CustomSharedType.wap);

		// Both results are ignored; nothing on the page changes after sharing.
		dialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
			@Override
			public void onCancel(String cancel) {

			}

			@Override
			public void onResult(String success) {

			}
		});
		dialog.show();
	}
}
