package com.garsalix.bean.facerecord;

/**
 * 人脸识别考勤记录Item
 */
public class FaceRecordListBean {

    /**
     * 城市 id
     */
    public int cityId;

    /**
     * 城市名
     */
    public String cityName;

    /**
     * 学生头像
     */
    public String headPic;

    /**
     * 性别
     */
    public int sex;

    /**
     * 学生 ID
     */
    public long studentId;

    /**
     * 学生名称
     */
    public String studentName;

    /**
     * 考勤图片 url
     */
    public String verifyFaceUrl;

}
