/*
 * A nested holder with no setters. Status and error come from BaseVo, and everything else sits
 * under data, so check the status before reading further.
 */
package com.torsanor.yyushejiao.model.fish;

import com.torsanor.yyushejiao.model.BaseVo;

import java.util.List;

/**
 * The fish pond: its fish (pool), the owner's avatar (user.image) and the bags of feed left (num).
 */
public class FishPoolData extends BaseVo {
    /**
     * Reads null when nothing filled it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain int that is 0 when absent, so zero bags and a missing value look the same.
         */
        private int num;
        private UserBean user;
        private List<PoolBean> pool;

        public int getNum() {
            return num;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PoolBean> getPool() {
            return pool;
        }

        public static class UserBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * One fish: the coins it has made, statue 1 when hungry, and its colour r, g, b (0-255).
         */
        public static class PoolBean {
            /**
             * A double, unlike FriendData's string coinNum, so it needs no parsing.
             */
            private double coinNum;
            private int statue;
            /**
             * The three channels are separate ints: r 255, g 0, b 0 gives red. Values outside 0 to
             * 255 are not checked here.
             */
            private int r;
            private int g;
            private int b;

            public double getCoinNum() {
                return coinNum;
            }

            public int getStatue() {
                return statue;
            }

            public int getR() {
                return r;
            }

            public int getG() {
                return g;
            }

            public int getB() {
                return b;
            }
        }
    }
}
