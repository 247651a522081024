/*
 * Lets the user pick a grade for a student profile from a two-level list: grade groups in
 * mainConditionList and each group's sections in subConditionList. ConditionPresenterImpl loads
 * the conditions into showConditions, which fills both adapters and marks the profile's current
 * grade or a fallback grade. Tapping a group swaps in its sections. Tapping a section copies its
 * name and id into selectedGrade and enables btnAdjustCourse only when the choice differs from the
 * profile's current grade name. Confirming writes selectedGrade into the profile and either saves
 * through ProfileEditPresenter or returns at once, depending on the student id; onSaveSuccess
 * returns the profile too.
 */
package com.garsalix.my.view.studentprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.GradeBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.bean.selectclass.SectionListBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.ClassConditionContract;
import com.garsalix.contract.UserInfoContract2;
import com.garsalix.presenter.ConditionPresenterImpl;
import com.garsalix.presenter.ProfileEditPresenter;
import com.garsalix.my.adapter.SelectGradeAdapter;
import com.garsalix.selectclass.adapter.GradeAdapter;
import com.garsalix.selectclass.adapter.GradeGroupAdapter;

import java.util.List;

/**
 * 选择年级
 */
public class SelectGradeActivity extends BaseActivity implements UserInfoContract2.UserInfoSaveView, ClassConditionContract.ClassConditionView {
	@BindView(R.id.headBar)
	CommonHeadBar headBar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.normalLayout)
	LinearLayout normalLayout;
	@BindView(R.id.errorLayout)
	RelativeLayout errorLayout;
	@BindView(R.id.mainConditionList)
	RecyclerView mainConditionList;
	@BindView(R.id.subConditionList)
	RecyclerView subConditionList;
	@BindView(R.id.btnAdjustCourse)
	TextView btnAdjustCourse;

	private GradeGroupAdapter mainGradeAdapter;
	private GradeAdapter subGradeAdapter;
	private StudentProfileBean studentProfile;
	private ClassConditionContract.ClassConditionPresenter presenter;
	private SelectGradeAdapter gradeSelectAdapter;
	/**
	 * This one instance is reused: each qualifying section tap overwrites its keyName and id, and
	 * the confirm button passes it into the profile.
	 */
	GradeBean selectedGrade = new GradeBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_grade);
		ButterKnife.bind(this);
		initErrorView();
		initView();
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);

		// This is read before loadConditions because showConditions and hasStudentId both use
		// studentProfile.
		studentProfile = getIntent().getParcelableExtra("student");
		presenter = new ConditionPresenterImpl(this);
		presenter.loadConditions();

		btnAdjustCourse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a real id the result comes back through onSaveSuccess after the save. With
				// an id of -1 the profile is returned directly.
				studentProfile.setGrade(selectedGrade);
				if (hasStudentId()) {
					new ProfileEditPresenter(SelectGradeActivity.this).editProfileField(studentProfile, UserInfoContract2.ProfileField.grade);
				} else {
					returnResult();
				}

			}
		});

		mainGradeAdapter = new GradeGroupAdapter();
		mainGradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FirstLevelCondition.ValueBean>() {
			@Override
			public void onItemClick(View view, int position, FirstLevelCondition.ValueBean data) {
				// Only one group can be selected: every group is cleared first and then the tapped
				// one is marked.
				for (FirstLevelCondition.ValueBean bean : mainGradeAdapter.getData()) {
					bean.isSelected = false;
				}
				data.isSelected = true;
				mainGradeAdapter.notifyDataSetChanged();
				// The section list is replaced by the tapped group's sections. Section isSelected
				// flags live on the beans, so they survive switching between groups.
				subGradeAdapter.clearData();
				subGradeAdapter.setData(data.sectionList);
			}
		});
		subGradeAdapter = new GradeAdapter();
		subGradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SectionListBean>() {
			@Override
			public void onItemClick(View view, int position, SectionListBean data) {
				// Sections are cleared in every group, not only the one on screen, so at most one
				// section is selected across all groups.
				for (FirstLevelCondition.ValueBean bean : mainGradeAdapter.getData()) {
					List<SectionListBean> sectionList = bean.sectionList;
					if (sectionList == null || sectionList.size() <= 0) {
						continue;
					}
					for (SectionListBean sectionListBean : bean.sectionList) {
						sectionListBean.isSelected = false;
					}
				}
				data.isSelected = true;
				subGradeAdapter.notifyDataSetChanged();

				// If the profile already has a grade, picking that same grade disables confirm and
				// leaves selectedGrade unchanged. For example, with current grade "A", tapping "A"
				// disables the button, while tapping "B" stores B's name and id and enables it.
				if (studentProfile != null && !TextUtils.isEmpty(studentProfile.getGradeName())) {
					if (TextUtils.equals(studentProfile.getGradeName(), data.gradeName)) {
						btnAdjustCourse.setEnabled(false);
					} else {
						selectedGrade.keyName = data.gradeName;
						selectedGrade.id = data.gradeId;
						btnAdjustCourse.setEnabled(true);
					}
				} else {
					// If the profile has no grade name yet, any section can be confirmed.
					selectedGrade.keyName = data.gradeName;
					selectedGrade.id = data.gradeId;
					btnAdjustCourse.setEnabled(true);
				}
			}
		});

		mainConditionList.setLayoutManager(new LinearLayoutManager(this));
		mainConditionList.setAdapter(mainGradeAdapter);
		subConditionList.setLayoutManager(new LinearLayoutManager(this));
		subConditionList.setAdapter(subGradeAdapter);
	}

	private void initErrorView() {
		setupErrorView(errorLayout, errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x86));
		setupErrorView(BaseErrorView.ErrorState.Loading);
		hideErrorView();
	}

	private boolean hasStudentId() {
		return studentProfile.getStudentId() != -1;
	}

	/**
	 * Returns the gradeName of the first section in the first group that has a non-empty section
	 * list. Returns null when no group has sections.
	 */
	private String firstGradeName(List<FirstLevelCondition.ValueBean> groups) {
		for (FirstLevelCondition.ValueBean group : groups) {
			if (group.sectionList != null && group.sectionList.size() > 0) {
				return group.sectionList.get(0).gradeName;
			}
		}
		return null;
	}

	private void returnResult() {
		Intent intent = getIntent();
		if (intent != null) {
			intent.putExtra("student", studentProfile);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onSaveSuccess() {
		returnResult();
	}

	@Override
	public void showEmpty() {
		// The error layout is shown in the NoData state when there is nothing to list.
		errorLayout.setVisibility(View.VISIBLE);
		setupErrorView(BaseErrorView.ErrorState.NoData);
	}

	@Override
	public void hideLoading() {
		// Hiding the loading state hides the whole error layout, including any Error or NoData
		// view.
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * The error layout switches to the Loading state and becomes visible.
	 */
	@Override
	public void showLoading() {
		setupErrorView(BaseErrorView.ErrorState.Loading);
		errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onRefreshData() {
		super.onRefreshData();

		if(presenter != null){
			// A refresh asks the presenter to load the conditions again, which leads back into
			// showConditions.
			presenter.loadConditions();
		}
	}

	@Override
	public void showRetry() {
		// The error layout switches to the Error state, and onRefreshData can then reload.
		setupErrorView(BaseErrorView.ErrorState.Error);
		errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showConditions(FirstLevelCondition data) {
		// A null or empty condition list leaves both adapters as they were; only the button is
		// disabled below.
		if (data.value != null && data.value.size() > 0) {
			boolean matched = false;
			for (FirstLevelCondition.ValueBean bean : data.value) {
				List<SectionListBean> sectionList = bean.sectionList;
				if (sectionList == null || sectionList.size() <= 0) {
					continue;
				}
				for (SectionListBean sectionListBean : bean.sectionList) {
					GradeBean temp = new GradeBean();
					// The target grade is the profile's grade when the profile has an id and a
					// grade name; otherwise it is firstGradeName's fallback. The value is the same
					// for every section, even though it is worked out again inside the loop.
					if (hasStudentId() && !TextUtils.isEmpty(studentProfile.getGradeName())) {
						temp.keyName = studentProfile.getGradeName();
					} else {
						// The fallback is the first section of the first group that has any sections.
						temp.keyName = firstGradeName(data.value);
					}
					if (TextUtils.equals(sectionListBean.gradeName, temp.keyName)) {
						// With an id, both the group and the matching section are marked. Without
						// an id, only the group is marked, so no section appears chosen. For
						// example, with no id, if the first group with sections is G1 and its
						// first section is S1, then G1 is marked and its sections are shown, none
						// of them selected.
						if (hasStudentId()) {
							if (!TextUtils.isEmpty(studentProfile.getGradeName())) {
								bean.isSelected = true;
								sectionListBean.isSelected = true;
							}
						} else {
							bean.isSelected = true;
						}
						mainGradeAdapter.clearData();
						mainGradeAdapter.setData(data.value);
						subGradeAdapter.clearData();
						subGradeAdapter.setData(bean.sectionList);
						// The adapters are filled here on a match; if no section matches the
						// target grade, only the groups are shown below.
						matched = true;
						// This break leaves only the section loop; the outer loop goes on checking
						// later groups.
						break;
					}
				}
			}
			// When no section matches, the groups are shown with nothing marked and the section
			// list is left empty.
			if (!matched) {
				mainGradeAdapter.clearData();
				mainGradeAdapter.setData(data.value);
				subGradeAdapter.clearData();
			}
		}
		// Confirm stays disabled after every load until a section that differs from the current
		// grade is tapped.
		btnAdjustCourse.setEnabled(false);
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
		// Presenters get the activity itself as their Context.
		return this;
	}
}
