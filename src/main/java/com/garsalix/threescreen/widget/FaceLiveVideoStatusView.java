/*
 * Shows at most one status panel at a time over the live video area: waiting for the teacher,
 * loading, an error message, class over, or a progress bar. Callers drive it by passing a
 * VideoStatus to setVideoStatus, which sets the visibility of every panel in one step. The layout
 * is inflated and its child views are looked up once, when the view is constructed. A tap on the
 * refresh text is forwarded to the listener given through setRefreshVideoListener.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.contract3.CancellableView;

/**
 * Overlay that shows the state of the live video (waiting, loading, error, class over).
 */
public class FaceLiveVideoStatusView extends RelativeLayout implements View.OnClickListener{
    /**
     * Panels from the inflated layout; setVideoStatus sets the visibility of these three plus
     * progressBar and loadingProgress on every handled status.
     */
    private RelativeLayout waitingTeacherView,errorView,offlineView;
    private LinearLayout progressBar;
    private FullScreenLoadingProgress loadingProgress;
    private ImageView playWaitIcon,noCourseIcon;
    private TextView errorMessage,noCourseText;
    private TextView refreshText;

    /**
     * May be null until setRefreshVideoListener is called, which is why onClick checks it first.
     */
    private CancellableView refreshListener;


    public FaceLiveVideoStatusView(Context context) {
        super(context);
        initViews(context);
    }

    public FaceLiveVideoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FaceLiveVideoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, so the
     * lookups below search this view's own subtree; each constructor calls it so the fields are
     * assigned before any setter runs.
     */
    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_face_live_video_status_view, this, true);
        noCourseIcon = root.findViewById(R.id.iv_video_player_no_course_landscape);
        noCourseText = root.findViewById(R.id.tv_video_player_no_course_landscape);
        waitingTeacherView = root.findViewById(R.id.error_waiting_teacher);
        loadingProgress = root.findViewById(R.id.error_loading);
        playWaitIcon = root.findViewById(R.id.video_player_play_wait);
        playWaitIcon = root.findViewById(R.id.video_player_play_wait);
        errorMessage = root.findViewById(R.id.tv_error_msg);
        refreshText = root.findViewById(R.id.tv_novideo_refresh_landscape);
        errorView = root.findViewById(R.id.error_view);
        offlineView = root.findViewById(R.id.error_offline);
        progressBar = root.findViewById(R.id.video_player_progressbar);
        // The refresh text is the only view given this listener here, so onClick only acts on its
        // id.
        refreshText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_novideo_refresh_landscape){
            if (null!=refreshListener){
                // Asks the registered listener to cancel its requests; when no listener is set,
                // the tap does nothing.
                refreshListener.cancelRequests();
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns the refresh tap back into a no-op.
     */
    public void setRefreshVideoListener(CancellableView refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Every matched case sets all five panels, leaving exactly one visible, or none for HIDDEN. A
     * value with no case, such as RECORD_NO_NET, falls to default and leaves the current panels as
     * they are, and a null status throws when the switch runs.
     */
    public void setVideoStatus(VideoStatus status){
        switch (status){
            case HIDDEN:
                waitingTeacherView.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                errorView.setVisibility(GONE);
                offlineView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case WAITING_TEACHER:
                waitingTeacherView.setVisibility(VISIBLE);
                loadingProgress.setVisibility(GONE);
                errorView.setVisibility(GONE);
                offlineView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case LOADING:
                waitingTeacherView.setVisibility(GONE);
                loadingProgress.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                offlineView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case NO_NET:
                waitingTeacherView.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                // NO_NET and NO_VIDEO_ERROR share errorView and differ only in this text, which is
                // reset on each call so switching between them updates the message.
                errorMessage.setText(ResourceUtils.getString(R.string.no_internet_available));
                offlineView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case NO_VIDEO_ERROR:
                waitingTeacherView.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                errorMessage.setText(ResourceUtils.getString(R.string.live_video_load_fail));
                offlineView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case CLASS_OVER:
                waitingTeacherView.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                errorView.setVisibility(GONE);
                offlineView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                break;
            case WAITING_VIDEO:
                waitingTeacherView.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                errorView.setVisibility(GONE);
                offlineView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The states setVideoStatus understands, each mapped to one visible panel or, for HIDDEN, to
     * none.
     */
    public enum VideoStatus {
        HIDDEN,WAITING_TEACHER,LOADING,NO_NET,NO_VIDEO_ERROR,CLASS_OVER,RECORD_NO_NET,WAITING_VIDEO
    }
}
