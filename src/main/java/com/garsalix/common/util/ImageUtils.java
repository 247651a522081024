/*
 * Reads, downsamples, rotates and saves image files, and sizes ImageViews to fit images. The
 * decode helpers first read only the bounds (decodeImage), derive a sample factor
 * (calculateInSampleSize) and then decode a reduced bitmap. storeImage writes that bitmap back as
 * JPEG or PNG, chosen from the target's extension, and the four-argument compressImage chains
 * these steps. Rotation reads the EXIF orientation through readPicDegree and, when it is not zero,
 * writes a rotated copy. The asynchronous variant runs that work on an AsyncTask behind a progress
 * dialog and reports through RotateImage. saveImageToAlbum writes a bitmap to app storage,
 * registers it with the media store and then triggers a media scan.
 */
package com.garsalix.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lexuecloud.R;
import com.garsalix.common.view.customedialog.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件描述：处理图片文件的工具类
 */

public class ImageUtils {

    /**
     * Default bounds in dp for the three-argument updateImageSize, which converts each one to
     * pixels with DisplayUtils.dpToPx before clamping.
     */
    public static final int DEFAULT_IMAGE_MIN_WIDTH = 80;
    public static final int DEFAULT_IMAGE_MAX_WIDTH = 225;
    public static final int DEFAULT_IMAGE_MIN_HEIGHT = 80;
    public static final int DEFAULT_IMAGE_MAX_HEIGHT = 173;

    private static final String TAG = "ImageUtils";

    //--------------------------------------------
    //------- 与图片压缩工具有关的方法
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        // Reads outWidth and outHeight, so options must come from a bounds-only decode such as
        // decodeImage; reqWidth and reqHeight must be positive because they are used as divisors.
        final int width = options.outWidth;
        // Starts at 1, meaning no downsampling when both dimensions already fit.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = (int) Math.ceil((float) height / (float) reqHeight);
            final int widthRatio = (int) Math.ceil((float) width / (float) reqWidth);

