/*
 * Presenter that loads a purchasable class's detail through a repository and shows it on the view.
 * A good reply with a non-null value is cached in classDetail, which getClassName reads, so the
 * name is null until a load succeeds; a failed load keeps any earlier cached detail. release
 * cancels the repository's pending work.
 */
package com.garsalix.lecture.presenter;

import android.support.annotation.Nullable;

import com.garsalix.bean.better.PurchaseClassDetail;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.lecture.contract.ClassDetailContract2;
import com.garsalix.course.model.PurchaseRepository;

public class PurchaseClassPresenterImpl implements ClassDetailContract2.PurchaseClassPresenter {
    private ClassDetailContract2.PurchaseClassView view;
    private ClassDetailContract2.PurchaseApi model;
    private PurchaseClassDetail.ValueBean classDetail;

    public PurchaseClassPresenterImpl(ClassDetailContract2.PurchaseClassView view) {
        this.view = view;
        this.model = new PurchaseRepository();
    }

    @Override
    public void loadClassDetail(long classId, long studentId) {
        model.getPurchaseClassDetail(classId, studentId, new ResultCallback2<PurchaseClassDetail>() {
            @Override
            public void onSuccess(PurchaseClassDetail info) {
                // Both callbacks do nothing when view is null, as when the presenter was built
                // with a null view.
                if (view == null) {
                    return;
                }
                if (info == null || !info.isSuccess() || info.value == null) {
                    view.showLoadFailure();
                } else {
                    classDetail = info.value;
                    view.showClassDetail(info.value);
                }
            }

            @Override
            public void onError(PurchaseClassDetail info) {
                if (view == null) {
                    return;
                }
                view.showLoadFailure();
            }
        });
    }

    @Nullable
    @Override
    public String getClassName() {
        if (classDetail != null) {
            return classDetail.className;
        }
        return null;
    }

    @Override
    public void release() {
        this.model.cancel();
    }
}
