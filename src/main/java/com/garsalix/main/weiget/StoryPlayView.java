/*
 * Shows a mini player for a story, with a cover image, a play/pause button and a close button.
 * setData loads the cover, resets the state to playing and wires both buttons. The buttons do not
 * play audio themselves: they post MusicStatusEvent commands on the default EventBus and update
 * the icon locally. Callers keep the view in step with the real player through updatePlayState,
 * which also swaps the icon, or setPlaying, which changes only the flag the next tap reads.
 */
package com.garsalix.main.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.story.StoryDetailBean;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.GlideRoundTransform;
import com.garsalix.eventbus.story.MusicStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class StoryPlayView extends LinearLayout {
    LinearLayout llBackground;
    SimpleDraweeView coverImage;
    private ImageView playButton;
    private ImageView closeButton;

    /**
     * True means the next tap sends toPause; both the default value and each setData call assume
     * playback is running.
     */
    boolean isPlaying = true;

    public StoryPlayView(Context context, AttributeSet attrs) {
        // Passes a default style of 0, which matches the three-argument constructor called with no
        // default style.
        super(context, attrs, 0);
        initView();
    }

    public StoryPlayView(Context context) {
        super(context);
        initView();
    }

    public StoryPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void updatePlayState(boolean isPlay) {
        this.isPlaying = isPlay;
        if (isPlay) {
            playButton.setImageResource(R.mipmap.btn_pause_tag);
        } else {
            playButton.setImageResource(R.mipmap.btn_play_tag);
        }
    }


    /**
     * Unlike updatePlayState, this leaves the icon alone, so icon and flag can disagree until the
     * next tap or updatePlayState call.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setData(StoryDetailBean.ValueBean data) {
        if (data != null) {
            isPlaying = true;
            // The corner radius is 828 / 2 = 414 pixels, passed through DisplayUtils.pxToDp before
            // GlideRoundTransform receives it.
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(coverImage.getContext(), DisplayUtils.pxToDp(getContext(), 828 / 2)));
            // A failed load shows the placeholder image in place of the cover.
            Glide.with(coverImage).load(data.getCover()).apply(options).error(R.mipmap.placeholder).into(coverImage);
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while playing posts "toPause" and shows the play icon, otherwise
                    // "toPlay" and the pause icon, the icons updatePlayState gives those states.
                    if (!isPlaying) {
                        EventBus.getDefault().post(MusicStatusEvent.build("", "toPlay", 0L, 0L));
                        playButton.setImageResource(R.mipmap.btn_pause_tag);
                        isPlaying = true;
                    } else {
                        EventBus.getDefault().post(MusicStatusEvent.build("", "toPause", 0L, 0L));
                        playButton.setImageResource(R.mipmap.btn_play_tag);
                        isPlaying = false;
                    }
                }
            });

            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts close before hiding the view with GONE, which removes it from layout
                    // rather than only making it invisible.
                    EventBus.getDefault().post(MusicStatusEvent.build("", "close", 0L, 0L));
                    setVisibility(GONE);
                }
            });
        }

    }


    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_story_play, this);
        llBackground = view.findViewById(R.id.llBackground);
        coverImage = view.findViewById(R.id.imgCover);
        playButton = view.findViewById(R.id.imgPlay);
        closeButton = view.findViewById(R.id.imageClose);


        // 拦截点击，避免传递到下层视图
        llBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
