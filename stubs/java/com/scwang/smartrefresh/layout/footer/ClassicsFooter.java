// Stand-in for SmartRefreshLayout 1.x footer.ClassicsFooter: a footer line of text that tells the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.c.h_2;
import com.scwang.smartrefresh.layout.d.c_2;

public class ClassicsFooter extends LinearLayout implements h_2 {
    /** Text while loading. */
    public static String q = "Loading";
    /** Text when a load has finished. */
    public static String s = "Loaded";
    /** Text when there is no more data. */
    public static String u = "No more data";

    private final TextView title;
    private c_2 spinnerStyle = c_2.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Only a title, with no arrow or progress image as in the library.
        title = new TextView(context);
        title.setText(q);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Spinner style. */
    public ClassicsFooter a(c_2 style) {
        // The style is stored but never read here: the layout always moves the footer with the
        // content.
        spinnerStyle = style;
        return this;
    }

    /** Title text size in sp. */
    public ClassicsFooter e(float sizeSp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /** Title text colour from a colour resource. */
    public ClassicsFooter b(int colorRes) {
        title.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    /** Shows one of the state texts; called by SmartRefreshLayout. */
    public void setTitle(String text) {
        title.setText(text);
    }
}
