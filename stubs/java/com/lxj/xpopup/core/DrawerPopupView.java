// Stand-in for XPopup 1.5 DrawerPopupView: a popup whose content fills the height of the screen at its
// left (default) or right side. The popup lies below the status bar, so there is no status-bar shadow
// to draw for hasStatusBarShadow.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.widget.PopupDrawerLayout;

public class DrawerPopupView extends BasePopupView {

    private PopupDrawerLayout.Position position = PopupDrawerLayout.Position.Left;
    private boolean statusBarShadow = false;

    public DrawerPopupView(Context context) {
        super(context);
    }

    public DrawerPopupView setDrawerPosition(PopupDrawerLayout.Position position) {
        this.position = position;
        View panel = getChildAt(0);
        panel.setLayoutParams(getPanelLayoutParams());
        return this;
    }

    public DrawerPopupView hasStatusBarShadow(boolean hasStatusBarShadow) {
        this.statusBarShadow = hasStatusBarShadow;
        return this;
    }

    @Override
    protected LayoutParams getPanelLayoutParams() {
        int side = position == PopupDrawerLayout.Position.Right ? Gravity.END : Gravity.START;
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, side);
    }
}
