/*
 * Sends a shared password string to the server as a signed POST and reports the reply as success
 * or error on the caller's callback. Only a non-null CommandData whose isSuccess is true counts as
 * success.
 */
package com.garsalix.command.model;

import com.garsalix.bean.command.CommandData;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.command.contract.CommandContract;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class CommandModelImpl implements CommandContract.CommandModel {
    @Override
    public void sharePassword(String password, final ResultCallback2<CommandData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("passwordSharing", password);
        SignedPostRequest<CommandData> commandRequest = new SignedPostRequest<>(ApiUrls.PASSWORD_SHARING_ANALYSIS_URL, CommandData.class);
        // The request is tagged with this model instance and lives only in this method, not in a
        // field.
        commandRequest.params(params).tag(this).execute(new AuthResponseCallback<CommandData>() {
            @Override
            public void onError(CommandData result) {
                callback.onError(result);
            }

            @Override
            public void onResponseError(CommandData result) {
                // Leaves response errors to AuthResponseCallback's own handling instead of calling
                // the caller's callback directly.
                super.onResponseError(result);
            }

            @Override
            public void onSuccess(CommandData data) {
                if (data != null && data.isSuccess()) {
                    callback.onSuccess(data);
                }else{
                    // A null body, or one whose isSuccess is false, is reported as an error, and
                    // the same object is passed on even when it is null.
                    callback.onError(data);
                }
            }
        });
    }
}
