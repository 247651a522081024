/*
 * Sends a signed add-to-cart request for a student and reports the outcome to the view. The
 * request covers either one class or a comma-joined list of bound classes. Both entry points
 * funnel into saveCart, which checks login, cancels any request still running and posts the user
 * id, student id, class ids and join type. At most one request is live at a time, held in
 * saveCartCall. onComplete cancels it and drops the view, and every callback checks the view for
 * null, so answers that arrive after that are ignored.
 */
package com.garsalix.classjoin.presenter;

import com.garsalix.bean.IntegerResponseBean;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostMapRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.groupchat.GroupChatContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds classes to the cart (购课单) for one student. The server answers with the number of cart
 * entries it added, which the view adds to its cart badge.
 */
public class JoinClassPresenterImpl implements GroupChatContract.GroupBindView {

    private GroupChatContract.GroupChatView view;
    private SignedPostMapRequest saveCartCall;

    public JoinClassPresenterImpl(GroupChatContract.GroupChatView view) {
        this.view = view;
    }

    /**
     * Adds one class for the student; state is the join type of the order.
     */
    @Override
    public void onMemberStateChanged(long classId, long studentId, int state) {
        // The single id doubles as classIds, e.g. class 42 is sent as "42", and classId is kept so
        // the view learns which class changed.
        saveCart(studentId, classId, String.valueOf(classId), state);
    }

    /**
     * Adds the chosen bound classes for the student in one request.
     */
    @Override
    public void bindUser(long studentId, BindingClasses bindingClasses) {
        StringBuilder classIds = new StringBuilder();
        if (bindingClasses != null && bindingClasses.value != null) {
            for (BindingClasses.ValueBean valueBean : bindingClasses.value) {
                if (classIds.length() > 0) {
                    classIds.append(",");
                }
                classIds.append(valueBean.classId);
            }
        }
        // Ids are joined without spaces, e.g. classes 5 and 9 give "5,9"; a null bean or list
        // sends an empty string. classId and joinType are 0 because the request can cover several
        // classes.
        saveCart(studentId, 0, classIds.toString(), 0);
    }

    private void saveCart(final long studentId, final long classId, String classIds, int joinType) {
        if (!Session.initInstance().isLogin()) {
            view.onNeedLogin();
            return;
        }
        // Starting a new add cancels the previous one, so only the latest answer reaches the view.
        if (saveCartCall != null) {
            saveCartCall.cancel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", Session.initInstance().getUserInfo().userId + "");
        map.put("studentId", studentId + "");
        map.put("classIds", classIds);
        map.put("joinType", joinType + "");
        saveCartCall = new SignedPostMapRequest(ApiUrls.SAVE_CART_URL, IntegerResponseBean.class);
        saveCartCall.setParams(map).setTag(this)
                .execute(new AuthResponseCallback<IntegerResponseBean>() {
                    @Override
                    public void onSuccess(IntegerResponseBean result) {
                        if (view == null) {
                            return;
                        }
                        // A failed answer is routed to onError so its message is shown; a success
                        // with a null count reports 0 added.
                        if (result != null && result.isSuccess()) {
                            view.onRoomStateChanged(studentId, classId, result.value != null ? result.value : 0);
                        } else {
                            onError(result);
                        }
                    }

                    @Override
                    public void onError(IntegerResponseBean result) {
                        if (view != null) {
                            view.showMessage(result != null && result.message != null ? result.message : "");
                        }
                    }
                });
    }

    @Override
    public void onComplete() {
        if (saveCartCall != null) {
            saveCartCall.cancel();
        }
        view = null;
    }
}
