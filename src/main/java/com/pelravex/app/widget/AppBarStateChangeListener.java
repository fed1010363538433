package com.pelravex.app.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offset changes into expanded / collapsed / in-between states. The state is
 * reported only when it changes; the offset is reported on every change.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        onScrollOffset(appBarLayout, offset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onScrollOffset(AppBarLayout appBarLayout, int offset);
}
