/*
 * Shows toasts through one shared Toast. Its position and optional custom view are static settings
 * that apply to every later toast. The show variants post to the main looper so they can be called
 * from any thread, while the Now variants run on the calling thread. Every path ends in show,
 * which cancels the previous toast first so a new message replaces it instead of queuing.
 */
package com.ralrono.apartment.home.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralrono.apartment.home.library.BaseApplication;

public final class ToastUtils {

    private ToastUtils() {
        throw new RuntimeException("ToastUtils Do Not Create");
    }

    private static Toast toast;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset;
    /**
     * 64 dp converted to pixels with rounding: density 3 gives 192.5, stored as 192. These
     * initializers run at class load and need BaseApplication.getInstance() to be available by
     * then.
     */
    private static int yOffset = (int) (64 * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);
    @SuppressLint("StaticFieldLeak")
    private static View customView;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setCustomViewLayout(@LayoutRes final int layoutId) {
        final LayoutInflater inflate = (LayoutInflater) BaseApplication.getInstance()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root layout params are not applied.
        customView = inflate.inflate(layoutId, null);
    }

    public static void setCustomView(final View customView) {
        ToastUtils.customView = customView;
    }

    public static View getView() {
        // The custom view comes first. Otherwise it returns the last shown toast's view, which
        // becomes null after cancel.
        if (customView != null)
            return customView;
        else if (toast != null)
            return toast.getView();
        else
            return null;
    }

    public static void showShort(final CharSequence sequence) {
        // Posting defers the toast until the main thread runs its queue, so the toast appears
        // after this call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                show(sequence, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showShortRes(@StringRes final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showRes(resId, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showShortFormatRes(@StringRes final int resId, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showResFormat(resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void showShortFormat(final String format, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showFormat(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void showLong(final CharSequence sequence) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                show(sequence, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showLongRes(@StringRes final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showRes(resId, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showLongFormatRes(@StringRes final int resId, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showResFormat(resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void showLongFormat(final String format, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showFormat(format, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * No posting happens here. The caller must be on a thread with a Looper, normally the main
     * thread, or creating the Toast fails.
     */
    public static void showShortNow(final CharSequence sequence) {
        show(sequence, Toast.LENGTH_SHORT);
    }

    public static void showShortNowRes(@StringRes final int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortNowFormatRes(@StringRes final int resId, final Object... args) {
        showResFormat(resId, Toast.LENGTH_SHORT, args);
    }

    public static void showShortNowFormat(final String format, final Object... args) {
        showFormat(format, Toast.LENGTH_SHORT, args);
    }

    public static void showLongNow(final CharSequence sequence) {
        show(sequence, Toast.LENGTH_LONG);
    }

    public static void showLongNowRes(@StringRes final int resId) {
        showRes(resId, Toast.LENGTH_LONG);
    }

    public static void showLongNowFormatRes(@StringRes final int resId, final Object... args) {
        showResFormat(resId, Toast.LENGTH_LONG, args);
    }

    public static void showLongNowFormat(final String format, final Object... args) {
        showFormat(format, Toast.LENGTH_LONG, args);
    }

    private static void showRes(@StringRes final int resId, final int duration) {
        // getText returns styled text, and toString drops the styling.
        show(BaseApplication.getInstance().getResources().getText(resId).toString(), duration);
    }

    private static void showResFormat(@StringRes final int resId, final int duration, final Object... args) {
        show(
                String.format(BaseApplication.getInstance().getResources().getString(resId), args),
                duration
        );
    }


    private static void showFormat(final String format, final int duration, final Object... args) {
        // String.format uses the default locale and throws if the arguments don't fit the format.
        show(String.format(format, args), duration);
    }

    private static void show(final CharSequence sequence, final int duration) {
        cancel();
        // With a custom view set, the sequence is not placed on it, and the view is shown as
        // already filled.
        if (customView != null) {
            toast = new Toast(BaseApplication.getInstance());
            toast.setView(customView);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(BaseApplication.getInstance(), sequence, duration);
        }

        // Gravity and offsets apply to both kinds of toast.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference lets getView fall back to null and keeps a second cancel from
            // reaching the same toast.
            toast = null;
        }
    }
}
