/*
 * Holds one page of brand cards, and each card nests its own list of recommended houses, so the
 * data forms a tree from BrandListBean to BrandChildListBean to RecHouseBean. Both list getters
 * create and store an empty ArrayList when their field is null. Code walking the tree can
 * therefore iterate without null checks, even when a page or a card has no houses. Scalar fields
 * are stored and returned unchanged.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a brand subject: brand cards with their recommended houses.
 */
public class BrandListBean {

    private List<BrandChildListBean> brand_list;

    /**
     * The first read of a null field stores a new ArrayList, and later reads return that same
     * list, so items added to it stay in the bean. After setBrand_list(null), the next read
     * replaces the null again.
     */
    public List<BrandChildListBean> getBrand_list() {
        if (brand_list == null) {
            brand_list = new ArrayList<>();
        }
        return brand_list;
    }

    public void setBrand_list(List<BrandChildListBean> brand_list) {
        this.brand_list = brand_list;
    }

    /**
     * Apart from rec_house, this card has the same fields as ListBrandBean.ListBrandChildBean, but
     * the two are separate types and cannot be passed for each other.
     */
    public static class BrandChildListBean {

        private String title;
        private String subtitle;
        private String logo;
        private String online;
        /**
         * action_type is kept beside action here, as on the banners and rows of the other models,
         * and nothing in this class interprets either value.
         */
        private int action_type;
        private String action;
        private List<RecHouseBean> rec_house;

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

        public List<RecHouseBean> getRec_house() {
            if (rec_house == null) {
                rec_house = new ArrayList<>();
            }
            return rec_house;
        }

        public void setRec_house(List<RecHouseBean> rec_house) {
            this.rec_house = rec_house;
        }

        public static class RecHouseBean {

            private String title;
            private String poster;
            /**
             * price and status are Strings, so a house price is kept as received and nothing here
             * parses it into a number.
             */
            private String price;
            private String status;
            private String action;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

        }

    }

}
