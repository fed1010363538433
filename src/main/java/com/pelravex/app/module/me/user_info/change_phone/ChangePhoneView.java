/*
 * Callbacks the presenter calls after a captcha send or a mobile change succeeds.
 */
package com.pelravex.app.module.me.user_info.change_phone;

public interface ChangePhoneView {
    public void startCountdown();

    public void onStepCompleted();
}
