package com.torsanor.yyushejiao.model.fish;

import com.torsanor.yyushejiao.model.BaseVo;

import java.util.List;

/**
 * The fish pond: its fish (pool), the owner's avatar (user.image) and the bags of feed left (num).
 */
public class FishPoolData extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int num;
        private UserBean user;
        private List<PoolBean> pool;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<PoolBean> getPool() {
            return pool;
        }

        public void setPool(List<PoolBean> pool) {
            this.pool = pool;
        }

        public static class UserBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One fish: the coins it has made, statue 1 when hungry, and its colour r, g, b (0-255).
         */
        public static class PoolBean {
            private double coinNum;
            private int statue;
            private int r;
            private int g;
            private int b;

            public double getCoinNum() {
                return coinNum;
            }

            public void setCoinNum(double coinNum) {
                this.coinNum = coinNum;
            }

            public int getStatue() {
                return statue;
            }

            public void setStatue(int statue) {
                this.statue = statue;
            }

            public int getR() {
                return r;
            }

            public void setR(int r) {
                this.r = r;
            }

            public int getG() {
                return g;
            }

            public void setG(int g) {
                this.g = g;
            }

            public int getB() {
                return b;
            }

            public void setB(int b) {
                this.b = b;
            }
        }
    }
}
