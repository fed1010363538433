/*
 * Wraps one SaveInfoBean under save_info on the base fields; the caller fills the nested object
 * through setters and attaches it with setSave_info, with no checks on which fields are set.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqSaveInfoBean extends ReqBaseBean {

    private SaveInfoBean save_info;

    public SaveInfoBean getSave_info() {
        return save_info;
    }

    public void setSave_info(SaveInfoBean save_info) {
        this.save_info = save_info;
    }

    /**
     * Shares its simple name with ReqForgetPasswordBean.SaveInfoBean but is a distinct class that
     * adds n_pwd and nickname; the two cannot be passed in place of each other, so import the
     * outer class's nested type explicitly.
     */
    public static class SaveInfoBean {

        private String g_uid;
        private String g_pwd;
        private String g_token;
        private int user_type;
        private String tel_num;
        private String captcha;
        /**
         * n_pwd is a second password field held next to g_pwd; both are plain Strings and null
         * until set.
         */
        private String n_pwd;
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public String getN_pwd() {
            return n_pwd;
        }

        public void setN_pwd(String n_pwd) {
            this.n_pwd = n_pwd;
        }
    }
}
