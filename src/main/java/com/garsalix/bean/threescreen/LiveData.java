/*
 * Nested model of a live session: Rpbd groups the chat room settings, the course with its paper
 * list, the available stream lines and the live status. Every nested class is an inner, non-static
 * class that implements Serializable. A serialized instance of one of them therefore also carries
 * its enclosing LiveData, which is itself Serializable.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class LiveData extends BaseData implements Serializable {


    public Rpbd rpbd;

    public  class Lines implements Serializable {
        public String auth;
        public String expire;
        public String flv;
        public String generate;
        public String hls;
        public String lname;
        public String push;
        public String rtmp;
        public String lid;
        /**
         * reliable and isSelected are primitives, so they read 0 and false when absent from the
         * data.
         */
        public int reliable;
        public boolean isSelected;
    }

    public  class Trbs implements Serializable{

        public String tion;
        /**
         * 试卷ID
         */
        public int tid;
        /**
         * 试卷名称
         */
        public String tnme;
    }

    public  class Course implements Serializable{
        /**
         * 精品课
         */
        public boolean pens;
        /**
         * May be null or empty; each entry pairs a paper ID with its name.
         */
        public List<Trbs> trbs;

        /**
         * 课程状态
         */
        public int tctp;
        public long rid;
        public long tsen;
        public long tstcut;
        public long tsta;
        public int csid;
        public int sltas;
        public String cstt;
        public String rsturd;
    }
    public  class Rpbd implements Serializable{

        public Chat chat;

        public Course course;

        public List<Lines> lines;

        /**
         * 直播状态
         */
        public int lvsts;
    }
    public  class Chat implements Serializable{
        public String secret;
        public String rmid;
        public String cpltid;
    }
}
