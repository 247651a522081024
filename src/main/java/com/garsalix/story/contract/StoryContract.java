/*
 * Declares the roles for showing one story by id. The presenter's loadStory drives the model's
 * loadStoryDetail, and the view receives the bean's ValueBean through showStory. The model's
 * cancel is what StoryPresenterImpl calls from onComplete.
 */
package com.garsalix.story.contract;

import com.garsalix.bean.story.StoryDetailBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface StoryContract {

    interface StoryModel extends RtcEventHandler {

        void loadStoryDetail(String id, ResultCallback2<StoryDetailBean> resultCallback2);

        void cancel();
    }

    interface StoryView extends BaseView {

        void showStory(StoryDetailBean.ValueBean value);
    }

    interface StoryPresenter extends CompleteCallback {

        void loadStory(String storyId);

    }
}
