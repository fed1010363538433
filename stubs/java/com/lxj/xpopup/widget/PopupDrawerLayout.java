// Stand-in for XPopup 1.5 PopupDrawerLayout: here only the side a DrawerPopupView opens from.
package com.lxj.xpopup.widget;

public final class PopupDrawerLayout {

    public enum Position {
        Left, Right
    }

    private PopupDrawerLayout() {
    }
}
