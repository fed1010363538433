/*
 * Turns numeric action codes and mode values, usually paired with a string payload, into activity
 * launches. Each route fills a Bundle under fixed extra keys and hands it to
 * startActivityWithExtras, or calls startActivity when no data is needed. URL, id and district
 * routes first check the payload with CommonUtils.isHttpUrl or isNumeric, and a failed check
 * starts nothing. House-list routes build a ReqHouseListBean and may attach the cached device
 * location from AppCache when the selected city matches the located city. The class also launches
 * map navigation apps and forwards analytics events to UMPushHelp.newInstance by code.
 */
package com.pelravex.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.pelravex.app.module.brand.brand_detail.BrandDetailActivity;
import com.pelravex.app.module.brand.list_brand.ListBrandActivity;
import com.pelravex.app.module.commuting.CommutingActivity;
import com.pelravex.app.module.find_house.subway_find_house.SubwayFindHouseActivity;
import com.pelravex.app.module.firefly.FireflyPlanActivity;
import com.pelravex.app.module.home_page.child_module.more.FindMoreActivity;
import com.pelravex.app.module.house_details.HouseDetailsActivity;
import com.pelravex.app.module.one_key.OenKeyRentingHouseActivity;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.module.subscribe.SubscribeListActivity;
import com.pelravex.app.module.subscribe.details.SubDetailsActivity;
import com.pelravex.app.module.webview.WebViewActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.push.UMPushHelp;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;

public class SkipHelper {
    /**
     * These are the action codes read by openByAction, while openWebOrDialog handles only
     * ACTION_WEB_VIEW and ACTION_HOUSE_DETAIL. No code 5 is defined.
     */
    public static final int ACTION_WEB_VIEW = 1;
    public static final int ACTION_HOUSE_DETAIL = 2;
    public static final int ACTION_HOUSE_SEARCH = 3;
    public static final int ACTION_BRAND_DETAIL = 4;
    public static final int ACTION_SUBSCRIBE_LIST = 6;
    public static final int ACTION_SUBSCRIBE_DETAIL = 7;
    public static final int ACTION_ONE_KEY_RENTING = 8;
    public static final int ACTION_SUBWAY_SEARCH = 9;
    public static final int ACTION_FIND_MORE = 10;
    public static final int ACTION_LIST_BRAND = 11;
    public static final int ACTION_LOCATION_SEARCH = 12;
    public static final int ACTION_DISTRICT_SEARCH = 13;
    public static final int ACTION_FIREFLY_PLAN = 14;
    public static final int ACTION_COMMUTING = 15;

    /**
     * These modes are read by openByType. ACTION_LOCATION_SEARCH also matches its parsed kind
     * against them and handles a fifth kind as the literal 5.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;


    /**
     * Throws so the class stays a static-only holder.
     */
    private SkipHelper() {
        throw new RuntimeException("SkipHelp Do Not Create");
    }

    public static void startActivity(Context context, Class<?> clazz) {
        // ActivityNotFoundException and any Error from the launch are swallowed, so the caller
        // cannot tell whether the screen opened.
        try {
            Intent intent = new Intent(context, clazz);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        } catch (Error e) {
        }
    }

