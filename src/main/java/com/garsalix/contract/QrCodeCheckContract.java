/*
 * Contract for checking a code by order code: the presenter and model both take a String
 * orderCode, and the model answers with CheckQrCodeResult through ResultCallback2. The view can
 * show an error string, a success or failure result, or a message. Unlike most files here, it is a
 * class holding public nested interfaces.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.CheckQrCodeResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public class QrCodeCheckContract {
     public interface QrCodeCheckPresenter extends CompleteCallback{
        void checkQrCode(String orderCode);
    }

    public interface QrCodeCheckModel extends RtcEventHandler{
        void checkQrCode(String orderCode, ResultCallback2<CheckQrCodeResult> callback);
        void initialize();
    }

    public interface QrCodeCheckView extends BaseView{
        void showError(String message);
        void showSuccess(CheckQrCodeResult resultBean);
        /**
         * Failure receives the full CheckQrCodeResult just as success does, whereas showError gets
         * only a string.
         */
        void showFailure(CheckQrCodeResult resultBean);
        void showMessage(String message);
    }
}
