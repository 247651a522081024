/*
 * Contract for editing one profile field at a time: the presenter saves a value tagged with an
 * EditField, and the model sends a user token with a string map body, answering with
 * UpdateUserInfoBean through AuthResponseCallback.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.callback.AuthResponseCallback;

import java.util.Map;

public interface ProfileEditContract {
    interface ProfileEditPresenter extends CompleteCallback {
        void saveField(String value, EditField field);
    }

    interface ProfileEditModel extends RtcEventHandler {
        /**
         * The body is a string-to-string map, so the same method can carry any field's value.
         */
        void updateInfo(String userToken, Map<String, String> body, AuthResponseCallback<UpdateUserInfoBean> callback);
    }

    interface ProfileEditView extends BaseView {
        void showFieldValue(String value);
        void showSaveSuccess();
    }

    /**
     * Five fields can be edited; supporting another requires a new constant here.
     */
    enum EditField {
        NICK,
        DESCRIPTION,
        OCCUPATION,
        EDUCATION,
        WE_CHAT
    }
}
