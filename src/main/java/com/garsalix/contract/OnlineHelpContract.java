/*
 * Contract for the online help screen: the model fetches help content and a phone number through
 * ResultCallback2 and can cancel, and the presenter exposes one load per fetch.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.OnLineHelpResult;
import com.garsalix.bean.my.OnLinePhoneNumberResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface OnlineHelpContract {

    interface OnlineHelpPresenter extends CompleteCallback {
        void loadPhoneNumber();

        void loadHelpInfo();
    }

    interface OnlineHelpModel extends RtcEventHandler {
        void queryHelpInfo(ResultCallback2<OnLineHelpResult> callback);

        void queryPhoneNumber(ResultCallback2<OnLinePhoneNumberResult> callback);

        void cancel();
    }

    interface OnlineHelpView extends BaseView {

        void showHelp(OnLineHelpResult bean);

        /**
         * The view gets plain Strings for the phone and wechat numbers, while showHelp takes the
         * whole OnLineHelpResult.
         */
        void showPhoneNumber(String phoneNumber);

        void showWechatNumber(String wechatNumber);

        void showError(String message);
    }
}
