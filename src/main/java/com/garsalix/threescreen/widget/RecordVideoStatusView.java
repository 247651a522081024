/*
 * Overlays a video area with status panels: a preparing loader, a central loader and a no-network
 * panel. It forwards refresh and back taps to a listener. Each constructor inflates the layout
 * into this view, binds fields through ButterKnife and starts an animated loading image with
 * Fresco. setStatus chooses what to show. Only HIDDEN hides anything, so switching between visible
 * states needs HIDDEN first, or earlier panels stay shown.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.common.util.MyLogger;
import com.garsalix.contract3.RefreshableView;

public class RecordVideoStatusView extends RelativeLayout {


    @BindView(R.id.video_prepare_start_only_loading)
    LinearLayout videoPrepareStartOnlyLoading;
    @BindView(R.id.video_player_progressbar)
    LinearLayout videoPlayerProgressbar;
    @BindView(R.id.record_not_net)
    ConstraintLayout recordNotNet;
    @BindView(R.id.slv_full_screen_loading)
    SimpleDraweeView simpleDraweeView;



    private Status state;
    private View contentView;
    private Context context;

    public RecordVideoStatusView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    private void loadLoadingAnimation() {
        // The URI uses the res scheme with the drawable's resource id as its path, the form Fresco
        // uses for local resources.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.video_loading)).build();
        // Auto-play starts the animated image as soon as the controller is attached.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        if (controller != null && simpleDraweeView != null) {
            simpleDraweeView.setController(controller);
        }
    }

    private void init() {
        // With attachToRoot true, inflate returns this view itself, so contentView is this and the
        // panels become its children.
        contentView = LayoutInflater.from(context).inflate(R.layout.video_record_status_layout, this, true);
        // Binding must come before loadLoadingAnimation, because simpleDraweeView stays null until
        // the generated binding assigns it.
        ButterKnife.bind(contentView);
        loadLoadingAnimation();
    }
    public RecordVideoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecordVideoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }



    public void setStatus(Status state) {
        this.state = state;
        switch (state){
            case HIDDEN:
                hideAll();
                break;
            case PREPAREING:
                MyLogger.i("showPage:","准备,显示小人");
                if(videoPrepareStartOnlyLoading!=null){
                    videoPrepareStartOnlyLoading.setVisibility(View.VISIBLE);
                }
                break;
            case LOADING:
                MyLogger.i("showPage:","准备,显示中间");
                    videoPlayerProgressbar.setVisibility(View.VISIBLE);
                break;
            case RECORD_NO_NET:
                MyLogger.i("showPage:","显示没网");
                recordNotNet.setVisibility(View.VISIBLE);
                break;

        }
    }

    public enum Status { HIDDEN, PREPAREING, LOADING,RECORD_NO_NET }

    /**
     * GONE also removes the panels from layout, so they take no space.
     */
    private void hideAll() {
        MyLogger.i("showPage:","隐藏全部");
            videoPrepareStartOnlyLoading.setVisibility(View.GONE);
            videoPlayerProgressbar.setVisibility(View.GONE);
            recordNotNet.setVisibility(View.GONE);
    }

    /**
     * The no-network panel is bound to this handler too, but it matches no case, so a tap on it
     * triggers no callback.
     */
    @OnClick({R.id.refresh, R.id.back, R.id.record_not_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                if(listener!=null){
                    listener.refresh();
                }
                break;
            case R.id.back:
                if(listener!=null){
                    // Back only asks the listener to cancel requests; no panel visibility changes
                    // here.
                    listener.cancelRequests();
                }
                break;
        }
    }

    /**
     * The listener may stay null, and each tap checks it first, so taps before
     * setRecordNoNetListener do nothing.
     */
    private RefreshableView listener;

    public void setRecordNoNetListener(RefreshableView listener) {
        this.listener = listener;
    }
}
