/*
 * Screen for editing the profile introduction text. The field is prefilled from an intent extra
 * and passes through a 20-character limit, a blank filter and an emoji filter. A text watcher
 * enables the save button only while the trimmed text is 1 to 20 characters long. Save sends the
 * trimmed text to the presenter, which answers through showSaveSuccess, which closes the screen,
 * or showFieldValue, which shows an error toast.
 */
package com.garsalix.my.view.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.ProfileEditContract;
import com.garsalix.presenter.UserInfoEditPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 类说明：修改签名页面
 *
 */
public class UpdateDescriptionActivity extends BaseActivity implements ProfileEditContract.ProfileEditView {
	
	@BindView(R.id.title_bar)
	CommonHeadBar titleBar;
	
	@BindView(R.id.introduction_et)
	EditText introductionEt;
	
	@BindView(R.id.text_num_indicator)
	TextView textNumIndicator;
	
	/**
	 * Intent extra key for the text to prefill; when it is absent or empty the field starts blank.
	 */
	public static final String EXTRA_DEFAULT_DESCRIPTION = "default_description";
	
	private ProfileEditContract.ProfileEditPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_introduction);
		ButterKnife.bind(this);
		// The presenter receives this activity as its view, so its results come back through
		// showFieldValue and showSaveSuccess.
		presenter = new UserInfoEditPresenter(this);
		titleBar.getRightTextView()
				.setTextColor(getResources().getColorStateList(R.color.selector_right_button_text_color));

		// initView runs before bindListeners, so prefilling the text does not reach the text
		// watcher, which is why the counter is set by hand inside initView.
		initView();
		bindListeners();
	}
	
	/**
	 * 方法描述：initView,初始化本页面view
	 */
	private void initView(){
		// 默认不允许保存
		titleBar.setRightButtonEnable(false);
		titleBar.setTitle("设置简介");
		InputFilter emojiFilter = new InputFilter() {
			Pattern emojiPattern = Pattern.compile(
					"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emojiPattern.matcher(source);
				// A single match anywhere in the inserted text rejects the whole insertion and
				// shows a toast.
				if (emojiMatcher.find()) {
					ToastManager.getInstance().showToast(getBaseContext(), "不支持输入表情");
					return "";
				}
				// Returning null keeps the inserted text unchanged, whereas returning an empty
				// string drops it.
				return null;
			}
		};

		InputFilter blankFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only an insertion that is exactly one space or one newline is dropped; pasted
				// text such as "a b" passes through.
				if (source.equals(" ") || source.toString().contentEquals("\n"))
					return "";
				return null;
			}
		};
		// The filters run in array order, each on the previous one's output, and the length filter
		// caps the field at 20 characters.
		introductionEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20), blankFilter, emojiFilter});
		// 设置默认的简介内容
		String oldIntro = getIntent().getStringExtra(EXTRA_DEFAULT_DESCRIPTION);

		if(!TextUtils.isEmpty(oldIntro)){
			introductionEt.setText(oldIntro);
			// The counter shows the untrimmed length here, while the watcher later shows the
			// trimmed length.
			textNumIndicator.setText(oldIntro.length()+"");
			// Places the cursor after the prefilled text.
			introductionEt.setSelection(oldIntro.length());
		}
	}
	
	/**
	 * 方法描述：getInputText
	 * <p/>
	 * 返回：String 输入框中的内容
	 */
	private String getInputText() {
		return introductionEt.getText().toString().trim();
	}
	
	/**
	 * 方法描述：bindListeners,绑定各种事件监听器
	 */
	private void bindListeners(){
		titleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
			@Override
			public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
				if(clickType == CommonHeadBar.ClickType.Right) {
					// The saved value is trimmed, matching the length the watcher checked.
					presenter.saveField(getInputText(),ProfileEditContract.EditField.DESCRIPTION);
				}
				if(clickType == CommonHeadBar.ClickType.Back) {
					finish();
				}
			}

			});
		introductionEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The length is measured after trimming: "  ab " counts as 2, which enables save,
				// while whitespace alone counts as 0, which disables it.
				int length = charSequence.toString().trim().length();
				if (length == 0 || length > 20) {
					titleBar.setRightButtonEnable(false);
				} else {
					titleBar.setRightButtonEnable(true);
				}
				textNumIndicator.setText(length + "");
			}
			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	@Override
	public void showFieldValue(String value) {
		if (TextUtils.isEmpty(value)) {
			// An empty error message falls back to the no-connection string, so the toast is never
			// blank.
			value = getResources().getString(R.string.no_internet_available);
		}
		ToastManager.getInstance().showToastCenter(this, value, ToastManager.TOAST_TYPE.ERROR);

	}

	@Override
	public void showSaveSuccess() {
		// Called by the presenter once the save succeeds; it simply closes the screen.
		finish();
	}
}
