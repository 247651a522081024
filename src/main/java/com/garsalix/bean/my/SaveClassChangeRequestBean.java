/*
 * Request body for moving a student's lessons from one class to another. changeType picks a
 * whole-day move (1) or a single-lesson move (2), and oldCourseIdList lists the affected lessons.
 */
package com.garsalix.bean.my;

import java.util.List;

public class SaveClassChangeRequestBean {

    /**
     * 原班组课程Id
     */
    public List<CourseTimeSimpleBean> oldCourseIdList;

    /**
     * 调整后的班组ID
     */
    public long newClassId;

    /**
     * 原班组课程ID
     */
    public long oldClassId;

    /**
     * 订单详细表主键ID
     */
    public long orderDetailId;

    /**
     * 调课操作类型  1 全天调课 2 单节调课
     */
    public int changeType;

    /**
     * 学生Id
     */
    public long studentId;

    /**
     * 用户id
     */
    public long userId;


}
