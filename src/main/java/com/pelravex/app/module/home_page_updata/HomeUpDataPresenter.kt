/*
 * Loads home page data for an IHomeUpDataView, keeping the header response as JSON in a preference
 * so later creations can skip the network. getHomePageData sends a timestamp and a city flag. On
 * success it updates the view and the cache; on error it calls the view's loadHomePageData.
 * getHomePageDataList separately sends coordinates and passes only area_rec to the view.
 */
package com.pelravex.app.module.home_page_updata

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.config.ConfigPreference
import com.pelravex.app.kotlin.library.data.HomePageBean
import com.pelravex.app.kotlin.library.utils.Preference
import com.ralrono.apartment.home.library.config.Constants
import com.ralrono.apartment.home.library.api.ApiObserver

class HomeUpDataPresenter(cxt: Context) : BasePresenter<IHomeUpDataView>(cxt) {

    /**
     * An empty default means nothing is cached, which makes onCreate fetch from the network.
     */
    private val homeJsonPref = Preference("com.pelravex.app.home.page.k.key", "")
    private var homeJson:String by homeJsonPref


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //加载页面数据，有缓存则加载缓存，否则加载网络数据
        if (TextUtils.isEmpty(homeJson)) getHomePageData() else {
            val bean: HomePageBean = Gson().fromJson(homeJson, HomePageBean::class.java)
            mView?.setHeaderData(bean)
        }
    }

    fun getHomePageData() {
        val param = LinkedHashMap<String, Any>()
        param["timestamp"] = ConfigPreference.HOME_TIME
        // The flag is "1" when the selected city name equals the located city, else "2"; two nulls
        // compare equal, giving "1".
        if (TextUtils.equals(Constants.getSelectedCity()?.city_name,Constants.LOCATIONBEAN?.city))
            param["current_city_code"] = "1" else param["current_city_code"] = "2"
        ApiManager_K.getHomePageData(param,object : ApiObserver<HomePageBean?>(this){
            override fun handleResponse(bean: HomePageBean?) {
                if (bean != null) {
                    mView?.setHeaderData(bean)
                    // The cache is written only after a non-null response, so once it is set
                    // onCreate reads it instead of refetching.
                    homeJson = Gson().toJson(bean)
                }
            }
            override fun onError(e: Throwable) {
                mView?.loadHomePageData()
            }
        })
    }

    fun getHomePageDataList() {
        val param = LinkedHashMap<String, Any>()
        param["longitude"] = Constants.LOCATIONBEAN.longitude
        param["latitude"] = Constants.LOCATIONBEAN.latitude
        ApiManager_K.getHomePageDataList(param,object : ApiObserver<HomePageBean?>(this){
            override fun handleResponse(bean: HomePageBean?) {
                // A null bean or null area_rec leaves the view's area list untouched.
                bean?.area_rec?.let { mView?.setAreaList(it) }
            }
        })
    }
}
