/*
 * Shows one titled group of stories as a three-column grid with a link to more. The constructor
 * inflates the layout and creates the adapter and grid manager once. setData then fills the title,
 * hands the stories to the adapter, attaches adapter and layout manager to the list and wires the
 * clicks. Tapping a story opens its detail screen by id, and tapping either the more text or its
 * icon opens a web page from the same title and H5 link.
 */
package com.garsalix.main.weiget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.h.c_2;
import com.garsalix.bean.home.StoryListBean;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.main.adapter.StoryAdapter;
import com.garsalix.selectclass.view.GridSpacingItemDecoration;

public class StoriesListView extends LinearLayout {
    private TextView titleTV;
    private TextView moreTV;
    private ImageView moreIcon;
    private RecyclerViewForScrollView storyList;

    private StoryAdapter adapter;
    GridLayoutManager layoutManager;


    public StoriesListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout's views under this LinearLayout,
        // so the lookups below search that subtree.
        View view = View.inflate(getContext(), R.layout.view_stories_list, this);
        titleTV = view.findViewById(R.id.tvTitle);
        moreTV = view.findViewById(R.id.tvMore);
        moreIcon = view.findViewById(R.id.imgMore);
        storyList = view.findViewById(R.id.rvStoryList);

        adapter = new StoryAdapter();
        layoutManager = new GridLayoutManager(getContext(), 3);
    }

    public void setData(final StoryListBean.ValueBean data) {
        // A null bean leaves the view unchanged: no title, no items and no click handlers.
        if (data != null) {
            titleTV.setText(data.getTitle());
            // Turns off nested scrolling so the grid takes no part in a surrounding nested-scroll
            // container's scrolling.
            storyList.setNestedScrollingEnabled(false);
            adapter.setItems(data.getVoiceStories());
            storyList.setAdapter(adapter);
            storyList.setLayoutManager(layoutManager);
            storyList.addItemDecoration(new GridSpacingItemDecoration(c_2.b(20.0F), c_2.b(20.0F)));
            adapter.setListener(new StoryAdapter.OnStoryClickListener() {
                @Override
                public void onStoryClick(String id, int position) {
                    ViewUtility.skipToStoryDetailActivity(getContext(), id);
                }
            });

            moreTV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtility.skipToWebViewActivity(getContext(), data.getTitle(), data.getH5Link());
                }
            });

            moreIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtility.skipToWebViewActivity(getContext(), data.getTitle(), data.getH5Link());
                }
            });
        }
    }
}
