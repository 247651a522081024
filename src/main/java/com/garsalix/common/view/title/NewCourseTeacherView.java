/*
 * Shows a horizontal row of teacher avatars, each with a name and a role tag, and displays at most
 * two entries. setMultipleTeacher chooses which teachers to show and clears any earlier children.
 * setAvatars then inflates one child per entry, loads its picture through ImageLoader and appends
 * it. The name-shortening helper keeps labels short whenever two entries are shown.
 */
package com.garsalix.common.view.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.TeacherIconBean;
import com.garsalix.colors.ResourceUtils;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewCourseTeacherView extends LinearLayout {
    private List<TeacherIconBean> contentList = new ArrayList<>();
    private Context myContext;
    /**
     * One params object is shared by every child added in setAvatars, so all avatars get the same
     * wrap-content size and right margin.
     */
    private LinearLayout.LayoutParams defaultParams;

    public NewCourseTeacherView(Context context) {
        this(context, null);
    }

    public NewCourseTeacherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCourseTeacherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myContext = context;
        defaultParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    /**
     * suo equal to 1 shows the full name; any other value shortens it with showNameLengthThree.
     */
    private void setAvatars(List<TeacherIconBean> sizechange, int suo) {
        for (TeacherIconBean bean : sizechange) {
            // Inflated without a parent, so the layout root's own params are dropped and
            // defaultParams are set explicitly before addView.
            View view = LayoutInflater.from(myContext).inflate(R.layout.view_common_list_teacher, null);
            SimpleDraweeView myheadview = view.findViewById(R.id.teacher_header_view);
            defaultParams.rightMargin = (int) (myContext.getResources().getDimension(R.dimen.x22));
            ImageLoader.with(myContext).placeholderColor(myContext.getResources().getColor(R.color.transparent)).load(bean.teacherHeadPic).placeholder(R.drawable.picture_defaultface, false).error(R.drawable.picture_defaultface).into(myheadview);
            // A teacher with an empty name keeps the layout's default name and role text, but the
            // avatar is still loaded and added.
            if (!TextUtils.isEmpty(bean.teacherName)) {
                TextView title = view.findViewById(R.id.tv_teacher_name);
                String setName = bean.teacherName;
                if (suo != 1) {
                    setName = showNameLengthThree(setName);
                }
                title.setText(setName);
                TextView tv_teacher_role = view.findViewById(R.id.tv_teacher_role);
                // A master value of 1 selects the class_list_assistant_teacher_tag string; any
                // other value selects class_list_teacher_tag.
                tv_teacher_role.setText(ResourceUtils.getString(bean.master == 1 ? R.string.class_list_assistant_teacher_tag : R.string.class_list_teacher_tag));
            }
            view.setLayoutParams(defaultParams);
            this.addView(view);
        }
    }

    /**
     * Caps a name at a width budget of about six units. Characters from 0x0391 to 0xFFE5 cost 2
     * units and are kept while the count is at most 4. Other characters cost 1 unit and are kept
     * while the count is at most 5. For example, four such wide characters give 0→2→4→6, so the
     * fourth is dropped and "..." is added. "abcdefgh" keeps six letters and becomes "abcdef...".
     */
    private String showNameLengthThree(String str) {
        if (str == null || str.length() <= 0) return "";
        StringBuffer buffer = new StringBuffer();
        char[] k2 = str.toCharArray();
        int lcurrent = 0;
        for (int lk = 0; lk < k2.length; lk += 1) {
            //过滤调是中文
            if (k2[lk] >= 0x0391 && k2[lk] <= 0xFFE5) {
                //列入不是过界
                if (lcurrent <= 4) {
                    buffer.append(k2[lk]);
                    lcurrent = lcurrent + 2;
                }

            } else if (lcurrent <= 5) {
                buffer.append(k2[lk]);
                lcurrent = lcurrent + 1;
            }
        }
        // The ellipsis is added only when at least one character was skipped, so a name that fits
        // comes back unchanged.
        if (buffer.toString().length() < str.length()) buffer.append("...");
        return buffer.toString();
    }

    /**
     * 设置老师
     */

    public void setMultipleTeacher(List<TeacherIconBean> theteacher, List<TeacherIconBean> teacherAssistantList) {
        // A null or empty main-teacher list hides the whole view, and the children from the
        // previous call stay attached but invisible.
        if (theteacher == null || theteacher.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        contentList.clear();
        removeAllViews();
        // When assistants exist, only the first main teacher is kept, followed by all assistants.
        // Without assistants, every main teacher is kept.
        if (teacherAssistantList != null && teacherAssistantList.size() > 0) {
            if (theteacher.size() > 1) {
                contentList.addAll(theteacher.subList(0, 1));
            } else {
                contentList.addAll(theteacher);
            }
            contentList.addAll(teacherAssistantList);
        } else {
            contentList.addAll(theteacher);
        }
        // One entry shows the full name. Two or more entries show only the first two, with
        // shortened names.
        if (contentList.size() == 1) {
            setAvatars(contentList, 1);
        } else if (contentList.size() == 2) {
            setAvatars(contentList, 2);
        } else {
            setAvatars(contentList.subList(0, 2), 2);

        }


    }

}
