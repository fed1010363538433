/*
 * Presenter base that keeps the context given at construction and casts it to Activity, so the
 * constructor needs an Activity context or it throws ClassCastException. The attached view's
 * simple class name serves as its network name. getNetWorkName returns it, and detachView cancels
 * requests through ApiLog under that same name.
 */
package com.pelravex.app.baseview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelravex.app.kotlin.library.api.ApiLog;
import com.pelravex.app.kotlin.library.base.INetName;

import java.lang.ref.WeakReference;

public class BasePresenter<V> implements INetName {

    private WeakReference<V> viewRef;
    protected V view;
    private Context context;
    private Activity activity;

    public BasePresenter(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        // view holds a strong reference to the attached object, and subclasses read it directly
        // instead of going through viewRef.
        this.view = viewRef.get();
    }

    public void detachView() {
        //子类重写方法前，记得调用这个方法
        ApiLog.INSTANCE.cancelByTag(null == view?"":view.getClass().getSimpleName());
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    protected void prepareView(@Nullable Bundle savedInstanceState) {
        //定义mvp绑定后需要做的子类化业务
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getNetWorkName() {
        return null == view?"":view.getClass().getSimpleName();
    }
}
