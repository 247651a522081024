/*
 * Takes a new password and submits it for the user held in Session. The field starts as plain
 * text, and an eye icon toggles masking. A watcher enables submit once the text is longer than
 * five characters. A bean with value true arriving in showResetFailure routes by the stored
 * profile, then posts FinishLoginEvent and finishes. ButterKnife must bind the fields before
 * initViews uses them.
 */
package com.garsalix.user.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.bind.contract.PasswordContract;
import com.garsalix.bind.presenter.ModifyInfoPresenter;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.edittext.EditTextWithDel;
import com.garsalix.common.view.edittext.EditTextWithUtil;
import com.garsalix.eventbus.base.main.FinishLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 设置密码
 * <p>
 */
public class UserSetPasswordActivity extends BaseActivity implements View.OnClickListener, PasswordContract.PasswordView {

    /**
     * Created in initData and used only by the submit click.
     */
    private ModifyInfoPresenter setPasswordPresenter;

    /**
     * Whether the password shows as plain text. The toggle keeps it in step with the eye icon and
     * the transformation method.
     */
    public boolean passwordVisible = true;
    @BindView(R.id.title_bar)
    CommonHeadBar headBar;
    @BindView(R.id.new_password)
    EditTextWithDel new_password;
    @BindView(R.id.newimgShowPassWord)
    ImageView newimgShowPassWord;
    @BindView(R.id.login_ok)
    Button login_ok;

    private void initData() {
        setPasswordPresenter = new ModifyInfoPresenter(this);
    }

    /**
     * Requires at least 6 characters: with 5 the button stays disabled, and a 6th enables it. The
     * watcher caps input at 18, so the valid range is 6 to 18.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(new_password.getText()) && new_password.getText().length() > 5) {
            login_ok.setEnabled(true);
        } else {
            login_ok.setEnabled(false);
        }
    }

    private void initViews() {
        headBar.setLeftButtonType(1);
        login_ok.setOnClickListener(this);
        login_ok.setEnabled(false);
        new_password.addTextChangedListener(passwordWatcher);
        // Flips between masked and plain text and swaps the icon to match.
        newimgShowPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    passwordVisible = false;
                    newimgShowPassWord.setImageResource(R.drawable.icon_close_eye);
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    newimgShowPassWord.setImageResource(R.drawable.icon_open_eye);
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Places the cursor at the end of the text after the display mode changes.
                new_password.setSelection(new_password.getText().length());
            }
        });

        // Initial state is visible, matching the open-eye icon and the non-masking transformation.
        passwordVisible = true;
        newimgShowPassWord.setImageResource(R.drawable.icon_open_eye);
        new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                new_password.hasShowDeleteImg(hasFocus);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_ok:
                AnalyticsLogger.logError("setPassword");
                // An empty password sends nothing.
                if (TextUtils.isEmpty(new_password.getText().toString())) {
                    return;
                }
                UserInfoDetail userInfo = Session.initInstance().getUserInfo();
                // Submits only when Session holds a user with a login mobile and a non-negative
                // userId. Otherwise the click has no visible effect.
                if (userInfo != null && userInfo.loginMobile != null && userInfo.userId >= 0) {
                    setPasswordPresenter.resetPasswordByUserId(userInfo.userId, new_password.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind must follow setContentView and precede initViews, because the bound fields
     * stay null until it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setpassword);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Only shows a toast. The bean message appears as success or error according to its value, or
     * a network-error text when the bean is null. The screen stays open.
     */
    @Override
    public void showResetSuccess(BooleanValueBean booleanValueBean) {
        if (booleanValueBean != null && booleanValueBean.value) {
            ToastManager.getInstance().showToastCenter(this, booleanValueBean.message, ToastManager.TOAST_TYPE.DONE);
        } else if (booleanValueBean != null) {
            ToastManager.getInstance().showToastCenter(this, booleanValueBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, "网络异常，请稍后再试", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * A bean with value true takes the completion path. False shows the bean message and null
     * shows a network-error text, and in both cases the screen stays open.
     */
    @Override
    public void showResetFailure(BooleanValueBean booleanValueBean) {
        if (booleanValueBean != null && booleanValueBean.value) {
            UserInfoDetail userInfo = Session.initInstance().getUserInfo();
            if (userInfo != null) {
                // A cityId of 0 or less opens city selection with argument 2. Otherwise a
                // studentCount of 0 opens the student profile editor. Any other count marks the
                // session logged in, saves it and posts LoginSuccessEvent.
                if (userInfo.cityId > 0) {
                    if (userInfo.studentCount == 0) { // 无学号
                        ViewUtility.skipToAddOrEditStudentProfile(this, true);
                    } else {
                        userInfo.setLogin(true);
                        Session.initInstance().saveUserInfo(userInfo);

                        EventBus.getDefault().post(LoginSuccessEvent.build());
                    }
                } else { //无城市
                    ViewUtility.skipToSelectCityActivity(this, 2);
                }
            }
            // Posted on every value-true result, including when Session holds no user, just before
            // this screen finishes.
            EventBus.getDefault().post(FinishLoginEvent.build());
            finish();
        } else if (booleanValueBean != null) {
            ToastManager.getInstance().showToastCenter(this, booleanValueBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, "网络异常，请稍后再试", ToastManager.TOAST_TYPE.ERROR);
        }
    }


    /**
     * Caps input at 18 characters on each change, then re-checks the submit button.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditTextWithUtil.setMaxLangth(new_password, 18);
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };
}
