package com.pelravex.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A TextView that counts up from zero to the number it is given, keeping the number's count of
 * decimal places. Text that is not a number is shown as it is.
 */
public class ScrollingDigitalAnimation extends AppCompatTextView {

    private long duration = 1000;
    private ValueAnimator animator;

    public ScrollingDigitalAnimation(Context context) {
        super(context);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The count starts on the next frame, so a duration set right after this call still applies.
     */
    public void setNumberString(String number) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(number == null ? "" : number.trim());
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }
        final int scale = Math.max(0, target.scale());
        setText(BigDecimal.ZERO.setScale(scale).toPlainString());
        post(new Runnable() {
            @Override
            public void run() {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(duration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (float) animation.getAnimatedValue();
                        BigDecimal value = fraction >= 1f ? target
                                : target.multiply(BigDecimal.valueOf(fraction)).setScale(scale, RoundingMode.DOWN);
                        setText(value.toPlainString());
                    }
                });
                animator.start();
            }
        });
    }
}
