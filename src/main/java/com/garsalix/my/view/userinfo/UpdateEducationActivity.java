/*
 * Lets the user edit one profile text value and passes it to a UserInfoEditPresenter as the
 * EDUCATION field. onCreate inflates the shared edit layout and binds the views. initView then
 * creates the presenter and fills the box from the intent extra, and setupListeners wires the text
 * watcher and the header bar. The header's right button starts disabled and turns on once the
 * trimmed text is non-empty. Pressing it sends the trimmed text to the presenter, which answers
 * through showFieldValue, shown as an error toast, or showSaveSuccess, which closes the screen.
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

public class UpdateEducationActivity extends BaseActivity implements ProfileEditContract.ProfileEditView {

    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;

    /**
     * Intent extra key for the current value used to fill the box; a missing or empty extra leaves
     * the box blank.
     */
    public static final String EXTRA_DEFAULT_EDUCATION = "default_education";

    private ProfileEditContract.ProfileEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        // Binding has to come before initView and setupListeners, since both use the bound views
        // at once.
        ButterKnife.bind(this);
        initView();
        setupListeners();
    }

    private void initView() {
        // The watcher is only attached later in setupListeners, so the setText below does not
        // reach it and the button stays off until the user edits the text.
        titleBar.setRightButtonEnable(false) ;
        presenter = new UserInfoEditPresenter(this);
        nickNameEt.setHint("学历");
        titleBar.setTitle("设置学历");
        String defaultValue = getIntent().getStringExtra(EXTRA_DEFAULT_EDUCATION);
        if(!TextUtils.isEmpty(defaultValue)){
            nickNameEt.setText(defaultValue);
            // Moves the cursor past the filled text, e.g. a 6-character value puts it at index 6.
            nickNameEt.setSelection(defaultValue.length());
        }
    }

    private String getInputText(){
        // Trimmed so surrounding spaces are not saved; can return an empty string.
        return nickNameEt.getText().toString().trim();
    }

    private void setupListeners() {
        titleBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_right_button_text_color));
        introductionTv.setVisibility(View.GONE);
        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts only non-blank content: "   " keeps saving disabled, " a " enables it.
                if(charSequence.toString().trim().length() > 0){
                    titleBar.setRightButtonEnable(true);
                }else{
                    titleBar.setRightButtonEnable(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        titleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                if(clickType==CommonHeadBar.ClickType.Right){
                   // Sends the trimmed text; the result comes back through showFieldValue or
                   // showSaveSuccess.
                   presenter.saveField(getInputText(), ProfileEditContract.EditField.EDUCATION);
                }
                if(clickType==CommonHeadBar.ClickType.Back){
                    finish();
                }
            }
        });

    }

    @Override
    public void showFieldValue(String value) {
        // A null or empty message falls back to the no_internet_available string so the toast is
        // never blank.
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
