/*
 * Fills a RecyclerView with live-room chat rows, one per NewDanmakuBean, styled by message type
 * and by a numeric colour scheme. Callers push messages through addMessage or addMessages. These
 * keep the full list capped at the newest 200 and also collect teacher messages into a second
 * list. setTeacherOnly chooses which of the two lists getItemCount and onBindViewHolder read.
 * onBindViewHolder first hides every section of the recycled row and resets its styling, then
 * passes the row to a helper chosen by type and scheme; each helper shows only its own section.
 * userId, colour scheme, text size and full-width mode are read during every bind, so they should
 * be set before rows are shown.
 */
package com.garsalix.threescreen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Px;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lexuecloud.R;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.emotion.util.EmotionalManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 右侧弹幕区Adapter
 */
public class RightDanmakuAdapter extends RecyclerView.Adapter<RightDanmakuAdapter.ViewHolder> {
    /**
     * Every message in arrival order, capped at MAX_VISIBLE_MESSAGES by dropping the oldest. It is
     * read while teacherOnly is false.
     */
    private List<NewDanmakuBean> messages = new ArrayList<>();
    /**
     * Chooses the list used by both getItemCount and onBindViewHolder. The two methods must agree,
     * or a position can point past the end of the list being read.
     */
    private boolean teacherOnly = false;
    /**
     * Messages whose isTeacher() was true when added. The cap below is applied only to messages,
     * and clearMessages does not touch this list.
     */
    private List<NewDanmakuBean> teacherMessages = new ArrayList<>();
    private Context context;

    /**
     * Text size in pixels. Each bind applies it with COMPLEX_UNIT_PX to the normal, praise-mine
     * and praise-other text views.
     */
    private int textSize = (int) ResourceUtils.getDimension(R.dimen.x22);

    /**
     * The values 1, 2 and 3 select the blue, orange and cyan template families. Any other value,
     * including the default -1, matches no branch, so text, praise and GIF rows stay fully hidden.
     */
    private int colorScheme = -1;

    /**
     * Compared with each message's getLeId() to pick the own-message "我：" layout, and passed to
     * isPraiseMine for praise rows.
     */
    private String userId;

    /**
     * Switches the praise-mine row between a taller layout with wider icon margins and a compact
     * one.
     */
    private boolean fullWidth;

    /**
     * Upper bound on the size of messages after every add.
     */
    public static final int MAX_VISIBLE_MESSAGES = 200;

    /**
     * Scratch copy used while trimming. The kept range is taken as a subList of this copy rather
     * than of messages, because messages is cleared in the same step. A subList view of a list
     * that has just been cleared cannot be read safely.
     */
    private List<NewDanmakuBean> trimmedMessages = new ArrayList<>();