            // Choose the largest ratio as inSampleSize value, so that both
            // dimensions of the final image fit within the requested size.
            inSampleSize = heightRatio;
            if (heightRatio > widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }

        }

        // This second pass caps the decoded pixel count at twice the requested area: the factor
        // grows until width*height divided by its square no longer exceeds reqWidth*reqHeight*2.
        // Example: 4000x3000 with a request of 800x600 gives ratios 5 and 5, so inSampleSize is 5;
        // 12,000,000 / 25 = 480,000 is under the cap of 960,000, so the loop leaves it at 5.
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;

        }

        return inSampleSize;
    }

    /**
     * 压缩图片
     *
     * @param filePath
     * @param targetSize
     * @return
     */
    public static Bitmap compressImage(String filePath, int targetSize) {
        // Picks a fixed sample factor from the file size alone, compared against targetSize * 1024
        // * 1024, so targetSize is in megabytes when getFileSize reports bytes. With targetSize 2,
        // files over 3,145,728 bytes get 4, files over 2,097,152 bytes get 2 and smaller ones get
        // 1.
        long size = FileUtil.getFileSize(filePath);
        int inSampleSize =
                (size > 1.5 * targetSize * 1024 * 1024) ? 4 : (size > targetSize * 1024 * 1024 ? 2 : 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 不去真的解析图片，只获取图片头部信息
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // 使用获取到的inSampleSize值再次解析图片
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Null when the file cannot be decoded, since BitmapFactory.decodeFile reports that by
        // returning null.
        return bitmap;
    }

    /**
     * 解码图片数据
     *
     * @param filePath 图片地址
     * @return 解码后的图片信息
     */
    public static BitmapFactory.Options decodeImage(String filePath) {
        // Fills only outWidth and outHeight without allocating pixels; an empty path or a thrown
        // exception gives null, which the four-argument compressImage treats as failure.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return options;
    }

    /**
     * 旋转图片
     *
     * @param fromLocation
     * @param toLocation
     * @return
     * @throws FileNotFoundException
     */
    public static File fixImageRotate(File fromLocation, File toLocation)
            throws FileNotFoundException {
        final Matrix matrix = new Matrix();
        matrix.reset();

        // A degree of zero, which includes unreadable EXIF data, returns the source unchanged and
        // leaves toLocation unwritten, so callers must use the returned file rather than assume
        // toLocation exists.
        int degree = readPicDegree(fromLocation.getPath());

        if (degree == 0) {
            return fromLocation;
        }
        matrix.setRotate(degree);
        // Decodes at full size, so memory use scales with the source resolution.
        final Bitmap bitmap = BitmapFactory.decodeFile(fromLocation.getPath());
        // The filter flag true smooths the rotated pixels; for 90 or 270 degrees the output swaps
        // width and height.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // 处理完成之后，将处理之后的bitmap输出到指定路径
        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(toLocation));

        return toLocation;
    }

    /**
     * 从文件当中提取bitmap
     *
     * @param filePath
     * @return
     */
    public static Bitmap readBitMap(String filePath) {
        // Full-size decode with no sampling; returns null for an empty path, a thrown exception,
        // or data BitmapFactory cannot decode.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    /**
     * 读取图片的旋转角度
     */
    public static int readPicDegree(String fromLocation) {
        // A missing or unreadable file leaves exifInterface null and yields 0.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(fromLocation);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exifInterface != null) {
            // Only the three pure rotations map to degrees; mirrored orientations and a missing
            // tag, which defaults to ORIENTATION_NORMAL, return 0.
            final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }

        return 0;
    }

    /**
     * 保存图片到相册
     *
     * @param mContext
     */
    public static void saveImageToAlbum(final Activity mContext, final Bitmap bitmap) throws IOException {
        // A null activity or bitmap returns silently with no toast.
        if (mContext == null) {
            return;
        }

        if (bitmap == null) {
            return;
        }
        // The file is named from the current time in milliseconds plus .jpg; the same name is
        // later passed to insertImage as the title.
        String imageName = System.currentTimeMillis() + ".jpg";

        // The target directory is <external storage>/<package name>/images.
        final File root = new File(Environment.getExternalStorageDirectory(), mContext.getPackageName());
        final File path = new File(root, "images");
        File file = null;
        // mkdirs() returns false when the folder already exists, so isDirectory() covers that
        // case. If both fail, saving stops with an error message.
        if (path.mkdirs() || path.isDirectory()) {
            file = new File(path, imageName);
        } else {
            ToastManager.getInstance().showToastCenter(mContext, "保存失败", ToastManager.TOAST_TYPE.ERROR);
            return;
        }

        // 保存图片
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            ToastManager.getInstance().showToastCenter(mContext, "保存失败", ToastManager.TOAST_TYPE.ERROR);
            e.printStackTrace();
        } catch (IOException e) {
            ToastManager.getInstance().showToastCenter(mContext, "保存失败", ToastManager.TOAST_TYPE.ERROR);
            e.printStackTrace();
        }


        try {
            // insertImage copies the file into the system media store with imageName as title and
            // no description.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), imageName, null);
        } catch (FileNotFoundException e) {
            ToastManager.getInstance().showToastCenter(mContext, "保存失败", ToastManager.TOAST_TYPE.ERROR);
            e.printStackTrace();
        }

        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A separate local is needed for the anonymous listener because file is assigned more
            // than once and so cannot be captured directly.
            final File finalFile = file;
            MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            //通知图库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            mContext.sendBroadcast(intent);
                            // runOnUiThread puts the toast and cleanup on the main thread,
                            // whichever thread delivers the scan callback.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastManager.getInstance().showToastCenter(mContext, "保存成功", ToastManager.TOAST_TYPE.ATTENTION);
                                    try {
                                        FileUtil.deleteFolderFile(finalFile.getAbsolutePath(), true);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
        } else {
            // The pre-KITKAT path broadcasts ACTION_MEDIA_MOUNTED for the images directory instead
            // of scanning one file.
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
            ToastManager.getInstance().showToastCenter(mContext, "保存成功", ToastManager.TOAST_TYPE.ATTENTION);
            // This call is not wrapped in try, so an IOException here is what the method's throws
            // clause passes to the caller.
            FileUtil.deleteFolderFile(file1.getAbsolutePath(), true);
        }


    }

    /**
     * 把bitmap写入指定文件
     *
     * @param bitmap
     * @param file
     */
    public static boolean storeImage(Bitmap bitmap, File file) {
        boolean isImage = false;

        // A null file returns false; a null bitmap throws inside the try and also ends as false.
        if (file == null) {
            return false;
        }

        FileOutputStream out = null;

        try {
            // Opening the stream creates or truncates the file before the extension check, so an
            // unsupported extension leaves an empty file and returns false.
            out = new FileOutputStream(file);

            MyLogger.i(TAG, "image = " + bitmap.getWidth() + " * " + bitmap.getHeight());

            String filename = file.getAbsolutePath();
            // The extension is taken from the last dot and lower-cased, so photo.JPG gives .jpg; a
            // path with no dot makes substring(-1) throw, which is caught and returns false.
            String ext = filename.substring(filename.lastIndexOf(".")).toLowerCase();

            // Only names ending in jpg or png are written; .jpeg, for example, matches neither
            // branch.
            if (ext.endsWith("jpg")) {
                // 质量越大，图像失真度小，100为最大表示，唯一的，但数据未压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                isImage = true;
            } else if (ext.endsWith("png")) {
                // PNG is lossless, so the quality argument 70 does not affect it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                isImage = true;
            }

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // True once a supported format was written without an exception.
        return isImage;
    }

    /**
     * 更新图片的大小
     */
    public static void updateImageSize(ImageView iv_img,
                                       float realWidth, float realHeight) {
        // A null view is ignored; the dp defaults are converted with the view's own context.
        if (iv_img == null) {
            return;
        }
        updateImageSize(iv_img, realWidth, realHeight,
                DisplayUtils.dpToPx(iv_img.getContext(), DEFAULT_IMAGE_MIN_WIDTH),
                DisplayUtils.dpToPx(iv_img.getContext(), DEFAULT_IMAGE_MAX_WIDTH),
                DisplayUtils.dpToPx(iv_img.getContext(), DEFAULT_IMAGE_MIN_HEIGHT),
                DisplayUtils.dpToPx(iv_img.getContext(), DEFAULT_IMAGE_MAX_HEIGHT));
    }

    /**
     * 更新图片的大小
     */
    public static void updateImageSize(ImageView iv_img,
                                       float realWidth, float realHeight,
                                       int viewMinWidth, int viewMaxWidth,
                                       int viewMinHeight, int viewMaxHeight) {
        // Non-positive real sizes are ignored because the aspect ratio below divides by
        // realHeight.
        if (iv_img == null || realWidth <= 0 || realHeight <= 0) {
            return;
        }
        int viewWidth;
        final int viewHeight;
        // 图片实际高度 大于 默认的图片最小高度
        if (realHeight > viewMinHeight) {
            // 图片实际高度 大于 默认的图片最大高度时取最大高度
            if (realHeight >= viewMaxHeight) {
                viewHeight = viewMaxHeight;
            } else {
                viewHeight = (int) realHeight;
            }
        } else {
            // Images at or below the minimum height are stretched up to it.
            viewHeight = viewMinHeight;
        }
        // Width keeps the source aspect ratio at the chosen height and is then clamped, which can
        // break the ratio. Example with min 80, max width 225 and max height 173 px: a 400x300
        // image gets height 173 and width 400/300*173 = 230, which is clamped to 225.
        viewWidth = (int) (realWidth / realHeight * viewHeight);
        if (viewWidth <= viewMinWidth) {
            viewWidth = viewMinWidth;
        } else if (viewWidth >= viewMaxWidth) {
            viewWidth = viewMaxWidth;
        }

        ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
        // A view that has no params yet gets a plain ViewGroup.LayoutParams.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        } else {
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }
        iv_img.setLayoutParams(layoutParams);

    }

    /**
     * 旋转完成的接口
     */
    public interface RotateImage {
        /**
         * Receives either the rotated copy or, when no rotation was needed or the target could not
         * be opened, the original file.
         */
        void finishRotate(File file);
    }

    /**
     * 异步旋转图片
     *
     * @param context
     * @param fromLocation
     * @param targetLocation
     * @param loadedListener
     */
    public static void fixImageRotate(final Context context, File fromLocation,
                                      final File targetLocation, final RotateImage loadedListener) {
        // Must be started from the main thread. onPreExecute shows the progress dialog there,
        // doInBackground runs the synchronous fixImageRotate off that thread, and onPostExecute
        // calls loadedListener and then dismisses the dialog.
        new AsyncTask<File, Void, File>() {
            private Dialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = DialogUtils.dialogProgress(context, context.getString(R.string.loading_image_text), true, true);
            }

            @Override
            protected File doInBackground(File... files) {
                File tempFile = files[0];
                try {
                    tempFile = fixImageRotate(tempFile, targetLocation);
                } catch (FileNotFoundException e) {
                    // If targetLocation cannot be opened, the error is logged and the source file
                    // is passed to the listener unchanged.
                    MyLogger.e(TAG, e.toString());
                }

                return tempFile;
            }

            @Override
            protected void onPostExecute(File rotateFile) {
                loadedListener.finishRotate(rotateFile);
                dialog.dismiss();
            }
        }.execute(fromLocation);
    }

    /**
     * 压缩图片
     *
     * @return 压缩后的文件地址
     */
    public static String compressImage(String pathName, String targetPathName, int maxWidth, int maxHeight) {
        // Returns null for empty paths, non-positive bounds, unreadable bounds, a failed decode or
        // a failed store.
        if (TextUtils.isEmpty(pathName)
                || TextUtils.isEmpty(targetPathName)
                || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }

        BitmapFactory.Options options = ImageUtils.decodeImage(pathName);

        if (options == null) {
            return null;
        }

        // Downsamples only when a dimension exceeds its bound; otherwise the source path is
        // returned as is and nothing is written to targetPathName.
        if (options.outHeight > maxHeight || options.outWidth > maxWidth) {
            final BitmapFactory.Options tempOptions = new BitmapFactory.Options();
            tempOptions.inJustDecodeBounds = false;

            // For example, 4000x3000 into 800x600 gives a factor of 5.
            final int inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
            tempOptions.inSampleSize = inSampleSize;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(pathName, tempOptions);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; the
                // bitmap then stays null and the method returns null.
                e.printStackTrace();
            }

            if (bitmap == null) {
                return null;
            }

            // storeImage picks JPEG or PNG from targetPathName's extension, so that path must end
            // in jpg or png or the method returns null.
            if (ImageUtils.storeImage(bitmap, new File(targetPathName))) {
                return targetPathName;
            } else {
                return null;
            }
        } else {
            return pathName;
        }
    }
}
