package com.ralrono.apartment.home.library.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.lib.encode.EnCodeUtil;
import com.ralrono.apartment.home.library.db.DaoMaster;
import com.ralrono.apartment.home.library.db.HouseDetailBeanDao;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's state, shared by every screen: the user (kept in the preferences), the selected and
 * the located city and place, the city lists from the handshake, and the collection and footprint
 * lists (kept in the local database, one database file each).
 */
public final class AppCache {

    /** Preference key of the stored user. */
    public static final String USER_INFO_KEY = "com.pelravex.app.support.user.info.key";
    /** Preference key of the city the user picked last (JSON, "" when none). */
    public static final String LAST_SELECTED_CITY_KEY = "com.pelravex.app.last.sele.city";
    /** Preference key of the picked city's centre (JSON). */
    public static final String LATLNG_KEY = "com.pelravex.app.latlng.key";

    public static final String COLLECTION_DB = "collection.db";
    public static final String FOOTPRINT_DB = "footprint.db";

    private static final AppCache instance = new AppCache();

    /** The place of the last location fix, empty until the first fix. */
    public static LocationBean currentLocation = new LocationBean();
    /** The last Baidu location fix itself; null before the first fix and after the app exits. */
    public static BDLocation location;
    /** The city the user picked (or the located one); null means "not decided yet". */
    public static SupportCityBean.CityListBean selectedCity;
    /** True when the located city is one the app serves. */
    public static boolean citySelected;
    /** Centre of the picked city. */
    public static LatLng latLng;
    public static List<SupportCityBean.CityListBean> supportCities = new ArrayList<>();
    public static List<DistrictBean> districts = new ArrayList<>();
    public static List<SubwayBean> subways = new ArrayList<>();
    /** review_status of the last handshake. */
    public static int noValue;
    public static int appType;

    private static UserInfoBean userInfo;

    private static HouseDetailBeanDao collectionDao;
    private static HouseDetailBeanDao footprintDao;
    private static final List<HouseDetailBean> collectionList = new ArrayList<>();
    private static final List<HouseDetailBean> footprintList = new ArrayList<>();

    private AppCache() {
    }

    /**
     * Starts the cache: reads the stored user and opens the collection and footprint databases,
     * loading both lists newest first. BaseApplication calls it at start-up.
     */
    public static void init(Context context) {
        userInfo = SharedPrefsHelper.getObject(USER_INFO_KEY, UserInfoBean.class);
        collectionDao = openHouseDao(context, COLLECTION_DB);
        footprintDao = openHouseDao(context, FOOTPRINT_DB);
        reload(collectionDao, collectionList);
        reload(footprintDao, footprintList);
    }

    private static HouseDetailBeanDao openHouseDao(Context context, String name) {
        return new DaoMaster(new DaoMaster.DevOpenHelper(context, name).getWritableDb())
                .newSession(IdentityScopeType.None).getHouseDetailBeanDao();
    }

    private static void reload(HouseDetailBeanDao dao, List<HouseDetailBean> list) {
        list.clear();
        list.addAll(dao.queryBuilder().orderDesc(HouseDetailBeanDao.Properties.Id).list());
    }

    public static AppCache getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- user

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * The logged-in user's data; an empty bean (all fields "") when nobody is logged in.
     */
    public static UserInfoBean.UserInfoChildBean getUser() {
        if (userInfo == null || userInfo.getUser_info() == null) {
            return new UserInfoBean.UserInfoChildBean();
        }
        return userInfo.getUser_info();
    }

