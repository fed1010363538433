/*
 * Wraps one SaveInfoBean under save_info on the base fields; the caller fills the nested object
 * through setters and attaches it before use.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqForgetPasswordBean extends ReqBaseBean {

    private SaveInfoBean save_info;

    public SaveInfoBean getSave_info() {
        return save_info;
    }

    public void setSave_info(SaveInfoBean save_info) {
        this.save_info = save_info;
    }

    /**
     * A separate class from ReqSaveInfoBean.SaveInfoBean despite the same simple name: it has no
     * n_pwd or nickname, so code that imports the wrong one will not compile against those
     * setters.
     */
    public static class SaveInfoBean {

        private String g_uid;
        private String g_pwd;
        private String g_token;
        /**
         * user_type is an int and reads 0 when unset, while the other fields stay null.
         */
        private int user_type;
        private String tel_num;
        private String captcha;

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

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
