/*
 * Result of checking a QR code: BaseData plus one static ValueBean holding a course series code, a
 * lesson id and a scan time, each exposed through plain getters and setters without validation.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

/**
 * 通过二维码获取直播地址实体
 */

public class CheckQrCodeResult extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        /**
         * 课类型:面授: 1 在线: 2 椅位: 3
         */
        private int courseSeries;
        private long lessonId; // 唯一标识课的id，根据它去获取直播ID和直播用户ID
        /**
         * Held in seconds, so multiply by 1000 before passing it to millisecond-based APIs such as
         * java.util.Date.
         */
        private long scanTime; //扫描时间。单位：秒

        public int getCourseSeries() {
            return courseSeries;
        }

        public void setCourseSeries(int courseSeries) {
            this.courseSeries = courseSeries;
        }

        public long getLessonId() {
            return lessonId;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public long getScanTime() {
            return scanTime;
        }

        public void setScanTime(long scanTime) {
            this.scanTime = scanTime;
        }
    }
}
