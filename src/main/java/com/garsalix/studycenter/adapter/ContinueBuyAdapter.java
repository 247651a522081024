/*
 * Shows a list of courses as cards, one per ContinueBuyItemBean, and opens a detail screen through
 * ViewUtility when a card is tapped. setItems replaces the internal list and addItems appends to
 * it, each followed by a full refresh; onCreateViewHolder inflates a card and onBindViewHolder
 * fills it. Binding is driven by a few item values: course type decides the address and study-time
 * rows, and jointType decides the badge and which price is shown. In the default jointType case,
 * classStatus decides whether a remaining-seat count appears. buildPriceText formats every price
 * that reaches nowPrice.
 */
package com.garsalix.studycenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.my.ContinueBuyItemBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

import java.util.ArrayList;
import java.util.List;

public class ContinueBuyAdapter extends RecyclerView.Adapter<ContinueBuyAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: elements of callers' lists are copied in, so later changes to a passed
     * list are not seen until setItems or addItems is called again.
     */
    private List<ContinueBuyItemBean> items;

    public ContinueBuyAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the whole content; data must not be null, since ArrayList.addAll throws on null,
     * and an empty list simply clears the screen.
     */
    public void setItems(List<ContinueBuyItemBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so each block below sets the visibility of every view it touches
        // in both branches; otherwise a view shown for one item would stay visible for the next.
        final ContinueBuyItemBean item = items.get(position);
        if (item.getCourseType() == CourseType.FACE_COURSE) {
            holder.llAddress.setVisibility(View.VISIBLE);
            holder.address.setText(item.getAddress());
        } else {
            holder.llAddress.setVisibility(View.GONE);
        }
        // Only an online course with playType 3 hides the study-time row and puts the fixed string
        // resource into time; every other item shows the row with its own time and start-and-end
        // text.
        if (item.getCourseType() == CourseType.ONLINE_COURSE && item.playType == 3) {
            //视频班
            holder.llStudyTime.setVisibility(View.GONE);
            holder.time.setText(context.getResources().getString(R.string.online_class_detail_video_look_des));
        } else {
            holder.llStudyTime.setVisibility(View.VISIBLE);
            holder.time.setText(item.getTime());
            holder.startAndEndTime.setText(item.getStartAndEndTime());
        }
        // A null or empty tag list hides the label instead of passing nothing to setData.
        if (item.getTagList() != null && item.getTagList().size() > 0) {
            holder.commonCourseLabel.setVisibility(View.VISIBLE);
            holder.commonCourseLabel.setData(item.getCourseType(), item.getTagList());
        } else {
            holder.commonCourseLabel.setVisibility(View.GONE);
        }
        // The strike-through is set on every bind, but oldPrice only becomes visible in the
        // jointType 2 case below.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // jointType 1 shows one badge plus the class part price with the grey suffix, 2 shows
        // another badge, the plain class part price and the struck-through old price, and any
        // other value shows the old price as the current price.
        switch(item.jointType){
            case 1:
                holder.oldPrice.setVisibility(View.GONE);
                holder.invalidReason.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                holder.invalidReason.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_solid_pink_20_oval));
                holder.invalidReason.setVisibility(View.VISIBLE);
                holder.invalidReason.setText(ResourceUtils.getString(R.string.shop_card_unit_class_discounts));
                // With no class part price the price and its tag are hidden together, so the tag
                // never appears beside an empty price.
                if(item.getClassPartPrice()!=null){
                    holder.nowPrice.setText(buildPriceText(item.getClassPartPrice() , true));
                    holder.nowPrice.setVisibility(View.VISIBLE);
                    holder.nowPriceTag.setVisibility(View.VISIBLE);
                }else{
                    holder.nowPrice.setVisibility(View.GONE);
                    holder.nowPriceTag.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.invalidReason.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                holder.invalidReason.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_solid_pink_20_oval));
                holder.invalidReason.setVisibility(View.VISIBLE);
                holder.invalidReason.setText(ResourceUtils.getString(R.string.shop_card_one_subject_discounts));
                if(item.getClassPartPrice()!=null){
                    holder.nowPrice.setText(buildPriceText(item.getClassPartPrice() , false));
                    holder.nowPrice.setVisibility(View.VISIBLE);
                    holder.nowPriceTag.setVisibility(View.VISIBLE);
                }else{
                    holder.nowPrice.setVisibility(View.GONE);
                    holder.nowPriceTag.setVisibility(View.GONE);
                }
                holder.oldPrice.setVisibility(View.VISIBLE);
                // Example: an old price of "299" is shown as ¥299, struck through by the paint
                // flag set above.
                holder.oldPrice.setText("¥"+item.getOldPrice());
                break;
            default:
                holder.oldPrice.setVisibility(View.GONE);
                // Both branches show the price the same way; only classStatus 4 can reveal the
                // seat count below, and only for face-to-face courses.
                if (item.classStatus!=4) {
                    if (!TextUtils.isEmpty(item.getOldPrice())) {
                        holder.nowPrice.setText(buildPriceText(item.getOldPrice() , false));
                        holder.nowPrice.setVisibility(View.VISIBLE);
                        holder.nowPriceTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.nowPrice.setVisibility(View.GONE);
                        holder.nowPriceTag.setVisibility(View.GONE);
                    }
                    holder.invalidReason.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(item.getOldPrice())) {
                        holder.nowPrice.setText(buildPriceText(item.getOldPrice() , false));
                        holder.nowPrice.setVisibility(View.VISIBLE);
                        holder.nowPriceTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.nowPrice.setVisibility(View.GONE);
                        holder.nowPriceTag.setVisibility(View.GONE);
                    }
                    if(item.getCourseType() == CourseType.FACE_COURSE){
                        holder.invalidReason.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_999999));
                        // Text size 11 and a null background replace the badge look that the
                        // jointType 1 and 2 cases may have left on a recycled holder.
                        holder.invalidReason.setTextSize(11);
                        holder.invalidReason.setBackground(null);
                        // Remaining seats are numLimit minus occupation; for example numLimit 30
                        // and occupation 27 gives 3, placed right after the four-character prefix.
                        Spannable span = new SpannableString("（ 仅剩"+(item.numLimit - item.occupation)+" ）");
                        // The span covers index 4 only, the character right after the prefix; in
                        // the example above that is the 3.
                        span.setSpan(new ForegroundColorSpan(TrainApplication.getAppContext().getResources().getColor(R.color.cl_FD6250)), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.invalidReason.setText(span);
                        holder.invalidReason.setVisibility(View.VISIBLE);
                    } else {
                        holder.invalidReason.setVisibility(View.GONE);
                    }
                }
                break;
        }
        holder.newCourseItemTitle.setData(item.getCourseType(), item.getTitle());
        holder.continueBuyText.setText(item.getContinueBuyText());
        // Icon resource and text color come from the bean, computed with this adapter's context.
        holder.continueBuyIcon.setImageResource(item.getContinueImageRes(context));
        holder.continueBuyText.setTextColor(item.getContinueTextColor(context));
        // Only the first card shows the top divider.
        if (position == 0) {
            holder.splitTop.setVisibility(View.VISIBLE);
        } else {
            holder.splitTop.setVisibility(View.GONE);
        }
        holder.newCourseTeacherView.setMultipleTeacher(item.getTeacherList(),item.getAssistantTeacherList());
        // A new listener is set on each bind so a tap uses the item captured for this position
        // rather than one from an earlier bind of the same holder.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.skipToContinueClassDetail(context, item.getClassId(), "续报");
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_continue_buy, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Appends for a further page but still calls notifyDataSetChanged, so every visible row
     * rebinds.
     */
    public void addItems(List<ContinueBuyItemBean> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.split_top)
        View splitTop;
        @BindView(R.id.newCourseItemTitle)
        NewCourseItemTitle newCourseItemTitle;
        @BindView(R.id.start_and_end_time)
        TextView startAndEndTime;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.continue_buy_icon_current)
        ImageView continueBuyIcon;
        @BindView(R.id.continue_buy_text_current)
        TextView continueBuyText;
        @BindView(R.id.newCourseTeacherView)
        NewCourseTeacherView newCourseTeacherView;
        @BindView(R.id.old_price)
        TextView oldPrice;
        @BindView(R.id.invalid_reason)
        TextView invalidReason;
        @BindView(R.id.now_price)
        TextView nowPrice;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        View rootView;
        @BindView(R.id.split_bottom)
        View splitBottom;
        @BindView(R.id.llStudyTime)
        LinearLayout llStudyTime;
        @BindView(R.id.llAddress)
        LinearLayout llAddress;
        @BindView(R.id.common_course_label)
        CommonCourseLabel commonCourseLabel;
        @BindView(R.id.now_price_tag)
        TextView nowPriceTag;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills every @BindView field from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the price text, optionally with a suffix whose last character is drawn at 13 dp in
     * grey. Example: "199" with showPrefix true becomes "199 起", length 5, so both spans cover
     * index 4 to 5. With false the price comes back with no spans at all.
     */
    private SpannableString buildPriceText(String prefixPrice, boolean showPrefix) {
        SpannableString spannableString;
        if (showPrefix) {
            spannableString  = new SpannableString(prefixPrice + " 起");
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_999999)), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(prefixPrice);
        }
        return spannableString;
    }
}
