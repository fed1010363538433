/*
 * Builds one shared Retrofit client on OkHttp, with Gson parsing and RxJava2 call adaptation, and
 * exposes the generated ApiService_K through a lazily created service. HttpResultFunc unwraps a
 * response envelope. A nonzero ret becomes an ApiException carrying msg. Otherwise it returns
 * content, and for home-page or brand content it first stores the envelope timestamp in
 * ConfigPreference. IoMainScheduler runs subscription and disposal on the IO scheduler and
 * delivers results on the Android main thread.
 */
package com.pelravex.app.kotlin.library.api

import com.pelravex.app.kotlin.library.config.ConfigPreference
import com.pelravex.app.kotlin.library.data.BrandBean
import com.pelravex.app.kotlin.library.data.HomePageBean
import com.pelravex.app.kotlin.library.data.HttpResult_K
import com.ralrono.apartment.home.library.config.ApiConfig
import com.ralrono.apartment.home.library.api.ApiInterceptors
import com.ralrono.apartment.home.library.api.retrofit.ApiException
import com.ralrono.apartment.home.library.api.retrofit.HeaderInterceptor
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitApi_K {
    private var retrofit: Retrofit? = null
    /**
     * 网络链接超时时间
     */
    private var connectTimeout = 10L
    /**
     * 网络读取/写入超时时间
     */
    private var defaultTimeout = 20L

    /**
     * Double-checked locking: the outer null check skips the lock once the client is built, and
     * the inner check stops two threads that both saw null from each building an instance.
     */
    private fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            synchronized(RetrofitApi_K::class.java) {
                if (retrofit == null) {
                    // The base URL is read only at this first build, so later changes to
                    // ApiConfig.apiUrl do not reach the cached instance.
                    retrofit = Retrofit.Builder().client(getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .baseUrl(ApiConfig.apiUrl)
                            .build()
                }
            }
        }
        // Non-null here because either it was already set or the block above just assigned it.
        return retrofit!!
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the logging interceptor
     * sees the request after the header and app interceptors have handled it.
     */
    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(ApiInterceptors.appInterceptor())
        builder.addInterceptor(ApiInterceptors.loggingInterceptor())
        // Connecting may take 10 seconds, and reading or writing 20 seconds each.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(defaultTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(defaultTimeout, TimeUnit.SECONDS)
        return builder.build()
    }


    /**
     * 使用同步lazy,线程安全
     */
    val service: ApiService_K by lazy {
        getRetrofit().create(ApiService_K::class.java)
    }

    /**
     * Maps an HttpResult_K envelope to its content, turning a server error code into a stream
     * error.
     */
    internal class HttpResultFunc<T> : Function<HttpResult_K<T>, T> {

        override fun apply(httpResult: HttpResult_K<T>): T {
            // Any ret other than 0, for example 1 or -1, ends the stream with ApiException(msg),
            // so subscribers get onError instead of content.
            if (httpResult.ret != 0) {
                throw ApiException(httpResult.msg)
            }
            // These type checks match only non-null content of that type, so other payloads leave
            // both stored timestamps unchanged.
            if (httpResult.content is HomePageBean) {
                ConfigPreference.HOME_TIME = httpResult.timestamp
            }
            if (httpResult.content is BrandBean) {
                ConfigPreference.BRAND_TIME = httpResult.timestamp
            }
            return httpResult.content
        }
    }

    internal class IoMainScheduler<T> : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // unsubscribeOn(io) keeps disposal work, such as cancelling the HTTP call, off the
            // main thread.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
        }
    }
}
