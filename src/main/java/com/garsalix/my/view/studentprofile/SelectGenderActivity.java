/*
 * Lets the user pick a gender for the student profile passed in the intent extra "student", then
 * saves it or hands it back to the caller. The adapter's selection callback writes the chosen
 * gender into the shared studentProfile field. The head bar's right button then saves through
 * ProfileEditPresenter when the profile has a student id. Without an id it returns the profile at
 * once; after a save, onSaveSuccess returns it the same way. Back finishes without calling
 * setResult, so the caller gets Android's default cancelled result.
 */
package com.garsalix.my.view.studentprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.GenderBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.UserInfoContract2;
import com.garsalix.presenter.ProfileEditPresenter;
import com.garsalix.my.adapter.SelectGenderAdapter;

/**
 * 选择性别
 */
public class SelectGenderActivity extends BaseActivity implements UserInfoContract2.UserInfoSaveView {
	@BindView(R.id.headBar)
	CommonHeadBar headBar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.normalLayout)
	LinearLayout normalLayout;
	@BindView(R.id.errorLayout)
	RelativeLayout errorLayout;

	private SelectGenderAdapter genderAdapter;
	private StudentProfileBean studentProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_gender);
		ButterKnife.bind(this);
		// This must be read before initView, which dereferences studentProfile at once, so the
		// launching intent has to carry the "student" extra.
		studentProfile = getIntent().getParcelableExtra("student");
		initErrorView();
		initView();
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter starts from the profile's current gender bean.
		genderAdapter = new SelectGenderAdapter(this, studentProfile.getGenderBean());
		recyclerView.setAdapter(genderAdapter);
		genderAdapter.setOnGenderSelectedListener(new SelectGenderAdapter.OnGenderSelectedListener() {
			@Override
			public void onGenderSelected(GenderBean genderBean) {
				// A tap only changes the in-memory profile; nothing is saved or returned until the
				// right head-bar button is pressed.
				studentProfile.setGender(genderBean);
			}
		});

		headBar.setTitle("选择性别");
		headBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_right_button_text_color));
		headBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
			@Override
			public void onHeadBarClick(CommonHeadBar.ClickType type) {
				switch (type) {
				case Right:
					// With a real id the change is saved first, and the result is returned later
					// from onSaveSuccess. With an id of -1 the edited profile goes straight back
					// to the caller.
					if (hasStudentId()) {
						new ProfileEditPresenter(SelectGenderActivity.this).editProfileField(studentProfile, UserInfoContract2.ProfileField.gender);
					} else {
						returnResult();
					}

					break;
				case Back:
					finish();
					break;
				}
			}
		});
	}

	private void initErrorView() {
		// The error view is attached to errorLayout with a size taken from the x86 dimension, put
		// in the Loading state, and then hidden so the screen opens without it.
		setupErrorView(errorLayout, errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x86));
		setupErrorView(BaseErrorView.ErrorState.Loading);
		hideErrorView();
	}

	private boolean hasStudentId() {
		// An id of -1 marks a profile that has no student id.
		return studentProfile.getStudentId() != -1;
	}

	private void returnResult() {
		// The launching intent is reused as the result, with its "student" extra replaced by the
		// edited profile. If there is no intent, no result is set and the activity stays open.
		Intent intent = getIntent();
		if (intent != null) {
			intent.putExtra("student", studentProfile);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onSaveSuccess() {
		// The presenter calls this once the save succeeds, so the saved profile reaches the caller
		// the same way as an unsaved one.
		returnResult();
	}

	@Override
	public void showToast(ToastManager.TOAST_TYPE toast_type, String s) {
		ToastManager.getInstance().showToastCenter(this, s, toast_type);
	}

	@Override
	public void setSaveEnabled(boolean b) {

	}

	@Override
	public Context getContext() {
		return this;
	}
}
