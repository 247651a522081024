/*
 * Answer result response. On top of the code and message fields inherited from BaseData, it
 * carries an errorMessage and a nested DataBean holding correctness, problem id, a numeric result,
 * user id and coin count. Both classes print every field they declare in toString.
 */
package com.garsalix.bean.question;

import com.garsalix.common.base.BaseData;

public class AnswerRespondBean extends BaseData {

    /**
     * Null when the response has no data; toString then prints data=null.
     */
    private DataBean data;
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static nested class, so it can be created without an outer AnswerRespondBean instance.
     */
    public static class DataBean {

        /**
         * correct is kept as a String, while result and acquireCoin are ints that read 0 when
         * unset.
         */
        private String correct;
        private String problemId;
        private int result;
        private String userId;
        private int acquireCoin;

        public int getAcquireCoin() {
            return acquireCoin;
        }

        public String getCorrect() {
            return correct;
        }

        public String getProblemId() {
            return problemId;
        }

        public int getResult() {
            return result;
        }

        public String getUserId() {
            return userId;
        }

        public void setAcquireCoin(int acquireCoin) {
            this.acquireCoin = acquireCoin;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }

        public void setProblemId(String problemId) {
            this.problemId = problemId;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // The outer toString embeds this text through string concatenation, so a null data
            // prints as null instead.
            return "DataBean{" +
                    "correct='" + correct + '\'' +
                    ", problemId='" + problemId + '\'' +
                    ", result=" + result +
                    ", userId='" + userId + '\'' +
                    ", acquireCoin=" + acquireCoin +
                    '}';
        }
    }

    @Override
    public String toString() {
        // code and message are not declared in this class and come from BaseData. A null
        // errorMessage still appears inside quotes, as errorMessage='null', while a null data
        // prints as data=null with no quotes.
        return "AnswerRespondBean{" +
                "code=" + code +
                ", data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
