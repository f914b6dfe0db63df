/*
 * Logs each OkHttp call through Logger, by default OkHttp's platform log at INFO level. Before
 * proceeding it logs the method and URL, whether App-Token is present, the request body's length
 * with its content masked, and each query parameter in plain text. Afterwards it logs status, URL,
 * elapsed time and size, and masks Set-Cookie and the body. To tell text from binary it buffers
 * the whole response body, which stays available to later readers.
 */
package com.torsanor.yyushejiao.network;

import android.support.annotation.NonNull;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;

/**
 * api 网络请求调用图输出拦截器
 */

public final class LoggingInterceptor implements Interceptor {

    /**
     * A single-method sink; DEFAULT forwards each line to Platform.
     */
    public interface Logger {
        Logger DEFAULT = new Logger() {
            @Override public void log(String message) {
                Platform.get().log(Platform.INFO, message, null);
            }
        };

         void log(String message);
    }
    /**
     * The only constructor fixes this to Logger.DEFAULT.
     */
    private final Logger logger;

    public LoggingInterceptor() {
        this.logger = Logger.DEFAULT;
    }

    @Override public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        //请求出口
        logger.log(request.method()+"==============================Request start==============================");
        HttpUrl httpUrl = request.url();
        logger.log("URL: "+httpUrl);
        //拿请求头：请求token（不输出明文）
        logger.log("App-Token: "+(request.header("App-Token") != null ? "******" : null));
        //拿请求http实体：requestBody（不输出明文）
        if (hasRequestBody) {
            // contentLength is -1 when the length is unknown, giving for example "requestBody
            // (-1-byt):******".
            String head = "requestBody ("+requestBody.contentLength()+"-byt):";
            logger.log(head+"******");
        }
        //拿请求url上的参数-->
        logger.log("-->--queryParameters: ");
        // Query values are logged in clear, unlike the token and body, so anything sent as a query
        // parameter appears in the log.
        for (String key:httpUrl.queryParameterNames()){
            logger.log(key+" = "+httpUrl.queryParameter(key));
        }
        logger.log("=========================Request end===========================");

        //请求阶段:计时开始
        long startNs = System.nanoTime();
        Response response;
        try {
            // A failure is logged and rethrown, so the caller still gets it; no timing is logged
            // in that case.
            response = chain.proceed(request);
        } catch (Exception e) {
            logger.log("HTTP FAILED: " + e);
            throw e;
        }
        //请求阶段:计时结束
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        //响应入口
        if (responseBody != null) {
            //拿响应头：精确时间戳
            logger.log("=========================Response start===========================");
            long contentLength = responseBody.contentLength();
            // -1 means the length is unknown, for example a chunked response.
            String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
            logger.log(response.code()+"  "+response.message()+" "
                    +response.request().url()+" ("+tookMs+"ms,"+bodySize+" body)");
            //拿响应头：Set-Cookie（不输出明文）
            logger.log("Set-Cookie: "+(response.header("Set-Cookie") != null ? "******" : null));
            logger.log("=========================Response end===========================");

            //拿响应实体：ResponseBody
            if (!HttpHeaders.hasBody(response)) {
                logger.log("END HTTP");
            }
            else if (isEncodedBody(response.headers())) {
                    logger.log("END HTTP (encoded body omitted)");
            }
            else {
                BufferedSource source = responseBody.source();
                // Reads the whole body into memory; the buffer is only inspected, not consumed, so
                // the caller still reads the full body afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // On binary content it returns early with only the byte count.
                if (!isPlainText(buffer)) {
                    logger.log("");
                    logger.log("END HTTP (binary "+buffer.size() +"-byte body omitted)");
                    return response;
                }
                //响应实体不输出明文
                if (contentLength != 0) {
                    logger.log("");
                    logger.log("******");
                }
                logger.log("END HTTP ("+buffer.size()+"-byte body)");
            }

        }
        return response;
    }

    /**
     * Looks at no more than the first 64 bytes and decodes at most 16 code points; any control
     * character other than whitespace marks binary. For example "{\n" passes because a newline is
     * whitespace, while a leading NUL fails. A prefix cut in the middle of a multi-byte character
     * throws EOFException, which counts as binary.
     */
    private static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            e.printStackTrace();
            return false; 
        }
    }

    /**
     * A missing header or "identity" in any case means the body is not encoded.
     */
    private boolean isEncodedBody(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return encoding != null && !encoding.equalsIgnoreCase("identity");
    }
}
