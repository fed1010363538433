/*
 * Shows one listing's name, subtitle, price and tag by inflating a fixed layout into itself and
 * styling its text views from XML attributes. Every constructor goes through loadAttributes, which
 * reads a style key, a tag flag and a line count, picks the name and price colors and sizes from
 * the style key, then applies them to the child views it looks up. The public setters only write
 * text afterwards, so they depend on construction having already found those views.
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
import com.pelravex.app.utils.CommonUtils;

public class HouseInfoRelativeLayout extends RelativeLayout {

    //房源名称
    private TextView nameView;
    private TextView subtitleView;
    //房源价格
    private TextView moneyView;
    /**
     * Style key read from the first styleable attribute; empty, "1" and "2" each select a color
     * and size preset in loadAttributes.
     */
    private String houseStyle;
    private TextView tagView;
    /**
     * Initial tag visibility from the XML flag, default false; setTvTag shows the tag whatever
     * this was.
     */
    private boolean tagVisible;
    //房源名称颜色色值
    private int nameColor;
    //房源名称textSize
    private int nameTextSize;
    //房源价格颜色色值
    private int moneyColor;
    //房源价格textSize
    private int moneyTextSize;
    /**
     * Fixed line count for the name view, default 1.
     */
    private int nameLines;

    public HouseInfoRelativeLayout(Context context) {
        super(context);
        // With no attribute set, every read below returns its default, so the empty-style preset
        // applies.
        loadAttributes(null);
    }

    public HouseInfoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public HouseInfoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }


    private void loadAttributes(AttributeSet attrs) {
        // Inflation must come first because the findViewById lookups below search the views it
        // attaches to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_house_info_view, this);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.detail_houseinfo_style);
        try {
            houseStyle = array.getString(0);
            tagVisible = array.getBoolean(1, false);
            nameLines = array.getInt(2, 1);
            // Example: style "1" gives color_333 name text and color_ff656a price text at size 21;
            // the empty case and "2" both use 15 and differ only in price color.
            if (TextUtils.isEmpty(houseStyle)) {
                nameColor = getResources().getColor(R.color.color_666);
                moneyColor = getResources().getColor(R.color.color_333);
                nameTextSize = 15;
                moneyTextSize = 15;
            } else if (TextUtils.equals(houseStyle, "1")) {
                nameColor = getResources().getColor(R.color.color_333);
                moneyColor = getResources().getColor(R.color.color_ff656a);
                nameTextSize = 21;
                moneyTextSize = 21;
            } else if (TextUtils.equals(houseStyle, "2")) {
                nameColor = getResources().getColor(R.color.color_666);
                moneyColor = getResources().getColor(R.color.color_ff656a);
                nameTextSize = 15;
                moneyTextSize = 15;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            array.recycle();
        }
        nameView = (TextView) findViewById(R.id.tv_house_name);
        subtitleView = (TextView) findViewById(R.id.tv_house_subtitle);
        moneyView = (TextView) findViewById(R.id.tv_house_money);
        tagView = (TextView) findViewById(R.id.tv_tag);
        nameView.setTextColor(nameColor);
        moneyView.setTextColor(moneyColor);
        // The int widens to the float setTextSize overload, which is in scaled pixels, so 15 means
        // 15sp.
        nameView.setTextSize(nameTextSize);
        moneyView.setTextSize(moneyTextSize);
        nameView.setLines(nameLines);
        tagView.setVisibility(tagVisible ? VISIBLE : GONE);
    }

    /**
     * 设置房源名称
     */
    public void setHouseName(String houseName) {
        nameView.setText(houseName);
    }

    public void setHouseSubtitle(String subtitle){
        subtitleView.setText(subtitle);
    }

    /**
     * 设置房源价格
     */
    public void setHouseMoney(String houseMoney) {
        // Null or empty prices are ignored, leaving the previous text in place.
        if (!TextUtils.isEmpty(houseMoney)) {
            if (houseMoney.contains("/")) {
                // The range from the last slash to the end, e.g. indices 4 to 6 for "3000/月", is
                // passed to CommonUtils.sizeSpan with 11.0F; text without a slash is set as is.
                moneyView.setText(CommonUtils.sizeSpan(getContext(), houseMoney, houseMoney.lastIndexOf("/"), houseMoney.length(), 11.0F));
            } else {
                moneyView.setText(houseMoney);
            }
        }
    }

    public void setTvTag(String tag){
        // Showing the tag here overrides a false tag flag from XML.
        if (tagView != null){
            tagView.setVisibility(VISIBLE);
            tagView.setText(tag);
        }
    }

}
