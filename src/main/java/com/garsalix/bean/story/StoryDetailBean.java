/*
 * Wraps one story record on top of BaseData and keeps its payload in a nested ValueBean, which is
 * read and replaced through getValue and setValue.
 */
package com.garsalix.bean.story;

import com.garsalix.common.base.BaseData;

public class StoryDetailBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Only getters exist, so outside code cannot set these private fields directly. They stay null
     * or 0 unless something writes them reflectively.
     */
    public static class ValueBean {

        private String cover;
        private String storyId;
        private String storyIntro;
        private String storyTitle;
        /**
         * The only primitive field here, so a missing value reads as 0 rather than null; this
         * class does not fix its unit.
         */
        private long storyVoiceDuration;
        private String voiceUrl;

        public String getCover() {
            return cover;
        }

        public String getStoryId() {
            return storyId;
        }

        public String getStoryIntro() {
            return storyIntro;
        }

        public String getStoryTitle() {
            return storyTitle;
        }

        public long getStoryVoiceDuration() {
            return storyVoiceDuration;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }
    }
}
