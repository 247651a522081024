/*
 * Declares the roles for one school's detail. The model loads the detail and can cancel, the
 * presenter fetches by schoolId, and the view shows either a valid or an invalid detail.
 */
package com.garsalix.nearbyschool.contract;

import com.garsalix.bean.nearbyschool.NearbySchoolDetailBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface NearbySchoolDetailContract {

    interface NearbySchoolDetailModel extends RtcEventHandler {

        void loadDetail(long schoolId, ResultCallback2<NearbySchoolDetailBean> callback);

        /**
         * NearbySchoolDetailPresenterImpl calls this from onComplete.
         */
        void cancel();
    }


    interface NearbySchoolDetailPresenter extends CompleteCallback {

        void fetchDetail(long schoolId);
    }


    interface NearbySchoolDetailView extends BaseView {

        /**
         * NearbySchoolDetailPresenterImpl passes null here on error and passes the response when
         * it is null or fails isSuccess().
         */
        void showInvalidDetail(NearbySchoolDetailBean detail);

        void showDetail(NearbySchoolDetailBean detail);
    }
}
