/*
 * Password-login screen. The fragment inflates its layout once, wires up the phone field, the
 * password field, the show-password toggle and three click targets, and prefills the phone number
 * last stored in shared preferences. Tapping login runs agreement, phone and password checks,
 * shows a progress dialog and hands the device id, phone and password to LoginPresenter, which
 * reports back through showLoginSuccess or showLoginFailure. On success the user details and token
 * go into Session, the push registration id is sent through RegistrationPresenter, and the host
 * activity finishes. The host must supply agreementChecked and loginCallback through their
 * setters.
 */
package com.garsalix.user.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.bind.contract.ActionContract;
import com.garsalix.bind.contract.LoginContract;
import com.garsalix.bind.presenter.LoginPresenter;
import com.garsalix.bind.presenter.RegistrationPresenter;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.edittext.EditTextWithDel;
import com.garsalix.common.view.edittext.EditTextWithUtil;
import com.garsalix.constant.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment implements OnClickListener,
        LoginContract.LoginView, ActionContract.ActionView {

    /**
     * Created when login is submitted. Both result callbacks dismiss it if it is still showing.
     */
    private Dialog progressDialog;

    private boolean isLoading;

    private Button loginButton;

    private TextWatcher passwordWatcher;
    // 手机EditText
    private EditTextWithDel phoneEdit;
    // 密码框EditText
    private EditTextWithDel passwordEdit;


    /**
     * Phone number read from preferences in initData. The quick-login switch compares it with the
     * current input.
     */
    private String savedPhone;

    /**
     * isInputValid requires exactly this length, and the phone watcher also caps input at 11
     * characters.
     */
    private final int PHONE_LENGTH = 11;

    private LoginPresenter loginPresenter;

    /**
     * Set only through setLoginCallback and may be null, so every use checks it first.
     * switchPage(0) is how this page hands over to the other page.
     */
    private UserLoginActivity.PageSwitcher loginCallback;

    private RegistrationPresenter pushPresenter;

    /**
     * Stays false until setAgreementChecked is called. While it is false, login is refused with a
     * toast.
     */
    private boolean agreementChecked = false;

    /**
     * Cached so that onCreateView inflates and initializes only once per fragment instance.
     */
    View rootView;

    private TextWatcher phoneWatcher;

    private ImageView showPasswordImage;

    /**
     * True while the password is shown as plain text. The eye image's click handler flips it.
     */
    public boolean passwordVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call. Later calls reuse the same view tree, so initViews and
        // initData run once and typed text survives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_login, null);
            initViews(rootView);
            initData();
        }
        // A reused rootView can still be attached to its previous container. Detaching it first
        // avoids the exception Android throws when a view that already has a parent is added
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Must run after initViews because it writes into phoneEdit. If a saved number exists, it
     * fills the field, focuses it and puts the cursor at the end (an 11-digit number gives
     * selection 11). It then asks the window to keep the soft keyboard visible.
     */
    private void initData() {
        loginPresenter = new LoginPresenter(this);
        pushPresenter = new RegistrationPresenter(this);
        // The empty default means nothing is saved. showLoginSuccess writes this key.
        savedPhone = (String) SharedPrefsUtil
                .getValue(getHostActivity(), "user_login_phone_num",
                        "");
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneEdit.setText(savedPhone);
            phoneEdit.requestFocus();
            phoneEdit.setCursorVisible(true);
            phoneEdit.setSelection(savedPhone.length());
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 校验手机号、密码长度及协议勾选状态
     */

    private boolean isInputValid() {
        // True only with exactly 11 phone characters, 6 to 18 password characters and the
        // agreement checked. For example, phone 11 and password 5 gives false.
        return !TextUtils.isEmpty(phoneEdit.getText())
                && phoneEdit.getText().length() == PHONE_LENGTH
                && !TextUtils.isEmpty(passwordEdit.getText())
                && passwordEdit.getText().length() >= 6
                && passwordEdit.getText().length() <= 18 && agreementChecked;
    }

    /**
     * 设置手机号输入框内容
     */
    public void setPhone(String mobile) {
        // Puts the cursor after the last character of the new number.
        phoneEdit.setText(mobile);
        phoneEdit.setSelection(phoneEdit.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_ok: {
                // preventRepeatedClick returns false for a click it treats as a repeat on this id.
                // Such clicks are dropped before any check runs.
                if (!ClickUtils.preventRepeatedClick(v.getId())) {
                    return;
                }

                // Checks run in this order: agreement, phone, password. Each shows its own toast
                // and stops at the first failure.
                if (!agreementChecked) {
                    ToastManager.getInstance().showToast(
                            getContext(), "请阅读并同意《用户协议》和《隐私协议》");
                    return;
                }

                // Only a short number is rejected here, because the watcher's 11-character cap
                // keeps longer input out.
                if (TextUtils.isEmpty(phoneEdit.getText())
                        || phoneEdit.getText().length() < 11) {
                    ToastManager.getInstance().showToast(
                            getContext(), "请正确输入手机号");
                    return;
                }

                // A password under 4 characters gets a toast. A 4- or 5-character password passes
                // here, but isInputValid then returns false, so no request is sent.
                if (TextUtils.isEmpty(passwordEdit.getText())
                        || passwordEdit.getText().length() < 4) {
                    ToastManager.getInstance().showToast(
                            getContext(), "请输入密码");
                    return;
                }

                if (isInputValid()) {
                    if (passwordEdit.getText().length() < 6
                            || passwordEdit.getText().length() > 18) {
                        ToastManager
                                .getInstance()
                                .showToastCenter(
                                        getHostActivity(),
                                        "请输入6到18位以内密码",
                                        ToastManager.TOAST_TYPE.ERROR);
                        return;
                    }


                    // The dialog stays up until showLoginSuccess or showLoginFailure dismisses it.
                    progressDialog = DialogUtils.dialogProgress(
                            getHostActivity(), "正在提交...", false,
                            true);

                    // The result arrives asynchronously through the LoginView callbacks, not as a
                    // return value.
                    loginPresenter.login(DeviceUtils.getDeviceId(getHostActivity()), phoneEdit.getText().toString(), passwordEdit.getText().toString());

                }
            }
            break;
            case R.id.login_forget_password:// 忘记密码
            {
                ViewUtility.skipToUserRetrievePasswordActivity(
                        1, getHostActivity());
            }
            break;
            case R.id.login_to_quick:
                // With no callback set, this click does nothing. If a saved number exists and the
                // user typed a different non-empty one, the typed number goes to the host through
                // fillPhoneInput(2, ...) before switching to page 0. This casts the host activity
                // to UserLoginActivity.
                if (loginCallback != null) {
                    if (!StringUtils.isEmpty(savedPhone) &&
                            !StringUtils.isEmpty(phoneEdit.getText().toString()) &&
                            !savedPhone.equals(phoneEdit.getText().toString())) {
                        ((UserLoginActivity)getActivity()).fillPhoneInput(2, phoneEdit.getText().toString());
                    }
                    loginCallback.switchPage(0);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Looks up every view under containerView and attaches watchers and listeners. It must run
     * before initData, which reads phoneEdit.
     */
    private void initViews(View containerView) {
        phoneEdit = (EditTextWithDel) containerView
                .findViewById(R.id.login_tel);

        phoneWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reapplies an 11-character limit on every text change.
                EditTextWithUtil.setMaxLangth(phoneEdit,
                        11);
            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputValid();
            }
        };
        phoneEdit.addTextChangedListener(phoneWatcher);
        phoneEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the cursor once the field is tapped. Otherwise initData only makes it
                // visible when a saved number was restored.
                phoneEdit.setCursorVisible(true);
            }
        });

        passwordEdit = (EditTextWithDel) containerView
                .findViewById(R.id.login_password);

        passwordWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextWithUtil
                        .setMaxLangth(passwordEdit, 18);
            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputValid();
            }
        };

        passwordEdit.addTextChangedListener(passwordWatcher);

        phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete icon is shown only while the field has focus. The password field
                // below follows the same rule.
                phoneEdit.hasShowDeleteImg(hasFocus);
            }
        });

        passwordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordEdit.hasShowDeleteImg(hasFocus);
            }
        });

        loginButton = containerView.findViewById(R.id.login_ok);

        loginButton.setOnClickListener(this);
        // The button stays enabled at all times, and input is validated in onClick instead.
        loginButton.setEnabled(true);
        containerView.findViewById(R.id.login_forget_password).setOnClickListener(this);
        containerView.findViewById(R.id.login_to_quick).setOnClickListener(this);
        showPasswordImage = containerView.findViewById(R.id.imgShowPassWord);
        showPasswordImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips passwordVisible and swaps both the icon and the transformation.
                // PasswordTransformationMethod masks the characters, and
                // HideReturnsTransformationMethod shows them.
                if (passwordVisible) {
                    passwordVisible = false;
                    showPasswordImage.setImageResource(R.drawable.icon_close_eye);
                    passwordEdit
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                } else {
                    passwordVisible = true;
                    showPasswordImage.setImageResource(R.drawable.icon_open_eye);
                    passwordEdit
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                }
                // Puts the cursor back at the end after the display change.
                passwordEdit.setSelection(passwordEdit.length());
            }
        });
    }

    @Override
    public void showLoginFailure(UserLoginBean userLoginBean) {
        // A null bean or an empty message falls back to the no-internet string resource. Otherwise
        // the server message is shown.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (userLoginBean == null || TextUtils.isEmpty(userLoginBean.message))
            ToastManager
                    .getInstance()
                    .showToastCenter(getContext(),
                            R.string.no_internet_available,
                            ToastManager.TOAST_TYPE.ERROR);
        else
            ToastManager.getInstance().showToastCenter(getContext(),
                    userLoginBean.message, ToastManager.TOAST_TYPE.ERROR);
    }

    /**
     * Called from outside when the agreement box changes. onClick reads the stored flag.
     */
    public void setAgreementChecked(boolean checked) {
        agreementChecked = checked;
        isInputValid();
    }

    public void setLoginCallback(UserLoginActivity.PageSwitcher callback) {
        loginCallback = callback;
    }

    /**
     * Counts as a login only when value and value.current are both non-null. Any other response
     * goes to the else branch at the end.
     */
    @Override
    public void showLoginSuccess(UserLoginBean userLoginBean) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (userLoginBean.value != null
                && userLoginBean.value.current != null) {

            // 存储用户手机号
            SharedPrefsUtil.putValue(getActivity(),
                    "user_login_phone_num", phoneEdit.getText()
                            .toString().trim());

            // The three outcomes are tested in order. If cityId is 0 or less, the session is saved
            // with false and city selection opens. If studentCount is 0, the session is saved with
            // false and the student profile screen opens. Otherwise the user is marked logged in,
            // saved with true and LoginSuccessEvent is posted. For example, cityId 5 with
            // studentCount 0 takes the second branch.
            if (userLoginBean.value.current.cityId <= 0) {
                //城市信息缺失，执行更新城市信息
                UserInfoDetail userInfoDetail = userLoginBean.value.current;
                Session.initInstance().saveUserInfo(userInfoDetail, userLoginBean.value.token, false);
                ViewUtility.skipToSelectCityActivity(getHostActivity(), 2);
            } else if (userLoginBean.value.current.studentCount == 0) {
                //没有学生信息，执行学生信息提交
                UserInfoDetail userInfoDetail = userLoginBean.value.current;
                Session.initInstance().saveUserInfo(userInfoDetail, userLoginBean.value.token, false);
                ViewUtility.skipToAddOrEditStudentProfile(getHostActivity(), true);
            } else {
                //正常登录
                UserInfoDetail userInfoDetail = userLoginBean.value.current;
                userInfoDetail.setLogin(true);
                if (null != userLoginBean.value.studentList && userLoginBean.value.studentList.size() > 0) {
                    // Walks studentList from the last entry backwards and uses the first non-empty
                    // gradeName. For grades ["A", "", "B"] this picks "B". If every name is empty,
                    // the grade fields stay as they were.
                    for (int i = userLoginBean.value.studentList.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(userLoginBean.value.studentList.get(i).gradeName)) {
                            userInfoDetail.setStudentGrade(userLoginBean.value.studentList.get(i).gradeName);
                            userInfoDetail.setGradeName(userLoginBean.value.studentList.get(i).gradeName);
                            break;
                        }
                    }
                }
                Session.initInstance().saveUserInfo(userInfoDetail, userLoginBean.value.token, true);
                // Posted only on the full-login branch, to subscribers of the default EventBus.
                EventBus.getDefault().post(LoginSuccessEvent.build());
            }

            // Runs after all three branches. The registration id is sent only when it is
            // non-empty.
            String registrationId = JPushInterface
                    .getRegistrationID(getActivity());

            if (!TextUtils.isEmpty(registrationId)) {
                pushPresenter.loadAction(registrationId);
            }

            // Uses the application context, so the toast is not tied to the activity finished just
            // below.
            ToastManager.getInstance().showToastCenter(
                    TrainApplication.getAppContext(), "登录成功!",
                    ToastManager.TOAST_TYPE.DONE);

            // Every success branch ends here, including the ones that just started the city or
            // student screen.
            getHostActivity().finish();
        } else {
            // A bean without value shows its own message, and code 1003 also switches to page 0
            // when a callback is set. A null bean shows the no-internet string instead.
            if (userLoginBean != null) {
                ToastManager.getInstance().showToastCenter(getContext(),
                        userLoginBean.message, ToastManager.TOAST_TYPE.ERROR);
                if (userLoginBean.code == 1003 && loginCallback != null) {
                    loginCallback.switchPage(0);
                }
            } else
                ToastManager
                        .getInstance()
                        .showToastCenter(getContext(),
                                R.string.no_internet_available,
                                ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void showActionResult(BooleanValueBean result) {

    }

}
