/*
 * Response model listing under rpbd the places a wrong-topic note came from, each with a playType,
 * a topicId and a shotTime for seeking playback.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 功能: 错题笔记的出处定位
 */
public class WrongTopicCourseAnchorsBean extends BaseData {

    public List<Rpbd> rpbd;

    public static class Rpbd {

        /**
         * 和播放相关的材料
         */
        public String playType;
        /**
         * topicId
         */
        public String topicId;
        /**
         * 知识点观看时间,用于视频播放
         */
        public long shotTime;
    }
}
