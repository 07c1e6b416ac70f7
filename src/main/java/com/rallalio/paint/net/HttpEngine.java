/*
 * Wraps each ApiService call in a static method that takes the request arguments plus an observer,
 * so a screen can fire a request in one line. Every method builds its Observable from the shared
 * apiService and hands it to setSubscribe. setSubscribe runs the network work on RxJava's I/O
 * scheduler and delivers results on the Android main thread, so observer callbacks may touch
 * views. The service is created once, in the static initializer, the first time the class is used.
 * No method returns anything; outcomes reach the caller only through the observer.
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
import com.rallalio.mylibrary.net.RetrofitServiceManager;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.paint.bean.AdvertingResponse;
import com.rallalio.paint.bean.LearnListBean;
import com.rallalio.paint.bean.MainLearnBean;
import com.rallalio.paint.bean.PhoneLoginResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HttpEngine {
    /**
     * The single Retrofit implementation of ApiService, shared by every method; it is built
     * through RetrofitServiceManager, so base URL and client settings come from there.
     */
    private static ApiService apiService;
    private static CompositeDisposable compositeDisposable;

    static {
        apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Subscribing here is what starts the HTTP request, since the Retrofit Observable is cold, so
     * each call of a public method sends one request. subscribeOn puts the call on an I/O thread,
     * and observeOn moves the emissions back to the main thread before they reach the subscriber.
     */
    private static <T> void setSubscribe(Observable<BaseResponse<T>> tObservable, BaseObserver<T> subscriber) {
        tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void getAccessToken(String code, BaseObserver<LoginResponse> subscriber) {
        Observable<BaseResponse<LoginResponse>> tObservable = apiService.getAccessToken(code);
        setSubscribe(tObservable, subscriber);
    }

    /**
     * pay_type is fixed to "wechat" here, so callers pass only the amount and the vip value.
     */
    public static void pay(String amount, int vip, BaseObserver<WeChartPayResponse> subscriber) {
        Observable<BaseResponse<WeChartPayResponse>> tObservable = apiService.pay(amount, "wechat", vip);
        setSubscribe(tObservable, subscriber);
    }

    /**
     * Posts to the same endpoint as pay, with pay_type fixed to "alipay" and the reply parsed as
     * AliPayResponse.
     */
    public static void aliPay(String amount,int vip, BaseObserver<AliPayResponse> subscriber) {
        Observable<BaseResponse<AliPayResponse>> tObservable = apiService.aliPay(amount,"alipay",vip);
        setSubscribe(tObservable, subscriber);
    }

    /**
     * Takes a MyObserver, which must be a BaseObserver subtype because setSubscribe accepts it;
     * the same holds for getCode, phoneLogin and qqLogin.
     */
    public static void getPayConfig(MyObserver<PayConfigResponse> subscriber){
        Observable<BaseResponse<PayConfigResponse>> tObservable = apiService.getPayConfig();
        setSubscribe(tObservable, subscriber);
    }

    public static void getPayType(BaseObserver<List<PayType>> subscriber){
        Observable<BaseResponse<List<PayType>>> tObservable = apiService.getPayType();
        setSubscribe(tObservable, subscriber);
    }

    public static void getUserInfo(BaseObserver<UserInfoResponse> subscriber){
        Observable<BaseResponse<UserInfoResponse>> tObservable = apiService.getUserInfo();
        setSubscribe(tObservable, subscriber);
    }

    public static void getAgreementInfo(BaseObserver<AgreeMentResponse> subscriber){
        Observable<BaseResponse<AgreeMentResponse>> tObservable = apiService.getAgreementInfo();
        setSubscribe(tObservable, subscriber);
    }

    public static void getCustomerService(BaseObserver<CustomerServiceResponse> subscriber){
        Observable<BaseResponse<CustomerServiceResponse>> tObservable = apiService.getCustomerService();
        setSubscribe(tObservable, subscriber);
    }

    /**
     * Maps to ApiService.getLearnInfo, the course-class request.
     */
    public static void getMainLearn(BaseObserver<MainLearnBean> subscriber){
        Observable<BaseResponse<MainLearnBean>> tObservable = apiService.getLearnInfo();
        setSubscribe(tObservable, subscriber);
    }

    /**
     * pageIndex is sent as the page field and pid as class_id; LearnActivity passes its own page
     * counter and the class id from its launch intent.
     */
    public static void getLearnList(int pageIndex,int pid,BaseObserver<LearnListBean> subscriber){
        Observable<BaseResponse<LearnListBean>> tObservable = apiService.getLearnList(pageIndex,pid);
        setSubscribe(tObservable, subscriber);
    }

    public static void getCode(String phone,MyObserver<List<Object>> subscriber){
        Observable<BaseResponse<List<Object>>> code = apiService.getCode(phone);
        setSubscribe(code, subscriber);
    }

    public static void phoneLogin(String phone, String code, MyObserver<PhoneLoginResponse> subscriber){
        Observable<BaseResponse<PhoneLoginResponse>> loginResponseObservable = apiService.mobileLogin(phone, code);
        setSubscribe(loginResponseObservable, subscriber);
    }

    public static void qqLogin(String username, String avatar,
                               String openid,MyObserver<LoginResponse> subscriber){
        Observable<BaseResponse<LoginResponse>> tObservable = apiService.qqLogin(username,avatar,openid);
        setSubscribe(tObservable,subscriber);
    }

    public static void getAdverting(BaseObserver<AdvertingResponse> subscriber){
        Observable<BaseResponse<AdvertingResponse>> tObservable = apiService.getAdverting();
        setSubscribe(tObservable, subscriber);
    }

    /**
     * Forwards device details (model, brand, SDK level, release) together with a type code to the
     * ad statistics endpoint; the reply payload is an untyped list.
     */
    public static void statistical(int type,String model,String brand,int sdkInt,String release,BaseObserver<List<Object>> subscriber){
        Observable<BaseResponse<List<Object>>> tObservable = apiService.statistical(type,model,brand,sdkInt,release);
        setSubscribe(tObservable, subscriber);
    }
}
