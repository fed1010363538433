// Stand-in for Baidu Search SDK's PoiSearch (the real one asks Baidu's servers): finds places in the
// stand-in's places data (see Places) and answers later on the main thread. A place matches when
// the keyword occurs in its name, tag, address, district or business area, and its tag fits the
// option's tag if one is given. In a city: the data's order; nearby: within the radius, nearest first
// when asked. Answers are paged (pageNum from 0, pageCapacity per page); an empty page is
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each search walks the whole places list when it is called, builds the full answer then, and only
 * hands it over later through Places.deliver. A search missing its city, point, keyword or uid
 * returns false and no answer comes. After destroy every search returns false, and answers still
 * queued are dropped, as are those whose listener is null when they run.
 */
public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.city == null || option.keyword == null) return false;
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (Places.sameCity(option.city, place.city) && Places.matches(place, option.keyword)
                    && Places.hasTag(place, option.tag)) {
                found.add(place);
            }
        }
        deliver(page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null) return false;
        final LatLng centre = option.location;
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (Places.distance(centre, place.location) <= option.radius
                    && Places.matches(place, option.keyword) && Places.hasTag(place, option.tag)) {
                found.add(place);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(centre, a.location), Places.distance(centre, b.location));
                }
            });
        }
        deliver(page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    private static PoiResult page(List<Places.Place> found, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        int capacity = pageCapacity > 0 ? pageCapacity : 10;
        int from = Math.max(0, pageNum) * capacity;
        result.currentPageNum = pageNum;
        result.currentPageCapacity = capacity;
        result.totalPoiNum = found.size();
        result.totalPageNum = (found.size() + capacity - 1) / capacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.allPoi = new ArrayList<>();
        for (Places.Place place : found.subList(from, Math.min(found.size(), from + capacity))) {
            result.allPoi.add(place.toPoiInfo());
        }
        return result;
    }

    private void deliver(final PoiResult result) {
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetPoiResult(result);
            }
        });
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (destroyed || option == null || option.uid == null) return false;
        final PoiDetailResult result = new PoiDetailResult();
        result.uid = option.uid;
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (Places.Place place : Places.all()) {
            if (place.uid.equals(option.uid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.name = place.name;
                result.address = place.address;
                result.location = place.location;
                break;
            }
        }
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
