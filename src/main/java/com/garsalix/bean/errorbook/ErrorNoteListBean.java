/*
 * Holds a list response of error notes. rpbd carries the list cot together with the int counters
 * cur, siz, tot, total0, total1 and total2. Each CotBean item carries one note's fields, its
 * screenshots, and its source and type tags. Parsing goes top down from rpbd into cot and then
 * into the nested SourceBean, TypesBean and ScreenshotsBean objects. No field has @SerializedName,
 * so with Gson default naming the JSON keys must match the field names exactly, and renaming a
 * field changes the key it reads.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class ErrorNoteListBean extends BaseData {


    /**
     * rpbd is a single object here, unlike ErrorNoteEnterBean where rpbd is a list, so neither
     * class can parse the other's payload.
     */
    private RpbdBean rpbd;

    public RpbdBean getRpbd() {
        return rpbd;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    /**
     * Groups the list with its counters; nothing here ties the counters to the size of cot, so
     * they hold whatever the JSON sends.
     */
    public static class RpbdBean {
        /**
         * cot is null when its key is missing and may also be empty, so code that iterates it must
         * handle both cases.
         */
        private List<CotBean> cot;
        /**
         * The six counters are primitive ints, so a missing key reads as 0 and cannot be told
         * apart from a 0 that was sent.
         */
        private int cur;
        private int siz;
        private int tot;
        private int total0;
        private int total1;
        private int total2;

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

        public int getTotal0() {
            return total0;
        }

        public int getTotal1() {
            return total1;
        }

        public int getTotal2() {
            return total2;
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

        public void setTotal0(int total0) {
            this.total0 = total0;
        }

        public void setTotal1(int total1) {
            this.total1 = total1;
        }

        public void setTotal2(int total2) {
            this.total2 = total2;
        }

        public static class CotBean {
            private String annotation;
            private String authCause;
            private String businessType;
            private String cardId;
            private String courseId;
            private String courseTitle;
            private long createTime;
            /**
             * currentPage is an int stored on each item, apart from the list-level cur counter;
             * nothing here keeps the two in step.
             */
            private int currentPage;
            private String dn;
            /**
             * dnsAnalyse and keyPoint are primitive booleans that read as false when absent.
             * keyPoint here is the item's own flag, separate from the keyPoint in its source and
             * in each type tag.
             */
            private boolean dnsAnalyse;
            private String goodsId;
            private boolean keyPoint;
            private String lorrorexId;
            /**
             * playType is the raw string from JSON; the PLAY_TYPE_ constants are in
             * ErrorNoteDetailData, and nothing here checks against them.
             */
            private String playType;
            private String playerId;
            /**
             * screenshots and types are stored and returned by reference, never copied, and are
             * null when their key is missing.
             */
            private List<ScreenshotsBean> screenshots;
            private long shotTime;
            private SourceBean source;
            private String subjectId;
            private String subjectName;
            private String topicId;
            private List<TypesBean> types;
            private long updateTime;
            /**
             * As an int, userId holds values up to 2147483647, while ErrorNoteDetailData keeps the
             * same field as a long.
             */
            private int userId;
            private String videoId;
            private String videoType;

            public String getAnnotation() {
                return annotation;
            }

            public String getAuthCause() {
                return authCause;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getCardId() {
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

            public String getGoodsId() {
                return goodsId;
            }

            public String getLorrorexId() {
                return lorrorexId;
            }

            public String getPlayType() {
                return playType;
            }

            public String getPlayerId() {
                return playerId;
            }

            /**
             * Returns the live list, so edits by the caller change this item.
             */
            public List<ScreenshotsBean> getScreenshots() {
                return screenshots;
            }

            public long getShotTime() {
                return shotTime;
            }

            /**
             * Returns null when the item had no source key in the JSON.
             */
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

            public int getUserId() {
                return userId;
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

            public boolean isKeyPoint() {
                return keyPoint;
            }

            public void setAnnotation(String annotation) {
                this.annotation = annotation;
            }

            public void setAuthCause(String authCause) {
                this.authCause = authCause;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public void setCardId(String cardId) {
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

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setKeyPoint(boolean keyPoint) {
                this.keyPoint = keyPoint;
            }

            public void setLorrorexId(String lorrorexId) {
                this.lorrorexId = lorrorexId;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public void setPlayerId(String playerId) {
                this.playerId = playerId;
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

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            /**
             * Holds tagId, tagName and keyPoint. TypesBean has the same three fields but is a
             * separate class, so a SourceBean cannot be put into the types list without copying.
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
             * Holds one tag in the item's types list; keyPoint reads as false when absent.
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

            /**
             * Describes one screenshot of the note: its full image URL, thumbnail URL, shotId, the
             * topicId it belongs to and an int shotIndex.
             */
            public static class ScreenshotsBean {
                private String imageUrl;
                private String shotId;
                /**
                 * shotIndex reads as 0 both when missing and when the server sends 0. The
                 * screenshots list keeps the order from the JSON and is not sorted by shotIndex
                 * here.
                 */
                private int shotIndex;
                private String thumbnailUrl;
                /**
                 * Each screenshot's topicId is kept apart from the item's own topicId, and nothing
                 * here checks that they match.
                 */
                private String topicId;

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getShotId() {
                    return shotId;
                }

                public int getShotIndex() {
                    return shotIndex;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setShotId(String shotId) {
                    this.shotId = shotId;
                }

                public void setShotIndex(int shotIndex) {
                    this.shotIndex = shotIndex;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }
            }
        }
    }

}
