/*
 * Static hook run after IM login; calling it changes no state.
 */
package com.torsanor.yyushejiao.utils.im;

/**
 * IM 辅助：IM 登录成功后的初始化入口（WelcomeActivity.onSuccess）。
 * 消息监听由 MessageFragment 自己挂到 TIMManager 上，这里没有别的要准备。
 */
public class ImHelper {

    public static void init() {
    }
}
