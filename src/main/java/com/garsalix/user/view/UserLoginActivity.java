/*
 * Hosts two login pages in a pager, quick SMS login at position 0 and password login at position
 * 1, and owns the agreement checkbox shared by both. Checking the box, or an agreement page
 * returning RESULT_OK, pushes the same flag into both fragments and updates the label. Fragments
 * ask it to switch pages through pageSwitcher and to copy a phone number through fillPhoneInput.
 * It closes itself when a FinishLoginEvent arrives on the EventBus.
 */
package com.garsalix.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.view.viewpagerscroller.NoScrollHorizontalViewPager;
import com.garsalix.common.view.viewpagerscroller.ViewPagerScroller;
import com.garsalix.common.view.web.CustomWebViewActivity;
import com.garsalix.eventbus.base.main.FinishLoginEvent;
import com.garsalix.user.adapter.UserViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {

    private UserViewPagerAdapter pagerAdapter;
    private NoScrollHorizontalViewPager viewPager;
    private QuickLoginFragment quickLoginFragment;
    private LoginFragment loginFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Handed to both fragments; indexes match the order fragments are added in initFragments.
     */
    private PageSwitcher pageSwitcher = new PageSwitcher() {
        @Override
        public void switchPage(int to) {
            if (viewPager != null) {
                viewPager.setCurrentItem(to);
            }
        }
    };

    /**
     * Single holder of the agreement state; also sent to the agreement pages so they can show it.
     */
    private boolean agreed = false;

    public interface PageSwitcher {
        public void switchPage(int to);
    }

    /**
     * 协议跳转请求码
     */
    public static final int REQUEST_AGREEMENT = 10011;

    private void initViews() {
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(600);
        scroller.initViewPagerScroll(viewPager);
        viewPager.setOffscreenPageLimit(0);
        // The adapter is built in initFragments, which must run first.
        viewPager.setAdapter(pagerAdapter);

        findViewById(R.id.a_user_login_rl_weixin).setOnClickListener(this);

        findViewById(R.id.register_phone_protocol_tv).setOnClickListener(this);
        findViewById(R.id.privacy_policy_tv).setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.register_phone_protoclo_ckb);
        agreeCheckBox.setChecked(agreed);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every change reaches both fragments before the label is updated.
                agreed = b;
                quickLoginFragment.setAgreed(b);
                loginFragment.setAgreementChecked(b);
                if (agreed) {
                    ((TextView)findViewById(R.id.register_phone_protocol)).setText(R.string.text_i_agree);
                } else {
                    ((TextView)findViewById(R.id.register_phone_protocol)).setText("我未同意");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK is handled here; a missing isAgree extra counts as
        // agreed.
        if (resultCode == RESULT_OK) {
            agreed = data.getBooleanExtra("isAgree", true);
            if (quickLoginFragment != null) {
                quickLoginFragment.setAgreed(agreed);
            }
            if (loginFragment != null) {
                loginFragment.setAgreementChecked(agreed);
            }

            if (agreed) {
                ((TextView)findViewById(R.id.register_phone_protocol)).setText(R.string.text_i_agree);
            } else {
                ((TextView)findViewById(R.id.register_phone_protocol)).setText("我未同意");
            }
            // Synced last; if the value differs, the checkbox listener repeats the fragment
            // updates with the same value, and an unchanged value fires nothing.
            agreeCheckBox.setChecked(agreed);
        }
    }

    CheckBox agreeCheckBox;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                this.finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
            case R.id.a_user_login_rl_weixin:
                onWeixinLogin();
                break;
            case R.id.register_phone_protocol_tv: {
                Intent intent = new Intent(this, CustomWebViewActivity.class);
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", getResources().getString(R.string.text_user_agreement));
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", "https://docs.example/agreement/registration-jiangsu");
                intent.putExtra("CUSTOM_WEBKIT_BOTTOM_BUTTON", false);
                // Passes the current state so the page can show it; the answer returns to
                // onActivityResult.
                intent.putExtra("CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE", agreed);
                startActivityForResult(intent, REQUEST_AGREEMENT);
            }
                break;
            case R.id.privacy_policy_tv: {
                Intent intent = new Intent(this, CustomWebViewActivity.class);
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", getResources().getString(R.string.text_user_privacy_policy));
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", "https://docs.example/agreement/privacy-jiangsu");
                intent.putExtra("CUSTOM_WEBKIT_BOTTOM_BUTTON", false);
                intent.putExtra("CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE", agreed);
                startActivityForResult(intent, REQUEST_AGREEMENT);
            }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHidePassword(true);
        setContentView(R.layout.activity_userlogin);
        // Registered before the fragments exist; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Found before initFragments, whose restore tags are built from the pager id.
        viewPager = findViewById(R.id.a_user_login_rl_viewpager);
        initFragments(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到结束登录事件时关闭界面
     * 
     * @param event
     */
    @Subscribe
    public void onEvent(FinishLoginEvent event) {
        if (event == null) {
            return;
        }

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches the switcher, also covering fragments restored by the fragment manager.
        quickLoginFragment.setPageSwitcher(pageSwitcher);
        loginFragment.setLoginCallback(pageSwitcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 填充手机号码
     * 
     * @param type
     * @param phone
     */
    public void fillPhoneInput(int type, String phone) {
        // Type 1 targets the password page and 2 the quick page; any other value does nothing.
        if (type == 1) {
            loginFragment.setPhone(phone);
        } else if (type == 2) {
            quickLoginFragment.fillPhone(phone);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // After recreation, reuses fragments the manager kept under tags made of the pager id and
        // positions 0 and 1, so no duplicates are created; the instanceof checks make the tag
        // order irrelevant.
        if (savedInstanceState != null) {
            Fragment savedFragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":0");
            Fragment savedSecondFragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":1");
            if (savedFragment != null) {
                if (savedFragment instanceof QuickLoginFragment) {
                    this.quickLoginFragment = (QuickLoginFragment)savedFragment;
                } else if (savedFragment instanceof LoginFragment) {
                    this.loginFragment = (LoginFragment)savedFragment;
                }
            }
            if (savedSecondFragment != null) {
                if (savedSecondFragment instanceof QuickLoginFragment) {
                    this.quickLoginFragment = (QuickLoginFragment)savedSecondFragment;
                } else if (savedSecondFragment instanceof LoginFragment) {
                    this.loginFragment = (LoginFragment)savedSecondFragment;
                }
            }
        }

        // A fresh fragment is made only when none was restored; the add order fixes page indexes 0
        // and 1.
        if (quickLoginFragment == null) {
            quickLoginFragment = new QuickLoginFragment();
        }
        quickLoginFragment.setPageSwitcher(pageSwitcher);
        fragments.add(quickLoginFragment);

        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        loginFragment.setLoginCallback(pageSwitcher);
        fragments.add(loginFragment);
        String[] pagerTitles = getResources().getStringArray(R.array.user_login);
        pagerAdapter = new UserViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(pagerTitles);
        pagerAdapter.setFragments(fragments);

        // login_back is wired here rather than in initViews.
        findViewById(R.id.login_back).setOnClickListener(this);
    }

    /**
     * 微信登陆
     */
    private void onWeixinLogin() {
    }
}
