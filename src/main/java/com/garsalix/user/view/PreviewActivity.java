/*
 * Pager over the "preview_images" intent extra with a position label. initViewPager reads the
 * list, sets the label to 1/N and installs PreviewPagerAdapter. onPageSelected rewrites the label
 * whenever the page changes.
 */
package com.garsalix.user.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.user.ImageBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.main.adapter.PreviewPagerAdapter;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private Unbinder unbinder;
    private ArrayList<ImageBean> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        unbinder = ButterKnife.bind(this);

        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against bind having produced no unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so page 0 of 3 shows 1/3.
        tv_count.setText(String.format("%s/%s", position + 1, images.size()));
    }

    protected void initViewPager() {
        // Get original images passed by intent
        images = getIntent().getParcelableArrayListExtra("preview_images");
        tv_count.setText(String.format("%s/%s", 1, images.size()));
        mViewPager.setAdapter(new PreviewPagerAdapter(images));
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
