package com.garsalix.bean.better;

/**
 * Desc: 课程详情
 */

public class CourseDetail {
}
