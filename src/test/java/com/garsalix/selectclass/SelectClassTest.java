/*
 * Checks the class search and filters and the joint-enrolment picker by reading the list's adapter
 * data rather than the rows on screen. Filter choices sit in a popup window outside the activity,
 * so popupTap reaches them through the shadow application's latest popup and withText. addToCart
 * scrolls a row into view before tapping its add button, because a view holder exists only for
 * rows that are laid out.
 */
package com.garsalix.selectclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.database.greendao.operatingtable.DaoUtil;
import com.garsalix.selectclass.view.SelectClassActivity;
import com.garsalix.start.AppTest;
import com.lexuecloud.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Search and filter classes; pick classes for a joint enrolment. */
public class SelectClassTest extends AppTest {

    @Test
    public void searchAndFilterClassesKeepingHistoryInDatabase() {
        // Starts without logging in.
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("moreTV");
        assertTrue(device.top() instanceof SelectClassActivity);

        // School stage first, then grade, both in the popup.
        device.tap("rl_grade");
        popupTap("小学");
        popupTap("三年级");
        assertEquals("三年级", text("grade"));
        // Nine third-grade classes in the adapter's order, lectures and online classes included.
        assertEquals(Arrays.asList("三年级数学思维培优班", "三年级数学思维培优班（B班）", "三年级语文阅读写作班",
                "三年级数学在线直播班", "三年级数学暑期衔接班", "家庭教育公开讲座", "三年级数学小班直播课", "寒假学习规划公开讲座",
                "三年级语文在线直播课"), listed());

        device.tap("search_input");
        device.type("search_input", "数学");
        device.tap("start_search");
        List<String> math = Arrays.asList("三年级数学思维培优班", "三年级数学思维培优班（B班）", "三年级数学在线直播班", "三年级数学暑期衔接班",
                "三年级数学小班直播课");
        assertEquals(math, listed());
        // The history's first entry from reverseQuery(20) is the keyword just searched.
        assertEquals("数学", DaoUtil.getDbSearchInstance().reverseQuery(20).get(0).getSearchText());

        // the subject tab's choices come from the server; with the keyword kept nothing matches
        device.tap("科目");
        popupTap("语文");
        // The kept keyword 数学 with the subject 语文 matches nothing, leaving an empty adapter and
        // the empty text.
        assertEquals(0, listed().size());
        device.find("暂无班级");

        // a new screen reads the history back from the database and searches a history word again
        device.back();
        device.tap("searchLL");
        // The search screen lists the saved word read from the database.
        assertEquals("数学", text("search_text"));
        device.tap("数学");
        assertEquals(math, listed());
    }

    @Test
    public void jointEnrolmentAddsPickedClassesToCart() {
        startAndLogIn();
        // as the cart's "add product" of a joint enrolment opens it: activity, student 小明, grade
        ViewUtility.skipToSelectActivityClassActivity(device.top(), 4, 7001, 20001, "三年级");
        device.settle();
        device.waitFor(300);
        assertTrue(text("tv_activity_describe").startsWith("联报两科及以上享优惠"));
        // The offer needs two classes and none has been added yet.
        assertEquals("还差2个班级可享优惠", text("tv_leftover_number"));

        // the server refuses a class the student already attends, with its message
        addToCart("三年级数学思维培优班");
        // A refused class does not count, so the counter moves only on the next successful add.
        assertEquals("小明已报名该班级", device.toast());
        addToCart("三年级语文阅读写作班");
        assertEquals("已加入购物车", device.toast());
        assertEquals("已加入1个班级", text("tv_current_number"));
        assertEquals("还差1个班级可享优惠", text("tv_leftover_number"));
        addToCart("三年级数学在线直播班");
        assertEquals("已加入2个班级", text("tv_current_number"));
        // After two adds none are left, so the condition is met.
        assertEquals("已满足优惠条件", text("tv_leftover_number"));
    }

    /** Taps the add button of the list row showing this class, scrolled into view as a user would. */
    private void addToCart(String className) {
        // indexOf in the adapter gives the row, so the class must be listed.
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, hence
        // the scroll and settle first; the 300 ms lets the server's reply and toast arrive.
        RecyclerView list = device.top().findViewById(R.id.recyclerView);
        int row = listed().indexOf(className);
        list.scrollToPosition(row);
        device.settle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_add_shop).performClick();
        device.waitFor(300);
    }

    private String text(String target) {
        return String.valueOf(((TextView) device.find(target)).getText());
    }

    /** The class names of the list, as the adapter holds them (the screen shows only the first few). */
    private List<String> listed() {
        RecyclerView list = device.top().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Each data item is cast to ClassListBean, so the adapter must hold only those.
        for (Object bean : ((BaseRecyclerAdapter<?>) list.getAdapter()).getData()) {
            names.add(((ClassListBean) bean).className);
        }
        return names;
    }

    /** Taps the row showing {@code label} in the open filter popup (a popup window, outside the activity's views). */
    private void popupTap(String label) {
        // Uses the last popup opened, so the filter must already be open; a label not in it leaves
        // v null.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = withText(popup.getContentView(), label);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        device.settle();
    }

    /**
     * Searches depth-first, in child order, and returns the first TextView whose whole text equals
     * the label; contentEquals compares against any CharSequence, so styled text matches too.
     * Returns null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
