/*
 * Presenter that drives an area screen, a school screen and a profile-list screen from one
 * StudentProfileRepository. Each constructor sets exactly one of the three view fields.
 * loadProfile fills the area view, loadSchoolsByArea fills the school view, and selectSchool and
 * selectArea fill the list view through fetchProfiles. The area and school loads show a loading
 * page, then either the items, a NoData page for an empty or null list, or an Error page with an
 * optional toast. onComplete cancels and drops the model, after which loadProfile and
 * loadSchoolsByArea return early.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.my.StudentProfileSelectAreaResult;
import com.garsalix.bean.my.StudentProfileSelectSchoolResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.StudentProfileContract2;
import com.garsalix.impl.StudentProfileRepository;

public class StudentProfilePresenter implements StudentProfileContract2.StudentProfilePresenter {
    /**
     * Set only by the list-view constructor; selectSchool and fetchProfiles use it without a null
     * check.
     */
    private StudentProfileContract2.StudentProfileView listView;
    private StudentProfileContract2.StudentProfileAreaView areaView;
    private StudentProfileContract2.StudentProfileSchoolView schoolView;
    private StudentProfileContract2.StudentProfileModel model;

    public StudentProfilePresenter(StudentProfileContract2.StudentProfileView view) {
        this.listView = view;
        model = new StudentProfileRepository();
    }

    public StudentProfilePresenter(StudentProfileContract2.StudentProfileAreaView view) {
        this.areaView = view;
        model = new StudentProfileRepository();
    }

    public StudentProfilePresenter(StudentProfileContract2.StudentProfileSchoolView view) {
        this.schoolView = view;
        model = new StudentProfileRepository();
    }

    @Override
    public void loadProfile() {
        // Returns without doing anything when the presenter was built for another view, or after
        // onComplete.
        if (model == null || areaView == null) {
            return;
        }
        areaView.showPageError(BaseErrorView.ErrorState.Loading);
        model.loadAreas(new AuthResponseCallback<StudentProfileSelectAreaResult>() {
            @Override
            public void onSuccess(StudentProfileSelectAreaResult data) {
                areaView.hidePageStateView();
                // On success, data itself must be non-null. A null value or a size of 0 shows the
                // NoData page.
                if (data.value != null && data.value.size() > 0) {
                    areaView.showAreas(data.value);
                } else {
                    areaView.showPageError(BaseErrorView.ErrorState.NoData);
                }
            }

            @Override
            public void onError(StudentProfileSelectAreaResult data) {
                // The error page is always shown, and the toast only when the server sent a
                // message.
                areaView.showPageError(BaseErrorView.ErrorState.Error);
                if (data != null && !TextUtils.isEmpty(data.message))
                    areaView.showToast(data.message, ToastManager.TOAST_TYPE.ERROR);
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.cancelRequest();
            model = null;
        }
    }

    @Override
    public void loadSchoolsByArea(int areaId) {
        if (model == null || schoolView == null) {
            return;
        }
        schoolView.showPageError(BaseErrorView.ErrorState.Loading);
        // areaId is passed to the school request unchanged.
        model.loadSchools(areaId, new AuthResponseCallback<StudentProfileSelectSchoolResult>() {
            @Override
            public void onSuccess(StudentProfileSelectSchoolResult data) {
                schoolView.hidePageStateView();
                if (data.value != null && data.value.size() > 0) {
                    schoolView.showSchools(data.value);
                } else {
                    schoolView.showPageError(BaseErrorView.ErrorState.NoData);
                }
            }

            @Override
            public void onError(StudentProfileSelectSchoolResult data) {
                schoolView.showPageError(BaseErrorView.ErrorState.Error);
                if (data != null && !TextUtils.isEmpty(data.message))
                    schoolView.showToast(data.message, ToastManager.TOAST_TYPE.ERROR);
            }
        });
    }

    @Override
    public void selectSchool(String schoolName) {
        // The loading indicator is hidden before the request is sent, not when it returns.
        listView.hideLoading();
        fetchProfiles(schoolName);
    }

    /**
     * 加载档案
     *
     * @param schoolName 学校名称
     */
    private void fetchProfiles(String schoolName) {
        // The string is the only filter sent; selectArea passes an area string through the same
        // parameter.
        model.loadProfileList(schoolName, new AuthResponseCallback<StudentProfileListBean>() {
            @Override
            public void onSuccess(StudentProfileListBean data) {
                // On success the view is called in this order: onSaveSuccess, showEmptyView, then
                // showProfiles with the returned list.
                listView.onSaveSuccess();
                listView.showEmptyView();
                listView.showProfiles(data.getStudentProfileList());
            }

            @Override
            public void onError(StudentProfileListBean data) {
                if (data != null && !TextUtils.isEmpty(data.message)) {
                    listView.showToastCenter(ToastManager.TOAST_TYPE.ERROR, data.message);
                }
                // showLoading runs on every failure, whether or not a toast was shown.
                listView.showLoading();
            }
        });
    }

    @Override
    public void selectArea(String schoolArea) {
        // Unlike selectSchool, this does not call hideLoading before loading.
        fetchProfiles(schoolArea);
    }
}
