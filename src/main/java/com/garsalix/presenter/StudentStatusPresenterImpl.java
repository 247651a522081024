/*
 * Handles a class-join flow in two requests. queryStudentStatus checks the student's status for an
 * item and class and shows either join success or a status toast. joinActivity then submits the
 * join with the stored subject code and reports the count the server returns. Toasts go through
 * ToastManager with the context given to the constructor, while results go to the view.
 * subjectCode is set from outside through its setter or the public field and is read when
 * joinActivity runs, so it should be set before that call.
 */
package com.garsalix.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garsalix.bean.my.ConnectionActivityListStudentStatusBeam;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesJoinEnroll;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.ConnectionActivityContract;
import com.garsalix.impl.ClassEnrollRepository;

public class StudentStatusPresenterImpl implements ConnectionActivityContract.ConnectionActivityPresenter {


    private ConnectionActivityContract.ConnectionActivityView view;
    private ConnectionActivityContract.ConnectionActivityModel model;
    private Context context;
    /**
     * Public and also exposed through the getter and setter, so it can be written either way.
     */
    public String subjectCode;

    public StudentStatusPresenterImpl(Context context, ConnectionActivityContract.ConnectionActivityView view) {
        this.context = context;
        this.view = view;
        model = new ClassEnrollRepository();
    }


    /**
     * itemCode is final so the success callback can hand it to showJoinSuccess.
     */
    @Override
    public void queryStudentStatus(final long itemCode, long classBean) {
        model.queryStudentStatus(itemCode,
                classBean, new ResultCallback2<ConnectionActivityListStudentStatusBeam>() {
                    @Override
                    public void onSuccess(ConnectionActivityListStudentStatusBeam mm) {
                        // mm is read directly; a null value field ends the handler with no view
                        // update or toast.
                        StudentProfileBean studentBean = mm.value;
                        if (studentBean != null) {
                            // Status 1 is the only one that reaches the view. Statuses 2, 3 and 4
                            // each show a fixed centred error toast, and any other status does
                            // nothing.
                            switch (studentBean.getStatus()) {
                                case 1:
                                    // This is the only place in this class where view is checked
                                    // for null before use.
                                    if (view != null) {
                                        view.showJoinSuccess(itemCode);
                                    }
                                    break;
                                case 2:
                                    ToastManager.getInstance().showToastCenter(context, "学科等级不匹配", ToastManager.TOAST_TYPE.ERROR);
                                    break;
                                case 3:
                                    ToastManager.getInstance().showToastCenter(context, "未进行入学评测", ToastManager.TOAST_TYPE.ERROR);
                                    break;
                                case 4:
                                    ToastManager.getInstance().showToastCenter(context, "不符合续报规则", ToastManager.TOAST_TYPE.ERROR);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(ConnectionActivityListStudentStatusBeam errorObject) {
                        // An error with no body or an empty message shows nothing.
                        if (errorObject != null && !TextUtils.isEmpty(errorObject.message)) {
                            ToastManager.getInstance().showLongToast(context, errorObject.message);
                        }
                    }
                }

        );
    }

    @Override
    public void onComplete() {
        // Setting model to null after initialize makes a second onComplete call do nothing.
        if (model != null) {
            model.initialize();
            model = null;
        }
    }

    @Override
    public void joinActivity(long classBeanNum, long lesson, int sourceFlag) {
        model.joinActivity(classBeanNum,
                lesson,sourceFlag, getSubjectCode(), new ResultCallback2<ConnectionActivityListClassesJoinEnroll>() {
                    @Override
                    public void onSuccess(ConnectionActivityListClassesJoinEnroll mm) {
                        // -1 is reported both for a missing value and for a failed request. For
                        // example, a reply with needCount 3 shows 3, while a null body shows -1.
                        if(mm != null && mm.value != null){
                            view.showStatus(mm.value.needCount);
                        }else{
                            view.showStatus(-1);
                        }
                    }

                    @Override
                    public void onError(ConnectionActivityListClassesJoinEnroll errorObject) {
                        view.showStatus(-1);
                    }
                }
        );
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }
}
