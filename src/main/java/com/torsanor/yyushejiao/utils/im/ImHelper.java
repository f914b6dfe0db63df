package com.torsanor.yyushejiao.utils.im;

/**
 * IM 辅助
 */
public class ImHelper {

    public static void init() {
    }
}
