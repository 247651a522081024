/*
 * Turns a danmaku file on disk into a list of NewDanmakuBean by reading it as UTF-8 JSON with
 * Gson, then sorting the result. Any read or parse failure is logged and reported to the caller as
 * null instead of an exception.
 */
package com.garsalix.danmaku.cache;

import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.common.util.MyLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.List;

/**
 * Reads a downloaded danmaku segment file: a JSON array of danmaku, returned in send-time order.
 */
public class DanmakuParser {

    /**
     * An unreadable file gives null.
     */
    public static List<NewDanmakuBean> parse(String filePath) {
        List<NewDanmakuBean> danmakus = null;
        // try-with-resources closes the file stream on both success and failure. The explicit
        // charset keeps decoding independent of the device default.
        try (Reader reader = new InputStreamReader(new FileInputStream(filePath), "UTF-8")) {
            // The anonymous TypeToken keeps the List element type, so Gson builds NewDanmakuBean
            // objects rather than generic maps.
            danmakus = new Gson().fromJson(reader, new TypeToken<List<NewDanmakuBean>>() {
            }.getType());
        } catch (IOException | RuntimeException e) {
            // A missing file, a read error or malformed JSON ends up here, and danmakus stays
            // null.
            MyLogger.e("danmaHelper_load_file", "弹幕文件解析失败:" + e);
        }
        if (danmakus != null) {
            // Sorts in place using NewDanmakuBean's own ordering. An empty array stays empty.
            Collections.sort(danmakus);
        }
        return danmakus;
    }
}
