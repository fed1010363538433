/*
 * Binds one grid cell per supported city, showing its name and a picture chosen by area code. A
 * tap on a cell posts the city on the EventBus, logs it and saves it as JSON as the last chosen
 * city. It then starts a geocode lookup for the city's coordinates and closes the hosting
 * activity.
 */
package com.pelravex.app.module.city_select;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.map.GeoCodeListener;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class CitySelectAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Maps an area code string to a picture resource; only the six codes put in the constructor
     * have a picture.
     */
    private HashMap<String ,Integer> cityImageMap;

    public CitySelectAdapter(Activity activity) {
        super(R.layout.adapter_citi_select_view);
        this.activity=activity;
        cityImageMap = new HashMap<>();
        cityImageMap.put("021",R.mipmap.shanghai);
        cityImageMap.put("010",R.mipmap.beijng);
        cityImageMap.put("020",R.mipmap.guangzhou);
        cityImageMap.put("0755",R.mipmap.shenzhen);
        cityImageMap.put("0571",R.mipmap.hangzhou);
        cityImageMap.put("028",R.mipmap.chengdu);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a SupportCityBean.CityListBean; any other type fails the cast.
        convertCity(helper, (SupportCityBean.CityListBean) item);
    }

    protected void convertCity(BaseViewHolder helper, final SupportCityBean.CityListBean city) {
        super.convert(helper, city);
        helper.setText(R.id.tv_city,city.getCity_name());

        Integer imageRes = cityImageMap.get(city.getArea_code());
        // An area code missing from the map passes 0, which sets no image on the cell.
        helper.setImageResource(R.id.im_city, imageRes != null ? imageRes : 0);

        helper.getView(R.id.lin_city).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                EventBus.getDefault().post(new EventBean(7, city));
                SkipHelper.trackUmEvent(8,city.getCity_name());
                //存储上一选择城市
                SharedPrefsHelper.putString2("com.pelravex.app.last.sele.city", GsonUtil.newInstance.toJson(city));
                // finish() is called right after the request is made, not from the callback. The
                // callback updates AppCache.latLng and the saved coordinates only when a non-null
                // point comes back, so a failed lookup keeps the previous ones.
                BaiduMapHelp.newInstance.getGeoCoder(city.getCity_name(),city.getCity_name(), new GeoCodeListener(){
                    @Override
                    public void onLocation(LatLng latLng) {
                        super.onLocation(latLng);
                        if(latLng != null)
                        {
                            AppCache.latLng = latLng;
                            SharedPrefsHelper.putString2("com.pelravex.app.latlng.key", GsonUtil.newInstance.toJson(latLng));
                        }
                    }
                });
                activity.finish();
            }
        });

    }



}
