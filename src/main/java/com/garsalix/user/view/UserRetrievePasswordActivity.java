/*
 * Runs the identity-check step of password recovery. The user either types an 11-digit phone
 * number, or, when the launching Intent sets EXTRA_FIND_TYPE to TYPE_BY_ACCOUNT, uses the login
 * mobile stored in Session. Text watchers on the phone and code fields recompute whether the
 * send-code and submit controls are enabled after every edit. A send-code click starts a local
 * countdown and asks sendCodePresenter for a code. A submit click shows a progress dialog and asks
 * retrievePresenter to verify the code. When verification succeeds, the activity opens the
 * set-new-password screen and finishes itself.
 */
package com.garsalix.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.CheckCodeContract;
import com.garsalix.bind.contract.SmsCodeContract;
import com.garsalix.bind.presenter.BooleanCheckPresenter;
import com.garsalix.bind.presenter.PairActionPresenter;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.codebutton.VerificationCodeView;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.edittext.EditTextWithDel;
import com.garsalix.common.view.edittext.EditTextWithUtil;

/**
 * <p>
 * 重置密码
 * <p>
 */
public class UserRetrievePasswordActivity extends BaseActivity implements View.OnClickListener,
        SmsCodeContract.SmsCodeView, CheckCodeContract.CheckCodeView {
    /**
     * Values for findType, read from the Intent under EXTRA_FIND_TYPE. Any value other than
     * TYPE_BY_ACCOUNT follows the phone-entry branch in every check below.
     */
    public static final int TYPE_BY_PHONE = 1;
    public static final int TYPE_BY_ACCOUNT = 2;
    public static final String EXTRA_FIND_TYPE = "find_type";

    /**
     * Set in onCreate before initViews runs. It keeps TYPE_BY_PHONE when there is no Intent or the
     * Intent has no such extra.
     */
    public int findType = TYPE_BY_PHONE;  //默认找回密码方式是手机，还有类型是直接发送到用户已有的手机
    public boolean isSubmitting;

    private UserLoginActivity.PageSwitcher loginCallback;
    /**
     * Receives the phone number and the typed code through verifyCode when submit is clicked.
     */
    private BooleanCheckPresenter retrievePresenter;
    private EditTextWithDel phoneInput;
    private EditText codeInput;
    private VerificationCodeView sendCodeView;
    private Button submitButton;
    /**
     * Null until the first submit, which is why each dismiss is guarded by a null check. It is
     * dismissed in showVerifySuccess and showVerifyFailure.
     */
    private Dialog progressDialog;

    private PairActionPresenter sendCodePresenter;

    /**
     * Number of seconds passed to sendCodeView.start on each send-code click.
     */
    private int countdownSeconds = 60;

    private CommonHeadBar titleBar;
    private TextView phoneText;

    private final int PHONE_LENGTH = 11;

    private boolean codeSent;

    /**
     * Gives both presenters this activity as their view. Runs after initViews in onCreate.
     */
    private void initData() {
        retrievePresenter = new BooleanCheckPresenter(this);
        sendCodePresenter = new PairActionPresenter(this);
    }

    /**
     * Enables submit and returns true only when the input is complete. In account mode the code
     * must have 4 to 18 characters. In phone mode the phone must also have exactly 11 characters.
     * For example, a 10-digit phone with a 6-digit code fails the first phone check and disables
     * the button. onClick reuses the return value to re-check the form in phone mode.
     */
    private boolean updateSubmitButton() {
        if (findType == TYPE_BY_ACCOUNT) {
            if (!TextUtils.isEmpty(codeInput.getText()) && codeInput.getText().length() >= 4 && codeInput.getText().length() <= 18) {
                submitButton.setEnabled(true);
                return true;
            }
        } else {
            if (TextUtils.isEmpty(phoneInput.getText()) || phoneInput.getText().length() != 11) {
                submitButton.setEnabled(false);
                return false;
            }
            if (TextUtils.isEmpty(codeInput.getText()) || codeInput.getText().length() < 4 || codeInput.getText().length() > 18) {
                submitButton.setEnabled(false);
                return false;
            }
            submitButton.setEnabled(true);
            return true;
        }
        // Reached only in account mode, when the code length is out of range.
        submitButton.setEnabled(false);
        return false;
    }

    /**
     * Runs on every phone edit. Any number other than 11 characters disables the send-code
     * control, while exactly 11 enables it. Both paths cancel any running countdown and restore
     * the initial label, so editing the phone resets the resend flow.
     */
    private boolean updateSendCodeButton() {
        if (TextUtils.isEmpty(phoneInput.getText()) || phoneInput.getText().length() != 11 ) {
            setSendCodeEnabled(false);
            sendCodeView.cancelCountDown();
            sendCodeView.setText("获取验证码");
            return false;
        }

        setSendCodeEnabled(true);
        sendCodeView.cancelCountDown();
        sendCodeView.setText("获取验证码");
        return true;
    }

    /**
     * Looks up the views and attaches listeners, then branches on findType. Account mode hides the
     * phone field and shows the Session login mobile as text instead. It also enables send-code at
     * once, because no number needs typing. Phone mode leaves the phone watcher to enable
     * send-code.
     */
    private void initViews() {
        phoneText = findViewById(R.id.tvPhoneNumber);
        titleBar = findViewById(R.id.title_bar);

        phoneInput = findViewById(R.id.tel);
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput = findViewById(R.id.vericode);
        codeInput.addTextChangedListener(codeWatcher);

        submitButton = findViewById(R.id.login_ok);
        submitButton.setOnClickListener(this);
        // Starts disabled; the watchers enable it once updateSubmitButton passes.
        submitButton.setEnabled(false);

        sendCodeView = findViewById(R.id.vericode_tip);
        sendCodeView.setOnCountDownListener(countdown);
        sendCodeView.setOnClickListener(this);

        if (findType == TYPE_BY_ACCOUNT) {
            titleBar.setTitle("身份验证");
            setSendCodeEnabled(true);
            phoneInput.setVisibility(View.GONE);
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(Session.initInstance().getUserInfo().loginMobile);
        } else {
            phoneInput.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.GONE);
            titleBar.setTitle("身份验证");
        }

        // Shows the phone field's delete icon only while that field has focus.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneInput.hasShowDeleteImg(hasFocus);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vericode_tip:
                // The countdown starts before the request, so the control locks immediately.
                // showCodeError and showCodeSent may cancel the countdown when a response arrives.
                sendCodeView.start(UserRetrievePasswordActivity.this, countdownSeconds);
                if (findType == TYPE_BY_ACCOUNT) {
                    // Account mode sends the code to the stored login mobile, not to any typed
                    // number.
                    sendCodePresenter.requestCode(Session.initInstance().getUserInfo().loginMobile, "1002");
                } else {
                    sendCodePresenter.requestCode(phoneInput.getText().toString(), "1002");
                }
                // Moves focus to the code field so the SMS code can be typed next.
                codeInput.requestFocus();
                break;
            case R.id.login_ok:
                // When preventRepeatedClick returns false, this click is dropped and nothing is
                // submitted.
                if (!ClickUtils.preventRepeatedClick(v.getId())) {
                    return;
                }
                // Account mode submits without re-checking the input. Phone mode re-runs
                // updateSubmitButton, so an incomplete form sends nothing and shows no dialog.
                if (findType == TYPE_BY_ACCOUNT) {
                    progressDialog = DialogUtils.dialogProgress(this, "正在提交...", false, true);
                    retrievePresenter.verifyCode(Session.initInstance().getUserInfo().loginMobile, "1002", codeInput.getText().toString());
                } else if (updateSubmitButton()) {
                    progressDialog = DialogUtils.dialogProgress(this, "正在提交...", false, true);
                    retrievePresenter.verifyCode(phoneInput.getText().toString(), "1002", codeInput.getText().toString());
                }
                break;
        }
    }

    /**
     * findType must be read before initViews, because initViews branches on it. initData runs
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            findType = intent.getIntExtra(EXTRA_FIND_TYPE, TYPE_BY_PHONE);
        }
        setContentView(R.layout.activity_user_retrievepassword);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the countdown, re-enables send-code and restores its initial label so a new code can
     * be requested.
     */
    public void resetCountdownView() {
        setSendCodeEnabled(true);
        sendCodeView.cancelCountDown();
        sendCodeView.setText("获取验证码");
    }

    /**
     * Closes the progress dialog and unlocks send-code. It then shows the bean message as a
     * success toast when value is true, or as an error toast otherwise. A null bean shows the
     * no-internet text.
     */
    @Override
    public void showVerifyFailure(BooleanValueBean booleanValueBean) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setSendCodeEnabled(true);
        sendCodeView.cancelCountDown();
        sendCodeView.setText("获取验证码");
        if (booleanValueBean != null && booleanValueBean.value) {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, booleanValueBean.message, ToastManager.TOAST_TYPE.DONE);
        } else if (booleanValueBean != null) {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, booleanValueBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    public void setLoginCallback(UserLoginActivity.PageSwitcher loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Counts as success only when the bean has value true and code 0; in that case the countdown
     * keeps running. Any other bean, or null, resets the send-code control so the user can retry
     * at once.
     */
    @Override
    public void showCodeError(BooleanValueBean booleanValueBean) {
        if (booleanValueBean != null && booleanValueBean.value && booleanValueBean.code == 0) {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, getResources().getString(R.string.user_code_success), ToastManager.TOAST_TYPE.DONE);
        } else if (booleanValueBean != null) {
            resetCountdownView();
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, booleanValueBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            resetCountdownView();
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * Unconditionally cancels the countdown and unlocks send-code. It then picks the toast by the
     * same value and null rule as showVerifyFailure.
     */
    @Override
    public void showCodeSent(BooleanValueBean booleanValueBean) {

        setSendCodeEnabled(true);
        sendCodeView.cancelCountDown();
        sendCodeView.setText("获取验证码");
        if (booleanValueBean != null && booleanValueBean.value) {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, booleanValueBean.message, ToastManager.TOAST_TYPE.DONE);
        } else if (booleanValueBean != null) {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, booleanValueBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * When value is true, opens the new-password screen and finishes this one. Phone mode also
     * passes true and the typed number, while account mode passes neither. Otherwise the screen
     * stays open and shows the bean message, or the no-internet text for null.
     */
    @Override
    public void showVerifySuccess(BooleanValueBean booleanValueBean) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (booleanValueBean != null && booleanValueBean.value) {
            if (findType == TYPE_BY_ACCOUNT) {
                ViewUtility.skipToUserSetNewPasswordActivity(UserRetrievePasswordActivity.this);
            } else {
                ViewUtility.skipToUserSetNewPasswordActivity(UserRetrievePasswordActivity.this, true, phoneInput.getText().toString());
            }
            finish();
        } else if (booleanValueBean != null) {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, booleanValueBean.message, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(UserRetrievePasswordActivity.this, R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * Keeps the send-code control's enabled flag and text colour in step, with one colour for
     * enabled and one for disabled.
     */
    private void setSendCodeEnabled(boolean enabled) {
        sendCodeView.setEnabled(enabled);
        if (enabled) {
            sendCodeView.setTextColor(getResources().getColor(R.color.cl_0099ff));
        } else {
            sendCodeView.setTextColor(getResources().getColor(R.color.cL_c5c8cc));
        }
    }

    /**
     * Timer callbacks from sendCodeView. Each tick locks the control and shows the remaining
     * seconds, such as 59 then 58. When the timer stops, the control unlocks with a resend label.
     */
    VerificationCodeView.Countdown countdown = new VerificationCodeView.Countdown() {
        @Override
        public void stop() {
            setSendCodeEnabled(true);
            sendCodeView.setText("重新发送");
        }

        @Override
        public void timeCountdown(int countdown) {
            setSendCodeEnabled(false);
            sendCodeView.setText(countdown + "秒后重发");
        }

        @Override
        public boolean beforeStart() {
            return true;
        }
    };

    /**
     * Caps the code at 18 characters on each change, then recomputes the submit button.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditTextWithUtil.setMaxLangth(codeInput, 18);
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * Caps the phone at 11 characters and recomputes both controls after each edit. Typing the
     * 11th digit therefore enables code sending, and also submit if the code is already valid.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditTextWithUtil.setMaxLangth(phoneInput, 11);
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendCodeButton();
            updateSubmitButton();
        }
    };
}
