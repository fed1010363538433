// Stand-in helper for the Baidu search stand-ins (GeoCoder, PoiSearch, RoutePlanSearch), not an SDK
// class: the small places data they answer from, and the delivery of answers. The data is the JSON
// file named by the system property "baidu.places" (a file path), or else the class-path resource
// /baidu/places.json (stubs/data/baidu/places.json). It lists cities with their centres and places
// with uid, name, city, district, business area, address, tag (category) and coordinates.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Places {

    public static final String PROPERTY = "baidu.places";
    private static final String RESOURCE = "/baidu/places.json";

    /** One place of the data. */
    public static final class Place {
        public String uid;
        public String name;
        public String city;
        public String district;
        public String business;
        public String address;
        public String tag;
        public LatLng location;

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address;
            info.city = city;
            info.area = district;
            info.tag = tag;
            info.location = location;
            return info;
        }
    }

    private static List<Place> places;
    private static Map<String, LatLng> cities;

    private Places() {
    }

    public static synchronized List<Place> all() {
        load();
        return places;
    }

    /** The centre of the named city ("上海" and "上海市" are the same city), or null. */
    public static synchronized LatLng cityCentre(String city) {
        load();
        return cities.get(cityKey(city));
    }

    public static boolean sameCity(String a, String b) {
        return a != null && b != null && cityKey(a).equals(cityKey(b));
    }

    private static String cityKey(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The place nearest to point, or null when there is no data. */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : all()) {
            double d = distance(point, place.location);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Whether keyword occurs in the place's name, tag, address, district or business area. */
    public static boolean matches(Place place, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim();
        return contains(place.name, k) || contains(place.tag, k) || contains(place.address, k)
                || contains(place.district, k) || contains(place.business, k);
    }

    /** Whether the place's tag fits one of the comma-separated categories (none given: all fit). */
    public static boolean hasTag(Place place, String tags) {
        if (tags == null || tags.trim().isEmpty()) return true;
        for (String t : tags.split("[,;，]")) {
            String tag = t.trim();
            if (tag.isEmpty()) continue;
            if (contains(place.tag, tag) || (place.tag != null && tag.contains(place.tag))) return true;
        }
        return false;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    /** Gives an answer to its listener later on the main thread, as the search servers do. */
    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static void load() {
        if (places != null) return;
        List<Place> list = new ArrayList<>();
        Map<String, LatLng> centres = new LinkedHashMap<>();
        try {
            JSONObject root = new JSONObject(read());
            JSONArray c = root.optJSONArray("cities");
            for (int i = 0; c != null && i < c.length(); i++) {
                JSONObject o = c.getJSONObject(i);
                centres.put(cityKey(o.getString("name")),
                        new LatLng(o.getDouble("latitude"), o.getDouble("longitude")));
            }
            JSONArray p = root.optJSONArray("places");
            for (int i = 0; p != null && i < p.length(); i++) {
                JSONObject o = p.getJSONObject(i);
                Place place = new Place();
                place.uid = o.getString("uid");
                place.name = o.getString("name");
                place.city = o.optString("city", null);
                place.district = o.optString("district", null);
                place.business = o.optString("business", null);
                place.address = o.optString("address", null);
                place.tag = o.optString("tag", null);
                place.location = new LatLng(o.getDouble("latitude"), o.getDouble("longitude"));
                list.add(place);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the Baidu stand-in places data", e);
        }
        places = Collections.unmodifiableList(list);
        cities = centres;
    }

    private static String read() throws IOException {
        String path = System.getProperty(PROPERTY);
        InputStream in = path != null && !path.isEmpty()
                ? new FileInputStream(path) : Places.class.getResourceAsStream(RESOURCE);
        if (in == null) throw new IOException(RESOURCE + " is not on the class path");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
