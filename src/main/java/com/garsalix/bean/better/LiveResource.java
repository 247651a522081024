/*
 * Response wrapper whose value carries a stream's host and path as separate strings, with the
 * course name, cover image URL and play type.
 */
package com.garsalix.bean.better;

import com.garsalix.common.base.BaseData;

public class LiveResource extends BaseData {
    public ValueBean value;

    public static class ValueBean {
        public String host;
        public String path;
        public String courseName;
        public String coverUrl;
        public int    playType;
    }
}
