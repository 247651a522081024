/*
 * Screen for creating a new student profile or editing an existing one. The profile bean arrives
 * in the launching intent under EXTRA_STUDENT. Each field row opens a separate editor with its own
 * request code, and onActivityResult swaps in the bean that editor returns and redraws everything
 * through refreshViews. A studentId other than -1 alone means the profile already exists, and that
 * switches the title, the submit button, name editing and the ID-card row. Saving, profile
 * fetching and avatar upload go through the presenter, which reports back through the
 * StudentProfileView methods here.
 */
package com.garsalix.my.view.studentprofile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.GenderBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.FileUtil;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.EnvConfig;
import com.garsalix.eventbus.base.my.LogoutEvent;
import com.garsalix.eventbus.my.AddStudentSuccessEvent;
import com.garsalix.my.view.CropImageBaseActivity;
import com.garsalix.contract.StudentProfileContract;
import com.garsalix.impl.StudentProfileRepository;
import com.garsalix.presenter.ProfileInfoPresenter;

import e.f.a.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 增加编辑学生档案
 */
public class AddOrEditStudentProfileActivity extends CropImageBaseActivity implements StudentProfileContract.StudentProfileView {

  /**
   * Intent extra key that carries the profile bean into this screen and back out of every editor
   * screen it launches.
   */
  public static final String EXTRA_STUDENT = "student";
  public static final String KEY_WHETHER_CITY = "whether_city";
  /**
   * The int stored under this key is read by isFromCityEntry. A missing extra reads as -1, and
   * only FROM_TYPE_CITY (111) makes dismissDialog update the session and post events.
   */
  public static final String FROM_TYPE_KEY = "from_type";
  public static final int FROM_TYPE_CITY = 111;

  /**
   * Request codes for the field editors, matched in onActivityResult. Any other code falls to its
   * default branch.
   */
  private final int REQUEST_EDIT_NAME = 11;
  private final int REQUEST_SELECT_GRADE = 22;
  private final int REQUEST_SELECT_GENDER = 33;
  private final int REQUEST_EDIT_SCHOOL = 44;
  private final int REQUEST_EDIT_ID_CARD = 55;
  @BindView(R.id.headBar)
  CommonHeadBar headBar;
  @BindView(R.id.user_name_icon)
  View userNameIcon;
  @BindView(R.id.user_name_et)
  TextView userNameTv;
  @BindView(R.id.gradle_tv)
  TextView gradeTv;
  @BindView(R.id.school_tv)
  TextView schoolTv;
  @BindView(R.id.city_tv)
  TextView cityTv;
  @BindView(R.id.tv_id_card)
  TextView tvIdCard;
  @BindView(R.id.fl_id_card)
  FrameLayout flIdCard;
  @BindView(R.id.student_icon)
  SimpleDraweeView studentIcon;
  @BindView(R.id.submit_btn)
  TextView submitBtn;
  @BindView(R.id.user_gender_tv)
  TextView userGenderTv;
  @BindView(R.id.user_name_fl)
  View userNameFl;
  /**
   * Working copy of the profile. Each accepted editor result replaces the whole object rather than
   * merging into it.
   */
  private StudentProfileBean studentProfile;
  private StudentProfileContract.StudentProfilePresenter presenter;
  private Dialog progressDialog;
  /**
   * Used only by refreshHeadPic to reload the profile list.
   */
  private StudentProfileRepository studentModel;
  /**
   * Both storage permissions are checked and requested together, and the permanent-denial check in
   * onRequestPermissionsResult covers both.
   */
  private String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
  // 权限请求相关
  private int REQUEST_CAMERA_PERMISSION = 10000;
  /**
   * REQUEST_STORAGE_PERMISSION routes permission results. The capture and pick codes tag the
   * camera and album launches, which super.onActivityResult receives before the switch below
   * ignores them.
   */
  public static final int REQUEST_STORAGE_PERMISSION = 1000;
  public static final int REQUEST_CAPTURE_IMAGE = 100;
  public static final int REQUEST_PICK_IMAGE = 101;
  // 权限弹框文案
  private static final String MSG_MEDIA_PERMISSION = "当前功能需要使用媒体访问权限才能进行上传图片，是否同意获取当前权限?";
  private static final String MSG_CAMERA_PERMISSION = "当前功能需要使用相机权限才能进行上传图片，是否同意获取当前权限?";

