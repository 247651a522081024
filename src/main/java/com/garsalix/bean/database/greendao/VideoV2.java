/*
 * Holds one video record: its identifiers, goods, class and lesson names, URL, duration, download
 * time, position, an authentication flag and its data. Values go in all at once through the full
 * constructor, or one by one through setters after the no-argument constructor, and come out
 * through matching getters. No method reads or changes more than its own field. Only isOpen and
 * isSelected are left out of the full constructor.
 */
package com.garsalix.bean.database.greendao;

public class VideoV2 {

    /**
     * id and the other Long fields are boxed, so each can be null. Its getter then returns null,
     * and assigning that result to a primitive long throws NullPointerException.
     */
    private Long id;
    private String url;
    private Long goodsId;
    private String rsturd;
    private String className;
    private Long classId;
    private String leid;
    private String goodsType;
    private String goodsName;
    private Long lessonId;
    private String lessonName;
    private Long rid;
    private Long fileDuration;
    private Long downloadTime;
    private Long position;
    /**
     * The full constructor does not set isOpen or isSelected, so a new object starts with both
     * false until setOpen or setSelected is called.
     */
    private boolean isOpen;
    private boolean isSelected;
    private boolean needCertificate;//是否需要鉴权
    private String authUserData;//鉴权字段

    /**
     * Parameter order differs from field order: leid comes second, goodsName comes before
     * goodsType, and rsturd follows rid. Positional callers must follow this signature, not the
     * field list. needCertificate is the only primitive parameter.
     */
    public VideoV2(Long id, String leid, String url, Long goodsId, String goodsName,
            String goodsType, Long classId, String className, Long lessonId, String lessonName,
            Long rid, String rsturd, Long fileDuration, Long downloadTime, Long position,
            boolean needCertificate, String authUserData) {
        this.id = id;
        this.leid = leid;
        this.url = url;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsType = goodsType;
        this.classId = classId;
        this.className = className;
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.rid = rid;
        this.rsturd = rsturd;
        this.fileDuration = fileDuration;
        this.downloadTime = downloadTime;
        this.position = position;
        this.needCertificate = needCertificate;
        this.authUserData = authUserData;
    }

    /**
     * Leaves every reference field null and every boolean false, for callers that fill the object
     * through setters.
     */
    public VideoV2() {
    }

    public String getAuthUserData() {
        return this.authUserData;
    }

    public Long getClassId() {
        return this.classId;
    }

    public String getClassName() {
        return this.className;
    }

    public Long getDownloadTime() {
        return this.downloadTime;
    }

    public Long getFileDuration() {
        return this.fileDuration;
    }

    public Long getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public Long getId() {
        return this.id;
    }

    public String getLeid() {
        return this.leid;
    }

    public Long getLessonId() {
        return this.lessonId;
    }

    public String getLessonName() {
        return this.lessonName;
    }

    /**
     * Returns false both when authentication was set as not needed and when it was never set,
     * because the field is a primitive boolean.
     */
    public boolean getNeedCertificate() {
        return this.needCertificate;
    }

    public Long getPosition() {
        return this.position;
    }

    public Long getRid() {
        return this.rid;
    }

    public String getRsturd() {
        return this.rsturd;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * authUserData sits beside needCertificate, but nothing here ties them together; setting one
     * leaves the other unchanged.
     */
    public void setAuthUserData(String authUserData) {
        this.authUserData = authUserData;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDownloadTime(Long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setFileDuration(Long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeid(String leid) {
        this.leid = leid;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setNeedCertificate(boolean needCertificate) {
        this.needCertificate = needCertificate;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setRsturd(String rsturd) {
        this.rsturd = rsturd;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
