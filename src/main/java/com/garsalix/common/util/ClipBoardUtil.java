/*
 * Copies text to, reads text from and empties the system clipboard, each call fetching the
 * ClipboardManager through the application context. When that service is null, copy and clear do
 * nothing and paste returns an empty string.
 */
package com.garsalix.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.garsalix.TrainApplication;

/**
 * 剪贴板工具类
 */

public class ClipBoardUtil {
    /**
     *
     * @param copyStr 复制到剪贴板的字符串
     */
    public static void copy(String copyStr){
        ClipboardManager cmb = (ClipboardManager) TrainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                if (cmb.getPrimaryClip() != null) {
                    cmb.setPrimaryClip(cmb.getPrimaryClip());
                }
                cmb.setPrimaryClip(ClipData.newPlainText("111", copyStr));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取剪贴板数据
     * @return 可以是空字符串 ""
     */
    public static String paste(){
        ClipboardManager cmb = (ClipboardManager) TrainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the current clip is read; no clip, or a clip with zero items,
        // gives the empty-string result.
        if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
            String resultString = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(resultString)) {
                return resultString;
            }
        }
        return "";
    }

    /**
     * 清空剪贴板数据
     */
    public static void clear(){
        ClipboardManager cmb = (ClipboardManager) TrainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                cmb.setPrimaryClip(cmb.getPrimaryClip());
                // Clearing stores an empty plain-text clip rather than removing it, so a later
                // paste falls through to the empty-string result.
                cmb.setPrimaryClip(ClipData.newPlainText("", ""));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
