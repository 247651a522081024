/*
 * Shows one classroom quiz question delivered as an RtmMessageData, lets the student pick options,
 * grades the pick locally, uploads it, and shows feedback that closes itself after a five-second
 * countdown or a coin reward. showProblem builds the header, option tiles and submit tile through
 * buildProblemView and addOptions; onClick then keeps selectedAnswers and the submit tile's
 * enabled state in step. Submitting, or onTimeOut with an emptied selection, runs showResult to
 * set resultType and a fresh confirmButton, then submitAnswer, whose callback reads both to show
 * the correct-answer panel or the coin animation. The dismissRequested and countingDown flags let
 * a new question stop a countdown still running from the previous one.
 */
package com.garsalix.threescreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lexuecloud.R;
import com.garsalix.bean.question.AnswerBean;
import com.garsalix.bean.question.AnswerRespondBean;
import com.garsalix.bean.rtm.RtmMessageData;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.util.MediaPlayerHelper;
import com.garsalix.common.util.StringUtils;
import com.garsalix.constant.ApiUrls;
import com.garsalix.eventbus.question.QuestionSubmitEvent;
import com.garsalix.eventbus.question.QuestionTimeOutEvent;
import com.garsalix.threescreen.widget.award.GoldCoinView;

import lib.network.request.core.RequestHandle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课堂答题
 */
public class QuestionView extends LinearLayout implements View.OnClickListener {

    /**
     * Values accepted by the AnswerScene annotation; the scene given to showProblem is copied
     * unchanged into the request body.
     */
    public static final int ANSWER_SCENE_FIRST = 0;
    public static final int ANSWER_SCENE_SECOND = 1;

    private Context context;
    /**
     * Question currently shown, set by showProblem; grading and the correct-answer text read its
     * correct list and problemType.
     */
    private RtmMessageData problem;
    /**
     * 题目区域
     */
    private RelativeLayout questionLayout;
    /**
     * 选项区域
     */
    private MovableView answerLayout;
    /**
     * 答案反馈区域
     */
    private RelativeLayout feedbackLayout;
    /**
     * 单选或多选布局
     */
    private LinearLayout optionsLayout;
    /**
     * 单、多。选、判
     */
    private int problemType = 0;
    /**
     * 正确答案
     */
    private List<String> correctAnswers;
    /**
     * 选择的答案
     */
    private List<String> selectedAnswers;
    /**
     * 结果反馈
     */
    private LinearLayout resultLayout;
    /**
     * 确认答案
     */
    private TextView confirmButton;
    /**
     * 答题结果类型
     */
    private int resultType;
    /**
     * 提交答案，计时
     */
    private int startTime, endTime;
    /**
     * 答题场景
     */
    private @AnswerScene
    int answerScene;
    /**
     * 学生Id
     */
    private long studentId;
    /**
     * 直播课Id
     */
    private String liveRoomId;
    /**
     * Handle of the latest answer upload; submitAnswer cancels it before sending another, so this
     * view keeps at most one upload going.
     */
    private RequestHandle pendingRequest;
    /**
     * 是否正在答题
     */
    private boolean answering;

    /**
     * Five-second close countdown; replaced on each startCountdown call and cancelled when the
     * view leaves the window.
     */
    private ValueAnimator countdownAnimator;
    private GoldCoinView goldCoinView;
    private ChatGoldContainView curveEndView;
    /**
     * Passed straight to GoldCoinView.show when a coin reward is shown.
     */
    private boolean onlyMainScreen;

    /**
     * dismissRequested is set by showProblem when a question arrives while countingDown is true;
     * the running countdown's next frame then cancels itself and clears both flags instead of
     * counting on.
     */
    private boolean dismissRequested;
    private boolean countingDown;

    /**
     * Non-numeric or empty ids are ignored, so the previous id, 0 by default, stays in the request
     * body.
     */
    public void setCurrentStudentId(String studentId) {
        if (!TextUtils.isEmpty(studentId) && TextUtils.isDigitsOnly(studentId)) {
            this.studentId = Long.parseLong(studentId);
        }
    }

    public void setCurveEndView(ChatGoldContainView curveEndView) {
        this.curveEndView = curveEndView;
    }

    public void setIsOnlyMainScreen(boolean isOnlyMainScreen) {
        this.onlyMainScreen = isOnlyMainScreen;
    }

