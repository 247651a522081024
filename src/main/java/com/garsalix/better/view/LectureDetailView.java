/*
 * A layout that inflates view_lecture_detail into itself and fills its image container with one
 * image view per picture of a lecture detail. setDetailData rebuilds the container on each call.
 * It sizes each image to the screen width minus a margin, keeping the picture's aspect ratio, and
 * rounds only the outer corners of the stacked images. With no pictures, the whole view is hidden.
 */
package com.garsalix.better.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.better.LectureDetail;
import com.garsalix.common.util.DisplayUtils;

import image.loader.core.ImageLoader;

public class LectureDetailView extends LinearLayout {

    public LectureDetailView(Context context) {
        this(context, null);
    }

    public LectureDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LectureDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    /**
     * Set once in inflateLayout; every constructor chains to the three-argument one, so the field
     * is set before setDetailData can run.
     */
    public LinearLayout imagesContainer;

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is true, so the layout's contents are added under this view.
        View view = inflater.inflate(R.layout.view_lecture_detail, this, true);

        imagesContainer = view.findViewById(R.id.imagesContain);
    }

    public void setDetailData(Context context, LectureDetail.ValueBean value) {
        // The container is emptied first so that repeated calls replace the images instead of
        // appending to them.
        imagesContainer.removeAllViews();
        int size = value.detailPicParamResponseList == null ? 0 :
                value.detailPicParamResponseList.size();
        // A null or empty list hides the view and leaves the container empty.
        if (size <= 0) {
            setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < value.detailPicParamResponseList.size(); i++) {
            LectureDetail.PicBean item = value.detailPicParamResponseList.get(i);
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            LinearLayout.LayoutParams params;
            // A picture of unknown size gets full width and wrap-content height. A known size gets
            // a fixed width and a proportional height, multiplied before dividing: a 1080 px
            // screen less a 60 px margin gives 1020, and an 800 by 600 picture gets 1020 * 600 /
            // 800 = 765.
            if (item.width == 0 || item.height == 0) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                int srnWidth = DisplayUtils.getDisplayPixelWidth(context) - (int) getResources().getDimension(R.dimen.x60);
                int displayWidth = item.width;
                int displayHeight = item.height;
                params = new LayoutParams(srnWidth, srnWidth * displayHeight / displayWidth);
            }
            imagesContainer.addView(imageView, params);

            // The view is still added without a URL, so view positions stay aligned with the list
            // indexes used for corner rounding.
            if (TextUtils.isEmpty(item.url)) {
                continue;
            }
            ImageLoader ir = ImageLoader.with(context)
                    .placeholder(R.color.cl_f8f8f8, false)
                    .scaleType(2).load(item.url);
            int xx = (int) getResources().getDimension(R.dimen.x30);
            // A single image gets all four corners rounded, the last image its bottom two, and
            // middle images none.
            if (value.detailPicParamResponseList.size() == 1) {
                ir.roundCorners(xx, xx, xx, xx, getResources().getColor(R.color.transparent));
            } else if (i == 0) {// 上半圆
                ir.roundCorners(xx, xx, 0, 0, getResources().getColor(R.color.transparent));
            } else if (i == value.detailPicParamResponseList.size() - 1) {
                ir.roundCorners(0, 0, xx, xx, getResources().getColor(R.color.transparent));
            } else {
                ir.roundCorners(0, 0, 0, 0, getResources().getColor(R.color.transparent));
            }
            ir.into(imageView);
        }
        // The view is made visible again because an earlier call may have hidden it.
        setVisibility(View.VISIBLE);
    }
}
