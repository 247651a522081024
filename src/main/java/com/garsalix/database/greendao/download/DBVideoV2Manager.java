/*
 * Reads and writes downloaded-video rows (VideoV2) through the shared DBManager session, scoping
 * most lookups to the logged-in user by matching the LEID column against the session user's
 * userId. Each per-user query first reads the user from Session and returns an empty list or null
 * when there is no logged-in user, except the three-argument queryOne, which checks only that a
 * user exists. Two list queries use raw SQL and rebuild beans with parseCursorToBean; the rest use
 * greenDAO query builders. Deletes, inserts and updates act on whole entities with no user filter.
 */
package com.garsalix.database.greendao.download;

import android.content.Context;
import android.database.Cursor;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.database.greendao.VideoV2;
import com.garsalix.common.util.Session;
import com.garsalix.database.greendao.dao.VideoV2Dao;
import com.garsalix.database.greendao.manager.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载包对应的数据库表
 */

public class DBVideoV2Manager {

    /**
     * Shared singleton whose context is set in the constructor, so the database can be opened
     * before any query here runs.
     */
    DBManager dbManager;
    private Context mContext;

    /**
     * Points the DBManager singleton at this context; the context is shared, so the last one
     * stored is used when DBManager next has to open the database.
     */
    public DBVideoV2Manager(Context mContext){
        this.mContext = mContext;
        dbManager =  DBManager.getInstance();
        dbManager.init(this.mContext);
    }

