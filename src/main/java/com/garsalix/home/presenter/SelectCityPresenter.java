/*
 * Backs city and grade selection. It fetches the city list and switches the current or default
 * city through a CityRequest model. A successful switch is mirrored into the stored session user,
 * or into CommonPrefs when nobody is logged in. Three constructors each set exactly one target
 * (the city view, a HomeFragment or a MainActivity), and loadGrades picks its output from
 * whichever is non-null. With the HomeFragment target no list is shown; a default grade name is
 * chosen and stored through GradeNameHelper before the fragment starts loading.
 */
package com.garsalix.home.presenter;

import android.content.Context;

import com.garsalix.MainActivity;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.home.ChangeCityBean;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.bean.home.GradesBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.home.contract.CityContract;
import com.garsalix.request.CityRequest;
import com.garsalix.main.view.HomeFragment;
import com.garsalix.main.view.SelectCityActivity;
import com.garsalix.common.info.GradeNameHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:选择城市Presenter
 */
public class SelectCityPresenter implements CityContract.CityPresenter {

    /**
     * 上下文
     */
    Context context;

    /**
     * 数据请求Model
     */
    CityContract.CityModel model;

    /**
     * 更新城市后显示View
     */
    CityContract.CityView view;

    /**
     * 选择年级后
     */
    HomeFragment homeFragment;

    /**
     * 选择年级后
     */
    MainActivity activity;

    /**
     * Used by the city screen: homeFragment and activity stay null, so loadGrades sends its
     * results to this view.
     */
    public SelectCityPresenter(SelectCityActivity view, Context context) {
        this.view = view;
        this.context = context;
        this.model = new CityRequest();
    }

    /**
     * 加载城市列表
     */
    @Override
    public void loadCities() {
        this.model.fetchCityList(new ResultCallback2<CityListBean>() {
            @Override
            public void onSuccess(CityListBean data) {
                if (data != null && data.isSuccess()) {
                    view.showCities(data);
                }
            }

            @Override
            public void onError(CityListBean data) {
                // Error code 9014 only hides the loading indicator. Any other failure shows an
                // error toast with the server's message, or a fixed network-error text when no
                // response came back.
                if (null != data && data.code == 9014) {
                    if (null != view) {
                        view.hideLoading();
                    }
                } else if (null != view) {
                    view.showToast(null != data ? data.message : "网络异常，请稍后再试", ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    /**
     * 切换城市
     *
     * @param city
     */
    @Override
    public void changeCity(final CityListBean.ValueBean city) {
        this.model.changeCity(city, new ResultCallback2<ChangeCityBean>() {
            @Override
            public void onSuccess(ChangeCityBean data) {
                if (null != data) {
                    // The stored city is updated only when the server accepts the change and a
                    // user is logged in. The view hears the accepted or rejected result whenever a
                    // non-null response arrives.
                    if (data.isValue()) {

                        UserInfoDetail userInfo = Session.initInstance().getUserInfo();

                        //只有登录后才记录城市切换记录
                        if (userInfo != null) {
                            userInfo.cityId = city.getCityId();
                            userInfo.cityName = city.getCityName() + "";
                            Session.initInstance().saveUserInfo(userInfo);
                        }
                    }
                    view.showLocateState(data.isValue());
                }
            }

            @Override
            public void onError(ChangeCityBean data) {

            }
        });
    }

	/**
	 * 切换默认城市
	 * @param city
	 */
	@Override
	public void changeDefaultCity(final CityListBean.ValueBean city) {

		UserInfoDetail userInfo = Session.initInstance().getUserInfo();

		// Logged-in users change their default city on the server, and the session copy is saved
		// via saveCity after acceptance. Guests get no request and no view callback; the city is
		// only written to CommonPrefs.
		if(null != userInfo ){
			this.model.changeDefaultCity(city, new ResultCallback2<ChangeCityBean>() {
				@Override
				public void onSuccess(ChangeCityBean data) {
					if(null != data){
						if(data.isValue()){
							// A fresh read of the session user, not the object checked before the
							// request, is the one that gets updated and saved.
							UserInfoDetail userInfo = Session.initInstance().getUserInfo();
							if (userInfo != null){
								userInfo.cityId = city.getCityId();
								userInfo.cityName = city.getCityName();
								Session.initInstance().saveCity(userInfo);
							}
						}
						view.showLocateState(data.isValue());

					}
				}

				@Override
				public void onError(ChangeCityBean data) {

				}
			});

		}else{
			CommonPrefs.getInstance(context).setCityId(city.getCityId());
			CommonPrefs.getInstance(context).setCityName(city.getCityName() + "");
		}



	}

	/**
	 * 加载年级
	 */
	@Override
	public void loadGrades(long cityId) {
		this.model.fetchGrades(String.valueOf(cityId), new ResultCallback2<GradesBean>() {
			@Override
			public void onSuccess(GradesBean data) {
				// A missing or empty grade list produces no grade output, only a toast when the
				// city view is attached.
				if (data != null && data.getValue() != null && data.getValue().size() > 0) {
					List<String> gradeNames = new ArrayList<>();
					if (SelectCityPresenter.this.view != null) {
						SelectCityPresenter.this.view.showGrades(data.getValue());
					} else {
						if (activity != null) {
							activity.showGrades(data.getValue());
						} else {
							// Example: grades [A, B flagged default, C] store B, and the loop
							// stops at the flag. With no flag, [A, B, C] stores C, the last name.
							boolean isFindDefaultItem = false;
							for (GradesBean.ValueBean item : data.getValue()) {
								gradeNames.add(item.getGradeName());
								if (item.isDefaultFlag()) {
									isFindDefaultItem = true;
									GradeNameHelper.setGradeName(item.getGradeName());
									if (null != homeFragment) {
										homeFragment.showLoading();
									}
									break;
								}
							}
							// gradeNames holds every name only when the loop ran to the end, which
							// is exactly when no default was found. In that case a name equal to
							// the empty string is used if the list has one; otherwise the last
							// grade's name is used.
							if (!isFindDefaultItem) {
								if (gradeNames.contains("")) {
									GradeNameHelper.setGradeName("");
									if (null != homeFragment) {
										homeFragment.showLoading();
									}
									return;
								} else {
									GradeNameHelper.setGradeName(gradeNames.get(gradeNames.size() - 1));
									if (null != homeFragment) {
										homeFragment.showLoading();
									}
									return;
								}
							}
						}

					}
				} else {
					if (SelectCityPresenter.this.view != null) {
						ToastManager.getInstance().showToastCenter(context, "");
					}
				}
			}

			@Override
			public void onError(GradesBean data) {

			}

		});
	}

    /**
     * 选择年级后 加载HomeFragment
     *
     * @param context
     */
    public SelectCityPresenter(Context context, HomeFragment fragment) {
        this.context = context;
        this.model = new CityRequest();
        this.homeFragment = fragment;
    }

    /**
     * 选择年级后 加载MainActivity
     *
     * @param context
     */
    public SelectCityPresenter(Context context, MainActivity activity) {
        this.context = context;
        this.model = new CityRequest();
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }
}
