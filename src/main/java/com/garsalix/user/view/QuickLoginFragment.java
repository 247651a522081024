/*
 * Drives a sign-in page where the user enters a phone number and a one-time SMS code. Text
 * watchers on the two inputs cap their lengths and refresh the send-code button, while the
 * agreement flag set by the host activity gates the login click. Clicks hand the number to
 * verifyCodePresenter or quickLoginPresenter, and their results come back through the view
 * callbacks, which reset the countdown button, dismiss the progress dialog and, after a good
 * login, save the session and route by account state. The layout is inflated once and kept in
 * rootView, so bindViews and initData run before any watcher or click can fire.
 */
package com.garsalix.user.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.bind.contract.ActionContract;
import com.garsalix.bind.contract.LoginByCodeContract;
import com.garsalix.bind.contract.SmsCodeContract;
import com.garsalix.bind.presenter.AccountLoginPresenter;
import com.garsalix.bind.presenter.PairActionPresenter;
import com.garsalix.bind.presenter.RegistrationPresenter;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.codebutton.VerificationCodeView;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.edittext.EditTextWithDel;
import com.garsalix.common.view.edittext.EditTextWithUtil;
import com.garsalix.constant.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速登录界面
 */
public class QuickLoginFragment extends BaseFragment implements View.OnClickListener, LoginByCodeContract.LoginByCodeView,
    SmsCodeContract.SmsCodeView, ActionContract.ActionView {
    /**
     * 更新登录状态
     */
    private AccountLoginPresenter quickLoginPresenter;
    /**
     * 更新验证码状态
     */
    private PairActionPresenter verifyCodePresenter;

    /**
     * 手机号码输入框
     */
    private EditTextWithDel phoneInput;

    /**
     * 验证码输入框
     */
    private EditText codeInput;

    /**
     * 登录按钮
     */
    private Button loginButton;

    /**
     * 获取验证码按钮
     */
    private VerificationCodeView codeButton;


    private boolean pendingFlag;

    /**
     * Set by the host activity; while it is null the switch-to-password-login link does nothing.
     */
    private UserLoginActivity.PageSwitcher pageSwitcher;

    /**
     * Created on each login submit and dismissed by whichever login callback arrives.
     */
    private Dialog progressDialog;

    public boolean enabledFlag;

    /**
     * Number read from shared preferences at startup; compared on page switch to decide whether
     * the current input is copied to the other page.
     */
    private String savedPhone;

    /**
     * Kept across view recreation so the inflated layout, bound views and entered text survive;
     * see onCreateView.
     */
    View rootView;

    /**
     * Sends the push registration ID after a successful login; its result arrives in
     * showActionResult.
     */
    private RegistrationPresenter pushPresenter;

    /**
     * Exact digit count the phone input must reach before the send-code button and login accept
     * it.
     */
    private final int phoneLength = 11;
    /**
     * 验证码发送的时间间隔
     */
    private int countdownSeconds = 60;

    /**
     * Each countdown tick disables the send-code button and shows the remaining seconds, for
     * example 60 then 59, and stop re-enables it with a resend label. beforeStart returning true
     * lets every start proceed.
     */
    VerificationCodeView.Countdown countdownListener = new VerificationCodeView.Countdown() {
        @Override
        public void stop() {
            setCodeButtonEnabled(true);
            codeButton.setText("重新发送");
        }

        @Override
        public void timeCountdown(int second) {
            setCodeButtonEnabled(false);
            codeButton.setText(second + "秒后重发");
        }

        @Override
        public boolean beforeStart() {
            return true;
        }
    };

    /**
     * 是否同意用户协议
     */
    private boolean agreed = false;

    /**
     * Enabled state and text colour change together, so a disabled button is also greyed out.
     */
    private void setCodeButtonEnabled(boolean enable) {
        codeButton.setEnabled(enable);
        if (enable) {
            codeButton.setTextColor(ResourceUtils.getColor(R.color.cl_0099ff));
        } else {
            codeButton.setTextColor(ResourceUtils.getColor(R.color.cL_c5c8cc));
        }
    }

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reapplies the 18-character cap on every change; isLoginInputValid uses the same
            // upper bound.
            EditTextWithUtil.setMaxLangth(codeInput, 18);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            isLoginInputValid();
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Caps the field at 11 characters, matching phoneLength.
            EditTextWithUtil.setMaxLangth(phoneInput, 11);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Lengths above 11 skip the refresh.
            if (phoneInput.getText().length() <= 11) {
                refreshCodeButton();
                isLoginInputValid();
            }
        }
    };

    /**
     * Creates the three presenters with this fragment as their view and prefills the last number
     * that logged in successfully, placing the cursor after it and asking for the keyboard. Runs
     * once per inflated layout, after bindViews, since it writes into phoneInput.
     */
    private void initData() {
        quickLoginPresenter = new AccountLoginPresenter(this);
        verifyCodePresenter = new PairActionPresenter(this);
        pushPresenter = new RegistrationPresenter(this);

        savedPhone = (String)(SharedPrefsUtil.getValue(getHostActivity(), "user_login_phone_num", ""));
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneInput.setText(savedPhone);
            phoneInput.requestFocus();
            phoneInput.setCursorVisible(true);
            phoneInput.setSelection(savedPhone.length());
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        AnalyticsLogger.logError("EnterLoginPage");
        UmengEventTracker.getInstance().onEvent("EnterLoginPage");
    }

    /**
     * Runs on every phone edit: any running countdown is cancelled and the label restored, then
     * the button is enabled only when the number has exactly phoneLength digits and getIsStart
     * reported no countdown before the cancel. Example: typing the eleventh digit enables it,
     * deleting one disables it again, and editing while a countdown runs disables the button and
     * stops the countdown. Returns whether the button was enabled.
     */
    private boolean refreshCodeButton() {
        if (TextUtils.isEmpty(phoneInput.getText()) || phoneInput.getText().length() != phoneLength || codeButton.getIsStart()) {
            setCodeButtonEnabled(false);
            codeButton.cancelCountDown();
            codeButton.setText("获取验证码");
            return false;
        } else {
            setCodeButtonEnabled(true);
            codeButton.cancelCountDown();
            codeButton.setText("获取验证码");
            return true;
        }
    }

    /**
     * True only for exactly 11 phone digits, a code of 4 to 18 characters and the agreement
     * accepted; for example a 3-character code fails even with everything else set.
     */
    private boolean isLoginInputValid() {
        if (TextUtils.isEmpty(phoneInput.getText()) || phoneInput.getText().length() != phoneLength || TextUtils.isEmpty(codeInput.getText())
            || codeInput.getText().length() < 4 || codeInput.getText().length() > 18 || !agreed) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called by the host activity to copy a number across pages; the selection moves to the end of
     * the new text.
     */
    public void fillPhone(String phone) {
        phoneInput.setText(phone);
        phoneInput.setSelection(phoneInput.length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quick_to_login: {
                if (pageSwitcher != null) {
                    // The number is copied to the password page only when a saved number exists
                    // and the user typed a different non-empty one; otherwise that page keeps its
                    // own value.
                    if (!StringUtils.isEmpty(savedPhone) && !StringUtils.isEmpty(phoneInput.getText().toString()) && !savedPhone.equals(phoneInput.getText().toString())) {
                        ((UserLoginActivity)getActivity()).fillPhoneInput(1, phoneInput.getText().toString());
                    }
                    // Page 1 is the password login page in the host's fragment list.
                    pageSwitcher.switchPage(1);
                }
                break;
            }
            case R.id.login_ok:
                // Repeated taps rejected by ClickUtils are dropped before any check.
                if (ClickUtils.preventRepeatedClick(view.getId())) {
                    // Agreement is checked first, so while it is unaccepted no phone or code error
                    // is shown.
                    if (!agreed) {
                        ToastManager.getInstance().showToast(getContext(), "请阅读并同意《用户协议》和《隐私协议》");
                        return;
                    }
                    // These coarse checks only choose the toast; isLoginInputValid then applies
                    // the exact bounds. Example: 11 phone digits with a 2-character code gives the
                    // enter-code toast.
                    if (!TextUtils.isEmpty(phoneInput.getText()) && phoneInput.getText().length() >= phoneLength) {
                        if (!TextUtils.isEmpty(codeInput.getText()) && codeInput.getText().length() >= 4) {
                            if (isLoginInputValid()) {
                                // The dialog is shown before the request and is dismissed only in
                                // showLoginSuccess or showLoginFailure.
                                progressDialog = DialogUtils.dialogProgress(getHostActivity(), "正在提交...", false, true);
                                quickLoginPresenter.loginByCode(DeviceUtils.getDeviceId(getHostActivity()), phoneInput.getText().toString(), codeInput.getText().toString());
                                UmengEventTracker.getInstance().onEvent("login");
                            }
                        } else {
                            ToastManager.getInstance().showToast(getContext(), "请输入验证码");
                        }
                    } else {
                        ToastManager.getInstance().showToast(getContext(), "请正确输入手机号");
                    }
                }
                break;
            case R.id.vericode_tip:
                // Requires exactly 11 digits starting with 1; any other input only shows the
                // format toast and starts nothing.
                if (!TextUtils.isEmpty(phoneInput.getText()) && phoneInput.getText().length() == phoneLength
                    && phoneInput.getText().toString().startsWith("1")) {
                    // The countdown starts before the request so the button is blocked at once;
                    // showCodeError and showCodeSent may reset it.
                    codeButton.start(getHostActivity(), countdownSeconds);
                    verifyCodePresenter.requestCode(phoneInput.getText().toString(), "1001");
                    codeInput.requestFocus();
                } else {
                    ToastManager.getInstance().showToast(getContext(), "手机号格式错误，请重新输入");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent; bindViews comes before initData because initData writes
            // into the bound inputs.
            rootView = inflater.inflate(R.layout.fragment_user_quicklogin, null);
            bindViews(rootView);
            initData();
        }

        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned again.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so its callbacks no longer update the button of a removed view.
        if (codeButton != null) {
            codeButton.cancelCountDown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showLoginFailure(UserLoginBean oBean) {
        // The dialog is dismissed only if showing; a missing bean or empty message falls back to
        // the no-network string.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (oBean != null && !TextUtils.isEmpty(oBean.message)) {
            ToastManager.getInstance().showToastCenter(getContext(), oBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(getContext(), R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * 设置用户协议是否同意状态
     * @param agreed
     */
    public void setAgreed(boolean agreed) {
        // Updates the gate the login click checks; the host calls this when the checkbox or an
        // agreement page changes it.
        this.agreed = agreed;
        isLoginInputValid();
    }

    private void bindViews(View rootView) {

        phoneInput = rootView.findViewById(R.id.tel);
        phoneInput.addTextChangedListener(phoneWatcher);
        // The delete icon follows focus.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                phoneInput.hasShowDeleteImg(b);
            }
        });
        phoneInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setCursorVisible(true);
            }
        });

        codeInput = rootView.findViewById(R.id.vericode);
        codeInput.addTextChangedListener(codeWatcher);

        loginButton = rootView.findViewById(R.id.login_ok);
        loginButton.setOnClickListener(this);
        // Stays enabled; invalid input is reported by toasts in onClick rather than by disabling
        // the button.
        loginButton.setEnabled(true);

        codeButton = rootView.findViewById(R.id.vericode_tip);
        codeButton.setOnCountDownListener(countdownListener);
        codeButton.setOnClickListener(this);

        rootView.findViewById(R.id.quick_to_login).setOnClickListener(this);
    }

    @Override
    public void showCodeError(final BooleanValueBean oBean) {
        // A true value shows a sending toast and leaves the countdown running. For codes 1002,
        // 1104 and 1105 the button is restored so the user can ask again; other codes keep the
        // countdown and only show the message. A null bean is shown as no network.
        if (oBean != null && oBean.value) {
            ToastManager.getInstance().showToastCenter(getContext(), "验证码发送中", ToastManager.TOAST_TYPE.DONE);
        } else {
            if (oBean != null) {
                switch (oBean.code) {
                    // 这些错误码下恢复获取验证码按钮
                    case 1002:
                    case 1105:
                    case 1104:
                        setCodeButtonEnabled(true);
                        codeButton.cancelCountDown();
                        codeButton.setText("获取验证码");
                        break;
                    default:
                }
                ToastManager.getInstance().showToastCenter(getContext(), oBean.message, ToastManager.TOAST_TYPE.ERROR);
            } else {
                ToastManager.getInstance().showToastCenter(getContext(), R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
            }
        }
    }

    public void setPageSwitcher(UserLoginActivity.PageSwitcher pageSwitcher) {
        this.pageSwitcher = pageSwitcher;
    }

    /**
     * Routes a logged-in user by the first unmet account step: no password set, then no city, then
     * no student; only an account passing all three gets a default grade, is saved with true as
     * the third saveUserInfo argument and triggers LoginSuccessEvent. The order matters: an
     * account with no password and no city goes to the password page only. Without
     * value.value.current nothing is saved and the message, or the no-network text, is shown.
     */
    @Override
    public void showLoginSuccess(UserLoginBean value) {
        UmengEventTracker.getInstance().onEvent("registSuccess");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        UserInfoDetail userInfo = null;
        if (value != null && value.value != null && value.value.current != null) {
            userInfo = value.value.current;
            // 保存账号，用于下次输入时填充用户已有帐号
            SharedPrefsUtil.putValue(getActivity(), "user_login_phone_num", phoneInput.getText().toString().trim());
            // Unlike the next two branches, this one leaves the host activity open.
            if (value.value.current.setPwdFlag == 0) {
                Session.initInstance().saveUserInfo(userInfo, value.value.token, false);
                // setPwdFlag == 0，说明用户没有设置密码，要提示用户设置密码
                ViewUtility.skipToUserSetPasswordActivity(getHostActivity());
                ToastManager.getInstance().showToastCenter(getContext(), "登录成功!", ToastManager.TOAST_TYPE.DONE);
            } else if (value.value.current.cityId <= 0) {
                Session.initInstance().saveUserInfo(userInfo, value.value.token, false);
                ViewUtility.skipToSelectCityActivity(getHostActivity(), 2);
                ToastManager.getInstance().showToastCenter(getContext(), "登录成功!", ToastManager.TOAST_TYPE.DONE);
                getHostActivity().finish();
            } else if (value.value.current.studentCount == 0) {
                Session.initInstance().saveUserInfo(userInfo, value.value.token, false);
                // 进入0个孩子的画面
                ViewUtility.skipToAddOrEditStudentProfile(getHostActivity(), true);
                ToastManager.getInstance().showToastCenter(getContext(), "登录成功!", ToastManager.TOAST_TYPE.DONE);
                // 讲结束掉登录界面
                getHostActivity().finish();
            } else {
                // setLogin is called only in this branch; the earlier branches pass false to
                // saveUserInfo.
                userInfo.setLogin(true);
                // 默认情况下选中最后一个有年级的学生
                if (value.value.studentList != null && value.value.studentList.size() > 0) {
                    // Scans from the end: grades empty, G2, empty pick G2 at index 1; if none has
                    // a grade the user fields stay as returned.
                    for (int i = value.value.studentList.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(value.value.studentList.get(i).gradeName)) {
                            userInfo.setStudentGrade(value.value.studentList.get(i).gradeName);
                            userInfo.setGradeName(value.value.studentList.get(i).gradeName);
                            break;
                        }
                    }
                }
                Session.initInstance().saveUserInfo(userInfo, value.value.token, true);
                EventBus.getDefault().post(LoginSuccessEvent.build());
                ToastManager.getInstance().showToastCenter(getContext(), "登录成功!", ToastManager.TOAST_TYPE.DONE);
                getHostActivity().finish();
            }

            // Runs after every successful branch; an empty registration ID skips the upload.
            String registrationID = JPushInterface.getRegistrationID(getActivity());
            if (!TextUtils.isEmpty(registrationID)) {
                pushPresenter.loadAction(registrationID);
            }
        } else {
            if (value != null) {
                ToastManager.getInstance().showToastCenter(getContext(), value.message, ToastManager.TOAST_TYPE.ERROR);
            } else {
                ToastManager.getInstance().showToastCenter(getContext(), R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
            }
        }

    }

    @Override
    public void showCodeSent(BooleanValueBean oBean) {
        // Restores the send-code button at once and shows the message as an error, with the
        // no-network text when the message is missing.
        setCodeButtonEnabled(true);
        codeButton.cancelCountDown();
        codeButton.setText("获取验证码");
        if (oBean != null && !TextUtils.isEmpty(oBean.message)) {
            ToastManager.getInstance().showToastCenter(getContext(), oBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(getContext(), R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void showActionResult(BooleanValueBean resp) {
        // 不需要做任何动作
    }
}
