// Stand-in for XPopup 1.5 XPopup: the entry point that shows a custom popup view:
// XPopup.get(context).asCustom(popupView).show().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private final Context context;
    private BasePopupView popupView;

    private XPopup(Context context) {
        this.context = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    /** Shows the popup given to asCustom over the activity it was made with. */
    public void show() {
        if (popupView != null) {
            popupView.show();
        }
    }
}
