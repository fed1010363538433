/*
 * Builds a row holding a title and an info text, colored from XML attributes, with an optional
 * bottom divider. All three constructors inflate the layout and keep references to both text
 * views, which setTvInfo later uses to replace the info text.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.app.R;

public class MeItmeLayout2 extends RelativeLayout {

    private TextView titleView;
    private TextView subtitleView;


    public MeItmeLayout2(Context context) {
        super(context);
        loadAttributes(null);
    }

    public MeItmeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public MeItmeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_me_item_view2, this);
        // Indexes map into me_item_styleable2: 4 title, 2 subtitle, 0 and 1 colors, 3 divider
        // flag.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.me_item_styleable2);

        //标题
        String title = array.getString(4);

        String subtitle = array.getString(2);
        // Both colors fall back to color_333 when the attribute is not set.
        int titleColor = array.getColor(0, getResources().getColor(R.color.color_333));
        int subTitleColor = array.getColor(1, getResources().getColor(R.color.color_333));
        titleView = (TextView) findViewById(R.id.tv_me_item_title);
        subtitleView = (TextView) findViewById(R.id.tv_me_item_info);
        // Empty strings keep the layout's default text, but the colors below are applied either
        // way.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        titleView.setTextColor(titleColor);
        subtitleView.setTextColor(subTitleColor);
        //底部line是否显示
        boolean showline = array.getBoolean(3, true);
        // The divider defaults to shown when the flag is absent.
        findViewById(R.id.im_line).setVisibility(showline ? VISIBLE : GONE);
        array.recycle();
    }

   public void setTvInfo(String info){
       // Null or empty info is ignored rather than clearing the view.
       if (!TextUtils.isEmpty(info)){
           subtitleView.setText(info);
       }
   }

}
