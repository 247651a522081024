/*
 * Edits a student's current school, either as free text or through a picker, and returns the
 * updated StudentProfileBean. onCreate registers for EventBus events and builds the presenter
 * before initView, which reads the bean, wires listeners and calls onRefreshData so the presenter
 * loads the profile. The presenter reports the mode through setSaveEnabled, which sets
 * isSchoolPicker and lays out the matching input; in picker mode a SelectStudentSchoolEvent
 * supplies the chosen name and id. Saving writes the name and id into the bean. It then finishes
 * at once for a new student, or sends the school field through a presenter and waits for
 * onSaveSuccess.
 */
package com.garsalix.my.view.studentprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.StudentProfileSchoolBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.eventbus.base.my.SelectStudentSchoolEvent;
import com.garsalix.contract.UserInfoContract2;
import com.garsalix.presenter.ProfileEditPresenter;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改学校activity
 */

public class EditSchoolActivity extends BaseActivity implements UserInfoContract2.UserInfoSaveView {


    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.school_et)
    EditText schoolEt;
    @BindView(R.id.iv_area_name)
    ImageView ivAreaName;

    @BindView(R.id.rel_select_school)
    RelativeLayout relSelectSchool;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;

    @BindView(R.id.school_tv)
    TextView schoolTv;

    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;


    private StudentProfileBean studentProfile;

    /**
     * Chooses which view supplies the school name: true reads schoolTv, false reads schoolEt. It
     * is set only through setSaveEnabled.
     */
    private boolean isSchoolPicker;     //判断是否是所选学校

    /**
     * Stays 0 until a SelectStudentSchoolEvent arrives, and is still written to the bean when free
     * text is saved.
     */
    private long selectedSchoolId;

    private ProfileEditPresenter presenter;

    /**
     * The bean must be read before onRefreshData, because the mode callback that follows
     * dereferences studentProfile in setupInputMode.
     */
    private void initView() {
        setupErrorView(defaultErrorView);

        studentProfile = getIntent().getParcelableExtra("student");
        titleBar.setRightButtonEnable(false);
        setupListeners();
        onRefreshData();
    }

    private String getSchoolInput() {
        return isSchoolPicker ? schoolTv.getText().toString().trim()
                : schoolEt.getText().toString().trim();
    }

    /**
     * -1 marks a student without an id, one being added rather than edited, which decides the save
     * branch below.
     */
    private boolean hasStudentId() {
        return studentProfile.getStudentId() != -1L;
    }

    /**
     * Without an intent nothing is returned and the screen stays open.
     */
    private void finishWithResult() {
        Intent intent = getIntent();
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
                    if (getSchoolInput().contains("@") || getSchoolInput().contains("#")
                            || getSchoolInput().contains("、")) {

                        showToast("不允许包含@、#字符", ToastManager.TOAST_TYPE.ERROR);
                        return;
                    }
                    saveSchoolToProfile();
                    // For an existing student the screen stays open until onSaveSuccess calls
                    // finishWithResult.
                    if (hasStudentId()) {
                        //存在用户id,说明是编辑学员信息
                        new ProfileEditPresenter(EditSchoolActivity.this)
                                .editProfileField(studentProfile, UserInfoContract2.ProfileField.school);
                    } else {
                        finishWithResult();
                    }
                }

                if (clickType == CommonHeadBar.ClickType.Back) {
                    finish();
                }
            }
        });

        // isSchoolPicker is read only here, when listeners are set up. A later switch through
        // setSaveEnabled neither adds nor removes this watcher.
        if (!isSchoolPicker) {
            schoolEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Two or more trimmed characters enable saving. There is no upper bound here;
                    // the 20-character LengthFilter caps the input.
                    if (charSequence.toString().trim().length() > 1) {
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

    }

    private void saveSchoolToProfile() {
        studentProfile.setCurrentSchool(getSchoolInput());
        studentProfile.setCurrentSchoolId(selectedSchoolId);
    }


    /**
     * Each call swaps the visible input, and in free-text mode it replaces the whole filter array,
     * so repeated calls do not stack filters.
     */
    private void setupInputMode() {
        if (isSchoolPicker) {
            schoolEt.setVisibility(View.GONE);
            schoolTv.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(studentProfile.getCurrentSchool())) {
                schoolTv.setText(studentProfile.getCurrentSchool());
            }
            introductionTv.setVisibility(View.GONE);
            ivAreaName.setVisibility(View.VISIBLE);
            relSelectSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtility.skipToEditSchoolCityAreaActivity(EditSchoolActivity.this);
                }
            });
        } else {
            schoolEt.setVisibility(View.VISIBLE);
            schoolTv.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(studentProfile.getCurrentSchool())) {
                schoolEt.setText(studentProfile.getCurrentSchool());
                schoolEt.setSelection(studentProfile.getCurrentSchool().length());
                // If the watcher is attached, setText has just fired it and enabled the button for
                // a name of two or more characters. This line turns the button off again, so an
                // unchanged name cannot be saved.
                titleBar.setRightButtonEnable(false);
            }

            introductionTv.setVisibility(View.VISIBLE);
            ivAreaName.setVisibility(View.GONE);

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

            // Filters run in order: the 20-character cap comes first, then the space and emoji
            // checks.
            schoolEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), spaceFilter, emojiFilter});
        }
    }

    @Override
    public void onSaveSuccess() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_school);
        ButterKnife.bind(this);
        //EventBus 注册
        EventBus.getDefault().register(this);
        titleBar.getRightTextView()
                .setTextColor(getResources().getColorStateList(R.color.selector_right_button_text_color));
        // Built before initView because initView ends in onRefreshData, which calls loadProfile on
        // this presenter; the null check there covers any earlier call.
        presenter = new ProfileEditPresenter(this);

        initView();    //放在后面执行，如果需要显示学校选择器，需要用到presenter
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so school events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        if (null != presenter) {
            presenter.loadProfile();
        }
    }

    @Override
    public void showToast(ToastManager.TOAST_TYPE TOAST_TYPE, String str) {
        ToastManager.getInstance().showToastCenter(this, str, TOAST_TYPE);
    }

    /**
     * The flag sets the input mode, not the save button: true shows the picker row, false shows
     * the free-text field.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        isSchoolPicker = enabled;
        setupInputMode();
    }

    /**
     * A null event or bean is ignored. Otherwise the picked name is shown in schoolTv, its id is
     * kept for saving, and saving is enabled; isSchoolPicker is not changed here.
     */
    @Subscribe
    public void onSchoolSelected(SelectStudentSchoolEvent event) {
        if (null == event) {
            return;
        }

        StudentProfileSchoolBean studentProfileSchoolBean = event.studentProfileSchoolBean;
        if (null != studentProfileSchoolBean) {
            schoolTv.setText(studentProfileSchoolBean.schoolName);
            this.selectedSchoolId = event.studentProfileSchoolBean.schoolId;
            titleBar.setRightButtonEnable(true);
        }
    }

    @Override
    public Context getContext(){
        return this;
    }
}
