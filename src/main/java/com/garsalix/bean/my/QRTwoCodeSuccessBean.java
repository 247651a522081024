/*
 * Plain holder with a getter and setter for one string, which is null until set.
 */
package com.garsalix.bean.my;

/**
 * Text read from a scanned QR code.
 */
public class QRTwoCodeSuccessBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
