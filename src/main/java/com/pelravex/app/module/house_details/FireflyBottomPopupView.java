/*
 * Bottom sheet popup that inflates layout_firefly_popup_view and closes itself when the
 * rel_dismiss view in that layout is tapped.
 */
package com.pelravex.app.module.house_details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelravex.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class FireflyBottomPopupView extends BottomPopupView {

    public FireflyBottomPopupView(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_firefly_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This lookup happens in onCreate, after the implementation layout has been inflated into
        // the popup, so the view with this id is there to find.
        findViewById(R.id.rel_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireflyBottomPopupView.this.dismiss();
            }
        });
    }


}
