/*
 * Describes a student profile flow spread over three views: a profile list view, an area picker
 * and a school picker, the last two built on BaseView. Through the model, the presenter loads
 * profiles from a caller-given url, the area list, and the schools for one area, and hands each
 * result to the matching view.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.StudentProfileAreaBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.my.StudentProfileSchoolBean;
import com.garsalix.bean.my.StudentProfileSelectAreaResult;
import com.garsalix.bean.my.StudentProfileSelectSchoolResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.util.ToastManager;

import java.util.List;

public interface StudentProfileContract2 {

    interface StudentProfileModel {

        void loadProfileList(String url, AuthResponseCallback<StudentProfileListBean> callback);

        void loadAreas(AuthResponseCallback<StudentProfileSelectAreaResult> callback);

        /**
         * Takes the area id as an int, while the presenter's selectArea receives it as a String,
         * so callers convert before loading schools.
         */
        void loadSchools(int areaId, AuthResponseCallback<StudentProfileSelectSchoolResult> callback);

        void cancelRequest();
    }

    interface StudentProfilePresenter extends CompleteCallback {

        void loadProfile();

        void selectArea(String areaId);

        void loadSchoolsByArea(int areaId);

        void selectSchool(String schoolId);
    }

    interface StudentProfileView {

        void showProfiles(List<StudentProfileBean> beans);

        void showLoading();

        void hideLoading();

        void showToastCenter(ToastManager.TOAST_TYPE toast_type, String msg);

        void showEmptyView();

        Context getContext();

        void onSaveSuccess();
    }

    interface StudentProfileAreaView extends BaseView {

        void showAreas(List<StudentProfileAreaBean> areaBeans);
    }

    interface StudentProfileSchoolView extends BaseView {
        void showSchools(List<StudentProfileSchoolBean> schoolBeans);
    }
}
