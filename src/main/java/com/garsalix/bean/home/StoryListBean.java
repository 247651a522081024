/*
 * Holds a list of story collections. Each ValueBean carries an id, a link, a title, nested
 * VoiceStories entries and a list of story ids. VoiceStories describes one audio story and offers
 * getters only. Lists are returned as held, so a caller that edits a returned list also edits the
 * bean's own list.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class StoryListBean extends BaseData{
   
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {

        private String id;
        private String h5Link;
        /**
         * icon and weights have no accessors, so only reflection or code inside this class can
         * reach them.
         */
        private String icon;
        private int weights;
        private String title;
        private List<VoiceStories> voiceStories;
        /**
         * Kept separately from voiceStories, and nothing here checks that these ids match the
         * entries in that list.
         */
        private List<String> voiceStoryIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getH5Link() {
            return h5Link;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<VoiceStories> getVoiceStories() {
            return voiceStories;
        }

        public void setVoiceStories(List<VoiceStories> voiceStories) {
            this.voiceStories = voiceStories;
        }

        public List<String> getVoiceStoryIds() {
            return voiceStoryIds;
        }
        
        public void setVoiceStoryIds(List<String> voiceStoryIds) {
            this.voiceStoryIds = voiceStoryIds;
        }
    }

    /**
     * Its fields are private and it has no setters, so values can reach an instance only through
     * reflection-based deserialization or code in this class.
     */
    public static class VoiceStories {
          private String attributionBookId;
          private String id;
          private String content;
          private String cover;
          private String intro;
          private String title;
          private long voiceDuration;
          private String voiceUrl;

        public String getAttributionBookId() {
            return attributionBookId;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }

        public long getVoiceDuration() {
            return voiceDuration;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }
    }
}
