/*
 * Parses the text as a BigDecimal and counts the shown text from zero up to that value, rounding
 * each frame to the value's own decimal places. setNumberString cancels any earlier count, builds
 * a 0-to-1 animator and posts its start, so the duration is read only when that post runs.
 * onDetachedFromWindow ends a running count, which moves it to its final value.
 */
package com.pelravex.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * A number that counts up from 0 to its value, keeping the value's decimal places. Text that is
 * not a number is shown as it is.
 */
public class ScrollingDigitalAnimation extends AppCompatTextView {

    private long duration = 1000;
    private ValueAnimator animator;

    public ScrollingDigitalAnimation(Context context) {
        super(context);
    }

    public ScrollingDigitalAnimation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingDigitalAnimation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The count starts on the next frame, so a setDuration right after this call still applies.
     */
    public void setNumberString(@Nullable final String number) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            // A null string throws NullPointerException on trim, lands in the catch and is passed
            // to setText unchanged.
            target = new BigDecimal(number.trim());
        } catch (NullPointerException | NumberFormatException e) {
            setText(number);
            return;
        }
        // A negative scale, as in "1E+3", is raised to 0 so whole numbers are shown; "12.50" keeps
        // scale 2 and starts at "0.00".
        final int scale = Math.max(target.scale(), 0);
        setText(BigDecimal.ZERO.setScale(scale).toPlainString());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame shows target times fraction, rounded half up; with target 12.50 and
                // fraction 0.5 the text is "6.25".
                BigDecimal value = target.multiply(new BigDecimal(animation.getAnimatedFraction()))
                        .setScale(scale, BigDecimal.ROUND_HALF_UP);
                setText(value.toPlainString());
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                // The field is read when the post runs, so this starts whichever animator is
                // current then and does nothing if a later non-numeric call cleared it.
                if (animator != null) {
                    animator.setDuration(duration);
                    animator.start();
                }
            }
        });
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
