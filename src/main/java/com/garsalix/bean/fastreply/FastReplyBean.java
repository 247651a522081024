/*
 * Model for the quick-reply list: data holds RpbdBean items with content, id, seq, stage and
 * status, each reached through getters and setters. The outer class and its items implement
 * Serializable for Java serialization.
 */
package com.garsalix.bean.fastreply;

import com.garsalix.common.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 快捷回复语列表实体Bean
 */
public class FastReplyBean extends BaseData implements Serializable {

    /**
     * Fixed, so the serialized form keeps a stable id; changing it makes streams written with the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 7156669603864670085L;
    /**
     * RpbdBean implements Serializable, so Java serialization of a non-empty list works at
     * runtime.
     */
    private List<RpbdBean> data;

    public List<RpbdBean> getData() {
        return data;
    }

    public void setData(List<RpbdBean> data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class's members and any change
     * to them changes that id.
     */
    public static class RpbdBean implements Serializable {

        private String content;
        private String id;
        private int seq;
        private String stage;
        private int status;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getSeq() {
            return seq;
        }

        public String getStage() {
            return stage;
        }

        public int getStatus() {
            return status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
