/*
 * Drives the home screen: each load method hands a request to one HomeDataRequest instance and, in
 * its callback, pushes the result into the HomeFragment only while that fragment reference is
 * non-null. Responses are filtered before display, so an incomplete answer ends in an empty, error
 * or stop-refresh state instead of a render. Both onComplete and release pass a release call to
 * the shared model.
 */
package com.garsalix.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garsalix.bean.home.BannerBean;
import com.garsalix.bean.home.DisPlayVideoBean;
import com.garsalix.bean.home.FastBean;
import com.garsalix.bean.home.HasNewMsgBean;
import com.garsalix.bean.home.StoryListBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.home.contract.HomeContract;
import com.garsalix.request.HomeDataRequest;
import com.garsalix.main.view.HomeFragment;

/**
 * desc:首页Presenter
 */
public class HomePresenter implements HomeContract.HomePresenter {

	Context context;

	HomeFragment view;

	HomeDataRequest model;

	public HomePresenter(HomeFragment view, Context context) {
		this.context = context;
		this.view = view;
		// The model is created once per presenter and is shared by every load method below.
		this.model = new HomeDataRequest();
	}

	@Override
	public void onComplete() {
		this.model.release();
	}

	@Override
	public void loadBanners(final long cityId, final String cityName) {
		this.model.fetchBanners(cityId, cityName, new ResultCallback2<BannerBean>() {
			@Override
			public void onSuccess(BannerBean data) {
				if (view != null)
					view.showBanners(data);
			}

			@Override
			public void onError(BannerBean data) {

			}
		});
	}

	@Override
	public void loadDisplayVideo(String cityId, String cityName) {
		this.model.fetchDisplayVideo(cityId, cityName, new ResultCallback2<DisPlayVideoBean>() {
			@Override
			public void onSuccess(DisPlayVideoBean data) {
				// A video is shown only when the response reports success, carries a value and
				// that value has a non-empty link. Every other case is routed into onError, so the
				// fragment shows its empty state.
				if (data != null && data.isSuccess()) {

					DisPlayVideoBean.ValueBean value = data.getValue();
					if (value == null || TextUtils.isEmpty(value.getVideoLink())) {
						onError(data);
					} else {
						if (view != null) {
							view.showDisplayVideo(value);
						}
					}

				} else {
					onError(data);
				}
			}

			@Override
			public void onError(DisPlayVideoBean data) {
				if (view != null) {
					view.showEmptyState();
				}
			}
		});
	}

	@Override
	public void checkNewMessages() {
		this.model.checkNewMessages(new ResultCallback2<HasNewMsgBean>() {
			@Override
			public void onSuccess(HasNewMsgBean data) {
				// Both the response and its value must be present before the message count is
				// read.
				if (data != null && data.value != null) {
					if (view != null) {
						view.showNewMessageCount(data.value.messageCount);
					}
				}
			}

			@Override
			public void onError(HasNewMsgBean data) {

			}
		});
	}

	@Override
	public void release() {
		this.model.release();
	}

	@Override
	public void loadStories() {
		this.model.fetchStoryList(new ResultCallback2<StoryListBean>() {
			@Override
			public void onSuccess(StoryListBean data) {
				// A response without a value shows the load-error state instead of the story list.
				if (data != null && data.getValue() != null) {
					if (view != null) {
						view.showStories(data);
					}
				} else {
					if (view != null) {
						view.showLoadError();
					}
				}
			}

			@Override
			public void onError(StoryListBean data) {

			}
		});
	}

	@Override
	public void loadFastEntrance(long userId, String cityName) {
		this.model.fetchFastEntrance(userId, cityName, new ResultCallback2<FastBean>() {
			@Override
			public void onSuccess(FastBean data) {
				// Without a value nothing is rendered, but stopRefresh is still called so the
				// refresh ends even when there is nothing to show.
				if (data != null && data.getValue() != null) {
					if (view != null)
						view.showFastEntrance(data.getValue());
				} else {
					if (view != null) {
						view.stopRefresh();
					}
				}
			}

			@Override
			public void onError(FastBean data) {

			}
		});
	}

	@Override
	public void loadRemind(long userId, String cityName, long sortType) {

	}

}
