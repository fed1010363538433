/*
 * Holds one banner's picture value and the action it carries. action_type is an int that reads 0
 * when unset and is kept alongside the action string; nothing here reads or checks either.
 */
package com.ralrono.apartment.home.library.model.res.home_page;

/**
 * A home banner.
 */
public class BannerBean {

    private String pic_url;
    private int action_type;
    private String action;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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
