/*
 * Fetches the students of one class through a model and shows them on the view. onComplete calls
 * the model's cancel, so it is the hook for dropping a pending fetch.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.selectclass.Students;
import com.garsalix.bind.contract.StudentsContract;
import com.garsalix.data.StudentsModelImpl;
import com.garsalix.common.base.ResultCallback2;

/**
 * 学员列表 presenter
 */
public class ClassPresenter implements StudentsContract.StudentsPresenter {

    private StudentsContract.StudentsView view;
    private StudentsContract.StudentsModel model;


    public ClassPresenter(StudentsContract.StudentsView view) {
        this.view = view;
        model = new StudentsModelImpl();
    }

    @Override
    public void fetchStudents(String classId) {
        model.fetchStudents(classId, new ResultCallback2<Students>() {
            @Override
            public void onSuccess(Students data) {
                // The list is shown only when the reply is non-null, marked successful and holds
                // at least one student. An empty or failed reply leaves the view untouched, and so
                // does an error.
                if (data != null && data.isSuccess() && data.getValue() != null && data.getValue().size() > 0) {
                    view.showStudents(data);
                }
            }

            @Override
            public void onError(Students data) {

            }
        });
    }

    @Override
    public void onComplete() {
        model.cancel();
    }
}
