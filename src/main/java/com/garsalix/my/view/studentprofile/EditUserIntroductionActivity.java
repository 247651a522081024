/*
 * Shows the introduction-editing layout and binds its title bar and text field with ButterKnife.
 * Nothing here reads or saves the field.
 */
package com.garsalix.my.view.studentprofile;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.view.custom.CommonHeadBar;

public class EditUserIntroductionActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_introduction);
        ButterKnife.bind(this);
    }
}
