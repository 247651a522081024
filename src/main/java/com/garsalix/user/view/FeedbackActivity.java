/*
 * Collects one feedback entry, made of a chosen tag, text of at most 200 characters and optional
 * photos, and sends it through FeedbackPresenter. The photo grid is backed by imageList, which
 * normally ends with an empty-path placeholder item. Tapping that item opens a camera-or-gallery
 * dialog, runs the permission checks, and delivers the result to onActivityResult. canSubmit
 * requires a checked tag plus either text or at least one photo; it drives both the submit
 * button's look and the submit click. With photos, submitting compresses them on a background
 * executor and uploads them, and the presenter's showUploadedPictures callback then sends the
 * entry with the returned URLs; without photos the entry is sent at once.
 */
package com.garsalix.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.user.FeedBackParams;
import com.garsalix.bean.user.FeedTagBean;
import com.garsalix.bean.user.ImageBean;
import com.garsalix.bean.user.SaveFeedbackPicResult;
import com.garsalix.bind.contract.FeedbackContract;
import com.garsalix.bind.presenter.FeedbackPresenter;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.adapter.DelegateAdapter;
import com.garsalix.common.base.adapter.OnItemChildClickListener;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.FileUtil;
import com.garsalix.common.util.ImageUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogManager;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.widget.TagView;
import com.garsalix.constant.EnvConfig;
import com.garsalix.adapter.FeedbackImageDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p><code>反馈页面</code></p>
 */

