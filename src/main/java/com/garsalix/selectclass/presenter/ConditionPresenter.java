/*
 * Loads three levels of filter conditions for a view. start fetches the first level by city,
 * saveFilter fetches the second from grade and content, and applyFilter fetches the third from
 * those plus season, campus, subject and area. Each request uses the session user's city, or the
 * stored city when there is no user. saveFilter and applyFilter add jointEnrollId only when it is
 * positive. Each callback returns early once onComplete has cleared the view, and a null or
 * unsuccessful reply goes to the matching error method.
 */
package com.garsalix.selectclass.presenter;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.bean.selectclass.SecondLevelCondition;
import com.garsalix.bean.selectclass.ThirdLevelCondition;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.selectclass.contract.FilterContract;
import com.garsalix.selectclass.model.FilterModelImpl;

import java.util.HashMap;
import java.util.Map;

public class ConditionPresenter implements FilterContract.FilterPresenter {

    private FilterContract.ConditionView view;

    private FilterContract.ConditionModel model;

    /**
     * Stays 0 unless setJointEnrollId is called; at 0 it is left out of every request.
     */
    private long jointEnrollId;

    public ConditionPresenter( FilterContract.ConditionView view) {
        this.view = view;
        this.model = new FilterModelImpl();
    }


    @Override
    public void start() {
        long cityId;
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        if (userInfo != null) {
            cityId = userInfo.cityId;
        } else {
            cityId = CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId();
        }

        // The first level is requested by city alone, with no filter values and no jointEnrollId.
        model.loadFirstLevel(cityId, new ResultCallback2<FirstLevelCondition>() {
            @Override
            public void onSuccess(FirstLevelCondition data) {
                if (view == null) {
                    return;
                }
                // A non-null but unsuccessful reply is also passed to the error method, so the
                // view receives the reply in both cases.
                if (data != null && data.isSuccess()) {
                    view.showFirstLevel(data);
                } else {
                    view.showFirstLevelError(data);
                }
            }

            @Override
            public void onError(FirstLevelCondition data) {
                if (view == null) {
                    return;
                }
                view.showFirstLevelError(data);
            }
        });
    }

    @Override
    public void applyFilter( FilterParams params) {
        Map<String, String> map = new HashMap<>();
        long cityId;
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        if (userInfo != null) {
            cityId = userInfo.cityId;
        } else {
            cityId = CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId();
        }
        map.put("cityId", String.valueOf(cityId));
        map.put("gradeName", params.gradeName);
        map.put("content", params.content);
        map.put("seasonName", params.seasonName);
        map.put("campusName", params.campusName);
        map.put("subjectName", params.subjectName);
        map.put("areaName", params.areaName);
        // Concatenating with "" turns the id into text, giving the same result as String.valueOf.
        if (jointEnrollId > 0) {
            map.put("jointEnrollId", "" + jointEnrollId);
        }
        model.loadThirdLevel(map, new ResultCallback2<ThirdLevelCondition>() {
            @Override
            public void onSuccess(ThirdLevelCondition data) {
                if (view == null) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    view.showThirdLevel(data);
                } else {
                    view.showThirdLevelError(data);
                }
            }

            @Override
            public void onError(ThirdLevelCondition data) {
                if (view == null) {
                    return;
                }
                view.showThirdLevelError(data);
            }
        });
    }

    @Override
    public void saveFilter( FilterParams params) {
        Map<String, String> map = new HashMap<>();
        long cityId;
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        if (userInfo != null) {
            cityId = userInfo.cityId;
        } else {
            cityId = CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId();
        }
        map.put("cityId", String.valueOf(cityId));
        map.put("gradeName", params.gradeName);
        map.put("content", params.content);
        if (jointEnrollId > 0) {
            map.put("jointEnrollId", "" + jointEnrollId);
        }
        model.loadSecondLevel(map, new ResultCallback2<SecondLevelCondition>() {
            @Override
            public void onSuccess(SecondLevelCondition data) {
                if (view == null) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    view.showSecondLevel(data);
                } else {
                    view.showSecondLevelError(data);
                }
            }

            @Override
            public void onError(SecondLevelCondition data) {
                if (view == null) {
                    return;
                }
                view.showSecondLevelError(data);
            }
        });
    }

    @Override
    public void onComplete() {
        model.cancelRequests();
        if (view != null) {
            view = null;
        }
    }

    /**
     * The value is read when saveFilter or applyFilter builds its map, so it must be set before
     * that call to take effect.
     */
    public void setJointEnrollId(long jointEnrollId) {
        this.jointEnrollId = jointEnrollId;
    }
}
