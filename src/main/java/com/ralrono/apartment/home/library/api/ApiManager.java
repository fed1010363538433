/*
 * Routes every backend request through one shared object. The enum constant newInstance owns an
 * ApiService delegate, a RetrofitHttpApi, and builds and initializes it when the enum is first
 * loaded. Each request method forwards its arguments and observer to that delegate unchanged.
 * Results and failures come back to callers only through the ApiObserver they pass in, and this
 * layer adds no threading, caching, checking or error handling of its own.
 */
package com.ralrono.apartment.home.library.api;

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
import com.ralrono.apartment.home.library.api.retrofit.RetrofitHttpApi;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements ApiService itself, so callers can hold it as an ApiService, and the backend used is
 * decided only by what init assigns to the delegate field.
 */
public enum ApiManager implements ApiService {

    /**
     * This is the sole constant. The JVM creates it during enum class initialization, which is
     * thread-safe, so the constructor and init run once per class load before any caller can reach
     * it.
     */
    newInstance;

    /**
     * This is the backend that every request method forwards to. It is assigned only in init, so
     * it is non-null from the end of construction onward, and all callers share it because there
     * is a single instance.
     */
    private ApiService iHttpManngerProxy;

    /**
     * Running init here means the delegate exists and is initialized before newInstance is handed
     * out. Without it, every forwarding method would throw NullPointerException on the null field.
     */
    ApiManager() {
        init();
    }

    /**
     * This is public through the interface, so a later call replaces the delegate with a fresh
     * RetrofitHttpApi and initializes it again. Requests already started on the old delegate keep
     * the observers they were given.
     */
    @Override
    public void init() {

        // The order matters: the new delegate must be initialized before requests run on it. At
        // construction this holds because no caller can reach newInstance until the constructor
        // returns.
        iHttpManngerProxy = new RetrofitHttpApi();
        iHttpManngerProxy.init();
    }

    @Override
    public void getHomePage(ApiObserver<HomePageBean> observer) {
      // Parameterless requests pass only the observer. The observer is the only way back: its
      // onNext hands the value to handleResponse and its onError shows a toast.
      iHttpManngerProxy.getHomePage(observer);
    }

    @Override
    public void getHouseDetail(LinkedHashMap<String, Object> param, ApiObserver<HouseDetailBean> observer) {
        // Map parameters are passed through as they are. LinkedHashMap keeps insertion order, and
        // neither keys nor null values are checked here.
        iHttpManngerProxy.getHouseDetail(param,observer);
    }

    @Override
    public void getHouseSearchList(ReqHouseListBean param, ApiObserver<HouseSearchListBean> observer) {
        // Typed request beans are also forwarded unchanged, and no validation happens at this
        // layer.
        iHttpManngerProxy.getHouseSearchList(param,observer);
    }

    @Override
    public void getBrandData(ApiObserver<BrandBean> observer) {
        iHttpManngerProxy.getBrandData(observer);
    }

    @Override
    public void getBrandListData(ReqBrandListBean reqBrandListBean, ApiObserver<BrandListBean> observer) {
        iHttpManngerProxy.getBrandListData(reqBrandListBean,observer);
    }

    @Override
    public void getBrandDetailsData(LinkedHashMap<String, Object> param, ApiObserver<BrandDetailBean> observer) {
        iHttpManngerProxy.getBrandDetailsData(param,observer);
    }

    @Override
    public void getHandsHakeData(LinkedHashMap<String, Object> param, ApiObserver<HandShakeBean> observer) {
        iHttpManngerProxy.getHandsHakeData(param,observer);
    }

    @Override
    public void getUserRegister(ReqRegisterBean register, ApiObserver<UserInfoBean> observer) {
        // Registration and login both deliver a UserInfoBean, so one observer type can handle
        // either result.
        iHttpManngerProxy.getUserRegister(register,observer);
    }

    @Override
    public void getUserLogin(ReqLoginBean login, ApiObserver<UserInfoBean> observer) {
        iHttpManngerProxy.getUserLogin(login,observer);
    }

    @Override
    public void getCaptchaSend(LinkedHashMap<String, Object> param, ApiObserver<String> observer) {
        iHttpManngerProxy.getCaptchaSend(param,observer);
    }

    @Override
    public void getSplash(ApiObserver<SplashBean> observer) {
        iHttpManngerProxy.getSplash(observer);
    }

    @Override
    public void getUserThirdLogin(ReqBindInfoBean bind, ApiObserver<UserInfoBean> observer) {
        // Third-party login and phone binding take the same ReqBindInfoBean and forward it
        // untouched, so the fields a caller fills decide which data each request carries.
        iHttpManngerProxy.getUserThirdLogin(bind,observer);
    }


