/*
 * Problem broadcast pairing a type string with a DataBean of correct answers, option labels,
 * problem id and problem type, in the shape of the sample JSON in the comments. Setters store the
 * given list references and getters return them as is, so a caller's later edits to those lists
 * show in the bean.
 */
package com.garsalix.bean.question;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class VideoAnswerBean extends BaseData {

    /**
     * data : {"correct":["A"],"options":["A-是","B-是的","C-不是","D-大不大"],"problemId":"4828167148-774090766-1493972521.66768","problemType":2}
     * type : ONLINE_PROBLEM_START
     */

    private DataBean data;
    /**
     * A plain string. RtmMessageType.parse returns null for the sample value ONLINE_PROBLEM_START,
     * because it is not one of its cases.
     */
    private String type;

    public DataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean {
        /**
         * correct : ["A"]
         * options : ["A-是","B-是的","C-不是","D-大不大"]
         * problemId : 4828167148-774090766-1493972521.66768
         * problemType : 2
         */

        private List<String> correct;
        /**
         * In the sample, options entries are a letter, a dash and a text, while correct holds bare
         * letters, so comparing the two needs only the letter before the dash.
         */
        private List<String> options;
        private String problemId;
        private int problemType;

        /**
         * Null if the payload had no correct list, so check before iterating.
         */
        public List<String> getCorrect() {
            return correct;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getProblemId() {
            return problemId;
        }

        public int getProblemType() {
            return problemType;
        }

        public void setCorrect(List<String> correct) {
            this.correct = correct;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setProblemId(String problemId) {
            this.problemId = problemId;
        }

        public void setProblemType(int problemType) {
            this.problemType = problemType;
        }
    }
}
