/*
 * Keeps a time window, a show duration and a list of splash pictures, each picture with its own
 * click action. The window bounds are longs and the duration is an int, all stored unchanged. The
 * picture list getter creates and stores an empty ArrayList when the field is null, so callers
 * always get a list.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash pictures with the window (seconds) in which they show and how long each shows.
 */
public class SplashBean {

    /**
     * start_time and end_time are longs, so they can hold second counts above 2147483647, the
     * largest int, without overflow.
     */
    private long start_time;
    private long end_time;
    /**
     * splash_show_time is an int and reads as 0 when never set.
     */
    private int splash_show_time;
    private List<RandomListBean> random_list;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getSplash_show_time() {
        return splash_show_time;
    }

    public void setSplash_show_time(int splash_show_time) {
        this.splash_show_time = splash_show_time;
    }

    public List<RandomListBean> getRandom_list() {
        if (random_list == null) {
            random_list = new ArrayList<>();
        }
        return random_list;
    }

    public void setRandom_list(List<RandomListBean> random_list) {
        this.random_list = random_list;
    }

    public static class RandomListBean {

        private String splash_url;
        private int action_type;
        private String action;

        public String getSplash_url() {
            return splash_url;
        }

        public void setSplash_url(String splash_url) {
            this.splash_url = splash_url;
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

}
