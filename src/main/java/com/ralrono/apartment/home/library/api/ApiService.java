/*
 * Declares the contract for every backend request the app makes. init prepares the implementation,
 * and each other method starts one request and reports back only through the ApiObserver it is
 * given, returning nothing itself. ApiManager implements this interface and forwards to a
 * RetrofitHttpApi that is also assignable to it, so the same signatures describe both the facade
 * and the backend.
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

import java.util.LinkedHashMap;
import java.util.List;

public interface ApiService {


     /**
      * ApiManager calls this on its delegate right after constructing it and before any request,
      * so an implementation can expect init to have run first.
      */
     void init();

     /**
      * Parameterless requests take only the observer, whose type argument fixes the response type
      * the implementation must deliver.
      */
     void getHomePage(ApiObserver<HomePageBean> observer);

     /**
      * Two parameter styles coexist: a LinkedHashMap of named values, as here, or a typed Req
      * bean, as in the next method. The map keeps insertion order.
      */
     void getHouseDetail(LinkedHashMap<String, Object> param, ApiObserver<HouseDetailBean> observer);

     void getHouseSearchList(ReqHouseListBean param, ApiObserver<HouseSearchListBean> observer);

     void getBrandData(ApiObserver<BrandBean> observer);

     void getBrandListData(ReqBrandListBean reqBrandListBean, ApiObserver<BrandListBean> observer);

     void getBrandDetailsData(LinkedHashMap<String, Object> param, ApiObserver<BrandDetailBean> observer);

     void getHandsHakeData(LinkedHashMap<String, Object> param, ApiObserver<HandShakeBean> observer);

     /**
      * Register, login, third-party login, phone bind, silent login and save-nickname all deliver
      * UserInfoBean, so one handler type can process each of them.
      */
     void getUserRegister(ReqRegisterBean register, ApiObserver<UserInfoBean> observer);

     void getUserLogin(ReqLoginBean login, ApiObserver<UserInfoBean> observer);

     /**
      * Several actions such as this one deliver a bare String rather than a bean.
      */
     void getCaptchaSend(LinkedHashMap<String, Object> param, ApiObserver<String> observer);

     void getSplash(ApiObserver<SplashBean> observer);

     void getUserThirdLogin(ReqBindInfoBean bind, ApiObserver<UserInfoBean> observer);

     void getUserPhoneBind(ReqBindInfoBean bind, ApiObserver<UserInfoBean> observer);

     void getForgetPassword(ReqForgetPasswordBean forgetPassword, ApiObserver<String> observer);

     void getUserResetpwd(ReqSaveInfoBean resetpwd, ApiObserver<String> observer);

     void getUserSaveNickname(ReqSaveInfoBean reqSaveInfoBean, ApiObserver<UserInfoBean> observer);

     void getMeMineData( ApiObserver<MeMineBean> observer);

     /**
      * This is the only method whose observer receives a List rather than a single object.
      */
     void getHotSearchData(LinkedHashMap<String, Object> param, ApiObserver<List<HotSearchBean>> observer);

     void getFeedback(LinkedHashMap<String, Object> param, ApiObserver<String> observer);

     void getDialog(ApiObserver<DialogBean> observer);

     void getReserve(LinkedHashMap<String, Object> param, ApiObserver<String> observer);

     void getChangemobile(ReqSaveInfoBean change, ApiObserver<String> observer);

     /**
      * This takes a plain String id instead of a map or a bean, and the interface sets no rule for
      * null or empty values.
      */
     void getSilentLogin(String id, ApiObserver<UserInfoBean> observer);

     /**
      * Shares MapSearchBean with getStationHouse, so one observer type can handle both searches.
      */
     void getMapSearch(ReqMapSearchBean param, ApiObserver<MapSearchBean> observer);

     void getMapCommunityList(LinkedHashMap<String, Object> param, ApiObserver<MapCommunityListBean> observer);

     void getUserChangeAvatar(LinkedHashMap<String, Object> param, ApiObserver<String> observer);

     void getOssCertificate(ApiObserver<OssTokenBean> observer);

     void getNearbyStation(LinkedHashMap<String, Object> param, ApiObserver<MapStationBean> observer);

     void getsubway(LinkedHashMap<String, Object> param, ApiObserver<MapSunwayBean> observer);

     void getListBrand(ReqListBrandBean param, ApiObserver<ListBrandBean> observer);

     /**
      * This is the only method named as a setter, but it follows the same asynchronous,
      * observer-only pattern as the rest.
      */
     void setLike(LinkedHashMap<String, Object> param, ApiObserver<String> observer);

     void getStationHouse(ReqGetStationHouseBean param, ApiObserver<MapSearchBean> observer);

     void getFindList(LinkedHashMap<String, Object> param,ApiObserver<FindListBean> observer);
}
