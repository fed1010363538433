/*
 * Implements the app's API facade on Retrofit, OkHttp and RxJava 2. init builds one client and
 * proxy. Each request method then adds shared device and user fields plus two signature values to
 * its parameters, calls the proxy, and subscribes the caller's observer through a shared
 * transformer. That transformer runs the call on an IO thread, unwraps each HttpResult, turns a
 * nonzero ret into an ApiException, and delivers the content on the Android main thread. Several
 * endpoints send a timestamp cached in SharedPrefsHelper, and cacheTimestamp writes the server's
 * new value back after a successful response, so a value only round-trips when both sides use the
 * same key.
 */
package com.ralrono.apartment.home.library.api.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.pelravex.app.kotlin.library.converter.GsonConverterFactory2;
import com.pelravex.app.lib.encode.EnCodeUtil;
import com.google.gson.Gson;
import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiInterceptors;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.api.HttpResult;
import com.ralrono.apartment.home.library.model.req.ReqBaseBean;
import com.ralrono.apartment.home.library.model.req.ReqBindInfoBean;
import com.ralrono.apartment.home.library.model.req.ReqBrandListBean;
import com.ralrono.apartment.home.library.model.req.ReqForgetPasswordBean;
import com.ralrono.apartment.home.library.model.req.ReqGetStationHouseBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.req.ReqListBrandBean;
import com.ralrono.apartment.home.library.model.req.ReqLoginBean;
import com.ralrono.apartment.home.library.model.req.ReqMapSearchBean;
import com.ralrono.apartment.home.library.model.req.ReqRegisterBean;
import com.ralrono.apartment.home.library.model.req.ReqSaveInfoBean;
import com.ralrono.apartment.home.library.model.res.BrandListBean;
import com.ralrono.apartment.home.library.model.res.DialogBean;
import com.ralrono.apartment.home.library.model.res.FindListBean;
import com.ralrono.apartment.home.library.model.res.HotSearchBean;
import com.ralrono.apartment.home.library.model.res.HouseSearchListBean;
import com.ralrono.apartment.home.library.model.res.ListBrandBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.model.res.MapSearchBean;
import com.ralrono.apartment.home.library.model.res.MapStationBean;
import com.ralrono.apartment.home.library.model.res.MapSunwayBean;
import com.ralrono.apartment.home.library.model.res.MeMineBean;
import com.ralrono.apartment.home.library.model.res.OssTokenBean;
import com.ralrono.apartment.home.library.model.res.SplashBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.model.res.brand.BrandBean;
import com.ralrono.apartment.home.library.model.res.brand_detail.BrandDetailBean;
import com.ralrono.apartment.home.library.model.res.handshake.HandShakeBean;
import com.ralrono.apartment.home.library.model.res.home_page.HomePageBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 实现类（实现所有api接口）
 */
public final class RetrofitHttpApi implements com.ralrono.apartment.home.library.api.ApiService {

    /**
     * 连接超时10秒
     */

    private static final int connectTimeoutSeconds = 10;

    /**
     * 读取超时20秒
     */
    private static final int readTimeoutSeconds = 20;

    /**
     * Used only inside init to create the proxy; requests go through apiService.
     */
    private Retrofit retrofit;

    /**
     * Static Retrofit proxy for the unqualified ApiService interface. It stays null until init
     * runs, so any request method called earlier fails with a NullPointerException.
     */
    private static ApiService apiService;

