/*
 * Splits class-comment handling into three roles. The model saves a comment and loads comments and
 * their labels. The view renders each kind of result, and the screen calls the presenter to
 * submit, refresh or delete. Every model method returns void and reports through a ResultCallback2
 * typed to the bean it yields.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.MinCommentBean;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.threescreen.LiveComment;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface CommentContract {

    public static interface CommentModel extends RtcEventHandler {

        void cancel();

        /**
         * classId is a long here, unlike the String class ids in the award and rank contracts, so
         * ids moving between them need converting.
         */
        void saveComment( 
                                                    String userId, long classId,
                                                    String content, long goodAt, String userToken,
                                                    int score, String from,
                                                    ResultCallback2<SaveCommentResult> callback);


        void loadComments(String userToken, long classId,
                                                          ResultCallback2<LiveComment> callback);

        void loadCommentLabels(ResultCallback2<CommentLabelsResult> callback);
    }

    public static interface CommentView extends BaseView {

        void showMinComment(MinCommentBean info);

        void showSaveResult(SaveCommentResult info);

        void showCommentLabels(CommentLabelsResult info);

        void showLiveComment(LiveComment info);

        /**
         * Failure is shown with the same SaveCommentResult type as success, so the view gets the
         * result bean in both cases.
         */
        void showSaveError(SaveCommentResult info);
    }

    public static interface CommentPresenter extends CompleteCallback {

        void submitComment(String userId, long classId, String content,
                           long goodAt, String token,
                           int score, String from);

        void refresh();

        /**
         * deleteComment has no matching model request in this contract.
         */
        void deleteComment(String userId, long commentId);

    }
}
