package com.pelravex.app.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelravex.app.R;

/**
 * A full-size "loading" overlay placed over a screen's content in its layout; the screen hides
 * it once the data has arrived.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_loading, this);
        // Swallows touches so the content underneath cannot be used while loading.
        setClickable(true);
    }
}
