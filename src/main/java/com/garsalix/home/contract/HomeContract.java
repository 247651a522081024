/*
 * Declares the home screen in three roles. The presenter's load methods mirror the model's fetch
 * methods, three of them keyed by an id and key, and the model answers each through a
 * ResultCallback2 of its own bean type. The view receives unwrapped parts, such as the inner
 * ValueBean of the display video and fast entrance results. It also has its own loading, empty,
 * error, refresh and no-network states.
 */
package com.garsalix.home.contract;

import com.garsalix.bean.home.BannerBean;
import com.garsalix.bean.home.DisPlayVideoBean;
import com.garsalix.bean.home.FastBean;
import com.garsalix.bean.home.HasNewMsgBean;
import com.garsalix.bean.home.RemindBean;
import com.garsalix.bean.home.StoryListBean;
import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface HomeContract {
    interface HomeView extends BaseView {

        void showLoading();

        void hideLoading();

        void showEmptyState();

        void showLoadError();

        void showBanners(BannerBean banners);

        void showStories(StoryListBean stories);

        void showDisplayVideo(DisPlayVideoBean.ValueBean valueBean);

        void showFastEntrance(FastBean.ValueBean fastBean);

        /**
         * Takes a plain count, while the model's checkNewMessages yields a HasNewMsgBean, so the
         * count has to be derived outside the model.
         */
        void showNewMessageCount(int count);

        void showClasses(ClassesBean bean);

        void stopRefresh();

        void showNoNetwork();
    }

    interface HomeModel extends RtcEventHandler {
        void fetchFastEntrance(long id, String key, ResultCallback2<FastBean> callback2);

        void fetchRemind(long id, String key, long studentId,ResultCallback2<RemindBean> callback2);

        void fetchBanners(long id, String key, ResultCallback2<BannerBean> callback2);

        /**
         * Takes a key and a system version string but no id, unlike the other keyed fetches.
         */
        void fetchDisplayVideo(String key, String sysVersion, ResultCallback2<DisPlayVideoBean> callback2);

        void checkNewMessages(ResultCallback2<HasNewMsgBean> callback2);

        void fetchStoryList(ResultCallback2<StoryListBean> callback2);

        void release();
    }

    interface HomePresenter extends CompleteCallback {
        void loadFastEntrance(long id, String key);

        void loadRemind(long id, String key, long studentId);

        void loadBanners(long id, String key);

        void loadDisplayVideo(String key, String sysVersion);

        void checkNewMessages();

        void release();

        void loadStories();
    }

}
