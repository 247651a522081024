/*
 * Holds a named answer record: the outer object carries a name and one DataBean with an id, an
 * options string and an int type, each read and written only through plain getters and setters.
 */
package com.garsalix.bean.threescreen;

public class AnswerResult {

    private DataBean data;
    private String name;

    public DataBean getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class DataBean {

        private String Id;
        private String options;
        /**
         * A primitive int, so it reads 0 when it was never set.
         */
        private int type;

        public String getId() {
            return Id;
        }

        public String getOptions() {
            return options;
        }

        public int getType() {
            return type;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
