/*
 * Models a reply whose rpbd holds integer counters (cur, siz, tot, total0, total1, total2) and a
 * cot list of CotBean entries. Each CotBean carries course, subject, video and player ids, one
 * source tag, a list of type tags and its screenshots. Every class is a plain getter-setter holder
 * with no logic. The parts are linked only by nesting, so a reader walks getRpbd, then getCot,
 * then each entry's source, types and screenshots.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Unlike the sibling classes, no field here carries a SerializedName annotation. A
 * reflection-based mapper such as Gson therefore matches JSON keys to these Java field names
 * exactly, and renaming a field changes the key it reads.
 */
public class ErrorNoteCount extends BaseData {

    /**
     * Stays null until set or filled, so getRpbd can return null.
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
         * The counters are primitive ints that default to 0, so an absent counter reads the same
         * as a counter of 0.
         */
        private int cur;
        private int siz;
        private int tot;
        private int total0;
        private int total1;
        private int total2;
        /**
         * cot is null rather than empty when not set; check for null before iterating.
         */
        private List<CotBean> cot;

        public int getCur() {
            return cur;
        }

        public void setCur(int cur) {
            this.cur = cur;
        }

        public int getSiz() {
            return siz;
        }

        public void setSiz(int siz) {
            this.siz = siz;
        }

        public int getTot() {
            return tot;
        }

        public void setTot(int tot) {
            this.tot = tot;
        }

        public int getTotal0() {
            return total0;
        }

        public void setTotal0(int total0) {
            this.total0 = total0;
        }

        public int getTotal1() {
            return total1;
        }

        public void setTotal1(int total1) {
            this.total1 = total1;
        }

        public int getTotal2() {
            return total2;
        }

        public void setTotal2(int total2) {
            this.total2 = total2;
        }

        public List<CotBean> getCot() {
            return cot;
        }

        public void setCot(List<CotBean> cot) {
            this.cot = cot;
        }

        /**
         * One entry of cot. Its String ids, tag holders and screenshot list are stored as
         * received, and nothing checks that they agree with one another.
         */
        public static class CotBean {

            private String businessType;
            private String authCause;
            private String cardId;
            private String courseId;
            private String courseTitle;
            /**
             * createTime, shotTime and updateTime are int here, but the create request stores
             * shotTime as long. Copying that value into this class needs an explicit (int) cast,
             * and the value must fit in an int, at most 2,147,483,647.
             */
            private int createTime;
            private String annotation;
            /**
             * source is a single SourceBean, while types is a list of TypesBean. The two classes
             * have the same three fields but are distinct types, so one cannot be assigned to the
             * other without copying field by field.
             */
            private SourceBean source;
            /**
             * Defaults to false when the key is absent.
             */
            private boolean dnsAnalyse;
            /**
             * lorrorexId, like cardId and the other String ids here, is kept as text, and nothing
             * here checks its format.
             */
            private String lorrorexId;
            private int shotTime;
            private String goodsId;
            private String subjectId;
            private String subjectName;
            private String videoType;
            private String playerId;
            private String topicId;
            private String questionId;
            private String videoId;
            private String dn;
            /**
             * playType is a free String. The create request defines PLAY_TYPE_VIDEO,
             * PLAY_TYPE_LIVE and PLAY_TYPE_IMAGE for the same field, but nothing here limits the
             * value to those.
             */
            private String playType;
            private int updateTime;
            /**
             * userId is an int, while every other id in this class is a String.
             */
            private int userId;
            private List<TypesBean> types;
            /**
             * Each entry also carries topicId and shotId, which the create request's
             * ScreenshotsBean does not have.
             */
            private List<ScreenshotsBean> screenshots;

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getAuthCause() {
                return authCause;
            }

            public void setAuthCause(String authCause) {
                this.authCause = authCause;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public int getCreateTime() {
                return createTime;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public String getAnnotation() {
                return annotation;
            }

            public void setAnnotation(String annotation) {
                this.annotation = annotation;
            }

            /**
             * Returns null when the entry has no source.
             */
            public SourceBean getSource() {
                return source;
            }

            public void setSource(SourceBean source) {
                this.source = source;
            }

            public boolean isDnsAnalyse() {
                return dnsAnalyse;
            }

            public void setDnsAnalyse(boolean dnsAnalyse) {
                this.dnsAnalyse = dnsAnalyse;
            }

            public String getLorrorexId() {
                return lorrorexId;
            }

            public void setLorrorexId(String lorrorexId) {
                this.lorrorexId = lorrorexId;
            }

            public int getShotTime() {
                return shotTime;
            }

            public void setShotTime(int shotTime) {
                this.shotTime = shotTime;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            public String getPlayerId() {
                return playerId;
            }

            public void setPlayerId(String playerId) {
                this.playerId = playerId;
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getDn() {
                return dn;
            }

            public void setDn(String dn) {
                this.dn = dn;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * May return null rather than an empty list when no types were set.
             */
            public List<TypesBean> getTypes() {
                return types;
            }

            public void setTypes(List<TypesBean> types) {
                this.types = types;
            }

            /**
             * May return null rather than an empty list when no screenshots were set.
             */
            public List<ScreenshotsBean> getScreenshots() {
                return screenshots;
            }

            public void setScreenshots(List<ScreenshotsBean> screenshots) {
                this.screenshots = screenshots;
            }

            /**
             * Has the same fields as TypesBean but is its own type, used only for the single
             * source.
             */
            public static class SourceBean {

                private String tagId;
                private String tagName;
                /**
                 * keyPoint defaults to false when the key is absent.
                 */
                private boolean keyPoint;

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public boolean isKeyPoint() {
                    return keyPoint;
                }

                public void setKeyPoint(boolean keyPoint) {
                    this.keyPoint = keyPoint;
                }
            }

            /**
             * Element type of the types list. Each element holds one tagId, tagName and keyPoint
             * flag, and duplicates are not filtered.
             */
            public static class TypesBean {

                private String tagId;
                private String tagName;
                private boolean keyPoint;

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public boolean isKeyPoint() {
                    return keyPoint;
                }

                public void setKeyPoint(boolean keyPoint) {
                    this.keyPoint = keyPoint;
                }
            }

            /**
             * Adds topicId and shotId to the imageUrl, thumbnailUrl and shotIndex fields sent on
             * create. ErrorNoteDeleteScreenPicBean also reports a topicId and shotIds as Strings.
             */
            public static class ScreenshotsBean {

                private String imageUrl;
                private String thumbnailUrl;
                private String topicId;
                private String shotId;
                /**
                 * shotIndex is a primitive int, so an absent index reads as 0, the same as an
                 * explicit 0.
                 */
                private int shotIndex;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }

                public String getShotId() {
                    return shotId;
                }

                public void setShotId(String shotId) {
                    this.shotId = shotId;
                }

                public int getShotIndex() {
                    return shotIndex;
                }

                public void setShotIndex(int shotIndex) {
                    this.shotIndex = shotIndex;
                }
            }
        }
    }
}
