/*
 * Wraps a single UserInfoChildBean holding a user's ids, tokens, profile text and an int user
 * type. The child's string getters turn null or empty values into an empty string, so callers can
 * compare or concatenate without null checks. getSub_title is the one string getter that returns
 * its field unchanged. The wrapper's getter does no such substitution and returns null if no child
 * was set.
 */
package com.ralrono.apartment.home.library.model.res;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Not defaulted: getUser_info returns it as set, possibly null, so callers must check it
     * before reading child fields.
     */
    private UserInfoChildBean user_info;

    /**
     * Delegates to the child's toString, which prints raw fields, so a missing child appears as
     * null.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "user_info=" + user_info +
                '}';
    }

    public UserInfoChildBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoChildBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Static nested, so instances can exist without a wrapper instance.
     */
    public static class UserInfoChildBean implements Serializable {
        private String g_uid;
        private int user_type;
        private String nickname;
        private String g_token;
        private String gender;
        private String avatar;
        private String city;
        private String province;
        private String wx_union_id;
        private String wx_open_id;
        private String reg_token;
        private String phone_bind;
        private String sub_title;

        /**
         * Unlike the other string getters here, returns null when the field was never set.
         */
        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * TextUtils.isEmpty covers both null and a zero-length string, so either case yields the
         * empty string; any non-empty value, even whitespace, is returned unchanged.
         */
        public String getG_uid() {
            if (TextUtils.isEmpty(g_uid))
                return "";
            return g_uid;
        }

        public void setG_uid(String g_uid) {
            this.g_uid = g_uid;
        }
        /**
         * Returns 0 when the field was never set.
         */
        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
        public String getNickname() {
            if (TextUtils.isEmpty(nickname))
                return "";
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * As with the other defaulting getters, an absent token reads as an empty string, so a
         * check for a missing token should test for emptiness, not null.
         */
        public String getG_token() {
            if (TextUtils.isEmpty(g_token))
                return "";
            return g_token;
        }

        public void setG_token(String g_token) {
            this.g_token = g_token;
        }

        public String getGender() {
            if (TextUtils.isEmpty(gender))
                return "";
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            if (TextUtils.isEmpty(avatar))
                return "";
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCity() {
            if (TextUtils.isEmpty(city))
                return "";
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            if (TextUtils.isEmpty(province))
                return "";
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getWx_union_id() {
            if (TextUtils.isEmpty(wx_union_id))
                return "";
            return wx_union_id;
        }

        public void setWx_union_id(String wx_union_id) {
            this.wx_union_id = wx_union_id;
        }

        public String getWx_open_id() {
            if (TextUtils.isEmpty(wx_open_id))
                return "";
            return wx_open_id;
        }

        public void setWx_open_id(String wx_open_id) {
            this.wx_open_id = wx_open_id;
        }

        public String getReg_token() {
            if (TextUtils.isEmpty(reg_token))
                return "";
            return reg_token;
        }

        public void setReg_token(String reg_token) {
            this.reg_token = reg_token;
        }

        public String getPhone_bind() {
            if (TextUtils.isEmpty(phone_bind))
                return "";
            return phone_bind;
        }

        public void setPhone_bind(String phone_bind) {
            this.phone_bind = phone_bind;
        }

        /**
         * Uses the raw fields rather than the getters, so unset values print as null instead of
         * empty, and sub_title is not included.
         */
        @Override
        public String toString() {
            return "UserInfoChildBean{" +
                    "g_uid='" + g_uid + '\'' +
                    ", user_type=" + user_type +
                    ", nickname='" + nickname + '\'' +
                    ", g_token='" + g_token + '\'' +
                    ", gender='" + gender + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", city='" + city + '\'' +
                    ", province='" + province + '\'' +
                    ", wx_union_id='" + wx_union_id + '\'' +
                    ", wx_open_id='" + wx_open_id + '\'' +
                    ", reg_token='" + reg_token + '\'' +
                    ", phone_bind='" + phone_bind + '\'' +
                    '}';
        }
    }


}
