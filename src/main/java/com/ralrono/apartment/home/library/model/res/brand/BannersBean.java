/*
 * Holds a poster string with its action_type and action pair, stored and returned unchanged.
 * MeMineBean.BannersBean and HouseSearchListBean.SearchBannerBean have the same three fields, but
 * the types are unrelated and cannot be used in place of one another.
 */
package com.ralrono.apartment.home.library.model.res.brand;

/**
 * A brand-tab banner.
 */
public class BannersBean {

    private String poster;
    private int action_type;
    private String action;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
