/*
 * Check BaseVo's status first. On success, data.num is the count; a steal returning 3 shows
 * 偷到了3个碎片 in FishFriendActivity.
 */
package com.torsanor.yyushejiao.model.fish;

import com.torsanor.yyushejiao.model.BaseVo;

/**
 * Answer of feeding, taking and stealing fragments: data.num is how many were used or taken.
 */
public class FragData extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
