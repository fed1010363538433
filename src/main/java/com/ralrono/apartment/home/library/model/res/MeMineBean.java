/*
 * Bundles four parts of the mine screen, each with its own nested type: a wallet entry, a banner
 * list, a share card and a pair of counts. Only banners has a lazy default, an empty ArrayList
 * created and stored on the first read of a null field. wallet, share and total return whatever
 * was set, which is null when the value never arrived. The nested types are plain holders whose
 * getters and setters store and return values unchanged.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" tab: wallet entry, banners, share card and the reservation and subscription counts.
 */
public class MeMineBean {

    /**
     * These object parts have no default, so check the results of getWallet, getShare and getTotal
     * for null before reading their fields.
     */
    private WalletBean wallet;
    private List<BannersBean> banners;
    private ShareBean share;
    private TotalBean total;

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public List<BannersBean> getBanners() {
        if (banners == null) {
            banners = new ArrayList<>();
        }
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * flag is an int beside the action pair and reads as 0 when unset; nothing in this class gives
     * meaning to any of its values.
     */
    public static class WalletBean {

        private int flag;
        private int action_type;
        private String action;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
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

    /**
     * Has the same fields as brand.BannersBean and HouseSearchListBean.SearchBannerBean but is a
     * separate type, so a value of one cannot be assigned to another.
     */
    public static class BannersBean {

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

    /**
     * Unlike the other nested types here, ShareBean has an action but no action_type.
     */
    public static class ShareBean {

        private String title;
        private String subtitle;
        private String pic;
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

    }

    /**
     * Both counts are Strings and are kept as received, so arithmetic on them needs parsing first,
     * and Integer.parseInt throws NumberFormatException on a non-numeric value.
     */
    public static class TotalBean {

        private String reserve_num;
        private String subscribe_num;

        public String getReserve_num() {
            return reserve_num;
        }

        public void setReserve_num(String reserve_num) {
            this.reserve_num = reserve_num;
        }

        public String getSubscribe_num() {
            return subscribe_num;
        }

        public void setSubscribe_num(String subscribe_num) {
            this.subscribe_num = subscribe_num;
        }

    }

}
