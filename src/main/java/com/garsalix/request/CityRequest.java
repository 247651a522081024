/*
 * Fetches the city list and a city's grades, and changes the student's city or the default city,
 * using signed GET and POST requests. Each of the four operations keeps its own RequestHandle.
 * Starting an operation again cancels its earlier request, so only the newest call of each kind
 * can still answer. cancel stops all four and clears their handles. Results and handled response
 * codes are forwarded to a ResultCallback2.
 */
package com.garsalix.request;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.home.ChangeCityBean;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.bean.home.GradesBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.home.contract.CityContract;

import java.util.HashMap;
import java.util.Map;

import lib.network.request.core.RequestHandle;

public class CityRequest implements CityContract.CityModel {

    //城市列表
    private RequestHandle cityListHandle;
    //年级
    private RequestHandle gradesHandle;
    //切换城市
    private RequestHandle changeCityHandle;
    //切换默认城市
    private RequestHandle changeDefaultCityHandle;


    @Override
    public void changeCity(CityListBean.ValueBean mTimeWeek, ResultCallback2<ChangeCityBean> callback) {
        // Cancelling the earlier change stops a slower, stale reply from reaching a callback after
        // a newer city has been chosen.
        if (changeCityHandle != null) changeCityHandle.cancel();
        Map<String, String> params = new HashMap<>();
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        // With no logged-in user, studentId is sent as 0; the empty-string concatenation turns the
        // long into text, so userId 42 is sent as "42".
        params.put("studentId", ""+ (userInfo!=null?userInfo.userId:0L));
        // mTimeWeek must not be null, because its getters are called directly to fill the cityId
        // and cityName fields.
        params.put("cityId", ""+ mTimeWeek.getCityId());
        params.put("cityName", mTimeWeek.getCityName());
        String url = ApiUrls.UPDATE_STUDENT_CITY_URL;
        changeCityHandle = new SignedPostRequest(url, ChangeCityBean.class)
                .params(params)
                .tag(this)
                .enqueue(new AuthResponseCallback<ChangeCityBean>() {

                    @Override
                    public void onSuccess(ChangeCityBean changeCityBean) {
                        // The body is forwarded without an isSuccess check, unlike fetchCityList,
                        // so the caller has to inspect the bean itself.
                        callback.onSuccess(changeCityBean);
                    }

                    @Override
                    public void handleResponseCode(ChangeCityBean changeCityBean) {
                        callback.onError(changeCityBean);
                    }
                });
    }

    @Override
    public void changeDefaultCity(CityListBean.ValueBean mTimeWeek, ResultCallback2<ChangeCityBean> callback) {
        if (changeDefaultCityHandle != null) changeDefaultCityHandle.cancel();
        Map<String, String> params = new HashMap<>();
        // Only the cityId is posted here; unlike changeCity, neither a student id nor a city name
        // is added.
        params.put("cityId", ""+ mTimeWeek.getCityId());
        String url = ApiUrls.UPDATE_USER_CITY_URL;
        changeDefaultCityHandle = new SignedPostRequest(url, ChangeCityBean.class)
                .params(params)
                .tag(this)
                .enqueue(new AuthResponseCallback<ChangeCityBean>() {

                    @Override
                    public void onSuccess(ChangeCityBean changeCityBean) {
                        callback.onSuccess(changeCityBean);
                    }

                    @Override
                    public void handleResponseCode(ChangeCityBean changeCityBean) {
                        callback.onError(changeCityBean);
                    }
                });
    }

    @Override
    public void fetchCityList(final ResultCallback2<CityListBean> callback) {
        if (cityListHandle != null) cityListHandle.cancel();
        String url = ApiUrls.LIST_CITY_URL;

        cityListHandle = new SignedGetRequest(url, CityListBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<CityListBean>() {
                    @Override
                    public void handleResponseCode(CityListBean cityListBean) {
                        callback.onError(cityListBean);
                    }

                    @Override
                    public void onComplete(CityListBean cityListBean) {
                        super.onComplete(cityListBean);
                    }

                    @Override
                    public void onSuccess(CityListBean cityListBean) {
                        // Only a non-null list whose isSuccess is true reaches onSuccess; anything
                        // else is passed to onError.
                        if (cityListBean != null && cityListBean.isSuccess()) {
                            callback.onSuccess(cityListBean);
                        } else {
                            callback.onError(cityListBean);
                        }
                    }
                });
    }

    @Override
    public void fetchGrades(String cityId, final ResultCallback2<GradesBean> callback) {
        if (gradesHandle != null) gradesHandle.cancel();
        // The grades URL has a single placeholder, filled with cityId as given.
        String url = String.format(ApiUrls.LIST_GRADES_BY_CITY_URL, cityId);
        gradesHandle = new SignedGetRequest(url, GradesBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<GradesBean>() {
            @Override
            public void onSuccess(GradesBean gradesBean) {
                // As with the city changes, the grades body is passed on without an isSuccess
                // check.
                callback.onSuccess(gradesBean);
            }

            @Override
            public void handleResponseCode(GradesBean gradesBean) {
                callback.onError(gradesBean);
            }
        });
    }

    @Override
    public void cancel() {
        // Each handle is cancelled and then cleared, so a later fetch sees no pending request of
        // that kind and starts fresh.
        if (changeDefaultCityHandle != null) {
            changeDefaultCityHandle.cancel();
            changeDefaultCityHandle = null;
        }
        if (changeCityHandle != null) {
            changeCityHandle.cancel();
            changeCityHandle = null;
        }
        if (gradesHandle != null) {
            gradesHandle.cancel();
            gradesHandle = null;
        }
        if (cityListHandle != null) {
            cityListHandle.cancel();
            cityListHandle = null;
        }
    }

}
