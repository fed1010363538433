/*
 * Holds one list of RecContentBean items behind a getter and setter; the getter returns the field
 * as stored, so it may be null.
 */
package com.ralrono.apartment.home.library.model.res;

import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

import java.util.List;

public class FindListBean {

    private List<RecContentBean> rec_content;

    public List<RecContentBean> getRec_content() {
        return rec_content;
    }

    public void setRec_content(List<RecContentBean> rec_content) {
        this.rec_content = rec_content;
    }
}
