package com.torsanor.yyushejiao.network;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 请求体转文本（日志用）
 */
public class RequestBodyUtils {

    public static String bodyToString(RequestBody body) {
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
