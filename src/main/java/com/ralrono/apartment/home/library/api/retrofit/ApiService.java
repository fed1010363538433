/*
 * Declares the HTTP endpoints that Retrofit turns into calls. Every method is a POST to a path
 * relative to the configured base URL, sends its argument as the JSON request body, and returns an
 * RxJava Observable of HttpResult wrapping the typed payload. Loosely shaped calls take a
 * LinkedHashMap of parameters, while the rest take dedicated request beans. With Retrofit's RxJava
 * adapter nothing is sent until the Observable is subscribed, and each subscription issues a new
 * request. The token and sign headers are added by HeaderInterceptor when it is installed on the
 * client.
 */
package com.ralrono.apartment.home.library.api.retrofit;

import com.ralrono.apartment.home.library.api.HttpResult;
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

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Implementations come from Retrofit.create, not from a hand-written class, and the interface
 * holds no state.
 */
public interface ApiService {

    /**
     * Map-bodied methods like this one follow LinkedHashMap iteration order, so a converter that
     * walks the map writes keys in the order they were put.
     */
    @POST("splash")
    Observable<HttpResult<SplashBean>> getSplash(@Body LinkedHashMap<String, Object> params);

    @POST("handshake")
    Observable<HttpResult<HandShakeBean>> handshake(@Body LinkedHashMap<String, Object> params);

    /**
     * The payload here is a JSON array, so HttpResult carries a List rather than a single bean.
     */
    @POST("hot_search")
    Observable<HttpResult<List<HotSearchBean>>> getHotSearch(@Body LinkedHashMap<String, Object> params);

    /**
     * Returns the created user's details in the same UserInfoBean shape as login, so both results
     * can be handled alike.
     */
    @POST("user/register")
    Observable<HttpResult<UserInfoBean>> register(@Body ReqRegisterBean mReqRegisterBean);


    @POST("user/forgetPwd")
    Observable<HttpResult<String>> forgetPassword(@Body ReqForgetPasswordBean mReqForgetPasswordBean);

    /**
     * Password reset and mobile change (next) share ReqSaveInfoBean with saveNickname, so which
     * fields matter depends on the endpoint; the reply payload is a plain String.
     */
    @POST("user/resetpwd")
    Observable<HttpResult<String>> resetPassword(@Body ReqSaveInfoBean mReqSaveInfoBean);

    @POST("user/changemobile")
    Observable<HttpResult<String>> changeMobile(@Body ReqSaveInfoBean mReqSaveInfoBean);

    @POST("sms/send")
    Observable<HttpResult<String>> sendSms(@Body LinkedHashMap<String, Object> params);

    /**
     * Hits the same path as login below. HeaderInterceptor keeps this explicit token header and
     * falls back to the cached token only when a request has none.
     */
    @POST("user/login")
    Observable<HttpResult<UserInfoBean>> loginWithToken(@Header("token") String mToken,
                                                @Body ReqLoginBean mReqLoginBean);

    @POST("user/login")
    Observable<HttpResult<UserInfoBean>> login(@Body ReqLoginBean mReqLoginBean);

    @POST("user/saveNickname")
    Observable<HttpResult<UserInfoBean>> saveNickname(@Body ReqSaveInfoBean mReqSaveInfoBean);

    /**
     * Third-party and phone binding share ReqBindInfoBean and both answer with user details.
     */
    @POST("user/third")
    Observable<HttpResult<UserInfoBean>> bindThirdParty(@Body ReqBindInfoBean mReqBindInfoBean);

    @POST("user/phone_bind")
    Observable<HttpResult<UserInfoBean>> bindPhone(@Body ReqBindInfoBean mReqBindInfoBean);

    @POST("mine")
    Observable<HttpResult<MeMineBean>> getMine(@Body LinkedHashMap<String, Object> params);

    @POST("brand")
    Observable<HttpResult<BrandBean>> getBrand(@Body LinkedHashMap<String, Object> params);

    @POST("brand_list")
    Observable<HttpResult<BrandListBean>> listBrands(@Body ReqBrandListBean mReqBrandListBean);


    @POST("brand/list_brand")
    Observable<HttpResult<ListBrandBean>> listBrandItems(@Body ReqListBrandBean mReqListBrandBean);

    @POST("getsubway")
    Observable<HttpResult<MapSunwayBean>> getSubway(@Body LinkedHashMap<String, Object> params);

    @POST("nearby_station")
    Observable<HttpResult<MapStationBean>> getNearbyStations(@Body LinkedHashMap<String, Object> params);

    @POST("index/home")
    Observable<HttpResult<HomePageBean>> getHomePage(@Body LinkedHashMap<String, Object> params);

    @POST("houses/house_detail")
    Observable<HttpResult<HouseDetailBean>> getHouseDetail(@Body LinkedHashMap<String, Object> params);

    /**
     * Map search and getStationHouses both decode into MapSearchBean, so one result handler can
     * serve either.
     */
    @POST("map_search")
    Observable<HttpResult<MapSearchBean>> searchMap(@Body ReqMapSearchBean mReqMapSearchBean);

    @POST("house_list")
    Observable<HttpResult<HouseSearchListBean>> listHouses(@Body ReqHouseListBean mReqHouseListBean);

    @POST("getstation_house")
    Observable<HttpResult<MapSearchBean>> getStationHouses(@Body ReqGetStationHouseBean mReqGetStationHouseBean);

    /**
     * Like, reserve, change avatar and feedback carry only a String payload inside HttpResult.
     */
    @POST("like")
    Observable<HttpResult<String>> like(@Body LinkedHashMap<String, Object> params);

    @POST("brand_detail")
    Observable<HttpResult<BrandDetailBean>> getBrandDetail(@Body LinkedHashMap<String, Object> params);

    @POST("dialog")
    Observable<HttpResult<DialogBean>> getDialog(@Body LinkedHashMap<String, Object> params);

    @POST("reserve")
    Observable<HttpResult<String>> reserve(@Body LinkedHashMap<String, Object> params);

    @POST("map_community_list")
    Observable<HttpResult<MapCommunityListBean>> getMapCommunityList(@Body LinkedHashMap<String, Object> params);

    @POST("user/change_avatar")
    Observable<HttpResult<String>> changeAvatar(@Body LinkedHashMap<String, Object> params);

    @POST("oss_certificate")
    Observable<HttpResult<OssTokenBean>> getOssCertificate(@Body LinkedHashMap<String, Object> params);

    @POST("feedback")
    Observable<HttpResult<String>> submitFeedback(@Body LinkedHashMap<String, Object> params);

    /**
     * Paths with an index/ prefix (home page and find list) sit under a separate segment of the
     * base URL.
     */
    @POST("index/getFindList")
    Observable<HttpResult<FindListBean>> getFindList(@Body LinkedHashMap<String, Object> params);
}