    /**
     * Builds the client and proxy once. The base URL from ApiConfig is read only here, so a later
     * change to it takes effect only after init runs again.
     */
    @Override
    public void init() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logging and
        // error interceptors see the request after HeaderInterceptor has handled it.
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        httpClientBuilder.addInterceptor(ApiInterceptors.loggingInterceptor());
        httpClientBuilder.addInterceptor(ApiInterceptors.errorInterceptor());
        httpClientBuilder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        // The write timeout reuses the 20-second read value.
        httpClientBuilder.writeTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory2.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.getApiUrl())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Sends the timestamp stored by the last successful home-page response. cacheTimestamp
     * overwrites it under the same key when this call succeeds.
     */
    @Override
    public void getHomePage(ApiObserver<HomePageBean> observer) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("timestamp", SharedPrefsHelper.getLong2("com.pelravex.app.home.timestamp"));
        Observable<HttpResult<HomePageBean>> observable = apiService.getHomePage(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    /**
     * This is the pattern most map-based methods below follow. The caller's map receives the
     * common fields and signatures in place, so after the call it no longer holds only the
     * caller's entries.
     */
    @Override
    public void getHouseDetail(LinkedHashMap<String, Object> params, ApiObserver<HouseDetailBean> observer) {
        Observable<HttpResult<HouseDetailBean>> observable = apiService.getHouseDetail(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    /**
     * This is the bean-based pattern. The request bean itself is filled with the common fields and
     * signed before it is sent.
     */
    @Override
    public void getHouseSearchList(ReqHouseListBean reqHouseListBean, ApiObserver<HouseSearchListBean> observer) {
        Observable<HttpResult<HouseSearchListBean>> observable = apiService.listHouses(addCommonBeanParams(reqHouseListBean));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getBrandData(ApiObserver<BrandBean> observer) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Read here and rewritten by the BrandBean branch of cacheTimestamp under the same key.
        params.put("timestamp", SharedPrefsHelper.getLong2("com.pelravex.app.brand.timestamp"));
        Observable<HttpResult<BrandBean>> observable = apiService.getBrand(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getBrandListData(ReqBrandListBean reqBrandListBean, ApiObserver<BrandListBean> observer) {
        Observable<HttpResult<BrandListBean>> observable = apiService.listBrands(addCommonBeanParams(reqBrandListBean));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getBrandDetailsData(LinkedHashMap<String, Object> params, ApiObserver<BrandDetailBean> observer) {
        Observable<HttpResult<BrandDetailBean>> observable = apiService.getBrandDetail(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getHandsHakeData(LinkedHashMap<String, Object> params, ApiObserver<HandShakeBean> observer) {
        Observable<HttpResult<HandShakeBean>> observable = apiService.handshake(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserRegister(ReqRegisterBean registerBean, ApiObserver<UserInfoBean> observer) {
        Observable<HttpResult<UserInfoBean>> observable = apiService.register(addCommonBeanParams(registerBean));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserLogin(ReqLoginBean loginBean, ApiObserver<UserInfoBean> observer) {
        Observable<HttpResult<UserInfoBean>> observable = apiService.login(addCommonBeanParams(loginBean));
        composeSchedulers(observable).subscribe(observer);
    }

    /**
     * For endpoints typed ApiObserver<String>, onNext receives the HttpResult content as a String
     * once ResultMapper has unwrapped it.
     */
    @Override
    public void getCaptchaSend(LinkedHashMap<String, Object> params, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.sendSms(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getSplash(ApiObserver<SplashBean> observer) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The splash timestamp follows the same read-here, write-in-cacheTimestamp cycle as the
        // home page.
        params.put("timestamp", SharedPrefsHelper.getLong2("com.pelravex.app.splash.timestamp"));
        Observable<HttpResult<SplashBean>> observable = apiService.getSplash(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserThirdLogin(ReqBindInfoBean params, ApiObserver<UserInfoBean> observer) {
        Observable<HttpResult<UserInfoBean>> observable = apiService.bindThirdParty(addCommonBeanParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserPhoneBind(ReqBindInfoBean phoneParams, ApiObserver<UserInfoBean> observer) {
        Observable<HttpResult<UserInfoBean>> observable = apiService.bindPhone(addCommonBeanParams(phoneParams));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getForgetPassword(ReqForgetPasswordBean forgetPasswordBean, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.forgetPassword(addCommonBeanParams(forgetPasswordBean));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserResetpwd(ReqSaveInfoBean saveInfoBean, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.resetPassword(addCommonBeanParams(saveInfoBean));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserSaveNickname(ReqSaveInfoBean saveInfoBean, ApiObserver<UserInfoBean> observer) {
        Observable<HttpResult<UserInfoBean>> observable = apiService.saveNickname(addCommonBeanParams(saveInfoBean));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getMeMineData(ApiObserver<MeMineBean> observer) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Uses the same key that the MeMineBean branch of cacheTimestamp writes.
        params.put("timestamp", SharedPrefsHelper.getLong2("com.pelravex.app.me.mine.timestamp"));
        Observable<HttpResult<MeMineBean>> observable = apiService.getMine(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getHotSearchData(LinkedHashMap<String, Object> params, ApiObserver<List<HotSearchBean>> observer) {
        // Always sends 0 rather than a cached value. It is put into the caller's map before the
        // common fields, so it comes ahead of them in the JSON that sign1 covers.
        params.put("timestamp", 0);
        Observable<HttpResult<List<HotSearchBean>>> observable = apiService.getHotSearch(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getFeedback(LinkedHashMap<String, Object> params, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.submitFeedback(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getDialog(ApiObserver<DialogBean> observer) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Uses the same key that the DialogBean branch of cacheTimestamp writes.
        params.put("timestamp", SharedPrefsHelper.getLong2("com.pelravex.app.home.dialog.timestamp"));
        Observable<HttpResult<DialogBean>> observable = apiService.getDialog(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getReserve(LinkedHashMap<String, Object> params, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.reserve(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getChangemobile(ReqSaveInfoBean changeMobileParams, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.changeMobile(addCommonBeanParams(changeMobileParams));
        composeSchedulers(observable).subscribe(observer);
    }

    /**
     * Logs in again with the token already held in AppCache. spm goes to the proxy as a separate
     * argument, outside the bean, so it is not part of the JSON signed into sign1.
     */
    @Override
    public void getSilentLogin(String spm, ApiObserver<UserInfoBean> observer) {
        ReqLoginBean req = new ReqLoginBean();
        // Built from the cached user's g_uid and g_token, with 0 and empty strings in the other
        // constructor positions. AppCache.getUser() must return a user here, or this throws on the
        // caller's thread before any request is made.
        req.setLogin_info(new ReqLoginBean.LoginInfoBean(0, AppCache.getUser().getG_uid(), "", AppCache.getUser().getG_token(), "", ""));
        Observable<HttpResult<UserInfoBean>> observable = apiService.loginWithToken(spm, addCommonBeanParams(req));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getMapSearch(ReqMapSearchBean req, ApiObserver<MapSearchBean> observer) {
        Observable<HttpResult<MapSearchBean>> observable = apiService.searchMap(addCommonBeanParams(req));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getMapCommunityList(LinkedHashMap<String, Object> params, ApiObserver<MapCommunityListBean> observer) {
        Observable<HttpResult<MapCommunityListBean>> observable = apiService.getMapCommunityList(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getUserChangeAvatar(LinkedHashMap<String, Object> params, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.changeAvatar(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getOssCertificate(ApiObserver<OssTokenBean> observer) {
        // This request carries no endpoint-specific fields, only the common fields and the two
        // signature values.
        Observable<HttpResult<OssTokenBean>> observable = apiService.getOssCertificate(addCommonParams(new LinkedHashMap<String, Object>()));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getNearbyStation(LinkedHashMap<String, Object> params, ApiObserver<MapStationBean> observer) {
        Observable<HttpResult<MapStationBean>> observable = apiService.getNearbyStations(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getsubway(LinkedHashMap<String, Object> params, ApiObserver<MapSunwayBean> observer) {
        Observable<HttpResult<MapSunwayBean>> observable = apiService.getSubway(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getListBrand(ReqListBrandBean params, ApiObserver<ListBrandBean> observer) {
        Observable<HttpResult<ListBrandBean>> observable = apiService.listBrandItems(addCommonBeanParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void setLike(LinkedHashMap<String, Object> params, ApiObserver<String> observer) {
        Observable<HttpResult<String>> observable = apiService.like(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getStationHouse(ReqGetStationHouseBean params, ApiObserver<MapSearchBean> observer) {
        // Delivers MapSearchBean, the same content type as getMapSearch, so one observer type can
        // handle results from both.
        Observable<HttpResult<MapSearchBean>> observable = apiService.getStationHouses(addCommonBeanParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    @Override
    public void getFindList(LinkedHashMap<String, Object> params, ApiObserver<FindListBean> observer) {
        Observable<HttpResult<FindListBean>> observable = apiService.getFindList(addCommonParams(params));
        composeSchedulers(observable).subscribe(observer);
    }

    /**
     * Raw types let one helper take any Observable<HttpResult<X>> and hand back the unwrapped
     * stream. The compiler therefore does not check that the observer's type matches X.
     */
    private Observable composeSchedulers(Observable observable) {
        return observable.compose(new ThreadTransformer<>());
    }

    /**
     * 变换线程，错误处理
     */
    private class ThreadTransformer<T> implements ObservableTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // map comes before subscribeOn and observeOn. ResultMapper, including its logging and
            // SharedPrefsHelper writes, therefore runs on an IO thread, while the observer's
            // callbacks arrive on the main thread. Disposal also happens on IO.
            return upstream
                    .map(new ResultMapper())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io());
        }
    }

    /**
     * 结果处理
     */
    private class ResultMapper<T> implements Function<HttpResult<T>, T> {
        /**
         * Unwraps one response. Whatever this throws reaches the subscribed observer's onError.
         */
        @Override
        public T apply(HttpResult<T> result) throws Exception {
            Logger.logMessage(result.toString());
            Log.d("ooo", result.toString());
            // Any nonzero ret becomes an ApiException carrying the server's message. Content is
            // returned only when ret is 0.
            if (result.getRet() != 0) {
                throw new ApiException(result.getMsg());
            }
            // Caching runs only after the ret check, so a failed response never overwrites a
            // stored timestamp. If getContent() is null, RxJava's map rejects the null return with
            // a NullPointerException, which also goes to onError.
            cacheTimestamp(result);
            return result.getContent();
        }
    }

    /**
     * Chooses the key by the runtime type of the content, so at most one branch matches a given
     * result. For example, a HomePageBean result with timestamp 1700 stores 1700 under the home
     * key. Content of an unlisted type, or null, writes nothing.
     */
    private void cacheTimestamp(HttpResult result) {
        // 首页模块
        if (result.getContent() instanceof HomePageBean) {
            SharedPrefsHelper.putLong2("com.pelravex.app.home.timestamp", result.getTimestamp());
        }
        // 品牌
        if (result.getContent() instanceof BrandBean) {
            SharedPrefsHelper.putLong2("com.pelravex.app.brand.timestamp", result.getTimestamp());
        }
        // 握手
        if (result.getContent() instanceof HandShakeBean) {
            HandShakeBean handShakeBean = (HandShakeBean) result.getContent();
            // Unlike the others, the handshake timestamps come from inside the content and are
            // stored as long. If either nested object is null, the exception raised inside map
            // reaches the observer's onError even though ret was 0.
            SharedPrefsHelper.putLong2("com.pelravex.app.city.timestamp", handShakeBean.getCurrent_city().getCity_timestamp());
            SharedPrefsHelper.putLong2("com.pelravex.app.support.timestamp", handShakeBean.getSupport_city().getSupport_timestamp());
        }
        // 启动页
        if (result.getContent() instanceof SplashBean) {
            SharedPrefsHelper.putLong2("com.pelravex.app.splash.timestamp", result.getTimestamp());
        }
        // 品牌列表页
        if (result.getContent() instanceof BrandListBean) {
            // Written under its own brand-list key, separate from the brand key that getBrandData
            // sends.
            SharedPrefsHelper.putLong2("com.pelravex.app.brand.list.time.stamp", result.getTimestamp());
        }
        // 我的
        if (result.getContent() instanceof MeMineBean) {
            SharedPrefsHelper.putLong2("com.pelravex.app.me.mine.timestamp", result.getTimestamp());
        }
        // 首页Dialog
        if (result.getContent() instanceof DialogBean) {
            SharedPrefsHelper.putLong2("com.pelravex.app.home.dialog.timestamp", result.getTimestamp());
        }
    }

    /**
     * Appends nine common fields after the caller's own keys, since LinkedHashMap keeps insertion
     * order, and then signs. sign1 covers everything put so far. sign2 is added afterwards, so
     * neither signature value is inside the signed text. A null map is replaced by a new one; a
     * non-null map is modified and returned.
     */
    private LinkedHashMap addCommonParams(LinkedHashMap<String, Object> params) {
        if (params == null) params = new LinkedHashMap<>();
        params.put("os_type", "adr");
        params.put("os_version", AppInfo.getSdkVersion());
        params.put("channel", AppInfo.getChannelId());
        params.put("network", AppInfo.getNetworkType());
        params.put("version_code", AppInfo.getVersionCode());
        params.put("app_device", AppInfo.getDeviceId());
        // AppCache.getUser() and getSelectedCity() must be non-null here. Otherwise the exception
        // is thrown synchronously to the caller of the request method, not to the observer.
        params.put("g_uid", AppCache.getUser().getG_uid());
        params.put("package_name", AppInfo.getPackageName2());
        params.put("area_code", AppCache.getSelectedCity().getArea_code());
        // sign1 must be computed before sign2 is put, or signParams would strip sign2 and the map
        // would be signed without the key that is sent.
        params.put("sign1", signParams(params));
        params.put("sign2", getSignTimestamp());
        // Logs the final map, including both signature values.
        Logger.logMessage(new Gson().toJson(params));
        return params;
    }

    /**
     * Takes the same steps in the same order as addCommonParams, but sets each value on the bean.
     * A null bean is replaced by a plain ReqBaseBean.
     */
    private <T extends ReqBaseBean> T addCommonBeanParams(T bean) {
        if (bean == null) bean = (T) new ReqBaseBean();
        bean.setOs_type("adr");
        bean.setOs_version(AppInfo.getSdkVersion());
        bean.setChannel(AppInfo.getChannelId());
        bean.setNetwork(AppInfo.getNetworkType());
        bean.setVersion_code(AppInfo.getVersionCode());
        bean.setApp_device(AppInfo.getDeviceId());
        bean.setG_uid(AppCache.getUser().getG_uid());
        bean.setPackage_name(AppInfo.getPackageName2());
        bean.setArea_code(AppCache.getSelectedCity().getArea_code());
        // signBean clears any sign1 or sign2 left from an earlier call, so a reused bean is signed
        // over its current fields only. sign2 is set afterwards and is not signed.
        bean.setSign1(signBean(bean));
        bean.setSign2(getSignTimestamp());
        Logger.logMessage(GsonUtil.newInstance.toJson(bean));
        return bean;
    }

    /**
     * An empty string comes back for a null map, although addCommonParams never passes one.
     */
    private String signParams(LinkedHashMap<String, Object> params) {
        if (params == null) return "";
        // Removing leftover signature keys means a map sent through addCommonParams twice is not
        // signed over its old signatures.
        if (params.containsKey("sign1")) params.remove("sign1");
        if (params.containsKey("sign2")) params.remove("sign2");
        Logger.logMessage("");
        String info = "";
        try {
            // Serializes the map with Gson, in insertion order, and rewrites ":0.0" to ":0" before
            // encoding; for example {"x":0.0} becomes {"x":0}. Any Exception or Error from this
            // step leaves the result as the empty string.
            info = EnCodeUtil.getEnCodeKey(new Gson().toJson(params).replace(":0.0", ":0"));
        } catch (Exception | Error e) {

        }
        return info;
    }

    private <T extends ReqBaseBean> String signBean(T bean) {
        if (bean == null) return "";
        // Default Gson leaves out null fields, so nulling both signatures keeps them out of the
        // JSON that gets encoded.
        if (!TextUtils.isEmpty(bean.getSign1())) bean.setSign1(null);
        if (!TextUtils.isEmpty(bean.getSign2())) bean.setSign2(null);
        String info = "";
        try {
            // Applies the same ":0.0" rewrite and the same empty-string-on-failure rule as
            // signParams, this time to the bean's JSON.
            info = EnCodeUtil.getEnCodeKey(new Gson().toJson(bean).replace(":0.0", ":0"));
        } catch (Exception | Error e) {

        }
        return info;
    }

    /**
     * sign2 is the string form of EnCodeUtil.getEnCodeTime(), taken fresh for each request. If
     * that call throws any Exception or Error, sign2 is the empty string.
     */
    private String getSignTimestamp() {
        String timestamp = "";
        try {
            timestamp = String.valueOf(EnCodeUtil.getEnCodeTime());
        } catch (Exception | Error e) {

        }
        return timestamp;
    }
}
