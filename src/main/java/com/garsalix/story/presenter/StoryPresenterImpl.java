/*
 * Connects a story view to a StoryModelImpl that it creates itself. loadStory asks the model for a
 * story and maps the result either to showStory plus hidePageStateView or to an error page.
 * onComplete cancels the model and drops both references, after which late callbacks are ignored
 * through the view null checks. loadStory must not be called after onComplete, because the model
 * field is then null.
 */
package com.garsalix.story.presenter;

import com.garsalix.bean.story.StoryDetailBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.story.contract.StoryContract;
import com.garsalix.story.model.StoryModelImpl;

public class StoryPresenterImpl implements StoryContract.StoryPresenter {

    private StoryContract.StoryModel model;

    private StoryContract.StoryView view;
    public StoryPresenterImpl(StoryContract.StoryView view) {
        this.view = view;
        model = new StoryModelImpl();
    }

    @Override
    public void loadStory(String storyId) {
        model.loadStoryDetail(storyId, new ResultCallback2<StoryDetailBean>() {
            @Override
            public void onSuccess(StoryDetailBean bean) {
                // A response can arrive after onComplete has set view to null; returning here
                // keeps the callback from touching a released view.
                if (view == null) {
                    return;
                }
                // This check is needed even though the model tests isSuccess on its success path,
                // because the model's onResult path forwards beans unchecked. For example, a bean
                // with isSuccess false arriving through onResult lands here and shows the error
                // page.
                if (bean != null && bean.getValue() != null && bean.isSuccess()) {
                    view.showStory(bean.getValue());
                    view.hidePageStateView();
                } else {
                    // The same error state is used for a null bean, a null value and an
                    // unsuccessful bean, so the view cannot tell them apart.
                    view.showPageError(BaseErrorView.ErrorState.Error);
                }
            }

            @Override
            public void onError(StoryDetailBean bean) {
                if (view == null) {
                    return;
                }
                view.showPageError(BaseErrorView.ErrorState.Error);
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.cancel();
            model = null;
        }
        if (view != null) {
            view = null;
        }
    }
}