    /**
     * Keeps the user and stores it; null logs out.
     */
    public static void setUserInfo(UserInfoBean info) {
        userInfo = info;
        SharedPrefsHelper.putObject(USER_INFO_KEY, info);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUser().getG_token());
    }

    /**
     * Token of the logged-in user for the request headers, "" when logged out.
     */
    public String getG_token() {
        return getUser().getG_token();
    }

    /**
     * The "sign" request header: the user's id and token signed, "" when logged out.
     */
    public static String getSign() {
        if (!isLogin()) {
            return "";
        }
        return EnCodeUtil.getEnCodeKey(getUser().getG_uid() + getUser().getG_token());
    }

    // ---------------------------------------------------------------- city

    /**
     * The city the app shows: the one picked (remembered across starts), else the located city
     * when the app serves it, else the first served city. A city with empty name and area code when none is known yet
     * (before the first handshake).
     */
    public static SupportCityBean.CityListBean getSelectedCity() {
        if (selectedCity == null) {
            String last = SharedPrefsHelper.getString3(LAST_SELECTED_CITY_KEY);
            if (!TextUtils.isEmpty(last)) {
                selectedCity = GsonUtil.newInstance.fromJson(last, SupportCityBean.CityListBean.class);
            }
        }
        if (selectedCity == null) {
            matchCurrentCity();
        }
        if (selectedCity == null && !supportCities.isEmpty()) {
            return supportCities.get(0);
        }
        if (selectedCity != null) {
            return selectedCity;
        }
        SupportCityBean.CityListBean none = new SupportCityBean.CityListBean();
        none.setCity_name("");
        none.setArea_code("");
        return none;
    }

    /**
     * Looks the located city up among the served ones. citySelected tells whether it is served;
     * when no city is picked yet, the located one becomes the selected city.
     */
    public static void matchCurrentCity() {
        citySelected = false;
        String city = currentLocation.getCity();
        if (TextUtils.isEmpty(city)) {
            return;
        }
        for (SupportCityBean.CityListBean bean : supportCities) {
            if (!TextUtils.isEmpty(bean.getCity_name()) && city.startsWith(bean.getCity_name())) {
                citySelected = true;
                if (selectedCity == null && TextUtils.isEmpty(SharedPrefsHelper.getString3(LAST_SELECTED_CITY_KEY))) {
                    selectedCity = bean;
                }
                return;
            }
        }
    }

    /**
     * Centre of the picked city, null when it was never looked up.
     */
    public static LatLng getSelectedCityLatLng() {
        if (latLng == null) {
            String stored = SharedPrefsHelper.getString3(LATLNG_KEY);
            if (!TextUtils.isEmpty(stored)) {
                latLng = GsonUtil.newInstance.fromJson(stored, LatLng.class);
            }
        }
        return latLng;
    }

    // ---------------------------------------------------------------- collection and footprint

    /**
     * A copy, so a screen's adapter removes its own rows after removeCollection; clearing the copy
     * clears the cached list too, as a logout does.
     */
    public static List<HouseDetailBean> getCollectionList() {
        return new ArrayList<HouseDetailBean>(collectionList) {
            @Override
            public void clear() {
                super.clear();
                collectionList.clear();
            }
        };
    }

    public static boolean isCollected(String houseId) {
        return indexOf(collectionList, houseId) >= 0;
    }

    /**
     * Collects a house once; the newest comes first.
     */
    public static void addCollection(HouseDetailBean bean) {
        if (isCollected(bean.getHouse_id())) {
            return;
        }
        store(collectionDao, bean);
        collectionList.add(0, bean);
    }

    public static void removeCollection(HouseDetailBean bean) {
        remove(collectionDao, collectionList, bean.getHouse_id());
    }

    /**
     * A copy, so a screen's adapter removes its own rows after removeFootprint.
     */
    public static List<HouseDetailBean> getFootprintList() {
        return new ArrayList<>(footprintList);
    }

    /**
     * Records a viewed house; a house viewed again moves to the front.
     */
    public static void addFootprint(HouseDetailBean bean) {
        remove(footprintDao, footprintList, bean.getHouse_id());
        store(footprintDao, bean);
        footprintList.add(0, bean);
    }

    public static void removeFootprint(HouseDetailBean bean) {
        remove(footprintDao, footprintList, bean.getHouse_id());
    }

    private static void store(HouseDetailBeanDao dao, HouseDetailBean bean) {
        // Each database numbers its own rows, so a key from the other list is dropped first.
        bean.setId(null);
        dao.insert(bean);
    }

    private static void remove(HouseDetailBeanDao dao, List<HouseDetailBean> list, String houseId) {
        dao.queryBuilder().where(HouseDetailBeanDao.Properties.HouseId.eq(houseId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        int index;
        while ((index = indexOf(list, houseId)) >= 0) {
            list.remove(index);
        }
    }

    private static int indexOf(List<HouseDetailBean> list, String houseId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getHouse_id(), houseId)) {
                return i;
            }
        }
        return -1;
    }
}