  protected int imageWidth = 300;
  protected int imageHeight = 300;
  /**
   * Suffix passed to FileUtil.getTempImageFile when tempFile is created for a new avatar.
   */
  private String imageSuffix = "jpg";

  /**
   * Loads every profile for the given mobile and looks for the one whose studentId matches the
   * current profile. When that entry has a non-null headPic, it is copied into studentProfile and
   * shown. For example, with three profiles where only the second matches, only the second's
   * picture is applied. A failed load is ignored, so the current picture stays.
   */
  private void refreshHeadPic(String mobile) {
    studentModel
        .loadProfileList(mobile, new AuthResponseCallback<StudentProfileListBean>() {
          @Override
          public void onSuccess(StudentProfileListBean modelResponse) {
            // A null response or an empty list skips the loop entirely.
            if(modelResponse != null && modelResponse.getStudentProfileList().size() > 0){
                for(int i=0;i<modelResponse.getStudentProfileList().size();i++){
                    // The callback reads studentProfile when it runs, not when the request was
                    // made, so it compares against whichever bean is current at that moment.
                    if(modelResponse.getStudentProfileList().get(i).studentId == studentProfile.studentId && modelResponse.getStudentProfileList().get(i).headPic != null){
                        studentProfile.headPic = modelResponse.getStudentProfileList().get(i).headPic;
                        loadHeadPic(modelResponse.getStudentProfileList().get(i).headPic);
                    }
                }
            }



          }

          @Override
          public void onFailure(StudentProfileListBean modelResponse) {

          }
        });
  }

  /**
   * Shows headPic in studentIcon through the b_2 chain, passing the default face drawable three
   * times.
   */
  private void loadHeadPic(String headPic) {
    b_2.b(this)
     .a(R.drawable.picture_defaultface,false)
     .c(R.drawable.picture_defaultface)
     .d(R.drawable.picture_defaultface)
     .a(0).d(headPic).a((studentIcon));
  }

  /**
   * Requires EXTRA_STUDENT in the intent. The toString call on the next lines fails right away if
   * the extra is missing.
   */
  private void initView() {
    headBar.setLeftButtonType(1);
    studentProfile = getIntent().getParcelableExtra(EXTRA_STUDENT);
    MyLogger.e("mStudentProfile", studentProfile.toString());
    refreshViews();
  }

  @Override
  public void showProfile(StudentProfileBean studentProfile) {

  }

  @Override
  public void showUpdateSuccess() {

  }

  /**
   * Stores the uploaded URL on the bean so a later save includes it, then displays it. avatarFile
   * is not read.
   */
  @Override
  public void showAvatar(File avatarFile, String url) {
    studentProfile.setHeadPic(url);
    loadHeadPic(url);
  }

  @Override
  public void showLoading() {
    // Every call creates a new dialog and keeps only the latest one, which is the one hideLoading
    // dismisses.
    progressDialog = DialogUtils.dialogProgress(AddOrEditStudentProfileActivity.this, "", false, true);
  }

  @Override
  public void hideLoading() {
    progressDialog.dismiss();
  }

  @Override
  public void showUploadError(ToastManager.TOAST_TYPE type, String message) {
    ToastManager.getInstance().showToastCenter(AddOrEditStudentProfileActivity.this, message, type);
  }

  /**
   * Re-enables the submit button that the submit tap disabled, so the user can retry after a
   * failed save.
   */
  @Override
  public void showSaveError(ToastManager.TOAST_TYPE type, String message) {
    ToastManager.getInstance().showToastCenter(AddOrEditStudentProfileActivity.this, message, type);
    submitBtn.setEnabled(true);
  }

  @Override
  public Context getContext() {
    return AddOrEditStudentProfileActivity.this;
  }

