/*
 * Home-page search header with a city label, an address field, a search button and a locate
 * button, each tap routed to another screen or to a location lookup. The code-side constructor
 * takes a CityListener, which the locate flow calls once a position arrives; the XML constructor
 * sets none. Locating writes its result into the shared AppCache, and the search button later
 * reads it to decide whether to search around the user. Leaving the window destroys the shared
 * BaiduMapHelp instance.
 */
package com.pelravex.app.module.home_page.child_module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.city_select.CitySelectActivity;
import com.pelravex.app.module.search_list.filter.FilterActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

public class SearchView extends FrameLayout {

    Button searchButton;
    TextView cityText;
    RelativeLayout locationButton;
    TextView addressText;
    TextView locateText;
    ProgressBar progressBar;
    ImageView locationIcon;

    /**
     * Receives the located city name after each successful locate. It is assigned after initViews,
     * which only registers listeners and never calls it.
     */
    private CityListener cityListener;

    public SearchView(@NonNull Context context, CityListener cityListener) {
        super(context);
        initViews();
        this.cityListener = cityListener;
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Protected so a subclass can extend setup. It inflates into this FrameLayout, caches the
     * children, adds the touch tracker and then calls initListeners.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.home_page_search_view, this);
        searchButton = findViewById(R.id.bt_search);
        cityText = findViewById(R.id.bt_city);
        locationButton = findViewById(R.id.bt_location);
        addressText = findViewById(R.id.et_adds);
        progressBar = findViewById(R.id.pb_loading);
        locationIcon = findViewById(R.id.im_posit);
        locateText = findViewById(R.id.bt_location_text);

        // onTouch runs for every MotionEvent of a gesture (down, move, up), so event 11 is
        // sent only on the down event. Returning false lets the click listener still fire.
        addressText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    SkipHelper.trackUmEvent(11, "首页搜索框");
                }
                return false;
            }
        });

        initListeners();
    }

    public void setBtCity(String val) {
        cityText.setText(val);
    }

    /**
     * Overridable hook; an override that skips super leaves every button without a click handler.
     */
    protected void initListeners() {
        bindClickListeners();
    }

    private void bindClickListeners() {
        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ReqHouseListBean bean = new ReqHouseListBean();

                // A zero latitude or longitude counts as no fix, and the request then carries an
                // empty location.
                if (AppCache.currentLocation.getLongitude() == 0d || AppCache.currentLocation.getLatitude() == 0d) {
                    bean.setLocation("");
                } else {
                    // only search around the current position when it lies in the selected city
                    if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.currentLocation.getCity())) {
                        // The location is sent as "latitude,longitude"; for example, 31.2 and
                        // 121.5 give "31.2,121.5". When the cities differ, the location setter is
                        // not called at all.
                        bean.setLocation(AppCache.currentLocation.getLatitude() + "," + AppCache.currentLocation.getLongitude());
                    }
                }
                SkipHelper.openByType(getContext(), 2, bean);
            }
        });

        locationButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Swaps the icon for the spinner and a locating label. Only the onLocated callback
                // below restores them.
                progressBar.setVisibility(VISIBLE);
                locationIcon.setVisibility(GONE);
                locateText.setText("定位中...");
                BaiduMapHelp.newInstance.startLpcation(new BaiduMapHelp.LocationCallback() {
                    @Override
                    public void onLocated(LocationBean bean) {
                        // The fix is stored in AppCache and the saved last-selected city is
                        // cleared before AppCache.matchCurrentCity runs. The listener, the city
                        // label and the address field then all receive the located city and
                        // address.
                        AppCache.currentLocation = bean;
                        SkipHelper.trackUmEvent(9, "");
                        SharedPrefsHelper.putString2("com.pelravex.app.last.sele.city", "");
                        AppCache.matchCurrentCity();
                        cityListener.onCitySelected(AppCache.currentLocation.getCity());
                        cityText.setText(AppCache.currentLocation.getCity());
                        addressText.setText(AppCache.currentLocation.getAddr());
                        locateText.setText("定位搜索");
                        progressBar.setVisibility(GONE);
                        locationIcon.setVisibility(VISIBLE);
                    }
                });
            }
        });

        cityText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens city selection without extras.
                SkipHelper.startActivity(getContext(), CitySelectActivity.class);
            }
        });

        addressText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                // FilterActivity learns it was opened from the home page through the "home" type
                // extra. The tap also records event 10, which is separate from event 11 sent on
                // touch down.
                bundle.putString("type", "home");
                SkipHelper.startActivityWithExtras(getContext(), FilterActivity.class, bundle);
                SkipHelper.trackUmEvent(10, "首页搜索框");
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Destroys the map helper's shared instance whenever this view leaves the window, even if
        // no locate was started.
        BaiduMapHelp.newInstance.destroy();
        super.onDetachedFromWindow();
    }

    /**
     * Implemented by the host to react to the located city name.
     */
    public interface CityListener {
        void onCitySelected(String city);
    }
}
