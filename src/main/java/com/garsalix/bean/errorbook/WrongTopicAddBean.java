/*
 * Response model for adding a key point to a note from a single-question photo. The payload under
 * rpbd repeats the context of the request: ids for the topic, note, course, video and goods,
 * playback details and domain flags. It also carries the screenshots this call created and the
 * category tags. No field carries a serialization annotation, so under Gson's default mapping each
 * field name is its JSON key.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 功能: 单题拍照向笔记追加考点后的返回结果
 */
public class WrongTopicAddBean extends BaseData {

    public Rpbd rpbd;

    /**
     * Under Gson, a key that is absent from the response leaves its field at null, false or 0, so
     * screenshots, types and source can be null.
     */
    public static class Rpbd {

        /**
         * 题目ID
         */
        public String topicId;

        /**
         * 笔记ID
         */
        public String cardId;
        /**
         * 拍照图片是否考点
         */
        public boolean keyPoint;
        /**
         * 视频/讲义ID
         */
        public String playerId;
        /**
         * 乐学ID
         */
        public String lorrorexId;
        /**
         * 课程ID
         */
        public String courseId;
        /**
         * 商品类型
         */
        public String businessType;
        /**
         * 视频ID
         */
        public String videoId;
        /**
         * 视频类型
         */
        public String videoType;
        /**
         * 播放类型
         */
        public String playType;
        /**
         * userId
         */
        public long userId;
        /**
         * 考点场景
         */
        public String authCause;
        /**
         * 材料子类型
         */
        public String subjectId;
        /**
         * 材料子类型名称
         */
        public String subjectName;
        /**
         * 视频播放时间
         */
        public long shotTime;
        /**
         * 域名
         */
        public String dn;
        /**
         * 标志用户是否为内网用户，内网用户填true
         */
        public boolean dnsAnalyse;
        /**
         * 商品id
         */
        public String goodsId;

        /**
         * 每次标记完拍照考点后将新增的图片放这里
         */
        public List<Screenshots> screenshots;
        /**
         * types中传递的大分类数据
         */
        public List<Types> types;
        /**
         * source中传递的大分类数据
         */
        public Source source;


    }

    /**
     * shotIndex here is a long, while ScreenShotInNoteDetail keeps the same JSON key in a String
     * field, so copying between them needs an explicit conversion; for example, 12L becomes "12".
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

    /**
     * Has the same three fields as Source; rpbd.types is a list of these, while rpbd.source is a
     * single object.
     */
    public static class Types {

        /**
         * 大分类id
         */
        public String tagId;
        /**
         * 大分类name
         */
        public String tagName;
        /**
         * 是否考点
         */
        public boolean keyPoint;

    }

    public static class Source {
        /**
         * 大分类id
         */
        public String tagId;
        /**
         * 大分类name
         */
        public String tagName;
        /**
         * 是否考点
         */
        public boolean keyPoint;

    }
}
