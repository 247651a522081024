/*
 * Builds a vertical rating form in code: title, a five-star bar, a box of label checkboxes, a
 * suggestion field, submit and close. Each rating change rebuilds the checkboxes from the
 * MinCommentBean list for that star count, and enables submit from one star up. Submit reads the
 * current stars, checked labels and suggestion at tap time. Close only calls the listener and
 * leaves removing the view to it.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsalix.bean.classschedule.MinCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * In-class rating: one to five stars, the labels offered for the stars given, and a suggestion.
 * Submit hands them to the listener; it can only be pressed once stars are given.
 */
public class ClassroomAssessmentView extends LinearLayout {

    /**
     * Callback for the form's two buttons; neither is called when no listener is set.
     */
    public interface CommentSubmitListener {
        /**
         * labels are the chosen labels joined by commas.
         */
        void onSubmit(int score, String labels, String suggestion);

        void onClose();
    }

    private final RatingBar ratingBar;
    private final LinearLayout labelLayout;
    private final EditText suggestionView;
    private final Button submitButton;
    private final List<CheckBox> labelViews = new ArrayList<>();
    private MinCommentBean labelData;
    private CommentSubmitListener listener;

    public ClassroomAssessmentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText("课堂评价");
        addView(titleView);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings whole, so the int casts below never drop a fraction.
        ratingBar.setStepSize(1);
        ratingBar.setRating(0);
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelLayout = new LinearLayout(context);
        labelLayout.setOrientation(VERTICAL);
        addView(labelLayout);
        suggestionView = new EditText(context);
        suggestionView.setHint("说说你的建议");
        addView(suggestionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        submitButton = new Button(context);
        submitButton.setText("提交");
        submitButton.setEnabled(false);
        addView(submitButton);
        Button closeButton = new Button(context);
        closeButton.setText("关闭");
        addView(closeButton);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // A rating dragged back to 0 disables submit again.
                submitButton.setEnabled(rating >= 1);
                // Rebuilding drops any labels already checked; going from 3 to 4 stars shows the
                // score4 list with every box unchecked.
                showLabels((int) rating);
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmit((int) ratingBar.getRating(), checkedLabels(),
                            suggestionView.getText().toString());
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setLabelData(MinCommentBean labelData) {
        this.labelData = labelData;
        // Labels set after the user has rated show at once for the current stars; with 0 stars
        // none show.
        showLabels((int) ratingBar.getRating());
    }

    public void setOnCommentSubmitListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    private void showLabels(int score) {
        labelLayout.removeAllViews();
        // The list is cleared along with the views so checkedLabels only sees the boxes on screen.
        labelViews.clear();
        List<String> labels = labelsFor(score);
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            CheckBox labelView = new CheckBox(getContext());
            labelView.setText(label);
            labelLayout.addView(labelView);
            labelViews.add(labelView);
        }
    }

    /**
     * Maps a star count to its MinCommentBean list. No data, a score outside 1 to 5, or a null
     * list all give null, which shows no labels.
     */
    private List<String> labelsFor(int score) {
        if (labelData == null) {
            return null;
        }
        switch (score) {
            case 1:
                return labelData.score1;
            case 2:
                return labelData.score2;
            case 3:
                return labelData.score3;
            case 4:
                return labelData.score4;
            case 5:
                return labelData.score5;
            default:
                return null;
        }
    }

    private String checkedLabels() {
        List<String> checked = new ArrayList<>();
        for (CheckBox labelView : labelViews) {
            if (labelView.isChecked()) {
                checked.add(labelView.getText().toString());
            }
        }
        // Labels keep their on-screen order. When none are checked the result is an empty string,
        // and a label that itself holds a comma cannot be told apart after joining.
        return TextUtils.join(",", checked);
    }
}
