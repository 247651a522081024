/*
 * Three levels: the answer, a value holding the list, and one ListBean per student with rank,
 * name, coin count and a flag that marks the student's own row.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Gold coin ranking of a lesson; value is null when the server sends no ranking.
 */
public class AwardRank extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int rank;
            private boolean studentSelf;
            private String studentName;
            /**
             * The coin count is a string, not a number, and is returned unchanged.
             */
            private String coinNum;

            public int getRank() {
                return rank;
            }

            public boolean isStudentSelf() {
                return studentSelf;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getCoinNum() {
                return coinNum;
            }
        }
    }
}
