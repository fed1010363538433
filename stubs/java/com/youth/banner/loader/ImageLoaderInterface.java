// Stand-in for youth Banner 1.4 ImageLoaderInterface: makes the view of one banner page and loads an
// image (a URL, a resource id, whatever the app passed to Banner.update) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
