/*
 * Pages through a list of images, creating one BigImageView per page and loading that image's path
 * into it. The created view itself is the page key: instantiateItem adds it to the container,
 * isViewFromObject matches it by identity, and destroyItem removes it.
 */
package com.garsalix.main.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.view.BigImageView;
import com.garsalix.bean.user.ImageBean;

import java.util.ArrayList;

import image.loader.core.ImageLoader;

public class PreviewPagerAdapter extends PagerAdapter {

    private ArrayList<ImageBean> images;

    public PreviewPagerAdapter(ArrayList<ImageBean> images) {
        this.images = images;
    }

    /**销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来*/
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The list must not be null. The count is read whenever the pager asks, so a changed list
        // needs notifyDataSetChanged.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BigImageView bigImageView = new BigImageView(container.getContext());
        ImageLoader.loadImage(bigImageView,images.get(position).getPath());
        container.addView(bigImageView);
        return bigImageView;
    }
}
