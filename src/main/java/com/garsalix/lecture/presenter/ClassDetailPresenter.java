/*
 * Drives a class detail screen: one of three loaders fetches the class for classId and caches it
 * in classDetail, and every buy, cart, share and report action reads that cache and quietly does
 * nothing, or returns 0 or null, until a load has succeeded. A buy or add-to-cart tap first needs
 * a login, then passes class status, limit-time and joint-enroll timing checks, then settles on
 * one student, either given or found by querying the student profiles. The student then goes down
 * one of two routes: a binding-class dialog, or a direct join through cartModel or an order check
 * through addToCartModel. The fields addToCartMode, isBindingClass and activityId carry the
 * choices from the tap through these asynchronous steps, so later callbacks such as chooseStudent
 * continue in the same mode.
 */
package com.garsalix.lecture.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.view.AdjustClassDetailActivity;
import com.garsalix.better.view.ClassDetailActivity;
import com.garsalix.better.view.ContinueClassDetailActivity;
import com.garsalix.better.view.OnlineClassDetailActivity;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.groupchat.GroupChatContract;
import com.garsalix.classjoin.presenter.JoinClassPresenterImpl;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.lecture.contract.ClassDetailContract;
import com.garsalix.course.model.ClassRepository;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.order.pay.ClassOrderCheckPresenter;
import com.garsalix.contract.ConnectionActivityContract;
import com.garsalix.impl.ClassEnrollRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClassDetailPresenter implements ClassDetailContract.Presenter {

    // view 接口
    private ClassDetailContract.ClassDetailView view;
    // 课程详情数据model
    private ClassDetailContract.ClassApi classDetailModel;
    // 加入课程的逻辑处理
    private GroupChatContract.GroupBindView cartModel;

    /**
     * Stored by buyCourse and copied into the single order item built by submitCart; stays 0 if
     * buyCourse was never called.
     */
    private long activityId;
    /**
     * 当前购物车操作模式，是否是添加到购买单
     */
    private boolean addToCartMode;
    /**
     * Set on each buy or cart tap; picks the binding-class route over a direct join or order, and
     * tells submitCart to build items from the binding list instead of classDetail.
     */
    private boolean isBindingClass;

    /**
     * Must be set through setClassId before any load; the loaders, the student query and the order
     * item all use it.
     */
    private long classId;
    /**
     * Null until a load succeeds, and replaced on each later success; the server value may itself
     * be null, which keeps every action inert.
     */
    private ClassDetailResponse.ClassDetail classDetail;
    /** 学生信息数据模型 */
    private ConnectionActivityContract.ConnectionActivityModel studentProfileModel;
    // 添加到订单的数据模型
    private ClassOrderCheckPresenter addToCartModel;

    /**
     * Passed as the first argument of every sensor report.
     */
    private String sourcePage;
    /**
     * Makes the detail-view report fire once per presenter, although every successful load calls
     * reportPriceOnce; it is never reset.
     */
    private boolean priceReported;

    /**
     * cartView is handed to the join presenter and cartInterface to the order-check presenter, so
     * their results go to those callbacks and not to view.
     */
    public ClassDetailPresenter(ClassDetailContract.ClassDetailView view, GroupChatContract.GroupChatView cartView,
                                OrderCheckContract.OrderCheckCallback cartInterface) {
        this.view = view;
        this.classDetailModel = new ClassRepository();
        this.cartModel = new JoinClassPresenterImpl(cartView);
        this.studentProfileModel = new ClassEnrollRepository();
        addToCartModel = new ClassOrderCheckPresenter(cartInterface);
    }


    /**
     * Returns 0 before the detail has loaded.
     */
    @Override
    public long getAttentionId() {
        if (classDetail == null) {
            return 0;
        }
        return classDetail.getAttentionId();
    }

    /**
     * Null prices are reported as 0f; a BigDecimal price is narrowed to float, so something like
     * 199.99 is sent as the nearest float value.
     */
    @Override
    public void reportBuyClick() {
        if (classDetail == null) {
            return;
        }
        float classFee = 0f;
        if (null != classDetail.getClassPrice()) {
            classFee = classDetail.getClassPrice().floatValue();
        }
        float partPrice = 0f;
        if (null != classDetail.getClassPartPrice()) {
            partPrice = classDetail.getClassPartPrice().floatValue();
        }
        ClassDetailSensorReport.getInstance().reportBuyCourse(sourcePage, String.valueOf(classDetail.getId()),
            classDetail.getGradeName(), classDetail.getSubjectName(), classDetail.getClassName(), classFee, partPrice,
            String.valueOf(classDetail.getTeacherId()), classDetail.getTeacherName());
    }

    /**
     * 点击底部添加到购物车按钮
     */
    @Override
    public void onAddToCartClick(int joinType, boolean isBindingClass) {
        // Stored before the login check, so the choice stays even when the user is sent to log in.
        this.isBindingClass = isBindingClass;
        UmengEventTracker.getInstance().onEvent("addToCart");
        if (Session.initInstance().isLogin()) {
            // Setting cart mode here lets a later chooseStudent or addToCart continue as an
            // add-to-cart.
            addToCartMode = true;
            // hasJointEnroll reads classDetail without a null check, so it is only called once the
            // detail has loaded; an earlier tap returns quietly.
            if (classDetail != null && hasJointEnroll() && !hasStartedJointEnroll()) {
                // 联报活动尚未开始，提示未开始
                view.showConfirmDialog(TrainApplication.getAppContext().getString(R.string.activity_not_start_promote));
            } else {
                // 有联报参与 或者 正常课，操作
                handleCartAction(0, addToCartMode, joinType);
                // This path calls handleCartAction directly, without handleBuy's limit-time check;
                // handleCartAction then applies its own status filter. Student id 0 makes it query
                // the student profiles first.
                reportAddCartClick();
            }
        } else {
            // Not logged in: nothing else runs and no report is sent.
            view.onNeedLogin();
        }
    }

    /**
     * 是否参与了联报
     */
    private boolean hasJointEnroll() {
        // Callers must make sure classDetail is non-null; an empty list counts as no joint enroll.
        return classDetail.getJointEnrollList() != null && classDetail.getJointEnrollList().size() > 0;
    }

    /**
     * 是否已经开始联报
     */
    private boolean hasStartedJointEnroll() {
        // True as soon as any one activity has started. The start time is multiplied by 1000
        // before the comparison, so a start of 5 becomes 5000 and counts as started once the
        // current timestamp is 5001. The list must be non-null, so call this only after
        // hasJointEnroll is true.
        for (int i = 0, n = classDetail.getJointEnrollList().size(); i < n; i++) {
            if (classDetail.getNowTimestamp() > classDetail.getJointEnrollList().get(i).getStartTimeLong() * 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击底部立即购买按钮
     */
    @Override
    public void buyCourse(long activityId, boolean isBindingClass, int joinType) {
        // Only logs the binding flag.
        Log.e("checkActivity", "是否是捆绑班级" + isBindingClass);
        UmengEventTracker.getInstance().onEvent("buyCourse");
        // Kept for submitCart, which runs later through asynchronous callbacks.
        this.activityId = activityId;
        this.isBindingClass = isBindingClass;
        if (Session.initInstance().isLogin()) {
            // false selects direct purchase rather than add-to-cart.
            handleBuy(false, joinType);
            // Runs right after handleBuy starts, whether or not the purchase goes on, since
            // handleBuy's work is asynchronous or may stop at a dialog.
            reportBuyClick();
        } else {
            view.onNeedLogin();
        }
    }

    /**
     * 根据限时活动和联报活动的时间判断是否可以继续购买
     */
    private void handleBuy(boolean isAddToCart, int joinType) {
        if (classDetail == null) {
            return;
        }
        // Only statuses 2 to 5 may be bought here; any other status returns silently.
        // handleCartAction would also accept 1 and 9, but those never reach it from this path.
        if (classDetail.getClassStatus() == 2 || classDetail.getClassStatus() == 3
            || classDetail.getClassStatus() == 4 || classDetail.getClassStatus() == 5) {
            // Records the mode even if a dialog stops the flow below.
            this.addToCartMode = isAddToCart;
            // A limit-time record with id 0 counts as no limit-time activity, so the joint-enroll
            // checks apply instead.
            if (classDetail.getLimitTimeClass() != null && classDetail.getLimitTimeClass().getLimitTimeId() != 0) {
                // Before the limit-time start, a dialog appears only when there is no joint
                // enroll; with a joint enroll nothing happens at all. This comparison does not
                // scale the start time by 1000, unlike hasStartedJointEnroll.
                if (classDetail.getNowTimestamp() < classDetail.getLimitTimeClass().getStartTime()) {
                    // 限时活动未开始
                    if (!hasJointEnroll()) {
                        view.showConfirmDialog(
                            TrainApplication.getAppContext().getString(R.string.limit_activity_not_start_promote));
                    }
                } else if (classDetail.getNowTimestamp() >= classDetail.getLimitTimeClass().getStartTime()
                    && classDetail.getNowTimestamp() < classDetail.getLimitTimeClass().getEndTime()) {
                    // Inside the window, for example start 100, end 200, now 150, the purchase
                    // proceeds.
                    handleCartAction(0, isAddToCart, joinType);
                } else {
                    // After the window ends, for example now 200 or later, the purchase proceeds
                    // exactly as it does inside the window.
                    handleCartAction(0, isAddToCart, joinType);
                }
            } else if (hasJointEnroll()) {
                if (!hasStartedJointEnroll()) {
                    // A joint enroll that has not yet started blocks the purchase with a dialog.
                    view.showConfirmDialog(TrainApplication.getAppContext().getString(R.string.activity_not_start_promote));
                } else {
                    handleCartAction(0, isAddToCart, joinType);
                }
            } else {
                handleCartAction(0, isAddToCart, joinType);
            }
        }
    }

    /**
     * Maps the same fields as reportBuyClick, but sends the add-to-cart event.
     */
    @Override
    public void reportAddCartClick() {
        if (classDetail == null) {
            return;
        }
        float classFee = 0f;
        if (null != classDetail.getClassPrice()) {
            classFee = classDetail.getClassPrice().floatValue();
        }
        float partPrice = 0f;
        if (null != classDetail.getClassPartPrice()) {
            partPrice = classDetail.getClassPartPrice().floatValue();
        }
        ClassDetailSensorReport.getInstance().reportAddToCart(sourcePage, String.valueOf(classDetail.getId()),
            classDetail.getGradeName(), classDetail.getSubjectName(), classDetail.getClassName(), classFee, partPrice,
            String.valueOf(classDetail.getTeacherId()), classDetail.getTeacherName());
    }

    /**
     * Returns the limit-time classId only while now is at or after the start and before the end:
     * with start 100 and end 200, now 150 gives the id, while now 200 or now 99 gives 0.
     */
    private int getLimitTimeClassId() {
        if (classDetail != null && classDetail.getLimitTimeClass() != null) {
            if (classDetail.getNowTimestamp() >= classDetail.getLimitTimeClass().getStartTime()
                && classDetail.getNowTimestamp() < classDetail.getLimitTimeClass().getEndTime()) {
                return classDetail.getLimitTimeClass().getClassId();
            }
        }
        return 0;
    }

    /**
     * Maps the same fields as the other reports, but sends the unfollow event.
     */
    @Override
    public void reportCancelFollowClick() {
        if (classDetail == null) {
            return;
        }
        float classFee = 0f;
        if (null != classDetail.getClassPrice()) {
            classFee = classDetail.getClassPrice().floatValue();
        }
        float partPrice = 0f;
        if (null != classDetail.getClassPartPrice()) {
            partPrice = classDetail.getClassPartPrice().floatValue();
        }
        ClassDetailSensorReport.getInstance().reportCancelFollowCourse(sourcePage, String.valueOf(classDetail.getId()),
            classDetail.getGradeName(), classDetail.getSubjectName(), classDetail.getClassName(), classFee, partPrice,
            String.valueOf(classDetail.getTeacherId()), classDetail.getTeacherName());

    }

    @Override
    public long getClassId() {
        return classId;
    }

    /**
     * Returns the cached cart count, or 0 before the detail has loaded.
     */
    @Override
    public int getCartSum() {
        if (classDetail != null) {
            return classDetail.getCartSum();
        } else {
            return 0;
        }
    }

    /**
     * Returns null both before the detail has loaded and when the class does not allow sharing;
     * callers must handle null.
     */
    @Override
    public ClassDetailContract.ShareInfo buildShareInfo() {
        if (classDetail == null) {
            return null;
        }
        // 可分享
        if (classDetail.isShareStatus()) {
            ClassDetailContract.ShareInfo shareInfo = new ClassDetailContract.ShareInfo();
            shareInfo.title = classDetail.getClassName();
            shareInfo.content = "这个课程超级棒，推荐给你！";
            shareInfo.imageUrl = classDetail.getShareImgUrl();
            shareInfo.url = classDetail.getShareUrl();
            return shareInfo;
        } else {
            return null;
        }
    }

    @Override
    public void reportFavoriteClick() {
        if (classDetail == null) {
            return;
        }
        float classFee = 0f;
        if (null != classDetail.getClassPrice()) {
            classFee = classDetail.getClassPrice().floatValue();
        }
        float partPrice = 0f;
        if (null != classDetail.getClassPartPrice()) {
            partPrice = classDetail.getClassPartPrice().floatValue();
        }
        ClassDetailSensorReport.getInstance().reportFollowCourse(sourcePage, String.valueOf(classDetail.getId()),
            classDetail.getGradeName(), classDetail.getSubjectName(), classDetail.getClassName(), classFee, partPrice,
            String.valueOf(classDetail.getTeacherId()), classDetail.getTeacherName());
    }

    /**
     * Adjusts the cached count and returns the new value, for example 3 with delta 1 gives 4, and
     * a negative delta lowers it. Before the detail has loaded it returns 0 and stores nothing.
     */
    @Override
    public int addCartSum(int delta) {
        if (classDetail != null) {
            classDetail.setCartSum(classDetail.getCartSum() + delta);
            return classDetail.getCartSum();
        } else {
            return 0;
        }
    }

    /**
     * 添加到购物车
     */
    @Override
    public void addToCart(int joinType) {
        // Student id 0 always starts a fresh student query, using the mode left by the last tap.
        handleCartAction(0, addToCartMode, joinType);
    }

    @Override
    public void setClassId(long classId) {
        this.classId = classId;
    }

    @Override
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /** 加载在线课程详情数据 */
    @Override
    public void loadOnlineClassDetail() {
        // The discount view is refreshed and the loading state shown before the request goes out.
        // userId stays 0 for a guest.
        view.refreshDiscountView();
        view.showPageLoading();
        long userId = 0;
        if (Session.initInstance().isLogin()) {
            userId = Session.initInstance().getUserInfo().userId;
        }
        // The online endpoint takes one more argument, fixed at 0 here.
        classDetailModel.getOnlineClassDetail(classId, userId, 0, new AuthResponseCallback<ClassDetailResponse>() {

            @Override
            public void onSuccess(ClassDetailResponse data) {
                classDetail = data.value;
                // The view is bound even when data.value is null.
                view.bindClassDetail(data.value);
                view.hidePageStateView();
                // Sends the view report only on the first successful load.
                reportPriceOnce();
                if (classDetail != null) {
                    String teacherVideoCover = classDetail.getTeacherVideoCover();
                    String teacherVideoOssUrl = classDetail.getTeacherVideoOssUrl();
                    // The teacher video cover is shown only when the view is the online detail
                    // screen.
                    if (view instanceof OnlineClassDetailActivity) {
                        ((OnlineClassDetailActivity)view).showVideoCover(teacherVideoCover, teacherVideoOssUrl);
                    }
                }
            }

            @Override
            public void onError(ClassDetailResponse data) {
                // The message falls back to an empty string when there is no response or no
                // message.
                String message = data != null && !TextUtils.isEmpty(data.message) ? data.message : "";
                // Code 20 shows the off-shelves page with no toast; every other failure, including
                // a null response, shows the network error page and a toast.
                if (data != null && data.code == 20) {
                    view.showPageError(BaseErrorView.ErrorState.OffShelves);
                } else {
                    view.showPageError(BaseErrorView.ErrorState.NetworkNotAvailable);
                    view.showToast(message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    @Override
    public void loadContinueClassDetail() {
        // Same flow as the online loader, but through the extended detail endpoint, and the cover
        // is shown only on the continue-class screen.
        view.refreshDiscountView();
        view.showPageLoading();
        long userId = 0;
        if (Session.initInstance().isLogin()) {
            userId = Session.initInstance().getUserInfo().userId;
        }
        classDetailModel.getClassDetailExtended(classId, userId, new AuthResponseCallback<ClassDetailResponse>() {

            @Override
            public void onSuccess(ClassDetailResponse data) {
                classDetail = data.value;
                view.bindClassDetail(data.value);
                view.hidePageStateView();
                reportPriceOnce();
                // 显示老师视频封面
                if (view instanceof ContinueClassDetailActivity && classDetail != null) {
                    String teacherVideoCover = classDetail.getTeacherVideoCover();
                    String teacherVideoOssUrl = classDetail.getTeacherVideoOssUrl();
                    ((ContinueClassDetailActivity)view).showCoverView(teacherVideoCover, teacherVideoOssUrl);
                }
            }

            @Override
            public void onError(ClassDetailResponse data) {
                String message = data != null && !TextUtils.isEmpty(data.message) ? data.message : "";
                if (data != null && data.code == 20) {
                    view.showPageError(BaseErrorView.ErrorState.OffShelves);
                } else {
                    view.showPageError(BaseErrorView.ErrorState.NetworkNotAvailable);
                    view.showToast(message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    /**
     * 设置关注状态
     */
    @Override
    public void setAttentionId(long id) {
        // Ignored until the detail has loaded.
        if (classDetail != null) {
            classDetail.setAttentionId(id);
        }
    }

    @Override
    public void reportPriceOnce() {
        if (classDetail == null) {
            return;
        }
        // Because the flag is set only after a report is sent, a call made while classDetail is
        // null does not use up the single report.
        if (!priceReported) {
            float classFee = 0f;
            if (null != classDetail.getClassPrice()) {
                classFee = classDetail.getClassPrice().floatValue();
            }
            float partPrice = 0f;
            if (null != classDetail.getClassPartPrice()) {
                partPrice = classDetail.getClassPartPrice().floatValue();
            }
            ClassDetailSensorReport.getInstance().reportViewCourseDetail(sourcePage, String.valueOf(classDetail.getId()),
                classDetail.getGradeName(), classDetail.getSubjectName(), classDetail.getClassName(), classFee,
                partPrice, String.valueOf(classDetail.getTeacherId()), classDetail.getTeacherName());
            priceReported = true;
        }
    }

    /** 加载调整课程详情数据 */
    @Override
    public void loadAdjustClassDetail() {
        // Same flow as the other loaders, through the base detail endpoint. The two screen checks
        // below are separate, so either screen type gets its cover.
        view.refreshDiscountView();
        view.showPageLoading();
        long userId = 0;
        if (Session.initInstance().isLogin()) {
            userId = Session.initInstance().getUserInfo().userId;
        }
        classDetailModel.getClassDetail(classId, userId, new AuthResponseCallback<ClassDetailResponse>() {

            @Override
            public void onSuccess(ClassDetailResponse data) {
                classDetail = data.value;
                view.bindClassDetail(data.value);
                view.hidePageStateView();
                reportPriceOnce();
                if (classDetail != null) {
                    String teacherVideoCover = classDetail.getTeacherVideoCover();
                    String teacherVideoOssUrl = classDetail.getTeacherVideoOssUrl();
                    if (view instanceof ClassDetailActivity) {
                        ((ClassDetailActivity)view).showVideoCover(teacherVideoCover, teacherVideoOssUrl);
                    }
                    if (view instanceof AdjustClassDetailActivity) {
                        ((AdjustClassDetailActivity)view).showVideoCover(teacherVideoCover, teacherVideoOssUrl);
                    }
                }
            }

            @Override
            public void onError(ClassDetailResponse data) {
                String message = data != null && !TextUtils.isEmpty(data.message) ? data.message : "";
                if (data != null && data.code == 20) {
                    view.showPageError(BaseErrorView.ErrorState.OffShelves);
                } else {
                    view.showPageError(BaseErrorView.ErrorState.NetworkNotAvailable);
                    view.showToast(message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    /**
     * 根据当前购物车操作模式， 操作购买此时情况，会根据当前班级状态而做出反应
     *
     * @param studentId 学生id
     * @param isAddToCart 是否是添加到购买 还是 直接购买
     */
    private void handleCartAction(long studentId, boolean isAddToCart, int joinType) {
        // studentId greater than 0 means the student is already known; 0 means the student
        // profiles must be queried first.
        if (null == classDetail) {
            return;
        }
        // 只有以下班级状态允许报名
        if (classDetail.getClassStatus() != 2
            && classDetail.getClassStatus() != 3
            && classDetail.getClassStatus() != 4
            && classDetail.getClassStatus() != 5
            && classDetail.getClassStatus() != 9
            && classDetail.getClassStatus() != 1) {
            // Statuses 1, 2, 3, 4, 5 and 9 may enroll; any other status returns silently.
            return;
        }
        // Saved so that the result of a student selection dialog, coming back through
        // chooseStudent, keeps the same mode.
        this.addToCartMode = isAddToCart;
        if (studentId > 0) {
            // 有学生Id，直接处理
            if (isAddToCart) {
                // 添加捆绑班级课单处理
                if (isBindingClass) {
                    Log.e("checkActivity", "添加购课单显示捆绑班级");
                    // The binding list is loaded with the class id and the student; the flow then
                    // goes on from showBindClassesDialog.
                    loadBindingClasses(getClassId(), studentId, true);
                } else {
                    // 加入购课单
                    cartModel.onMemberStateChanged(classId, studentId, joinType);
                    // The loading dialog is not hidden here, so whatever receives the join result
                    // has to close it.
                    view.showDialogLoading();
                }
            } else {
                // 直接购买
                if (isBindingClass) {
                    loadBindingClasses(getClassId(), studentId, false);
                } else {
                    // No binding list is needed, because submitCart only reads it when
                    // isBindingClass is true.
                    submitCart(studentId, null, joinType);
                }
            }
        } else {
            // 先去获取学生信息
            view.showDialogLoading();
            // Looks up the students for this class; the returned list decides the next step in
            // handleStudentProfiles.
            studentProfileModel.queryStudentsPaged(classId, new ResultCallback2<StudentProfileListBean>() {
                @Override
                public void onSuccess(StudentProfileListBean data) {
                    handleStudentProfiles(data.getStudentProfileList(), joinType);
                    // Hidden only after handleStudentProfiles returns, so a loading dialog shown
                    // inside it is closed here as well.
                    view.hideDialogLoading();

                }

                @Override
                public void onError(StudentProfileListBean data) {
                    // On failure the loading dialog is closed and a toast shows the server
                    // message, or an empty text when there is none.
                    String message = data != null && !TextUtils.isEmpty(data.message) ? data.message : "";
                    view.hideDialogLoading();
                    view.showToast(message, ToastManager.TOAST_TYPE.ERROR);
                }
            });
        }
    }

    /**
     * 获取学生信息列表时的处理逻辑
     *
     * @param studentProfiles 学生信息列表
     */
    private void handleStudentProfiles(@NonNull List<StudentProfileBean> studentProfiles, int joinType) {
        // More than one student opens a selection dialog. Exactly one non-null student is handled
        // by its status. An empty list, or a single null entry, opens the student profile page.
        if (studentProfiles.size() > 1) {
            view.showSelectStudentDialog(studentProfiles);
        } else if (studentProfiles.size() == 1 && null != studentProfiles.get(0)) {
            StudentProfileBean studentProfile = studentProfiles.get(0);

            // Status 1 is eligible; statuses 2, 3 and 4 each show their own toast; any other
            // status does nothing.
            switch (studentProfile.getStatus()) {
                case 1:
                    // 直接添加到课单
                    if (addToCartMode) {
                        if (isBindingClass) {
                            loadBindingClasses(getClassId(), studentProfile.getStudentId(), true);
                        } else {
                            // The student id is cast to int here, so an id above Integer.MAX_VALUE
                            // would wrap.
                            cartModel.onMemberStateChanged(classId, (int)studentProfile.getStudentId(), joinType);
                            view.showDialogLoading();
                        }
                    } else {
                        // 直接购买
                        if (isBindingClass) {
                            loadBindingClasses(getClassId(), studentProfile.getStudentId(), false);
                        } else {
                            // Direct purchase builds the order right away, with no binding list.
                            submitCart(studentProfile.getStudentId(), null, joinType);
                        }
                    }
                    break;
                case 3:
                    view.showToast("未进行入学评测", ToastManager.TOAST_TYPE.ERROR);
                    break;
                case 4:
                    view.showToast("不符合续报规则", ToastManager.TOAST_TYPE.ERROR);
                    break;
                case 2:
                    view.showToast("学科等级不匹配", ToastManager.TOAST_TYPE.ERROR);
                    break;
                default:
                    break;
            }
        } else {
            // 打开学生信息维护页
            view.openStudentProfile();
        }
    }

    /**
     * Comes back with the student picked in the selection dialog and keeps the mode set by the
     * earlier tap.
     */
    @Override
    public void chooseStudent(long studentId, int joinType) {
        // 需要根据班级状态做出反应
        handleCartAction(studentId, addToCartMode, joinType);
    }

    /**
     * 加载捆绑班级
     */
    @Override
    public void loadBindingClasses(long classId, long studentId, final boolean addToCart) {
        // Uses the classId argument, not the field. On success with a value, the dialog receives
        // studentId and addToCart so the chosen route carries on. An unsuccessful response shows
        // its message, and a null response does nothing.
        long userId = 0;
        if (Session.initInstance().isLogin()) {
            userId = Session.initInstance().getUserInfo().userId;
        }
        classDetailModel.getBindingClasses(classId, studentId, userId, new AuthResponseCallback<BindingClasses>() {
            @Override
            public void onSuccess(BindingClasses data) {
                if (data != null && data.isSuccess() && data.value != null) {
                    view.showBindClassesDialog(data, studentId, addToCart);
                } else {
                    if (data != null) {
                        view.showToast(data.message, ToastManager.TOAST_TYPE.ERROR);
                    }
                }
            }

            @Override
            public void onError(BindingClasses data) {
                if (data != null) {
                    view.showToast(data.message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    @Override
    public void submitBinding(long studentId, BindingClasses classBindBean) {
        // Shows a loading dialog, then hands the binding selection to the join presenter for this
        // student.
        view.showDialogLoading();
        cartModel.bindUser(studentId, classBindBean);
    }

    @Override
    public void bindClasses(final long studentId, BindingClasses classBindBean) {
        // The server checks the binding first; its returned list, not the argument, goes to
        // submitCart, with joinType fixed at 0.
        classDetailModel.checkClassBinding(studentId, classBindBean, new AuthResponseCallback<BindingClasses>() {
            @Override
            public void onSuccess(BindingClasses data) {
                if (data != null && data.isSuccess() && data.value != null) {
                    submitCart(studentId, data, 0);
                } else {
                    if (data != null) {
                        view.showToast(data.message, ToastManager.TOAST_TYPE.ERROR);
                    }
                }

            }

            @Override
            public void onError(BindingClasses data) {
                if (data != null) {
                    view.showToast(data.message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }
    /**
     * 打开order页，支持合购
     *
     * @param studentId
     *            学生id
     * @param bindBean
     *            绑定的班级列表
     */
    public void submitCart(long studentId, BindingClasses bindBean, int joinType) {
        // Stops with a toast for any id of 0 or below, for example when no student has been
        // picked.
        if (studentId <= 0) {
            view.showToast("请选择学生", ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        List<OrderCheckContract.OrderCheckItem> joinOrders = new ArrayList<>();
        // Builds one order item per class in the binding list, each with its own fee, count,
        // student and activity. bindBean and its value must be non-null here.
        if (isBindingClass) {
            for (BindingClasses.ValueBean valueBean : bindBean.value) {
                OrderCheckContract.OrderCheckItem joinOrder = new OrderCheckContract.OrderCheckItem();
                joinOrder.classFee = valueBean.classFee;
                joinOrder.courseNum = valueBean.courseNum;
                joinOrder.classId = valueBean.classId;
                joinOrder.studentId = valueBean.studentId;
                joinOrder.activityId = valueBean.activityId;
                joinOrder.gradeId = valueBean.gradeId;
                joinOrder.joinType = joinType;
                joinOrders.add(joinOrder);
            }
        } else {
            OrderCheckContract.OrderCheckItem joinOrder = new OrderCheckContract.OrderCheckItem();
            // This route reads classDetail, so the detail must have loaded.
            BigDecimal classPrice = classDetail.getClassPrice();
            int courseNum = classDetail.getCourseList().size();
            // Status 5 charges the part price and leaves out each course with status 1: 10 courses
            // with 3 at status 1 gives courseNum 7.
            if (classDetail.getClassStatus() == 5) {
                classPrice = classDetail.getClassPartPrice();
                for (ClassDetailResponse.CourseListBean courseList : classDetail.getCourseList()) {
                    if (courseList.getClassCourseStatus() == 1) {
                        courseNum--;
                    }

                }
            }
            joinOrder.classFee = classPrice;
            joinOrder.courseNum = courseNum;
            joinOrder.classId = this.classId;
            joinOrder.studentId = studentId;
            // Taken from the last buyCourse call, or 0 if there has been none.
            joinOrder.activityId = activityId;
            joinOrder.gradeId = classDetail.getGradeId();
            joinOrder.joinType = joinType;
            joinOrders.add(joinOrder);
        }

        // The return value is not used.
        getLimitTimeClassId();
        // The order-check presenter receives the items and reports back through the callback
        // passed to the constructor.
        addToCartModel.showCheckResult(joinOrders);

    }

    @Override
    public void release() {
        // Calls the clean-up hooks of the detail model, the student model and the join presenter;
        // addToCartModel is not touched.
        classDetailModel.release();
        studentProfileModel.initialize();
        cartModel.onComplete();
    }


}
