/*
 * Carries a request to open the comment input box in first-level or second-level mode, built only
 * through the two factory methods. The stored comment is the first-level comment that a
 * second-level reply belongs to.
 */
package com.garsalix.studycenter.enentbus;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.garsalix.bean.studycenter.VideoCommentCheck;
import com.garsalix.eventbus.base.BaseEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 显示评论框事件
 */

public class ShowCommentEvent extends BaseEvent {

    /**
     * 显示一级评论
     */
    public static final int TYPE_PRIMARY = 0;

    /**
     * 显示二级评论
     */
    public static final int TYPE_SECONDARY = 1;

    /**
     * SOURCE retention keeps this annotation for lint checks on int arguments only; at run time
     * type is a plain int, so setType still accepts any value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_PRIMARY, TYPE_SECONDARY})
    @interface Type {}

    // 显示类型
    private int type;

    // 显示二级评论时，二级评论的一级评论
    private VideoCommentCheck.Rpbd comment;

    private ShowCommentEvent(@Type int type, VideoCommentCheck.Rpbd comment) {
        this.type = type;
        this.comment = comment;
    }

    /**
     * Both factories keep the passed comment; they differ only in the type constant they store.
     */
    public static ShowCommentEvent createPrimary(@NonNull VideoCommentCheck.Rpbd parentComment) {
        return new ShowCommentEvent(TYPE_PRIMARY, parentComment);
    }


    public static ShowCommentEvent createSecondary(@NonNull VideoCommentCheck.Rpbd parentComment) {
        return new ShowCommentEvent(TYPE_SECONDARY, parentComment);
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    @Type
    public int getType() {
        return type;
    }

    public VideoCommentCheck.Rpbd getComment() {
        return comment;
    }

    public void setComment(VideoCommentCheck.Rpbd comment) {
        this.comment = comment;
    }
}
