/*
 * Request body for one page of a brand subject's brands. It adds paging, a timestamp and the
 * subject id to the fields of ReqBaseBean.
 */
package com.ralrono.apartment.home.library.model.req;

/**
 * Body of brand_list: one page of a brand subject's brands.
 */
public class ReqBrandListBean extends ReqBaseBean {

    /**
     * Every int field is 0 until its setter is called.
     */
    private int page;
    private int page_size;
    /**
     * A long, matching the type of HttpResult's timestamp, which carries the server time of the
     * data.
     */
    private long timestamp;
    private int subject_id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

}
