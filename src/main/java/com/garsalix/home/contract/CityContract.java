/*
 * Declares the city screen in three roles. The model fetches the city list, changes the current or
 * default city, fetches grades for an id and offers cancel. The view shows cities, grades and a
 * locate state.
 */
package com.garsalix.home.contract;

import com.garsalix.bean.home.ChangeCityBean;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.bean.home.GradesBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

/**
 * 切换城市
 */
public interface CityContract {
    interface CityView extends BaseView {

        void hideLoading();

        void showCities(CityListBean listBean);

        void showLocateState(boolean b);

        void showGrades(List<GradesBean.ValueBean> value);
    }

    interface CityModel extends RtcEventHandler {

        void fetchCityList(ResultCallback2<CityListBean> callback2);

        void changeCity(CityListBean.ValueBean city, ResultCallback2<ChangeCityBean> callback2);

        void changeDefaultCity(CityListBean.ValueBean city, ResultCallback2<ChangeCityBean> callback2);

        void fetchGrades( String id,ResultCallback2<GradesBean> callback2);

        void cancel();
    }

    interface CityPresenter extends CompleteCallback {

        void loadCities();

        void changeCity(CityListBean.ValueBean city);

        void changeDefaultCity(CityListBean.ValueBean city);

        /**
         * Takes the id as a long, while CityModel.fetchGrades takes a String, so an implementation
         * must convert it before calling the model.
         */
        void loadGrades(long id);
    }

}
