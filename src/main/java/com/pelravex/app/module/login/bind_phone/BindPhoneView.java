/*
 * Callback the presenter uses to start the send-code countdown after a captcha send.
 */
package com.pelravex.app.module.login.bind_phone;

public interface BindPhoneView {
    void startCountDown();
}
