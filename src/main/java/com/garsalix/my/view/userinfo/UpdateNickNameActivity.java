/*
 * Edits the user's nickname and passes it to a UserInfoEditPresenter as the NICK field. Unlike the
 * other edit screens, it limits the typing itself. Three input filters cap the length, drop some
 * blank input and reject insertions that match an emoji pattern. A text watcher enables the
 * header's save button only for trimmed lengths 2 to 8. The save click sends the trimmed text to
 * the presenter, which answers through showFieldValue as an error toast or through
 * showSaveSuccess, which closes the screen.
 */
package com.garsalix.my.view.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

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

public class UpdateNickNameActivity extends BaseActivity implements ProfileEditContract.ProfileEditView {

    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;

    public static final String EXTRA_NICK_NAME  = "nick_name";

    private ProfileEditContract.ProfileEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        ButterKnife.bind(this);
        initView();
        setupListeners();
    }

    private void initView() {
        titleBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_right_button_text_color));
        titleBar.setRightButtonEnable(false);
        titleBar.setTitle("设置昵称");
        // Returning "" discards the insertion and null keeps it as is; only a source exactly equal
        // to a single space or a single newline is dropped, so a pasted "a b" keeps its space.
        InputFilter blankFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ") || source.toString().contentEquals("\n")){
                    return "";
                }
                return null;
            }
        };

        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE |Pattern.CASE_INSENSITIVE );
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() looks anywhere in the inserted text, so one matching character rejects
                // the whole insertion.
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()){
                    // getBaseContext is used because "this" inside the anonymous filter is the
                    // filter, not a Context.
                    ToastManager.getInstance().showToast(getBaseContext(), "不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        // Filters run in array order, each on the previous one's output, so the LengthFilter first
        // cuts an insertion to fit 8 characters. For example, with 6 characters present, pasting 5
        // passes only 2 on to the blank and emoji filters.
        nickNameEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8), blankFilter,emojiFilter });

        String defaultValue = getIntent().getStringExtra(EXTRA_NICK_NAME);
        if(!TextUtils.isEmpty(defaultValue)){
            nickNameEt.setText(defaultValue);
            // setText also goes through the filters, so a 10-character name is stored as 8.
            // Selecting index 10 would then be out of range, and this check skips the cursor move.
            if(defaultValue.length() < 9){
                nickNameEt.setSelection(defaultValue.length());
            }
        }
        // Created at the end of initView, before setupListeners registers the click handler that
        // uses it.
        presenter = new UserInfoEditPresenter(this);
    }

    private String getInputText(){
        // Trimmed, so surrounding spaces are neither saved nor counted.
        return nickNameEt.getText().toString().trim();
    }

    private void setupListeners() {
        titleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
                if(clickType== CommonHeadBar.ClickType.Right){
                    presenter.saveField(getInputText(), ProfileEditContract.EditField.NICK);
                }
                if(clickType== CommonHeadBar.ClickType.Back){
                    finish();
                }
            }
        });

        // Attached after initView's setText, so a filled-in name does not enable saving until the
        // text changes.
        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Saving is allowed for trimmed lengths 2 to 8: "a" keeps it off and "ab" turns it
                // on.
                if(charSequence.toString().trim().length() > 1 && charSequence.toString().trim().length() < 9){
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
