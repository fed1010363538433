package com.pelravex.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrono.apartment.home.library.utils.DensityUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages with rounded corners (5dp): the image is cropped to fill the page, then its
 * corners are rounded.
 */
public class GlideImageRoundLoader extends ImageLoader {

    private static final float CORNER_DP = 5f;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(context, CORNER_DP))))
                .into(imageView);
    }
}
