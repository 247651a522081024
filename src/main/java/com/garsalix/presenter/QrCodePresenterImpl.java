/*
 * Sends a scanned code to the model and routes the result by its code. A successful reply with a
 * value goes to showSuccess, and the three named error codes each get their own handling. Every
 * other outcome goes to showFailure with the reply object, including a null reply or a failed
 * request, so showFailure may receive null.
 */
package com.garsalix.presenter;

import android.view.Gravity;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.my.CheckQrCodeResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.QrCodeCheckContract;
import com.garsalix.impl.QrCodeCheckImpl;
import com.garsalix.colors.ResourceUtils;

/**
 * 二维码检查
 */
public class QrCodePresenterImpl implements QrCodeCheckContract.QrCodeCheckPresenter {

    private QrCodeCheckContract.QrCodeCheckView view;
    private QrCodeCheckContract.QrCodeCheckModel model;
    /**
     * The three codes are compared against the code field of a reply that is not successful or has
     * no value.
     */
    private static final int CODE_FIRST_ERROR = 7001;
    private static final int CODE_SECOND_ERROR = 7002;
    private static final int CODE_CANNOT_SCAN = 7005;

    public QrCodePresenterImpl(QrCodeCheckContract.QrCodeCheckView view){
        this.view = view;
        model = new QrCodeCheckImpl();
    }
    @Override
    public void checkQrCode(String code) {
        model.checkQrCode(code,new ResultCallback2<CheckQrCodeResult>() {
            @Override
            public void onSuccess(CheckQrCodeResult checkQrCodeResult) {
                if (checkQrCodeResult != null){
                    if (checkQrCodeResult.isSuccess() && checkQrCodeResult.getValue() != null){
                        view.showSuccess(checkQrCodeResult);
                    }else {
                        // Each named code maps to a different output. CODE_FIRST_ERROR goes to
                        // showError and CODE_SECOND_ERROR to showMessage, both with the server
                        // message. CODE_CANNOT_SCAN shows a centred toast from a string resource
                        // instead of calling the view.
                        if (checkQrCodeResult.code == CODE_FIRST_ERROR){
                            view.showError(checkQrCodeResult.message);
                        }else if (checkQrCodeResult.code == CODE_SECOND_ERROR){
                            view.showMessage(checkQrCodeResult.message);
                        }else if (checkQrCodeResult.code == CODE_CANNOT_SCAN){
                            // Uses the application context, so this toast does not go through the
                            // view at all.
                            ToastManager.getInstance().showToast(TrainApplication.getAppContext(), ResourceUtils.getString(R.string.cannot_scan_qr_code), Gravity.CENTER);
                        }else {
                            view.showFailure(checkQrCodeResult);
                        }
                    }
                }else {
                    view.showFailure(checkQrCodeResult);
                }
            }

            @Override
            public void onError(CheckQrCodeResult checkQrCodeResult) {
                view.showFailure(checkQrCodeResult);
            }
        });
    }

    @Override
    public void onComplete() {
        // Calls initialize on the model; the view reference is kept.
        model.initialize();
    }
}
