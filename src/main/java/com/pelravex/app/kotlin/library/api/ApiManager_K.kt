/*
 * Runs every backend call through the same pipeline. A request map or request bean is filled with
 * common device, user and location fields, then signed. It is handed to the matching Retrofit
 * service method, and the result goes through HttpResultFunc and IoMainScheduler before reaching
 * the caller's ApiObserver. Both setRequestBody overloads change the object they are given and
 * return that same object, so the caller's map or bean still holds the added fields afterwards.
 * Signing depends on order: all other fields are written first, sign1 is derived from them, and
 * sign2 is added last.
 */
package com.pelravex.app.kotlin.library.api

import android.text.TextUtils
import com.pelravex.app.kotlin.library.api.RetrofitApi_K.HttpResultFunc
import com.pelravex.app.kotlin.library.api.RetrofitApi_K.IoMainScheduler
import com.pelravex.app.kotlin.library.config.ConfigPreference
import com.pelravex.app.kotlin.library.data.BrandBean
import com.pelravex.app.kotlin.library.data.BrandSearchBean
import com.pelravex.app.kotlin.library.data.BrandSuggestBean
import com.pelravex.app.kotlin.library.data.CityAreaBean
import com.pelravex.app.kotlin.library.data.CommutingData
import com.pelravex.app.kotlin.library.data.FireflyPlanBean
import com.pelravex.app.kotlin.library.data.HomePageBean
import com.pelravex.app.kotlin.library.data.ReqAddSubscribeBean
import com.pelravex.app.kotlin.library.data.ReserveBean
import com.pelravex.app.kotlin.library.data.SubDetailsBean
import com.pelravex.app.kotlin.library.data.SubscribeListBean
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean
import com.pelravex.app.lib.encode.EnCodeUtil
import com.google.gson.Gson
import com.ralrono.apartment.home.library.api.ApiObserver
import com.ralrono.apartment.home.library.config.Constants
import com.ralrono.apartment.home.library.model.req.ReqBaseBean
import com.ralrono.apartment.home.library.model.req.ResBrandSearchBean
import com.ralrono.apartment.home.library.utils.AppInfo
import com.ralrono.apartment.home.library.utils.GsonUtil
import com.ralrono.apartment.home.library.utils.Logger

object ApiManager_K {

