/*
 * The screen drives a presenter. It asks for the student list on creation and on refresh, and
 * builds one row per student from the result. The id of the tapped student is kept in
 * currentStudentId until the photo comes back. A camera shot goes to tempFile and a gallery pick
 * returns under REQUEST_CODE_ALBUM. onImageSaved then gets the finished file and uploads it for
 * that student. A successful upload reloads the list so the new status and portrait show, and the
 * presenter is told to finish in onDestroy.
 */
package com.garsalix.facerecord.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.facerecord.FaceRecordListBean;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.FileUtil;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.facerecord.contract.FaceRecordContract;
import com.garsalix.facerecord.presenter.FaceRecordPresenterImpl;
import com.garsalix.my.view.CropImageBaseActivity;

import image.loader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 人像录入: lists the user's students with their sign-in portrait; tapping one takes or picks a
 * photo, which the base class crops and this screen uploads for that student.
 */
public class FaceRecordActivity extends CropImageBaseActivity implements FaceRecordContract.FaceRecordView {

    private LinearLayout studentContainer;
    private FaceRecordContract.FaceRecordPresenter presenter;
    /**
     * Set on each row tap and read when the image is saved. A second tap before saving replaces
     * it, so the photo goes to the last student tapped. It is 0 until the first tap.
     */
    private long currentStudentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_record);
        studentContainer = findViewById(R.id.ll_face_record_students);
        setupErrorView((RelativeLayout) findViewById(R.id.errorLayout));
        presenter = new FaceRecordPresenterImpl(this);
        // The first load starts here. Failures and empty results come back through showLoadError
        // and showEmptyView.
        presenter.loadFaceRecords();
        // The guide shows until it has been dismissed once.
        if ((boolean) SharedPrefsUtil.getValue(this, "FaceRecordedDialog", true)) {
            DialogUtils.dialogFaceRecordGuide(this, null);
        }
    }

    @Override
    protected void onRefreshData() {
        // Reloads the whole list, and showFaceRecords rebuilds it from scratch.
        presenter.loadFaceRecords();
    }

    @Override
    protected void onDestroy() {
        presenter.onComplete();
        super.onDestroy();
    }

    private void choosePhoto(long studentId) {
        currentStudentId = studentId;
        DialogUtils.dialogFaceRecordSelectView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's first option opens the camera and its second opens the gallery. Any
                // other click does nothing.
                if (v.getId() == R.id.view_custom_selector_first) {
                    openCamera();
                } else if (v.getId() == R.id.view_custom_selector_second) {
                    // ACTION_PICK on the external images collection, restricted to image types,
                    // lets the user choose an existing photo. The result returns under
                    // REQUEST_CODE_ALBUM.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, REQUEST_CODE_ALBUM);
                }
            }
        });
    }

    private void openCamera() {
        try {
            // tempFile is inherited. It must be set before the intent starts, because the camera
            // writes the full photo there.
            tempFile = FileUtil.getTempImageFile(this, "jpg");
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile) : Uri.fromFile(tempFile));
            // Asks the camera app for portrait orientation.
            captureIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            startActivityForResult(captureIntent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            // Any failure, from creating the temp file to starting the camera, ends in this same
            // camera-permission toast, whatever the actual cause.
            ToastManager.getInstance().showToastCenter(this, "相机权限已关闭", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    /**
     * The cropped portrait is ready: upload it for the chosen student.
     */
    @Override
    public void onImageSaved(File file) {
        // currentStudentId still holds the student whose row was tapped, so the picture is
        // uploaded for that student.
        presenter.uploadPicture(currentStudentId, file);
    }

    @Override
    public void showFaceRecords(List<FaceRecordListBean> list) {
        // All rows are removed first so that a reload after an upload replaces the list instead of
        // appending to it.
        studentContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final FaceRecordListBean bean : list) {
            // The row is inflated against the container, so its layout params apply, but it is not
            // attached. addView attaches it at the end.
            View item = inflater.inflate(R.layout.item_face_record, studentContainer, false);
            ((TextView) item.findViewById(R.id.tv_student_name)).setText(bean.studentName);
            ((TextView) item.findViewById(R.id.tv_face_status)).setText(TextUtils.isEmpty(bean.verifyFaceUrl)
                    ? R.string.face_record_status_none : R.string.face_record_status_done);
            ImageView faceIv = item.findViewById(R.id.iv_face);
            // A row with a null or empty URL loads no image and shows the not-recorded status
            // text.
            if (!TextUtils.isEmpty(bean.verifyFaceUrl)) {
                ImageLoader.display(faceIv, bean.verifyFaceUrl);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is final so the listener can capture it, which means each row passes
                    // its own student's id.
                    choosePhoto(bean.studentId);
                }
            });
            studentContainer.addView(item);
        }
    }

    @Override
    public void showUploadedPicture(String url) {
        showToast(R.string.face_record_upload_success, ToastManager.TOAST_TYPE.DONE);
        // Reloading after a successful upload refreshes the student's status and portrait from the
        // server.
        presenter.loadFaceRecords();
    }

    @Override
    public void showUploadError(String message) {
        // A null or empty message falls back to the no-internet string.
        showToast(TextUtils.isEmpty(message) ? getString(R.string.no_internet_available) : message, ToastManager.TOAST_TYPE.ERROR);
    }

    @Override
    public void showLoadError(String message) {
        if (!TextUtils.isEmpty(message)) {
            // The page switches to the error state whether or not a message is shown.
            showToast(message, ToastManager.TOAST_TYPE.ERROR);
        }
        showPageError(BaseErrorView.ErrorState.Error);
    }

    @Override
    public void showEmptyView() {
        // Puts the page in the no-data state, with the empty-page picture and the no-student text.
        setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_found, R.string.face_record_no_student);
    }

    @Override
    public void showLoading() {
        showPageLoading();
    }

    @Override
    public void hideLoading() {
        hidePageStateView();
    }

    @Override
    public void showUploadProgress() {
        // Uploads show the dialog loader, while list loads use the page-state loader.
        showDialogLoading();
    }

    @Override
    public void hideUploadProgress() {
        hideDialogLoading();
    }
}