    /**
     * Deletes every VideoV2 row of all users, not just the current one. Returns true only when a
     * load found at least one row and deleteAll ran; an empty table, a failed load (null list) or
     * an exception all give false.
     */
    public boolean delAllVideoModel(Class<VideoV2> vClass){
        boolean isDelSuccess = false;
        try{
            List<VideoV2> lists = queryAllVideoModel();
            if(lists!=null && lists.size()>0) {
                dbManager.getDaoSession().deleteAll(vClass);
                isDelSuccess = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isDelSuccess;
    }

    public void delete(VideoV2 data) {
        dbManager.getDaoSession().delete(data);
    }

    /**
     * insertOrReplace overwrites an existing row with the same key instead of failing, so saving
     * the same download twice keeps one row.
     */
    public void insert(VideoV2 data) {
        dbManager.getDaoSession().insertOrReplace(data);
    }

    /**
     * Lists the current user's downloads newest first by _id, using raw SQL with the user id bound
     * as a string argument; when logged out the empty list is returned.
     */
    public List<VideoV2> queryAll() {
        List<VideoV2> result = new ArrayList<>();
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()){
            String query = "select * from VIDEO_V2 where LEID = ? order by _id desc";
            Cursor cursor = dbManager.getDaoSession().getDatabase().rawQuery(query, new String[]{String.valueOf(userInfoDetail.userId)});
            // The cursor is null-checked before each move and again before closing; each row
            // becomes a bean through parseCursorToBean.
            while (cursor != null && cursor.moveToNext()){
                result.add(parseCursorToBean(cursor));
            }
            if (cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same filter as queryByResUrl: rows of the current user whose Url equals url exactly.
     */
    public List<VideoV2> queryAllByUrl(String url) {
        List<VideoV2> result = new ArrayList<>();
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()) {
            List<VideoV2> videoV2List = dbManager.getDaoSession().queryBuilder(VideoV2.class).
                    where(VideoV2Dao.Properties.Leid.eq(userInfoDetail.userId), VideoV2Dao.Properties.Url.eq(url)).list();
            return videoV2List;
        }else {
            return result;
        }

    }


    /**
     * Returns one row per GOODS_ID for the current user; for example three lessons of goods 7 and
     * one of goods 9 give two rows. Which row of a group SQLite returns for the non-grouped
     * columns is not fixed by this query.
     */
    public List<VideoV2> queryAllCourses() {
        List<VideoV2> result = new ArrayList<>();
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()){
            String query = "select * from VIDEO_V2 where LEID = ? group by GOODS_ID order by _id desc";
            Cursor cursor = dbManager.getDaoSession().getDatabase().rawQuery(query, new String[]{String.valueOf(userInfoDetail.userId)});
            while (cursor != null && cursor.moveToNext()){
                result.add(parseCursorToBean(cursor));
            }
            if (cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * All lessons of one goods item for the current user, newest Id first; empty list when logged
     * out.
     */
    public List<VideoV2> queryAllCoursesByGoodsId(long goodsId) {
        List<VideoV2> result = new ArrayList<>();
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()){
            List<VideoV2> videoV2List = dbManager.getDaoSession().queryBuilder(VideoV2.class).
                    where(VideoV2Dao.Properties.Leid.eq(userInfoDetail.userId), VideoV2Dao.Properties.GoodsId.eq(goodsId)).
                    orderDesc(VideoV2Dao.Properties.Id).list();
            return videoV2List;
        }else {
            return result;
        }
    }

    /**
     * Loads every row across all users; returns null, not an empty list, when the load throws, so
     * callers must check for null.
     */
    public List<VideoV2> queryAllVideoModel(){
        List<VideoV2> lists = null;
        try{
            lists = dbManager.getDaoSession().loadAll(VideoV2.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * @param resourceUrl 播放地址
     * @return 当前账户下载过的、播放地址相同的视频，未登录时为空列表
     */
    public List<VideoV2> queryByResUrl(String resourceUrl) {
        List<VideoV2> result = new ArrayList<>();
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()) {
            List<VideoV2> videoV2List = dbManager.getDaoSession().queryBuilder(VideoV2.class).
                    where(VideoV2Dao.Properties.Leid.eq(userInfoDetail.userId), VideoV2Dao.Properties.Url.eq(resourceUrl)).list();
            return videoV2List;
        }else {
            return result;
        }
    }

    /**
     * First row matching the current user and lessonId, or null when logged out or nothing
     * matches; if several rows share the lessonId, which one is first depends on the database's
     * row order.
     */
    public VideoV2 queryOne(long lessonId){
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()) {
            List<VideoV2> videoV2List = dbManager.getDaoSession().queryBuilder(VideoV2.class).
                    where(VideoV2Dao.Properties.Leid.eq(userInfoDetail.userId), VideoV2Dao.Properties.LessonId.eq(lessonId)).list();
            if(videoV2List!=null && videoV2List.size()>0){
                return videoV2List.get(0);
            }
        }
        return null;
    }

    public void update(VideoV2 data) {
        dbManager.getDaoSession().update(data);
    }

    /**
     * Same as the one-argument form but also requires goodsId to match.
     */
    public VideoV2 queryOne(long goodsId,long lessonId) {
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null && userInfoDetail.getLoginState()) {
            List<VideoV2> videoV2List = dbManager.getDaoSession().queryBuilder(VideoV2.class).
                    where(VideoV2Dao.Properties.Leid.eq(userInfoDetail.userId),
                            VideoV2Dao.Properties.GoodsId.eq(goodsId),
                            VideoV2Dao.Properties.LessonId.eq(lessonId)).list();
            if(videoV2List!=null && videoV2List.size()>0){
                return videoV2List.get(0);
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, this requires only a non-null user, not a logged-in state, and
     * also matches rsturd; returns the first match or null.
     */
    public VideoV2 queryOne(Long goodsId, Long lessonId, String rsturd) {
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if(userInfoDetail==null) return null;
        List<VideoV2> videoV2List = dbManager.getDaoSession().queryBuilder(VideoV2.class).
                where(VideoV2Dao.Properties.Leid.eq(userInfoDetail.userId),
                        VideoV2Dao.Properties.GoodsId.eq(goodsId),
                        VideoV2Dao.Properties.LessonId.eq(lessonId),
                        VideoV2Dao.Properties.Rsturd.eq(rsturd))
                .list();
        if(videoV2List!=null && videoV2List.size()>0){
            return videoV2List.get(0);
        }else {
            return null;
        }
    }
    /**
     * Copies one cursor row into a new VideoV2 by looking up each column index from the DAO's
     * column names, so it works with select * whatever the column order.
     */
    private VideoV2 parseCursorToBean(Cursor cursor) {
        VideoV2 video = new VideoV2();
        video.setId(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.Id.columnName)));
        video.setLeid(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.Leid.columnName)));
        video.setGoodsId(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.GoodsId.columnName)));
        video.setGoodsName(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.GoodsName.columnName)));
        video.setGoodsType(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.GoodsType.columnName)));
        video.setUrl(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.Url.columnName)));
        video.setLessonId(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.LessonId.columnName)));
        video.setLessonName(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.LessonName.columnName)));
        video.setClassId(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.ClassId.columnName)));
        video.setClassName(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.ClassName.columnName)));
        video.setRid(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.Rid.columnName)));
        video.setRsturd(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.Rsturd.columnName)));
        video.setFileDuration(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.FileDuration.columnName)));
        video.setDownloadTime(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.DownloadTime.columnName)));
        video.setPosition(cursor.getLong(cursor.getColumnIndex(VideoV2Dao.Properties.Position.columnName)));
        // NeedCertificate is stored as an integer; any value above zero reads as true.
        video.setNeedCertificate(cursor.getInt(cursor.getColumnIndex(VideoV2Dao.Properties.NeedCertificate.columnName)) > 0);
        video.setAuthUserData(cursor.getString(cursor.getColumnIndex(VideoV2Dao.Properties.AuthUserData.columnName)));
        return video;
    }
}
