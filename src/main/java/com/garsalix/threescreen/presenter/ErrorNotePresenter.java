/*
 * Presenter for the wrong-question notebook screen: it turns view actions into requests on a
 * ThreeScreenRemote model and maps each reply to one of the view's show or hide calls. Most
 * requests follow one pattern: a null or failed reply and the error callback go to one view
 * method, and a successful reply goes to another. Video auth requests identify the device with an
 * id that IjkMediaPlayer derives from the app files directory path. Progress upload uses shared
 * state: changeSortOrder buffers blocks, updateNoteStatus fetches token and playTime, and
 * relocateTopic uploads the buffered blocks once a token is present.
 */
package com.garsalix.threescreen.presenter;

import android.text.TextUtils;

import com.garsalix.TrainApplication;
import com.garsalix.bean.CommonBean;
import com.garsalix.bean.errorbook.ErrorNoteCreateRequestBean;
import com.garsalix.bean.errorbook.ErrorNoteDetailResponseData;
import com.garsalix.bean.errorbook.WrongTopicCourseAnchorsBean;
import com.garsalix.bean.errorbook.WrongTopicRelocationBean;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.player.AuthUserData;
import com.garsalix.bean.player.TapedVideoAuth;
import com.garsalix.bean.player.VideoProgressBlock;
import com.garsalix.bean.player.VideoProgressData;
import com.garsalix.bean.player.VideoTokensData;
import com.garsalix.live.api.ThreeScreenRemote;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.database.greendao.operatingtable.DaoUtil;
import com.garsalix.threescreen.contract.ErrorNoteContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ErrorNotePresenter implements ErrorNoteContract.ErrorNotePresenter{
    ErrorNoteContract.ErrorNoteView view;
    ErrorNoteContract.ErrorNoteModel model;
    /**
     * Empty until updateNoteStatus succeeds. relocateTopic checks it to choose between fetching a
     * token and uploading, and each successful upload replaces it.
     */
    public String token;
    /**
     * Taken from the token reply, or set to the current wall-clock time in milliseconds when the
     * token request fails; it is sent with each progress upload.
     */
    public long playTime;

    /**
     * 当前存储的进度块
     */
    public ArrayList<VideoProgressBlock> progressBlocks;

    public ErrorNotePresenter(ErrorNoteContract.ErrorNoteView view){
        this.view = view;
        this.model = new ThreeScreenRemote();
        this.progressBlocks = new ArrayList<>();
    }

    /**
     * A successful tag reply calls hideTags, and an error calls showTags with the error reply.
     */
    @Override
    public void clearDraft() {
        model.requestTags(new ResultCallback2<WrongTopicTagsBean>() {
            @Override
            public void onSuccess(WrongTopicTagsBean wrongTopicTagsBean) {
                view.hideTags(wrongTopicTagsBean);
            }

            @Override
            public void onError(WrongTopicTagsBean wrongTopicTagsBean) {
                view.showTags(wrongTopicTagsBean);
            }
        });
    }

    /**
     * A non-null successful reply passes the submitted url to showUploadError; a null or failed
     * reply and an error both call showEmpty.
     */
    @Override
    public void submitCommon(String url, int status, String extra) {
        model.requestCommon(url, status, extra, new ResultCallback2<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                if (commonBean != null && commonBean.isSuccess()) {
                    view.showUploadError(url);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(CommonBean commonBean) {
                view.showEmpty();
            }
        });
    }

    /**
     * A passing auth gives the view the auth data with its saved progress and video url; a
     * non-passing one shows its msg through showUploadUrl, and an error shows null.
     */
    @Override
    public void loadNoteDetail(long questionId, long lessonId) {
        String cipher_info = IjkMediaPlayer.getNativeDid(TrainApplication.getAppContext().getFilesDir().getPath()); // 设备ID
        model.requestVideoAuthData(questionId, lessonId, cipher_info, new ResultCallback2<AuthUserData>() {
            @Override
            public void onSuccess(AuthUserData authVideoUserData) {
                // A null reply or a null value is reported to the view like a failed reply.
                if (authVideoUserData != null && authVideoUserData.isSuccess() && authVideoUserData.value != null) {
                    TapedVideoAuth videoAuth = authVideoUserData.value;
                    if (videoAuth.pass) {
                        view.showVideoAuth(videoAuth, videoAuth.videoProgress, videoAuth.getVideoUrl());
                    } else {
                view.showUploadUrl(videoAuth.msg);
            }
        } else {
            view.showUploadUrl(authVideoUserData == null ? null : authVideoUserData.msg);
        }
    }


    @Override
    public void onError(AuthUserData error) {
        view.showUploadUrl(null);
    }
});
        }
        /**
         * Requests relocation data for cardId and subjectId: a null or failed reply or an error
         * calls showRelocation, and a successful one calls hideRelocation.
         */
        @Override
        public void queryCourseAnchors(String cardId, long subjectId) {
        model.requestRelocation(cardId, subjectId, new ResultCallback2<WrongTopicRelocationBean>() {
        @Override
        public void onSuccess(WrongTopicRelocationBean respWrongTopicData) {
        if (respWrongTopicData == null || !respWrongTopicData.isSuccess()) {
        view.showRelocation(respWrongTopicData);
        } else {
        view.hideRelocation(respWrongTopicData);
        }
        }

@Override
public void onError(WrongTopicRelocationBean respWrongTopicData) {
        view.showRelocation(respWrongTopicData);
        }
        });
        }

    @Override
    public void queryRelocation(String videoId, long subjectId) {

    }

    /**
     * Appends one block per call. For example, calls with (0, 30) and then (45, 60) leave two
     * blocks waiting for the next upload in relocateTopic.
     */
    @Override
    public void changeSortOrder(int from, int to) {
        if (progressBlocks != null) {
            VideoProgressBlock videoProgressBlock = new VideoProgressBlock(from, to);
            progressBlocks.add(videoProgressBlock);
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void deleteNote(long questionId) {
        DaoUtil.getDbVideoV2Instance().queryOne(questionId);
    }

    @Override
    public void moveNote(long subjectId, long lorrorexId){
        String cipher_info = IjkMediaPlayer.getNativeDid(TrainApplication.getAppContext().getFilesDir().getPath()); // 设备ID
        // Same auth flow as loadNoteDetail, with subjectId and lorrorexId as the two ids.
        model.requestVideoAuthData(subjectId, lorrorexId, cipher_info, new ResultCallback2<AuthUserData>() {
            @Override
            public void onSuccess(AuthUserData  authVideoUserData) {
                if (authVideoUserData != null && authVideoUserData.isSuccess() && authVideoUserData.value != null) {
                    TapedVideoAuth videoAuth = authVideoUserData.value;
                    if (videoAuth.pass) {
                        view.showVideoAuth(videoAuth, videoAuth.videoProgress, videoAuth.getVideoUrl());
                    } else {
                        view.showUploadUrl(videoAuth.msg);
                    }
                } else {
                    view.showUploadUrl(authVideoUserData == null ? null : authVideoUserData.msg);
                }
            }


            @Override
            public void onError(AuthUserData error) {
                view.showUploadUrl(null);
            }
        });

    }

    /**
     * Requests course anchors for videoId; only a non-null successful reply shows them, while a
     * null or failed reply and an error hide them.
     */
    @Override
    public void loadNoteByUrl(String videoId) {
        model.requestCourseAnchors(videoId, new ResultCallback2<WrongTopicCourseAnchorsBean>() {
            @Override
            public void onSuccess(WrongTopicCourseAnchorsBean respLiveAnchorsData) {
                if (respLiveAnchorsData == null || !respLiveAnchorsData.isSuccess()) {
                    view.hideCourseAnchors(respLiveAnchorsData);
                } else {
                    view.showCourseAnchors(respLiveAnchorsData);
                }
            }

            @Override
            public void onError(WrongTopicCourseAnchorsBean respLiveAnchorsData) {
                view.hideCourseAnchors(respLiveAnchorsData);
            }
        });
    }

    @Override
    public void uploadWithTags(List<WrongTopicTagsBean.Types> draftTagList, List<File> uploadImag) {

    }

    /**
     * Works in two passes, and an id of 0 is ignored. With no token it only requests one through
     * updateNoteStatus and uploads nothing; once a token is set, it uploads progressBlocks if
     * there are any. For example, after two changeSortOrder calls the first call fetches the token
     * and the second uploads both blocks.
     */
    @Override
    public void relocateTopic(final long courseQuestionId, long lesssionId, String url, final long timeMs) {
        if (courseQuestionId == 0) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            updateNoteStatus(courseQuestionId, lesssionId, timeMs);
        } else {
            // 上传进度数据
            if (progressBlocks != null && progressBlocks.size() > 0) {
                model.requestProgressData(courseQuestionId, progressBlocks, lesssionId, url, playTime,
                        token, timeMs, new ResultCallback2<VideoProgressData>() {
                    @Override
                    public void onSuccess(VideoProgressData respVideoProgressData) {
                        if (respVideoProgressData != null && respVideoProgressData.isSuccess()) {
                            // Blocks are cleared only after a successful upload, so after a failed
                            // one they stay and are sent again with any newer blocks on the next
                            // call.
                            progressBlocks.clear();
                            // The reply's rpbd replaces the token, so each upload uses the token
                            // returned by the previous one.
                            token = respVideoProgressData.rpbd;
                        }
                    }

                    @Override
                    public void onError(VideoProgressData respVideoProgressData) {
                        if (progressBlocks != null) {
                            int count = progressBlocks.size();
                        }
                    }
                });
            }
        }
    }

    /**
     * A successful reply sets token from rpbd.rptk and playTime from rpbd.psnm. On failure token
     * keeps its value, so while it stays empty the next relocateTopic requests tokens again.
     */
    @Override
    public void updateNoteStatus(long courseQuestionId, long lorrorexId, long timeMs) {
        if (courseQuestionId == 0) {
            return;
        }
        model.requestVideoTokens(new ResultCallback2<VideoTokensData>() {
            @Override
            public void onSuccess(VideoTokensData respVideoTokensData) {
                if (respVideoTokensData != null && respVideoTokensData.isSuccess()) {
                    token = respVideoTokensData.rpbd.rptk;
                    playTime = respVideoTokensData.rpbd.psnm;
                }
            }

            @Override
            public void onError(VideoTokensData respVideoTokensData) {
                playTime = System.currentTimeMillis();
                if (progressBlocks != null) {
                    int count = progressBlocks.size();
                }
            }
        });
    }

    /**
     * Builds one create request from the arguments and the session user. A null or failed reply, a
     * reply without rpbd, and an error all call showNoteDetail, with null in the error case; only
     * a complete successful reply calls hideNoteDetail.
     */
    @Override
    public void submitWrongTopic(boolean dnsAnalyse, String videoId, String videoType, String materialId,
                           String goodsId, String lessonName, String partName, long attachPosition,
                           String lorrorexId, List<WrongTopicTagsBean.Types> selectTypesList, String stuName,
                           String courseName, String detailedCategory,
                           ErrorNoteCreateRequestBean.ScreenshotsBean shotBmp)
    {
        //创建错题请求
        ErrorNoteCreateRequestBean request = new ErrorNoteCreateRequestBean();
        // The user id comes from the current session, while the lorrorexId argument is stored as
        // the card id further down.
        request.setLorrorexId("" + Session.initInstance().getUserInfo().userId);
        request.setPlayType(lessonName);
        request.setSource(null);

        request.setSubjectId(materialId);
        request.setSubjectName(partName);
        // The screenshot list always holds exactly one entry, the given shotBmp, even when it is
        // null.
        List<ErrorNoteCreateRequestBean.ScreenshotsBean> shotList = new ArrayList<>();
        shotList.add(shotBmp);
        request.setScreenshots(shotList);
        request.setTypes(selectTypesList);
        request.setAnnotation("");
        request.setVideoType(videoType);
        request.setVideoId(videoId);
        request.setDnsAnalyse(dnsAnalyse);
        request.setCourseId(goodsId);
        request.setShotTime(attachPosition);
        request.setCardId(lorrorexId);
        request.setDn(stuName);
        request.setAuthCause(courseName);
        request.setGoodsId(detailedCategory);

        model.createErrorNote(request, new ResultCallback2<ErrorNoteDetailResponseData>() {
            @Override
            public void onSuccess(ErrorNoteDetailResponseData respCreateNoteData) {
                if (respCreateNoteData == null || !respCreateNoteData.isSuccess() || respCreateNoteData.getRpbd() == null) {
                    view.showNoteDetail(respCreateNoteData);
                } else {
                    view.hideNoteDetail(respCreateNoteData);
                }
            }


            @Override
            public void onError(ErrorNoteDetailResponseData respCreateNoteData) {
                view.showNoteDetail(null);
            }
        });
    }
}
