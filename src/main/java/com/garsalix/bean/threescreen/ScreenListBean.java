/*
 * Holder extending BaseData for a list result, where rpbd holds three counters (cur, siz and tot)
 * and a list named cot of CotBean entries. Each CotBean has course, subject and video identifiers,
 * timestamps, several flags, a single source tag, a list of type tags and a list of screenshots.
 * Each screenshot carries image and thumbnail URLs. Every class here is a plain field holder:
 * getters return fields as stored and setters overwrite them. Nothing checks that the counters
 * agree with the size of cot.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class ScreenListBean extends BaseData {

    /**
     * Null when the data has no rpbd object, in which case there is no list to read.
     */
    private RpbdBean rpbd;

    public RpbdBean getRpbd() {
        return rpbd;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    public static class RpbdBean {
        /**
         * The counters are primitive ints, so a missing key reads as 0, the same as a real zero.
         */
        private int cur;
        private int siz;
        private int tot;
        /**
         * Null rather than empty when the key is absent, so iterate only after a null check.
         */
        private List<CotBean> cot;

        public List<CotBean> getCot() {
            return cot;
        }

        public int getCur() {
            return cur;
        }

        public int getSiz() {
            return siz;
        }

        public int getTot() {
            return tot;
        }

        public void setCot(List<CotBean> cot) {
            this.cot = cot;
        }

        public void setCur(int cur) {
            this.cur = cur;
        }

        public void setSiz(int siz) {
            this.siz = siz;
        }

        public void setTot(int tot) {
            this.tot = tot;
        }

        /**
         * One element of cot. createTime, shotTime and updateTime are longs kept exactly as
         * received. The ids cardId and goodsId are long, while courseId, subjectId, topicId,
         * videoId and playerId are Strings, so values from the two groups cannot be passed to each
         * other's setters without conversion.
         */
        public static class CotBean {
            private String annotation;
            private String authCause;
            private long cardId;
            private String courseId;
            private String courseTitle;
            private long createTime;
            private int currentPage;
            private String dn;
            private boolean dnsAnalyse;
            private long goodsId;
            /**
             * isPoint and point are two separate fields bound to two separate keys, isPoint and
             * point, and keyPoint is a third. Each keeps its own value, and none is derived from
             * another.
             */
            private boolean isPoint;
            private boolean keyPoint;
            private String playType;
            private String playerId;
            private boolean point;
            private long shotTime;
            /**
             * A single tag object, while types holds a list of objects with the same three fields.
             * SourceBean and TypesBean are distinct classes, so one cannot be assigned to the
             * other even though their fields match.
             */
            private SourceBean source;
            private String subjectId;
            private String subjectName;
            private String topicId;
            private long updateTime;
            private String videoId;
            private String videoType;
            /**
             * Screenshots for this entry. Each one carries its own topicId, stored separately from
             * the entry's topicId and never checked against it.
             */
            private List<ScreenshotsBean> screenshots;
            /**
             * Null when the key is absent, which callers must handle separately from an empty
             * list.
             */
            private List<TypesBean> types;

            public String getAnnotation() {
                return annotation;
            }

            public String getAuthCause() {
                return authCause;
            }

            public long getCardId() {
                return cardId;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public String getDn() {
                return dn;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public String getPlayType() {
                return playType;
            }

            public String getPlayerId() {
                return playerId;
            }

            public List<ScreenshotsBean> getScreenshots() {
                return screenshots;
            }

            public long getShotTime() {
                return shotTime;
            }

            public SourceBean getSource() {
                return source;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getTopicId() {
                return topicId;
            }

            public List<TypesBean> getTypes() {
                return types;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getVideoType() {
                return videoType;
            }

            public boolean isDnsAnalyse() {
                return dnsAnalyse;
            }

            /**
             * The getter named isIsPoint returns the isPoint field, while isPoint() below returns
             * the field point. Calling the wrong one reads a different value.
             */
            public boolean isIsPoint() {
                return isPoint;
            }

            public boolean isKeyPoint() {
                return keyPoint;
            }

            public boolean isPoint() {
                return point;
            }

            public void setAnnotation(String annotation) {
                this.annotation = annotation;
            }

            public void setAuthCause(String authCause) {
                this.authCause = authCause;
            }

            public void setCardId(long cardId) {
                this.cardId = cardId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public void setDn(String dn) {
                this.dn = dn;
            }

            public void setDnsAnalyse(boolean dnsAnalyse) {
                this.dnsAnalyse = dnsAnalyse;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            /**
             * Writes the isPoint field, not point; setPoint writes point.
             */
            public void setIsPoint(boolean isPoint) {
                this.isPoint = isPoint;
            }

            public void setKeyPoint(boolean keyPoint) {
                this.keyPoint = keyPoint;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public void setPlayerId(String playerId) {
                this.playerId = playerId;
            }

            public void setPoint(boolean point) {
                this.point = point;
            }

            public void setScreenshots(List<ScreenshotsBean> screenshots) {
                this.screenshots = screenshots;
            }

            public void setShotTime(long shotTime) {
                this.shotTime = shotTime;
            }

            public void setSource(SourceBean source) {
                this.source = source;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public void setTypes(List<TypesBean> types) {
                this.types = types;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            /**
             * Holder for the single source tag of an entry: an id, a name, and its own keyPoint
             * flag, which is separate from the entry's keyPoint.
             */
            public static class SourceBean {
                private String tagId;
                private String tagName;
                private boolean keyPoint;

                public String getTagId() {
                    return tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public boolean isKeyPoint() {
                    return keyPoint;
                }

                public void setKeyPoint(boolean keyPoint) {
                    this.keyPoint = keyPoint;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }

            /**
             * One screenshot: its index, full image URL, thumbnail URL, shot id and topic id, all
             * kept as Strings.
             */
            public static class ScreenshotsBean {
                /**
                 * The bound key is shotIndex, while the Java field and its accessors use
                 * imageIndex. Renaming the field keeps the binding only while this annotation
                 * stays. The value is a String, so sorting by it compares text, not numbers: "10"
                 * sorts before "9".
                 */
                @SerializedName("shotIndex")
                private String imageIndex;
                private String imageUrl;
                private String shotId;
                private String thumbnailUrl;
                private String topicId;

                public String getImageIndex() {
                    return imageIndex;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getShotId() {
                    return shotId;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setImageIndex(String imageIndex) {
                    this.imageIndex = imageIndex;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setShotId(String shotId) {
                    this.shotId = shotId;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }
            }

            /**
             * Same three fields as SourceBean, but used as the element type of the types list.
             * Changes to one class are not reflected in the other.
             */
            public static class TypesBean {
                private String tagId;
                private String tagName;
                private boolean keyPoint;

                public String getTagId() {
                    return tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public boolean isKeyPoint() {
                    return keyPoint;
                }

                public void setKeyPoint(boolean keyPoint) {
                    this.keyPoint = keyPoint;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }
        }
    }
}
