package com.garsalix.bean.my;

/**
 * Lecture or recording record; playType is an int code compared with ChairCoursePlayType.
 */
public class ClassCourseLecture{

    /** 上课录像ID */
    public long id;

    /** 班级ID */
    public long classId;

    /** 班级课程ID */
    public long classCourseId;

    /** 录像Id */
    public String resourceId;

    /** 封面URL */
    public String coverUrl;

    /** 预览地址 */
    public String previewUrl;

    /** 录像播放类型1:回放  2:录播 @See ChairCoursePlayType */
    public int playType;

    /** 讲座 1。   上课（老师） 2。   上课（助教） 3。  回放（老师） 4。 回放（助教）  5。  预览（老师） 6。 预览（助教）  7。移动端讲座  8。 移动端直播回看 */
    public int lectureType;

    /** 1 自营老师 2 校区老师 3 大师老师 */
    public int teacherType;

    /** 大师老师简介 */
    public String famousTeacherBrief;

    /** 是否分享 1是 */
    public int schoolShareFlag;

    /**
     * duration is an int and its unit is not set here.
     */
    public int duration;

    /** ocs 正式环境链接  */
    public String ossResourceUrl;


}
