/*
 * Text view whose setFoldingText switches between a three-line cut ending in an ellipsis and
 * unlimited lines with no ellipsis.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that can be folded to a few lines, ending in an ellipsis.
 */
public class FoldingTextView extends TextView {

    private static final int FOLDED_LINES = 3;

    public FoldingTextView(Context context) {
        super(context);
    }

    public FoldingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFoldingText(String text, boolean folding) {
        setText(text);
        if (folding) {
            setMaxLines(FOLDED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // Integer.MAX_VALUE lifts a limit that an earlier folded call set; without it the text
            // would stay at three lines.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
