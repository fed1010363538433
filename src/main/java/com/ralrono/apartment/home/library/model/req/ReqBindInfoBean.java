/*
 * Wraps a single BindInfoBean under bind_info on top of the common base fields, so a caller builds
 * the inner object, fills it through setters and attaches it with setBind_info. Nothing here
 * checks which fields are filled, and unset Strings stay null.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqBindInfoBean extends ReqBaseBean {

    /**
     * Null until setBind_info is called; the getter returns the same object, so changes made to it
     * after attaching are still visible.
     */
    private BindInfoBean bind_info;

    public BindInfoBean getBind_info() {
        return bind_info;
    }

    public void setBind_info(BindInfoBean bind_info) {
        this.bind_info = bind_info;
    }

    /**
     * Static nested class, so it can be created without an outer ReqBindInfoBean; it carries
     * openid and platform alongside the g_uid, g_pwd and g_token fields, plus tel_num,
     * country_code and captcha.
     */
    public static class BindInfoBean {
        private String openid;
        private String g_uid;
        private String platform;
        private String g_pwd;
        private String g_token;
        private String tel_num;
        /**
         * The only int field here, so it reads 0 rather than null when never set.
         */
        private int user_type;
        private String country_code;
        private String captcha;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getG_uid() {
            return g_uid;
        }

        public void setG_uid(String g_uid) {
            this.g_uid = g_uid;
        }

        public String getG_pwd() {
            return g_pwd;
        }

        public void setG_pwd(String g_pwd) {
            this.g_pwd = g_pwd;
        }

        public String getG_token() {
            return g_token;
        }

        public void setG_token(String g_token) {
            this.g_token = g_token;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getTel_num() {
            return tel_num;
        }

        public void setTel_num(String tel_num) {
            this.tel_num = tel_num;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