    /**
     * context is used both to inflate rows and as the Glide owner. userId can be replaced later
     * through setUserId.
     */
    public RightDanmakuAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies its layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_right_danmaku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused, so every section is hidden first. The branch below shows only the
        // section it fills; a row whose type or scheme matches no branch stays blank.
        holder.praiseOtherLayout.setVisibility(View.GONE);
        holder.praiseMineLayout.setVisibility(View.GONE);
        holder.normalLayout.setVisibility(View.GONE);
        holder.iv_emotion_gif.setVisibility(View.GONE);
        NewDanmakuBean bean;
        // position indexes the same list that getItemCount measured, chosen by teacherOnly.
        if (teacherOnly) {
           bean =  teacherMessages.get(position);
        } else {
            bean = messages.get(position);
        }
        //重置样式
        holder.normalLayout.setBackgroundResource(R.color.transparent);
        holder.normalTextView.setBackgroundResource(R.color.transparent);
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.cl_131313));
        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setPadding(0, 0, 0, 0);
        // Size is re-applied on every bind so that a change made through setTextSize reaches
        // recycled rows.
        holder.normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        holder.praiseMineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The praise icon is always an x34 square; only its side margins depend on fullWidth.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.x34), (int)ResourceUtils.getDimension(R.dimen.x34));
        // In full width, the praise-mine row is x58 tall with x20 side margins, and the icon has
        // an x24 left and x16 right margin. Otherwise the row is x34 tall, and the icon has no
        // left margin and an x10 right margin.
        if (fullWidth){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ResourceUtils.getDimension(R.dimen.x58));
            layoutParams.leftMargin = (int) ResourceUtils.getDimension(R.dimen.x20);
            layoutParams.rightMargin = (int) ResourceUtils.getDimension(R.dimen.x20);
            holder.praiseMineLayout.setLayoutParams(layoutParams);
            params.leftMargin = (int) ResourceUtils.getDimension(R.dimen.x24);
            params.rightMargin = (int) ResourceUtils.getDimension(R.dimen.x16);
        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ResourceUtils.getDimension(R.dimen.x34));
            layoutParams.leftMargin = (int) ResourceUtils.getDimension(R.dimen.x20);
            layoutParams.rightMargin = (int) ResourceUtils.getDimension(R.dimen.x20);
            holder.praiseMineLayout.setLayoutParams(layoutParams);
            params.leftMargin = 0;
            params.rightMargin = (int) ResourceUtils.getDimension(R.dimen.x10);
        }
        holder.praiseImage.setLayoutParams(params);
        holder.praiseOtherTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A null entry keeps the reset row with every section hidden. The view_top handling at the
        // end is skipped for it.
        if (bean == null) {
            return;
        }

        int type = bean.getType();
        switch (type) {
            // Plain text message. The scheme picks one of three bubble templates.
            case NewDanmakuBean.Type.TYPE_TEXT:
                if (colorScheme == 1) {
                    bindBlueMessage(holder, bean);
                } else if (colorScheme == 2) {
                    bindOrangeMessage(holder, bean);
                } else if (colorScheme == 3) {
                    bindCyanMessage(holder, bean);
                }
                break;
            // Shows the sender's name as a centred white label on banned_bg, with x20 horizontal
            // and x10 vertical padding.
            case NewDanmakuBean.Type.TYPE_JOIN_ROOM:
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.normalTextView.setText(bean.getName() + "加入聊天室");
                holder.normalTextView.setGravity(Gravity.CENTER);
                holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.normalTextView
                        .setPadding((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10),
                                (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
                holder.normalTextView.setBackgroundResource(R.drawable.banned_bg);
                break;
            // A leave event makes the normal layout visible but gives it empty text on a
            // transparent background, so the row has no visible content.
            case NewDanmakuBean.Type.TYPE_LEAVE_ROOM:
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.normalTextView.setText("");
                holder.normalTextView.setBackgroundResource(R.color.transparent);
                break;
            // Keeps the reset styling: dark text, no padding and start gravity. The text is the
            // name, then the role in parentheses, then the fixed suffix.
            case NewDanmakuBean.Type.TYPE_GIFT_OLD:

                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.normalTextView.setText(bean.getName()+"("+bean.getRole()+"):"+"送出礼物");
                break;

            //禁言
            case NewDanmakuBean.Type.TYPE_BAN_ALL:
            case NewDanmakuBean.Type.TYPE_BAN_ONE:
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.normalTextView.setText("当前禁止发言");

                holder.normalTextView.setGravity(Gravity.CENTER);
                holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.normalTextView.setPadding((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10),
                        (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
                holder.normalTextView.setBackgroundResource(R.drawable.banned_bg);
                break;
            // Both lift types show their notice with the same padding and final banned_bg
            // background as the ban notice.
            case NewDanmakuBean.Type.TYPE_RELIVE_ALL:
            case NewDanmakuBean.Type.TYPE_RELIVE_ONE:
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.normalTextView.setText("禁言已解除");

                holder.normalTextView.setGravity(Gravity.CENTER);
                holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.normalTextView.setBackgroundResource(R.color.transparent);
                holder.normalTextView.setPadding((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10),
                        (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
                holder.normalTextView.setBackgroundResource(R.drawable.banned_bg);
                break;

            // Praise message. Each template decides between the praise-mine layout and the
            // praise-other layout.
            case NewDanmakuBean.Type.TYPE_PRAISE:
                if (colorScheme == 1) {
                    bindPraiseDefault(holder, bean);
                } else if (colorScheme == 2) {
                    bindPraiseHigh(holder, bean);
                } else if (colorScheme == 3) {
                    bindPraiseFull(holder, bean);
                }
                break;

            // GIF message: a sender prefix goes in normalTextView and the animation goes in
            // iv_emotion_gif.
            case NewDanmakuBean.Type.TYPE_GIF:
                if (colorScheme == 1) {
                    bindBlueGifMessage(holder, bean);
                } else if (colorScheme == 2) {
                    bindOrangeGifMessage(holder, bean);
                } else if (colorScheme == 3) {
                    bindCyanGifMessage(holder, bean);
                }
                break;

            default:
                break;
        }
        // Only the first row shows view_top. The else branch is needed because a holder reused
        // from position 0 would otherwise keep it visible.
        if (position == 0){
            holder.view_top.setVisibility(View.VISIBLE);
        }else {
            holder.view_top.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Must return the size of the same list that onBindViewHolder reads.
        if (teacherOnly){
            return teacherMessages.size();
        }else {
            return messages.size();
        }
    }

    /**
     * Only stores the value. No refresh is requested, so rows already on screen keep their
     * previous scheme until they are bound again.
     */
    public void setColorScheme(int colorScheme) {
        this.colorScheme = colorScheme;
    }

    /**
     * The full refresh rebinds every row, so all three text views pick up the new pixel size.
     */
    public void setTextSize(@Px int pixel) {
        this.textSize = pixel;
        notifyDataSetChanged();
    }

    /**
     * The full refresh makes every praise row get layout params for the new mode.
     */
    public void setFullWidth(boolean fullWidth){
        this.fullWidth = fullWidth;
        notifyDataSetChanged();
    }

    /**
     * message must be non-null, because isTeacher is called on it. The teacher copy is stored
     * before trimming, so it stays in teacherMessages even after the entry leaves messages.
     */
    public void addMessage(NewDanmakuBean message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        if (message.isTeacher()){
            teacherMessages.add(message);
        }
        messages.add(message);
        // Keeps the newest 200. For example, with 200 stored and one added, the 201 entries are
        // copied out and subList(1, 201) is put back, which drops the oldest entry.
        if (messages.size() > MAX_VISIBLE_MESSAGES) {
            trimmedMessages.clear();
            trimmedMessages.addAll(messages);
            messages.clear();
            messages.addAll(trimmedMessages.subList(trimmedMessages.size() - MAX_VISIBLE_MESSAGES, trimmedMessages.size()));
        }
        // The whole list is refreshed rather than a ranged insert, because trimming can shift
        // every position.
        notifyDataSetChanged();
    }

    /**
     * Batch form of addMessage. The parameter shadows the field, hence the explicit this. Every
     * bean in the list must be non-null for the isTeacher check.
     */
    public void addMessages(List<NewDanmakuBean> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        for (NewDanmakuBean bean : messages){
            if (bean.isTeacher()){
                teacherMessages.add(bean);
            }
        }
        // All of the batch is appended before trimming, so a batch larger than the cap leaves only
        // its own last 200 entries.
        this.messages.addAll(messages);
        // Same cap for a batch. For example, 190 stored plus 30 new gives 220, and subList(20,
        // 220) keeps the newest 200 in order.
        if (this.messages.size() > MAX_VISIBLE_MESSAGES) {
            trimmedMessages.clear();
            trimmedMessages.addAll(this.messages);
            this.messages.clear();
            this.messages.addAll(trimmedMessages.subList(trimmedMessages.size() - MAX_VISIBLE_MESSAGES, trimmedMessages.size()));
        }
        notifyDataSetChanged();
    }

    /**
     * clicked is the new teacherOnly value. The whole data set is refreshed, because the item
     * count changes with the selected list.
     */
    public void setTeacherOnly(boolean clicked) {
        this.teacherOnly = clicked;
        notifyDataSetChanged();
    }

    /**
     * Empties only the full list and requests no refresh; teacherMessages keeps its entries.
     */
    public void clearMessages() {
        messages.clear();
    }

    /**
     * Only stores the value. It takes effect in own-message and praise-mine checks at the next
     * bind.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.normal_text_view)
        TextView normalTextView;
        @BindView(R.id.iv_emotion_gif)
        ImageView iv_emotion_gif;

        @BindView(R.id.normal_layout)
        LinearLayout normalLayout;

        @BindView(R.id.praise_image)
        ImageView praiseImage;
        @BindView(R.id.praise_mine_text_view)
        TextView praiseMineTextView;
        @BindView(R.id.praise_mine_layout)
        LinearLayout praiseMineLayout;
        @BindView(R.id.praise_other_text_view)
        TextView praiseOtherTextView;
        @BindView(R.id.praise_other_layout)
        ConstraintLayout praiseOtherLayout;
        @BindView(R.id.view_top)
        View view_top;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder at creation. Later binds only change visibility,
            // styling and content of these same views.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 表扬蓝模板
     */
    private void bindPraiseDefault(@NonNull ViewHolder holder, NewDanmakuBean bean) {
        //是否是表扬自己的
        if (bean.isPraiseMine(userId) && bean.getPraiseUsers().size() == 1) {
            // The own-praise layout is used only when the current user is the single person
            // praised. A group praise that includes the user goes to the name list below.
            holder.praiseMineLayout.setVisibility(View.VISIBLE);
            holder.praiseImage.setImageResource(R.drawable.praise);
        } else {
            holder.praiseOtherLayout.setVisibility(View.VISIBLE);
            // Builds "老师表扬了 " followed by the praised names joined with "、". For example, users A
            // and B give "老师表扬了 A、B".
            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append("老师表扬了 ");
            if (bean.getPraiseUsers() != null) {
                Iterator<NewDanmakuBean.UserInfo> iterator = bean.getPraiseUsers().iterator();
                while (iterator.hasNext()) {
                    NewDanmakuBean.UserInfo userInfo = iterator.next();
                    // Null users and users with empty names are skipped.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        builder.append(userInfo.getName());
                        if (iterator.hasNext()) {
                            builder.append("、");
                        }
                    }
                }
            }
            // Colours only the prefix. "老师表扬了 " is 6 characters, so the span covers 0..6, and the
            // names take the grey text colour set next.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_ff131313)), 0, "老师表扬了 ".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.praiseOtherTextView.setTextColor(ResourceUtils.getColor(R.color.cl_FF999999));
            // Equal x16 padding on all sides inside the praise bubble.
            holder.praiseOtherTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x16), (int) ResourceUtils.getDimension(R.dimen.x16),
                            (int) ResourceUtils.getDimension(R.dimen.x16), (int) ResourceUtils.getDimension(R.dimen.x16));
            // Bubble background for the blue template.
            holder.praiseOtherTextView.setBackgroundResource(R.drawable.item_primary_school_praise_bg);
            holder.praiseOtherTextView.setText(builder);
        }
    }

    /**
     * 表扬黄模板
     */
    private void bindPraiseHigh(ViewHolder holder, NewDanmakuBean bean) {
        //是否是表扬自己的
        if (bean.isPraiseMine(userId) && bean.getPraiseUsers().size() == 1) {
            // Unlike the blue template, this sets its own background and text colour on the
            // praise-mine row.
            holder.praiseMineLayout.setVisibility(View.VISIBLE);
            holder.praiseMineLayout.setBackgroundResource(R.drawable.item_high_school_praise_bg);
            holder.praiseImage.setImageResource(R.drawable.high_praise);
            // The own-praise text colour matches the orange template's own-message highlight.
            holder.praiseMineTextView.setTextColor(ResourceUtils.getColor(R.color.cl_FFFD930F));
        } else {
            holder.praiseOtherLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Name list is built the same way as in bindPraiseDefault.
            builder.append("老师表扬了 ");
            if (bean.getPraiseUsers() != null) {
                Iterator<NewDanmakuBean.UserInfo> iterator = bean.getPraiseUsers().iterator();
                while (iterator.hasNext()) {
                    NewDanmakuBean.UserInfo userInfo = iterator.next();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        builder.append(userInfo.getName());
                        if (iterator.hasNext()) {
                            builder.append("、");
                        }
                    }
                }
            }
            // Prefix span over the same 6 characters, white in this template.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)), 0, "老师表扬了 ".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.praiseOtherTextView.setTextColor(ResourceUtils.getColor(R.color.cl_FF999999));
            holder.praiseOtherTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x16), (int) ResourceUtils.getDimension(R.dimen.x16),
                            (int) ResourceUtils.getDimension(R.dimen.x16), (int) ResourceUtils.getDimension(R.dimen.x16));
            // Bubble background for the orange template.
            holder.praiseOtherTextView.setBackgroundResource(R.drawable.item_high_school_praise_other_bg);
            holder.praiseOtherTextView.setText(builder);
        }
    }


    /**
     * 表扬黑模板
     */
    private void bindPraiseFull(ViewHolder holder, NewDanmakuBean bean) {
        //是否是表扬自己的
        if (bean.isPraiseMine(userId) && bean.getPraiseUsers().size() == 1) {
            // The same sole-recipient test as the other praise templates decides which layout is
            // shown.
            holder.praiseMineLayout.setVisibility(View.VISIBLE);
            // Own-praise background specific to this template; the icon and text colour match the
            // orange template.
            holder.praiseMineLayout.setBackgroundResource(R.drawable.item_full_praise_me_bg);
            holder.praiseImage.setImageResource(R.drawable.high_praise);
            holder.praiseMineTextView.setTextColor(ResourceUtils.getColor(R.color.cl_FFFD930F));

        } else {
            holder.praiseOtherLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("老师表扬了 ");
            if (bean.getPraiseUsers() != null) {
                Iterator<NewDanmakuBean.UserInfo> iterator = bean.getPraiseUsers().iterator();
                while (iterator.hasNext()) {
                    NewDanmakuBean.UserInfo userInfo = iterator.next();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        builder.append(userInfo.getName());
                        if (iterator.hasNext()) {
                            builder.append("、");
                        }
                    }
                }
            }
            // White prefix over characters 0..6, as in bindPraiseHigh.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)), 0, "老师表扬了 ".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.praiseOtherTextView.setTextColor(ResourceUtils.getColor(R.color.cl_FF999999));
            holder.praiseOtherTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x16), (int) ResourceUtils.getDimension(R.dimen.x16),
                            (int) ResourceUtils.getDimension(R.dimen.x16), (int) ResourceUtils.getDimension(R.dimen.x16));
            // Only this background differs from the orange template's other-praise row.
            holder.praiseOtherTextView.setBackgroundResource(R.drawable.item_no_teacher_video_praise_bg);
            holder.praiseOtherTextView.setText(builder);
        }

    }

    /**
     * 蓝色主题弹幕
     */
    private void bindBlueMessage(@NonNull ViewHolder holder, NewDanmakuBean bean) {
        // Text rows never show the GIF image.
        holder.iv_emotion_gif.setVisibility(View.GONE);
        holder.normalLayout.setVisibility(View.VISIBLE);
        holder.normalLayout.setGravity(Gravity.START);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Own message: badge text, then "我：", then the body, with only "我：" coloured.
        // TextUtils.equals also treats two null ids as equal.
        if (TextUtils.equals(bean.getLeId(), userId)) {
            String modalText = EmotionalManager.getBadgeText(bean.getBadge());
            builder.append(modalText)
                    .append("我：")
                    .append(bean.getMsg());
            // The span starts after the badge text and is 2 characters long, covering exactly
            // "我：". With a 3-character badge text it covers 3..5.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF0082F5)), modalText.length(),
                    modalText.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.normalTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x10), (int) ResourceUtils.getDimension(R.dimen.x10),
                            (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
            // Own messages get a bubble background with asymmetric padding: x10 on three sides and
            // x20 on the right.
            holder.normalLayout.setBackgroundResource(R.drawable.bg_live_room_msg_right_text_shape);
        } else {
            // Teacher messages get no badge text. The whole "【老师】name：" prefix is coloured; for
            // example, the name "Li" gives a 7-character span covering 0..7.
            if (bean.isTeacher()) {
                String text = "【老师】" + bean.getName() + "：";
                builder.append(text)
                        .append(bean.getMsg());
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF0082F5)), 0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Other users: badge text, then "name：". The span skips the badge and covers only
                // the name and the colon.
                String modalText = EmotionalManager.getBadgeText(bean.getBadge());
                String text = bean.getName() + "：";
                builder.append(modalText)
                        .append(text)
                        .append(bean.getMsg());
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF37B854)), modalText.length(),
                        text.length() + modalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Messages from others have no bubble, so the padding and background a recycled
            // own-message row may carry are cleared.
            holder.normalTextView.setPadding(0, 0, 0, 0);
            holder.normalLayout.setBackgroundResource(R.color.transparent);
        }

        // Wrap-content params let the bubble shrink to the text width.
        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Base colour for every character not covered by a span, which is mainly the message body.
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.cl_ff131313));
        holder.normalTextView.setText(builder);
        // Called after setText and given the view itself, so it works on the finished text
        // including spans.
        EmotionalManager.applyEmotions(context, holder.normalTextView);
    }

    /**
     * 橙色主题弹幕
     */
    private void bindOrangeMessage(@NonNull ViewHolder holder, NewDanmakuBean bean) {
        // Same structure as bindBlueMessage; only the colours, the own bubble and the body colour
        // differ.
        holder.iv_emotion_gif.setVisibility(View.GONE);
        holder.normalLayout.setVisibility(View.VISIBLE);
        holder.normalLayout.setGravity(Gravity.START);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (TextUtils.equals(bean.getLeId(), userId)) {
            String modalText = EmotionalManager.getBadgeText(bean.getBadge());
            builder.append(modalText)
                    .append("我：")
                    .append(bean.getMsg());
            // Highlights "我：" the same way as the blue template, in this template's highlight
            // colour.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FFFD930F)), modalText.length(),
                    modalText.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.normalTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x10), (int) ResourceUtils.getDimension(R.dimen.x10),
                            (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
            // Own-message bubble for the orange template.
            holder.normalLayout.setBackgroundResource(R.drawable.bg_live_room_msg_right_text_high_shape);
        } else {
            if (bean.isTeacher()) {
                String text = "【老师】" + bean.getName() + "：";
                builder.append(text)
                        .append(bean.getMsg());
                // The teacher prefix uses the same highlight colour as the own-message prefix.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FFFD930F)), 0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String modalText = EmotionalManager.getBadgeText(bean.getBadge());
                String text = bean.getName() + "：";
                builder.append(modalText)
                        .append(text)
                        .append(bean.getMsg());
                // Other users' names take a separate colour from the teacher and own highlights.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF7675F9)), modalText.length(),
                        text.length() + modalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clears own-message padding and bubble for rows from others.
            holder.normalTextView.setPadding(0, 0, 0, 0);
            holder.normalLayout.setBackgroundResource(R.color.transparent);
        }

        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // White body text, unlike the dark body text of the blue template.
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        holder.normalTextView.setText(builder);
        // Runs last so it sees the completed spanned text.
        EmotionalManager.applyEmotions(context, holder.normalTextView);
    }

    /**
     * 天蓝色主题弹幕
     */
    private void bindCyanMessage(@NonNull ViewHolder holder, NewDanmakuBean bean) {
        // Same structure as the other text templates, with the cyan palette.
        holder.iv_emotion_gif.setVisibility(View.GONE);
        holder.normalLayout.setVisibility(View.VISIBLE);
        holder.normalLayout.setGravity(Gravity.START);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (TextUtils.equals(bean.getLeId(), userId)) {
            String modalText = EmotionalManager.getBadgeText(bean.getBadge());
            builder.append(modalText)
                    .append("我：")
                    .append(bean.getMsg());
            // Highlights "我：" at offsets badge length to badge length + 2.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF44C7E8)), modalText.length(),
                    modalText.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.normalTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x10), (int) ResourceUtils.getDimension(R.dimen.x10),
                            (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
            // Own-message bubble for the cyan template.
            holder.normalLayout.setBackgroundResource(R.drawable.bg_live_room_msg_right_text_full_shape);
        } else {
            if (bean.isTeacher()) {
                String text = "【老师】" + bean.getName() + "：";
                builder.append(text)
                        .append(bean.getMsg());
                // In this template the teacher prefix colour differs from the own and other-user
                // colours.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FFFFAE00)), 0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String modalText = EmotionalManager.getBadgeText(bean.getBadge());
                String text = bean.getName() + "：";
                builder.append(modalText)
                        .append(text)
                        .append(bean.getMsg());
                // Other users' names share the own-message highlight colour.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF44C7E8)), modalText.length(),
                        text.length() + modalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Rows from others carry no padding or bubble.
            holder.normalTextView.setPadding(0, 0, 0, 0);
            holder.normalLayout.setBackgroundResource(R.color.transparent);
        }

        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // White body text, as in the orange template.
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        holder.normalTextView.setText(builder);
        EmotionalManager.applyEmotions(context, holder.normalTextView);
    }

    /**
     * 蓝色主题Gif动画弹幕
     */
    private void bindBlueGifMessage(ViewHolder holder, NewDanmakuBean bean) {
        // The image view is shown up front and hidden again further down when there is no URL.
        holder.normalLayout.setVisibility(View.VISIBLE);
        holder.normalLayout.setGravity(Gravity.START);
        holder.iv_emotion_gif.setVisibility(View.VISIBLE);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (TextUtils.equals(bean.getLeId(), userId)) {
            String modalText = EmotionalManager.getBadgeText(bean.getBadge());
            // Same prefixes as the text template but with no message body, since the content is
            // the GIF.
            builder.append(modalText)
                    .append("我：");
            // Colours "我：" at badge length to badge length + 2, as in the text template.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF0082F5)), modalText.length(),
                    modalText.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.normalTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x10), (int) ResourceUtils.getDimension(R.dimen.x10),
                            (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
            holder.normalLayout.setBackgroundResource(R.drawable.bg_live_room_msg_right_text_shape);
        } else {
            if (bean.isTeacher()) {
                // Teacher prefix alone, fully coloured.
                String text = "【老师】" + bean.getName() + "：";
                builder.append(text);
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF0082F5)), 0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Badge text and name without a body; the span covers only "name：".
                String modalText = EmotionalManager.getBadgeText(bean.getBadge());
                String text = bean.getName() + "：";
                builder.append(modalText)
                        .append(text);
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF37B854)), modalText.length(),
                        text.length() + modalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // No bubble and no padding for rows from others.
            holder.normalTextView.setPadding(0, 0, 0, 0);
            holder.normalLayout.setBackgroundResource(R.color.transparent);
        }

        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.cl_ff131313));
        holder.normalTextView.setText(builder);
        EmotionalManager.applyEmotions(context, holder.normalTextView);

        // getGifData() is dereferenced directly, so a GIF row needs non-null gif data.
        String gifUrl = bean.getGifData().getUrl();
        if (!TextUtils.isEmpty(gifUrl)) {
            holder.iv_emotion_gif.setVisibility(View.VISIBLE);
            // The resolved URL is loaded when it is non-empty; otherwise the raw URL is loaded as
            // is.
            String url = EmotionalManager.resolveGifUrl(gifUrl);
            // Glide loads asynchronously into the reused image view. default_image is shown while
            // loading and again on failure.
            Glide.with(context)
                    .asGif()
                    .load(!TextUtils.isEmpty(url) ? url : gifUrl)
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(holder.iv_emotion_gif);
        } else {
            // Hides the image for a null or empty URL.
            holder.iv_emotion_gif.setVisibility(View.GONE);
        }
    }

    /**
     * 橙色主题Gif动画弹幕
     */
    private void bindOrangeGifMessage(ViewHolder holder, NewDanmakuBean bean) {
        // Unlike the blue GIF template, the image visibility is not set here. The URL check below
        // sets it in both cases.
        holder.normalLayout.setVisibility(View.VISIBLE);
        holder.normalLayout.setGravity(Gravity.START);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (TextUtils.equals(bean.getLeId(), userId)) {
            String modalText = EmotionalManager.getBadgeText(bean.getBadge());
            // Prefix only; the GIF takes the place of the body.
            builder.append(modalText)
                    .append("我：");
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FFFD930F)), modalText.length(),
                    modalText.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.normalTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x10), (int) ResourceUtils.getDimension(R.dimen.x10),
                            (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
            // Orange own-message bubble, shared with bindOrangeMessage.
            holder.normalLayout.setBackgroundResource(R.drawable.bg_live_room_msg_right_text_high_shape);
        } else {
            if (bean.isTeacher()) {
                // Teacher prefix coloured over its full length.
                String text = "【老师】" + bean.getName() + "：";
                builder.append(text);
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FFFD930F)), 0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The badge stays uncoloured; the name and colon take the other-user colour.
                String modalText = EmotionalManager.getBadgeText(bean.getBadge());
                String text = bean.getName() + "：";
                builder.append(modalText)
                        .append(text);
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF7675F9)), modalText.length(),
                        text.length() + modalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Resets the own-message padding and bubble for rows from others.
            holder.normalTextView.setPadding(0, 0, 0, 0);
            holder.normalLayout.setBackgroundResource(R.color.transparent);
        }

        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // White base colour, as in the orange text template.
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        holder.normalTextView.setText(builder);
        EmotionalManager.applyEmotions(context, holder.normalTextView);

        // Needs non-null gif data, as in the blue GIF template.
        String gifUrl = bean.getGifData().getUrl();
        if (!TextUtils.isEmpty(gifUrl)) {
            holder.iv_emotion_gif.setVisibility(View.VISIBLE);
            String url = EmotionalManager.resolveGifUrl(gifUrl);
            // Prefers the resolved URL and falls back to the raw one, with default_image as
            // placeholder and error image.
            Glide.with(context)
                    .asGif()
                    .load(!TextUtils.isEmpty(url) ? url : gifUrl)
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(holder.iv_emotion_gif);
        } else {
            // An empty URL leaves only the text prefix visible.
            holder.iv_emotion_gif.setVisibility(View.GONE);
        }
    }

    /**
     * 天蓝色主题Gif动画弹幕
     */
    private void bindCyanGifMessage(ViewHolder holder, NewDanmakuBean bean) {
        // Like the orange GIF template, visibility of the image is decided only by the URL check.
        holder.normalLayout.setVisibility(View.VISIBLE);
        holder.normalLayout.setGravity(Gravity.START);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (TextUtils.equals(bean.getLeId(), userId)) {
            String modalText = EmotionalManager.getBadgeText(bean.getBadge());
            // Own prefix only, with no body.
            builder.append(modalText)
                    .append("我：");
            // Colours the 2-character "我：" after the badge text.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF44C7E8)), modalText.length(),
                    modalText.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.normalTextView
                    .setPadding((int) ResourceUtils.getDimension(R.dimen.x10), (int) ResourceUtils.getDimension(R.dimen.x10),
                            (int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.x10));
            // Cyan own-message bubble, shared with bindCyanMessage.
            holder.normalLayout.setBackgroundResource(R.drawable.bg_live_room_msg_right_text_full_shape);
        } else {
            if (bean.isTeacher()) {
                String text = "【老师】" + bean.getName() + "：";
                builder.append(text);
                // Teacher prefix in the cyan template's teacher colour.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FFFFAE00)), 0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String modalText = EmotionalManager.getBadgeText(bean.getBadge());
                String text = bean.getName() + "：";
                builder.append(modalText)
                        .append(text);
                // The span covers "name：" only, offset by the badge text length.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_FF44C7E8)), modalText.length(),
                        text.length() + modalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Rows from others get no bubble or padding.
            holder.normalTextView.setPadding(0, 0, 0, 0);
            holder.normalLayout.setBackgroundResource(R.color.transparent);
        }

        holder.normalTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.normalTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // White base colour, as in the cyan text template.
        holder.normalTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        holder.normalTextView.setText(builder);
        // Applied after the text is set, as in every template.
        EmotionalManager.applyEmotions(context, holder.normalTextView);

        // Needs non-null gif data before the URL is read.
        String gifUrl = bean.getGifData().getUrl();
        if (!TextUtils.isEmpty(gifUrl)) {
            holder.iv_emotion_gif.setVisibility(View.VISIBLE);
            String url = EmotionalManager.resolveGifUrl(gifUrl);
            // Loads the resolved URL when present, otherwise the raw URL.
            Glide.with(context)
                    .asGif()
                    .load(!TextUtils.isEmpty(url) ? url : gifUrl)
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(holder.iv_emotion_gif);
        } else {
            // Hides the image when the URL is null or empty.
            holder.iv_emotion_gif.setVisibility(View.GONE);
        }
    }

}
