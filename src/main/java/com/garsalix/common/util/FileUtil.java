/*
 * Static helpers for files: building temp and capture files, deleting folders and MediaStore image
 * rows, measuring files and storage volumes, resolving log and emotion folders, reading assets and
 * saving bitmaps. All size figures pass through formatFileSize, so every storage query returns
 * text rather than a byte count. Folder choice often depends on the SDK level: Android P and later
 * use the app-specific Documents folder, and older levels use a folder named after the package on
 * the external storage root. No state is shared between calls except the constant path templates.
 */
package com.garsalix.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.garsalix.TrainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Date;

public class FileUtil {

    /**
     * The %s placeholder is filled with the package name by getAppCacheDir.
     */
    private static String SDCARD_FOLDER_CACHE = Environment.getExternalStorageDirectory() + "/Android/data/%s/files/";
    private static final String LOG_FOLDER_NAME = "log";
    private static final String LOG_FOLDER_NAME_RTM = "rtmlog";
    private static final String LOG_FILE_NAME = "agora-rtc.log";
    private static final String LOG_FILE_NAME_RTM = "agora-rtm.log";
    public static final String EMOTION_DOWNLOAD_PATH = "emotion";

    private static File getAppCacheDir(Context context) {
        return new File(String.format(SDCARD_FOLDER_CACHE, context.getPackageName()));
    }

