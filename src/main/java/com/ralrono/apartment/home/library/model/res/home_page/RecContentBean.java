package com.ralrono.apartment.home.library.model.res.home_page;

import java.util.List;

/**
 * A card of a home recommendation block or of the find list.
 */
public class RecContentBean {

    private String title;
    private String poster;
    private int action_type;
    private String action;
    /**
     * Ids of the block's filters (tabs) this card is listed under.
     */
    private List<Integer> filter_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public List<Integer> getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(List<Integer> filter_id) {
        this.filter_id = filter_id;
    }

}
