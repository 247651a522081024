/*
 * Response model for redirecting to the edit page; every field of its rpbd also appears, with the
 * same name and type, in WrongTopicAddBean.Rpbd.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

/**
 * 功能: 重定向编辑页
 */
public class WrongTopicRelocationBean extends BaseData {


    public Rpbd rpbd;

    public static class Rpbd {

        /**
         * 和播放相关的材料
         */
        public String playType;
        /**
         * cardId
         */
        public String cardId;
        /**
         * 拍照是否考点
         */
        public boolean keyPoint;
        /**
         * lorrorexId
         */
        public String lorrorexId;
        /**
         * courseId
         */
        public String courseId;
        /**
         * businessType
         */
        public String businessType;
        /**
         * Has the same name and type as authCause in WrongTopicAddBean.Rpbd, where it is
         * documented as the key-point scene.
         */
        public String authCause;
        /**
         * 域名
         */
        public String dn;
        /**
         * 标志用户是否为内网用户，内网用户填true
         */
        public boolean dnsAnalyse;
        /**
         * 商品id
         */
        public String goodsId;
    }
}
