/*
 * Declares the password-sharing command screen in three roles: the presenter takes the shared
 * password text, the model posts it and answers through a ResultCallback2 of CommandData, and the
 * view shows that data or an error message.
 */
package com.garsalix.command.contract;

import com.garsalix.bean.command.CommandData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface CommandContract {

    interface CommandView extends BaseView {
        void showCommand(CommandData data);
        void showError(String msg);
    }

    interface CommandPresenter extends CompleteCallback{
        void sharePassword(String passwordSharing);
    }

    interface CommandModel extends RtcEventHandler {
        void sharePassword(String passwordSharing, ResultCallback2<CommandData> resultCallback2);
    }
}