public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView, EasyPermissions.PermissionCallbacks{
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera result and the
     * picker result apart by these two values.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    private static final int REQUEST_PICK_IMAGE = 101;
    /**
     * Rationale texts used twice: in the app's own pre-permission dialog, and again as the
     * rationale passed to EasyPermissions.requestPermissions.
     */
    private static final String CAMERA_PERMISSION_MESSAGE = "当前功能需要使用相机权限才能进行上传图片，是否同意获取当前权限?";
    private static final String STORAGE_PERMISSION_MESSAGE = "当前功能需要使用媒体访问权限才能进行上传图片，是否同意获取当前权限?";
    /**
     * Permission request codes, matched in onPermissionsGranted to pick camera or picker; they
     * travel on a different channel from the activity-result codes above.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    /**
     * Both read and write storage access must already be held before the gallery picker opens
     * without a prompt.
     */
    private static String[] STORAGE_PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * View fields are filled by ButterKnife.bind in onCreate and cleared by unbind in onDestroy;
     * they stay non-private so the binding class can assign them directly.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_remainCount)
    TextView tv_remainCount;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Hard cap on feedback text: afterTextChanged truncates longer input to this length, and the
     * counter shows it as the denominator.
     */
    private static final int MAX_CONTENT_LENGTH = 200;
    private DelegateAdapter<ImageBean> imageAdapter;
    private Unbinder unbinder;

    /**
     * Grid model: the selected photos, followed by one empty-path item that acts as the add button
     * while room remains; code that reads the last item relies on the list never being empty.
     */
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * Target file of the current camera shot; it is saved in the instance state so that the path
     * survives if the activity is recreated while the camera is open.
     */
    private File captureFile;
    /**
     * Created lazily on the first submit and reused by later ones.
     */
    private Dialog loadingDialog;
    /**
     * Created in initPhotoList; it loads tags, uploads pictures and submits, reporting back
     * through the FeedbackView methods below.
     */
    FeedbackPresenter feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        unbinder = ButterKnife.bind(this);
        // Restores the pending capture path so onActivityResult can still locate the photo after
        // recreation.
        if (savedInstanceState != null) {
            String capturePath = savedInstanceState.getString("captureFile");
            if (capturePath != null) {
                captureFile = new File(capturePath);
            }
        }
        // Must run after binding, because both calls touch the bound views.
        initPhotoList();
        initListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending capture needs saving; the photo list itself is not kept here.
        if (captureFile != null) {
            outState.putString("captureFile", captureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which answers with onPermissionsGranted or
        // onPermissionsDenied using the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sends the current selection so the picker can start from it; the picker hands back the whole
     * new selection, which then replaces imageList.
     */
    public void openImagePicker() {
        final Intent intent = new Intent(this, PickImageActivity.class);
        intent.putParcelableArrayListExtra("images", getSelectedImages());
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 拍照或者从图库选择图片前的对话框
     */
    public void showImageSourceDialog() {
        // First choice takes a photo, second picks from the gallery. Below Android M there are no
        // runtime permissions, so the camera opens directly; the gallery path always goes through
        // the storage check.
        DialogUtils.dialogPublishCustomSelectView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_custom_selector_first:
                        //拍照
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestCameraPermission();
                        }else{
                            openCamera();
                        }
                        break;
                    case R.id.view_custom_selector_second:
                        //从图库挑选
                        requestStoragePermission();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The picker returns the complete selection, so the old list, placeholder included, is
            // rebuilt. A placeholder is added only below six photos: 4 photos give 5 grid items,
            // while 6 photos give 6 items and no add button.
            imageList.clear();
            ArrayList<ImageBean> selectedImages = data.getParcelableArrayListExtra("images");
            imageList.addAll(selectedImages);
            if (imageList.size() < 6) {
                addPlaceholderImage();
            }
            imageAdapter.setItems(imageList);
            updateSubmitButton();
        }
        // The capture file is handed to the media scanner before the result code is checked.
        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            // notify system to add this file to gallery . See API of MediaScannerConnection
            MediaScannerConnection.scanFile(
                    TrainApplication.getAppContext(),
                    new String[]{captureFile.getAbsolutePath()},
                    null,
                    null
            );
            // camera photo has been taken
            if (resultCode == Activity.RESULT_OK) {
                ImageBean imageBean = new ImageBean();
                imageBean.setPath(captureFile.getAbsolutePath());
                imageBean.setSelected(true);

                // The new photo goes just before the trailing placeholder. Starting from 5 photos
                // plus placeholder, the insert makes 7 items and subList(0, 6) drops the
                // placeholder. Starting from 4 photos plus placeholder, the insert makes 6 items
                // and all are kept.
                imageList.add(imageList.size() - 1, imageBean);
                if (imageList.size() >= 6) {
                    imageList = imageList.subList(0, 6);
                }
                imageAdapter.setItems(imageList);
                updateSubmitButton();
            }
        }
    }

    private void initPhotoList() {
        // init constraint statistics
        tv_remainCount.setText(String.format(
                Locale.getDefault(),
                "%d/%d字",
                0,
                MAX_CONTENT_LENGTH
        ));
        // Three-column grid, so six items fill two rows.
        rv_photo.setLayoutManager(new GridLayoutManager(this, 3));
        FeedbackImageDelegate feedbackImageDelegate = new FeedbackImageDelegate();
        imageAdapter = new DelegateAdapter<>(feedbackImageDelegate);
        rv_photo.setAdapter(imageAdapter);
        // add + image
        addPlaceholderImage();
        imageAdapter.setItems(imageList);
        // A child click removes that item. If the removal left no trailing placeholder, one is
        // appended. For example, deleting one of six photos gives 5 photos plus an add button.
        feedbackImageDelegate.setItemChildClickListener(new OnItemChildClickListener<ImageBean>() {
            @Override
            public void onItemChildClick(View view, ImageBean item, int position) {
                imageList.remove(position);
                if (!isLastPlaceholder()) {
                    addPlaceholderImage();
                }
                imageAdapter.setItems(imageList);
                updateSubmitButton();
            }
        });
        imageAdapter.setOnItemClickListener(new com.garsalix.common.base.adapter.OnItemClickListener<ImageBean>() {
            @Override
            public void onItemClick(ImageBean item, int position) {
                // Only the trailing empty-path item opens the source dialog; taps on photos do
                // nothing here.
                if (position == imageAdapter.getItemCount() - 1 && "".equals(item.getPath())) {
                    showImageSourceDialog();
                }
            }
        });

        // Tags arrive asynchronously through showTags. The argument 2 is the same value that
        // buildFeedbackParams sets as the feedback resource.
        feedbackPresenter = new FeedbackPresenter(this);
        feedbackPresenter.loadFeedbackTags(2);
    }

    /**
     * An empty path marks an item as the add button; getSelectedImages, isLastPlaceholder and the
     * item click handler all test for it.
     */
    private void addPlaceholderImage() {
        ImageBean imageBean = new ImageBean();
        imageBean.setPath("");
        imageList.add(imageBean);
    }

    private boolean isLastPlaceholder() {
        // Assumes imageList holds at least one item.
        return TextUtils.isEmpty(imageList.get(imageList.size() - 1).getPath());
    }

    private void initListeners() {
        // Rejects the whole inserted chunk by returning an empty string when any character of it
        // matches the pattern; otherwise the input is kept unchanged. A paste that mixes matching
        // and other characters is therefore dropped entirely.
        et_content.setFilters(new InputFilter[]{
                new InputFilter() {
                    String regex = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\ud83e\\udc00-\\ud83e\\udfff]";
                    Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Matcher emojiMatcher = pattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return source;
                    }
                }
        });
        // update textView and submit button
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live length against the cap, for example 37/200.
                tv_remainCount.setText(String.format(
                        Locale.getDefault(),
                        "%d/%d",
                        charSequence.length(),
                        MAX_CONTENT_LENGTH
                ));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button state is refreshed first. Text over the cap is then cut to its first
                // 200 characters, the cursor moves to the end, and a toast appears. setText fires
                // this watcher again, and the second pass sees a length within the cap.
                updateSubmitButton();
                if (editable.length() > MAX_CONTENT_LENGTH) {
                    CharSequence charSequence = editable.toString().substring(0, MAX_CONTENT_LENGTH);
                    et_content.setText(charSequence);
                    et_content.setSelection(charSequence.length());
                    ToastManager.getInstance().showToast(TrainApplication.getAppContext(), String.format(Locale.CHINA, "字数最多输入%d字", MAX_CONTENT_LENGTH));
                }
            }
        });
        // The submit button is never disabled, only restyled, so canSubmit is checked again before
        // submitting.
        tv_commit.setOnClickListener(new ClickUtils.SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (canSubmit()) {
                    submit();
                }
            }
        });
    }

    private void openCamera() {
        // The file is created first so its path can be handed to the camera app and kept in
        // captureFile for onActivityResult.
        captureFile = FileUtil.createCaptureFile();
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果是7.0android以上的系统，FileProvider的方式
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);
            } else {
                //小于7.0android的版本则使用原始方式
                uri = Uri.fromFile(captureFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Asks the camera app to shoot in portrait.
            intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } catch (Exception e) {
            if (EnvConfig.USE_LOG_FLAG) {
                e.printStackTrace();
            }
            ToastManager.getInstance().showToastCenter(this, "相机权限已关闭", ToastManager.TOAST_TYPE.ERROR);

        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The first call creates the dialog through DialogManager, and later submits show the same
     * instance again; the success callback and both failure callbacks dismiss it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogManager.getInstance(this).showDialog(true, "提交中");
        } else {
            loadingDialog.show();
        }
    }

    private void updateSubmitButton() {
        // Two drawables give an enabled or a disabled look; the click listener stays attached
        // either way.
        int bg = R.drawable.shape_rectange_half_circle_660082f5;
        if (canSubmit()) {
            bg = R.drawable.shape_rectange_half_circle_ff0082f5;
        }
        tv_commit.setBackgroundResource(bg);
    }

    private void submit() {
        // With no connection it stops with a toast before the loading dialog appears.
        if (!NetworkUtils.isConnected(this)) {
            ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "网络异常 请稍后重试");
            return;
        }
        showLoadingDialog();
        // With photos, sending takes two steps: upload, then submit from showUploadedPictures.
        // Without photos the entry is sent at once.
        if (getSelectedImages() != null && getSelectedImages().size() > 0) {
            uploadImages();
        } else {
            submitFeedback();
        }
    }

    private void uploadImages() {
        // Compression and file writing run on the app's shared executor, so the presenter's upload
        // call starts on that worker thread rather than the main thread.
        TrainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                feedbackPresenter.uploadPictures(getCompressedImageFiles());
            }
        });
    }

    private void submitFeedback() {
        feedbackPresenter.submitFeedback(buildFeedbackParams());
    }

    /**
     * Produces one compressed copy per selected photo, in grid order; the files saved by
     * saveBitmapToLocal are uploaded, not the originals.
     */
    private List<File> getCompressedImageFiles() {
        List<File> fileList = new ArrayList<>();
        ArrayList<ImageBean> selectedImages = getSelectedImages();
        for (int i = 0; i < selectedImages.size(); i++) {
            Bitmap bitmap = ImageUtils.compressImage(selectedImages.get(i).getPath(), 1);
            File mediaFile = FileUtil.saveBitmapToLocal(bitmap);
            fileList.add(mediaFile);
        }
        return fileList;
    }

    /**
     * Returns the first checked tag in layout order, or null when no tag is checked or none were
     * added; bindTagClickListeners keeps at most one tag checked.
     */
    private TagView getCheckedTag() {
        TagView tagView = null;
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            // The cast holds because showFeedbackTags is the only code here that adds children to
            // this layout, and it adds only TagViews.
            TagView child = (TagView) flexBoxLayout.getChildAt(i);
            if (child.isChecked()) {
                tagView = child;
                break;
            }
        }
        return tagView;
    }

    /**
     * Worked cases: with no tag, false; with a tag, empty text and no photos, false; with a tag,
     * empty text and one photo, true; with a tag and any text, true.
     */
    private boolean canSubmit() {
        TagView checkedTag = getCheckedTag();
        if (checkedTag == null) {
            return false;
        }

        if (TextUtils.isEmpty(et_content.getText().toString())) {
            // 内容与图片 至少填一项
            return getSelectedImages().size() != 0;
        }
        return true;
    }

    private FeedBackParams buildFeedbackParams() {
        // Built fresh from the current form and the session user on each call.
        FeedBackParams feedBackParams = new FeedBackParams();
        feedBackParams.setContent(et_content.getText().toString());
        feedBackParams.setCreateUser(Session.initInstance().getUserInfo().userId);
        feedBackParams.setDeviceType(AppUtils.getMobileType());
        // Label and type id come from the checked tag and stay unset when none is checked.
        if (getCheckedTag() != null) {
            feedBackParams.setFeedbackLabel(getCheckedTag().getText().toString());
            feedBackParams.setFeedbackTypeId(getCheckedTag().getTypeId());
        }
        feedBackParams.setFeedbackResource(2);
        feedBackParams.setNickName(Session.initInstance().getUserInfo().nickName);
        feedBackParams.setUserMobile(Session.initInstance().getUserInfo().loginMobile);
        // Picture URLs are not set here; showUploadedPictures adds them when photos were uploaded.
        feedBackParams.setVersion(AppUtils.getVersionName(this));
        return feedBackParams;
    }

    private ArrayList<ImageBean> getSelectedImages() {
        // Reads the adapter's items and skips empty-path placeholders; for example, three photos
        // plus the add button give a list of three.
        ArrayList<ImageBean> selectedImages = new ArrayList<>();
        List<ImageBean> images = imageAdapter.getItems();
        for (int i = 0; i < images.size(); i++) {
            if (!TextUtils.isEmpty(images.get(i).getPath())) {
                selectedImages.add(images.get(i));
            }
        }
        return selectedImages;
    }

    @Override
    public void showUploadFailure() {
        ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "反馈图片上传失败");
        // Closes the loading dialog but keeps the form, so the user can retry.
        dismissLoadingDialog();
    }

    @Override
    public void showSubmitFailure() {
        ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "反馈失败");
        dismissLoadingDialog();
    }

    @Override
    public void showSubmitSuccess() {
        ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "反馈成功");
        dismissLoadingDialog();
        // Closes the page only after a successful submit.
        finish();
    }

    @Override
    public void showTags(List<FeedTagBean.TagBean> tagBeans) {
        // Listeners are bound after the views are added, because bindTagClickListeners walks the
        // layout's current children.
        showFeedbackTags(tagBeans);
        bindTagClickListeners();
    }

    private void showFeedbackTags(List<FeedTagBean.TagBean> tagBeans) {
        // A null or empty tag list hides the tag area, and since canSubmit needs a checked tag,
        // submitting is then impossible.
        if (tagBeans == null || tagBeans.size() == 0) {
            ViewUtils.goneView(flexBoxLayout);
            return;
        }
        ViewUtils.visibleView(flexBoxLayout);
        for (int i = 0, tagBeansSize = tagBeans.size(); i < tagBeansSize; i++) {
            String feedType = tagBeans.get(i).getTypeName();
            int typeId = tagBeans.get(i).getTypeId();
            TagView tagView = new TagView(this);
            int paddingHorizontal = com.scwang.smartrefresh.layout.h.c_2.b(10f);
            int paddingVertical = com.scwang.smartrefresh.layout.h.c_2.b(6f);
            tagView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = com.scwang.smartrefresh.layout.h.c_2.b(10f);
            layoutParams.topMargin = com.scwang.smartrefresh.layout.h.c_2.b(10f);
            tagView.setText(feedType);
            // The type id travels with the tag so buildFeedbackParams can send it together with
            // the label.
            tagView.setTypeId(typeId);
            tagView.setGravity(Gravity.CENTER);
            flexBoxLayout.addView(tagView, layoutParams);
        }
    }

    private void bindTagClickListeners() {
        // Turns the tags into a single-choice group: tapping an unchecked tag checks it and
        // unchecks all the others, while tapping the checked tag leaves it checked.
        for (int i = 0, childCount = flexBoxLayout.getChildCount(); i < childCount; i++) {
            TagView tagView = (TagView) flexBoxLayout.getChildAt(i);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!tagView.isChecked()) {
                        // check
                        tagView.setChecked(true);
                        // The tag's current position identifies it, so the loop below skips only
                        // this tag.
                        int tagIndex = flexBoxLayout.indexOfChild(tagView);
                        // uncheck others
                        for (int j = 0; j < childCount; j++) {
                            if (j != tagIndex) {
                                ((TagView) flexBoxLayout.getChildAt(j)).setChecked(false);
                            }
                        }
                    }
                    // The button is refreshed after every tap, since the checked tag feeds
                    // canSubmit.
                    updateSubmitButton();
                }
            });
        }

    }

    private void requestCameraPermission() {
        // If CAMERA is already held, the camera opens directly. Otherwise an explanatory dialog
        // comes first, and only its right-hand button starts the system request, whose outcome
        // arrives in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, new String[]{android.Manifest.permission.CAMERA})) {
            openCamera();
            return;
        }
        DialogUtils.dialogMessage(this, CAMERA_PERMISSION_MESSAGE, "不允许", "同意获取", new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
                if (customDialogClickType == CustomDialog.CustomDialogClickType.RIGHT) {
                    EasyPermissions.requestPermissions(FeedbackActivity.this, CAMERA_PERMISSION_MESSAGE, REQUEST_CAMERA_PERMISSION, android.Manifest.permission.CAMERA);
                }
            }
        });
    }

    private void requestStoragePermission() {
        // check storage permissions
        if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
            openImagePicker();
            return;
        }
        DialogUtils.dialogMessage(this, STORAGE_PERMISSION_MESSAGE, "不允许", "同意获取", new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
                if (customDialogClickType == CustomDialog.CustomDialogClickType.RIGHT) {
                    EasyPermissions.requestPermissions(FeedbackActivity.this, STORAGE_PERMISSION_MESSAGE, REQUEST_STORAGE_PERMISSION, STORAGE_PERMISSIONS);
                }
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Resumes the action that triggered the request, so the user does not have to tap again
        // after granting.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                openCamera();
                break;
            case REQUEST_STORAGE_PERMISSION:
                openImagePicker();
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A single message covers both the camera denial and the storage denial.
        ToastManager.getInstance().showToast(this, "使用图片上传功能受限，请在手机设置中开启拍照或访问媒体权限");
    }

    @Override
    public void showUploadedPictures(List<SaveFeedbackPicResult.ValueBean> result) {
        // Second step of a submit with photos. Each returned URL becomes one picture entry, in
        // result order, attached to freshly built params, which is why the form fields are read
        // again at this point.
        FeedBackParams feedBackParams = buildFeedbackParams();
        List<FeedBackParams.DetailPicListBean> detailPictures = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            FeedBackParams.DetailPicListBean picture = new FeedBackParams.DetailPicListBean();
            picture.setUrl(result.get(i).getPicUrl());
            detailPictures.add(picture);
        }
        feedBackParams.setDetailPicList(detailPictures);
        feedbackPresenter.submitFeedback(feedBackParams);
    }
}