    /**
     * The file goes into the head-image folder, which is created first if it is missing. Its name
     * is "image" plus the current milliseconds plus an extension.
     */
    public static File getTempImageFile(Context context, String originalName) {
        File temp = new File(FilePathManager.getHeadImgFilePath());
        if (!temp.exists()) {
            temp.mkdirs();
        }

        String ext = "";
        // The extension is matched without regard to case, so "photo.PNG" gets ".png". A name
        // ending in anything else, "jpeg" included, gets no extension.
        if (originalName.toLowerCase().endsWith("jpg")) {
            ext = ".jpg";
        } else if (originalName.toLowerCase().endsWith("png")) {
            ext = ".png";
        }

        File tempFile = new File(temp, "image" + System.currentTimeMillis() + ext);
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {

            }
        }
        return tempFile;
    }

    /**
     * Only builds the path under DCIM/Camera. Neither the folder nor the file is created here, so
     * that is left to whoever writes the capture.
     */
    public static File createCaptureFile() {
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera/";
        File targetFolder = new File(folderPath);
        String fileName = System.currentTimeMillis() + "capture.jpg";
        return new File(targetFolder, fileName);
    }

    /**
     * 删除文件（文件夹）
     *
     * @param path           文件夹的路径
     * @param deleteChildren 如果为true的话，同时删除该文件（文件夹）本身
     * @throws IOException
     */
    public static void deleteFolderFile(String path, boolean deleteChildren) throws IOException {
        // An empty or null path does nothing. A directory is emptied depth-first, and each child
        // is passed true so it removes itself once its own contents are gone.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFolderFile(files[i].getAbsolutePath(), true);
                }
            }

            if (deleteChildren) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // A directory is deleted only if it is empty after the recursion, because
                    // File.delete fails on non-empty directories.
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 删除图片
     *
     * @param context
     * @param path
     */
    public static void deleteImage(Context context, String path) {

        // Removes MediaStore image rows whose DATA column equals the absolute path of a direct
        // child of the given folder. Sub-folders are not descended into, and files on disk are not
        // deleted here. A path that is not a directory makes listFiles return null, so nothing
        // happens.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String filePath = files[i].getAbsolutePath();
                    if (!TextUtils.isEmpty(filePath)) {
                        ContentResolver resolver = context.getContentResolver();
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        String where = MediaStore.Images.Media.DATA + "=?";
                        String[] selectionArgs = new String[]{filePath};
                        // 路径来条件 DATA:图片的路径
                        resolver.delete(uri, where, selectionArgs);
                    }
                }
            }
        }
    }

    /************************************************
     * 单位换算
     ************************************************/
    /**
     * @param filesize
     * @return KB/MB/GB
     */
    public static String formatFileSize(long filesize) {

        DecimalFormat df = new DecimalFormat("#.0");
        String result;

        // Sizes are divided by 1024 steps and shown with one decimal. For example, 1536 bytes
        // gives "1.5KB" and 5242880 bytes gives "5.0MB". Sizes above zero but under 102 bytes are
        // reported as "0.1KB".
        if (filesize == 0) {
            result = "0.0KB";
        } else if (filesize < 102) {// 不足0.1KB
            result = "0.1KB";
        } else if (filesize < 1024 * 1024) {// 小于1MB
            result = df.format((double) filesize / 1024) + "KB";
        } else if (filesize < 1024 * 1024 * 1024) {// 小于1GB
            result = df.format((double) filesize / (1024 * 1024)) + "MB";
        } else {
            result = df.format((double) filesize / (1024 * 1024 * 1024)) + "GB";
        }
        return result;
    }

    public static String getMobileFreeSize() {
        String path = SDCardUtils.getFirstExtraPath();
        String str = null;
        StatFs statFs = new StatFs(path);
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 可使用的Block的数量
        long availaBlock = statFs.getAvailableBlocks();
        // Available bytes are the free block count times the block size. For example, 1000 blocks
        // of 4096 bytes gives 4096000 bytes, which formats as "4000.0KB".
        long availableSpare = availaBlock * blocSize;
        str = formatFileSize(availableSpare);
        return str;
    }

    public static String getMobileOccupySize() {
        String path = SDCardUtils.getFirstExtraPath();
        String str = null;
        StatFs statFs = new StatFs(path);
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 获取BLOCK数量
        long totalBlocks = statFs.getBlockCount();
        // 可使用的Block的数量
        long availaBlock = statFs.getAvailableBlocks();
        long total = totalBlocks * blocSize;
        long availableSpare = availaBlock * blocSize;
        // Used space is derived as total bytes minus available bytes on the first extra storage
        // path.
        str = formatFileSize(total - availableSpare);
        return str;
    }

    /**
     * 获取手机总空间大小
     *
     * @return
     */
    public static String getMobileTotalSize() {
        String path = SDCardUtils.getFirstExtraPath();
        String str = null;
        StatFs statFs = new StatFs(path);
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 获取BLOCK数量
        long totalBlocks = statFs.getBlockCount();

        long available = totalBlocks * blocSize;

        str = formatFileSize(available);
        return str;
    }

    /**
     * 取得sd卡剩余容量
     *
     * @return sd卡剩余容量
     */
    public static String getSDFreeSpace() {
        String path = SDCardUtils.getExSDCardPath();
        // When no external card path is found, a readable message is returned in place of a size,
        // so callers get a string either way.
        if (path == null) {
            return "sd卡不可用!";
        }
        String str = null;
        StatFs statFs = new StatFs(path);
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 可使用的Block的数量
        long availaBlock = statFs.getAvailableBlocks();
        long availableSpare = availaBlock * blocSize;
        str = formatFileSize(availableSpare);
        return str;
    }

    public static String getSDOccupySpace() {
        String path = SDCardUtils.getExSDCardPath();
        if (path == null) {
            return "sd卡不可用!";
        }
        String str = null;
        StatFs statFs = new StatFs(path);
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 获取BLOCK数量
        long totalBlocks = statFs.getBlockCount();
        // 可使用的Block的数量
        long availaBlock = statFs.getAvailableBlocks();
        long total = totalBlocks * blocSize;
        long availableSpare = availaBlock * blocSize;
        // Occupied card space is total bytes minus available bytes, in the same way as the phone
        // figure above.
        str = formatFileSize(total - availableSpare);
        return str;
    }

    /**
     * 获取sd卡总空间大小
     *
     * @return sd卡总空间大小
     */
    public static String getSDTotalSize() {
        String path = SDCardUtils.getExSDCardPath();
        if (path == null) {
            return "sd卡不可用!";
        }
        String str = null;
        StatFs statFs = new StatFs(path);
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 获取BLOCK数量
        long totalBlocks = statFs.getBlockCount();

        long available = totalBlocks * blocSize;

        str = formatFileSize(available);
        return str;
    }


    /**
     * 获取指定目录文件大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    private static long getFileSizes(File file) throws Exception {
        // Sums the lengths of all regular files under the directory, recursing into sub-folders.
        // The folder entries themselves add nothing.
        File[] flist = file.listFiles();
        long size = 0;
        for (int i = 0; i < flist.length; i++) {
            size = size + (flist[i].isDirectory() ? getFileSizes(flist[i]) : getFileSize(flist[i]));
        }
        return size;
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     */
    private static long getFileSize(File file) {
        long size = 0;
        try {
            // A missing file counts as 0 bytes and only logs an error.
            if (file.exists()) {
                size = file.length();
            } else {
                MyLogger.e("FileUtils", "文件不存在!");
            }
        } catch (Exception e) {
            if (MyLogger.isDebug) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 获取文件(文件夹)大小
     *
     * @param fileName
     * @return
     */
    public static long getFileSize(String fileName) {
        File file = new File(fileName);
        long size = 0;
        // Returns 0 for a missing path or when measuring throws. Otherwise it returns the
        // recursive total for a folder or the length of a single file.
        if (file.exists()) {
            try {
                if (file.isDirectory()) {
                    size = getFileSizes(file);
                } else if (file.isFile()) {
                    size = getFileSize(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.e("FileUtils", "获取失败!");
            }
        }
        return size;
    }

    /**
     * 获取文件(文件夹)大小
     *
     * @param fileName
     * @return
     */
    public static String getAutoFileOrFilesSize(String fileName) {
        File file = new File(fileName);
        long size = 0;
        if (file.exists()) {
            try {
                if (file.isDirectory()) {
                    size = getFileSizes(file);
                } else if (file.isFile()) {
                    size = getFileSize(file);
                }

            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.e("FileUtils", "获取失败!");
            }
        }

        String str = null;
        // A missing path or a failed measurement gives size 0, which formats as "0.0KB".
        str = formatFileSize(size);
        return str;
    }


    /**
     * Returns the path of the RTC log file without creating the file itself. Below P, mkdir
     * creates only the last folder level, so the package folder must already exist for it to
     * succeed.
     */
    public static String initializeLogFile(TrainApplication application) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dir = new File(application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LOG_FOLDER_NAME);
        } else {
            String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = parentPath + File.separator + application.getPackageName() + File.separator + LOG_FOLDER_NAME;
            dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    dir = null;
                }
            }
        }
        // If the folder still cannot be created, an empty string is returned as the failure
        // signal.
        if (dir != null && !dir.exists() && !dir.mkdir()) {
            return "";
        }

        File file = new File(dir, LOG_FILE_NAME);
        return file.getAbsolutePath();
    }

    /**
     * Works in the same way as initializeLogFile, but uses the rtmlog folder and the RTM log file
     * name, and it takes a plain Context.
     */
    public static String initializeAgoraRtmLogFile(Context context) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LOG_FOLDER_NAME_RTM);
        } else {
            String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = parentPath + File.separator + context.getPackageName() + File.separator + LOG_FOLDER_NAME_RTM;
            dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    dir = null;
                }
            }
        }
        if (dir != null && !dir.exists() && !dir.mkdir()) {
            return "";
        }

        File file = new File(dir, LOG_FILE_NAME_RTM);
        return file.getAbsolutePath();
    }

    /**
     * API 28 is Android P. At P and later the path is Documents/emotion/emotion. Below P the
     * package folder is created, and the returned path is "emotion" inside it, which is not
     * created here.
     */
    public static String getTempEmotionPath(Context context) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= 28) {
            dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), EMOTION_DOWNLOAD_PATH);
        } else {
            String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = parentPath + File.separator + context.getPackageName() + File.separator;
            dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    dir = null;
                }
            }
        }

        if (dir != null && !dir.exists() && !dir.mkdir()) {
            return "";
        }

        File file = new File(dir, EMOTION_DOWNLOAD_PATH);
        return file.getAbsolutePath();
    }

    /**
     * Reads the whole asset into memory in 1 KB chunks and decodes it with the platform default
     * charset. It returns null if the asset cannot be opened or read.
     */
    public static String readAssets(Context context, String fileName) {
        String result = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            if (is != null) {
                ByteArrayOutputStream os = null;
                byte[] buffer = new byte[1024];
                try {
                    os = new ByteArrayOutputStream();
                    int len;

                    while (-1 != (len = is.read(buffer))) {
                        os.write(buffer, 0, len);
                    }
                    is.close();
                    os.close();

                    result = new String(os.toByteArray());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * The file name comes from the current date and time to the second. Two calls within the same
     * second resolve to the same name, and an existing file is then returned as is.
     */
    public static File getTempFile(Context context) {

        File temp = getAppCacheDir(context);

        if (!temp.exists()) {
            temp.mkdirs();
        }

        File tempFile = new File(temp,
                String.valueOf(
                        DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date())
                                + "_temp_image.png"));
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {

            }
        }
        return tempFile;
    }

    public static File saveBitmapToLocal(Bitmap pBitmap) {
        try {
            // The image is saved in the app's image-cache folder under a millisecond-based ".jpg"
            // name. Missing parent folders are created first.
            File file = new File(FilePathManager.getImagePath() + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Compresses as JPEG at the highest quality, 100. Any IOException makes the method
            // return null instead of a file.
            pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (IOException e) {
            Log.e("UploadManager", "IOException == " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