    /**
     * Empty ids are ignored and the earlier value is kept.
     */
    public void setLiveRoomId(String liveRoomId) {
        if (!TextUtils.isEmpty(liveRoomId)) {
            this.liveRoomId = liveRoomId;
        }
    }

    /**
     * Called only when the server grants coins, not for plain correct, wrong or timed-out answers.
     */
    private AnswerCompleteListener onAnswerCompleteListener;

    /**
     * Every constructor stores the context and inflates the layout, so the child views exist
     * before any setter or showProblem call.
     */
    public QuestionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @IntDef({ANSWER_SCENE_FIRST, ANSWER_SCENE_SECOND})
    @interface AnswerScene {
    }

    public QuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public QuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Stops the countdown so its frames no longer touch removed views, and releases the shared
     * media player used for the result sounds.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
        MediaPlayerHelper.getInstance().release();
    }

    private void cancelCountdown() {
        if (null != countdownAnimator) {
            countdownAnimator.cancel();
        }
    }

    /**
     * Stops one before the last child because the last tile in optionsLayout is always the submit
     * tile, which must keep its own state and colour.
     */
    private void clearSelection() {
        selectedAnswers.clear();
        for (int i = 0; i < optionsLayout.getChildCount() - 1; i++) {
            optionsLayout.getChildAt(i).setSelected(false);
            ((TextView) optionsLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.cl_0099ff));
        }
    }

    /**
     * The layout is inflated into this view; selectedAnswers is created once here and only cleared
     * afterwards, never replaced.
     */
    private void initView() {
        View handlerInfoView = LayoutInflater.from(getContext()).inflate(R.layout.view_question, this);
        questionLayout = handlerInfoView.findViewById(R.id.questionRL);
        answerLayout = handlerInfoView.findViewById(R.id.answerLL);
        feedbackLayout = handlerInfoView.findViewById(R.id.feedbackLL);

        selectedAnswers = new ArrayList<>();
    }

    /**
     * Grades the selection against problem.correct and lets showResult set resultType, which the
     * upload callback reads later.
     */
    private void getAnswerResult() {
        // 移除子View
        showResultArea();
        switch (problemType) {
            case 0: // 单选的 直接判断是否包含在正确答案里
            case 2: // 判断
                // Single choice and true/false compare only the first entries; the submit tile is
                // enabled only with a non-empty selection, so index 0 exists.
                if (selectedAnswers.get(0).equals(problem.correct.get(0))) { // 答对的情况
                    showResult(1, problem.correct);
                } else { // 答错的情况
                    showResult(2, problem.correct);
                }
                break;

            default: // 多选加选择
                // Multi-choice is correct when the sizes match and every pick is in the correct
                // list; with correct [A, C], picking [C, A] passes and [A] fails on size. Order
                // does not matter, and onClick's toggling keeps picks unique.
                if (selectedAnswers.size() == problem.correct.size()) {
                    boolean sss = true;
                    for (String selected : selectedAnswers) {
                        if (!problem.correct.contains(selected)) {
                            showResult(2, problem.correct);
                            sss = false;
                            break;
                        }
                    }
                    if (sss) {
                        showResult(1, problem.correct);
                    }
                } else {
                    showResult(2, problem.correct);
                }
                break;
        }
    }

    /**
     * Builds the JSON upload from the current scene, timing, ids and selection; it must run before
     * selectedAnswers is cleared by the countdown or the confirm button.
     */
    private String getRequestBody() {
        AnswerBean params = new AnswerBean();
        params.setAnswerScene(answerScene);
        params.setBstp(8193);
        // Subtracting two int-truncated millisecond stamps still gives the true gap while it fits
        // in an int, since the wrap cancels; 12,345 ms becomes 12 after integer division.
        params.setDuration((endTime - startTime) / 1000);
        params.setProblemId(problem.problemId);
        params.setStudentId(studentId);
        params.setLiveRoomId(liveRoomId);

        // A selection that is empty, as onTimeOut forces, is sent as "0".
        String select = "0";
        if (null != selectedAnswers && selectedAnswers.size() > 0) {
            // Works on the list's text form, then swaps each letter for its number: [A, C] gives
            // "[A, C]", then "[1, C]", then "[1, 3]".
            select = selectedAnswers.toString();

            for (String s : selectedAnswers) {
                switch (s) {
                    case "T":
                        select = select.replace(s, String.valueOf(1));
                        break;
                    case "F":
                        // F is 2 in a true/false question, alongside T as 1, and 6 as a lettered
                        // option.
                        select = select.replace(s, String.valueOf(problemType == 2 ? 2 : 6));
                        break;
                    case "A":
                        select = select.replace(s, String.valueOf(1));
                        break;
                    case "B":
                        select = select.replace(s, String.valueOf(2));
                        break;
                    case "C":
                        select = select.replace(s, String.valueOf(3));
                        break;
                    case "D":
                        select = select.replace(s, String.valueOf(4));
                        break;
                    case "E":
                        select = select.replace(s, String.valueOf(5));
                        break;
                    case "G":
                        select = select.replace(s, String.valueOf(7));
                        break;
                    case "H":
                        select = select.replace(s, String.valueOf(8));
                        break;
                }
            }
            // Strips the brackets so the server gets "1, 3" rather than "[1, 3]".
            select = select.replace("[", "").replace("]", "");
        }
        params.setSelect(select);

        return new Gson().toJson(params);
    }


    /**
     * Handles taps on option tiles and the submit tile; the listener is attached to each tile in
     * addOptions.
     */
    @Override
    public void onClick(View v) {
        // Once hideAll removes the options row it is no longer shown, so late taps on a submitted
        // or timed-out question are dropped.
        if (null == optionsLayout || optionsLayout.getChildCount() <= 0 || !optionsLayout.isShown()) {
            return;
        }
        String selected = "";
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            if (v == optionsLayout.getChildAt(i)) { // 校验选择区域中的项是否被点击
                // The option's key lives under tag -2, set in addOptions; a key outside this
                // switch leaves selected as the empty string.
                String key = ((TextView) optionsLayout.getChildAt(i)).getTag(-2).toString();
                switch (key) {
                    case "T":
                        selected = "T";
                        break;
                    case "F":
                        selected = "F";
                        break;
                    case "A":
                        selected = "A";
                        break;
                    case "B":
                        selected = "B";
                        break;
                    case "C":
                        selected = "C";
                        break;
                    case "D":
                        selected = "D";
                        break;
                    case "E":
                        selected = "E";
                        break;
                    case "G":
                        selected = "G";
                        break;
                    case "H":
                        selected = "H";
                        break;
                    case "提交":
                        selected = "提交";
                        break;
                }

                // The submit tile ends the loop here whether or not it could submit, so it is
                // never added to selectedAnswers.
                if (key.equals("提交")) { // 提交答案区域被触发
                    // Submit works only while the tile is enabled and selected, which the end of
                    // this method sets only when something is picked; a fresh tile is not
                    // selected, so an untouched question cannot be submitted.
                    if (optionsLayout.getChildAt(i).isEnabled() && optionsLayout.getChildAt(i).isSelected()) {
                        // Order matters: grading must set resultType and confirmButton before the
                        // upload callback reads them, and the body is built while selectedAnswers
                        // still holds the picks.
                        endTime = (int) new Date().getTime();
                        hideAll();
                        getAnswerResult();
                        submitAnswer();
                        answering = false;
                        EventBus.getDefault().post(QuestionSubmitEvent.build());
                    }
                    break;
                }

                // Single choice and true/false replace any earlier pick, so exactly one tile stays
                // highlighted.
                if (problemType == 0 || problemType == 2) { // 判断题、单选题
                    clearSelection();
                    selectedAnswers.add(selected);

                    optionsLayout.getChildAt(i).setSelected(true);
                    ((TextView) optionsLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
                } else if (problemType == 1 || problemType == 3) { // 多选题、选择题
                    // Multi-choice toggles: a second tap on a picked tile removes it and restores
                    // the blue text.
                    if (selectedAnswers.contains(selected)) { // 已选中
                        selectedAnswers.remove(selected);
                        optionsLayout.getChildAt(i).setSelected(false);
                        ((TextView) optionsLayout.getChildAt(i))
                                .setTextColor(getResources().getColor(R.color.cl_0099ff));
                    } else { // 未选中
                        selectedAnswers.add(selected);
                        optionsLayout.getChildAt(i).setSelected(true);
                        ((TextView) optionsLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // Keeps the submit tile enabled and highlighted exactly while at least one option
                // is picked.
                if (null == selectedAnswers || selectedAnswers.size() <= 0) {
                    optionsLayout.getChildAt(optionsLayout.getChildCount() - 1).setEnabled(false);
                    optionsLayout.getChildAt(optionsLayout.getChildCount() - 1).setSelected(false);
                } else {
                    optionsLayout.getChildAt(optionsLayout.getChildCount() - 1).setEnabled(true);
                    optionsLayout.getChildAt(optionsLayout.getChildCount() - 1).setSelected(true);
                }
            }
        }
    }

    /**
     * Shows the correct-answer panel when no coins are granted; it reuses the confirmButton that
     * showResult made, so showResult must have run first.
     */
    private void showCorrectResult() {
        feedbackLayout.setVisibility(View.VISIBLE);
        // 显示正确答案反馈
        resultLayout = new LinearLayout(getContext());
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        resultLayout.setGravity(Gravity.CENTER);

        LayoutParams imageParams = new LayoutParams((int) getResources().getDimension(R.dimen.x300),
                (int) getResources().getDimension(R.dimen.x300));

        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.drawable.answer_correct);
        resultLayout.addView(imageView, imageParams);
        resultLayout.addView(confirmButton);
        feedbackLayout.addView(resultLayout);

        // true makes the countdown hide the whole view at zero.
        startCountdown(true);

        MediaPlayerHelper.getInstance().start(getContext(), R.raw.answer_correct);
    }

    /**
     * Uploads the answer; each callback branch falls back to the plain correct panel when the
     * answer was right, and wrong or timed-out answers keep the panel showResult already built.
     */
    private void submitAnswer() {
        if (null != pendingRequest) {
            pendingRequest.cancel();
        }

        pendingRequest = new SignedPostRequest<AnswerRespondBean>(ApiUrls.ANSWER_PROBLEM_URL,
                AnswerRespondBean.class).setTag(QuestionView.this).setBody(getRequestBody())
                .enqueue(new AuthResponseCallback<AnswerRespondBean>() {
                    @Override
                    public void handleResponseCode(AnswerRespondBean respond) {
                        if (resultType == 1) {
                            showCorrectResult();
                        }
                    }

                    @Override
                    public void onSuccess(AnswerRespondBean respond) {
                        // The coin animation runs only when the response succeeds, carries data,
                        // reports result 1 and grants more than zero coins.
                        if (null != respond && respond.isSuccess() && null != respond.getData()) {
                            if (respond.getData().getResult() == 1) { // 提交答案成功
                                int acquireCoin = respond.getData().getAcquireCoin();
                                if (acquireCoin > 0) {
                                    // The feedback area was hidden by showResult for a correct
                                    // answer, so it is shown again to host the coin view.
                                    feedbackLayout.setVisibility(View.VISIBLE);
                                    goldCoinView = new GoldCoinView(context);
                                    goldCoinView.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    goldCoinView.setOnGoldCoinGoneListener(new GoldCoinView.OnGoldCoinGoneListener() {
                                        @Override
                                        public void onGoldCoinGone(View view) {
                                            // When the coin animation finishes the whole question
                                            // view is hidden.
                                            hideAll();
                                        }
                                    });
                                    feedbackLayout.addView(goldCoinView, new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.MATCH_PARENT));

                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.y130));
                                    // The confirmButton from showResult is placed at the bottom
                                    // centre, over the coin view.
                                    feedbackLayout.addView(confirmButton, params);
                                    String anwerStr = "答对了！奖励+" + acquireCoin + "金币";
                                    Spannable spanText = new SpannableString(anwerStr); //6 11

                                    // The span starts at index 6, the "+"; a count like 10 gives
                                    // an 11-character text, so end 11 colours "+10金币", while a
                                    // count like 5 gives 10 characters and end 10 colours "+5金币".
                                    spanText.setSpan(
                                            new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F)),
                                            6, StringUtils.isBothDigits(acquireCoin) ? 11 : 10,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    goldCoinView.show(false, false, true, 4500, spanText, curveEndView, onlyMainScreen);
                                    // false makes the countdown only hide the confirm button at
                                    // zero; the coin view's gone listener hides the rest.
                                    startCountdown(false);

                                    MediaPlayerHelper.getInstance().start(getContext(), R.raw.answer_correct);

                                    if (null != onAnswerCompleteListener) {
                                        onAnswerCompleteListener.onAnswerComplete();
                                    }
                                } else {
                                    if (resultType == 1) {
                                        showCorrectResult();
                                    }
                                }
                            } else {
                                if (resultType == 1) {
                                    showCorrectResult();
                                }
                            }
                        } else {
                            if (resultType == 1) {
                                showCorrectResult();
                            }
                        }
                    }
                });
    }

    /**
     * Question header and options visible, feedback hidden.
     */
    private void showQuestionArea() {
        questionLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
        feedbackLayout.setVisibility(View.GONE);
    }

    /**
     * Used once an answer is final: the options row is removed, so its tiles cannot be tapped
     * again.
     */
    private void showResultArea() {
        questionLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.GONE);
        feedbackLayout.setVisibility(View.VISIBLE);
        if (answerLayout != null && answerLayout.getChildCount() > 0) {
            answerLayout.removeAllViews();
        }
    }

    public boolean isAnswering() {
        return answering;
    }

    /**
     * Ends an unanswered question; public so the caller decides when time is up.
     */
    public void onTimeOut() {
        // 提交后不在处于答题状态
        endTime = (int) new Date().getTime();
        // The options area is shown only while the question is open, so a question already
        // submitted or hidden is not graded twice.
        if (answerLayout.isShown()) {
            showResultArea();
            // Cleared so the countdown started by showResult runs instead of cancelling itself at
            // once.
            dismissRequested = false;
            // Uses correctAnswers from addOptions; type 3 shows the timeout panel and starts a
            // countdown that hides everything.
            showResult(3, correctAnswers);
            EventBus.getDefault().post(QuestionTimeOutEvent.build());
            // Cleared before the upload so the body carries "0" as the choice.
            if (null != selectedAnswers) { // 清空选择后提交，作答内容记为0
                selectedAnswers.clear();
            }
            submitAnswer();
            answering = false;
        }
    }

    /**
     * Rebuilds the answer area for a new question: a header naming the type, then a horizontal
     * options row filled by addOptions.
     */
    private void buildProblemView(RtmMessageData problem) {
        if (null == problem) return;
        if (answerLayout.getChildCount() > 0) {
            answerLayout.removeAllViews();
        }
        // 显示题目区域
        questionLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
        showQuestionArea();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(context);
        tv.setBackground(getResources().getDrawable(R.drawable.answer_white_trapezoid_bg));
        tv.setLayoutParams(params1);
        tv.setGravity(Gravity.CENTER);
        // Sets problemType, which onClick and grading branch on; an unknown type is labelled
        // single choice and keeps the problemType of the earlier question.
        switch (problem.problemType) {  //「 0:单选, 1：多选, 2：判断, 3：选择 」
            case 0:
                tv.setText("单选题");
                problemType = 0;
                break;
            case 1:
                tv.setText("多选题");
                problemType = 1;
                break;
            case 2:
                tv.setText("判断题");
                problemType = 2;
                break;
            case 3:
                tv.setText("选择题");
                problemType = 3;
                break;
            default:
                tv.setText("单选题");
                break;
        }
        answerLayout.addView(tv);
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The -2 top margin pulls the options row up under the header.
        params3.setMargins(0, -2, 0, 0);

        optionsLayout = new LinearLayout(context);
        optionsLayout.setBackground(getResources().getDrawable(R.drawable.answer_white_bg));
        optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionsLayout.setGravity(Gravity.CENTER);
        optionsLayout.setLayoutParams(params3);
        answerLayout.addView(optionsLayout);

        // 更新选项区域
        addOptions(problem, optionsLayout);
    }

    /**
     * Adds one tile per option plus a final submit tile; options [A, B, C, D] give counts 5, tiles
     * 0 to 3 for options and tile 4 for submit.
     */
    private void addOptions(RtmMessageData problem, LinearLayout optionsLayout) {
        if (null == problem) return;
        if (optionsLayout.getChildCount() > 0) optionsLayout.removeAllViews();
        int counts = problem.options.size() + 1; // 选项数目 + 提交按钮
        // Kept for onTimeOut, which runs without a tap.
        correctAnswers = problem.correct;
        int margin = (int) getResources().getDimension(R.dimen.x15);
        for (int i = 0; i <= counts - 1; i++) {
            LayoutParams paramsItem = new LayoutParams((int) getResources().getDimension(R.dimen.x72),
                    (int) getResources().getDimension(R.dimen.x72));

            TextView option = new TextView(context);
            // The first tile has no left margin and the submit tile no right margin, so the row's
            // outer edges sit flush.
            if (i == 0) {
                paramsItem.setMargins(0, margin, margin, margin);
                // True/false tiles carry no text; their background depends on whether the key is
                // "T".
                if (problem.problemType != 2) {
                    option.setText(problem.options.get(i));
                    option.setBackground(getResources().getDrawable(R.drawable.answer_bg_selecter));
                } else {
                    option.setBackground(problem.options.get(i).equals("T") ?
                            getResources().getDrawable(R.drawable.answer_bg_right_selecter) :
                            getResources().getDrawable(R.drawable.answer_bg_error_selecter));
                }
                option.setTag(-2, problem.options.get(i));
                option.setTextColor(getResources().getColor(R.color.cl_0099ff));
            } else if (i == counts - 1) {
                paramsItem = new LayoutParams((int) getResources().getDimension(R.dimen.x114),
                        (int) getResources().getDimension(R.dimen.x72));
                paramsItem.setMargins(margin, margin, 0, margin);
                option.setText("提交");
                option.setTag(-2, "提交");
                option.setBackground(getResources().getDrawable(R.drawable.answer_commit_bg_selecter));
                option.setTextColor(getResources().getColor(R.color.white));
            } else {
                paramsItem.setMargins(margin, margin, margin, margin);
                if (problem.problemType != 2) {
                    option.setText(problem.options.get(i));
                    option.setBackground(getResources().getDrawable(R.drawable.answer_bg_selecter));
                } else {
                    option.setBackground(problem.options.get(i).equals("T") ?
                            getResources().getDrawable(R.drawable.answer_bg_right_selecter) :
                            getResources().getDrawable(R.drawable.answer_bg_error_selecter));
                }
                option.setTag(-2, problem.options.get(i));
                option.setTextColor(getResources().getColor(R.color.cl_0099ff));
            }
            option.setTextSize(16);
            option.setGravity(Gravity.CENTER);
            option.setLayoutParams(paramsItem);
            optionsLayout.addView(option);
            option.setOnClickListener(this);
        }
    }

    /**
     * Builds the feedback for type 1 correct, 2 wrong or 3 timed out, and always creates a new
     * confirmButton that closes the view and clears the picks.
     */
    private void showResult(int type, List<String> correctAnswer) {
        // Feedback from the earlier result or coin view is removed first so only one panel shows.
        if (null != feedbackLayout && feedbackLayout.getChildCount() > 0) {
            feedbackLayout.removeAllViews();
            feedbackLayout.setVisibility(View.VISIBLE);
        }
        this.resultType = type;
        LayoutParams imageParams = new LayoutParams((int) getResources().getDimension(R.dimen.x300),
                (int) getResources().getDimension(R.dimen.x300));
        // type 1、正确 2、选错了 3、没选
        if (type == 1) { // 答对了
            // A correct answer shows nothing yet; the upload callback later shows the correct
            // panel or the coin view.
            feedbackLayout.setVisibility(View.GONE);
        } else if (type == 2) { // 选错了
            resultLayout = new LinearLayout(getContext());
            resultLayout.setOrientation(LinearLayout.VERTICAL);
            resultLayout.setGravity(Gravity.CENTER);
            // 显示答案错误的提示
            // 显示错误反馈
            ImageView image = new ImageView(context);
            image.setLayoutParams(imageParams);
            resultLayout.addView(image);

            image.setBackground(getResources().getDrawable(R.drawable.answer_stop));

            LayoutParams tParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(context);
            // Correct answers are shown without brackets; T becomes √ in any type and F becomes ×
            // only in true/false, so [T] shows "√" and [A, C] shows "A, C".
            String result = correctAnswer.toString();
            result = result.replace("[", "").replace("]", "");
            if (result.contains("T")) {
                result = result.replace("T", "√");
            }
            if (result.contains("F") && problem.problemType == 2) {
                result = result.replace("F", "×");
            }
            tv.setText("正确答案：" + result);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(14);
            tv.setLayoutParams(tParams);
            resultLayout.addView(tv);

            MediaPlayerHelper.getInstance().start(getContext(), R.raw.answer_error);
        } else if (type == 3) { // 没选（超时）
            resultLayout = new LinearLayout(getContext());
            resultLayout.setOrientation(LinearLayout.VERTICAL);
            resultLayout.setGravity(Gravity.CENTER);
            // 显示错误反馈
            ImageView image = new ImageView(context);
            image.setLayoutParams(imageParams);
            resultLayout.addView(image);

            image.setBackground(getResources().getDrawable(R.drawable.answer_error));

            LayoutParams tParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(context);
            String result = correctAnswer.toString();
            result = result.replace("[", "").replace("]", "");
            if (result.contains("T")) {
                result = result.replace("T", "√");
            }
            if (result.contains("F") && problem.problemType == 2) {
                result = result.replace("F", "×");
            }
            tv.setText("正确答案：" + result);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(14);
            tv.setLayoutParams(tParams);
            resultLayout.addView(tv);

            MediaPlayerHelper.getInstance().start(getContext(), R.raw.not_answer);
        }
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        confirmButton = new TextView(context);
        confirmButton.setTextColor(getResources().getColor(R.color.white));
        confirmButton.setTextSize(14);
        rParams.setMargins(0, 30, 0, 0);
        Drawable btnDrawable = getResources().getDrawable(R.drawable.answer_commit_bg_selecter);
        confirmButton.setBackground(btnDrawable);
        confirmButton.setPadding(40, 20, 40, 20);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setEnabled(true);
        confirmButton.setSelected(true);
        confirmButton.setLayoutParams(rParams);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                selectedAnswers.clear();
            }
        });

        // Only the wrong and timeout panels are added here with a countdown; for type 1 the button
        // waits for the upload callback to place it.
        if (type == 2 || type == 3) { // 答错时存在导致错误的原因区域
            RelativeLayout.LayoutParams baParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            baParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            resultLayout.addView(confirmButton);
            feedbackLayout.addView(resultLayout, baParams);
            startCountdown(true);
        }
    }

    /**
     * Counts from 5 to 0 on the confirm button over 5 s, then hides everything or only the button,
     * depending on hideAll.
     */
    private void startCountdown(boolean hideAll) {
        // Cancelled first so two countdowns never drive the same button.
        cancelCountdown();

        countdownAnimator = ValueAnimator.ofInt(5, 0);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(5000);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int duration = (int) animation.getAnimatedValue();
                // countingDown is true from the first frame, which lets showProblem see that a
                // countdown is still running.
                if (!dismissRequested) {
                    countingDown = true;
                    confirmButton.setText("关闭 (" + duration + "S" + ")");
                    // At zero the selection is cleared for the next question.
                    if (duration == 0) {
                        if (hideAll) {
                            hideAll();
                        } else {
                            confirmButton.setVisibility(View.INVISIBLE);
                        }
                        selectedAnswers.clear();
                        countingDown = false;
                    }
                } else {
                    // A new question asked to dismiss this countdown: the coin animation and
                    // animator stop and the old feedback is hidden, while the question area built
                    // by showProblem stays visible.
                    if (null != goldCoinView) {
                        goldCoinView.cancelAnimations();
                    }
                    countdownAnimator.cancel();
                    feedbackLayout.setVisibility(View.GONE);
                    selectedAnswers.clear();
                    dismissRequested = false;
                    countingDown = false;
                }
            }
        });
        countdownAnimator.start();
    }

    /**
     * Hides all three areas and removes their children; used by submit, the confirm button, the
     * countdown and the coin view's end listener.
     */
    public void hideAll() {
        questionLayout.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
        feedbackLayout.setVisibility(View.GONE);
        if (null != answerLayout && answerLayout.getChildCount() > 0) answerLayout.removeAllViews();
        if (null != feedbackLayout && feedbackLayout.getChildCount() > 0) feedbackLayout.removeAllViews();
    }

    /**
     * Public entry point: record the question and scene, stamp the start time, then rebuild the
     * answer area.
     */
    public void showProblem(RtmMessageData problem, @AnswerScene int scene) {
        this.problem = problem;
        answerScene = scene;
        startTime = (int) new Date().getTime(); // 获取当前时间作为开始时间

        // Hiding here also removes the old feedback at once; the running countdown's next frame
        // sees dismissRequested and stops.
        if (countingDown) {
            hideAll();
            dismissRequested = true;
        } else {
            dismissRequested = false;
        }

        buildProblemView(this.problem);
        // isAnswering stays true until a submit or onTimeOut sets it back to false.
        answering = true;
    }

    public void setOnAnswerCompleteListener(AnswerCompleteListener listener) {
        onAnswerCompleteListener = listener;
    }

    public interface AnswerCompleteListener {
        void onAnswerComplete();
    }
}