    public static void startActivityWithExtras(Context context, Class<?> clazz, Bundle bundle) {
        // A null bundle starts nothing. Every route in this class passes a new Bundle, so this
        // case only matters to outside callers.
        if (null != bundle) {
            try {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, clazz);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            } catch (Error e) {
            }
        }
    }

    public static void openByType(Context context, int type, Object object) {
        Bundle bundle = new Bundle();
        // The payload's runtime type picks the extra key: a String goes under the action-type key,
        // an Integer under the custom action-type key, and a ReqHouseListBean under the house-list
        // key. Any other type, or null, adds nothing, but the activity still opens.
        if (null != object) {
            if (object instanceof String) {
                bundle.putString("com.pelravex.app.action.type", (String) object);
            } else if (object instanceof Integer) {
                bundle.putInt("com.pelravex.app.custom.action.type", (int) object);
            } else if (object instanceof ReqHouseListBean) {
                bundle.putSerializable("com.pelravex.app.house.list.type.key", (Serializable) object);
            }
        }

        // MODE_ONE and MODE_TWO also store a fixed source label under the form key, while
        // MODE_THREE and MODE_FOUR store none. Any other type opens nothing.
        switch (type) {
            case MODE_ONE:
                bundle.putString("com.pelravex.app.action.form", "其他");
                startActivityWithExtras(context, HouseDetailsActivity.class, bundle);
                break;
            case MODE_TWO:
                bundle.putString("com.pelravex.app.action.form", "房源列表");
                startActivityWithExtras(context, SearchListActivity.class, bundle);
                break;
            case MODE_THREE:
                startActivityWithExtras(context, BrandDetailActivity.class, bundle);
                break;
            case MODE_FOUR:
                startActivityWithExtras(context, SearchListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * from is the source label stored under the form key on the house detail and house-list
     * routes. value is the route's payload: a URL, a digit-only id or a dash-separated pair.
     * Unknown action codes do nothing.
     */
    public static void openByAction(Context context, int action, String value, String from) {
        Bundle bundle = new Bundle();
        switch (action) {
            case ACTION_WEB_VIEW:
                // Only http or https URLs open the web screen, and anything else is dropped
                // silently.
                if (CommonUtils.isHttpUrl(value)) {
                    bundle.putString("com.pelravex.app.action.type", value);
                    startActivityWithExtras(context, WebViewActivity.class, bundle);
                }
                break;
            case ACTION_HOUSE_DETAIL:
                // The id must be digits only, and it is still passed as a String extra.
                if (CommonUtils.isNumeric(value)) {
                    bundle.putString("com.pelravex.app.action.type", value);
                    bundle.putString("com.pelravex.app.action.form", from);
                    startActivityWithExtras(context, HouseDetailsActivity.class, bundle);
                }
                break;
            case ACTION_HOUSE_SEARCH: {
                ReqHouseListBean bean = new ReqHouseListBean();

                // Value "3" selects the brand filter, and the brand type is set to that same
                // string "3".
                if (TextUtils.equals(value, "3")) {
                    //品牌房源返回参数重新封装
                    bean.setFilter_type("brand");
                    bean.setBrand_type(value);
                } else if (TextUtils.equals(value, "0")) {
                    //当前搜索房源
                    if (AppCache.location.getLongitude() != 0 && AppCache.location.getLatitude() != 0) {
                        if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.location.getCity())) {
                            bean.setLocation(AppCache.location.getLatitude() + "," + AppCache.location.getLongitude());
                        }
                    } else {
                        bean.setLocation("");
                    }
                } else {
                    //固定房源表其他服务返回的房源id直接以list形式跳转到房源列表页
                    bean.setList_id(value);
                    bean.setFilter_type("list");
                }


                // The bean always goes under the house-list key, with from as the source label.
                bundle.putSerializable("com.pelravex.app.house.list.type.key", bean);
                bundle.putString("com.pelravex.app.action.form", from);
                startActivityWithExtras(context, SearchListActivity.class, bundle);
            }
            break;
            case ACTION_BRAND_DETAIL:
                if (CommonUtils.isNumeric(value)) {
                    bundle.putString("com.pelravex.app.action.type", value);
                    startActivityWithExtras(context, BrandDetailActivity.class, bundle);
                }
                break;
            case ACTION_SUBSCRIBE_LIST:
                startActivity(context, SubscribeListActivity.class);
                break;
            case ACTION_SUBSCRIBE_DETAIL:
                if (CommonUtils.isNumeric(value)) {
                    bundle.putString("com.pelravex.app.action.type", value);
                    startActivityWithExtras(context, SubDetailsActivity.class, bundle);
                }
                break;
            case ACTION_ONE_KEY_RENTING:
                startActivity(context, OenKeyRentingHouseActivity.class);
                break;
            case ACTION_SUBWAY_SEARCH:
                if (!TextUtils.isEmpty(value)) {
                    // Expects "<line>-<id>": "2-105" gives sub_id "105" and sub_name "2号线". Any
                    // other part count starts nothing.
                    String[] split = value.split("-");
                    if (null != split && split.length == 2) {
                        bundle.putString("sub_id", split[1]);
                        bundle.putString("sub_name", split[0] + "号线");
                        startActivityWithExtras(context, SubwayFindHouseActivity.class, bundle);
                    }
                }
                break;
            case ACTION_FIND_MORE:
                startActivity(context, FindMoreActivity.class);
                break;
            case ACTION_LIST_BRAND:
                startActivity(context, ListBrandActivity.class);
                break;
            case ACTION_LOCATION_SEARCH:
                if (TextUtils.isEmpty(value)) {
                    // Returns from the whole method instead of breaking, with the same effect,
                    // since nothing follows the switch.
                    return;
                }

                // The format is "<kind>" or "<kind>-<id>", and the kind must be digits. "-5" has
                // an empty first part, so nothing starts.
                String[] split = value.split("-");
                if (CommonUtils.isNumeric(split[0])) {
                    ReqHouseListBean bean = new ReqHouseListBean();
                    // Unlike the "0" house search, the location is attached on a city match alone,
                    // without checking for zero coordinates.
                    if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.location.getCity())) {
                        bean.setLocation(AppCache.location.getLatitude() + "," + AppCache.location.getLongitude());
                    }
                    int mode = 0;
                    // Only the exact strings "1" to "5" map to a kind. Other digit strings, such
                    // as "01" or "6", become -1 and leave the bean holding at most the location.
                    switch (split[0]) {
                        case "1":
                            mode = 1;
                            break;
                        case "2":
                            mode = 2;
                            break;
                        case "3":
                            mode = 3;
                            break;
                        case "4":
                            mode = 4;
                            break;
                        case "5":
                            mode = 5;
                            break;
                        default:
                            mode = -1;
                            break;
                    }

                    // Kinds 1 and 2 set the rent mode and ignore any id. Kinds 3, 4 and 5 need the
                    // id part and skip it silently when it is missing, yet the list still opens.
                    // For example, "4-88" sets community id "88" with filter "community_list".
                    switch (mode) {
                        case MODE_ONE:
                            bean.setRent_mode(1);
                            break;
                        case MODE_TWO:
                            bean.setRent_mode(2);
                            break;
                        case MODE_THREE:
                            if (split.length == 2) {
                                bean.setStation_id(split[1]);
                            }
                            break;
                        case MODE_FOUR:
                            if (split.length == 2) {
                                bean.setCommunity_id(split[1]);
                                bean.setFilter_type("community_list");
                            }
                            break;
                        case 5:
                            if (split.length == 2) {
                                bean.setBusiness_code(split[1]);
                            }
                            break;
                        default:
                            break;
                    }
                    bundle.putSerializable("com.pelravex.app.house.list.type.key", bean);
                    bundle.putString("com.pelravex.app.action.form", from);
                    startActivityWithExtras(context, SearchListActivity.class, bundle);
                }
                break;
            case ACTION_DISTRICT_SEARCH:
                // The district id must be digits, and the same city-match location rule applies.
                if (CommonUtils.isNumeric(value)) {
                    ReqHouseListBean bean = new ReqHouseListBean();
                    if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.location.getCity())) {
                        bean.setLocation(AppCache.location.getLatitude() + "," + AppCache.location.getLongitude());
                    }
                    bean.setDistrict_id(value);
                    bundle.putSerializable("com.pelravex.app.house.list.type.key", bean);
                    bundle.putString("com.pelravex.app.action.form", from);
                    startActivityWithExtras(context, SearchListActivity.class, bundle);
                }
                break;
            case ACTION_FIREFLY_PLAN:
                startActivity(context, FireflyPlanActivity.class);
                break;
            case ACTION_COMMUTING:
                startActivity(context,CommutingActivity.class);
                break;
            default:
                break;
        }
    }

    public static void openWebOrDialog(Context context, int action, String value) {
        // Shares its action codes with openByAction but handles only two of them. An empty value
        // returns before any work.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (action) {
            case ACTION_WEB_VIEW:
                if (CommonUtils.isHttpUrl(value)) {
                    // Event code 23 is sent before the launch, so it is counted even if the screen
                    // fails to open.
                    trackUmEvent(23, "");
                    bundle.putString("com.pelravex.app.action.type", value);
                    startActivityWithExtras(context, WebViewActivity.class, bundle);
                }
                break;
            case ACTION_HOUSE_DETAIL:
                if (CommonUtils.isNumeric(value)) {
                    // Shows a DialogUtils dialog for the house id instead of opening a screen, and
                    // the confirm callback is empty.
                    DialogUtils.showWechatDialog(context, value, new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动百度地图导航(Native)
     */
    public static void startBaiduNavi(Context context, double lon, double lat) {
        // 构建 导航参数
        LatLng sLatLng = new LatLng(AppCache.location.getLatitude(), AppCache.location.getLongitude());
        // Arguments arrive as lon then lat here, the reverse of startAmapNavi. The start point is
        // the cached device location, so a stale or zero cached value moves the route's start.
        LatLng eLatLng = new LatLng(lat, lon);

        NaviParaOption naviParaOption = new NaviParaOption().startPoint(sLatLng).endPoint(eLatLng);


        try {
            // When the map app is missing or cannot navigate, the SDK throws, and this becomes a
            // toast.
            BaiduMapNavigation.openBaiduMapNavi(naviParaOption, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            ToastUtils.showShortNow("您尚未安装百度地图app或app版本过低");
        }
    }

    /**
     * 启动高德导航
     */
    public static void startAmapNavi(Context context, double lat, double lon) {
        int dev = 1;
        int style = 0;

        // Builds a navi URI with the destination, a fixed sourceApplication value and fixed dev
        // and style values.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("yitu8_driver");

        stringBuffer.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.addCategory("android.intent.category.DEFAULT");
        // setPackage limits the intent to that one navigation app. startActivity is not wrapped,
        // so an ActivityNotFoundException reaches the caller when that app is absent.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    //判断事件
    public static void trackUmEvent(int code, String msg) {
        // A null or empty msg is replaced by a fixed default label. Only the events that carry a
        // parameter send msg.
        if (TextUtils.isEmpty(msg)) {
            msg = "其他";
        }
        // The cases cover codes 3 to 24, so codes 1, 2, 0, negative values and anything above 24
        // send nothing.
        switch (code) {
            case 5:
                UMPushHelp.newInstance.onUmEvent("login_click","pos",msg);
                break;
            case 6:
                UMPushHelp.newInstance.onUmEvent("user_login","result",msg);
                break;
            case 7:
                UMPushHelp.newInstance.onUmEvent("user_reg","result",msg);
                break;

            case 8:
                UMPushHelp.newInstance.onUmEvent("city_choice","choice",msg);
                break;
            case 9:
                UMPushHelp.newInstance.onUmEvent("location_click");
                break;


            case 10:
                UMPushHelp.newInstance.onUmEvent("search_input","pos",msg);
                break;
            case 11:
                UMPushHelp.newInstance.onUmEvent("search_click","pos",msg);
                break;



            case 12:
                UMPushHelp.newInstance.onUmEvent("house_collection","pos",msg);
                break;
            case 13:
                UMPushHelp.newInstance.onUmEvent("house_collection_cancel","pos",msg);
                break;
            case 3:
                UMPushHelp.newInstance.onUmEvent("brand_op_click","pos",msg);
                break;
            case 4:
                UMPushHelp.newInstance.onUmEvent("brandpage_open","form",msg);
                break;
            case 24:
                UMPushHelp.newInstance.onUmEvent("house_tel_click");
                break;
            case 23:
                UMPushHelp.newInstance.onUmEvent("house_skip_h5");
                break;
            case 22:
                UMPushHelp.newInstance.onUmEvent("house_order_commit");
                break;
            case 21:
                UMPushHelp.newInstance.onUmEvent("home_tab_click","pos",msg);
                break;



            case 14:
                UMPushHelp.newInstance.onUmEvent("my_collection");
                break;
            case 15:
                UMPushHelp.newInstance.onUmEvent("my_browser");
                break;
            case 16:
                UMPushHelp.newInstance.onUmEvent("my_brand_application");
                break;
            case 18:
                UMPushHelp.newInstance.onUmEvent("my_praise");
                break;
            case 19:
                UMPushHelp.newInstance.onUmEvent("my_recommend");
                break;
            case 17:
                UMPushHelp.newInstance.onUmEvent("my_feedback");
                break;
            case 20:
                UMPushHelp.newInstance.onUmEvent("my_settings");
                break;

        }
    }

    //开启房源 Page Open
    public static void trackHousePageOpen(String form,String source){
        // Sends one event with both values in a map. They are stored as given, null included, with
        // no default label, unlike trackUmEvent.
        HashMap<String, String> map = new HashMap<>();
        map.put("form",form);
        map.put("source",source);
        UMPushHelp.newInstance.onUmEvent("housepage_open",map);
    }
}
