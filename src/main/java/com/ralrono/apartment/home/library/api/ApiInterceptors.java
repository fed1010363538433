package com.ralrono.apartment.home.library.api;

import com.pelravex.app.kotlin.library.api.AppInterceptor_K;
import com.ralrono.apartment.home.library.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The OkHttp interceptors of both network stacks.
 */
public final class ApiInterceptors {

    private ApiInterceptors() {
    }

    /**
     * Adds the token, sign, content type and source headers to every request.
     */
    public static Interceptor appInterceptor() {
        return new AppInterceptor_K();
    }

    /**
     * Logs each request with its body, and the answer's code and body.
     */
    public static Interceptor loggingInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String body = "";
                if (request.body() != null) {
                    Buffer buffer = new Buffer();
                    request.body().writeTo(buffer);
                    body = buffer.readUtf8();
                }
                Logger.logMessage(request.method() + " " + request.url() + " " + body);
                Response response = chain.proceed(request);
                Logger.logMessage(response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
                return response;
            }
        };
    }

    /**
     * Logs answers that are not HTTP success; Retrofit then hands them to the observer as an
     * HttpException.
     */
    public static Interceptor errorInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                if (!response.isSuccessful()) {
                    Logger.logErrorFormatted("HTTP %d %s", response.code(), chain.request().url());
                }
                return response;
            }
        };
    }
}
