/*
 * Builds one shared Retrofit setup when the class loads: Gson with a fixed date pattern, an OkHttp
 * client with 30-second connect, write and read timeouts, connection retry and LoggingInterceptor,
 * and an RxJava2 call adapter so ApiService methods may return Observable. getService then creates
 * the ApiService proxy from that Retrofit once, under a lock, and gives every caller the same
 * instance.
 */
package com.torsanor.yyushejiao.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.torsanor.yyushejiao.FisherApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * api网络请求客户端构造
 */

public class ApiClient {
    /**
     * Both URLs are fixed when the class initialises, so a server URL assigned later is not seen
     * here or by the Retrofit instance.
     */
    public static final String baseUrl = FisherApplication.serverUrl;
    public static final String baseUrlWithSlash = FisherApplication.serverUrl+"/";
    /**
     * Shared, mutable paging defaults: a change made by one caller is seen by every later reader.
     */
    public static int pageIndex = 1;
    public static int pageSize = 20;
    protected static final Object lock = new Object();
    private static Retrofit retrofit;
    private static ApiService apiService;
    static {
        //缔造gson
        Gson gson =new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss").create();

        //缔造okhttpclient
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)   //连接超时
                .writeTimeout(30,TimeUnit.SECONDS)      //写操作超时
                .readTimeout(30,TimeUnit.SECONDS)       //读操作超时
                .retryOnConnectionFailure(true);        //错误重连
        // Added as an application interceptor, so it sees each call once, with the request as the
        // caller built it.
        okBuilder.addInterceptor(new LoggingInterceptor());
        OkHttpClient client = okBuilder.build();

        //retrofit 缔造者
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl+"/")                             //设置主机名
                .addConverterFactory(GsonConverterFactory
                        .create(gson))                   //添加gson解析和gson构造
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //call统一适配为rxjava
                .client(client)                          //自定义Call构造
                .build();
    }

    /**
     * 返回网络服务
     */
    public static ApiService getService() {

        // The lock stops two threads from each creating a proxy on first use.
        synchronized (lock) {
            if (apiService == null) {
                apiService = retrofit.create(ApiService.class);
            }
            return apiService;
        }
    }
}
