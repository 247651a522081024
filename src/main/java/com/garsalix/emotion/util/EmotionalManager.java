/*
 * Keeps a catalog of emotion icons fetched by a signed GET request, downloads each icon into the
 * app's temp emotion directory under its icon code, and turns delimited tokens in text into image
 * spans. All state is static and shared: the catalog map, the map of downloaded entries, the last
 * Context passed to getInstance, and a bitmap LruCache. Both maps are saved as JSON in
 * SharedPreferences and reread lazily when they are empty in memory, so getInstance must have set
 * the context before any preference read or write. Rendering scans text for tokens running from →
 * through ←, checks each token against the downloaded entries and the directory listing, then
 * decodes the file through the cache into a span.
 */
package com.garsalix.emotion.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garsalix.TrainApplication;
import com.garsalix.bean.home.EmotionalGoldCoinResult;
import com.garsalix.bean.home.EmotionalGoldCoinValueBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.FileUtil;
import com.garsalix.common.util.MyLogger;
import com.garsalix.constant.ApiUrls;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.threescreen.widget.CenteredImageSpan;

import lib.download.core.Downloader;
import lib.download.util.DownloadIds;
import lib.network.request.core.RequestHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EmotionalManager {

  @SuppressLint("StaticFieldLeak")
  private static EmotionalManager instance;
  private static final float ICON_SCALE = 0.4f;
  /**
   * Catalog keyed by icon code as a string; for these entries assetPath holds the icon link from
   * the server, not a local file.
   */
  private static HashMap<String, EmotionalEntry> entries = new HashMap<>();
  //已经下载并存储的表情包名称集合
  private static HashMap<String, EmotionalEntry> downloadedEntries = new HashMap<>();
  private RequestHandle request;
  @SuppressLint("StaticFieldLeak")
  private static Context context;
  /**
   * Cache budget in bytes: a maximum heap of 268435456 bytes gives 33554432, which sizeOf measures
   * bitmaps against.
   */
  private static final int CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 8;
  private static String TAG = "EmotionalManager";


  /**
   * The fetch is asynchronous, so the instance is returned before any catalog data arrives;
   * entries fill in later from the callback.
   */
  private EmotionalManager() {
    synchronized (EmotionalManager.this) {
      fetchEmotionalData();
    }
  }

  /**
   * Keeps only downloaded entries whose icon code matches a file name in the temp directory, since
   * downloads are saved under the code. An empty or unreadable directory (list() returns null)
   * wipes both the map and its stored JSON.
   */
  private static void pruneDownloads() {
    String[] downloads = new File(FileUtil.getTempEmotionPath(TrainApplication.getAppContext())).list();
    if (downloads == null || downloads.length < 1) {
      downloadedEntries.clear();
      clearStored("emotional_download_entry");
      return;
    }

    boolean foundIt;
    // Removal goes through the iterator, because removing from the map directly inside the loop
    // throws ConcurrentModificationException.
    Iterator<HashMap.Entry<String, EmotionalEntry>> itr = downloadedEntries.entrySet().iterator();
    while (itr.hasNext()) {
      final EmotionalEntry d = itr.next().getValue();
      foundIt = false;
      for (String file : downloads) {
        if (file.equals(d.iconCode)) {
          foundIt = true;
          break;
        }
      }
      if (!foundIt) {
        itr.remove();
      }
    }
  }

  /**
   * Runs on every getInstance call. The stored catalog JSON is dropped, while the in-memory
   * catalog map is left as it is. The downloaded map is replaced by its stored copy and then
   * pruned against the files. A NullPointerException here is only logged.
   */
  private static void loadData() {
    try {
      clearStored("emotional_manager");
      downloadedEntries.clear();
      downloadedEntries = readEntries("emotional_download_entry");
      if (downloadedEntries != null && downloadedEntries.size() > 0) {
        pruneDownloads();
      }
    } catch (NullPointerException e) {
      MyLogger.e(TAG, e.toString());
    }
  }

  /**
   * Each successful response builds catalog entries group by group, skipping null or empty groups,
   * and starts a download for every code not yet in the downloaded map. Both maps are persisted
   * only after the whole response is walked; a failure response changes nothing.
   */
  private void fetchEmotionalData() {
    request = new SignedGetRequest(ApiUrls.GOODS_INFO_INIT_URL, EmotionalGoldCoinResult.class)
            .setTag(EmotionalManager.this)
            .enqueue(new AuthResponseCallback<EmotionalGoldCoinResult>() {


              @Override
              public void onFailure(EmotionalGoldCoinResult result) {

              }

              @Override
              public void onSuccess(EmotionalGoldCoinResult result) {

                if (result.isSuccess()) {
                  List<EmotionalGoldCoinValueBean> emotionList = result.value;
                  if (emotionList == null || emotionList.size() <= 0) {
                    return;
                  }

                  for (int i = 0; i < result.value.size(); i++) {
                    if (result.value.get(i) == null || result.value.get(i).goodsList == null || result.value.get(i).goodsList.size() <= 0) {
                      continue;
                    }
                    for (int j = 0; j < result.value.get(i).goodsList.size(); j++) {
                      // The group's goodsItemType becomes iconType for every good in that group,
                      // and iconCode + "" turns the code into the string map key.
                      EmotionalEntry entry = new EmotionalEntry(result.value.get(i).goodsList.get(j).iconCode + "", result.value.get(i).goodsList.get(j).iconLink, result.value.get(i).goodsItemType, result.value.get(i).goodsList.get(j).goodsName);
                      entries.put(result.value.get(i).goodsList.get(j).iconCode + "", entry);

                      if (!downloadedEntries.containsKey(entry.iconCode)) {
                        MyLogger.e(TAG, "entry====" + entry.iconCode);
                        downloadIcon(entry.assetPath, entry.iconCode, entry.iconType, entry.goodsName);
                      }
                    }
                  }

                  // The downloads have only been started at this point, so the stored downloaded
                  // map can list codes whose files are not written yet; isDownloaded separately
                  // checks the directory listing.
                  persistEntries();
                  saveDownloadEntries();
                }
              }
            });
  }


  /**
   * An empty map is not written, so any older stored value stays in place; persistEntries follows
   * the same rule for the catalog.
   */
  private static void saveDownloadEntries() {

    if (downloadedEntries != null && downloadedEntries.size() > 0) {
      saveJson("emotional_download_entry", downloadedEntries);
    }
  }


  private void persistEntries() {
    if (entries != null && entries.size() > 0) {
      saveJson("emotional_manager", entries);
    }

  }

  /**
   * Type 1 icons keep their aspect ratio at 40 percent of intrinsic size, e.g. 120 by 80 pixels
   * becomes 48 by 32. All other types get a 16 dp square sized with the static context. When
   * getDrawable returns null, the setBounds call throws into the catch and null is returned.
   */
  private static Drawable loadScaledDrawable(Context context, String key) {
    final int iconSize = getIconType(key);
    final Drawable drawable = getDrawable(context, key);
    try {
      if (iconSize == 1) {
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * ICON_SCALE), (int) (drawable.getIntrinsicHeight() * ICON_SCALE));
      } else {
        drawable.setBounds(0, 0, DisplayUtils.dip2px(EmotionalManager.context, 16f), DisplayUtils.dip2px(EmotionalManager.context, 16f));
      }
      return drawable;
    } catch (NullPointerException e) {
    }
    return null;
  }

  /**
   * Decoding with inDensity 240 and a target density equal to the device dpi scales the image,
   * e.g. a 100 pixel wide file decodes to 200 pixels on a 480 dpi screen. RGB_565 uses two bytes
   * per pixel and has no alpha. A successful decode is cached under the file path; a missing file
   * raises FileNotFoundException and returns null.
   */
  private static Bitmap decodeBitmap(Context context, String file) {
    Bitmap mapImg;
    FileInputStream stream = null;
    try {
      Resources res = context.getResources();
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inDensity = 240;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inScreenDensity = res.getDisplayMetrics().densityDpi;
      options.inTargetDensity = res.getDisplayMetrics().densityDpi;

      stream = new FileInputStream(file);
      Rect r = new Rect();
      mapImg = BitmapFactory.decodeStream(stream, r, options);
      if (mapImg != null) {
        bitmapCache.put(file, mapImg);
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return mapImg;
  }


  /**
   * Looks up the catalog's iconType, rereading the stored catalog when memory is empty; a blank or
   * unknown key gives 0, which selects the fixed 16 dp size.
   */
  private static int getIconType(String key) {
    if (!TextUtils.isEmpty(key)) {
      if (entries == null || entries.size() < 1) {
        entries = readEntries("emotional_manager");
      }
      if (entries != null && entries.size() > 0) {
        EmotionalEntry entry = entries.get(key);
        if (entry != null) {
          return entry.iconType;
        }
      }
    }
    return 0;
  }

  /**
   * Reverse lookup by linear scan: returns the code of the first catalog entry whose assetPath
   * equals key, or "" when none matches. Which entry wins among equal paths follows HashMap
   * iteration order.
   */
  public static String getBadgeText(String key) {
    if (!TextUtils.isEmpty(key)) {
      if (entries == null || entries.size() < 1) {
        entries = readEntries("emotional_manager");
      }
      if (entries != null && entries.size() > 0) {

        for (HashMap.Entry<String, EmotionalEntry> stringEmotionalEntryEntry : entries.entrySet()) {
          EmotionalEntry entry = stringEmotionalEntryEntry.getValue();
          if (entry.assetPath.equals(key)) {
            return entry.iconCode;
          }

        }
      }
    }
    return "";
  }

  /**
   * True only when a downloaded entry with a path exists and a file named exactly key is in the
   * temp directory. Token keys include both arrow characters, so they match only codes stored in
   * that form.
   */
  private static boolean isDownloaded(String key) {
    if (TextUtils.isEmpty(key)) {
      return false;
    }

    final EmotionalEntry ent = findDownloadEntry(key);
    if (ent == null || ent.assetPath == null) {
      return false;
    }

    String[] downloads = new File(FileUtil.getTempEmotionPath(TrainApplication.getAppContext())).list();
    if (downloads == null || downloads.length < 1) {
      return false;
    }
    for (String file : downloads) {
      if (file.equals(key)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Each call replaces the shared context and reloads downloaded entries. If the in-memory catalog
   * is still empty, the old instance is dropped and a new one is built, which issues another
   * fetch.
   */
  public static EmotionalManager getInstance(Context ct) {
    context = ct;
    loadData();
    if (entries == null || entries.size() == 0) {
      instance = null;
    }

    if (instance == null) {
      instance = new EmotionalManager();
    }
    return instance;
  }


  /**
   * Returns a new empty map when the context is null or nothing is stored; the TypeToken keeps the
   * generic key and value types for Gson.
   */
  private static HashMap<String, EmotionalEntry> readEntries(final String key) {
    HashMap<String, EmotionalEntry> entries = new HashMap<>();
    try {
      if (context != null) {
        String json = (String) SharedPrefsUtil.getValue(context, key, "");
        if (json != null && json.length() > 0) {
          Gson gson = new Gson();
          final Type type = new TypeToken<HashMap<String, EmotionalEntry>>() {
          }.getType();
          entries = gson.fromJson(json, type);
        }
      }
    } catch (NullPointerException e) {
      MyLogger.e(TAG, "======getHashMapData======NullPointerException" + e);
    }
    return entries;
  }

  /**
   * Clears the value stored under the key in the SharedPrefs
   */
  private static void clearStored(String key) {
    SharedPrefsUtil.clearAll(context, key);
  }

  /**
   * Returns the catalog's assetPath, the server link, for a code. If the catalog is still empty
   * after reading preferences, a fetch is started, but its results arrive later, so this call
   * returns "".
   */
  public String getAssetPath(String key) {
    try {
      if (entries == null || entries.size() < 1) {
        entries = readEntries("emotional_manager");
      }

      if (entries == null | entries.size() < 1) {
        fetchEmotionalData();
      }

      if (entries.containsKey(key)) {
        return entries.get(key).assetPath;
      }
    } catch (NullPointerException e) {
      return "";
    }

    return "";
  }

  /**
   * Rereads preferences only when the in-memory downloaded map is empty; otherwise a miss returns
   * null without rereading.
   */
  private static EmotionalEntry findDownloadEntry(final String key) {
    try {
      if (downloadedEntries != null && downloadedEntries.size() > 0) {
        return downloadedEntries.get(key);
      } else {
        downloadedEntries = readEntries("emotional_download_entry");
        if (downloadedEntries != null && downloadedEntries.size() > 0) {
          return downloadedEntries.get(key);
        }
      }

    } catch (NullPointerException e) {
      return null;
    }
    return null;
  }

  /**
   * The file is named after the icon code, which pruneDownloads and isDownloaded rely on when
   * matching directory entries. The entry, with its local path, is recorded as soon as the
   * download starts, not when it completes.
   */
  private void downloadIcon(String url, String name, int type, String goodsName) {

    Downloader.create(url, DownloadIds.fromUrl(url))
            .setDirectory(FileUtil.getTempEmotionPath(TrainApplication.getAppContext())).setFileName(name
                    )
            .build().start();

    if (!downloadedEntries.containsKey(name)) {
      EmotionalEntry entry = new EmotionalEntry(name, FileUtil.getTempEmotionPath(TrainApplication.getAppContext()) + "/" + name, type, goodsName);
      downloadedEntries.put(name, entry);
    }
  }


  /**
   * Maps an icon link to its code through getBadgeText, then returns the local path of the
   * downloaded file, or null when no downloaded entry has that code.
   */
  public static String resolveGifUrl(final String name) {
    String Icon = getBadgeText(name);
    if (downloadedEntries.containsKey(Icon)) {
      return downloadedEntries.get(Icon).assetPath;
    }
    return null;
  }

  /**
   * Scans only the window [start, start + length) of the editable. Each → records an absolute
   * start and each ← closes a token through itself; i is relative to the window, so i + 1 + start
   * is the absolute end. Example: "ab→x←" with start 0 and length 5 yields the key "→x←" over [2,
   * 5). Matches become spans set in place on the editable.
   */
  public static void replaceIconTokens(Context context, Editable text, final int start, final int length) {
    if (length > 0) {
      if (text.length() >= start + length) {
        final String data = text.subSequence(start, start + length)
                .toString();

        int startIndex = 0;
        String cursor;
        for (int i = 0; i < data.length(); i++) {
          cursor = String.valueOf(data.charAt(i));
          if ("→".equals(cursor)) {
            startIndex = start + i;
          }
          if ("←".equals(cursor)) {
            final String spanKey = text.subSequence(startIndex, i + 1 + start)
                    .toString();
            if (isDownloaded(spanKey)) {
              Drawable drawable = loadScaledDrawable(context, spanKey);
              if (drawable != null) {
                CenteredImageSpan span = new CenteredImageSpan(drawable, DisplayUtils.dip2px(EmotionalManager.context, 3f));
                text.setSpan(span, startIndex, i + 1 + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

              }
            }
          }
        }
      }
    }
  }


  /**
   * Same scan over the whole text with start 0. Each match wraps the current text in a new
   * SpannableString and sets it back; since SpannableString copies spans from a Spanned source,
   * spans from earlier matches carry over.
   */
  public static void applyEmotions(Context context, TextView tex) {
    int length = tex.getText().length();
    int start = 0;
    if (length > 0) {
      if (tex.length() >= start + length) {
        final String data = tex.getText()
                .toString();

        int startIndex = 0;
        String cursor;
        for (int i = 0; i < data.length(); i++) {
          cursor = String.valueOf(data.charAt(i));
          if ("→".equals(cursor)) {
            startIndex = start + i;
          }
          if ("←".equals(cursor)) {
            final String spanKey = data.subSequence(startIndex, i + 1 + start)
                    .toString();
            if (isDownloaded(spanKey)) {
              Drawable drawable = loadScaledDrawable(context, spanKey);
              if (drawable != null) {
                CenteredImageSpan span = new CenteredImageSpan(drawable, DisplayUtils.dip2px(EmotionalManager.context, 3f));

                SpannableString spannableString = new SpannableString(tex.getText());
                spannableString.setSpan(span, startIndex, i + 1 + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tex.setText(spannableString);
              }
            }
          }
        }
      }
    }
  }

  /**
   * width and height are in dp; if either is zero or negative, a 30 dp square is used. Returns
   * null when no downloaded entry exists for key.
   */
  public static Drawable getSizedDrawable(Context context, String key, int width, int height) {
    final Drawable drawable = getDrawable(context, key);
    if (drawable != null) {
      if (width > 0 && height > 0) {
        drawable.setBounds(0, 0, DisplayUtils.dip2px(EmotionalManager.context, width), DisplayUtils.dip2px(EmotionalManager.context, height));
      } else {
        drawable.setBounds(0, 0, DisplayUtils.dip2px(EmotionalManager.context, 30f), DisplayUtils.dip2px(EmotionalManager.context, 30f));
      }
    }
    return drawable;
  }

  /**
   * Checks the in-memory downloaded map first, then findDownloadEntry, and returns null without an
   * entry that has a code. The bitmap comes from the cache keyed by local path, decoding the file
   * on a miss.
   */
  public static Drawable getDrawable(Context context, String key) {
    EmotionalEntry entry = downloadedEntries.get(key);
    if (entry == null || TextUtils.isEmpty(entry.iconCode)) {
      entry = findDownloadEntry(key);
    }

    if (entry == null || TextUtils.isEmpty(entry.iconCode)) {
      return null;
    }

    Bitmap img = bitmapCache.get(entry.assetPath);
    if (img == null) {
      img = decodeBitmap(context, entry.assetPath);
    }
    final BitmapDrawable bd = new BitmapDrawable(context.getResources(), img);
    return bd;
  }

  /**
   * Cache is capped at one eighth of the maximum heap, measured in bytes per bitmap. Replaced or
   * evicted bitmaps are not recycled here, since drawables may still draw them; the GC frees them.
   */
  private static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(CACHE_SIZE) {

    @Override
    protected int sizeOf(String key, Bitmap value) {
      // Size in bytes, e.g. a 100 by 100 RGB_565 bitmap counts 200 × 100 = 20000.
      return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
      // A bitmap that leaves the cache may still be drawn by a span, so it is left to the GC.
      super.entryRemoved(evicted, key, oldValue, newValue);
    }
  };

  /**
   * Serializes the whole map and overwrites the value stored under key.
   */
  private static void saveJson(final String key, final Map<String, EmotionalEntry> entrySet) {
    Gson gson = new Gson();
    String strJson = gson.toJson(entrySet);
    SharedPrefsUtil.putValue(context, key, strJson);
  }

  /**
   * Stored through Gson; the JSON name for the code is "IconCode", so stored data must use that
   * spelling to read back.
   */
  private static class EmotionalEntry implements Serializable {

    @SerializedName("IconCode")
    String iconCode;
    @SerializedName("assetPath")
    String assetPath;
    @SerializedName("iconType")
    int iconType;
    @SerializedName("goodsName")
    String goodsName;

    private EmotionalEntry(String name, String path, int iconType, String goodsName) {
      this.iconCode = name;
      this.assetPath = path;
      this.iconType = iconType;
      this.goodsName = goodsName;
    }
  }
}
