/*
 * A compound view that collects a star score, optional tags and up to 100 characters of text for a
 * review, then hands them to an EvaluateListener. Every constructor inflates the layout through
 * initViews, and setHasNotReviewedData then wires the text watcher and the star listener. Each
 * star score picks one of five tag lists, which showTags turns into toggleable views. Tag clicks
 * and text edits update the shared selectedTags list and the character count, then call
 * updateSubmitState. Submit trims the text, checks the network and calls upload. Cancel asks for
 * confirmation and dismisses the dialog passed to setParentDialog.
 */
package com.garsalix.studycenter.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lexuecloud.R;
import com.garsalix.bean.classschedule.MinCommentBean;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.StarView;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.upload.EvaluateListener;
import com.garsalix.upload.StarScoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class ReviewView extends RelativeLayout implements View.OnClickListener {
    /**
     * 布局加载器
     */
    LayoutInflater inflater;
    /**
     * 根布局
     */
    ScrollView rootScroll;
    /**
     * 提交按钮
     */
    TextView submitButton;
    /**
     * 取消按钮
     */
    ImageView cancelButton;
    /**
     * 星级评价
     */
    StarView starRating;
    /**
     * 评价标签
     */
    FlexboxLayout tagLayout;
    /**
     * 评价内容输入
     */
    EditText contentEdit;
    /**
     * 评价的内容
     */
    TextView contentText;
    /**
     * 评价的剩余字数
     */
    TextView numText;
    /**
     * 评价
     */
    EvaluateListener reviewListener;
    /**
     * 未评价数据
     */
    MinCommentBean notReviewedData;
    MinCommentBean reviewedData;

    /**
     * 所属父Dialog
     */
    private Dialog parentDialog;

    public long reviewId;
    /**
     * 已选中的评价标签
     */
    public List<String> selectedTags = new ArrayList<>();

    /**
     * Each constructor ends in initViews, so the child views exist however the view is created,
     * from code or from XML.
     */
    public ReviewView(Context context) {
        super(context);
        initViews();
    }

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * 初始化view
     */
    private void initViews() {
        // Kept as a field because showTags reuses it to inflate every tag view.
        inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout's children to this view, which is what lets
        // the findViewById calls below resolve.
        inflater.inflate(R.layout.view_review, this);
        rootScroll = findViewById(R.id.slRoot);
        submitButton = findViewById(R.id.btSubmit);
        cancelButton = findViewById(R.id.imgCancel);
        starRating = findViewById(R.id.starLevel);
        tagLayout = findViewById(R.id.evaluateTag);
        contentEdit = findViewById(R.id.etContent);
        contentText = findViewById(R.id.tvContent);
        numText = findViewById(R.id.tvNum);
        // Without a movement method this read-only TextView would clip long text instead of
        // scrolling inside its bounds.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops an ancestor such as the surrounding ScrollView from taking over a drag, so
                // the EditText can scroll its own text. The block is lifted on ACTION_UP so the
                // outer scrolling works again. Returning false leaves normal focus and cursor
                // handling to the EditText.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        contentEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                contentEdit.setCursorVisible(true);
            }
        });

    }


    /**
     * 放弃评价
     *
     */
    private void showGiveUpDialog() {
        DialogUtils.dialogMessage(getContext(), "评价尚未完成，是否确认放弃", "确定", "取消", new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType which) {
                // Only the LEFT click closes the hosting dialog, and only if one was set and is
                // still showing. Any other click leaves the review open.
                if (which == CustomDialog.CustomDialogClickType.LEFT && parentDialog != null && parentDialog.isShowing()) {
                    parentDialog.dismiss();
                }
            }
        });
    }

    /**
     * 未评价的时候的界面
     */
    void showNotReviewedState (){
        // With no data set, the view keeps its inflated defaults and no listeners are attached.
        if (notReviewedData != null) {
            contentEdit.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            // Starts disabled, because a score of 0 can never satisfy updateSubmitState.
            submitButton.setEnabled(false);
            submitButton.setText("提交");
            submitButton.setTextColor(0xFFFFFFFF);
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Pasting 120 characters shows the toast and deletes characters 100 to 120.
                    // The deletion fires afterTextChanged again with length 100, and that second
                    // pass shows a count of 0.
                    if(s.length()>100){
                        ToastManager.getInstance().showToastCenter(getContext(),"输入已超过100个字符",ToastManager.TOAST_TYPE.DONE);
                        s.delete(100,s.length());
                    }
                    // Remaining count, e.g. 37 characters typed gives 63.
                    numText.setText(String.valueOf(100 - s.length()));
                    updateSubmitState();
                }
            });

            starRating.setScore(0);
            starRating.setClickable(true);
            starRating.setStarListener(new StarScoreListener() {
                @Override
                public void onProgress(int score) {
                    // Each score has its own tag set, so earlier selections are dropped before the
                    // new tags are built.
                    if (selectedTags != null) {
                        selectedTags.clear();
                    } else {
                        selectedTags = new ArrayList<>();
                    }
                    if (tagLayout != null) {
                        // Scores 1 to 5 map to score1 through score5. Any other value, such as 0,
                        // keeps the tags already shown, even though the selections were just
                        // cleared. showTags needs a non-null list.
                        switch (score) {
                            case 1:
                                showTags(notReviewedData.score1);
                                break;
                            case 2:
                                showTags(notReviewedData.score2);
                                break;
                            case 3:
                                showTags(notReviewedData.score3);
                                break;
                            case 4:
                                showTags(notReviewedData.score4);
                                break;
                            case 5:
                                showTags(notReviewedData.score5);
                                break;
                            default:
                                break;
                        }
                    }
                    updateSubmitState();
                }
            });
        }
    }

    /**
     * 当评价星级或内容改变后提交按钮的状态
     */
    public void updateSubmitState() {
        // Enabled only when the score is above 0, the text is at most 100 characters, and at least
        // one tag is selected or the text is non-empty. For example, score 3, no tags and a text
        // of two spaces enables the button, but onClick's trimming then rejects it as blank. The
        // text colour is the same in every branch, so only the enabled state changes.
        float score = starRating.getScore();
        if(score > 0){
            if(contentEdit.getText().length() <= 100 && (selectedTags.size() > 0 || contentEdit.getText().length() > 0)) {
                submitButton.setEnabled(true);
                submitButton.setTextColor(0xFFFFFFFF);
            }else{
                submitButton.setEnabled(false);
                submitButton.setTextColor(0xFFFFFFFF);
            }
        }else{
            submitButton.setEnabled(false);
            submitButton.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * 已评价的界面，当前不做处理
     */
    void showReviewedState (){
    }

    public EvaluateListener getReviewListener() {
        return reviewListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 提交点击事件及取消点击
     */
    @Override
    public void onClick(View v) {
        int mviewid = v.getId();
        // 提交
        if (mviewid == R.id.btSubmit) {
            String content = contentEdit.getText().toString();
            while (content.startsWith(" ") || content.startsWith("\u3000")
                    || content.startsWith("\n")) {
                content = content.substring(1, content.length()).trim();
            }

            while (content.endsWith(" ") || content.endsWith("\u3000")
                    || content.endsWith("\n")) {
                content = content.substring(0, content.length()-1).trim();
            }
            // The score is not rechecked here; this relies on updateSubmitState enabling the
            // button only when the score is above 0.
            if (content.length() > 0 || selectedTags.size() > 0) {
                // Without a listener a valid submit does nothing and shows no message.
                if (reviewListener != null) {
                    if (!NetworkUtils.isConnected(getContext())) {
                        ToastManager.getInstance().showToast(getContext(), getContext().getResources().getString(R.string.no_internet_available));
                        return;
                    }
                    // The float score is truncated to an int for upload.
                    reviewListener.upload((int)starRating.getScore(), content, selectedTags);
                }
            }else{
                ToastManager.getInstance().showToastCenter(getContext(),"不能发送空白评价哦",ToastManager.TOAST_TYPE.ATTENTION);
            }
        } else if (mviewid == R.id.imgCancel) {
            showGiveUpDialog();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Entry point that switches the view into review mode. Nothing is interactive until this is
     * called with non-null data.
     */
    public void setHasNotReviewedData(MinCommentBean data) {
        notReviewedData = data;
        showNotReviewedState();
    }

    public void setHasReviewedData(MinCommentBean data) {
        reviewedData = data;
        showReviewedState();
    }

    /**
     * Without this call, confirming the give-up dialog has nothing to dismiss.
     */
    public void setParentDialog(Dialog dialog) {
        parentDialog = dialog;
    }

    public void setReviewListener(EvaluateListener listener) {
        reviewListener = listener;
    }

    /**
     * Rebuilds every tag view from scratch. Empty strings are skipped, and an empty list hides the
     * layout. Each view toggles its selected state and colour, then adds or removes its text in
     * selectedTags. If the list holds duplicate strings, both views add a copy, and deselecting
     * one removes a single occurrence.
     */
    public void showTags(final List<String> tags) {
        if (tags.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();

            for (int i = 0; i < tags.size(); ++i) {
                final String tag = tags.get(i);
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                final TextView tagView = (TextView) inflater.inflate(R.layout.view_evaluate_content_tag, null);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // 10dp top margin and 13dp right margin separate the wrapped tags.
                layoutParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 10), DisplayUtils.dpToPx(getContext(), 13), 0);
                layoutParams.d = 0;
                tagView.setText(tag);
                tagView.setPadding(DisplayUtils.dpToPx(getContext(), 10), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 10), DisplayUtils.dpToPx(getContext(), 8));
                tagView.setTextColor(0xFF999999);
                tagView.setBackgroundResource(R.drawable.selector_tag_review_bg);
                tagView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (tagView.isSelected()) {
                            tagView.setSelected(false);
                            tagView.setTextColor(0xFF999999);

                            if (selectedTags != null && selectedTags.contains(tag)) {
                                selectedTags.remove(tag);
                            }

                        } else {
                            tagView.setSelected(true);
                            tagView.setTextColor(0xFF0099FF);

                            if (selectedTags == null) {
                                selectedTags = new ArrayList<String>();
                            }
                            selectedTags.add(tag);

                        }

                        // Selecting or deselecting a tag can be the only content present, so the
                        // submit state is recalculated.
                        updateSubmitState();
                    }
                });

                tagLayout.addView(tagView, layoutParams);
            }

        } else {
            tagLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示已评价的标签，选中的标签高亮
     * @param selectedTag 已选中的标签
     * @param tags 全部标签
     */
    public void showReviewedTags(List<String> selectedTag,
                                 final List<String> tags) {

        // A display-only variant: the views get no click listeners, and the shared selectedTags
        // list is never touched. Tags listed in selectedTag get the highlight colour and the
        // reviewed background.
        if (tags.size() > 0) {

            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            for (int i = 0; i < tags.size(); ++i) {
                String tag = tags.get(i);

                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                TextView tagView = (TextView) inflater.inflate(R.layout.view_evaluate_content_tag, null);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DisplayUtils.dpToPx(getContext(), 10), DisplayUtils.dpToPx(getContext(), 10), 0);
                layoutParams.d = 0;
                tagView.setText(tag);

                if (selectedTag != null && selectedTag.size() > 0
                        && selectedTag.contains(tag)) {
                    tagView.setTextColor(0xFF0099FF);
                    tagView.setBackgroundResource(R.drawable.selector_tag_reviewed_bg);
                } else {
                    tagView.setTextColor(0xFF999999);
                    tagView.setBackgroundResource(R.drawable.selector_tag_review_bg);
                }

                tagLayout.addView(tagView, layoutParams);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }
}
