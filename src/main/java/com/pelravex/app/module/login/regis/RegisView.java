/*
 * Callback the presenter uses to start the send-code countdown after a captcha send.
 */
package com.pelravex.app.module.login.regis;

public interface RegisView {
    void startCountDown();
}
