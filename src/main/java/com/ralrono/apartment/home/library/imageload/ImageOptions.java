/*
 * Collects image-loading settings through chained setters that each return this. The into() call
 * then stores the target ImageView and passes the whole object to
 * ImageLoad.newInstance.loadOptions. Each constructor fills only one of context, activity or
 * fragment, and GlideImageEngine reads those fields to pick its request scope. Resource ids left
 * at 0 mean no resource is applied, and applyCrop and showPlaceholder start true.
 */
package com.ralrono.apartment.home.library.imageload;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * 加载配置
 */

public class ImageOptions {

    public int placeholderRes;
    public int errorRes;

    public boolean isFitCenter;
    public boolean isCenterCrop;
    public boolean isCircle;
    /**
     * Starts true so a scale transform is applied unless disableCrop() is called; transform() and
     * defaultOptions() set it back to true.
     */
    public boolean applyCrop = true;
    public boolean showPlaceholder = true;

    public int fallbackRes;

    public Context context;
    public Activity activity;
    public Fragment fragment;
    public ImageView imageView;
    public ImageEngine listener;
    public Object model;

    /**
     * 图片的加载对象
     *
     * @param imageModel imageUri to load image,it can be a file url or uri<br>
     * @return
     */



    public ImageOptions setModel(Object imageModel) {
        this.model = imageModel;
        return this;
    }

    public ImageOptions(Context context) {
        this.context = context;
    }

    public ImageOptions(Activity context) {
        this.activity = context;
    }

    public ImageOptions(Fragment context) {
        this.fragment = context;
    }
    /**
     * 占位符（加载时显示的图片，加载失败显示的图片）
     * @param placeholderRes
     * @return
     */
    public ImageOptions setPlaceholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;

        return this;
    }

    /**
     * 出错时图片
     *
     * @param errorRes
     * @return
     */
    public ImageOptions setError(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }


    /**
     * 将图片缩放至填充ImageView，超出部分进行裁剪
     *
     */
    public ImageOptions centerCrop() {

        // centerCrop() and fitCenter() clear each other's flag, so only the last one called takes
        // effect.
        isCenterCrop = true;
        isFitCenter = false;
        return this;
    }

    /**
     * 将图片缩放至填充ImageView
     */
    public ImageOptions fitCenter() {

        isFitCenter = true;
        isCenterCrop = false;
        return this;
    }


    /**
     * 取消裁剪
     *
     * Image will be not cropped anymore. Useful when you want to display
     * bitmap with its original size and ratio.
     */
    public ImageOptions disableCrop() {
        applyCrop = false;
        return this;
    }


    /**
     * 裁剪为圆形
     */
    public ImageOptions circle(boolean circle) {
        isCircle = circle;
        return this;
    }

    /**
     * 恢复默认配置：居中裁剪，加载时显示占位背景，不裁圆
     */
    public ImageOptions defaultOptions() {
        // Both scale flags end false here, and with applyCrop true GlideImageEngine then takes its
        // center-crop branch.
        isCenterCrop = false;
        isFitCenter = false;
        isCircle = false;
        applyCrop = true;
        showPlaceholder = true;
        return this;
    }

    /**
     * 重新打开裁剪（disableCrop 的反操作）
     */
    public ImageOptions transform() {
        applyCrop = true;
        return this;
    }

    public ImageOptions setFallback(int fallbackRes) {
        this.fallbackRes = fallbackRes;
        return this;
    }

    public ImageOptions setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;

        return this;
    }

    public ImageOptions setListener(ImageEngine imageListener){


        this.listener = imageListener;
        return this;
    }

    /**
     * Must end the chain, because it hands this object off to be loaded at once; every setter has
     * to run before it.
     */
    public void into(ImageView iv) {

        imageView = iv;
        ImageLoad.newInstance.loadOptions(this);
    }
}
