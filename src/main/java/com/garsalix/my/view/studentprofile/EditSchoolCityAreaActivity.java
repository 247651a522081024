/*
 * Lets the student pick an area of the signed-in user's city, then opens the school picker for
 * that area. onCreate binds views, registers with the default EventBus, makes a presenter with
 * this activity as its view, sets up the list and asks for data. showAreas is the view callback
 * that fills the list. When the school picker posts a SelectStudentSchoolEvent, this screen
 * finishes as well, so the user goes back past both pickers. onDestroy clears the bindings, ends
 * the presenter and removes the EventBus registration.
 */
package com.garsalix.my.view.studentprofile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileAreaBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.contract.StudentProfileContract2;
import com.garsalix.presenter.StudentProfilePresenter;
import com.garsalix.eventbus.base.my.SelectStudentSchoolEvent;
import com.garsalix.my.adapter.StudentSelectCityAreaAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择城市区域页面
 *
 */
public class EditSchoolCityAreaActivity extends BaseActivity implements StudentProfileContract2.StudentProfileAreaView {

    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.tv_city_des)
    TextView tvCityDes;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;
    private StudentProfileContract2.StudentProfilePresenter presenter;
    private Unbinder unbinder;
    private StudentSelectCityAreaAdapter adapter;

    private void initView() {
        setupErrorView(defaultErrorView);
        adapter = new StudentSelectCityAreaAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position, Object extras) {
                // The position indexes the adapter's current data list, so the tapped row's
                // cityAreaId is what the school picker receives.
                ViewUtility.skipToEditSchoolSelectSchoolActivity(EditSchoolCityAreaActivity.this, adapter.getData().get(position).cityAreaId);
            }

        });
        // The string resource holds a format placeholder that is filled with the city name from
        // the session's user info.
        tvCityDes.setText(String.format(getResources().getString(R.string.edit_student_setting_school_current_area_des), Session.initInstance().getUserInfo().cityName));
    }

    @Override
    public void showAreas(List<StudentProfileAreaBean> areas) {
        // The adapter is created in initView, and this guard drops any area list that arrives
        // before it exists.
        if (adapter != null) {
            adapter.setData(areas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shcool_city_area);
        unbinder = ButterKnife.bind(this);
        // Registration has to be in place before the school picker can post its event, or
        // onSchoolSelected would never run; it is removed in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new StudentProfilePresenter(this);
        // initView runs before loadProfile so that the adapter exists when the area list comes
        // back.
        initView();
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onComplete();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The BaseActivity refresh hook requests the area list again through the same path as
        // onCreate.
        loadProfile();
    }

    /**
     * 加载页面数据
     */
    public void loadProfile() {
        if (presenter != null) {
            presenter.loadProfile();
        }
    }

    /**
     * Any non-null event closes this screen, and its payload is not read here.
     */
    @Subscribe
    public void onSchoolSelected(SelectStudentSchoolEvent event) {
        if (event != null) {
            EditSchoolCityAreaActivity.this.finish();
        }
    }

}
