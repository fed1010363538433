/*
 * Holds the action_type and action pair that banners, cards and splash pictures also carry, with
 * getters and setters that store values unchanged; an unset action_type reads as 0.
 */
package com.ralrono.apartment.home.library.model.res;

/**
 * The action carried by a push message's extra.
 */
public class PushEventBean {

    private int action_type;
    private String action;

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
