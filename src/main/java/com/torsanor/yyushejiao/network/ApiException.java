/*
 * Carries a failure to the business layer in one of two forms: a plain message from the string
 * constructors, or a wrapped Throwable mapped to a Chinese text for display. The throwable
 * constructor sorts by type: HTTP errors go to describeError by status code, and timeouts and
 * connection failures by the internal codes 1111 and 2222. Two other types get their text set
 * directly, and everything else takes the default text. Callers show getDescription; getMessage
 * returns only the string-constructor text.
 */
package com.torsanor.yyushejiao.network;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.TimeoutException;

/**
 * 处理业务层错误
 */

public class ApiException extends RuntimeException {
    private String message;
    private String description;

    /**
     * Delegates to the string constructor, so only detailMsg is kept.
     */
    public ApiException(int resultCode,String detailMsg) {
        this(detailMsg);
    }
    public ApiException(String detailMsg) {
        super(detailMsg);
        // The override of getMessage returns this field; description stays null on this path.
        message = detailMsg;
    }
    public ApiException(Throwable throwable) {
        super(throwable);
        if(throwable instanceof HttpException){
            // For example, a 404 response becomes "资源丢失", and a code with no case, such as 418,
            // falls to the default "网络错误".
            describeError(((HttpException) throwable).code());
        }else if(throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException){
            describeError(1111);
        }else if(throwable instanceof ConnectException || throwable instanceof UnknownHostException){
            describeError(2222);
        }
        else if(throwable instanceof ConcurrentModificationException){
            description = "资源加载中...";
        }else if(throwable instanceof EOFException){
            description = "序列数据异常";
        }else{
            describeError(0);
        }
    }

    /**
     * Because this override returns the field, an exception built from a Throwable returns null
     * here rather than the cause's text that super(throwable) would give.
     */
    @Override public String getMessage() {
        return message;
    }

    public String getDescription(){
        return description;
    }

    /**
     * Writes the text for a status code or internal code into description and also returns it.
     */
    private String describeError(int statusCode){
        switch (statusCode){
            case 1111:
                description = "服务器连接超时";
                break;
            case 2222:
                description = "无法连接服务器,请检查网络连通性";
                break;
            case 400:
                description = "错误请求";
                break;
            case 401:
                description = "未授权客户机访问数据";
                break;
            case 403:
                description = "网络错误";
                break;
            case 404:
                description = "资源丢失";
                break;
            case 408:  // send request timeout
                description = "网络错误";
                break;
            case 500:  // internalError
                description = "服务器出错";
                break;
            case 502:  // bad gateway
                description = "网络错误";
                break;
            case 503:  // server is unavailable
                description = "无法连接服务器";
                break;
            case 504: // gateway timeout
                description = "网络错误";
                break;
            default:
                description = "网络错误";
                break;
        }
        return description;
    }

}
