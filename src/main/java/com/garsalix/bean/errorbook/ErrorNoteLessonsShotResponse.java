package com.garsalix.bean.errorbook;

import com.garsalix.bean.LoadMoreCotBeanResponse;

/**
 * 类说明：课程下错题的列表
 */

public class ErrorNoteLessonsShotResponse extends LoadMoreCotBeanResponse<ErrorNoteLessonsShot> {

}
