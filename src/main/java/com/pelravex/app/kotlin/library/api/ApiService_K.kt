/*
 * Retrofit declarations of the Kotlin screens' server calls. Each method returns an RxJava
 * Observable of HttpResult_K wrapping the bean its screen reads, and no request is made until that
 * Observable is subscribed. Most calls send a LinkedHashMap of parameters as the body, while
 * addSubscribe and getBrandSearch send a typed request bean instead. Content is meaningful only
 * when ret is 0, as HttpResult_K describes.
 */
package com.pelravex.app.kotlin.library.api

import com.pelravex.app.kotlin.library.data.BrandBean
import com.pelravex.app.kotlin.library.data.BrandSearchBean
import com.pelravex.app.kotlin.library.data.BrandSuggestBean
import com.pelravex.app.kotlin.library.data.CityAreaBean
import com.pelravex.app.kotlin.library.data.CommutingData
import com.pelravex.app.kotlin.library.data.FireflyPlanBean
import com.pelravex.app.kotlin.library.data.HomePageBean
import com.pelravex.app.kotlin.library.data.HttpResult_K
import com.pelravex.app.kotlin.library.data.ReqAddSubscribeBean
import com.pelravex.app.kotlin.library.data.ReserveBean
import com.pelravex.app.kotlin.library.data.SubDetailsBean
import com.pelravex.app.kotlin.library.data.SubscribeListBean
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean
import com.ralrono.apartment.home.library.model.req.ResBrandSearchBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The calls of the Kotlin screens. Each is a POST with a JSON body to the path named after the
 * call, relative to the API base URL.
 */
interface ApiService_K {

    /**
     * The subscription list inside the answer may be null, since SubscribeListBean declares it
     * nullable.
     */
    @POST("getSubscribeList")
    fun getSubscribeList(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<SubscribeListBean>>

    /**
     * Content is a plain String here and in operateReserve, so neither call brings a bean back.
     */
    @POST("unsubscribe")
    fun unsubscribe(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<String>>

    @POST("getCityArea")
    fun getCityArea(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<CityAreaBean>>

    @POST("getSubDetailsList")
    fun getSubDetailsList(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<SubDetailsBean>>

    @POST("addSubscribe")
    fun addSubscribe(@Body bean: ReqAddSubscribeBean): Observable<HttpResult_K<SubscribeListItemBean>>

    @POST("getHomePageData")
    fun getHomePageData(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<HomePageBean>>

    /**
     * Shares HomePageBean with getHomePageData; only the path differs.
     */
    @POST("getHomePageDataList")
    fun getHomePageDataList(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<HomePageBean>>

    @POST("getReserveList")
    fun getReserveList(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<ReserveBean>>

    @POST("operateReserve")
    fun operateReserve(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<String>>

    @POST("getBrandData")
    fun getBrandData(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<BrandBean>>

    /**
     * Content is the suggestion list itself, not a bean that wraps it.
     */
    @POST("getBrandSuggest")
    fun getBrandSuggest(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<MutableList<BrandSuggestBean>>>

    /**
     * The body type comes from the home library's request models rather than this module's data
     * package.
     */
    @POST("getBrandSearch")
    fun getBrandSearch(@Body bean: ResBrandSearchBean): Observable<HttpResult_K<BrandSearchBean>>

    @POST("getFireflyPlanData")
    fun getFireflyPlanData(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<FireflyPlanBean>>

    @POST("getCommutingData")
    fun getCommutingData(@Body params: LinkedHashMap<String, Any>): Observable<HttpResult_K<CommutingData>>
}
