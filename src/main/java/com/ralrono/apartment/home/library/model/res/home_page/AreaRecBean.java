/*
 * Models one home-page recommendation block: its title and subtitle, the filters shown for it, and
 * its content cards. Implementing MultiItemEntity lets a multi-type adapter of that library ask
 * getItemType for the view type, which is rec_style exactly as set. The filter and content getters
 * supply stored empty lists when nothing was set.
 */
package com.ralrono.apartment.home.library.model.res.home_page;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation block of the home page; rec_style picks its layout.
 */
public class AreaRecBean implements MultiItemEntity {

    private int rec_style;
    private String rec_title;
    private String rec_subtitle;
    private List<RecFilterBean> rec_filter;
    private List<RecContentBean> rec_content;

    /**
     * An unset rec_style reads as 0, so a block that has no style is given view type 0.
     */
    @Override
    public int getItemType() {
        return rec_style;
    }

    public int getRec_style() {
        return rec_style;
    }

    public void setRec_style(int rec_style) {
        this.rec_style = rec_style;
    }

    public String getRec_title() {
        return rec_title;
    }

    public void setRec_title(String rec_title) {
        this.rec_title = rec_title;
    }

    public String getRec_subtitle() {
        return rec_subtitle;
    }

    public void setRec_subtitle(String rec_subtitle) {
        this.rec_subtitle = rec_subtitle;
    }

    public List<RecFilterBean> getRec_filter() {
        if (rec_filter == null) {
            rec_filter = new ArrayList<>();
        }
        return rec_filter;
    }

    public void setRec_filter(List<RecFilterBean> rec_filter) {
        this.rec_filter = rec_filter;
    }

    public List<RecContentBean> getRec_content() {
        if (rec_content == null) {
            rec_content = new ArrayList<>();
        }
        return rec_content;
    }

    public void setRec_content(List<RecContentBean> rec_content) {
        this.rec_content = rec_content;
    }

    /**
     * A filter tab of this block. A card belongs under it when the card's RecContentBean filter_id
     * list contains this filter_id value.
     */
    public static class RecFilterBean {

        private int filter_id;
        private String filter_name;

        public int getFilter_id() {
            return filter_id;
        }

        public void setFilter_id(int filter_id) {
            this.filter_id = filter_id;
        }

        public String getFilter_name() {
            return filter_name;
        }

        public void setFilter_name(String filter_name) {
            this.filter_name = filter_name;
        }

    }

}
