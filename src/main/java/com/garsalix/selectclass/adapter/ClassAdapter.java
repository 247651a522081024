/*
 * Renders a list of ClassListBean entries as class cards in a RecyclerView and reports user
 * actions through listeners. onCreateItemViewHolder inflates one row layout and wraps it in
 * ItemHolder, whose views ButterKnife fills. onBindItemViewHolder then writes title, schedule,
 * campus, tags, teachers and prices, and a switch on classStatus picks price colours, the status
 * label, a struck-through original price and a remaining-places count. The mode fixed at
 * construction decides whether teachers are hidden, whether rows swipe to reveal a delete button,
 * whether the cart icon appears, and which start time status 1 shows. Row taps go to the base
 * class's itemClickListener, delete taps to DeleteListener and cart taps to AddCartListener.
 */
package com.garsalix.selectclass.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.common.view.widget.SwipeMenuLayout;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.colors.ResourceUtils;

import java.util.Iterator;

public class ClassAdapter extends BaseRecyclerAdapter<ClassListBean> {

    /**
     * Values for mMode, so one adapter has exactly one. MODE_ENTER changes the start time shown
     * for status 1, MODE_HIDE_TEACHER hides the teacher view, MODE_DELETE enables swipe-to-delete
     * and MODE_ADD_CART shows the cart icon.
     */
    public static final int MODE_ENTER = 0;
    public static final int MODE_HIDE_TEACHER = 1;
    public static final int MODE_DELETE = 2;
    public static final int MODE_ADD_CART = 3;

    /**
     * Set only in the constructor, so the mode never changes during the adapter's life.
     */
    private int mMode;
    /**
     * Both listeners are read when a tap happens, not when the row is bound. Setting them after
     * binding therefore still takes effect, and while they are null, taps on those buttons do
     * nothing.
     */
    private AddCartListener mAddCartListener;
    private DeleteListener mDeleteListener;

