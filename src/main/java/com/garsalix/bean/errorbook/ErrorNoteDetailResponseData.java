/*
 * Wraps one ErrorNoteDetailData under the JSON key rpbd, next to the BaseData fields; getRpbd
 * returns null when that key is absent.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

/**
 * 类说明：错题笔记详情statuscode结构
 *
 */
public class ErrorNoteDetailResponseData extends BaseData {

    @SerializedName("rpbd")
    private ErrorNoteDetailData rpbd;

    public ErrorNoteDetailData getRpbd() {
        return rpbd;
    }

    public void setRpbd(ErrorNoteDetailData rpbd) {
        this.rpbd = rpbd;
    }
}
