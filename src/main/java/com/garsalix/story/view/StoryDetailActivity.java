/*
 * Shows one story's detail page. onCreate reads the story id from the intent, builds the presenter
 * and asks it to load. The presenter answers through showStory, which fills the views and keeps
 * the bean so the play button can post it on the EventBus. onRefreshData both starts the first
 * load and is the reload path, and it shows the page loader before each request.
 */
package com.garsalix.story.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.story.StoryDetailBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.eventbus.story.MusicInfoEvent;
import com.garsalix.story.contract.StoryContract;
import com.garsalix.story.presenter.StoryPresenterImpl;

import image.loader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音故事详情: cover, title, length and introduction of one story; play hands the story to the
 * mini player through MusicInfoEvent.
 */
public class StoryDetailActivity extends BaseActivity implements StoryContract.StoryView {

    private StoryContract.StoryPresenter presenter;
    private StoryDetailBean.ValueBean story;
    private String storyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        storyId = getIntent().getStringExtra("id");
        setupErrorView((RelativeLayout) findViewById(R.id.errorLayout));
        findViewById(R.id.btn_story_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until showStory has run, story is null, so a tap before that, or after a load
                // that never succeeded, does nothing.
                if (story != null) {
                    EventBus.getDefault().post(MusicInfoEvent.build("", story, true));
                }
            }
        });
        presenter = new StoryPresenterImpl(this);
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        showPageLoading();
        presenter.loadStory(storyId);
    }

    @Override
    protected void onDestroy() {
        presenter.onComplete();
        super.onDestroy();
    }

    @Override
    public void showStory(StoryDetailBean.ValueBean value) {
        // The play button reads this field. The length line below turns 125 seconds into 02:05,
        // and 3725 into 62:05, because minutes are never folded into hours.
        story = value;
        ((TextView) findViewById(R.id.tv_story_title)).setText(value.getStoryTitle());
        ((TextView) findViewById(R.id.tv_story_intro)).setText(value.getStoryIntro());
        // The length comes in seconds, shown as minutes:seconds.
        long seconds = value.getStoryVoiceDuration();
        ((TextView) findViewById(R.id.tv_story_duration)).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        ImageLoader.display((ImageView) findViewById(R.id.iv_story_cover), value.getCover());
    }
}
