package com.pelravex.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows a countdown in a TextView, keeping it disabled while ticking and re-enabling it with
 * finishText when done.
 */
public class TextCountDownTimer extends CountDownTimer{
    TextView view;
    String tickFormat;
    String finishText;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView v,String tickFormat,String finishText) {
        super(millisInFuture, countDownInterval);
        this.view = v;
        this.tickFormat = tickFormat;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // tickFormat receives whole seconds as an int, truncated: 59800 ms shows 59, so it needs
        // an integer placeholder such as %d.
        view.setText(String.format(tickFormat,(int)(millisUntilFinished/1000)));
    }

    @Override
    public void onFinish() {
        view.setText(finishText);
        view.setEnabled(true);
    }
}
