/*
 * Lets the user enter or change a student's ID card number and saves it through
 * ProfileEditPresenter. The student comes in as a Parcelable extra named "student", and start()
 * launches the screen for a result. As the user types, the trimmed text goes into idCard. The
 * title bar's right text becomes clickable and fully coloured only when the number has 18
 * characters and differs from the stored one. A click sends the student id and idCard to
 * saveUserInfo. When dismissLoading is called, the screen shows a success toast, writes the number
 * into the bean and returns it in the result intent under the same key.
 */
package com.garsalix.my.view.studentprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.UserInfoContract2;
import com.garsalix.presenter.ProfileEditPresenter;

/**
 * 编辑学生身份证
 *
 */
public class EditStudentIdCardActivity extends BaseActivity implements UserInfoContract2.UserInfoEditView {
    private CommonHeadBar headBar;
    /**
     * 身份证
     */
    private EditText idCardEdit;
    /**
     * 学生信息
     */
    private StudentProfileBean studentProfile;
    /**
     * 新的身份证
     */
    private String idCard;
    private ProfileEditPresenter presenter;
    private TextView rightText;

    private void initView() {
        headBar = findViewById(R.id.head_bar);
        idCardEdit = findViewById(R.id.edt_student_id_card);
        presenter = new ProfileEditPresenter(this);

        if (getIntent() != null) {
            // studentProfile stays null when the extra is absent.
            studentProfile = (StudentProfileBean) (getIntent().getParcelableExtra("student"));
        }

        // With a stored number, the output of StringUtils.getCurrentStudentIdCard is shown as a
        // grey hint under the edit title. Otherwise the write title is used, with no hint and dark
        // text.
        if (studentProfile != null && !TextUtils.isEmpty(studentProfile.getIdCard())) {
            idCardEdit.setHint(StringUtils.getCurrentStudentIdCard(studentProfile.getIdCard()));
            idCardEdit.setTextColor(getResources().getColor(R.color.cl_c5c8cc));
            headBar.getTitleTextView().setText(getResources().getString(R.string.mine_edit_student_id_card_edit_title));
        } else {
            headBar.getTitleTextView().setText(getResources().getString(R.string.mine_edit_student_id_card_write_title));
            idCardEdit.setHint(null);
            idCardEdit.setTextColor(getResources().getColor(R.color.cl_ff333333));
        }

        rightText = headBar.getRightTextView();
        // Save starts pale and disabled until updateSaveButton approves the input.
        rightText.setTextColor(getResources().getColor(R.color.cl_660082f5));
        rightText.setClickable(false);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A student id of -1 is treated as missing. Concatenating with "" turns the id
                // into the string the presenter expects.
                if (studentProfile != null && studentProfile.getStudentId() != -1 && presenter != null) {
                    presenter.saveUserInfo(studentProfile.getStudentId() + "", idCard);
                }
            }
        });
        // setOnClickListener makes a view clickable again, so this repeat call keeps save disabled
        // until the input is valid.
        rightText.setClickable(false);
    }

    /**
     * Examples: 17 characters disables save. 18 characters equal to the stored number also disable
     * it. 18 characters that differ from it, or any 18 when no number is stored, enable it.
     */
    private void updateSaveButton() {
        if (idCard != null && idCard.length() == 18) {
            if (studentProfile != null && !TextUtils.isEmpty(studentProfile.getIdCard())) {
                if (idCard.equals(studentProfile.getIdCard())) {
                    rightText.setClickable(false);
                    rightText.setTextColor(getResources().getColor(R.color.cl_660082f5));
                } else {
                    rightText.setClickable(true);
                    rightText.setTextColor(getResources().getColor(R.color.cl_ff0082f5));
                }
            } else {
                rightText.setClickable(true);
                rightText.setTextColor(getResources().getColor(R.color.cl_ff0082f5));
            }
        } else {
            rightText.setClickable(false);
            rightText.setTextColor(getResources().getColor(R.color.cl_660082f5));
        }
    }

    private void setupListeners() {
        // The cursor stays hidden until the first tap, which also clears the hint and switches to
        // dark text.
        idCardEdit.setCursorVisible(false);
        idCardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idCardEdit.setHint(null);
                idCardEdit.setTextColor(getResources().getColor(R.color.cl_ff333333));
                idCardEdit.setCursorVisible(true);
            }
        });

        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The value is read from the field and trimmed, so spaces at either end do not
                // count toward the 18 characters.
                idCard = idCardEdit.getText().toString().trim();
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void saveIdCard() {
        showToast(getResources().getString(R.string.mine_edit_student_id_save_success), ToastManager.TOAST_TYPE.DONE);

        studentProfile.setIdCard(idCard);
        // The launching intent is reused as the result, so the caller gets the updated bean under
        // the same "student" key. If there is no intent, no result is set and the screen stays
        // open.
        Intent result = getIntent();
        if (result != null) {
            result.putExtra("student", studentProfile);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void dismissLoading() {
        // This view treats dismissLoading as the sign that the save succeeded.
        saveIdCard();
    }

    @Override
    public void showVerifyError(String message) {
        if (TextUtils.isEmpty(message)) {
            // An empty message is replaced by the generic no-network text.
            showToast(getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.ERROR);
        } else {
            showToast(message, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student_id_card);
        initView();
        setupListeners();
    }

    /**
     * 启动方法
     */
    public static void start(Activity activity, int requestCode, StudentProfileBean studentProfile) {
        // The bean goes under the "student" key that initView reads, and the caller receives the
        // result with requestCode.
        Intent intent = new Intent(activity, EditStudentIdCardActivity.class);
        intent.putExtra("student", studentProfile);
        activity.startActivityForResult(intent, requestCode);
    }
}
