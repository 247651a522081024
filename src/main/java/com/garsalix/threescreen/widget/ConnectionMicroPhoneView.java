/*
 * Shows a hand-up button and a hang-up button for a microphone-connection session, and picks which
 * one is visible from the latest message type, whether interaction is allowed, and whether the
 * student being connected is the local student. Callers push state through updateMicroState. It
 * stores the type, the interactive flag and the student, then recomputes the buttons' visibility
 * and the connected, singleConnection and ended flags in one switch. The getters read partly those
 * flags and partly the buttons' current visibility, so they reflect the last refresh. Clicks on
 * either button go to the ConnectionClickListener set by the owner.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.rtm.RtmMessageType;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.common.util.DisplayUtils;

public class ConnectionMicroPhoneView extends RelativeLayout implements View.OnClickListener {
    ImageView hangUpText;
    ImageView hangUpImage;
    LinearLayout hangUpLayout;
    LinearLayout handUpLayout;
    ImageView handUpText;
    ImageView handUpImage;
    RelativeLayout contentRoot;
    private LinearLayout rootView;
    private RippleView rippleView;
    /**
     * Last message type received. It is null until the first update, and while it is null the
     * refresh does nothing.
     */
    private RtmMessageType microStatus;

    private ScreenMode screenMode = ScreenMode.THREE_SCREEN;
    private ConnectionClickListener clickListener;

    /**
     * Screen height in pixels, read once when the view is inflated and used by setFullScreen to
     * size a 4:3 area.
     */
    private int displayHeight;

    /**
     * Set when MICROPHONE_END concerns the local student. While it is set, MICROPHONE_AGREE keeps
     * the local student's hang-up hidden, and a hand-up click hides that button instead of
     * notifying the listener. MICROPHONE_END_ALL, both single-connection states and
     * MICROPHONE_APP_AGREE clear it.
     */
    private boolean ended;

    /**
     * Student named by the last update that carried one; updateMicroState keeps this value when it
     * is passed null.
     */
    private RtmStudentInfo currentStudent;

    /**
     * The local student, whose le_id is compared with currentStudent's, so it must be set before
     * any update whose state makes that comparison with a non-null currentStudent.
     */
    private RtmStudentInfo myStudentInfo;

    private LinearLayout rootLayout;
    /**
     * True only after MICROPHONE_SINGLE_CANCEL or MICROPHONE_APP_AGREE. Every other handled state
     * except MICROPHONE_END resets it to false.
     */
    private boolean singleConnection;
    /**
     * True after MICROPHONE_AGREE, SMALL_CLASS_MICROPHONE_AGREE or MICROPHONE_APP_AGREE, and false
     * after every other handled state.
     */
    private boolean connected;

    private boolean interactive;

    public ConnectionMicroPhoneView( @NonNull Context context ) {
        super( context );
        initViews();
    }

    public ConnectionMicroPhoneView( @NonNull Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
        initViews();
    }

    public ConnectionMicroPhoneView( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        initViews();
    }

    /**
     * Inflates the layout into this view itself, looks up the children, and makes this view the
     * click handler for both button groups.
     */
    private void initViews() {
        View view = LayoutInflater.from( getContext() ).inflate( R.layout.view_connection_micro_phone_view, this );
        hangUpImage = view.findViewById( R.id.imv_hang_up );
        hangUpText = view.findViewById( R.id.tv_hang_up );
        hangUpLayout = view.findViewById( R.id.ll_hang_up );
        handUpLayout = view.findViewById( R.id.ll_hand_up );
        handUpText = view.findViewById( R.id.tv_hand_up );
        handUpImage = view.findViewById( R.id.imv_hand_up );
        rootLayout = view.findViewById(R.id.rel_root);
        rootView = view.findViewById(R.id.llRootView);
        handUpLayout.setOnClickListener( this );
        hangUpLayout.setOnClickListener( this );
        contentRoot = view.findViewById( R.id.relContentRoot );

        displayHeight = DisplayUtils.getDisplayPixelHeight( getContext() );
    }


    /**
     * For full screen, the root gets a 4:3 size from the display height, so a height of 1080 gives
     * a width of 1080 * 4 / 3 = 1440. Otherwise -1 (MATCH_PARENT) is used for both sides.
     * rootView's parent must be a LinearLayout for the cast to succeed.
     */
    public void setFullScreen( boolean isFullScreen ) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        if ( isFullScreen ) {
            layoutParams.width = displayHeight * 4 / 3;
            layoutParams.height = displayHeight;
        } else {
            layoutParams.width = -1;
            layoutParams.height = -1;
        }
        rootView.setLayoutParams( layoutParams );
        invalidate();
    }

    public void setMyStudentInfo(RtmStudentInfo studentInfo) {
        myStudentInfo = studentInfo;
    }

    public enum ScreenMode {
        ORIENTATION_LANDSCAPE,
        ORIENTATION_PORTRAIT,
        THREE_SCREEN
    }

    public interface ConnectionClickListener {
        //挂断
        void onHangUp(boolean isAppAgree);

        //举手
        void onHandUp();
    }

    /**
     * Stores the new state and refreshes the buttons at once.
     */
    public void updateMicroState(RtmMessageType microState, RtmStudentInfo currentStudent, boolean interactive) {
        if (currentStudent != null) {
            this.currentStudent = currentStudent;
        }
        this.interactive = interactive;
        this.microStatus = microState;
        setCurrentViewDataNew(screenMode);
    }


    /**
     * Replaces only the stored state; the visibility and flags stay as they are until the next
     * updateMicroState.
     */
    public void setCurrentConnectionMicroState( RtmMessageType microState ) {
        this.microStatus = microState;
    }

    /**
     * Each case sets the flags and the visibility of both buttons. In interactive mode the named
     * local student is offered hang-up, while everyone else is offered hand-up.
     */
    private void setCurrentViewDataNew(ScreenMode screenMode) {
        if (microStatus == null) {
            return;
        }
        switch (microStatus) {
            case MICROPHONE_START:
                connected = false;
                singleConnection = false;
                if(interactive){
                    handUpLayout.setVisibility(VISIBLE);
                    hangUpLayout.setVisibility(INVISIBLE);
                }else {
                    handUpLayout.setVisibility(INVISIBLE);
                    hangUpLayout.setVisibility(INVISIBLE);
                }
                break;
            case MICROPHONE_AGREE:
                connected = true;
                singleConnection = false;
                if (interactive) {
                    if (currentStudent !=null && currentStudent.le_id.equals(myStudentInfo.le_id)) {
                        if (ended) {
                            hangUpLayout.setVisibility(INVISIBLE);
                            handUpLayout.setVisibility(INVISIBLE);
                        } else {
                            hangUpLayout.setVisibility(VISIBLE);
                            handUpLayout.setVisibility(INVISIBLE);
                        }
                    } else {
                        hangUpLayout.setVisibility(INVISIBLE);
                        handUpLayout.setVisibility(VISIBLE);
                    }
                } else {
                    hangUpLayout.setVisibility(INVISIBLE);
                    handUpLayout.setVisibility(INVISIBLE);
                }
                
                break;
            // Small-class agreement sets the local student's hang-up to GONE rather than
            // INVISIBLE, with or without ended. This is the only place that value is set, and it
            // is what getHasSmallClassConncetion detects.
            case SMALL_CLASS_MICROPHONE_AGREE://小班课学生答应请求连麦申请
                connected = true;
                singleConnection = false;
                if ( interactive ) {
                    if ( currentStudent != null && currentStudent.le_id.equals( myStudentInfo.le_id ) ) {
                        if ( ended ) {
                            hangUpLayout.setVisibility( GONE );
                            handUpLayout.setVisibility( INVISIBLE );
                        } else {
                            hangUpLayout.setVisibility( GONE );
                            handUpLayout.setVisibility( INVISIBLE );
                        }
                    } else {
                        hangUpLayout.setVisibility( INVISIBLE );
                        handUpLayout.setVisibility( VISIBLE );
                    }
                }else{
                    hangUpLayout.setVisibility(INVISIBLE);
                    handUpLayout.setVisibility(INVISIBLE);
                }
                break;
            // Both buttons are hidden once the local student has ended, or when interaction is
            // off. In interactive mode with ended still false, the buttons keep their previous
            // visibility.
            case MICROPHONE_END:
                connected = false;
                if (currentStudent != null && currentStudent.le_id.equals(myStudentInfo.le_id)) {
                    ended = true;
                }

                if (interactive) {
                    if (ended) {
                        hangUpLayout.setVisibility(INVISIBLE);
                        handUpLayout.setVisibility(INVISIBLE);
                    }
                } else {
                    hangUpLayout.setVisibility(INVISIBLE);
                    handUpLayout.setVisibility(INVISIBLE);
                }
                break;

            // Clearing ended here lets a later hand-up click reach the listener again.
            case MICROPHONE_END_ALL:
                connected = false;
                ended = false;
                hangUpLayout.setVisibility( INVISIBLE );
                handUpLayout.setVisibility( INVISIBLE );
                singleConnection = false;
                break;
            case MICROPHONE_SINGLE_CANCEL:
                connected = false;
                ended = false;
                hangUpLayout.setVisibility( INVISIBLE );
                handUpLayout.setVisibility( INVISIBLE );
                singleConnection = true;
                break;
            case MICROPHONE_SINGLE_AGREE:
                connected = false;
                singleConnection = false;
                ended = false;
                handUpLayout.setVisibility( INVISIBLE );
                hangUpLayout.setVisibility( INVISIBLE );
                break;
            // App-side agreement shows hang-up only when the named student is the local one, and
            // it ignores the interactive flag.
            case MICROPHONE_APP_AGREE:
                connected = true;
                singleConnection = true;
                ended = false;
                if (currentStudent != null && currentStudent.le_id.equals(myStudentInfo.le_id)) {
                    hangUpLayout.setVisibility(VISIBLE);
                    handUpLayout.setVisibility(INVISIBLE);
                } else {
                    handUpLayout.setVisibility(INVISIBLE);
                    hangUpLayout.setVisibility(INVISIBLE);
                }
                break;

        }
    }

    public RtmMessageType getCurrentMicroStatus() {
        return this.microStatus;
    }

    public boolean getCurrentConnection(){
        return connected;
    }

    /**
     * Checks visibility rather than connected, so it is true only while the hang-up button is
     * actually shown.
     */
    public boolean getHasConncetion() {
        return hangUpLayout != null && hangUpLayout.getVisibility() == VISIBLE;
    }


    /**
     * True only while the small-class branch's GONE hang-up state is still in place.
     */
    public boolean getHasSmallClassConncetion() {
        return hangUpLayout != null && hangUpLayout.getVisibility() == GONE;
    }


    public boolean getHasHnadUp() {
        return handUpLayout != null && handUpLayout.getVisibility() == VISIBLE;
    }

    public boolean getHasSingleConnectionMicro() {
        return singleConnection;
    }

    public void setConnectionMicroPhoneViewClickListener( ConnectionClickListener listener ) {
        this.clickListener = listener;
    }


    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.ll_hang_up:
                if ( clickListener != null ) {
                    // Tells the listener whether the current connection came from
                    // MICROPHONE_APP_AGREE.
                    clickListener.onHangUp( RtmMessageType.MICROPHONE_APP_AGREE == microStatus );
                }
                break;
            case R.id.ll_hand_up:
                if ( clickListener != null ) {
                    // Once the local student's connection has ended, pressing hand-up removes that
                    // button instead of notifying the listener. This happens only when a listener
                    // is set.
                    if(ended){
                        handUpLayout.setVisibility( GONE );
                    }else{
                        clickListener.onHandUp();
                    }

                }
                break;
        }
    }

}