    /**
     * Caller params are sent together with the common fields, which setRequestBody writes into
     * this same map, replacing any entries with the same keys.
     */
    fun getSubscribeList(params: LinkedHashMap<String, Any>, callback: ApiObserver<SubscribeListBean>) {
        RetrofitApi_K.service.getSubscribeList(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 客户端删除订阅
     */
    fun unsubscribe(id: String, callback: ApiObserver<String>) {
        val map = LinkedHashMap<String, Any>()
        map["subscribe_id"] = id
        RetrofitApi_K.service.unsubscribe(setRequestBody(map)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 获取指定城市的区域信息
     */
    fun getCityArea(code: String, callback: ApiObserver<CityAreaBean>) {
        val map = LinkedHashMap<String, Any>()
        map["req_city_code"] = code
        RetrofitApi_K.service.getCityArea(setRequestBody(map)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    fun getSubDetailsList(params: LinkedHashMap<String, Any>, callback: ApiObserver<SubDetailsBean>) {
        RetrofitApi_K.service.getSubDetailsList(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * The `in` projection lets an observer of a supertype of SubscribeListItemBean take the
     * result; this call uses the bean overload of setRequestBody, not the map one.
     */
    fun addSubscribe(bean: ReqAddSubscribeBean, callback: ApiObserver<in SubscribeListItemBean>) {
        RetrofitApi_K.service.addSubscribe(setRequestBody(bean)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 首页 推荐栏数据接口
     */
    fun getHomePageData(params: LinkedHashMap<String, Any>, callback: ApiObserver<in HomePageBean>) {
        RetrofitApi_K.service.getHomePageData(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 首页 推荐栏数据接口 (加载更多)
     */
    fun getHomePageDataList(params: LinkedHashMap<String, Any>, callback: ApiObserver<in HomePageBean>) {
        RetrofitApi_K.service.getHomePageDataList(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 获取我的看房行程（预约单）信息
     */
    fun getReserveList(params: LinkedHashMap<String, Any>, callback: ApiObserver<ReserveBean>) {
            RetrofitApi_K.service.getReserveList(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 预约单的操作接口
     */
    fun operateReserve(params: LinkedHashMap<String, Any>, callback: ApiObserver<String>) {
            RetrofitApi_K.service.operateReserve(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    fun getBrandData(callback: ApiObserver<BrandBean>) {
        val map = LinkedHashMap<String, Any>()
        // Sends whatever ConfigPreference.BRAND_TIME holds at call time.
        map["timestamp"] = ConfigPreference.BRAND_TIME
        RetrofitApi_K.service.getBrandData(setRequestBody(map)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    fun getbrandSuggest(keyword: String, type: Int, callback: ApiObserver<in MutableList<BrandSuggestBean>>) {
        val map = LinkedHashMap<String, Any>()
        map["keyword"] = keyword
        map["type"] = type
        RetrofitApi_K.service.getBrandSuggest(setRequestBody(map)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    fun getBrandSearch(data: ResBrandSearchBean, callback: ApiObserver<BrandSearchBean>) {
        RetrofitApi_K.service.getBrandSearch(setRequestBody(data)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    fun getFireflyPlanData(page: Int, callback: ApiObserver<FireflyPlanBean>) {
        val map = LinkedHashMap<String, Any>()
        map["page"] = page
        // Page size is fixed at 10, so the page number is the only paging input the caller
        // controls.
        map["page_size"] = 10
        RetrofitApi_K.service.getFireflyPlanData(setRequestBody(map)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    fun getCommutingData(params: LinkedHashMap<String, Any>, callback: ApiObserver<CommutingData>) {
        RetrofitApi_K.service.getCommutingData(setRequestBody(params)).map(HttpResultFunc()).compose(IoMainScheduler()).subscribe(callback)
    }

    /**
     * 添加公共参数及签名
     */
    private fun setRequestBody(map: LinkedHashMap<String, Any>?): LinkedHashMap<String, Any> {
        // A null map gets a fresh LinkedHashMap; otherwise the caller's map is filled in place and
        // returned.
        val params = map ?: LinkedHashMap()
        params["os_type"] = "adr"
        params["os_version"] = AppInfo.getSdkVersion()
        params["channel"] = AppInfo.getChannelId()
        params["network"] = AppInfo.getNetworkType()
        params["version_code"] = AppInfo.getVersionCode()
        params["app_device"] = AppInfo.getDeviceId()
        params["g_uid"] = Constants.getUserInfoBean().g_uid
        params["package_name"] = AppInfo.getPackageName2()
        params["area_code"] = Constants.getNowLocation().area_code
        // sign1 is computed before sign1 and sign2 are inserted, so it covers exactly the entries
        // above in insertion order, which LinkedHashMap keeps and Gson follows when writing the
        // JSON.
        params["sign1"] = getSignCode(params)
        // sign2 comes from EnCodeUtil.getEnCodeTime() and is added after signing, so it is not
        // part of the signed JSON.
        params["sign2"] = getSignTime()
        Logger.logMessage(GsonUtil.newInstance.toJson(params))
        return params
    }

    /**
     * 不含 sign1/sign2 的参数 JSON 生成签名
     */
    private fun getSignCode(map: LinkedHashMap<String, Any>?): String {
        // A null map yields an empty signature.
        if (map == null) return ""
        // Dropping earlier sign entries lets a reused map be signed again without its old
        // signatures feeding into the new one.
        if (map.containsKey("sign1")) map.remove("sign1")
        if (map.containsKey("sign2")) map.remove("sign2")
        Logger.logMessage("")
        return try {
            // Gson writes a Double zero as 0.0, so an entry like "lat":0.0 is signed as "lat":0.
            // Any exception gives an empty sign1 and the request still goes out.
            EnCodeUtil.getEnCodeKey(Gson().toJson(map).replace(":0.0", ":0"))
        } catch (e: Throwable) {
            ""
        }
    }


    /**
     * A failure here gives an empty sign2 instead of an exception.
     */
    private fun getSignTime(): String = try {
                EnCodeUtil.getEnCodeTime().toString()
            } catch (e: Throwable) {
                ""
    }

    private fun <T : ReqBaseBean> setRequestBody(body: T?): T {
        // With a null body, a plain ReqBaseBean is created and cast to T.
        val bean: T = body ?: ReqBaseBean() as T
        bean.os_type = "adr"
        bean.os_version = AppInfo.getSdkVersion()
        bean.channel = AppInfo.getChannelId()
        bean.network = AppInfo.getNetworkType()
        bean.version_code = AppInfo.getVersionCode()
        bean.app_device = AppInfo.getDeviceId()
        bean.g_uid = Constants.getUserInfoBean().g_uid
        bean.package_name = AppInfo.getPackageName2()
        bean.area_code = Constants.getNowLocation().area_code
        // As in the map version, sign1 is taken before sign2 is set; getSignCode first clears any
        // sign values the bean already holds.
        bean.sign1 = getSignCode(bean)
        bean.sign2 = getSignTime()
        Logger.logMessage(GsonUtil.newInstance.toJson(bean))
        return bean
    }

    private fun <T : ReqBaseBean> getSignCode(body: T?): String {
        if (body == null) return ""
        // Nulling non-empty sign fields keeps them out of the signed JSON, because Gson leaves
        // null fields out by default.
        if (!TextUtils.isEmpty(body.sign1)) body.sign1 = null
        if (!TextUtils.isEmpty(body.sign2)) body.sign2 = null
        return try {
            EnCodeUtil.getEnCodeKey(Gson().toJson(body).replace(":0.0", ":0"))
        } catch (e: Throwable) {
            ""
        }
    }
}
