/*
 * Response model returned after full-screen photo data is merged; rpbd is itself the list of
 * screenshots rather than an object that wraps one.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 功能: 整合完整屏拍照图片信息后返回的bean
 */
public class WrongTopicUploadBean extends BaseData {

    public List<Screenshots> rpbd;

    /**
     * Has the same fields as WrongTopicAddBean.Screenshots, including the long shotIndex, but is a
     * separate type, so values must be copied field by field between the two.
     */
    public static class Screenshots {
        /**
         * 截图笔记图片id
         */
        public String shotId;
        /**
         * 考点坐标，用于时间轴展示
         */
        public long shotIndex;
        /**
         * topicId:知识点id
         */
        public String topicId;
        /**
         * 图片url
         */
        public String imageUrl;
        /**
         * 缩略图url
         */
        public String thumbnailUrl;

    }
}
