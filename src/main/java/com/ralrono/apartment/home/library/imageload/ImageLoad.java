package com.ralrono.apartment.home.library.imageload;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Entry point for image loading: with(...) starts an ImageOptions chain, and ImageOptions.into()
 * hands the finished options back here, where the global engine (set once at start-up) loads
 * them. An ImageOptions that carries its own engine (setListener) uses that one instead.
 */
public enum ImageLoad {
    newInstance;

    private ImageEngine imageEngine;

    public void setGlobalImageLoader(ImageEngine engine) {
        imageEngine = engine;
    }

    public ImageOptions with(Context context) {
        return new ImageOptions(context);
    }

    public ImageOptions with(Activity activity) {
        return new ImageOptions(activity);
    }

    public ImageOptions with(Fragment fragment) {
        return new ImageOptions(fragment);
    }

    public void loadOptions(ImageOptions options) {
        ImageEngine engine = options.listener != null ? options.listener : imageEngine;
        engine.load(options);
    }
}
