/*
 * Declares the contracts for the course filter's three condition levels. The presenter starts
 * loading and applies or saves a FilterParams. The model loads each level and can cancel
 * outstanding requests. The view has one show method and one error method per level.
 */
package com.garsalix.selectclass.contract;

import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.bean.selectclass.SecondLevelCondition;
import com.garsalix.bean.selectclass.ThirdLevelCondition;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.Map;

/**
 * @ Description: 选课的筛选器  接口
 */
public interface FilterContract {

	interface FilterPresenter extends CompleteCallback {
		void start();
		void applyFilter(FilterParams params);
		void saveFilter(FilterParams params);
	}

	interface ConditionModel extends RtcEventHandler {
		void loadSecondLevel(Map<String, String> params, ResultCallback2<SecondLevelCondition> callback);
		void loadThirdLevel(Map<String, String> params, ResultCallback2<ThirdLevelCondition> callback);
		/**
		 * The first level is keyed only by a city id, while the second and third take a parameter
		 * map.
		 */
		void loadFirstLevel(long cityId, ResultCallback2<FirstLevelCondition> callback);
		void cancelRequests();
	}
	interface ConditionView extends BaseView {
		void showFirstLevel(FirstLevelCondition firstLevelCondition);
		void showSecondLevel(SecondLevelCondition secondLevelCondition);
		void showThirdLevel(ThirdLevelCondition thirdLevelCondition);

		/**
		 * Each error method gets the same bean type as its show method.
		 */
		void showFirstLevelError(FirstLevelCondition firstLevelCondition);
		void showSecondLevelError(SecondLevelCondition secondLevelCondition);
		void showThirdLevelError(ThirdLevelCondition thirdLevelCondition);
	}
}
