/*
 * Backs a chat message list that always ends with one extra footer row. Every received message is
 * kept in messages, and while teacherOnly is on, a filtered copy of teacher messages is kept in
 * teacherMessages. getItemCount and onBindViewHolder both read whichever list the flag selects.
 * addMessage and addMessages trim the full list and refresh the whole view, and setTeacherOnly
 * rebuilds the filtered list. Rows are styled by message type, and chat and praise rows get
 * colored spans that depend on whether they concern the user in userId.
 */
package com.garsalix.threescreen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.common.util.MyLogger;
import com.garsalix.colors.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeftDanmakuAdapter extends RecyclerView.Adapter<LeftDanmakuAdapter.ViewHolder> {
    /**
     * Replaced by a new, shorter list once the add methods see more than 200 entries.
     */
    private List<NewDanmakuBean> messages = new ArrayList<>();//所有消息

    /**
     * Filled only while teacherOnly is true; setTeacherOnly(true) rebuilds it from messages.
     */
    private List<NewDanmakuBean> teacherMessages = new ArrayList<>();//老师发的消息
    private boolean teacherOnly = false;  //是否只显示老师的消息
    private Context context;
    /**
     * Each chat and praise message is compared against this id to choose the "mine" styling. A
     * change through setUserId affects only rows bound afterwards.
     */
    public String userId;//当前自己用户的id

    public LeftDanmakuAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // The last position is always the footer. With 3 messages getItemCount returns 4, and
        // position 3 shows bottomView without reading any list, so the list index below stays in
        // range.
        if (i == getItemCount() - 1) {
            //最后一项显示底部布局，隐藏消息布局
            holder.praiseImage.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.topicView.setVisibility(View.GONE);
        } else {
            holder.topicView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);

            final NewDanmakuBean bean;
            // The index must come from the same list that getItemCount measured, which is why both
            // methods branch on the same flag.
            if (teacherOnly) {
                bean = teacherMessages.get(i);
            } else {
                bean = messages.get(i);
            }
            // Visibility, the praise icon and the line cap are reset on every message bind. A
            // recycled row that last showed a praise icon with a 4-line cap would otherwise keep
            // both.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.praiseImage.setVisibility(View.GONE);
            holder.textView.setMaxLines(99);

            // Types not listed here leave the text and color as the recycled row last had them.
            switch (bean.getType()) {
                case NewDanmakuBean.Type.TYPE_TEXT:
                    bindChatMessage(holder, bean);
                    break;

                case NewDanmakuBean.Type.TYPE_RELIVE_ALL:
                    holder.textView.setTextColor(ResourceUtils.getColor(R.color.cl_ff3ab0ff));
                    holder.textView.setText("已禁止发言");
                    break;
                case NewDanmakuBean.Type.TYPE_BAN_ALL:
                    holder.textView.setTextColor(ResourceUtils.getColor(R.color.cl_ff3ab0ff));
                    holder.textView.setText("可以发言了");
                    break;
                case NewDanmakuBean.Type.TYPE_GIFT_OLD:
                    // Shows the sender name followed by the role in parentheses.
                    holder.textView.setText(bean.getName() + "(" + bean.getRole() + "):" + "送出礼物");
                    holder.textView.setTextColor(ResourceUtils.getColor(R.color.cl_ff3ab0ff));
                    break;
                case NewDanmakuBean.Type.TYPE_PRAISE:
                    bindPraiseMessage(holder, bean);
                    break;
                case NewDanmakuBean.Type.TYPE_JOIN_ROOM:
                    holder.textView.setText(bean.getName() + "加入聊天室");
                    holder.textView.setTextColor(ResourceUtils.getColor(R.color.cl_ff3ab0ff));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int i = 0;
        if (teacherOnly) {
            i = teacherMessages.size();
        } else {
            i = messages.size();
        }
        //加上末尾的底部布局一项
        return i + 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_left_danmaku, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * 老师表扬了我呈现的特殊样式
     */
    private void bindPraiseMessage(@NonNull ViewHolder holder, NewDanmakuBean bean) {
        holder.textView.setMaxLines(4);
        // The icon form is used only when isPraiseMine(userId) holds and exactly one user was
        // praised; otherwise the praised names are listed.
        if (bean.isPraiseMine(userId) && bean.getPraiseUsers().size() == 1) {
            holder.praiseImage.setVisibility(View.VISIBLE);
            holder.textView.setText("老师表扬了我");
            holder.textView.setTextColor(ResourceUtils.getColor(R.color.cl_ff3ab0ff));
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("老师表扬了");
            List<NewDanmakuBean.UserInfo> users = bean.getPraiseUsers();
            // Null entries and empty names are skipped. A separator follows a name whenever the
            // iterator has another element, so [A, B] gives A、B.
            if (users != null) {
                for (Iterator<NewDanmakuBean.UserInfo> iterator = users.iterator(); iterator.hasNext(); ) {
                    NewDanmakuBean.UserInfo info = iterator.next();
                    if (info != null && !TextUtils.isEmpty(info.getName())) {
                        spannableString.append(info.getName());
                        if (iterator.hasNext()) {
                            spannableString.append("、");
                        }
                    }
                }
            }
            // The span covers offsets 0 to 5, exactly the five characters of the fixed prefix.
            // Only the prefix is colored, and the names use the TextView's existing text color.
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_ff3ab0ff)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.textView.setText(spannableString);
        }
    }

    /**
     * 给每条消息增加显示区分样式
     */
    private void bindChatMessage(@NonNull ViewHolder holder, NewDanmakuBean bean) {
        // Reset to white first so a recycled row drops its previous color; the spans below then
        // override only the sender prefix.
        holder.textView.setTextColor(ResourceUtils.getColor(R.color.white));

        // Other users' messages get a colored sender prefix: a teacher tag plus the name in one
        // color, or just the name in another. The message body stays white.
        if (!bean.isMineMessage(userId)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            if (bean.isTeacher()) {
                String teacher = "【老师】" + bean.getName() + "：";
                spannable.append(teacher);
                spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_ff3ab0ff)), 0, teacher.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String name = bean.getName() + "：";
                spannable.append(name);
                spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_fff8cc16)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannable.append(bean.getMsg());
            holder.textView.setText(spannable);
        } else {
            // Own messages are drawn in a single color, with a fixed prefix in place of the sender
            // name.
            holder.textView.setTextColor(ResourceUtils.getColor(R.color.cl_fff8cc16));
            holder.textView.setText("我：" + bean.getMsg());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the text id from io.rong.imlib.R, the same id the binding class looks up.
         */
        @BindView(io.rong.imlib.R.id.text)
        TextView textView;
        @BindView(R.id.praise_image)
        ImageView praiseImage;

        @BindView(R.id.bottom_view)
        View bottomView;
        @BindView(R.id.topic_view)
        View topicView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void addMessage(NewDanmakuBean newDanmakuBean) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        // Once the list passes 200 entries it is cut to its last 20, copied into a new list.
        if (messages.size() > 200) {
            // Example: at 201 entries, indices 181 to 200 are kept and the new message then makes
            // 21. The trim runs before the add.
            messages = new ArrayList<>(messages.subList(messages.size() - 20, messages.size()));
        }
        messages.add(newDanmakuBean);

        // With teacherOnly off, teacher messages are not copied here; setTeacherOnly(true) picks
        // them up later by rescanning messages.
        if (teacherOnly && newDanmakuBean.isTeacher()) {//如果是只显示老师
            teacherMessages.add(newDanmakuBean);
        }
        MyLogger.i("lorrorex_danmaku", "adapter中消息:" + newDanmakuBean);
        // Uses a full refresh because trimming can shift every position.
        notifyDataSetChanged();
    }

    public void addMessages(List<NewDanmakuBean> newDanmakuBeans) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        // The trim runs once per call, before the batch is added whole, so a large batch can leave
        // the list above 200 until the next add.
        if (messages.size() > 200) {
            messages = new ArrayList<>(messages.subList(messages.size() - 20, messages.size()));
        }
        // As in addMessage, teacherMessages is kept in step while teacherOnly is on.
        messages.addAll(newDanmakuBeans);
        if (teacherOnly) {
            for (NewDanmakuBean bean : newDanmakuBeans) {
                if (bean.isTeacher()) {
                    teacherMessages.add(bean);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 显示全部的还是只显示老师的数据
     *
     * @param isTeacherOnly 是否只显示老师的数据
     */
    public void setTeacherOnly(boolean isTeacherOnly) {
        this.teacherOnly = isTeacherOnly;
        // Turning the flag off leaves teacherMessages untouched. It is not read while the flag is
        // off and is rebuilt when the flag comes back on.
        if (teacherOnly) {
            // Clearing first keeps the list free of duplicates when the filter is switched on
            // while it is already on.
            teacherMessages.clear();
            for (NewDanmakuBean bean : messages) {
                if (bean.isTeacher()) {
                    teacherMessages.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除弹幕
     */
    public void clearMessages() {
        // Only the full list is cleared. With teacherOnly off, the count drops to 1 and just the
        // footer row remains.
        messages.clear();
        notifyDataSetChanged();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
