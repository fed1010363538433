/*
 * Base RxJava observer for API calls. onSubscribe registers the Disposable with ApiLog under the
 * tagProvider's network name, onNext hands each value to the subclass's handleResponse, and
 * onError turns the failure into a toast plus a log entry. Subclasses implement only
 * handleResponse, and completion does nothing.
 */
package com.ralrono.apartment.home.library.api;

import android.text.TextUtils;

import com.pelravex.app.kotlin.library.api.ApiLog;
import com.pelravex.app.kotlin.library.base.INetName;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.NetworkUtils;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {
    private INetName tagProvider;
    public ApiObserver(INetName tagProvider) {

        this.tagProvider = tagProvider;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no provider or an empty name, the subscription is not registered, so nothing can
        // cancel it by name.
        if (tagProvider == null || TextUtils.isEmpty(tagProvider.getNetWorkName())) {
            return;
        }
        // register the subscription under the caller's name so it can be cancelled later
        ApiLog.INSTANCE.addDisposable(tagProvider.getNetWorkName(), d);
    }

    @Override
    public void onNext(T value) {
        handleResponse(value);
    }

    protected abstract void handleResponse(T value);

    @Override
    public void onError(Throwable e) {
        // The checks run in order: timeout, connect and HTTP errors first, then
        // IllegalStateException, then a device without a connection. Only when none of these match
        // is the exception's own message shown.
        if ((e instanceof SocketTimeoutException)
                || (e instanceof ConnectException)
                || (e instanceof HttpException)) {
            ToastUtils.showShortNow("网络连接失败");
        } else if (e instanceof IllegalStateException) {
            ToastUtils.showShortNow("服务器错误");
        } else if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortNow("网络连接失败，请检查您的网络设置");
        }else {
            ToastUtils.showShortNow(e.getMessage());
        }
        Logger.logObject(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
