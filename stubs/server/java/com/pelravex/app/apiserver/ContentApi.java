// Stand-in for the app's REST server (test-side code): content. The handshake (cities, districts, business
// areas, subway lines), splash, promo dialog, the Java and Kotlin home pages, the find list and brands.
package com.pelravex.app.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelravex.app.apiserver.ApiServerStub.Handler;

import java.util.Map;

final class ContentApi {

    private ContentApi() {
    }

    static void register(Map<String, Handler> routes, Store s) {
        routes.put("handshake", r -> {
            JsonObject city = s.city(r.areaCode());
            JsonObject o = new JsonObject();
            o.add("current_city", currentCity(s, city));
            JsonObject support = new JsonObject();
            support.addProperty("support_timestamp", (int) s.dataTime);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.cities) list.add(cityItem(c));
            support.add("city_list", list);
            o.add("support_city", support);
            o.addProperty("review_status", s.seed.get("review_status").getAsInt());
            return o;
        });
    }

    /** SupportCityBean.CityListBean (a BaseSubwayBean: id = area code, name = city name). */
    static JsonObject cityItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("city_id", c.get("city_id"));
        o.add("city_name", c.get("city_name"));
        o.add("area_code", c.get("area_code"));
        o.add("id", c.get("area_code"));
        o.add("name", c.get("city_name"));
        o.add("latitude", c.get("lat"));
        o.add("longitude", c.get("lng"));
        return o;
    }

    /** CurrentCityBean: the city with its districts (business areas) and subway lines (stations). */
    static JsonObject currentCity(Store s, JsonObject c) {
        JsonObject o = cityItem(c);
        o.addProperty("city_timestamp", (int) s.dataTime);
        o.add("district", districts(c, "business_name"));
        JsonArray subway = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("subwayline", l.get("name"));
            line.add("subwayline_id", l.get("id"));
            JsonArray stations = new JsonArray();
            for (JsonElement st : l.getAsJsonArray("stations")) {
                JsonArray a = st.getAsJsonArray();
                JsonObject station = new JsonObject();
                station.add("station_name", a.get(0));
                station.add("station_id", a.get(1));
                station.add("longitude", a.get(2));
                station.add("latitude", a.get(3));
                stations.add(station);
            }
            line.add("station", stations);
            subway.add(line);
        }
        o.add("subway", subway);
        return o;
    }

    /** DistrictBean list; the business areas are under businessKey as {name, business_code, id}. */
    static JsonArray districts(JsonObject c, String businessKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject district = new JsonObject();
            district.add("district_id", d.get("id"));
            district.add("district_name", d.get("name"));
            district.addProperty("id", d.get("id").getAsString());
            district.add("name", d.get("name"));
            JsonArray business = new JsonArray();
            for (JsonElement b : d.getAsJsonArray("business")) {
                JsonObject item = new JsonObject();
                item.add("name", b.getAsJsonArray().get(0));
                item.add("business_code", b.getAsJsonArray().get(1));
                item.add("id", b.getAsJsonArray().get(1));
                business.add(item);
            }
            district.add(businessKey, business);
            out.add(district);
        }
        return out;
    }
}