  /**
   * A profile that is not yet created asks for confirmation before closing. The left choice
   * finishes the screen, and any other choice keeps it open. An existing profile closes without
   * asking.
   */
  private void confirmDiscard() {
    if (!isStudentCreated()) {
      DialogUtils.dialogMessage(
          AddOrEditStudentProfileActivity.this,
          "学生信息尚未创建完成，确认是否放弃?", Gravity.CENTER, "放弃", R.color.cl_666666, "继续", R.color.cl_0099ff, new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
              if (clickType == CustomDialog.CustomDialogClickType.LEFT) {
                finish();
              }
            }
          });
    } else {
      // Calls super directly because this class's onBackPressed calls confirmDiscard, so calling
      // it here would loop back into this method.
      super.onBackPressed();
    }
  }

  /**
   * Views are bound and the presenter is created before initView, because refreshViews touches the
   * views and calls fetchProfile only when the presenter is non-null.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_or_edit_student_profile);
    ButterKnife.bind(AddOrEditStudentProfileActivity.this);
    // Registered so onEvent(LogoutEvent) can close the screen; onDestroy unregisters it.
    EventBus.getDefault().register(this);
    presenter = new ProfileInfoPresenter(this);
    studentModel = new StudentProfileRepository();
    initView();
  }

  private boolean isFromCityEntry() {
    Intent intent = getIntent();
    int fromType = intent.getIntExtra(FROM_TYPE_KEY, -1);
    return fromType == FROM_TYPE_CITY;
  }

  /**
   * Does nothing when the bean reports isEmpty. Otherwise it asks the presenter to save, then logs
   * six profile fields under the tag setProfileInfo.
   */
  private void submit() {
    if (!studentProfile.isEmpty()) {
      presenter.saveProfile(studentProfile);
      JSONObject object = new JSONObject();
      // If a put throws, the exception is swallowed and the object is still logged with whichever
      // keys were added before the failure.
      try {
        object.put("stu_name", studentProfile.getStudentName());
        object.put("stu_sex", studentProfile.getGenderName());
        object.put("city", studentProfile.getCityName());
        object.put("stu_grade", studentProfile.getGradeName());
        object.put("school", studentProfile.getCurrentSchool());
          object.put("currentSchoolId", studentProfile.getCurrentSchoolId());
      } catch (Exception e) {
      }
      AnalyticsLogger.logJsonWithTag("setProfileInfo",object);
    }
  }

  private boolean isStudentCreated() {
    return (-1L != studentProfile.getStudentId());
  }


  /**
   * Opens an image picker on external media. Any failure to start it is logged only when
   * EnvConfig.USE_LOG_FLAG is set, then shown as an error toast.
   */
  private void openAlbum() {
    try {
      Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
      pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    } catch (Exception e) {
      if (EnvConfig.USE_LOG_FLAG) {
        e.printStackTrace();
      }
      ToastManager.getInstance().showToastCenter(this, "打开相册失败", ToastManager.TOAST_TYPE.ERROR);
    }
  }


  private void openCamera() {
    try {
      Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
              FileProvider.getUriForFile(this,
                  getPackageName() + ".fileprovider",
                  tempFile) : Uri.fromFile(tempFile));//将拍取的照片保存到指定URI
      captureIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
    } catch (Exception e) {
      if (EnvConfig.USE_LOG_FLAG) {
        e.printStackTrace();
      }
      // Any exception here, whatever its cause, ends in this same error toast.
      ToastManager.getInstance().showToastCenter(this, "相机权限已关闭", ToastManager.TOAST_TYPE.ERROR);
    }
  }

  /**
   * When CAMERA is already granted the camera opens straight away. Otherwise an explanation dialog
   * comes first, and the system request is made only on the right button. The answer arrives in
   * onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
   */
  private void checkCameraPermission(){
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      openCamera();
    } else {
      DialogUtils.dialogMessage(AddOrEditStudentProfileActivity.this, MSG_CAMERA_PERMISSION, "不允许", "同意获取", new CustomDialog.OnCustomDialogClickListener() {
        @Override
        public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
          if (clickType == CustomDialog.CustomDialogClickType.RIGHT) {
            ActivityCompat.requestPermissions(AddOrEditStudentProfileActivity.this,
                new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION);
          }
        }
      });
    }
  }

  /**
   * Same pattern as the camera check but through EasyPermissions. The album opens only when both
   * storage permissions are already held.
   */
  private void checkStoragePermission(){
    if (!EasyPermissions.hasPermissions((Context)this, storagePermissions)) {
      DialogUtils.dialogMessage(AddOrEditStudentProfileActivity.this, MSG_MEDIA_PERMISSION, "不允许", "同意获取", new CustomDialog.OnCustomDialogClickListener() {
        @Override
        public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
          if (clickType == CustomDialog.CustomDialogClickType.RIGHT) {
            EasyPermissions.requestPermissions(AddOrEditStudentProfileActivity.this, getResources().getString(R.string.permission_access), REQUEST_STORAGE_PERMISSION, storagePermissions);
          }
        }
      });
    } else {
      openAlbum();
    }
  }

  /**
   * The first option is the camera and the second is the album. The runtime camera check runs only
   * from API 23 (M); below that the camera opens directly.
   */
  private void showPhotoSourceDialog() {
    DialogUtils.dialogPublishCustomSelectView(this, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.view_custom_selector_first:
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              checkCameraPermission();
            }else{
              openCamera();
            }
            break;
          case R.id.view_custom_selector_second:
            checkStoragePermission();
            break;
          default:
            break;
        }
      }
    });
  }


  /**
   * Any result other than RESULT_OK returns early, so a cancelled editor leaves the bean
   * unchanged. For OK results, data is assumed to carry EXTRA_STUDENT.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (Activity.RESULT_OK != resultCode) {
      return;
    }
    switch (requestCode) {
      case REQUEST_SELECT_GENDER:
        // A gender result also reloads the head picture, using the login mobile from the session,
        // before the returned bean replaces the current one.
        refreshHeadPic(Session.initInstance().getUserInfo().loginMobile);
        studentProfile = data.getParcelableExtra(EXTRA_STUDENT);
        refreshViews();
        break;
      case REQUEST_EDIT_NAME:
      case REQUEST_SELECT_GRADE:
      case REQUEST_EDIT_SCHOOL:
      case REQUEST_EDIT_ID_CARD:
        studentProfile = data.getParcelableExtra(EXTRA_STUDENT);
        refreshViews();
        break;
      default:
        break;
    }
  }


  /**
   * Redraws every row from studentProfile. When the city is empty it asks the presenter for the
   * profile. That answer reaches showNickname, which sets the city and calls back into this
   * method, and the now non-empty city stops a second fetch.
   */
  private void refreshViews() {
    if (TextUtils.isEmpty(studentProfile.getCityName())) {
      if (presenter != null) {
        presenter.fetchProfile();
      }
    }
    // For an existing profile the submit button and name icon are hidden and the ID-card row is
    // shown. A new profile gets the reverse.
    if (isStudentCreated()) {
      submitBtn.setVisibility(View.GONE);
      userNameIcon.setVisibility(View.GONE);
      headBar.setTitle("编辑学生档案");
      flIdCard.setVisibility(View.VISIBLE);
    } else {
      headBar.setTitle("创建学生档案");
      userNameIcon.setVisibility(View.VISIBLE);
      submitBtn.setVisibility(View.VISIBLE);
      flIdCard.setVisibility(View.GONE);
    }
    String genderName = GenderBean.valueOf(studentProfile.getSex()).genderName;
    String grade = studentProfile.getGradeName();
    loadHeadPic(studentProfile.getHeadPic());
    // Each empty field shows placeholder text in the light colour, and each filled field shows its
    // value in the dark colour.
    if (TextUtils.isEmpty(genderName)) {
      userGenderTv.setTextColor(getResources().getColor(R.color.cL_ffc5c8cc));
      userGenderTv.setText("请选择");
    } else {
      userGenderTv.setTextColor(getResources().getColor(R.color.cl_ff333333));
      userGenderTv.setText(genderName);
    }
    if (TextUtils.isEmpty(grade)) {
      gradeTv.setTextColor(getResources().getColor(R.color.cL_ffc5c8cc));
      gradeTv.setText("请选择");
    } else {
      gradeTv.setTextColor(getResources().getColor(R.color.cl_ff333333));
      gradeTv.setText(grade);
    }
    if (TextUtils.isEmpty(studentProfile.getCurrentSchool())) {
      schoolTv.setTextColor(getResources().getColor(R.color.cL_ffc5c8cc));
      schoolTv.setText("请输入在读学校");
    } else {
      schoolTv.setTextColor(getResources().getColor(R.color.cl_ff333333));
      schoolTv.setText(studentProfile.getCurrentSchool());
    }
    if (TextUtils.isEmpty(studentProfile.getStudentName())) {
      userNameTv.setTextColor(getResources().getColor(R.color.cL_ffc5c8cc));
      userNameTv.setText("请输入姓名");
    } else {
      userNameTv.setTextColor(getResources().getColor(R.color.cl_ff333333));
      userNameTv.setText(studentProfile.getStudentName());
    }
    if (TextUtils.isEmpty(studentProfile.getCityName())) {
      cityTv.setTextColor(getResources().getColor(R.color.cL_ffc5c8cc));
      cityTv.setText("请选择");
    } else {
      cityTv.setTextColor(getResources().getColor(R.color.cl_ff333333));
      cityTv.setText(studentProfile.getCityName());
    }
    // The ID number is shown only after StringUtils.getCurrentStudentIdCard formats it, and an
    // empty value clears the text.
    if (TextUtils.isEmpty(studentProfile.getIdCard())) {
      tvIdCard.setText(null);
    } else {
      tvIdCard.setText(StringUtils.getCurrentStudentIdCard(studentProfile.getIdCard()));
    }
    // Submit stays disabled while the bean reports isEmpty, so submit's own isEmpty check is a
    // second guard.
    if (studentProfile.isEmpty()) {
      submitBtn.setEnabled(false);
    } else {
      submitBtn.setEnabled(true);
    }
    // The listener is set again on every refresh, replacing the previous one, and routes the
    // header back button through confirmDiscard.
    headBar.setOnHeadBarClickListener(new CommonHeadBar.OnHeadBarClickListener() {
      @Override
      public void onHeadBarClick(CommonHeadBar.ClickType clickType) {
        if (clickType == CommonHeadBar.ClickType.Back) {
          confirmDiscard();
        }
      }
    });
  }

  /**
   * Only for the city entry: the session user is marked logged in, and the grade and city are
   * saved when the profile is not empty. The user info is then saved, and AddStudentSuccessEvent
   * and LoginSuccessEvent are posted in that order. If the session user is null, only the events
   * are posted. The screen finishes in every case.
   */
  @Override
  public void dismissDialog() {
    if (isFromCityEntry()) {
      UserInfoDetail detail = Session.initInstance().getUserInfo();
      if (detail != null) {
        detail.setLogin(true);
        if(!studentProfile.isEmpty()){
          detail.setGradeName(studentProfile.getGradeName());
          Session.initInstance().saveCity(detail);
        }
        Session.initInstance().saveUserInfo(detail);
      }
      EventBus.getDefault().post(AddStudentSuccessEvent.build("addStudent"));
      EventBus.getDefault().post(LoginSuccessEvent.build());
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    confirmDiscard();
  }

  /**
   * Unregistering here matches the register call in onCreate.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (studentModel != null) {
      studentModel = null;
    }
  }

  /**
   * Any non-null logout event closes this screen.
   */
  @Subscribe
  public void onEvent(LogoutEvent logoutSuccessEvent) {
    if (logoutSuccessEvent != null) {
      finish();
    }
  }

  /**
   * Receives a city name. It is applied only when the bean's city is empty and the given city is
   * not. The session user's cityName is filled in the same way, by assignment on the object
   * getUserInfo returns; no saveUserInfo call follows here.
   */
  @Override
  public void showNickname(String city) {
    if (TextUtils.isEmpty(studentProfile.getCityName()) && !TextUtils.isEmpty(city)) {
      studentProfile.setCityName(city);
      if (Session.initInstance().getUserInfo() != null
          && TextUtils
          .isEmpty(Session.initInstance().getUserInfo().cityName)) {
        Session.initInstance().getUserInfo().cityName = city;
      }
      refreshViews();
    }
  }

  /**
   * The base class handles the saved image first, then the file is uploaded for the current
   * studentId, which is -1 while the profile has not been created.
   */
  @Override
  public void onImageSaved(File imageFile) {
    super.onImageSaved(imageFile);
    presenter.uploadAvatar(studentProfile.getStudentId(), imageFile);
  }

  /**
   * Only the first grant result is checked for each request. A camera denial goes straight to the
   * settings prompt.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if(requestCode == REQUEST_CAMERA_PERMISSION){
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openCamera();
      } else {
        showSettingStoragePermission(false,this,getResources().getString(R.string.first_open_read_camera));
      }
    }else if(requestCode == REQUEST_STORAGE_PERMISSION){
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openAlbum();
      } else {
        // The array is copied into a list because somePermissionPermanentlyDenied is called with a
        // List.
        List<String> notDialogList = new ArrayList<>();
        for (int i = 0; i < storagePermissions.length; i++) {
          notDialogList.add(storagePermissions[i]);
        }
        // If either storage permission is permanently denied, the user is sent to the settings
        // prompt. Otherwise the request is made again.
        if (EasyPermissions.somePermissionPermanentlyDenied(AddOrEditStudentProfileActivity.this, notDialogList)) {
          showSettingStoragePermission(false,this,getResources().getString(R.string.first_open_storage_permission));
        } else {
          EasyPermissions.requestPermissions(AddOrEditStudentProfileActivity.this, getResources().getString(R.string.permission_access), REQUEST_STORAGE_PERMISSION, storagePermissions);
        }

      }
    }
  }

  /**
   * The numeric id in the binding list has no matching case below, so it reaches the default
   * branch.
   */
  @OnClick({R.id.user_name_fl, R.id.user_gender_fl, 2131296488, R.id.gradle_fl, R.id.school_fl, R.id.student_icon, R.id.fl_id_card, R.id.submit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.user_gender_fl:
        //编辑性别
        ViewUtility.skipToSelectGenderActivity(AddOrEditStudentProfileActivity.this, REQUEST_SELECT_GENDER, studentProfile);
        break;
      case R.id.gradle_fl:
        //编辑年纪
        ViewUtility.skipToSelectGradeActivity(AddOrEditStudentProfileActivity.this, REQUEST_SELECT_GRADE, studentProfile);
        break;
      case R.id.school_fl:
        //编辑学校
        ViewUtility.skipToEditSchoolActivity(AddOrEditStudentProfileActivity.this, REQUEST_EDIT_SCHOOL, studentProfile);
        break;
      // tempFile is created before the source dialog opens so that openCamera has a file to write
      // to.
      case R.id.student_icon:
        //上传头像
        tempFile = FileUtil.getTempImageFile(this, imageSuffix);
        showPhotoSourceDialog();
        break;
      case R.id.fl_id_card://  编辑身份证号
        ViewUtility.skipToEditStudentIdCardActivity(this,REQUEST_EDIT_ID_CARD,studentProfile);
        break;
      // The name can be edited only while the profile is new; an existing profile returns without
      // opening the editor.
      case R.id.user_name_fl:
        if (isStudentCreated()) {
            return;
        }
        ViewUtility.skipToEditName(AddOrEditStudentProfileActivity.this, REQUEST_EDIT_NAME, studentProfile);
        break;
      case R.id.submit_btn:
        // Repeated taps are filtered before submitting. The button is then disabled until
        // showSaveError enables it again.
        if (ClickUtils.preventRepeatedClick(R.id.submit_btn)) {
          submit();
          submitBtn.setEnabled(false);
        }
        break;
      default:
        break;
    }
  }

}
