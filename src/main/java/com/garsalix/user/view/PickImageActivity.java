/*
 * Image picker grid that returns selected photos to the caller. onCreate sets up a 4-column grid,
 * copies the "images" intent extra into selectedImages and starts a loader that queries the media
 * store newest first. onLoadFinished keeps only files whose parent folder path ends in Camera or
 * Screenshots, pre-marks those whose path matches a passed-in image, then fills the adapter. Taps
 * toggle selection up to MAX_SELECT_COUNT and refresh the preview label. Commit returns the
 * selected items whose files still exist under the "images" result extra.
 */
package com.garsalix.user.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.garsalix.bean.user.ImageBean;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.adapter.DelegateAdapter;
import com.garsalix.common.base.adapter.OnItemClickListener;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.adapter.StyleItemDelegate;
import com.garsalix.selectclass.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickImageActivity extends BaseActivity implements OnItemClickListener<ImageBean> {

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    private Unbinder unbinder;
    /**
     * onItemClick checks this cap before selecting, and the preview label uses it as the
     * denominator.
     */
    private static final int MAX_SELECT_COUNT = 6;
    private DelegateAdapter<ImageBean> adapter;
    /**
     * Holds the images passed in by the caller. It is used only to pre-mark loaded rows and is not
     * updated when the user toggles items.
     */
    private ArrayList<ImageBean> selectedImages = new ArrayList<>();

    /**
     * Returns the selected items minus those whose path no longer exists on disk. For example, 3
     * selected with 1 file deleted returns 2.
     */
    private ArrayList<ImageBean> getExistingSelectedImages() {
        ArrayList<ImageBean> existImages = getSelectedImages();
        if (existImages.size() > 0) {
            List<ImageBean> deleteList = new ArrayList<>();
            for (ImageBean image : existImages) {
                File f = new File(image.getPath());
                if (!f.exists()) {
                    deleteList.add(image);
                }
            }
            existImages.removeAll(deleteList);
        }
        return existImages;
    }

    private ArrayList<ImageBean> getSelectedImages() {
        // Recomputed from the adapter on every call, so the result keeps the adapter's
        // newest-first order.
        List<ImageBean> data = adapter.getItems();
        ArrayList<ImageBean> selectedImages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                selectedImages.add(data.get(i));
            }
        }

        return selectedImages;
    }

    private void openPreview() {
        ViewUtility.skipToPreviewActivity(this, getSelectedImages());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        unbinder = ButterKnife.bind(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_photo.setLayoutManager(layoutManager);

        rv_photo.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(2), DensityUtil.dp2px(2)));
        adapter = new DelegateAdapter<>(new StyleItemDelegate());
        adapter.setOnItemClickListener(this);
        rv_photo.setAdapter(adapter);

        // The caller must supply this extra, since addAll on a null list throws. It is copied
        // before the loader starts so that onLoadFinished can match against it.
        ArrayList<ImageBean> Imgdata = getIntent().getParcelableArrayListExtra("images");
        selectedImages.clear();
        selectedImages.addAll(Imgdata);
        // The label starts from the passed-in count (2 passed shows 2/6). Later updates count the
        // adapter's selected items instead.
        tv_preview.setText(String.format(Locale.CHINA, "预览(%d/%d)", selectedImages.size(), MAX_SELECT_COUNT));

        // Loader id 0. The callbacks field is already set here, because field initializers run
        // when the activity is constructed.
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_preview, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_preview: {
                // Preview opens only when at least one image is selected.
                if (getSelectedImages().size() > 0) {
                    openPreview();
                }
            }
            break;
            case R.id.tv_commit: {
                returnResult(getExistingSelectedImages());
            }
            break;
        }
    }

    private void returnResult(ArrayList<ImageBean> selectedImages) {
        // This intent only carries the extras for setResult. The named activity is not started.
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putParcelableArrayListExtra("images", selectedImages);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Of these columns, onLoadFinished reads only DATA.
        private final String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MINI_THUMB_MAGIC,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // No selection filter is used, and DATE_ADDED descending puts the newest images first.
            return new CursorLoader(PickImageActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor != null) {
                List<ImageBean> data = new ArrayList<>();
                // moveToFirst followed by the do-while visits every row. A continue inside a
                // do-while jumps to the moveToNext condition, so skipped rows still advance the
                // cursor.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        File file = new File(path);
                        if (file.getParent() == null) {
                            continue;
                        }

                        // 只显示相机和截图目录下的图片
                        if (file.getParent().endsWith("Camera") || file.getParent().endsWith("Screenshots")) {
                            ImageBean image = new ImageBean();
                            image.setPath(path);
                            image.setSelected(false);
                            data.add(image);
                            // A loaded image is marked selected when any passed-in path equals its
                            // path exactly.
                            if (selectedImages.size() > 0) {
                                for (ImageBean im : selectedImages) {
                                    if (im.getPath().equals(image.getPath())) {
                                        image.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                    while (cursor.moveToNext());
                }
                // Replaces the adapter contents on every load. If no rows match, that includes an
                // empty list.
                adapter.setItems(data);
            }
        }

        public void onLoaderReset(Loader<Cursor> loader) {

        }

    };


    @Override
    public void onItemClick(ImageBean item, int position) {
        // The cap only blocks selecting, so deselecting is always allowed. With 6 selected,
        // tapping an unselected item shows a toast and changes nothing.
        if (!item.isSelected()) {
            if (getSelectedImages().size() >= MAX_SELECT_COUNT) {
                ToastManager.getInstance().showToast(this, getString(R.string.max_six_picture_allowed));
                return;
            }
        }

        item.setSelected(!item.isSelected());
        // Refreshes the whole list, then rebuilds the label from the adapter's selected count.
        adapter.notifyDataSetChanged();
        tv_preview.setText(String.format(Locale.CHINA, "预览(%d/%d)", getSelectedImages().size(), MAX_SELECT_COUNT));
    }
}
