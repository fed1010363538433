package com.pelravex.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages: each page's image (an already formatted URL) goes through the app's image loader,
 * cropped to fill the page.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoad.newInstance.with(context).setModel(path).centerCrop().into(imageView);
    }
}
