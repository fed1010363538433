/*
 * Drives the home screen's startup. When the view is prepared, it starts a silent login, loads
 * city data, saves splash data and fetches a dialog, then waits for the content view's first
 * layout before asking for a location. City data goes from SharedPrefsHelper caches into AppCache
 * first, and the handshake response then replaces it and rewrites those caches. The located
 * position is stored in AppCache and the current city is matched against it, with city data
 * reloaded when the shown city changes. shouldShowDialog is a separate public check that decides,
 * from the dialog's flags and values stored under its picture string, whether it may be shown.
 */
package com.pelravex.app.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.google.gson.Gson;
import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.res.DialogBean;
import com.ralrono.apartment.home.library.model.res.SplashBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.model.res.handshake.CurrentCityBean;
import com.ralrono.apartment.home.library.model.res.handshake.HandShakeBean;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;
import com.ralrono.apartment.home.library.utils.DateUtil;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import java.util.LinkedHashMap;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        // The base class's preparation runs before any of the requests below are started.
        super.prepareView(savedInstanceState);
        loadSilentLogin();
        loadCityData();
        loadSplash();
        loadDialog();
        // The location step needs the content view, so it is skipped when no view is attached,
        // while the four loads above still run.
        if (view != null) {
            view.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener on its first call makes location start once; left in
                    // place, every later layout pass would start another location request.
                    view.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    BaiduMapHelp.newInstance.startLpcation(new BaiduMapHelp.LocationCallback() {
                        @Override
                        public void onLocated(LocationBean locationBean) {
                            // The area code is read before matchCurrentCity runs, so the check
                            // below can tell whether matching the new location changed the
                            // selected city.
                            String shownAreaCode = AppCache.getSelectedCity().getArea_code();
                            AppCache.currentLocation = locationBean;
                            AppCache.matchCurrentCity();
                            // City data is fetched again when the located city name differs from
                            // the selected city's name, or when the location made it the shown city.
                            // Otherwise the lists already loaded are kept.
                            if (!locationBean.getCity().equals(AppCache.getSelectedCity().getCity_name())
                                    || !TextUtils.equals(shownAreaCode, AppCache.getSelectedCity().getArea_code())) {
                                loadCityData();
                            }
                            // The view gets the location whether or not city data was reloaded.
                            view.showLocation(locationBean);
                        }
                    });
                }
            });
        }
    }

    //静默登录
    private void loadSilentLogin() {
        // The stored g_token is sent; a successful response replaces the cached user info, and any
        // error sets it to null.
        ApiManager.newInstance.getSilentLogin(AppCache.getUser().getG_token(), new ApiObserver<UserInfoBean>(this) {
            @Override
            protected void handleResponse(UserInfoBean userInfoBean) {
                AppCache.setUserInfo(userInfoBean);
                Logger.logObject("静默登录成功");
            }

            @Override
            public void onError(Throwable e) {
                AppCache.setUserInfo(null);
                Logger.logObject("静默登录失败");
            }
        });
    }

    //城市信息加载
    public void loadCityData() {
        // Cached JSON goes into AppCache first so supportCities, districts and subways have values
        // before the network answers; an empty cache string leaves the current AppCache lists
        // untouched.
        String support_cacheData = SharedPrefsHelper.getString3("com.pelravex.app.handshake.city");
        if (!TextUtils.isEmpty(support_cacheData)) {
            SupportCityBean supportCityBean = new Gson().fromJson(support_cacheData, SupportCityBean.class);
            if (supportCityBean != null) {
                AppCache.supportCities = supportCityBean.getCity_list();
            }
        }
        String cache_data = SharedPrefsHelper.getString3("com.pelravex.app.handshake.data");
        if (!TextUtils.isEmpty(cache_data)) {
            CurrentCityBean currentCityBean = new Gson().fromJson(cache_data, CurrentCityBean.class);
            if (currentCityBean != null) {
                AppCache.districts = currentCityBean.getDistrict();
                AppCache.subways = currentCityBean.getSubway();
            }
        }
        // 获取服务器数据
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Both timestamps come from preferences and are sent with the request; they are only read
        // here, and the response handler does not update them.
        long city_timestamp = SharedPrefsHelper.getLong2("com.pelravex.app.city.timestamp");
        long support_timestamp = SharedPrefsHelper.getLong2("com.pelravex.app.support.timestamp");
        params.put("city_timestamp", city_timestamp);
        params.put("support_timestamp", support_timestamp);
        ApiManager.newInstance.getHandsHakeData(params, new ApiObserver<HandShakeBean>(this) {

            // Errors are ignored, so whatever the cache step put into AppCache stays in use.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            protected void handleResponse(HandShakeBean result) {
                // Each part of the response is saved as JSON under the same key the cache step
                // reads, so the next call starts from this data; a missing part leaves its cache
                // and AppCache lists as they were.
                if (result.getCurrent_city() != null) {
                    CurrentCityBean currentCity = result.getCurrent_city();
                    if (currentCity != null) {
                        SharedPrefsHelper.putString2("com.pelravex.app.handshake.data", new Gson().toJson(currentCity));
                        AppCache.districts = currentCity.getDistrict();
                        AppCache.subways = currentCity.getSubway();
                    }
                }
                if (result.getSupport_city() != null) {
                    SupportCityBean supportCityData = result.getSupport_city();
                    if (supportCityData != null) {
                        SharedPrefsHelper.putString2("com.pelravex.app.handshake.city", new Gson().toJson(supportCityData));
                        AppCache.supportCities = supportCityData.getCity_list();
                    }
                }
                // review_status is copied into AppCache.noValue on every successful response, even
                // one with neither city part.
                AppCache.noValue = result.getReview_status();
            }
        });
    }

    //闪屏界面信息加载
    private void loadSplash() {
        // The splash response is only saved as JSON here and nothing is shown; errors leave any
        // earlier saved splash data in place.
        ApiManager.newInstance.getSplash(new ApiObserver<SplashBean>(this) {

            @Override
            protected void handleResponse(SplashBean result) {
                if (null != result) {
                    //保存结果数据
                    SharedPrefsHelper.putString2("com.pelravex.app.splash.data.key", GsonUtil.newInstance.toJson(result));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadDialog() {
        // A non-null dialog goes straight to the view, and errors are ignored.
        ApiManager.newInstance.getDialog(new ApiObserver<DialogBean>(this) {

            @Override
            protected void handleResponse(DialogBean result) {
                if (result != null) {
                    view.showDialog(result);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //首页弹窗显示逻辑
    public boolean shouldShowDialog(DialogBean dialog) {
        // Only is_show equal to 1 can show the dialog; any other value, or a dialog_frquence other
        // than 1, 2 or 3, ends at false.
        if (dialog.getIs_show() == 1) {
            // With click_cancel 1, a true boolean stored under the picture string suppresses the
            // dialog whatever the frequency.
            if (dialog.getClick_cancel() == 1 && SharedPrefsHelper.getBoolean3(dialog.getPic())) {
                return false;//点击不再提示
            }
            // The last show time is read from the picture string plus "time"; this method only
            // reads it and stores nothing.
            long showTime = SharedPrefsHelper.getLong2(dialog.getPic() + "time");
            if (dialog.getDialog_frquence() == 1) {//永久只显示一次
                return showTime <= 0;
            } else if (dialog.getDialog_frquence() == 2) {
                if (showTime == 0) {
                    return true;
                } else {
                    long currentTime = System.currentTimeMillis();
                    return !DateUtil.isSameDay(showTime, currentTime);
                }
            } else if (dialog.getDialog_frquence() == 3) {//每次都下发都显示
                return true;
            }
        }
        return false;
    }
}
