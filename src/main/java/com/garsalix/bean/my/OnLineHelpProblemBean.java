/*
 * One help question with its id, text, sort key and status. It is Serializable, so it can go
 * through Java serialization, which writes all four fields since none is transient.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnLineHelpProblemBean implements Serializable {

    @SerializedName("problemId")
    public long problemId;
    @SerializedName("question")
    public String question;
    @SerializedName("sort")
    public int sort;
    @SerializedName("status")
    public int status;

}
