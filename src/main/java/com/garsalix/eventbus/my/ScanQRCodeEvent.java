/*
 * Carries a scanned QR code result bean. build fills it on a fresh instance, and the public field
 * can also be read or replaced through the getter and setter.
 */
package com.garsalix.eventbus.my;

import com.garsalix.bean.my.QRTwoCodeSuccessBean;
import com.garsalix.eventbus.base.BaseEvent;

/**
 * 扫描二维码成功
 */
public class ScanQRCodeEvent extends BaseEvent{

    public QRTwoCodeSuccessBean qrTwoCodeSuccessBean;

    /**
     * Only the bean is set here; the inherited event key is left untouched.
     */
    public static ScanQRCodeEvent build(QRTwoCodeSuccessBean qrTwoCodeSuccessBean) {
        ScanQRCodeEvent scanQRCodeEvent = new ScanQRCodeEvent();
        scanQRCodeEvent.qrTwoCodeSuccessBean = qrTwoCodeSuccessBean;
        return scanQRCodeEvent;
    }

    public QRTwoCodeSuccessBean getQrTwoCodeSuccessBean() {
        return qrTwoCodeSuccessBean;
    }

    public void setQrTwoCodeSuccessBean(QRTwoCodeSuccessBean qrTwoCodeSuccessBean) {
        this.qrTwoCodeSuccessBean = qrTwoCodeSuccessBean;
    }
}
