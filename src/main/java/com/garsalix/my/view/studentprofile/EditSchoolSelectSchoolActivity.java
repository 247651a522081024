/*
 * Lists the schools of one area with an alphabetical side index and reports the chosen school. The
 * area id arrives as an int extra under AREA_ID, and onRefreshData asks the presenter for that
 * area's schools. showSchools builds the index letters, sizes the side-bar containers and fills
 * the adapter. Tapping a row posts a SelectStudentSchoolEvent with that school and finishes.
 * Scrolling highlights the first visible row's initial on the side bar, and touching a letter
 * scrolls to the first school with that initial. A lazily made Handler and Runnable hide the large
 * letter overlay 200 ms later.
 */
package com.garsalix.my.view.studentprofile;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileSchoolBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.index.WaveSideBarAdjustLetter;
import com.garsalix.contract.StudentProfileContract2;
import com.garsalix.presenter.StudentProfilePresenter;
import com.garsalix.eventbus.base.my.SelectStudentSchoolEvent;
import com.garsalix.my.adapter.StudentSelectSchoolAdapter;

import widget.index.decoration.CityIndexDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择学校页面
 *
 */
public class EditSchoolSelectSchoolActivity extends BaseActivity implements StudentProfileContract2.StudentProfileSchoolView {

    /**
     * Intent extra key for the area id; onCreate reads it with a default of 0.
     */
    public static final String AREA_ID = "area_id";
    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.tv_city_des)
    TextView tvCityDes;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.teacher_list)
    RecyclerView teacherList;
    @BindView(R.id.sideBar)
    WaveSideBarAdjustLetter sideBar;
    @BindView(R.id.tvLetter)
    TextView tvLetter;
    @BindView(R.id.relWaveSideBar)
    RelativeLayout relWaveSideBar;
    @BindView(R.id.viewBottomEmpty)
    View viewBottomEmpty;
    @BindView(R.id.teacher_relative)
    RelativeLayout teacherRelative;
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;
    private StudentProfileContract2.StudentProfilePresenter presenter;
    private Unbinder unbinder;
    private StudentSelectSchoolAdapter adapter;
    /**
     * Passed to loadSchoolsByArea; it stays 0 when there is no intent or no extra.
     */
    private int areaId;

    private void initView() {
        setupErrorView(defaultErrorView);
        tvCityDes.setText(String.format(getResources().getString(R.string.edit_student_setting_school_current_student_des), Session.initInstance().getUserInfo().cityName));

        adapter = new StudentSelectSchoolAdapter();
        CityIndexDecoration decoration = new CityIndexDecoration(adapter);
        teacherList.setLayoutManager(new LinearLayoutManager(this));
        teacherList.addItemDecoration(decoration);
        teacherList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position, Object extras) {
                // The event carries the tapped bean; EditSchoolCityAreaActivity subscribes to it
                // and finishes too.
                EventBus.getDefault().post(SelectStudentSchoolEvent.build(adapter.getData().get(position)));
                EditSchoolSelectSchoolActivity.this.finish();
            }

        });
        teacherList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //查看第一条可见的item
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is shown, so there is no
                // item to read.
                if (firstVisibleItemPosition < 0) {
                    return;
                }
                // The first visible adapter position gives the row whose nameInitials the side bar
                // should highlight.
                StudentProfileSchoolBean dataBean = adapter.getData().get(firstVisibleItemPosition);
                if (dataBean != null) {
                    sideBar.setIndex(dataBean.nameInitials);
                }
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBarAdjustLetter.OnSelectIndexItemListener() {

            @Override
            public void onSelectIndexItem(String index, int letterState) {
                // A linear search finds the first school whose initials equal the touched letter.
                // If none matches, the list does not scroll and the overlay is left as it was.
                List<StudentProfileSchoolBean> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).nameInitials != null) {
                        String nameInitials = datas.get(i).nameInitials;
                        if (nameInitials != null && nameInitials.equals(index)) {
                            ((LinearLayoutManager) teacherList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            tvLetter.setText(nameInitials);
                            updateSideBarLetterVisibility(letterState);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onSelectIndexUp(int letterState) {
                updateSideBarLetterVisibility(letterState);
            }
        });
    }

    /**
     * Both are created on first use in updateSideBarLetterVisibility and cleared in onDestroy.
     */
    Runnable hideLetterRunnable;
    Handler handler;

    /**
     * From the switch: state 0 shows the overlay and schedules a hide, 1 restarts a pending hide,
     * and 2 cancels it. Any other value does nothing.
     */
    public void updateSideBarLetterVisibility(int letterState) {
        if (null == hideLetterRunnable) {
            hideLetterRunnable = new Runnable() {
                @Override
                public void run() {
                    tvLetter.setVisibility(View.INVISIBLE);
                }
            };
        }
        if (null == handler) {
            handler = new Handler();
        }
        switch (letterState) {
            case 0:
                // 显示字母，200ms 后隐藏
                tvLetter.setVisibility(View.VISIBLE);
                handler.postDelayed(hideLetterRunnable, 200);
                break;
            case 1:
                // 重新开始隐藏计时
                if (tvLetter.getVisibility() == View.VISIBLE) {
                    // Removing the pending hide before posting again leaves one hide queued, so
                    // the 200 ms count starts from this call.
                    handler.removeCallbacks(hideLetterRunnable);
                    handler.postDelayed(hideLetterRunnable, 200);
                }
                break;
            case 2:
                // 取消隐藏，保持显示
                if (tvLetter.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideLetterRunnable);
                }
                break;
        }
    }

    @Override
    public void showSchools(List<StudentProfileSchoolBean> schools) {
        // Collects every school's initial, duplicates included; deduplication comes later.
        List<String> initAll = new ArrayList<>();

        for (int i = 0; i < schools.size(); i++) {
            // The entry named exactly "不限" is marked selected and filed under "#". "#" is added
            // here and again just below, and the HashSet merges the two.
            if (TextUtils.equals(schools.get(i).schoolName, "不限")) {
                schools.get(i).isSelected = true;
                schools.get(i).nameInitials = "#";
                initAll.add("#");
            }

            initAll.add(schools.get(i).nameInitials);
        }

        // The HashSet removes duplicate letters. The index array then follows the set's iteration
        // order, not the order of the school list.
        HashSet<String> hashSet = new HashSet<>(initAll);
        initAll.clear();
        initAll.addAll(hashSet);
        String[] indexArray = new String[initAll.size()];
        for (int i = 0; i < initAll.size(); i++) {
            indexArray[i] = initAll.get(i);
        }
        RelativeLayout.LayoutParams relWaveSideBarLayoutParams = (RelativeLayout.LayoutParams) relWaveSideBar.getLayoutParams();
        relWaveSideBarLayoutParams.width = DisplayUtils.dip2px(EditSchoolSelectSchoolActivity.this, 155f);
        // Height is 20 dp per index letter plus 45 dp per school. For example, 3 letters and 10
        // schools give 60 + 450 = 510 dp, which dip2px turns into pixels; width is fixed at 155
        // dp.
        relWaveSideBarLayoutParams.height = DisplayUtils.dip2px(EditSchoolSelectSchoolActivity.this, 20 * indexArray.length + 45 * schools.size());
        relWaveSideBar.setLayoutParams(relWaveSideBarLayoutParams);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
        layoutParams.width = DisplayUtils.dip2px(EditSchoolSelectSchoolActivity.this, 20f);
        // The side bar itself gets 20 dp per letter, so 3 letters make it 60 dp tall.
        layoutParams.height = DisplayUtils.dip2px(EditSchoolSelectSchoolActivity.this, 20 * indexArray.length);
        sideBar.setLayoutParams(layoutParams);
        sideBar.setIndexItems(indexArray);
        // Data goes to the adapter after the index letters are set, so both describe the same
        // list.
        adapter.updateData(schools);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_select_school);
        unbinder = ButterKnife.bind(this);
        presenter = new StudentProfilePresenter(this);
        if (null != getIntent()) {
            areaId = getIntent().getIntExtra(AREA_ID, 0);
        }
        // initView must run first so the adapter exists when the school list comes back.
        initView();
        onRefreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // A hide still pending would run after unbind has set tvLetter to null, so it is removed
        // before the references are dropped.
        if (null != handler && null != hideLetterRunnable) {
            handler.removeCallbacks(hideLetterRunnable);
            handler = null;
            hideLetterRunnable = null;
        }

        if (presenter != null) {
            presenter.onComplete();
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // This guard ensures loadSchoolsByArea always has a presenter to call.
        if (null == presenter) {
            presenter = new StudentProfilePresenter(this);
        }
        presenter.loadSchoolsByArea(areaId);
    }

}
