/*
 * Collects the chosen filter values as public fields, mostly display-name strings plus an int
 * switch and a boolean flag, with no logic or validation.
 */
package com.garsalix.bean.selectclass;

public class FilterParams {

    /**
     * 区域名称
     */
    public String areaName;
    /**
     * 校区
     */
    public String campusName;
    /**
     * 时段
     */
    public String timeName;
    /**
     * 教师
     */
    public String teacherName;
    /**
     * 课程系列
     */
    public String courseSeriesName;
    /**
     * Course type name as text; nothing here ties it to courseSeriesName above.
     */
    public String courseTypeName;
    /**
     * 年级
     */
    public String gradeName;
    /**
     * 学期
     */
    public String seasonName;
    public String levelName;
    /**
     * 学科名称
     */
    public String subjectName;
    /**
     * 星期
     */
    public String weekName;
    /**
     * 筛选是否打开
     */
    public int switchOpen;
    /**
     * 使用过滤总和
     */
    public String content;

    /**
     * 是否使用过热词
     */
    public boolean isHistoryWordUsed;
}
