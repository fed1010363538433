package com.pelravex.app.module.house_details.online_look_house;

/**
 * Callback the presenter uses to hand the activity a chosen viewing time as a year-month-day
 * hour:minute:seconds string.
 */
public interface OnlineLookHouseView {
    void onTimeSelected(String time);
}
