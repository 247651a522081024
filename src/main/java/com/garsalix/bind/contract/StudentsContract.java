/*
 * Defines fetching the student list for a user id. The presenter starts the fetch, and the model
 * loads the list with a typed callback and can cancel the request. The view displays the returned
 * Students object.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.selectclass.Students;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 *
 * 选择学员
 */
public interface StudentsContract {

    interface StudentsPresenter extends CompleteCallback {
        void fetchStudents(String userId);
    }

    interface StudentsModel extends RtcEventHandler {
        void fetchStudents(String userId,ResultCallback2<Students> callback);
        void cancel();
    }

    interface StudentsView extends BaseView {

        void showStudents(Students students);

    }
}
