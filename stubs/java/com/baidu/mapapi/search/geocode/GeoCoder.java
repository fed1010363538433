// Stand-in for Baidu Search SDK's GeoCoder (the real one asks Baidu's servers): answers from the
// stand-in's places data (see Places), later on the main thread, to the listener set at that time.
// Address to point: the address less a leading city name is looked for among the places of the city
// (name or address containing it, or it containing the name); nothing left means the city's centre.
// Point to address: the nearest place gives address, city, district and business area.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || option.address == null) return false;
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        result.location = locate(option.city, option.address);
        if (result.location == null) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    private static LatLng locate(String city, String address) {
        String rest = address.trim();
        for (String prefix : new String[]{city + "市", city}) {
            if (city != null && !city.isEmpty() && rest.startsWith(prefix)) {
                rest = rest.substring(prefix.length()).trim();
                break;
            }
        }
        if (rest.isEmpty()) return Places.cityCentre(city);
        for (Places.Place place : Places.all()) {
            if (city != null && !city.isEmpty() && !Places.sameCity(city, place.city)) continue;
            if (place.name.contains(rest) || rest.contains(place.name)
                    || (place.address != null && place.address.contains(rest))) {
                return place.location;
            }
        }
        return null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final LatLng point = option.location;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        Places.Place nearest = Places.nearest(point);
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = nearest.address;
            result.businessCircle = nearest.business;
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = nearest.city;
            result.addressDetail.district = nearest.district;
            List<Places.Place> near = new ArrayList<>();
            for (Places.Place place : Places.all()) {
                if (Places.distance(point, place.location) <= 1000) near.add(place);
            }
            Collections.sort(near, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(point, a.location), Places.distance(point, b.location));
                }
            });
            result.poiList = new ArrayList<>();
            for (Places.Place place : near) result.poiList.add(place.toPoiInfo());
        }
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
