/*
 * Wraps one RegInfoBean under reg_info on the base fields; the nested object holds country_code,
 * tel_num, captcha and g_pwd as Strings, all null until set, and is attached with setReg_info.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqRegisterBean extends ReqBaseBean {

    private RegInfoBean reg_info;

    public RegInfoBean getReg_info() {
        return reg_info;
    }

    public void setReg_info(RegInfoBean reg_info) {
        this.reg_info = reg_info;
    }

    /**
     * Unlike the other nested info beans here it has no user_type or g_uid field, so only these
     * four values can be carried.
     */
    public static class RegInfoBean {

        private String country_code;
        private String tel_num;
        private String captcha;
        private String g_pwd;

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getTel_num() {
            return tel_num;
        }

        public void setTel_num(String tel_num) {
            this.tel_num = tel_num;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public String getG_pwd() {
            return g_pwd;
        }

        public void setG_pwd(String g_pwd) {
            this.g_pwd = g_pwd;
        }
    }
}
