/*
 * Renders class reminder cards in a recycler view. Each card shows a teacher image with
 * placeholder and error drawables, the date and time range, a title from subject and class names,
 * the campus, a course stage counter, the teacher name and an optional student name. setReminds
 * swaps the list and refreshes everything, and it must run before layout because getItemCount
 * reads the list unchecked. Clicks report the holder's position at click time rather than at bind
 * time.
 */
package com.garsalix.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.home.RemindBean;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.view.title.LorrorexTitle;

import java.util.List;

import image.loader.core.ImageLoader;

public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.RemindViewHolder> {

    Context context;
    List<RemindBean.ValueBean> reminds;
    private OnItemClickListener listener;

    public RemindAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reminds.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RemindViewHolder holder, int position) {
        // With a null or empty list nothing is bound, and the recycled view keeps its old content.
        if(reminds!=null&&reminds.size()>0) {
            ImageLoader.with(context).placeholder(R.drawable.icon_home_chinese_n, false).error(R.drawable.icon_home_chinese_n).backgroundColor(context.getResources().getColor(R.color.transparent))
                    .backgroundImage(R.drawable.bg_post_image)
                    .load(reminds.get(position).getHeadPic())
                    .into(holder.teacherImage);
            // For date D, start S and end E the text reads "D S～E", with a full-width tilde
            // between the times.
            holder.timeText.setText(reminds.get(position).getClassDate() + " " + reminds.get(position).getClassStartTime() + "～" + reminds.get(position).getClassEndTime());
            holder.titleView.setTitleColor(context.getResources().getColor(R.color.cl_666666));
            // getDimension returns a pixel value, so the title size is passed in pixels.
            holder.titleView.setTitleSize(context.getResources().getDimension(R.dimen.x30));
            holder.titleView.setTitle(reminds.get(position).getSubjectName(), reminds.get(position).getClassName());
            holder.placeText.setText(reminds.get(position).getCampusName());
            String order = reminds.get(position).getCourseStage();
            // A null stage throws here. With a slash, the text gets the suffix 讲 and is split at
            // the first slash: "3/12" becomes "3/12讲", with "3" in cl_ff222222 at 16dp and "/12讲"
            // in cl_666666 at 14dp.
            if (order.contains("/")) {
                int position2 = order.indexOf("/");
                SpannableString spannableString = new SpannableString(order + "讲");
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cl_ff222222)), 0, position2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, position2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cl_666666)), position2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), position2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
                holder.orderText.setText(spannableString);
            } else {
                // Stages without a slash are shown as they are, without the suffix or any styling.
                holder.orderText.setText(order);
            }
            holder.teacherNameText.setText(reminds.get(position).getTeacherName());
            // The else branch must set VISIBLE again, because a recycled holder may have been
            // hidden by an earlier bind.
            if (StringUtils.isEmpty(reminds.get(position).getStudentName())) {
                holder.studentNameText.setVisibility(View.GONE);
            } else {
                holder.studentNameText.setVisibility(View.VISIBLE);
                holder.studentNameText.setText(reminds.get(position).getStudentName());
            }
            // Without a listener no handler is attached, and a recycled container keeps any
            // handler from an earlier bind.
            if(listener!=null) {
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it can differ from the position
                        // this bind received.
                        int pos = holder.getLayoutPosition();
                        listener.onItemClick(holder.container, pos);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int pos);
    }

    @Override
    public RemindViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_remind, viewGroup, false);
        return new RemindViewHolder(view);
    }

    public void setReminds(List<RemindBean.ValueBean> reminds) {
        this.reminds = reminds;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    class RemindViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView timeText;
        TextView studentNameText;
        LorrorexTitle titleView;
        TextView orderText;
        TextView placeText;
        SimpleDraweeView teacherImage;
        TextView teacherNameText;

        RemindViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.remindCL);
            timeText = view.findViewById(R.id.timeTV);
            studentNameText = view.findViewById(R.id.studentNameTV);
            titleView = view.findViewById(R.id.titleLT);
            orderText = view.findViewById(R.id.orderTV);
            placeText = view.findViewById(R.id.placeTV);
            teacherImage = view.findViewById(R.id.teacherSDV);
            teacherNameText = view.findViewById(R.id.teacherNameTV);
        }
    }
}
