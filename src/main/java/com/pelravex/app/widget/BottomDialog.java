package com.pelravex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelravex.app.R;

/**
 * A dialog that slides up from the bottom of the screen and spans its full width. The caller
 * supplies the content with setView.
 */
public class BottomDialog extends Dialog {

    private BottomDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        setCanceledOnTouchOutside(true);
    }

    public static BottomDialog create(Context context) {
        return new BottomDialog(context);
    }

    public BottomDialog setView(View view) {
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return this;
    }
}
