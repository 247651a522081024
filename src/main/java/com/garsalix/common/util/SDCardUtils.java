/*
 * Looks for a removable storage mount in the output of the shell `mount` command and checks
 * whether a directory can be written. getExSDCardPath scans each mount line for FAT, FUSE or mnt
 * entries under /storage/sd* or /storage/ext*, skips the primary external storage, and builds the
 * app's files directory under the last match. getSecondExterPath accepts that path only if it is
 * non-empty, differs from the primary path, and passes the probe-file write test in
 * checkFsWritable.
 */
package com.garsalix.common.util;

import android.os.Environment;
import android.text.TextUtils;

import com.garsalix.TrainApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SDCardUtils {

    /**
     * 验证路径可写
     *
     * @param fsPath
     */
    private static boolean checkFsWritable(String fsPath) {

        // A null path is rejected before any File is built.
        if (fsPath == null) {
            return false;
        }
        File directory = new File(fsPath);
        // isDirectory is also false for a plain file at this path; mkdirs then fails and the path
        // counts as not writable.
        if (!directory.isDirectory()) {
            // 创建目录
            if (!directory.mkdirs()) {
                return false;
            }
        }

        // Any stale probe file is deleted first, because createNewFile returns false when the file
        // already exists and that would wrongly read as not writable.
        File f = new File(directory, ".keysharetestg");
        try {
            if (f.exists()) {
                // 删除文件
                f.delete();
            }
            // 创建文件
            if (!f.createNewFile()) {
                return false;
            }
            // 删除文件
            f.delete();
        } catch (Exception e) {
            // Any exception, including a SecurityException, is treated as not writable.
            return false;
        }
        return true;
    }

    /**
     * 获取外置SD卡路径
     *
     * @return 外置SD卡的应用文件目录，未找到时为空；读取挂载信息出错时返回默认外部存储路径
     */
    public static String getExSDCardPath() {


        // The primary storage path serves both to skip that mount among the lines and as the
        // return value on a read error.
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        String tempStr = null;
        try {

            Runtime runtime = Runtime.getRuntime();
            // Each output line is split on single spaces and column 1 is taken as the mount point,
            // e.g. "/dev/block/vold/179:65 /storage/sdcard1 vfat rw" gives "/storage/sdcard1".
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;

            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                // && binds tighter than ||, so a line needs "fat" together with either /storage/sd
                // or /storage/ext; "vfat" also contains "fat".
                if (line.contains("fat") && line.contains("/storage/sd")
                        || line.contains("fat") && line.contains("/storage/ext")) {

                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        if (sdcard.trim().equals(columns[1].trim())) {
                            continue;
                        }
                        // Later matches overwrite earlier ones, so the last matching line wins.
                        tempStr = columns[1];
                    }

                }

                if (line.toLowerCase().contains("fuse") && line.toLowerCase().contains("/storage/sd")
                        || line.toLowerCase().contains("fuse") && line.toLowerCase().contains("/storage/ext")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        if (sdcard.trim().equals(columns[1].trim())) {
                            continue;
                        }
                        tempStr = columns[1];
                    }
                }

                // Here "mnt" is matched case-sensitively while the storage path is matched
                // case-insensitively.
                if (line.contains("mnt") && line.toLowerCase().contains("/storage/sd")
                        || line.contains("mnt") && line.toLowerCase().contains("/storage/ext")) {

                    String columns[] = line.split(" ");

                    if (columns != null && columns.length > 1) {
                        if (sdcard.trim().equals(columns[1].trim())) {
                            continue;
                        }
                        tempStr = columns[1];
                    }
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On a read failure the primary path is returned instead of null, and
            // getSecondExterPath then rejects it as equal to the first path.
            return sdcard;
        } catch (IOException e) {
            e.printStackTrace();
            return sdcard;
        }


        // E.g. "/storage/sdcard1" becomes "/storage/sdcard1/Android/data/<package>/files", and the
        // result is null when no line matched.
        if (null != tempStr) {
            return tempStr + "/Android/data/" + TrainApplication.getAppContext().getPackageName() + "/files";
        } else {
            return null;
        }

    }


    /**
     * 获取第一个外部存储路径
     */
    public static String getFirstExtraPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }


    private static String getSecondExterPath() {
        String secondPath = SDCardUtils.getExSDCardPath();

        if (TextUtils.isEmpty(secondPath)) {
            return null;
        } else if (secondPath != null && secondPath.equals(SDCardUtils.getFirstExtraPath())) {
            return null;
        } else if (SDCardUtils.checkFsWritable(secondPath + File.separator)) {
            return secondPath;
        } else {
            return null;
        }
    }
}
