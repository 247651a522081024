/*
 * Activity that hosts one SelectClassFragment in contentFL and offers back presses to it first.
 */
package com.garsalix.selectclass.view;

import android.os.Bundle;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;

/**
 * 选课: hosts SelectClassFragment, which reads the starting intent's extras (source_type,
 * key_words, course_type_name, grade_name, activity_id, student_id) as its arguments.
 */
public class SelectClassActivity extends BaseActivity {

    private SelectClassFragment selectClassFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_class);
        // After recreation the fragment manager restores the fragment, so one is found here and no
        // second copy is added.
        selectClassFragment = (SelectClassFragment) getSupportFragmentManager().findFragmentById(R.id.contentFL);
        if (selectClassFragment == null) {
            selectClassFragment = new SelectClassFragment();
            Bundle args = getIntent().getExtras();
            // The fragment always gets a non-null Bundle, which is empty when the intent has no
            // extras.
            selectClassFragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.contentFL, selectClassFragment).commit();
        }
    }

    /**
     * Back first leaves the keyword input (entry 1 opened straight into it, so it closes the
     * screen) or closes an open filter popup, as the fragment's own back button does.
     */
    @Override
    public void onBackPressed() {
        // source_type defaults to 0 when absent, so only an explicit 1 lets back skip leaving
        // search and fall through.
        if (selectClassFragment.isSearchFocused() && getIntent().getIntExtra("source_type", 0) != 1) {
            selectClassFragment.exitSearchMode();
        } else if (selectClassFragment.isPopupShowing()) {
            selectClassFragment.dismissPopup();
        } else {
            super.onBackPressed();
        }
    }
}
