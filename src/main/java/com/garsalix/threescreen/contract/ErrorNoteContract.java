/*
 * Groups the contracts for the wrong-question notebook. The model covers tags, file uploads, note
 * creation, relocation, course anchors, video auth, video tokens and playback progress. The view
 * has show/hide pairs for most results, plus output for upload errors and URLs. The screen calls
 * the presenter to submit, load, reorder, move, delete and relocate notes. Each model request
 * returns void and hands its typed result to a ResultCallback2. Presenter methods take looser or
 * differently typed arguments than the model requests, so conversion happens in the presenter
 * implementation.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.CommonBean;
import com.garsalix.bean.errorbook.ErrorNoteCreateRequestBean;
import com.garsalix.bean.errorbook.ErrorNoteDetailResponseData;
import com.garsalix.bean.errorbook.ErrorNoteUploadedFile;
import com.garsalix.bean.errorbook.WrongTopicAddBean;
import com.garsalix.bean.errorbook.WrongTopicCourseAnchorsBean;
import com.garsalix.bean.errorbook.WrongTopicRelocationBean;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.errorbook.WrongTopicUploadBean;
import com.garsalix.bean.player.AuthUserData;
import com.garsalix.bean.player.TapedVideoAuth;
import com.garsalix.bean.player.VideoProgressBlock;
import com.garsalix.bean.player.VideoProgressData;
import com.garsalix.bean.player.VideoTokensData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ErrorNoteContract {

    public static interface ErrorNoteModel extends RtcEventHandler {

        void requestCommon(String ip, int status, String scene,
                                                       ResultCallback2<CommonBean> callback);

        /**
         * Takes every field of a wrong topic separately. tags uses WrongTopicTagsBean.Types, the
         * same element type used by the view's uploaded-file methods and the presenter's submit
         * and upload calls.
         */
        void addWrongTopic(boolean noteSwitch, String appFrom, String toBeUploaded,
                                                           String title, String content, String answer,
                                                           String analysis, long courseId, String uploadedUrl,
                                                           List<WrongTopicTagsBean.Types> tags, String courseName,
                                                           String remark, String pageSource,
                                                           ResultCallback2<WrongTopicAddBean> callback);

        /**
         * progressBlocks is declared as ArrayList rather than List, so a caller holding another
         * List type must copy into an ArrayList first.
         */
        void requestProgressData(long courseId, ArrayList<VideoProgressBlock> progressBlocks,
                                                                 long classId, String courseName, long duration,
                                                                 String userName, long startPlayTime,
                                                                 ResultCallback2<VideoProgressData> callback);

        /**
         * Unlike addWrongTopic, this takes one ErrorNoteCreateRequestBean, the type whose nested
         * ScreenshotsBean the presenter's submitWrongTopic receives.
         */
        void createErrorNote(ErrorNoteCreateRequestBean request,
                                                             ResultCallback2<ErrorNoteDetailResponseData>
                                                                     callback);

        /**
         * Takes classId and courseId as longs and classSchedule as a String, the same trio
         * TapedVideoContract's requestVideoAuth takes.
         */
        void requestVideoAuthData(long classId, long courseId, String classSchedule,
                                                              ResultCallback2<AuthUserData> callback);

        void requestRelocation(String ip, long classId,
                                                           ResultCallback2<WrongTopicRelocationBean> callback);

        void uploadFiles(String ip, List<File> files,
                                                         ResultCallback2<WrongTopicUploadBean> callback);

        void requestTags(ResultCallback2<WrongTopicTagsBean> callback);

        void requestVideoTokens(ResultCallback2<VideoTokensData> callback);

        void requestCourseAnchors(String ip, ResultCallback2<WrongTopicCourseAnchorsBean> callback);

    }

    /**
     * Most results come as show/hide pairs taking the same argument types. showEmpty,
     * showVideoAuth, showUploadError and showUploadUrl have no hide counterpart.
     */
    public static interface ErrorNoteView extends BaseView {

        void showTags(WrongTopicTagsBean info);

        void showEmpty();

        void showCourseAnchors(WrongTopicCourseAnchorsBean info);

        void hideCourseAnchors(WrongTopicCourseAnchorsBean info);

        /**
         * recordId is an int and courseId a String here, though courseId is a long everywhere else
         * in this contract, so callers convert it.
         */
        void showVideoAuth(TapedVideoAuth data, int recordId, String courseId);

        void showUploadedFile(List<WrongTopicTagsBean.Types> list, ErrorNoteUploadedFile file);

        void hideUploadedFile(List<WrongTopicTagsBean.Types> list, ErrorNoteUploadedFile file);

        void showRelocation(WrongTopicRelocationBean info);

        void hideRelocation(WrongTopicRelocationBean info);

        void showNoteDetail(ErrorNoteDetailResponseData info);

        void showUploadError(String error);

        /**
         * The public modifier is redundant on an interface method and changes nothing.
         */
        public void showUploadUrl(String url);

        void hideNoteDetail(ErrorNoteDetailResponseData info);

        void hideTags(WrongTopicTagsBean info);
    }

    public static interface ErrorNotePresenter extends CompleteCallback {
        /**
         * Takes status as a String, while submitCommon and the model's requestCommon take an int
         * status. The screenshots arrive as one ScreenshotsBean rather than as files.
         */
        void submitWrongTopic(boolean isChecked, String ip, String status, String scene,
                              String content, String content1, String content2, long gradeId, String source,
                              List<WrongTopicTagsBean.Types> tags, String remark, String category,
                              String pageSource,
                              ErrorNoteCreateRequestBean.ScreenshotsBean screenshotsBean);

        void clearDraft();


        void queryRelocation(String ip, long classId);

        void loadNoteDetail(long courseId, long errorId);

        void submitCommon(String ip, int status, String scene);

        void uploadWithTags(List<WrongTopicTagsBean.Types> tags, List<File> list);

        /**
         * Takes two list positions with no bounds stated by the contract, so range checks are left
         * to the implementation.
         */
        void changeSortOrder(int fromPosition, int toPosition);

        void queryCourseAnchors(String ip, long classId);

        /**
         * status is a long here, unlike the int and String statuses taken by submitCommon and
         * submitWrongTopic.
         */
        void updateNoteStatus(long courseId, long errorId, long status);

        void deleteNote(long errorId);

        void moveNote(long noteId, long targetId);


        void loadNoteByUrl(String url);


        /**
         * userId is a long here, while several other contracts pass user ids as Strings.
         */
        void relocateTopic(long classId, long userId, String scene, long id);
    }

}
