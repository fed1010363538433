/*
 * Holds one page of brand cards as a single list. Its getter creates and stores an empty ArrayList
 * when the field is null, so callers always get a list they can iterate or add to. Each card keeps
 * its text, logo, online value and click action as plain fields.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of brand/list_brand.
 */
public class ListBrandBean {

    private List<ListBrandChildBean> list_brand;

    public List<ListBrandChildBean> getList_brand() {
        if (list_brand == null) {
            list_brand = new ArrayList<>();
        }
        return list_brand;
    }

    public void setList_brand(List<ListBrandChildBean> list_brand) {
        this.list_brand = list_brand;
    }

    /**
     * Its fields are those of BrandListBean.BrandChildListBean without rec_house, but the two
     * types are unrelated, so moving a card between them needs a field-by-field copy.
     */
    public static class ListBrandChildBean {

        private String title;
        private String subtitle;
        private String logo;
        private String online;
        private int action_type;
        private String action;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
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

}
