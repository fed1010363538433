/*
 * Collects eight user properties in one object, built either empty through the no-argument
 * constructor or all at once through the full one. Each getter returns exactly what the
 * constructor or setter last stored, with no checks and no defaults beyond null for Strings and 0
 * for user_type.
 */
package com.ralrono.apartment.home.library.model.res;

/**
 * The user handed to web pages.
 */
public class WebUserInfoBean {

    private String g_uid;
    private int user_type;
    private String nickname;
    private String g_token;
    private String gender;
    private String avatar;
    private String city;
    private String province;

    public WebUserInfoBean() {
    }

    /**
     * Seven of the eight parameters are Strings, so the compiler cannot catch two of them passed
     * in swapped order. Arguments must follow the field order: g_uid, user_type, nickname,
     * g_token, gender, avatar, city, province.
     */
    public WebUserInfoBean(String g_uid, int user_type, String nickname, String g_token, String gender, String avatar, String city, String province) {
        this.g_uid = g_uid;
        this.user_type = user_type;
        this.nickname = nickname;
        this.g_token = g_token;
        this.gender = gender;
        this.avatar = avatar;
        this.city = city;
        this.province = province;
    }

    public String getG_uid() {
        return g_uid;
    }

    public void setG_uid(String g_uid) {
        this.g_uid = g_uid;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getG_token() {
        return g_token;
    }

    public void setG_token(String g_token) {
        this.g_token = g_token;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
