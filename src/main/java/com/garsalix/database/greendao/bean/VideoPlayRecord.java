/*
 * Plain holder for a video play record: a nullable Long id plus the fields leid, csid, prid, trid,
 * prgs and psnm. It has only a no-arg constructor, one that sets every field, and a getter and
 * setter per field.
 */
package com.garsalix.database.greendao.bean;

/**
 * 视频播放记录
 */
public class VideoPlayRecord {

    /**
     * Null until the record is stored.
     */
    private Long id;
    /**
     * Every field is a boxed Long or a String, so any of them can be null. Note that leid and prgs
     * are Strings while the rest are Longs.
     */
    private String leid;
    private Long csid;
    private Long prid;
    private Long trid;
    private String prgs;
    private Long psnm;

    public VideoPlayRecord(Long id, String leid, Long csid, Long prid, Long trid, String prgs,
            Long psnm) {
        this.id = id;
        this.leid = leid;
        this.csid = csid;
        this.prid = prid;
        this.trid = trid;
        this.prgs = prgs;
        this.psnm = psnm;
    }

    public VideoPlayRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLeid() {
        return this.leid;
    }

    public void setLeid(String leid) {
        this.leid = leid;
    }

    public Long getCsid() {
        return this.csid;
    }

    public void setCsid(Long csid) {
        this.csid = csid;
    }

    public Long getPrid() {
        return this.prid;
    }

    public void setPrid(Long prid) {
        this.prid = prid;
    }

    public Long getTrid() {
        return this.trid;
    }

    public void setTrid(Long trid) {
        this.trid = trid;
    }

    public String getPrgs() {
        return this.prgs;
    }

    public void setPrgs(String prgs) {
        this.prgs = prgs;
    }

    public Long getPsnm() {
        return this.psnm;
    }

    public void setPsnm(Long psnm) {
        this.psnm = psnm;
    }
}
