/*
 * Turns a video's playback position into the danmakus to show. loadSegmentList fetches the video's
 * segment file URLs and builds one CacheSegment per URL, each covering a time span read from the
 * URL's last path part. getDanmakus picks the segment holding the position, and loadSegment fills
 * the shared danmakus list from a cached local file or by download. getDanmakus then returns at
 * most 20 entries sent since the previous call, tracked in lastRequestTime. No segment can be
 * found until loadSegmentList has succeeded, and downloads finish in callbacks, so a call right
 * after a segment change works on whatever danmakus was last parsed.
 */
package com.garsalix.danmaku.cache;

import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.danmaku.verison1.RecordInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedMultiRequest;
import com.garsalix.common.util.FilePathManager;
import com.garsalix.common.util.MyLogger;
import com.garsalix.constant.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DanmakuCache {
    /**
     * Position of the previous getDanmakus call; starts at 0, so the first call takes the forward
     * branch.
     */
    private long lastRequestTime;
    private CacheSegment currentSegment;

    private List<CacheSegment> segments = new ArrayList<>();

    /**
     * Entries of the last parsed segment file, in file order; null until a parse finishes, and
     * loadSegment's local-file shortcut applies only while it is still null.
     */
    private List<NewDanmakuBean> danmakus;
    private String videoId;

    public DanmakuCache(String helperId) {
        this.videoId = helperId;
    }

    /**
     * Returns the first segment in list order whose span strictly contains the position, so a
     * position equal to a start or end time matches none; a segment whose times failed to parse
     * stays 0 to 0 and never matches.
     */
    private CacheSegment findSegment(long currentPosition) {
        for (CacheSegment segment : segments) {
            if (currentPosition < segment.endTime && currentPosition > segment.startTime) {
                return segment;
            }
        }
        return null;
    }

    public void loadSegmentList() {
        String url = String.format(ApiUrls.RECORD_INFO_URL, videoId);
        new SignedGetRequest(url, RecordInfoBean.class).execute(new AuthResponseCallback<RecordInfoBean>() {
            @Override
            public void onSuccess(RecordInfoBean response) {
                MyLogger.i("danmaHelper_load_file", "开始下载弹幕列表");
                MyLogger.i("danmaHelper_load_file", "列表如下:" + response);
                if (response != null && response.isSuccess()) {
                    segments.clear();
                    for (String s : response.data.barrageFileUrl) {
                        segments.add(new CacheSegment(s, response.data.version));
                    }
                }
            }

            @Override
            public void onFailure(RecordInfoBean response) {
                MyLogger.i("danmaHelper_load_file", "弹幕列表下载失败");
            }
        });
    }

    private void loadSegment(final CacheSegment segment) {
        MyLogger.i("danmaHelper_load_file", segment.toString());
        // The cache path carries video, version and span, e.g. video v1, version 2, span 0 to
        // 300000 gives <danmaku dir>v1/v1_2_0_300000, so another version or span never reuses this
        // file.
        final String saveFileLocalPath = FilePathManager.getVideoDanmakuPath() + videoId + "/";
        final String saveFileName = videoId + "_" + segment.version + "_" + segment.startTime + "_" +
                segment.endTime;
        File file = new File(saveFileLocalPath + saveFileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            MyLogger.i("danmaHelper_load_file", "本地目录不存在,创建目录");
        } else if (file.exists() && danmakus == null) {
            danmakus = DanmakuParser.parse(file.getAbsolutePath());
            MyLogger.i("danmaHelper_load_file", "获取本地文件成功:" + danmakus);
            return;
        }

        MyLogger.i("danmaHelper_load_file", "开始下载数据,url是:" + segment.url);
        new SignedMultiRequest(segment.url, saveFileLocalPath, saveFileName).setTag(this).execute(new AuthResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                MyLogger.i("danmaHelper_load_file", "下载弹幕数据成功:" + response);
                if (response != null) {
                    // The response's string form goes to the same parser that reads the local file
                    // path; danmakus is replaced only on a non-null response.
                    danmakus = DanmakuParser.parse(response.toString());
                    MyLogger.i("danmaHelper_load_file", "读取弹幕成功:" + danmakus.toString());
                }
            }

            @Override
            public void onFailure(Object response) {
                MyLogger.i("danmaHelper_load_file", "弹幕文件下载失败");
            }
        });
    }


    public List<NewDanmakuBean> getDanmakus(long currentPosition) {
        MyLogger.i("danmaHelper",currentPosition+"");
        List<NewDanmakuBean> data = new ArrayList<>();
        //判断当前 缓存片段是否有效
        if (currentSegment == null || currentPosition < currentSegment.startTime || currentPosition >
                currentSegment.endTime) {
            //无效
            CacheSegment segment = findSegment(currentPosition);
            // Reached when there is no current segment or the position is outside its inclusive
            // span; if no segment matches, currentSegment and danmakus stay as they were.
            if (segment != null) {
                loadSegment(segment);
                currentSegment = segment;
                MyLogger.i("danmaHelper","下载弹幕数据:"+currentSegment.toString());
            }
        }
        if (danmakus != null && !danmakus.isEmpty()) {
            MyLogger.i("danmaHelper","当前总数据:"+danmakus.toString()+"\n");
            MyLogger.i("danmaHelper","要获取的时间:" + currentPosition+"弹幕最后一条时间:" + danmakus.get(danmakus.size() -
                    1).getSendTime());
            // A position earlier than the last one is a backward seek: the window becomes
            // everything sent before the position.
            if (currentPosition <lastRequestTime) {
                List<NewDanmakuBean> tmp = new ArrayList<>();
                for (NewDanmakuBean danmaku : danmakus) {
                    if (danmaku.getSendTime() < currentPosition) {
                        tmp.add(danmaku);
                        MyLogger.i("danmaHelper","从时间点前加数据:" + data);
                    }
                    MyLogger.i("danmaHelper",data+"");
                }
                // Only the last 20 matches in list order are kept, e.g. 35 matches keep indices 15
                // to 34.
                if (tmp.size() > 20) {
                    data.addAll(tmp.subList(tmp.size() - 20, tmp.size()));
                } else {
                    data.addAll(tmp);
                }
            } else {
                MyLogger.i("danmaHelper",data+"");
                List<NewDanmakuBean> tmp = new ArrayList<>();
                for (NewDanmakuBean danmaku : danmakus) {
                    // The forward window is open at both ends, e.g. last 10000 and now 11000 with
                    // entries at 10000, 10500 and 11000 returns only 10500, and the next call also
                    // skips 11000.
                    if (danmaku.getSendTime() > lastRequestTime && danmaku.getSendTime() < currentPosition) {
                        tmp.add(danmaku);
                    }
                }
                if (tmp.size() > 20) {
                    data.addAll(tmp.subList(tmp.size() - 20, tmp.size()));
                } else {
                    data.addAll(tmp);
                }
            }
        }
        lastRequestTime = currentPosition;
        return data;
    }


    class CacheSegment {

        long startTime;
        long endTime;
        String url;
        String version;
        String cacheFileName;

        public CacheSegment(String url, String version) {
            this.url = url;
            this.version = version;
            try {
                // The span is the last path part split on '-', e.g. .../30-60 gives start 30000
                // and end 60000, seconds times 1000.
                String[] split = url.split("/");
                String name = split[split.length - 1];
                String[] split1 = name.split("-");
                startTime = Long.parseLong(split1[0]) * 1000;
                endTime = Long.parseLong(split1[1]) * 1000;
            } catch (Exception e) {
                MyLogger.e("danma_exception", e.getMessage());
            }
        }

        @Override
        public String toString() {
            return "CacheUrl{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", url='" + url + '\'' +
                    ", version='" + version + '\'' +
                    ", cacheFileName='" + cacheFileName + '\'' +
                    '}';
        }


    }

}
