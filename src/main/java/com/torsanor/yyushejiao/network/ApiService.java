/*
 * Declares the server's endpoints as a Retrofit interface; ApiClient.getService turns it into a
 * working proxy whose relative paths resolve against the base URL. Most methods return RxJava
 * Observables, built by the RxJava2 adapter. The server-URL lookup, the friend list, the fish pool
 * and the fragment calls return Call, so their callers must execute or enqueue them themselves.
 * Calls after login pass the token in the App-Token header, which LoggingInterceptor shows only as
 * masked. Form POSTs send a field map and list calls send a query map, so parameter names are set
 * by the callers that fill those maps.
 */
package com.torsanor.yyushejiao.network;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.UploadVo;
import com.torsanor.yyushejiao.model.auction.AuctionVo;
import com.torsanor.yyushejiao.model.auction.product.ProductVo;
import com.torsanor.yyushejiao.model.fish.FishPoolData;
import com.torsanor.yyushejiao.model.fish.FragData;
import com.torsanor.yyushejiao.model.fish.FriendData;
import com.torsanor.yyushejiao.model.message.MessageVo;
import com.torsanor.yyushejiao.model.message.dtl.MsgDtlVo;
import com.torsanor.yyushejiao.model.moment.MomentDetailVo;
import com.torsanor.yyushejiao.model.moment.MomentVo;
import com.torsanor.yyushejiao.model.moment.about.AboutMeVo;
import com.torsanor.yyushejiao.model.moment.about.count.AboutMeCountVo;
import com.torsanor.yyushejiao.model.moment.comment.CommentVo;
import com.torsanor.yyushejiao.model.order.OrderVo;
import com.torsanor.yyushejiao.model.settings.ProfileVo;
import com.torsanor.yyushejiao.model.user.LoginVo;
import com.torsanor.yyushejiao.model.user.RegisterVo;
import com.torsanor.yyushejiao.model.user.account.AccountVo;
import com.torsanor.yyushejiao.model.withdraw.WithdrawHisVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * RESTFULL 接口描述
 */

public interface ApiService {

    /**
     * The path has no leading slash, so it resolves under the base URL's path; the query string is
     * fixed inside the annotation, and no Rx adapter applies to this Call.
     */
    @GET("quercus-4.0.39/getSrvUrl.php?srv=YYuSheYou")
    Call<String> getServerUrl();

    //用户接口
    @GET("api/v1/user/verify/getMobileCode")
    Observable<BaseVo> getMobileCode(@Query("mobile") String mobile);

    /**
     * Each map entry becomes one form field named by its key; Retrofit rejects a null key or value
     * in the map when the request is built.
     */
    @POST("api/v1/user/verify/register")
    @FormUrlEncoded
    Observable<RegisterVo> register(@FieldMap Map<String,String> params);

    /**
     * Unlike the calls after it, this one sends no App-Token header; everything goes in the form
     * body, which the interceptor logs only as a masked length.
     */
    @POST("api/v1/user/verify/loginToken")
    @FormUrlEncoded
    Observable<LoginVo> loginByToken(@FieldMap Map<String,String> params);

    /**
     * Also sent without the App-Token header, with all data in form fields.
     */
    @POST("api/v1/user/verify/editPassword")
    @FormUrlEncoded
    Observable<BaseVo> editPassword(@FieldMap Map<String,String> params);

    /**
     * The token goes in the App-Token header; Retrofit leaves out a header whose value is null
     * instead of sending an empty one.
     */
    @GET("api/v1/user/getUserInfo")
    Observable<ProfileVo> getUserInfo(@Header("App-Token") String token);

    /**
     * userId is sent as a query parameter, so the interceptor logs it in plain text, unlike the
     * token.
     */
    @GET("api/v1/user/queryUserDetail")
    Observable<ProfileVo> queryUserDetail(@Header("App-Token")String token,@Query("userId") String userId);

    /**
     * Combines the token header with form fields from the caller's map; the same pattern repeats
     * for the two auth submissions below.
     */
    @POST("api/v1/user/editUserInfo")
    @FormUrlEncoded
    Observable<BaseVo> editUserInfo(@Header("App-Token")String token,@FieldMap Map<String,String> params);

    /**
     * Same header-plus-form shape as editUserInfo; the server field names live only in the
     * caller's map.
     */
    @POST("api/v1/user/addCompanyAuth")
    @FormUrlEncoded
    Observable<BaseVo> addCompanyAuth(@Header("App-Token")String token,@FieldMap Map<String,String> params);

    /**
     * Same shape as addCompanyAuth, posted to a different path.
     */
    @POST("api/v1/user/addPersonAuth")
    @FormUrlEncoded
    Observable<BaseVo> addPersonAuth(@Header("App-Token")String token,@FieldMap Map<String,String> params);

    /**
     * Posts the advice as form fields with the token header; the result is the common BaseVo.
     */
    @POST("api/v1/user/addAdvice")
    @FormUrlEncoded
    Observable<BaseVo> addAdvice(@Header("App-Token")String token,@FieldMap Map<String,String> params);

    /**
     * Fetches one advice entry by id as a query parameter; a null id leaves the parameter out of
     * the URL.
     */
    @GET("api/v1/user/queryAdvice")
    Observable<MsgDtlVo> queryAdvice(@Header("App-Token")String token,@Query("id")String id);

