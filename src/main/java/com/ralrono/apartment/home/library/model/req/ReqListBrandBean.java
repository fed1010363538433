/*
 * Request body for one page of the brand list, adding a keyword and three sort fields to the
 * fields of ReqBaseBean.
 */
package com.ralrono.apartment.home.library.model.req;

/**
 * Body of brand/list_brand: one page of brands, filtered by keyword and sorted by likes, online houses or visits.
 */
public class ReqListBrandBean extends ReqBaseBean {

    private int page;
    /**
     * Stays null until it is set.
     */
    private String keyword;
    /**
     * The three sort fields are ints that stay 0 until set, so any sort the screen leaves alone
     * holds 0.
     */
    private int all_like;
    private int online;
    private int all_visit;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getAll_like() {
        return all_like;
    }

    public void setAll_like(int all_like) {
        this.all_like = all_like;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getAll_visit() {
        return all_visit;
    }

    public void setAll_visit(int all_visit) {
        this.all_visit = all_visit;
    }

}
