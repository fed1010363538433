package com.pelravex.app.widget;

import android.view.ViewGroup;

/**
 * A drop-down menu shown inside a container laid out under a tab bar: show() puts the menu view
 * into the container over its content, dismiss() takes it out again. The menu view keeps its
 * state between openings.
 */
public class DropDownPopup {

    private final ViewGroup container;
    private final ViewGroup contentView;

    private DropDownPopup(ViewGroup container, ViewGroup contentView) {
        this.container = container;
        this.contentView = contentView;
    }

    public static DropDownPopup create(ViewGroup container, ViewGroup contentView) {
        return new DropDownPopup(container, contentView);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // A menu still attached to another container is moved here.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return contentView.getParent() == container;
    }

    public void dismiss() {
        if (isShowing()) {
            container.removeView(contentView);
        }
    }
}
