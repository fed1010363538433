/*
 * Turns an ImageOptions into one Glide request and starts it on the options' ImageView. It picks
 * the request manager from the context, activity or fragment field, with a later non-null field
 * winning, and loads the model. It then applies the placeholder, error, scale and circle options
 * in that order. The placeholder id given to the constructor is shown as the view's background
 * while loading and cleared when the resource is ready.
 */
package com.ralrono.apartment.home.library.imageload.glide;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralrono.apartment.home.library.imageload.ImageEngine;
import com.ralrono.apartment.home.library.imageload.ImageOptions;

public class GlideImageEngine implements ImageEngine {
    /**
     * Drawn as the ImageView background, separate from the per-request placeholderRes carried by
     * ImageOptions.
     */
    private int placeholderRes;

    public GlideImageEngine(int i) {
        placeholderRes = i;
    }


    @Override
    public void load(final ImageOptions opt) {

        RequestBuilder drawableRequestBuilder = null;
        RequestManager requestManager = null;
        if (opt.context !=null){
            requestManager = Glide.with(opt.context);
        }
        if (opt.activity!=null){
            requestManager = Glide.with(opt.activity);
        }
        if (opt.fragment!=null){
            requestManager = Glide.with(opt.fragment);
        }
        if (opt.model!=null){
            drawableRequestBuilder = requestManager.load(opt.model);
        }


        // A null model leaves the builder null, and the request stops here with an exception.
        if (drawableRequestBuilder==null){
            throw  new NullPointerException("load url do not null.... ");
        }

        if (opt.placeholderRes != 0) {
            drawableRequestBuilder.apply(RequestOptions.placeholderOf(opt.placeholderRes));
        }

        if (opt.errorRes != 0) {
            drawableRequestBuilder.apply(RequestOptions.errorOf(opt.errorRes));
        }
        // While applyCrop is true one scale transform is applied: fitCenter only if isFitCenter is
        // set, else centerCrop, so defaultOptions() ends in centerCrop.
        if (opt.applyCrop) {
            if (opt.isFitCenter) {
                drawableRequestBuilder.apply(RequestOptions.fitCenterTransform());
            } else {
                drawableRequestBuilder.apply(RequestOptions.centerCropTransform());
            }
        }

        // Applied after the scale option, and it still runs when disableCrop() has turned scaling
        // off.
        if (opt.isCircle) {
            drawableRequestBuilder.apply(RequestOptions.circleCropTransform());
        }

        // 加载期间以背景显示占位图，加载成功后清除
        if (opt.showPlaceholder){
            opt.imageView.setBackgroundResource(placeholderRes);
        }

        // Returning false from both callbacks lets Glide go on to put the image or error drawable
        // on the target itself.
        drawableRequestBuilder.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

               opt.imageView.setBackground(null);

                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        });

        drawableRequestBuilder.into(opt.imageView);

    }

    @Override
    public void clearCache(Context context) {
        // Only the disk cache is cleared here; the memory cache is left as is.
        Glide.get(context).clearDiskCache();
    }

    @Override
    public void resume(Context context) {
    }

}
