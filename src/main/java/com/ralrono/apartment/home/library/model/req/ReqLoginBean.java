/*
 * Wraps one LoginInfoBean under login_info on the base fields; the nested object can be built
 * either empty and filled by setters or in one step by its six-argument constructor.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqLoginBean extends ReqBaseBean {

    private LoginInfoBean login_info;

    public LoginInfoBean getLogin_info() {
        return login_info;
    }

    public void setLogin_info(LoginInfoBean login_info) {
        this.login_info = login_info;
    }


    /**
     * Static nested, so it is created on its own and then attached with setLogin_info.
     */
    public static class LoginInfoBean {

        private String login_type;
        private int user_type;
        private String g_uid;
        private String g_pwd;
        private String g_token;
        private String phone_bind;
        private String captcha;

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        /**
         * Needed because declaring the six-argument constructor removes the implicit no-arg one;
         * code that creates an empty bean and fills it by setters relies on it.
         */
        public LoginInfoBean() {
        }

        /**
         * Sets every field except login_type, which stays null until setLogin_type is called; for
         * example, new LoginInfoBean(1, uid, pwd, token, bind, code) still has login_type null.
         */
        public LoginInfoBean(int user_type, String g_uid, String g_pwd, String g_token, String phone_bind, String captcha) {
            this.user_type = user_type;
            this.g_uid = g_uid;
            this.g_pwd = g_pwd;
            this.g_token = g_token;
            this.phone_bind = phone_bind;
            this.captcha = captcha;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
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

        public String getPhone_bind() {
            return phone_bind;
        }

        public void setPhone_bind(String phone_bind) {
            this.phone_bind = phone_bind;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
