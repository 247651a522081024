/*
 * Shows one row per joint-enrollment entry of a class detail, stacked vertically. populate hides
 * the whole view when there are no entries. Otherwise it removes the old children and, in list
 * order, adds a unite row for activity type 1 or a single-subject row for type 2. release walks
 * the current rows and stops their timers.
 */
package com.garsalix.better.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.better.ClassDetailResponse;

public class DiscountView extends LinearLayout {

    private OnViewClickListener listener;

    public DiscountView(Context context) {
        this(context,null);
    }

    public void populate(Context context,ClassDetailResponse.ClassDetail classDetail,DiscountTimerCallback callback){
        // For a null detail, null list or empty list the view is hidden and returns before
        // removeAllViews, so rows from an earlier populate stay attached but invisible.
        if (classDetail== null||classDetail.getJointEnrollList()==null||classDetail.getJointEnrollList().size()==0){
            this.setVisibility(View.GONE);
            return;
        }else{
            this.setVisibility(View.VISIBLE);
        }
        // Clearing first makes a repeated populate replace the rows instead of appending to them.
        removeAllViews();

        if (classDetail!=null&&classDetail.getJointEnrollList()!=null&&classDetail.getJointEnrollList().size()>0){
            for (int i=0;i<classDetail.getJointEnrollList().size();i++){
                ClassDetailResponse.JointEnrollBean discountBean=classDetail.getJointEnrollList().get(i);

                // Entries whose activity type is neither 1 nor 2 add nothing; for example, types
                // [1, 3, 2] produce two rows.
                if (discountBean.getActivityType()==1){
                    UniteDiscountView discountView=new UniteDiscountView(TrainApplication.getAppContext());
                    discountView.bind(context,discountBean,classDetail,callback);
                    addView(discountView);

                    // With more than one entry, every unite row hides its upper part; with two
                    // entries of type 1, both rows call hideUpperLimb.
                    if(classDetail.getJointEnrollList().size()>1){
                        discountView.hideUpperLimb();
                    }
                }else if(discountBean.getActivityType()==2){
                    SingleSubjectDiscountView discountView=new SingleSubjectDiscountView(TrainApplication.getAppContext());
                    discountView.bind(context,discountBean,classDetail,callback);
                    addView(discountView);

                    // A single-subject row gets the light grey background only when it is the sole
                    // entry in the list.
                    if (classDetail.getJointEnrollList().size()==1){
                        discountView.setBackGroundColor(getResources().getColor(R.color.cl_f5f5f5));
                    }
                }
            }
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener){
        this.listener=listener;
    }

    public DiscountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DiscountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Vertical orientation stacks the rows added by populate in list order.
        setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * Only the two row types populate adds have their timers stopped; any other child is skipped.
     */
    public void release() {
        for(int i = 0; i < getChildCount(); i++){
            View view = getChildAt(i);
            if (view instanceof SingleSubjectDiscountView){
                SingleSubjectDiscountView discountView=(SingleSubjectDiscountView)view;
                discountView.stopTimers();
            }else if(view instanceof UniteDiscountView){
                UniteDiscountView discountView=(UniteDiscountView)view;
                discountView.stopTimers();
            }
        }
    }

    /**
     * Callback type stored by setOnViewClickListener.
     */
    public interface OnViewClickListener{
        public void onClick();
    }
}
