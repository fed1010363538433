/*
 * Base fragment with the same setup order as BaseMVPActivity, run inside onCreateView: inflate,
 * bind, create and attach the presenter, prepareView, initData, then presenter.prepareView. The
 * inflated root is cached in rootView. When onCreateView is called again, the cached view is
 * detached from its old parent and returned without rebinding or rerunning setup. Teardown happens
 * in onDestroy, matching the lifetime of that cached view.
 */
package com.pelravex.app.baseview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMVPFragment<P extends BasePresenter> extends Fragment {

    protected Unbinder unbinder;
    protected P presenter;
    protected View rootView;

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuse the cached view instead of inflating it again
        if (rootView != null) {
            // A view can have only one parent. Adding it to the new container while it is still
            // attached to the old one would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        prepareView(savedInstanceState);
        initData();
        if (null != presenter) {
            presenter.prepareView(savedInstanceState);
        }

        return rootView;
    }

    protected void prepareView(@Nullable Bundle savedInstanceState) {

    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();


    @Override
    public void onDestroy() {
        // unbinder is set only in onCreateView, which may never have run, so it is checked for
        // null.
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
