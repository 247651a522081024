/*
 * Reads an image-upload reply whose rpbd key holds a list of ImageUploadedData, next to the
 * BaseData fields; getRpbd returns null if that key is missing.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 类说明：图片上传返回bean
 *
 */
public class ErrorNoteUploadedFile extends BaseData {
    @SerializedName("rpbd")
    private List<ImageUploadedData> rpbd;

    public List<ImageUploadedData> getRpbd() {
        return rpbd;
    }

    public void setRpbd(List<ImageUploadedData> rpbd) {
        this.rpbd = rpbd;
    }
}
