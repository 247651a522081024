/*
 * Lets the user type a student's name, then hands the edited StudentProfileBean back to the caller
 * as an activity result. onCreate reads the bean from the "student" extra before initView runs,
 * because initView prefills the field from it and installs the input filters. setupListeners then
 * wires the head bar and the text watcher. The right head-bar button starts disabled and is
 * enabled only while the trimmed text is 2 to 8 characters. Pressing it rejects names containing
 * @, # or 、; otherwise it stores the trimmed name and finishes with RESULT_OK.
 */
package com.garsalix.my.view.studentprofile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;

import java.util.regex.Pattern;

/**
 * 修改姓名
 */

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.nick_name_et)
    EditText mNameEt;
    private StudentProfileBean studentProfile;

    @BindView(R.id.introduction_tv)
    TextView introductionTv;

    private void initView() {
        mNameEt.setHint("请输入姓名");

        introductionTv.setText("昵称需要2～8个文字、数字组成不允许@、#字符");
        introductionTv.setVisibility(View.GONE);
        // This setText runs before setupListeners adds the text watcher, so the prefilled name
        // does not enable the save button; it stays off until the user edits. setSelection puts
        // the cursor after the name.
        if (studentProfile.getUserName() != null) {
            mNameEt.setText(studentProfile.getUserName());
            mNameEt.setSelection(studentProfile.getUserName().length());
        }


        // Any inserted text containing a character matched by this pattern is dropped whole, with
        // a toast. Returning null accepts the insertion unchanged, as InputFilter requires.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern
                    = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                if (pattern.matcher(source).find()) {
                    ToastManager.getInstance().showToast(getBaseContext(), "不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        // Only an insertion that is exactly one space or one newline is rejected; pasted text such
        // as "a b" contains a space but passes.
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };

        // Filters run in array order, so the 8-character cap is applied before the space and emoji
        // checks see the text.
        mNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), spaceFilter, emojiFilter});

        titleBar.setTitle("设置姓名");
    }

    private String getTrimmedName() {
        return mNameEt.getText().toString().trim();
    }

    /**
     * If there is no intent, the name is set on the bean, but the screen neither sets a result nor
     * finishes.
     */
    private void saveResult() {
        Intent intent = getIntent();
        studentProfile.setStudentName(getTrimmedName());
        if (intent != null) {
            intent.putExtra("student", studentProfile);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setupListeners() {
        titleBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
            @Override
            public void onHeadBarClick(CommonHeadBar.ClickType clickType) {

                if (clickType == CommonHeadBar.ClickType.Right) {
                    // The check runs on the trimmed text, the same value that saveResult stores.
                    if (getTrimmedName().contains("@") || getTrimmedName().contains("#")
                            || getTrimmedName().contains("、")) {

                        showToast("不允许包含@、#字符", ToastManager.TOAST_TYPE.ERROR);
                        return;
                    }
                    saveResult();
                }

                if (clickType == CommonHeadBar.ClickType.Back) {
                    finish();
                }
            }
        });

        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The trimmed length must be 2 to 8. "a" or "  a " disables the button, while "ab"
                // enables it.
                if (charSequence.toString().trim().length() > 1 &&
                        charSequence.toString().trim().length() < 9) {
                    titleBar.setRightButtonEnable(true);
                } else {
                    titleBar.setRightButtonEnable(false);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        ButterKnife.bind(this);
        titleBar.getRightTextView()
                .setTextColor(
                        getResources().getColorStateList(R.color.selector_right_button_text_color));
        studentProfile = getIntent().getParcelableExtra("student");
        titleBar.setRightButtonEnable(false);
        initView();
        setupListeners();
    }
}
