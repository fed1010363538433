/*
 * Abstract FrameLayout base that, during construction, inflates the subclass's layout into itself,
 * binds its views with ButterKnife and then runs initData. When it leaves the window it unbinds
 * those views and drops the context.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

public abstract class RootView extends FrameLayout {

    private WeakReference<Context> contextRef;

    protected Context context;

    protected Unbinder unbinder;

    public RootView(@NonNull Context context) {
        super(context);
        // This runs inside the superclass constructor, so a subclass's field initializers run only
        // afterwards and overwrite values that initView or initData stored in those fields.
        initView();
        initData();
    }

    public RootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    protected void initView() {
        contextRef = new WeakReference<>(getContext());
        context = contextRef.get();
        inflate(context, getLayoutId(), this);
        unbinder = ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
        contextRef.clear();
        context = null;
        System.gc();
    }
}
