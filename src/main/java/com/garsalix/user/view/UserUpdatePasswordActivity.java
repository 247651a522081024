/*
 * Lets the user type a new password twice and submits it through ModifyInfoPresenter. onCreate
 * reads the intent extras, creates the presenter, then wires the listeners. The text watchers
 * re-run checkInputValid after every edit, so the confirm button is enabled only while both fields
 * hold at least six characters of equal length. A click compares the two strings, then resets the
 * password either by mobile number or by the session's user id. The presenter reports the outcome
 * through showResetSuccess or showResetFailure.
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
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bind.contract.PasswordContract;
import com.garsalix.bind.presenter.ModifyInfoPresenter;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ToastManager.TOAST_TYPE;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.edittext.EditTextWithDel;
import com.garsalix.common.view.edittext.EditTextWithUtil;

/**
 * 方法描述：用户修改密码界面
 * 类名：UserUpdatePasswordActivity.java
 */

public class UserUpdatePasswordActivity extends BaseActivity
				implements View.OnClickListener, PasswordContract.PasswordView {

	/**
	 * These are the intent extra keys read in onCreate. The mobile-number reset path is taken only
	 * when setPasswordByMobile is true and mobile is non-null.
	 */
	public static final String EXTRA_SET_PASSWORD_BY_MOBILE = "setPasswordByMobile";
	public static final String EXTRA_MOBILE = "mobile";

	/**
	 * These fields are filled by ButterKnife.bind in onCreate, and they are null before that call
	 * and after the binding is unbound.
	 */
	@BindView(R.id.new_password) EditTextWithDel newPassword;
	@BindView(R.id.newimgShowPassWord) ImageView newimgShowPassWord;
	@BindView(R.id.again_new_password) EditTextWithDel againNewPassword;
	@BindView(R.id.again_newimgShowPassWord) ImageView againNewimgShowPassWord;
	@BindView(R.id.login_ok) Button loginOk;

	//new密码是否可见
	public boolean newPasswordVisible = true;
	//再次new密码是否可见
	public boolean againPasswordVisible = true;

	private ModifyInfoPresenter presenter;

	/**
	 * byMobile is false when the extra is absent. mobile may be null, and then the user-id path is
	 * taken even if byMobile is true.
	 */
	private boolean byMobile;
	private String mobile;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setnewpassword);
		ButterKnife.bind(this);
		byMobile = getIntent().getBooleanExtra(EXTRA_SET_PASSWORD_BY_MOBILE, false);
		mobile = getIntent().getStringExtra(EXTRA_MOBILE);
		initData();
		setupListeners();
	}

	private void initData() {
		presenter = new ModifyInfoPresenter(this);
	}

	/**
	 * On each change this caps the new-password field at 18 characters, and once the edit is
	 * applied it re-evaluates the confirm button.
	 */
	private TextWatcher newPasswordWatcher = new TextWatcher() {

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			//限制最大长度18
			EditTextWithUtil.setMaxLangth(newPassword, 18);
		}

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override public void afterTextChanged(Editable s) {
			checkInputValid();
		}
	};

	/**
	 * This does the same for the confirm field, so an edit in either field updates the button.
	 */
	private TextWatcher againPasswordWatcher = new TextWatcher() {

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			//限制最大长度18
			EditTextWithUtil.setMaxLangth(againNewPassword, 18);
		}

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override public void afterTextChanged(Editable s) {
			checkInputValid();
		}
	};

	/**
	 * 方法描述：检查输入是否合法
	 */
	private boolean checkInputValid() {
		// The button needs both fields non-empty, at least 6 characters long and of equal length,
		// but the text itself is not compared here. For example, 123456 and 654321 enable the
		// button, and onClick then rejects them as different.
		if (!TextUtils.isEmpty(newPassword.getText()) && newPassword.getText().length() >= 6 && !TextUtils
						.isEmpty(againNewPassword.getText()) && againNewPassword.getText().length() >= 6 && (
						newPassword.getText().length() == againNewPassword.getText().length())) {
			loginOk.setEnabled(true);
			return true;
		} else {
			loginOk.setEnabled(false);
			return false;
		}
	}

	private void setupListeners() {

		// When newPasswordVisible is true, a tap masks the text and shows the closed eye;
		// otherwise it unmasks the text and shows the open eye. Either way the cursor is put back
		// at the end of the text.
		newimgShowPassWord.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				//小眼睛，点击显示隐藏密码
				if (newPasswordVisible == true) {
					newPasswordVisible = false;
					newimgShowPassWord.setImageResource(R.drawable.icon_close_eye);
					newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					newPassword.setSelection(newPassword.getText().length());
				} else {
					newPasswordVisible = true;
					newimgShowPassWord.setImageResource(R.drawable.icon_open_eye);
					newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					newPassword.setSelection(newPassword.getText().length());
				}
			}
		});

		againNewimgShowPassWord.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				//小眼睛，点击显示隐藏密码
				if (againPasswordVisible == true) {
					againPasswordVisible = false;
					againNewimgShowPassWord.setImageResource(R.drawable.icon_close_eye);
					againNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					againPasswordVisible = true;
					againNewimgShowPassWord.setImageResource(R.drawable.icon_open_eye);
					againNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});

		//监听输入，限制长度并校验输入
		newPassword.addTextChangedListener(newPasswordWatcher);
		// Both fields start unmasked with the open-eye icon, which matches the initial true flags,
		// so the first tap on an eye masks that field.
		newPasswordVisible = true;
		newimgShowPassWord.setImageResource(R.drawable.icon_open_eye);
		newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		newPassword.setSelection(newPassword.getText().length());

		againNewPassword.addTextChangedListener(againPasswordWatcher);
		againPasswordVisible = true;
		againNewimgShowPassWord.setImageResource(R.drawable.icon_open_eye);
		againNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

		loginOk.setOnClickListener(this);
		// Only checkInputValid, driven by the text watchers, enables the button after this.
		loginOk.setEnabled(false);

		newPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				newPassword.hasShowDeleteImg(hasFocus);
			}
		});

		againNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				againNewPassword.hasShowDeleteImg(hasFocus);
			}
		});
	}


	/**
	 * 方法描述：提醒重新登录，可返回上层页面或跳转到登录界面
	 */
	private void showReloginDialog() {
		CustomDialog dialog = DialogUtils.dialogMessage(this, "您已修改密码请重新登录", "知道了", "重新登录",
						new CustomDialog.OnCustomDialogClickListener() {
							@Override public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
								switch (customDialogClickType) {
									case LEFT: //知道了,返回上层页面
										finish();
										break;
									case RIGHT: //重新登录
										ViewUtility.skipToUserLoginActivity(UserUpdatePasswordActivity.this);
										break;
									default:
										break;
								}
							}
						});
		dialog.show();
	}

	/**
	 * A non-null result with value true shows its message and closes the screen. A false result
	 * shows its message as an error, and a null result shows a generic network-error toast.
	 */
	@Override public void showResetSuccess(BooleanValueBean result) {
		if (result != null && result.value) {
			ToastManager.getInstance().showToastCenter(this, result.message, TOAST_TYPE.DONE);
			finish();
		} else {
			if (result != null) {
				ToastManager.getInstance().showToastCenter(this, result.message, TOAST_TYPE.ERROR);
			} else {
				ToastManager.getInstance().showToastCenter(this, "网络异常，请稍后再试", TOAST_TYPE.ERROR);
			}
		}
	}

	/**
	 * This has the same three cases as showResetSuccess, except that a true value shows the
	 * user_pwd_setting_success string instead of the result message.
	 */
	@Override public void showResetFailure(BooleanValueBean result) {
		if (result != null && result.value) {
			ToastManager.getInstance().showToastCenter(this,
							this.getResources().getString(R.string.user_pwd_setting_success), TOAST_TYPE.DONE);
			finish();
		}else {
			if (result != null) {
				ToastManager.getInstance().showToastCenter(this, result.message, TOAST_TYPE.ERROR);
			} else {
				ToastManager.getInstance().showToastCenter(this, "网络异常，请稍后再试", TOAST_TYPE.ERROR);
			}
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_ok:
				// The full string comparison is done only here, because checkInputValid matches
				// lengths alone.
				if (!newPassword.getText().toString().equals(againNewPassword.getText().toString())) {
					ToastManager.getInstance().showToastCenter(this, "密码不一致，请重新输入", TOAST_TYPE.ERROR);
					return;
				}

				if (byMobile && mobile != null) {
					presenter.resetPasswordByMobile(mobile, newPassword.getText().toString());
				} else {
					// When the Session holds no user info, nothing is sent and no message is
					// shown.
					UserInfoDetail userInfo = Session.initInstance().getUserInfo();
					if (userInfo != null) {
						//重置密码
						presenter.resetPasswordByUserId(userInfo.userId,
										newPassword.getText().toString());
					}
				}
				break;
			default:
				break;
		}
	}
}
