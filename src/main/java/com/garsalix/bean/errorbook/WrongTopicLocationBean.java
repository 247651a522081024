/*
 * Response model whose rpbd.intRes gives the question's index within its note.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

/**
 * 功能: 查询错题定位
 */
public class WrongTopicLocationBean extends BaseData {


    public Rpbd rpbd;

    public static class Rpbd {
        /**
         * 题目在笔记中所在索引
         */
        public long intRes;
    }
}
