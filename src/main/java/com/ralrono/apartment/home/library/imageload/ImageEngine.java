/*
 * Contract for an image back end that loads from an ImageOptions, clears its cache and resumes.
 */
package com.ralrono.apartment.home.library.imageload;

import android.content.Context;

public interface ImageEngine {
    /**
     * 加载图片
     */
    void load(ImageOptions imageOptions);

    void clearCache(Context context);

    void resume(Context context);
}
