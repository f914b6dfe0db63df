/*
 * Here data is the list itself, not an object wrapping one. FishFriendActivity keeps this list, so
 * a tapped row's position picks the friend whose id it steals from.
 */
package com.torsanor.yyushejiao.model.fish;

import com.torsanor.yyushejiao.model.BaseVo;

import java.util.List;

/**
 * The fish friends; data is the array itself. A friend's id is what a steal names.
 */
public class FriendData extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nickName;
        /**
         * A string, so any sum or comparison needs parsing first.
         */
        private String coinNum;
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCoinNum() {
            return coinNum;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
