/*
 * Deserialised shape of a chat-member list: rpbd holds a list of Cot entries plus the int fields
 * cur, siz and tot, and each Cot carries string and int attributes.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class ChatMemberData extends BaseData{
    public Rpbd rpbd;

    public class Rpbd {
        public List<Cot> cot;
        public int cur;
        public int siz;
        public int tot;
    }
    public class Cot{
        public String hdpt;

        public int leid;

        public String nick;

        public String scaddr;

        public int scid;

        public String scnm;

        public int sex;

        public int utp;
    }
}
