/*
 * Lists the logged-in user's student profiles with pull-to-refresh, loading them through
 * StudentProfilePresenter with the session's login mobile as the key. The presenter calls back
 * showProfiles, which swaps in a new adapter each time. showProfiles also copies a grade name from
 * the profiles into the cached session user info. Loading and error states are shown through
 * errorLayout, and onSaveSuccess hands control back to the refresh view.
 */
package com.garsalix.my.view.studentprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.StudentProfileContract2;
import com.garsalix.presenter.StudentProfilePresenter;
import com.garsalix.my.adapter.StudentProfileListAdapter;

import java.util.List;

/**
 * 多个孩子列表
 */
public class StudentProfileListActivity extends BaseActivity implements StudentProfileContract2.StudentProfileView {
	@BindView(R.id.headBar)
	CommonHeadBar headBar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.refresh_view)
	SmartRefreshLayout refreshView;
	@BindView(R.id.normalLayout)
	LinearLayout normalLayout;
	@BindView(R.id.errorLayout)
	RelativeLayout errorLayout;

	private StudentProfileContract2.StudentProfilePresenter presenter;
	private StudentProfileListAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_profile_list);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// The error view is attached to errorLayout with a size taken from the x86 dimension
		// before the list is set up.
		setupErrorView(errorLayout, errorLayout.getContext().getResources().getDimensionPixelSize(R.dimen.x86));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);

		// Pull-to-refresh calls selectArea, while onResume and onRefreshData call
		// selectSchool; both use the login mobile.
		refreshView.a(new d_2() {
			@Override
			public void a(l_2 refreshLayout) {
				presenter.selectArea(getLoginMobile());
			}
		});
		refreshView.t(false);
		// The presenter is created last. The refresh listener reads it only when a refresh fires,
		// and onResume checks it for null.
		presenter = new StudentProfilePresenter(this);

	}

	private String getLoginMobile(){
		// When the session has no user info, an empty string is passed to the presenter instead of
		// null.
		UserInfoDetail userInfo = Session.initInstance().getUserInfo();
		if(userInfo!=null){
			return userInfo.loginMobile;
		}
		return "";
	}

	@Override
	public void onSaveSuccess() {
		refreshView.i();
	}

	@Override
	public void showEmptyView() {
		errorLayout.setVisibility(View.GONE);
	}

	@Override
	public void showProfiles(List<StudentProfileBean> profiles) {
		// A new adapter is built on every call, replacing the previous one along with its data.
		listAdapter = new StudentProfileListAdapter(this);
		listAdapter.setProfiles(profiles);
		recyclerView.setAdapter(listAdapter);
		if(profiles!=null && profiles.size()>0){
			//当学生有年级的信息后,写到对应的缓存里面去
			for(int i= profiles.size()-1;i>=0;i--) {
				StudentProfileBean pro = profiles.get(i);
				if (!TextUtils.isEmpty(pro.getGradeName()) && Session.initInstance().isLogin()) {
					UserInfoDetail userInfo = Session.initInstance().getUserInfo();
					// The grade name is put into the session's user info, which is then saved both
					// through saveUserInfo and through saveCity.
					userInfo.setGradeName(pro.getGradeName());
					Session.initInstance().saveUserInfo(userInfo);
					Session.initInstance().saveCity(userInfo);
					break;
				}
			}
		}
	}

	@Override
	protected void onRefreshData() {
		super.onRefreshData();
		// A refresh reloads the profiles through selectSchool with the current login mobile.
		presenter.selectSchool(getLoginMobile());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Profiles are reloaded each time the screen comes back to the foreground.
		if (presenter != null) {
			presenter.selectSchool(getLoginMobile());
		}
	}

	@Override
	public void showToastCenter(ToastManager.TOAST_TYPE serverError, String message) {
		ToastManager.getInstance().showToastCenter(this, message, serverError);
	}

	@Override
	public void hideLoading() {
		setupErrorView(BaseErrorView.ErrorState.Loading);
		errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoading() {
		super.setupErrorView(BaseErrorView.ErrorState.Error);
		errorLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public Context getContext() {
		// Presenters get the activity itself as their Context.
		return this;
	}

}
