/*
 * Builds a settings-style row by inflating a layout into itself and filling it from XML
 * attributes: a title string, an optional icon drawable and a flag for the bottom divider. Only
 * the two constructors that take an attribute set inflate and configure the row, and there are no
 * setters, so its content is fixed once built.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.app.R;

public class MeItmeLayout extends RelativeLayout {

    public MeItmeLayout(Context context) {
        super(context);
    }

    public MeItmeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public MeItmeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_me_item_view, this);
        // Reads use positional indexes into me_item_styleable: 2 for the title, 0 for the icon, 1
        // for the divider flag.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.me_item_styleable);
        //标题
        String title = array.getString(2);
        // An empty title leaves the layout's own text untouched.
        if (!TextUtils.isEmpty(title)) {
            TextView titletv = (TextView) findViewById(R.id.tv_me_item_title);
            titletv.setText(title);
        }
        //加载icon
        Drawable iconDrawable = array.getDrawable(0);
        if (iconDrawable != null) {
            // The icon is made visible only when a drawable is supplied; otherwise it keeps its
            // layout visibility.
            findViewById(R.id.icon).setVisibility(VISIBLE);
            ((ImageView) findViewById(R.id.icon)).setImageDrawable(iconDrawable);
        }
        //底部line是否显示
        boolean showline = array.getBoolean(1, true);
        // The divider defaults to shown when the flag is absent.
        findViewById(R.id.im_line).setVisibility(showline ? VISIBLE : GONE);
        array.recycle();
    }

}
