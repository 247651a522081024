/*
 * Loads the home screen's data with signed GET requests: quick entrances, a timetable reminder,
 * banners, a display video, the new-message count and the story list. Each kind of request has its
 * own RequestHandle. Issuing it again cancels the previous request of that kind, so only the
 * latest of each can report back. release cancels all six outstanding requests. Only the banner
 * request checks isSuccess before reporting success; the others pass the body straight to
 * onSuccess.
 */
package com.garsalix.request;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.home.BannerBean;
import com.garsalix.bean.home.DisPlayVideoBean;
import com.garsalix.bean.home.FastBean;
import com.garsalix.bean.home.HasNewMsgBean;
import com.garsalix.bean.home.RemindBean;
import com.garsalix.bean.home.StoryListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.home.contract.HomeContract;

import lib.network.request.core.RequestHandle;

public class HomeDataRequest implements HomeContract.HomeModel {

    //快速入口
    private RequestHandle fastEntranceHandle;
    //故事列表
    private RequestHandle storyListHandle;
    //提醒
    private RequestHandle remindHandle;
    //新消息
    private RequestHandle newMessagesHandle;
    //banner
    private RequestHandle bannersHandle;
    //展示视频
    private RequestHandle displayVideoHandle;




    @Override
    public void fetchFastEntrance(long gradeId, String cityId,
                                  final ResultCallback2<FastBean> callback) {
        if (fastEntranceHandle != null) fastEntranceHandle.cancel();
        // gradeId is turned into text before formatting, so 5 reaches the template as "5",
        // followed by cityId.
        String url = String.format(ApiUrls.FAST_ENTRY_URL, String.valueOf(gradeId),cityId);
        fastEntranceHandle = new SignedGetRequest(url, FastBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<FastBean>() {

                    @Override
                    public void onSuccess(FastBean fastBean) {
                        callback.onSuccess(fastBean);
                    }

                    @Override
                    public void handleResponseCode(FastBean fastBean) {
                        callback.onError(fastBean);
                    }
                });
    }

    @Override
    public void fetchRemind(long studentId, String cityId, long scheduledId, final ResultCallback2<RemindBean> callback) {
        if (remindHandle != null) remindHandle.cancel();
        // The template is filled with studentId, cityId and scheduledId in that order, with
        // scheduledId turned into text first, so 7 is passed as "7".
        String url = String.format(ApiUrls.TIMETABLE_REMIND_URL, studentId,cityId,""+scheduledId);
        remindHandle = new SignedGetRequest(url, RemindBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<RemindBean>() {
                    @Override
                    public void onSuccess(RemindBean remindBean) {
                        callback.onSuccess(remindBean);
                    }

                    @Override
                    public void handleResponseCode(RemindBean remindBean) {
                        callback.onError(remindBean);
                    }
                });
    }

    @Override
    public void fetchBanners(long gradeId, String cityId, final ResultCallback2<BannerBean> callback) {
        if (bannersHandle != null) bannersHandle.cancel();
        // Here gradeId is passed as a long, not as text, followed by cityId.
        String url = String.format(ApiUrls.LIST_BANNER_URL, gradeId,cityId);

        bannersHandle = new SignedGetRequest(url, BannerBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<BannerBean>() {
                    @Override
                    public void handleResponseCode(BannerBean bannerBean) {
                        callback.onError(bannerBean);
                    }

                    @Override
                    public void onComplete(BannerBean bannerBean) {
                        super.onComplete(bannerBean);
                    }

                    @Override
                    public void onSuccess(BannerBean bannerBean) {
                        // A null banner result, or one whose isSuccess is false, is reported as an
                        // error.
                        if (bannerBean != null && bannerBean.isSuccess()) {
                            callback.onSuccess(bannerBean);
                        } else {
                            callback.onError(bannerBean);
                        }
                    }

                });
    }

    @Override
    public void fetchDisplayVideo(String cityId, String gradeId, final ResultCallback2<DisPlayVideoBean> callback) {
        if (displayVideoHandle != null) displayVideoHandle.cancel();
        // cityId comes before gradeId here, the reverse of the other home requests, and both are
        // already strings.
        String url = String.format(ApiUrls.VIDEO_BY_CITY_GRADE_URL, cityId, gradeId);
        displayVideoHandle = new SignedGetRequest(url, DisPlayVideoBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<DisPlayVideoBean>() {
                    @Override
                    public void onSuccess(DisPlayVideoBean displayVideoBean) {
                        callback.onSuccess(displayVideoBean);
                    }

                    @Override
                    public void handleResponseCode(DisPlayVideoBean displayVideoBean) {
                        callback.onError(displayVideoBean);
                    }

                });
    }

    @Override
    public void checkNewMessages(final ResultCallback2<HasNewMsgBean> callback) {
        if (newMessagesHandle != null) newMessagesHandle.cancel();
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        // With no logged-in user, the message count is requested for student id 0.
        long studentId = userInfo != null ? userInfo.userId: 0;
        String url = String.format(ApiUrls.MESSAGE_COUNT_URL, studentId);
        newMessagesHandle = new SignedGetRequest(url, HasNewMsgBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<HasNewMsgBean>() {
                    @Override
                    public void onSuccess(HasNewMsgBean hasNewMsgBean) {
                        callback.onSuccess(hasNewMsgBean);
                    }

                    @Override
                    public void handleResponseCode(HasNewMsgBean hasNewMsgBean) {
                        callback.onError(hasNewMsgBean);
                    }
                });
    }

    @Override
    public void fetchStoryList(final ResultCallback2<StoryListBean> callback) {
        if (storyListHandle != null) storyListHandle.cancel();
        // Formatting with no arguments still parses the template, so any percent sign in it must
        // be written as %% or the call throws.
        String url = String.format(ApiUrls.HOMEPAGE_INFO_URL);
        storyListHandle = new SignedGetRequest(url, StoryListBean.class)
                .tag(this)
                .enqueue(new AuthResponseCallback<StoryListBean>() {
                    @Override
                    public void onSuccess(StoryListBean storyListBean) {
                        callback.onSuccess(storyListBean);
                    }

                    @Override
                    public void handleResponseCode(StoryListBean storyListBean) {
                        callback.onError(storyListBean);
                    }
                });
    }




    @Override
    public void release() {
        // Unlike the city model's cancel, the handles are cancelled but not cleared; each fetch
        // still cancels its old handle before starting a new request.
        if (bannersHandle != null) bannersHandle.cancel();
        if (fastEntranceHandle != null) fastEntranceHandle.cancel();
        if (storyListHandle != null) storyListHandle.cancel();
        if (remindHandle != null) remindHandle.cancel();
        if (newMessagesHandle != null) newMessagesHandle.cancel();
        if (displayVideoHandle != null) displayVideoHandle.cancel();
    }
}
