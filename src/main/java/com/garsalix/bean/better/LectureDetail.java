/*
 * Carries a lecture's detail from a server response by extending BaseData with a value payload.
 * The payload holds the lecture's schedule, its live, replay and detail links, teacher data,
 * registration count and price, plus detail pictures described by PicBean with pixel size and URL.
 */
package com.garsalix.bean.better;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class LectureDetail extends BaseData {

    public ValueBean value;

    public static class ValueBean {
        public String courseDate;
        public String courseName;
        public Object courseUrl;

        /**
         * The annotation fixes the JSON key for Gson, so renaming this field does not change the
         * key it is read from.
         */
        @SerializedName("passwordSharingRemark")
        public String passwordSharingRemark;
        public String headerUrl;
        public String coverUrl;

        public String dateEndTime;
        public String dateStartTime;
        public Object courseBeginTime;
        public Object courseEndTime;

        public long classCourseId;
        public long classId;
        public List<PicBean> detailPicParamResponseList;
        public String lectureReplayUrl;
        public String lectureLiveUrl;
        public String lectureDetailurl;
        private String detailUrl;
        public int week;
        public int playType;
        public String teacherName;
        public int registrationNumber;
        public String weekName;
        public String resourceId;
        public String teacherIntroduction;
        public int teacherId;
        public int partType;
        public int viewNum;
        public int courseStatus;//0没开放，1开放
        public boolean registrationStatus;
        public int teacherType;//0:gstar会员，1外聘
        /**
         * Because this is a BigDecimal, test for a free lecture with compareTo against zero, not
         * equals. equals also compares scale, so 0 and 0.00 are not equal.
         */
        public BigDecimal coursePrice;//讲座金额=0表示免费

    }

    public static class PicBean {

        public int height;
        public String url;
        public int width;

    }
}
