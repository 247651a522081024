/*
 * Holds a list of grouped entries in value, and each entry carries its own goods list.
 */
package com.garsalix.bean.home;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class EmotionalGoldCoinResult extends BaseData implements Serializable {

    @SerializedName("value")
    public List<EmotionalGoldCoinValueBean> value;
}
