/*
 * Adds token, Content-Type, sign and a fixed source header to each request passing through this
 * interceptor. header() replaces any existing value with the same name, and the rebuilt request is
 * then passed down the chain.
 */
package com.pelravex.app.kotlin.library.api

import com.ralrono.apartment.home.library.config.Constants
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AppInterceptor_K: Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
                .header("token", Constants.getUserInfoBean().g_token)
                .header("Content-Type", "application/json")
                .header("sign", Constants.getSignKey())
                .header("source", "51059")
                .build()
        return chain.proceed(newRequest)
    }
}
