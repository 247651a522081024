/*
 * A centred dialog that asks the student to act: answer a question on a switched screen, join a
 * microphone connection as a group or alone, or open permission settings. Each showPrompt call
 * fills the title, content and confirm label for the given type, binds the confirm button to that
 * type and student info, restarts an optional countdown and shows the dialog. When the countdown
 * ends the listener receives onTimeout and the dialog is dismissed. Stopping the dialog cancels
 * any running countdown.
 */
package com.garsalix.threescreen.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.rtm.RtmDialogType;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.emotion.util.TickCountdown;

public class RtmPromptDialog extends Dialog {

  private RtmPromptDialog.RtmPromptListener listener;

  private Context context;

  private TextView titleView;
  private TextView contentView;
  private TextView confirmButton;
  private TickCountdown countDownTimer;

  private RtmDialogType dialogType;

  private boolean timedOut = false;
  private boolean pending = false;
  private TextView timeoutView;

  public RtmPromptDialog(Context context, RtmPromptDialog.RtmPromptListener listener) {
    super(context, R.style.Dialog);
    this.context = context;
    this.listener = listener;
    initViews(context);
  }

  /**
   * Cancelling here keeps the countdown from ticking into hidden views or firing onFinish after
   * the dialog has gone.
   */
  @Override protected void onStop() {
    super.onStop();
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  private void initViews(Context context) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.view_rtm_connection_or_answer_question_dialog, null, false);
    setContentView(view);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
    this.titleView = view.findViewById(R.id.tvDialogTitle);
    this.timeoutView = view.findViewById(R.id.tv_timeout);
    this.contentView = view.findViewById(R.id.tvDialogContent);
    this.confirmButton = view.findViewById(R.id.tvBtnUpdate);
    RelativeLayout imageClose = view.findViewById(R.id.imageClose);
    imageClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Only the two connection prompts report closing to the listener; the other types just
        // dismiss.
        if (listener != null && (dialogType == RtmDialogType.CONNECTION_MICRO_REQUEST
            || dialogType == RtmDialogType.CONNECTION_MICRO_SINGLE)) {
          listener.onClose();
        }
        RtmPromptDialog.this.dismiss();
      }
    });
  }

  /**
   * threeScreenMode 2 picks the video variants of the two connection prompts, whose titles are
   * styled spans.
   */
  public void showPrompt(int timeout, final RtmDialogType type, final RtmStudentInfo studentInfo, int threeScreenMode) {
    this.dialogType = type;
    String title;
    String content;
    String confirmText;
    switch (type) {
      case ANSWER_QUESTION_CHANGE_SCREEN:
        confirmText = context.getResources().getString(R.string.three_screen_microphone_switch_landscape_title);
        confirmButton.setText(confirmText);
        content = context.getResources().getString(R.string.three_screen_microphone_answer_question_switch_screen_content);
        title = context.getResources().getString(R.string.three_screen_microphone_answer_question);
        contentView.setText(content);
        titleView.setText(title);
        break;
      case CONNECTION_MICRO_REQUEST:
        confirmText = context.getResources().getString(R.string.three_screen_microphone_hand_up);
        confirmButton.setText(confirmText);
        if (threeScreenMode == 2) {
          SpannableString videoTitle = new SpannableString(context.getResources().getString(R.string.three_screen_microphone_request_video));
          // Gives the first two characters the title's own pixel text size and the highlight
          // colour; the title string must be at least two characters long, or setSpan throws.
          AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) titleView.getPaint().getTextSize(), false);
          videoTitle.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cl_0099ff));
          videoTitle.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          content = context.getResources().getString(R.string.three_screen_microphone_teacher_invite_all_connection_video);
          contentView.setText(content);
          titleView.setText(videoTitle);
        } else {
          content = context.getResources().getString(R.string.three_screen_microphone_teacher_invite_all_connection);
          contentView.setText(content);
          title = context.getResources().getString(R.string.three_screen_microphone_request);
          titleView.setText(title);
        }
        break;
      case CONNECTION_MICRO_SINGLE:
        confirmText = context.getResources().getString(R.string.three_screen_microphone_agree);
        confirmButton.setText(confirmText);
        if (threeScreenMode == 2) {
          SpannableString videoTitle = new SpannableString(context.getResources().getString(R.string.three_screen_microphone_request_single_video));
          AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) titleView.getPaint().getTextSize(), false);
          videoTitle.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cl_0099ff));
          videoTitle.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          titleView.setText(videoTitle);
          content = context.getResources().getString(R.string.three_screen_microphone_teacher_invite_single_connection_video);
          contentView.setText(content);
        } else {
          title = context.getResources().getString(R.string.three_screen_microphone_request_single);
          titleView.setText(title);
          content = context.getResources().getString(R.string.three_screen_microphone_teacher_invite_single_connection);
          contentView.setText(content);
        }
        break;
      case SETTING_AUTHORITY:
        confirmText = context.getResources().getString(R.string.three_screen_microphone_setting_permission);
        confirmButton.setText(confirmText);
        content = context.getResources().getString(R.string.three_screen_microphone_app_permission_remind);
        contentView.setText(content);
        title = context.getResources().getString(R.string.three_screen_microphone_setting_permission);
        titleView.setText(title);
        break;
      // Any other type leaves the texts from the previous call in place.
      default:
        break;
    }

    // The click handler is rebound on each call so it captures this call's type and student info;
    // it does not dismiss the dialog itself.
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (listener != null) {
          listener.onConfirm(type, studentInfo);
        }
      }
    });

    // Stops the countdown of an earlier prompt, so a re-shown dialog never runs two timers.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (timeout > 0) {
      // Shows the starting value at once, before the first tick replaces it with the formatted
      // remaining time.
      timeoutView.setText("倒计时:\u3000" + timeout + "s");
      timeoutView.setVisibility(View.VISIBLE);
      // Timeout is given in seconds and converted to milliseconds with one-second ticks; 10
      // becomes 10000 ms.
      countDownTimer = new TickCountdown(timeout * 1000, 1000L) {
        @Override public void onTick(long millisUntilFinished, int progress) {
          timeoutView.setText(DateTimeUtils.getRtmTimeOutString(millisUntilFinished));
        }

        @Override public void onFinish() {
          if (listener != null) {
            listener.onTimeout();
            timedOut = true;
          }
          // The dialog may already have been closed by the user, so it is dismissed only while
          // still showing.
          if (RtmPromptDialog.this.isShowing()) {
            RtmPromptDialog.this.dismiss();
          }
        }
      };

      countDownTimer.start();
    } else {
      // With no timeout the countdown label is hidden and cleared, so stale text from an earlier
      // prompt does not remain.
      timeoutView.setVisibility(View.GONE);
      timeoutView.setText("");
    }

    show();
  }

  public interface RtmPromptListener {
    void onTimeout();
    void onConfirm(RtmDialogType type, RtmStudentInfo studentInfo);
    void onClose();
  }
}
