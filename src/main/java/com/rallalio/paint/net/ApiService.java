/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, one method per request. The
 * requests cover ad fetching and statistics, WeChat, phone-code and QQ login, payment, membership,
 * agreement, customer-service and course-list calls. Every method returns an RxJava Observable
 * wrapping a BaseResponse around the expected payload, and nothing is sent until that Observable
 * is subscribed. Methods marked FormUrlEncoded send their parameters as form fields named by each
 * Field annotation; GET methods take no parameters. HttpEngine builds the implementation once and
 * is the layer that subscribes to these calls.
 */
package com.rallalio.paint.net;

import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.paint.bean.AdvertingResponse;
import com.rallalio.paint.bean.LearnListBean;
import com.rallalio.paint.bean.MainLearnBean;
import com.rallalio.paint.bean.PhoneLoginResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit resolves paths that begin with a slash against the host root. Paths without one
 * (advertising, get-agreement, meishu-class, meishu-list) are resolved relative to the configured
 * base URL, so the two forms only reach the same place when the base URL has no path. pay and
 * aliPay post the same fields to the same endpoint and differ only in the declared response type,
 * so a caller must send the pay_type value whose reply matches the type it parses.
 */
public interface ApiService {

    //广告统计
    @FormUrlEncoded
    @POST("/api/v1/advertising-statistical")
    Observable<BaseResponse<List<Object>>> statistical(@Field("type") int type,
                                                       @Field("model") String model,
                                                       @Field("brand") String brand,
                                                       @Field("sdkInt") int sdkInt,
                                                       @Field("release") String release);


    //广告获取
    @GET("api/v1/advertising")
    Observable<BaseResponse<AdvertingResponse>> getAdverting();

    //微信登录
    @FormUrlEncoded
    @POST("/api/v1/wx-login")
    Observable<BaseResponse<LoginResponse>> getAccessToken(@Field("code") String code);

    //微信支付
    @FormUrlEncoded
    @POST("/api/v1/pay")
    Observable<BaseResponse<WeChartPayResponse>> pay(@Field("amount") String amount,
                                                     @Field("pay_type") String pay_type,
                                                     @Field("vip") int vip);

    //支付宝支付
    @FormUrlEncoded
    @POST("/api/v1/pay")
    Observable<BaseResponse<AliPayResponse>> aliPay(@Field("amount") String amount,
                                                     @Field("pay_type") String pay_type,
                                                     @Field("vip") int vip);

    //获取支付配置
    @GET("/api/v1/get-pay-config")
    Observable<BaseResponse<PayConfigResponse>> getPayConfig();

    //获取支付方式
    @GET("/api/v1/get-pay-type")
    Observable<BaseResponse<List<PayType>>> getPayType();

    //获取会员信息
    @GET("/api/v1/user-info")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo();

    //获取用户协议和隐私策略
    @GET("api/v1/get-agreement")
    Observable<BaseResponse<AgreeMentResponse>> getAgreementInfo();

    //获取客服信息
    @GET("/api/v1/get-customer-service")
    Observable<BaseResponse<CustomerServiceResponse>> getCustomerService();

    /**
     * 获取主页课程分类列表
     */
    @GET("api/v1/meishu-class")
    Observable<BaseResponse<MainLearnBean>> getLearnInfo();

    /**
     * 获取课程列表数据
     */
    @FormUrlEncoded
    @POST("api/v1/meishu-list")
    Observable<BaseResponse<LearnListBean>> getLearnList(@Field("page") int page,
                                                         @Field("class_id") int classId);


    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/sms")
    Observable<BaseResponse<List<Object>>> getCode(@Field("mobile") String mobile);

    /**
     * 手机号验证码登录
     */
    @FormUrlEncoded
    @POST("/api/v1/mobile-login")
    Observable<BaseResponse<PhoneLoginResponse>> mobileLogin(@Field("mobile") String mobile,
                                                             @Field("code") String code);

    /**
     * qq登录
     */
    @FormUrlEncoded
    @POST("/api/v1/qq-login")
    Observable<BaseResponse<LoginResponse>> qqLogin(@Field("username") String username,
                                                             @Field("avatar") String avatar,
                                                             @Field("openid") String openid);
}