    //分页获取数据
    @GET("api/v1/user/queryAdviceList")
    Observable<MessageVo> queryAdviceList(@Header("App-Token") String token, @QueryMap Map<String,String> queryMap);

    //用户积分详单查询
    @GET("api/v1/user/game/queryforwordAmountByUserId")
    Observable<WithdrawHisVo> queryTransferHistory(@Header("App-Token") String token, @QueryMap Map<String, String> map);

    //转账
    @POST("api/v1/user/game/forwordAmount")
    @FormUrlEncoded
    Observable<BaseVo> transferAmount(@Header("App-Token") String token, @FieldMap Map<String, String> params);

    //订单列表
    @GET("api/v1/user/product/queryOrder")
    Observable<OrderVo> queryOrder(@Header("App-Token") String token, @QueryMap Map<String,String> params);

    // 付款购买
    @POST("api/v1/user/product/payfor")
    @FormUrlEncoded
    Observable<BaseVo> payForProduct(@Header("App-Token") String token, @FieldMap Map<String, String> map);

    //通过类型查询
    @GET("api/v1/user/product/queryProductByType")
    Observable<AuctionVo> queryProductByType(@Header("App-Token")String token, @QueryMap Map<String, String> map);

    //自己的产品queryProductByUserId
    @GET("api/v1/user/product/queryProductByUserId")
    Observable<AuctionVo> queryProductByUserId(@Header("App-Token")String token, @QueryMap Map<String, String> map);

    //商品添加OR编辑
    @POST("api/v1/user/product/addOrEditProduct")
    @FormUrlEncoded
    Observable<BaseVo> addOrEditProduct(@Header("App-Token")String token, @FieldMap Map<String, String> map);

    //通过id预览商品
    @GET("api/v1/user/product/queryProductById")
    Observable<ProductVo> queryProductById(@Header("App-Token")String token, @Query("id") String productId);

    //删除商品
    @GET("api/v1/user/product/removeProductById")
    Observable<BaseVo> removeProduct(@Header("App-Token")String token, @Query("id") String productId);

    //增减积分
    @GET("api/v1/user/game/addExchange")
    Observable<BaseVo> addExchange(@Header("App-Token") String token, @Query("num") String num);

    //获得账户
    @GET("api/v1/user/getUserAccount")
    Observable<AccountVo> getUserAccount(@Header("App-Token") String token);

    //文件上传
    @Multipart
    @POST("api/v1/files")
    Observable<UploadVo> uploadFile(@Part MultipartBody.Part file);

    //留言精神评论系统
    //留言精神
    @POST("api/v1/user/social/releaseMessage")
    @FormUrlEncoded
    Observable<BaseVo> releaseMessage(@Header("App-Token") String token, @FieldMap Map<String,String> params);

    //朋友圈列表
    @GET("api/v1/user/social/queryNewsByUser")
    Observable<MomentVo> queryNewsByUser(@Header("App-Token") String token, @QueryMap Map<String,String> params);

    //获得消息列表
    @POST("api/v1/user/social/queryMessage")
    Observable<MomentVo> queryMessage(@Header("App-Token") String token, @QueryMap Map<String,String> params);

    //获得消息详情
    @GET("api/v1/user/social/queryNewsById")
    Observable<MomentDetailVo> queryNewsById(@Header("App-Token") String token, @Query("newsId") String newsId);

    //删除精神消息
    @GET("api/v1/user/social/removeMessage")
    Observable<BaseVo> removeMessage(@Header("App-Token") String token, @Query("newsId") String newsId);

    //增加评论
    @GET("api/v1/user/social/addReply")
    Observable<BaseVo> addReply(@Header("App-Token") String token, @QueryMap Map<String,String> params);

    //删除评论
    @GET("api/v1/user/social/reomveReply")
    Observable<BaseVo> removeReply(@Header("App-Token") String token, @Query("replyId") String replyId);

    //获得通知信息点赞、评论）
    @GET("api/v1/user/social/withMeOption")
    Observable<AboutMeVo> queryWithMeOption(@Header("App-Token") String token, @QueryMap Map<String,String> params);

    //获得未查看通知数量
    @GET("api/v1/user/social/withMeOptionNum")
    Observable<AboutMeCountVo> getWithMeOptionCount(@Header("App-Token") String token);

    //获取留言评论
    @GET("api/v1/user/social/queryReply")
    Observable<CommentVo> queryReply(@Header("App-Token") String token, @QueryMap Map<String,String> params);

    //游戏模块接口

    //获得通讯列表
    @GET("api/v1/user/game/queryFriendList")
    Call<FriendData> queryFriendList(@Header("App-Token") String token, @QueryMap HashMap<String,Object> params);
    //赶海
    @GET("api/v1/user/game/goToFishPool")
    Call<FishPoolData> goToFishPool(@Header("App-Token") String token);
    //卖鱼币
    @GET("api/v1/user/game/sellFishCoin")
    Observable<BaseVo> sellFishCoin(@Header("App-Token") String token, @QueryMap Map<String,String> params);
    //喂鱼
    @POST("api/v1/user/game/feedFish")
    Call<FragData> feedFish(@Header("App-Token") String token);
    //拾贝壳
    @POST("api/v1/user/game/takeFragment")
    Call<FragData> takeFragment(@Header("App-Token") String token);
    //偷贝壳
    @POST("api/v1/user/game/stealFragment")
    @FormUrlEncoded
    Call<FragData> stealFragment(@Header("App-Token") String token,
                                                   @Field("friends") String friendsParam);

}
