/*
 * Response whose data field, bound from the JSON key data, is a list of voice users, each with id,
 * name, portrait and a numeric userId mapped by Gson from same-named keys.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class ListSmallClassOpenVoiceUserResponse extends BaseData {


    @SerializedName("data")
    public List<VoiceUserData> data;

    public static class VoiceUserData {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("portrait")
        public String portrait;
        @SerializedName("userId")
        public long userId;
    }
}
