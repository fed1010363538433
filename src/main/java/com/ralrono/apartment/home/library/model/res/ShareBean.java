/*
 * Carries share details: a title, two subtitle fields, a link, an image and mini_ fields with an
 * int type. Two getters do work rather than just return a field. The image getter passes the
 * stored value through NetworkUtils.formatImageUrl on every call, and the subtitle getter chooses
 * between the two subtitle fields.
 */
package com.ralrono.apartment.home.library.model.res;

import android.text.TextUtils;

import com.ralrono.apartment.home.library.utils.NetworkUtils;

public class ShareBean {

    private String mini_name;
    private String mini_path;


    /**
     * Reads 0 when never set.
     */
    private int mini_type;

    public int getMini_type() {
        return mini_type;
    }

    public void setMini_type(int mini_type) {
        this.mini_type = mini_type;
    }

    public String getMini_name() {
        return mini_name;
    }

    public void setMini_name(String mini_name) {
        this.mini_name = mini_name;
    }

    public String getMini_path() {
        return mini_path;
    }

    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }


    private String share_title;
    private String share_subtitle;
    private String share_url;
    private String share_image;
    private String subtitle;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Formats on each read rather than storing the result, so the setter keeps the raw value and
     * toString shows that raw value.
     */
    public String getShare_image() {
        return NetworkUtils.formatImageUrl(share_image, 2, true);
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    /**
     * Prefers subtitle and falls back to share_subtitle when subtitle is null or empty; the result
     * is null when both are null.
     */
    public String getSubtitle() {
        if (TextUtils.isEmpty(subtitle))
            return share_subtitle;
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getShare_subtitle() {
        return share_subtitle;
    }

    public void setShare_subtitle(String share_subtitle) {
        this.share_subtitle = share_subtitle;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "share_title='" + share_title + '\'' +
                ", share_url='" + share_url + '\'' +
                ", share_image='" + share_image + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", share_subtitle='" + share_subtitle + '\'' +
                ", mini_name='" + mini_name + '\'' +
                ", mini_path='" + mini_path + '\'' +
                ", mini_type=" + mini_type +
                '}';
    }
}