    public ClassAdapter(int mode) {
        mMode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_class, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Holders are reused, so each view whose visibility, text or listener depends on the item is
     * set in both directions below. Dropping an else branch would leave a previously bound item's
     * state on screen. Holders of any other type are left untouched.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final ClassListBean item) {
        if (holder instanceof ItemHolder) {
            final ItemHolder h = (ItemHolder) holder;
            //标题
            h.newCourseItemTitle.setData(item.getCourseType(), item.className);

            // Online courses with playType 3 have no date range. The date icon and text are
            // hidden, and the time row shows a fixed "watch any time" text instead of weekday and
            // class time.
            if(item.getCourseType() == CourseType.ONLINE_COURSE && item.playType == 3) {
                h.mIconDate.setVisibility(View.GONE);
                h.mClassDate.setVisibility(View.GONE);
                //时间
                h.mClassTime.setText("可随时观看");
            }else {
                h.mIconDate.setVisibility(View.VISIBLE);
                // Otherwise the date row shows start and end joined by a dash. The time row joins
                // weekday and class time with two spaces, e.g. weekName "Mon" and classTimeName
                // "09:00" give "Mon  09:00".
                h.mClassDate.setVisibility(View.VISIBLE);
                //时间 日期
                h.mClassDate.setText(item.classDateStartTime + "-" + item.classDateEndTime);
                //时间 星期几 上课时间
                h.mClassTime.setText(String.valueOf(new StringBuilder().append(item.weekName).append("  ").append(item.classTimeName)));
            }


            // The campus shows only for face-to-face courses with a non-empty name. A null or
            // empty campusName hides both the icon and the text.
            if (item.getCourseType() == CourseType.FACE_COURSE && !TextUtils.isEmpty(item.campusName)) {
                h.mCampusName.setText(item.campusName);
                h.mIconCampus.setVisibility(View.VISIBLE);
                h.mCampusName.setVisibility(View.VISIBLE);
            } else {
                h.mIconCampus.setVisibility(View.GONE);
                h.mCampusName.setVisibility(View.GONE);
            }

            h.mTagLayout.setData(item.getCourseType(), item.tagList);

            // INVISIBLE rather than GONE keeps the space the teacher view takes in the layout.
            // Outside this mode, a null or empty teacherList also hides it, and assistants are
            // passed along only when at least one main teacher exists.
            if (mMode == MODE_HIDE_TEACHER) {
                h.newCourseTeacherView.setVisibility(View.INVISIBLE);
            } else {
                //老师
                if (item.teacherList != null && item.teacherList.size() > 0) {
                    h.newCourseTeacherView.setVisibility(View.VISIBLE);
                    h.newCourseTeacherView.setMultipleTeacher(item.teacherList, item.assistantTeacherList);
                } else {
                    h.newCourseTeacherView.setVisibility(View.INVISIBLE);
                }
            }


            //价格显示
            String price = item.classPrice;

            // Sets the default final price text from classPrice. The status switch below may
            // replace that text, recolour it or hide it. With no classPrice the price tag stays
            // hidden for every status, though some statuses below make the price itself visible
            // again.
            if (price != null) {
                h.mFinalPrice.setText(formatPrice(price, false));
                h.mFinalPrice.setVisibility(View.VISIBLE);
                h.finalPriceTag.setVisibility(View.VISIBLE);

            } else {
                h.mFinalPrice.setVisibility(View.GONE);
                h.finalPriceTag.setVisibility(View.GONE);
            }

            // Cart icon state is set before the switch because it depends only on mode,
            // classStatus and inCart.
            bindAddCartButton(h.mTvAddShop, item.classStatus, item.inCart, item.classId, position);


            // Each branch sets the price and tag colours and the visibility of mStatusText,
            // mOriginPrice and mSurplus, since a reused holder may still carry another status's
            // settings. Any status not listed falls to default, which hides all three.
            switch (item.classStatus) {

                // Statuses 2 and 100 show classPrice struck through as the original price, and
                // limittimeTuitionFee as the final price with a limited-time label. If that fee is
                // null, the final price and label are hidden even though classPrice was set above.
                case 2:
                case 100:
                    if (item.classPrice != null) {
                        // Prefixes the ¥ sign, e.g. classPrice "199" gives "¥199".
                        h.mOriginPrice.setText(String.valueOf(new StringBuilder("¥").append(item.classPrice)));
                        // setFlags replaces every paint flag with strike-through alone, which is
                        // why anti-aliasing is switched back on right after.
                        h.mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        h.mOriginPrice.getPaint().setAntiAlias(true);
                        h.mOriginPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mOriginPrice.setVisibility(View.GONE);
                    }
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));

                    String limitedTimePrice = item.limittimeTuitionFee;
                    if (limitedTimePrice != null) {
                        h.mFinalPrice.setText(formatPrice(limitedTimePrice, false));

                        h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                        h.mStatusText.setText("限时价");
                        h.mStatusText.setBackgroundResource(R.drawable.shape_bg_solid_pink_20_oval);
                        h.mStatusText.setVisibility(View.VISIBLE);

                        h.mFinalPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mStatusText.setVisibility(View.GONE);
                        h.mFinalPrice.setVisibility(View.GONE);
                    }
                    h.mSurplus.setVisibility(View.GONE);
                    break;

                // Status 1 greys the price, which keeps its classPrice text, and shows a start
                // time as a pink label.
                case 1:
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));

                    //开课时间
                    if (mMode == MODE_ENTER) {
                        // MODE_ENTER shows enterStartTime; every other mode shows startTime.
                        h.mStatusText.setText(item.enterStartTime);
                    } else {
                        h.mStatusText.setText(item.startTime);
                    }
                    h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                    h.mStatusText.setVisibility(View.VISIBLE);
                    h.mStatusText.setBackgroundResource(R.drawable.shape_bg_solid_pink_20_oval);

                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.GONE);
                    break;

                // Status 4 keeps the red classPrice from above and shows how many places remain,
                // numLimit minus occupation.
                case 4:
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));

                    //可招数量
                    SpannableString spannableString = new SpannableString(new StringBuilder("（ 仅剩").append(item.numLimit - item.occupation).append(" ）").toString());
                    // Indices 4 to 5 cover the fifth character, the first one after the
                    // four-character prefix. E.g. numLimit 20 and occupation 17 give "（ 仅剩3 ）",
                    // and only "3" is coloured.
                    spannableString.setSpan(new ForegroundColorSpan(TrainApplication.getAppContext().getResources().getColor(R.color.cl_FD6250)), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    h.mSurplus.setText(spannableString);

                    h.mStatusText.setVisibility(View.GONE);
                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.VISIBLE);
                    break;
                // Ended classes grey the price and show a grey label. Setting classPrice again
                // here only repeats the text already set above.
                case 8: //已结课
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    if (item.classPrice != null) {
                        h.mFinalPrice.setText(formatPrice(item.classPrice, false));
                    }


                    h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_ffffff));
                    h.mStatusText.setText("已结课");
                    h.mStatusText.setVisibility(View.VISIBLE);
                    h.mStatusText.setBackgroundResource(R.drawable.shape_bg_class_status_grey);

                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.GONE);
                    break;
                // Full classes get the same grey look as ended ones, with their own label. Status
                // 6 is also the code bindAddCartButton treats as unavailable for the cart.
                case 6://已满班
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_ffffff));
                    h.mStatusText.setText("已满班");
                    h.mStatusText.setVisibility(View.VISIBLE);
                    h.mStatusText.setBackgroundResource(R.drawable.shape_bg_class_status_grey);

                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.GONE);

                    break;
                // Status 5 mirrors 2 and 100 but takes the final price from classPartPrice and
                // shows a transfer-price label. A null classPartPrice hides both the price and the
                // label.
                case 5://插班价
                    if (item.classPrice != null) {
                        h.mOriginPrice.setText(String.valueOf(new StringBuilder("¥").append(item.classPrice)));
                        h.mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        h.mOriginPrice.getPaint().setAntiAlias(true);
                        h.mOriginPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mOriginPrice.setVisibility(View.GONE);
                    }
                    
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));

                    String partPrice = item.classPartPrice;
                    if (partPrice != null) {
                        h.mFinalPrice.setText(formatPrice(partPrice, false));

                        h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                        h.mStatusText.setText("插班价");
                        h.mStatusText.setBackgroundResource(R.drawable.shape_bg_solid_pink_20_oval);
                        h.mStatusText.setVisibility(View.VISIBLE);

                        h.mFinalPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mStatusText.setVisibility(View.GONE);
                        h.mFinalPrice.setVisibility(View.GONE);
                    }
                    h.mSurplus.setVisibility(View.GONE);

                    break;
                // Status 9 always shows its label, even when classPartPrice is null and the price
                // is hidden. It is the one branch that formats the price with the unit suffix.
                case 9:
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                    h.mStatusText.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_solid_pink_20_oval));

                    h.mStatusText.setVisibility(View.VISIBLE);

                    String singleSubjectPrice = item.classPartPrice;
                    if (singleSubjectPrice != null) {
                        h.mFinalPrice.setText(formatPrice(singleSubjectPrice, true));
                        h.mFinalPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mFinalPrice.setVisibility(View.GONE);
                    }

                    h.mStatusText.setText(ResourceUtils.getString(R.string.shop_card_unit_class_discounts));
                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.GONE);

                    break;
                // Status 10 is like 9 but without the suffix, and it also shows classPrice struck
                // through as the original price.
                case 10:
                    // singleSubjectPrice was declared in case 9. A switch body is one scope, so
                    // this branch reuses the variable but must assign it before reading.
                    singleSubjectPrice = item.classPartPrice;
                    if (singleSubjectPrice != null) {
                        h.mFinalPrice.setText(formatPrice(singleSubjectPrice, false));
                        h.mFinalPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mFinalPrice.setVisibility(View.GONE);
                    }
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.mStatusText.setVisibility(View.VISIBLE);
                    h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_fc4e36));
                    h.mStatusText.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_solid_pink_20_oval));
                    h.mStatusText.setText(ResourceUtils.getString(R.string.shop_card_one_subject_discounts));
                    if (item.classPrice != null) {
                        h.mOriginPrice.setText(String.valueOf(new StringBuilder("¥").append(item.classPrice)));
                        h.mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        h.mOriginPrice.getPaint().setAntiAlias(true);
                        h.mOriginPrice.setVisibility(View.VISIBLE);
                    } else {
                        h.mOriginPrice.setVisibility(View.GONE);
                    }
                    h.mSurplus.setVisibility(View.GONE);
                    break;
                // Items taken off sale look like full or ended ones, with their own label.
                case 20://下架
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_d8d8d8));
                    h.mStatusText.setTextColor(ResourceUtils.getColor(R.color.cl_ffffff));
                    h.mStatusText.setText("已下架");
                    h.mStatusText.setVisibility(View.VISIBLE);
                    h.mStatusText.setBackgroundResource(R.drawable.shape_bg_class_status_grey);

                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.GONE);

                    break;
                // Any other status keeps the classPrice text in red, with no label, original price
                // or place count.
                default:
                    h.mFinalPrice.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));
                    h.finalPriceTag.setTextColor(TrainApplication.getAppContext().getResources().getColor(R.color.cl_fc4e36));

                    h.mStatusText.setVisibility(View.GONE);
                    h.mOriginPrice.setVisibility(View.GONE);
                    h.mSurplus.setVisibility(View.GONE);
                    break;
            }

            // Swipe and the delete button are enabled only in MODE_DELETE. Outside it, swipe is
            // disabled and its listener cleared, so a reused holder does not keep a delete row's
            // behaviour.
            if (mMode == MODE_DELETE) {
                h.delete.setVisibility(View.VISIBLE);
                h.switchMenuLayout.setSwipeEnable(true);
                h.switchMenuLayout.setSwipeMenuLayoutListener(new SwipeMenuLayout.SwipeMenuLayoutListener() {
                    @Override
                    public void onOpenView() {

                    }

                    @Override
                    public void onCloseView() {

                    }
                });
                h.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteListener != null) {
                            // Reports both the entry's id and its classId. The adapter removes
                            // nothing itself; removeClass must be called to drop the row.
                            mDeleteListener.onDelete(item.id, item.classId);
                        }
                    }
                });
            } else {
                h.delete.setVisibility(View.GONE);
                h.switchMenuLayout.setSwipeEnable(false);
                h.switchMenuLayout.setSwipeMenuLayoutListener(null);
            }

            // itemClickListener comes from BaseRecyclerAdapter. position is captured at bind time,
            // so it stays correct only if the list is rebound after changes, as removeClass does
            // through notifyDataSetChanged.
            h.relContentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, item);
                    }
                }
            });
        }
    }

    /**
     * Removes every entry whose classId equals id, not just the first. The iterator's own remove
     * is used because removing from the list inside this loop would throw
     * ConcurrentModificationException.
     */
    public void removeClass(long id) {
        Iterator<ClassListBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            ClassListBean item = iterator.next();
            if (item.classId == id) {
                iterator.remove();
            }
        }
        // Runs even when nothing matched. A full refresh rebinds all rows, which also renews the
        // positions captured by the click listeners.
        notifyDataSetChanged();
    }

    /**
     * With hasUnit, appends a space and one unit character, then styles only that last character
     * at 13dp in grey. E.g. "99" becomes "99 起" of length 4, and both spans cover index 3 to 4.
     * Without hasUnit the price is wrapped unchanged.
     */
    private SpannableString formatPrice(String price, boolean hasUnit) {
        SpannableString res;
        if(hasUnit) {
              res = new SpannableString(price + " 起");
              res.setSpan(new AbsoluteSizeSpan(13, true), res.length()-1, res.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              res.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_999999)), res.length()-1, res.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            res = new SpannableString(price);
        }
        return res;
    }

    /**
     * In MODE_ADD_CART the icon shows as disabled for full classes (status 6) or when inCart is 1,
     * and a tap shows a toast saying which. Otherwise a tap passes classId and the bound position
     * to AddCartListener. The parameters are final because the click listener captures their
     * bind-time values.
     */
    private void bindAddCartButton(final ImageView mTvAddShop, final int classStatus, final int inCart, final long classId, final int position) {
        if (mMode == MODE_ADD_CART) {
            if (classStatus != 6) {
                if (inCart == 1) {
                    mTvAddShop.setImageResource(R.drawable.add_on_shopcard_disable);
                } else {
                    mTvAddShop.setImageResource(R.drawable.add_on_shopcard_normal);
                }
            } else {
                mTvAddShop.setImageResource(R.drawable.add_on_shopcard_disable);
            }
            mTvAddShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (classStatus != 6) {
                        if (inCart == 1) {
                            ToastManager.getInstance().showLongToast(mTvAddShop.getContext(),
                                    ResourceUtils.getString(R.string.select_activity_class_add_card_already_add));
                        } else {
                            if(mAddCartListener != null) {
                                mAddCartListener.onAddToCart(classId, position);
                            }
                        }
                    } else {
                        ToastManager.getInstance().showLongToast(mTvAddShop.getContext(),
                                ResourceUtils.getString(R.string.select_activity_class_add_card_class_no_more));
                    }
                }
            });
            mTvAddShop.setVisibility(View.VISIBLE);

        } else {
            // Clearing the click listener keeps a reused holder from acting on another item's
            // captured values.
            mTvAddShop.setVisibility(View.GONE);
            mTvAddShop.setOnClickListener(null);
        }
    }

    public void setAddCartListener(AddCartListener listener) {
         this.mAddCartListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.mDeleteListener = listener;
    }

    /**
     * Row holder. Its fields are package-private so the binding class in the same package can
     * assign them.
     */
    class ItemHolder extends BaseViewHolder {

        @BindView(R.id.newCourseItemTitle)
        NewCourseItemTitle newCourseItemTitle;
        @BindView(R.id.icon_date)
        ImageView mIconDate;
        @BindView(R.id.class_date)
        TextView mClassDate;
        @BindView(R.id.icon_time)
        ImageView mIconTime;
        @BindView(R.id.class_time)
        TextView mClassTime;
        @BindView(R.id.icon_campus)
        ImageView mIconCampus;
        @BindView(R.id.campus_name)
        TextView mCampusName;
        @BindView(R.id.tagLayout)
        CommonCourseLabel mTagLayout;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.teacher_data)
        NewCourseTeacherView newCourseTeacherView;
        @BindView(R.id.origin_price)
        TextView mOriginPrice;
        @BindView(R.id.surplus)
        TextView mSurplus;
        @BindView(R.id.final_price)
        TextView mFinalPrice;
        @BindView(R.id.status_text)
        TextView mStatusText;
        @BindView(R.id.tv_add_shop)
        ImageView mTvAddShop;
        @BindView(R.id.final_price_tag)
        TextView finalPriceTag;
        @BindView(R.id.switch_menu_layout)
        SwipeMenuLayout switchMenuLayout;
        @BindView(R.id.delete)
        Button delete;
        @BindView(R.id.rel_content_root)
        RelativeLayout relContentRoot;

        public ItemHolder(View view) {
            super(view);
            // Fills every @BindView field from view through ClassAdapter$ItemHolder_ViewBinding. A
            // missing id throws here, when the row is created.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called only in MODE_ADD_CART, for items whose status is not 6 and whose inCart is not 1.
     */
    public interface AddCartListener {
        void onAddToCart(long classId, int position);
    }

    /**
     * Called only in MODE_DELETE, when a row's delete button is tapped.
     */
    public interface DeleteListener {
        void onDelete(long id, long classId);
    }

}
