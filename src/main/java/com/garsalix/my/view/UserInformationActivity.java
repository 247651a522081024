/*
 * Reads the logged-in user's id from Session and asks UserInfoPresenter for the profile each time
 * the activity resumes. The reply in showUserInfo fills five text rows and is kept in userInfo,
 * and four row taps pass the kept values on to the matching update screens. A LogoutEvent posted
 * on the default EventBus finishes the activity, and the presenter drives the page-state view
 * through showLoading, hideLoading and onUserInfoSaved.
 */
package com.garsalix.my.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.UserInfoBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.contract.UserInfoContract;
import com.garsalix.eventbus.base.my.LogoutEvent;
import com.garsalix.presenter.UserInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息: the parent's own profile; each editable row opens its Update* screen, and the profile
 * is read again when the page comes back, while someone is logged in; a log-out closes it, as it
 * closes Settings.
 */
public class UserInformationActivity extends BaseActivity implements UserInfoContract.UserInfoView, View.OnClickListener {

    private TextView nickNameTv;
    private TextView mobileTv;
    private TextView educationTv;
    private TextView occupationTv;
    private TextView descriptionTv;
    private UserInfoContract.UserInfoPresenter presenter;
    /**
     * Null until the first profile arrives; onClick ignores taps until then.
     */
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        nickNameTv = findViewById(R.id.tv_nick_name);
        mobileTv = findViewById(R.id.tv_mobile);
        educationTv = findViewById(R.id.tv_education);
        occupationTv = findViewById(R.id.tv_occupation);
        descriptionTv = findViewById(R.id.tv_description);
        // The mobile row gets no click listener, so only four rows open an update screen.
        findViewById(R.id.ll_nick_name).setOnClickListener(this);
        findViewById(R.id.ll_education).setOnClickListener(this);
        findViewById(R.id.ll_occupation).setOnClickListener(this);
        findViewById(R.id.ll_description).setOnClickListener(this);
        setupErrorView((RelativeLayout) findViewById(R.id.errorLayout));
        presenter = new UserInfoPresenter(this);
        // Registration lasts from onCreate to onDestroy, so a log-out posted while another screen
        // is on top still finishes this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well.
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // With no user in the Session nothing is requested and the page stays as it was.
        if (Session.initInstance().getUserInfo() != null) {
            // The numeric userId is sent as a string.
            presenter.loadUserInfo(String.valueOf(Session.initInstance().getUserInfo().userId));
        }
    }

    @Override
    public void onClick(View v) {
        if (userInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_nick_name:
                // Each update screen is handed the value currently held in userInfo.
                ViewUtility.skipToUpdateNickName(this, userInfo.getNickName());
                break;
            case R.id.ll_education:
                ViewUtility.skipToUpdateEducation(this, userInfo.getEducation());
                break;
            case R.id.ll_occupation:
                ViewUtility.skipToUpdateOccupation(this, userInfo.getOccupation());
                break;
            case R.id.ll_description:
                ViewUtility.skipToUpdateDescription(this, userInfo.getDescription());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onComplete();
        // Pairs with the register in onCreate; EventBus would otherwise keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // No thread mode is given, so EventBus calls this on the thread that posted the event.
        finish();
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        userInfo = bean;
        nickNameTv.setText(bean.getNickName());
        mobileTv.setText(bean.getLoginMobile());
        educationTv.setText(bean.getEducation());
        occupationTv.setText(bean.getOccupation());
        descriptionTv.setText(bean.getDescription());
    }

    @Override
    public void showToast(ToastManager.TOAST_TYPE type, String msg) {
        // Only reorders the arguments for the base class's showToast(message, type).
        showToast(msg, type);
    }

    /**
     * The presenter calls this when the profile could not be read.
     */
    @Override
    public void showLoading() {
        showPageError(BaseErrorView.ErrorState.Error);
    }

    /**
     * The presenter calls this as the request starts.
     */
    @Override
    public void hideLoading() {
        showPageLoading();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's Context.
        return this;
    }

    /**
     * The presenter calls this when the request has finished.
     */
    @Override
    public void onUserInfoSaved() {
        hidePageStateView();
    }
}
