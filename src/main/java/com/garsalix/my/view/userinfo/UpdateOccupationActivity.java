/*
 * Lets the user edit their job title and passes it to a UserInfoEditPresenter as the OCCUPATION
 * field. It reuses the nickname layout, relabels the box through a hint and a title, and hides the
 * introduction text. onCreate binds the views, styles the header's right button, fills the box
 * from the intent extra, creates the presenter and then wires the listeners. Saving is enabled
 * once the trimmed text is non-empty. The presenter answers through showFieldValue, shown as an
 * error toast, or showSaveSuccess, which closes the screen.
 */
package com.garsalix.my.view.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class UpdateOccupationActivity extends BaseActivity implements ProfileEditContract.ProfileEditView {

    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.nick_name_et)
    EditText occupationEt;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;

    private ProfileEditContract.ProfileEditPresenter presenter;

    /**
     * Intent extra key for the current title; a missing or empty extra leaves the box blank.
     */
    public static final String EXTRA_DEFAULT_OCCUPATION = "default_occupation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        ButterKnife.bind(this);
        titleBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_right_button_text_color));
        initView();
        // Created before setupListeners, so the save click has a presenter to call.
        presenter = new UserInfoEditPresenter(this);
        setupListeners();
    }

    private void initView() {
        // The watcher is only added in setupListeners, after the setText below, so a filled-in
        // value leaves saving off until the text changes.
        titleBar.setRightButtonEnable(false);
        titleBar.setTitle("设置职位");
        occupationEt.setHint("职位");
        String defaultValue = getIntent().getStringExtra(EXTRA_DEFAULT_OCCUPATION);
        if(!TextUtils.isEmpty(defaultValue)){
            occupationEt.setText(defaultValue);
            // Puts the cursor after the filled text, e.g. index 5 for a 5-character title.
            occupationEt.setSelection(defaultValue.length());
        }
        introductionTv.setVisibility(View.GONE);
    }

    private String getInputText(){
        // Trimmed so surrounding spaces are not saved; can be empty.
        return occupationEt.getText().toString().trim();
    }

    private void setupListeners() {
        titleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                if(clickType==CommonHeadBar.ClickType.Right){
                   // Sends the trimmed text; the reply arrives through showFieldValue or
                   // showSaveSuccess.
                   presenter.saveField(getInputText(), ProfileEditContract.EditField.OCCUPATION);
                }
                if(clickType==CommonHeadBar.ClickType.Back){
                    finish();
                }
            }
        });
        occupationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-blank content counts: "  " keeps saving off and " a " turns it on.
                if(charSequence.toString().trim().length() > 0){
                    titleBar.setRightButtonEnable(true);
                }else {
                    titleBar.setRightButtonEnable(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void showFieldValue(String value) {
        // A null or empty message falls back to the no_internet_available string.
        if(TextUtils.isEmpty(value)){
            value = getResources().getString(R.string.no_internet_available);
        }
        ToastManager.getInstance().showToastCenter(this, value, ToastManager.TOAST_TYPE.ERROR);
    }

    @Override
    public void showSaveSuccess() {
        finish();
    }
}
