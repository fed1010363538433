package com.pelravex.app.widget;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Listener adapters shared by the screens: a debounced click listener, a text watcher that hands
 * over the text as a String, and a tab listener that only needs the selected tab.
 */
public final class WidgetClicks {

    private WidgetClicks() {
    }

    /**
     * A click listener that drops repeat clicks arriving within {@link #MIN_CLICK_INTERVAL} ms of
     * the last click it let through, so a double tap does not run the action twice. Subclasses
     * override one of the callbacks; every accepted click is passed to all of them.
     */
    public abstract static class SafeClickListener implements View.OnClickListener {

        public static final long MIN_CLICK_INTERVAL = 1000L;

        private long lastClickTime;
        private boolean clicked;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (clicked && now - lastClickTime < MIN_CLICK_INTERVAL) {
                return;
            }
            clicked = true;
            lastClickTime = now;
            onSafeClick(v);
            onSingleClick(v);
            onMultiClick(v);
            onViewClick(v);
        }

        public void onSafeClick(View v) {
        }

        public void onSingleClick(View v) {
        }

        public void onMultiClick(View v) {
        }

        public void onViewClick(View v) {
        }
    }

    /**
     * A TextWatcher that reports the text after each change.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s == null ? "" : s.toString();
            onTextChange(text);
            onTextChanged(text);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        public void onTextChange(String text) {
        }

        public void onTextChanged(String text) {
        }
    }

    /**
     * A TabLayout listener for callers that only react to a newly selected tab.
     */
    public static class TabSelectedAdapter implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            onSelected(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        protected void onSelected(TabLayout.Tab tab) {
        }
    }
}
