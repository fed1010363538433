package com.ralrono.apartment.home.library.api.retrofit;

import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用添加请求Header
 */
public class HeaderInterceptor implements Interceptor {

    private static final String TAG = "AppInterceptor";

    /**
     * This runs for every request that goes through the client it is attached to, including the
     * login call that already sets a token header.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The token (unless the caller set one) and sign are fetched from AppCache on every request
        // rather than held here, so updated values apply to the next call.
        Request request = chain.request().newBuilder()
                .header("token", chain.request().header("token") != null
                        ? chain.request().header("token") : AppCache.getInstance().getG_token())
                .header("Content-Type", "application/json")
                .header("sign", AppCache.getSign())
                .header("source", "51059")
                .build();

        Logger.logObject((Object) ("URl :" + request.url()));

        return chain.proceed(request);
    }
}
