/*
 * A presenter loads a purchased class's detail through PurchaseApi, whose ResultCallback2 answer
 * reaches PurchaseClassView as the detail's ValueBean or as a failure. PurchaseApi.cancel and
 * presenter release are the teardown hooks.
 */
package com.garsalix.lecture.contract;

import com.garsalix.bean.better.PurchaseClassDetail;
import com.garsalix.common.base.ResultCallback2;

/**
 * Contract of a purchased class's detail page.
 */
public interface ClassDetailContract2 {

    interface PurchaseApi {

        void getPurchaseClassDetail(long classId, long studentId, ResultCallback2<PurchaseClassDetail> callback);

        void cancel();
    }

    interface PurchaseClassView {

        void showClassDetail(PurchaseClassDetail.ValueBean classDetail);

        void showLoadFailure();
    }

    interface PurchaseClassPresenter {

        void loadClassDetail(long classId, long studentId);

        String getClassName();

        void release();
    }
}
