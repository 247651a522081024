/*
 * Int constants for the device a user logs in from, used as a marker annotation; no value 1 is
 * defined.
 */
package com.lorrorex.im.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//用户使用的设备类型
@Retention(RetentionPolicy.CLASS)
public @interface DeviceType {
    int UNSET = 0;
    int PHONE = 2;
    int PAD = 3;
}