    @Override
    public void getUserPhoneBind(ReqBindInfoBean bind, ApiObserver<UserInfoBean> observer) {
        iHttpManngerProxy.getUserPhoneBind(bind,observer);
    }

    @Override
    public void getForgetPassword(ReqForgetPasswordBean forgetPassword, ApiObserver<String> observer) {
        iHttpManngerProxy.getForgetPassword(forgetPassword,observer);
    }

    @Override
    public void getUserResetpwd(ReqSaveInfoBean resetpwd, ApiObserver<String> observer) {
        // Password reset, nickname saving and mobile change all take ReqSaveInfoBean. Only the
        // nickname call delivers a UserInfoBean; the other two deliver a String.
        iHttpManngerProxy.getUserResetpwd(resetpwd,observer);
    }

    @Override
    public void getUserSaveNickname(ReqSaveInfoBean reqSaveInfoBean, ApiObserver<UserInfoBean> observer) {
        iHttpManngerProxy.getUserSaveNickname(reqSaveInfoBean,observer);
    }

    @Override
    public void getMeMineData(ApiObserver<MeMineBean> observer) {
        iHttpManngerProxy.getMeMineData(observer);
    }

    @Override
    public void getHotSearchData(LinkedHashMap<String, Object> param, ApiObserver<List<HotSearchBean>> observer) {
        // The observer here is typed to a List, so its handleResponse receives the whole list in a
        // single onNext.
        iHttpManngerProxy.getHotSearchData(param,observer);
    }

    @Override
    public void getFeedback(LinkedHashMap<String, Object> param, ApiObserver<String> observer) {
        iHttpManngerProxy.getFeedback(param,observer);
    }

    @Override
    public void getDialog(ApiObserver<DialogBean> observer) {
        iHttpManngerProxy.getDialog(observer);
    }

    @Override
    public void getReserve(LinkedHashMap<String, Object> param, ApiObserver<String> observer) {
        iHttpManngerProxy.getReserve(param,observer);
    }

    @Override
    public void getChangemobile(ReqSaveInfoBean change, ApiObserver<String> observer) {
        iHttpManngerProxy.getChangemobile(change,observer);
    }

    @Override
    public void getSilentLogin(String id, ApiObserver<UserInfoBean> observer) {
        // The plain String id is forwarded without any null or empty check.
        iHttpManngerProxy.getSilentLogin(id,observer);
    }

    @Override
    public void getMapSearch(ReqMapSearchBean param, ApiObserver<MapSearchBean> observer) {
        // Both this method and getStationHouse deliver MapSearchBean, so a single observer type
        // can handle either search.
        iHttpManngerProxy.getMapSearch(param,observer);
    }

    @Override
    public void getMapCommunityList(LinkedHashMap<String, Object> param, ApiObserver<MapCommunityListBean> observer) {
        iHttpManngerProxy.getMapCommunityList(param,observer);
    }

    @Override
    public void getUserChangeAvatar(LinkedHashMap<String, Object> param, ApiObserver<String> observer) {
      iHttpManngerProxy.getUserChangeAvatar(param,observer);
    }

    @Override
    public void getOssCertificate(ApiObserver<OssTokenBean> observer) {
        iHttpManngerProxy.getOssCertificate(observer);
    }

    @Override
    public void getNearbyStation(LinkedHashMap<String, Object> param, ApiObserver<MapStationBean> observer) {
        iHttpManngerProxy.getNearbyStation(param,observer);
    }

    @Override
    public void getsubway(LinkedHashMap<String, Object> param, ApiObserver<MapSunwayBean> observer) {
      iHttpManngerProxy.getsubway(param,observer);
    }

    @Override
    public void getListBrand(ReqListBrandBean param, ApiObserver<ListBrandBean> observer) {
      iHttpManngerProxy.getListBrand(param,observer);
    }

    @Override
    public void setLike(LinkedHashMap<String, Object> param, ApiObserver<String> observer) {
        // Despite the setter name, this works like the others: it starts a request and reports
        // back only through the observer.
        iHttpManngerProxy.setLike(param,observer);
    }

    @Override
    public void getStationHouse(ReqGetStationHouseBean param, ApiObserver<MapSearchBean> observer) {
      iHttpManngerProxy.getStationHouse(param,observer);
    }

    @Override
    public void getFindList(LinkedHashMap<String, Object> param, ApiObserver<FindListBean> observer) {
        // Like every method above, this returns nothing, so the caller learns the outcome only
        // through the observer callbacks.
        iHttpManngerProxy.getFindList(param,observer);
    }
}
