// Stand-in for the app's REST server (test-side code): houses. The filtered and paged house list, house
// details, map and subway search, community lists, hot searches, commuting, the firefly plan and the nearby
// houses of the Kotlin home page. Houses come from the seed's compact rows (Store.House).
package com.pelravex.app.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelravex.app.apiserver.ApiServerStub.ApiError;
import com.pelravex.app.apiserver.ApiServerStub.Handler;
import com.pelravex.app.apiserver.Store.Community;
import com.pelravex.app.apiserver.Store.House;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class HouseApi {

    static final String[] DIRECTIONS = {"东", "西", "南", "北"};

    private HouseApi() {
    }

    static void register(Map<String, Handler> routes, Store s) {
        routes.put("house_list", r -> houseList(s, r));
        routes.put("houses/house_detail", r -> {
            House h = s.house(r.str("house_id"));
            if (h == null) throw new ApiError("房源不存在或已下架");
            r.timestamp = s.dataTime;
            return detail(s, h);
        });
        routes.put("map_search", r -> {
            double lat = r.num("latitude", 0), lng = r.num("longitude", 0), km = r.num("distance", 0) > 0 ? r.num("distance", 0) : 5;
            // a searched place recentres the map: the point is the search, its name is no text filter
            List<House> found = filter(s, lat != 0 ? r.without("keyword") : r, cityOf(s, r)).stream()
                    .filter(h -> lat == 0 || km(lat, lng, h.c.lat, h.c.lng) <= km).collect(Collectors.toList());
            return mapSearch(found);
        });
        routes.put("map_community_list", r -> {
            String community = r.filter("community_id");
            double lat = r.num("latitude", 0), lng = r.num("longitude", 0), km = r.num("distance", 0);
            List<House> found = filter(s, lat != 0 ? r.without("keyword") : r, cityOf(s, r)).stream().filter(h -> community.isEmpty()
                    ? lat == 0 || km(lat, lng, h.c.lat, h.c.lng) <= (km > 0 ? km : 5) : h.c.id.equals(community))
                    .collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("house_list", rows(page(found, r, 10), null));
            return o;
        });
        routes.put("getsubway", r -> {
            JsonObject line = line(s, r.str("subway"));
            if (line == null) throw new ApiError("没有该地铁线路");
            List<House> matching = filter(s, r, null);
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement e : line.getAsJsonArray("stations")) {
                JsonArray st = e.getAsJsonArray();
                int n = (int) matching.stream().filter(h -> h.c.station.equals(st.get(1).getAsString())).count();
                total += n;
                list.add(station(st, n));
            }
            JsonObject o = new JsonObject();
            o.add("station_list", list);
            o.addProperty("total", total);
            return o;
        });
        routes.put("getstation_house", r -> {
            List<String> ids = new ArrayList<>();
            for (String id : r.str("station_id_list").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            return mapSearch(filter(s, r, null).stream().filter(h -> ids.contains(h.c.station)).collect(Collectors.toList()));
        });
        routes.put("nearby_station", r -> {
            double lat = r.num("latitude", 0), lng = r.num("longitude", 0);
            JsonArray list = new JsonArray();
            for (JsonElement l : cityOf(s, r).getAsJsonArray("lines")) {
                for (JsonElement e : l.getAsJsonObject().getAsJsonArray("stations")) {
                    JsonArray st = e.getAsJsonArray();
                    if (lat == 0 || km(lat, lng, st.get(3).getAsDouble(), st.get(2).getAsDouble()) <= 3) {
                        list.add(station(st, (int) s.houses.stream().filter(h -> h.c.station.equals(st.get(1).getAsString())).count()));
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("station_list", list);
            o.addProperty("total", list.size());
            return o;
        });
        routes.put("hot_search", r -> {
            JsonArray list = new JsonArray();
            JsonObject city = s.city(r.str("city_id").isEmpty() ? r.areaCode() : r.str("city_id"));
            for (JsonElement k : s.seed.getAsJsonArray("hot_search")) {
                if (s.houses.stream().noneMatch(h -> h.c.areaCode.equals(city.get("area_code").getAsString()) && text(s, h).contains(k.getAsString()))) continue;
                JsonObject o = new JsonObject();
                o.add("keyword", k);
                list.add(o);
            }
            return list;
        });
        routes.put("getCommutingData", r -> {
            String[] at = r.str("current_location").split(",");
            if (at.length != 2) throw new ApiError("缺少出发地");
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            // km per minute for type 0 drive, 1 bus, 2 cycle, 3 walk
            double speed = new double[]{0.5, 0.33, 0.25, 0.08}[Math.max(0, Math.min(3, r.integer("type", 1)))];
            int minutes = r.integer("time", 30);
            List<House> all = filter(s, r.without("keyword"), cityOf(s, r)); // keyword names the origin, it filters nothing
            all.sort(Comparator.comparingDouble(h -> km(lat, lng, h.c.lat, h.c.lng)));
            List<House> reach = all.stream().filter(h -> km(lat, lng, h.c.lat, h.c.lng) / speed <= minutes).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("house_list", commute(page(reach, r, 10), lat, lng, speed));
            o.add("recommend", commute(reach.isEmpty() && r.page() == 1 ? all.subList(0, Math.min(5, all.size())) : new ArrayList<>(), lat, lng, speed));
            return o;
        });
        routes.put("getFireflyPlanData", r -> {
            JsonObject f = s.seed.getAsJsonObject("firefly");
            List<House> city = filter(s, r, cityOf(s, r));
            List<House> fire = city.stream().filter(h -> h.fireGrade > 0).sorted(Comparator.comparingInt(h -> -h.fireGrade)).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("share_info", f.get("share_info"));
            o.add("banner", f.get("banner"));
            JsonObject lists = f.getAsJsonObject("lists").deepCopy();
            lists.add("house_list", firefly(page(fire, r, 10)));
            o.add("lists", lists);
            JsonObject rec = f.getAsJsonObject("recommend").deepCopy();
            rec.add("house_list", firefly(r.page() == 1 ? city.stream().filter(h -> h.fireGrade == 0 && h.safe == 1).collect(Collectors.toList()) : new ArrayList<>()));
            o.add("recommend", rec);
            return o;
        });
        routes.put("getHomePageDataList", r -> {
            double lat = r.num("latitude", 0), lng = r.num("longitude", 0);
            JsonObject city = cityOf(s, r);
            double fromLat = lat != 0 ? lat : city.get("lat").getAsDouble(), fromLng = lng != 0 ? lng : city.get("lng").getAsDouble();
            List<House> near = s.houses.stream().filter(h -> h.c.areaCode.equals(city.get("area_code").getAsString()))
                    .sorted(Comparator.comparingDouble(h -> km(fromLat, fromLng, h.c.lat, h.c.lng))).limit(10).collect(Collectors.toList());
            JsonArray recs = new JsonArray();
            for (House h : near) {
                JsonObject rec = new JsonObject();
                rec.addProperty("rec_style", 7);
                rec.addProperty("rec_title", "附近房源");
                rec.add("rec_content", row(h, new double[]{fromLat, fromLng}));
                rec.addProperty("action_type", 3);
                rec.addProperty("action", "0");
                recs.add(rec);
            }
            JsonObject o = new JsonObject();
            o.add("area_rec", recs);
            return o;
        });
    }

    // ---- the house list ----

    private static Object houseList(Store s, Req r) {
        String type = r.str("filter_type");
        JsonObject city = cityOf(s, r);
        List<House> found;
        House similarTo = s.house(r.str("filter_house_id"));
        if (type.equals("similar") && similarTo != null) {
            found = filter(s, r, city).stream().filter(h -> h != similarTo && h.c.areaCode.equals(similarTo.c.areaCode)
                    && Math.abs(h.rooms - similarTo.rooms) <= 1).collect(Collectors.toList());
        } else if (type.equals("list") && r.str("list_id").equals("26")) {
            found = filter(s, r, city).stream().filter(h -> h.status.equals("安心住") || h.safe == 1).collect(Collectors.toList());
        } else if (type.equals("brand")) {
            String brand = r.filter("brand_id");
            found = filter(s, r, null).stream().filter(h -> h.brandId > 0 && (brand.isEmpty() || brand.equals(String.valueOf(h.brandId)))
                    && (!r.str("brand_type").equals("2") || online(h))).collect(Collectors.toList());
        } else {
            found = filter(s, r, city);
        }
        double[] from = point(r.str("current_location"));
        if (from != null && r.integer("price_sort", 0) == 0) found.sort(Comparator.comparingDouble(h -> km(from[0], from[1], h.c.lat, h.c.lng)));
        JsonObject o = new JsonObject();
        // a curated list (type list) shows banners in place of its top bar; other lists keep the bar
        o.addProperty("support_filter", type.equals("list") ? 2 : 1);
        JsonArray banners = new JsonArray();
        if (type.equals("list")) for (JsonElement b : s.seed.getAsJsonArray("banners")) banners.add(b);
        o.add("banners", banners);
        String business = r.filter("business_code");
        for (Community c : s.communities.values()) {
            if (!business.isEmpty() && c.business.equals(business)) {
                JsonObject info = new JsonObject();
                info.addProperty("business_name", c.businessName);
                info.addProperty("district_name", c.districtName);
                List<House> here = s.houses.stream().filter(h -> h.c.business.equals(business)).collect(Collectors.toList());
                info.addProperty("detail", "在租" + here.size() + "套，均价" + here.stream().mapToInt(h -> h.price).sum() / Math.max(1, here.size()) + "元/月");
                info.addProperty("update_time", "今日更新");
                info.addProperty("action_type", 12);
                info.addProperty("action", "5-" + business);
                o.add("business_info", info);
                break;
            }
        }
        o.add("house_list", rows(page(found, r, 10), from));
        o.add("recommend", rows(found.isEmpty() && r.page() == 1 ? s.houses.stream()
                .filter(h -> h.c.areaCode.equals(city.get("area_code").getAsString())).limit(5).collect(Collectors.toList()) : new ArrayList<>(), from));
        o.addProperty("house_total", found.size());
        return o;
    }

    /**
     * Houses of the city (null = any city) matching the request's filter fields: district, business area,
     * subway line and station, community, rent mode, price band, layout, orientation, keyword or a point
     * ("location" lat,lng within 3 km); sorted by price_sort (1 up, 2 down).
     */
    static List<House> filter(Store s, Req r, JsonObject city) {
        List<Predicate<House>> rules = new ArrayList<>();
        if (city != null) rules.add(h -> h.c.areaCode.equals(city.get("area_code").getAsString()));
        String district = r.filter("district_id"), business = r.filter("business_code"), line = r.filter("subwayline_id"),
                station = r.filter("station_id"), community = r.filter("community_id"), direction = r.filter("direction"), keyword = r.filter("keyword");
        if (!district.isEmpty()) rules.add(h -> String.valueOf(h.c.districtId).equals(district));
        if (!business.isEmpty()) rules.add(h -> h.c.business.equals(business));
        if (!station.isEmpty()) rules.add(h -> h.c.station.equals(station));
        else if (!line.isEmpty()) {
            JsonObject l = line(s, line);
            rules.add(h -> l != null && l.toString().contains("\"" + h.c.station + "\""));
        }
        if (!community.isEmpty()) rules.add(h -> h.c.id.equals(community));
        int rent = r.integer("rent_mode", 0), layout = r.integer("layout", 0), bottom = r.integer("price_bottom", 0), top = r.integer("price_top", 0);
        if (rent > 0) rules.add(h -> h.rentMode == rent);
        if (layout > 0) rules.add(h -> layout >= 4 ? h.rooms >= 4 : h.rooms == layout);
        if (bottom > 0) rules.add(h -> h.price >= bottom);
        if (top > 0) rules.add(h -> h.price <= top);
        if (direction.matches("[01]{4}")) rules.add(h -> {
            for (int i = 0; i < 4; i++) if (direction.charAt(i) == '1' && h.direction.charAt(i) != '1') return false;
            return true;
        });
        double[] at = point(r.str("location"));
        if (at != null) rules.add(h -> km(at[0], at[1], h.c.lat, h.c.lng) <= 3);
        else if (!keyword.isEmpty()) rules.add(h -> text(s, h).contains(keyword));
        List<House> out = s.houses.stream().filter(h -> rules.stream().allMatch(p -> p.test(h))).collect(Collectors.toList());
        int sort = r.integer("price_sort", 0);
        if (sort == 1) out.sort(Comparator.comparingInt(h -> h.price));
        if (sort == 2) out.sort(Comparator.comparingInt(h -> -h.price));
        return out;
    }

    static <T> List<T> page(List<T> all, Req r, int defSize) {
        int size = r.pageSize(defSize), from = (r.page() - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonObject cityOf(Store s, Req r) {
        return s.city(r.areaCode());
    }

    static JsonObject line(Store s, String id) {
        for (JsonObject c : s.cities) {
            for (JsonElement l : c.getAsJsonArray("lines")) if (l.getAsJsonObject().get("id").getAsString().equals(id)) return l.getAsJsonObject();
        }
        return null;
    }

    static boolean online(House h) {
        return !h.status.equals("已租") && !h.status.equals("下架");
    }

    static String text(Store s, House h) {
        JsonObject b = s.brands.get(h.brandId);
        return title(h) + h.c.address + h.c.districtName + h.c.businessName + h.c.stationName + (b == null ? "" : b.get("name").getAsString());
    }

    static double[] point(String latLng) {
        String[] p = latLng.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- what the app's beans read ----

    static String title(House h) {
        return (h.rentMode == 1 ? "整租·" : "合租·") + h.c.name + " " + h.rooms + "室" + (h.rentMode == 1 ? "" : "次卧");
    }

    static String subtitle(House h) {
        return h.rooms + "室 | " + h.area + "㎡ | " + directionName(h.direction) + " | " + h.floor + "层";
    }

    static String directionName(String flags) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) if (flags.charAt(i) == '1') b.append(DIRECTIONS[i]);
        return "朝" + b;
    }

    static List<String> tags(House h) {
        List<String> t = new ArrayList<>();
        if (h.c.stationName != null) t.add("近地铁");
        if (h.brandId > 0) t.add("品牌公寓");
        if (h.safe == 1) t.add("安心住");
        if (h.rentMode == 1) t.add("整租");
        return t;
    }

    static String cover(House h) {
        return "house/" + h.id + "_1.jpg";
    }

    /** One house row with the fields of every list bean (Java and Kotlin HouseListBean, map list rows). */
    static JsonObject row(House h, double[] from) {
        JsonObject o = new JsonObject();
        o.addProperty("house_id", String.valueOf(h.id));
        o.addProperty("title", title(h));
        o.addProperty("subtitle", subtitle(h));
        o.addProperty("address", h.c.districtName + "-" + h.c.businessName + " " + h.c.address);
        o.addProperty("price", String.valueOf(h.price));
        o.addProperty("cover_pic", cover(h));
        o.addProperty("safe", h.safe);
        o.addProperty("pre", h.brandId > 0 ? "品牌" : "");
        o.add("src_type", ApiServerStub.GSON.toJsonTree(tags(h)));
        o.addProperty("price_count", 1);
        o.addProperty("status", h.status);
        o.addProperty("new_status", h.updateDays == 0 ? "新上" : "");
        o.addProperty("update_time", h.updateDays);
        o.addProperty("latitude", h.c.lat);
        o.addProperty("longitude", h.c.lng);
        o.addProperty("distance", from == null ? "" : String.format("%.1fkm", km(from[0], from[1], h.c.lat, h.c.lng)));
        return o;
    }

    static JsonArray rows(List<House> list, double[] from) {
        JsonArray a = new JsonArray();
        for (House h : list) a.add(row(h, from));
        return a;
    }

    private static JsonArray commute(List<House> list, double lat, double lng, double speed) {
        JsonArray a = new JsonArray();
        for (House h : list) {
            JsonObject o = row(h, new double[]{lat, lng});
            o.addProperty("time", String.valueOf(Math.max(1, Math.round(km(lat, lng, h.c.lat, h.c.lng) / speed))));
            o.addProperty("longtitude", h.c.lng);
            a.add(o);
        }
        return a;
    }

    private static JsonArray firefly(List<House> list) {
        JsonArray a = new JsonArray();
        for (House h : list) {
            JsonObject o = row(h, null);
            o.addProperty("cover", cover(h));
            o.addProperty("fire_grade", h.fireGrade);
            o.add("tag", o.get("src_type"));
            o.addProperty("house_oid", String.valueOf(h.id));
            a.add(o);
        }
        return a;
    }

    private static JsonObject station(JsonArray st, int houses) {
        JsonObject o = new JsonObject();
        o.addProperty("station_name", st.get(0).getAsString());
        o.addProperty("station_id", st.get(1).getAsString());
        o.addProperty("longitude", st.get(2).getAsDouble());
        o.addProperty("latitude", st.get(3).getAsDouble());
        o.addProperty("house_num", houses);
        return o;
    }

    /** MapSearchBean: one level-1 marker per community with its lowest price and house count. */
    private static JsonObject mapSearch(List<House> found) {
        Map<Community, List<House>> by = new LinkedHashMap<>();
        for (House h : found) by.computeIfAbsent(h.c, k -> new ArrayList<>()).add(h);
        JsonArray list = new JsonArray();
        for (Map.Entry<Community, List<House>> e : by.entrySet()) {
            Community c = e.getKey();
            JsonObject o = new JsonObject();
            JsonObject latlng = new JsonObject();
            latlng.addProperty("latitude", c.lat);
            latlng.addProperty("longitude", c.lng);
            o.add("latlng", latlng);
            o.addProperty("community_id", c.id);
            o.addProperty("community_name", c.name);
            o.addProperty("community_price", String.valueOf(e.getValue().stream().mapToInt(h -> h.price).min().orElse(0)));
            o.addProperty("community_number", String.valueOf(e.getValue().size()));
            o.addProperty("level", 1);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("house_total", found.size());
        o.add("map_list", list);
        return o;
    }

    /** HouseDetailBean. */
    private static JsonObject detail(Store s, House h) {
        JsonObject o = new JsonObject();
        o.addProperty("house_id", String.valueOf(h.id));
        o.addProperty("timestamp", s.dataTime);
        JsonArray banner = new JsonArray();
        for (int i = 1; i <= 4; i++) banner.add("house/" + h.id + "_" + i + ".jpg");
        o.add("banner", banner);
        JsonObject brand = s.brands.get(h.brandId);
        JsonObject main = new JsonObject();
        main.addProperty("title", title(h));
        main.addProperty("subtitle", subtitle(h));
        main.addProperty("price", String.valueOf(h.price));
        main.addProperty("safe", h.safe);
        main.addProperty("safe_url", s.seed.getAsJsonObject("firefly").getAsJsonObject("banner").get("action").getAsString());
        main.addProperty("upon_status", online(h) ? "1" : "0");
        main.addProperty("community_name", h.c.name);
        main.addProperty("community_id_v2", h.c.id);
        main.add("city_id", s.city(h.c.areaCode).get("city_id"));
        main.addProperty("house_uid", "H" + h.id);
        main.addProperty("house_number", String.valueOf(h.id));
        main.addProperty("isautotrophy", brand != null ? "1" : h.safe == 1 ? "3" : "2");
        main.addProperty("src_name", brand != null ? brand.get("name").getAsString() : "个人房东");
        main.addProperty("tel_num", brand != null ? brand.get("tel").getAsString() : "");
        main.add("new_tag", ApiServerStub.GSON.toJsonTree(tags(h)));
        JsonObject info = new JsonObject();
        info.addProperty("building_area", h.area + "㎡");
        info.addProperty("house_type", h.rooms + "室" + Math.max(1, h.rooms - 1) + "厅1卫");
        info.addProperty("orientation", directionName(h.direction));
        info.addProperty("rent_mode", h.rentMode);
        info.addProperty("total", h.floor + "层");
        main.add("house_info", info);
        JsonObject fire = new JsonObject();
        fire.addProperty("action", "");
        fire.addProperty("action_type", 14);
        fire.addProperty("fire_grade", h.fireGrade);
        fire.addProperty("is_fire_grade", h.fireGrade > 0 ? 1 : 0);
        main.add("firefly", fire);
        JsonArray compare = new JsonArray();
        if (brand == null) {
            String[] channels = {"平台甲", "平台乙"};
            for (int i = 0; i < channels.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("title", channels[i]);
                c.addProperty("subtitle", "同房源报价");
                c.addProperty("price", String.valueOf(h.price + 100 * (i + 1)));
                c.addProperty("channel_icon", "channel/" + (i + 1) + ".png");
                c.addProperty("tag", i == 0 ? "最低价" : "");
                c.addProperty("action_type", 1);
                c.addProperty("action", s.seed.getAsJsonObject("mine").getAsJsonObject("share").get("action").getAsString());
                compare.add(c);
            }
        }
        main.add("compare_list", compare);
        o.add("main_info", main);
        JsonObject loc = new JsonObject();
        loc.addProperty("address", h.c.address);
        loc.addProperty("latitude", h.c.lat);
        loc.addProperty("longitude", h.c.lng);
        JsonArray traffic = new JsonArray();
        if (h.c.stationName != null) {
            JsonObject t = new JsonObject();
            t.addProperty("title", h.c.stationName + "站");
            t.addProperty("subtitle", "约" + (5 + h.id % 10) + "分钟");
            t.addProperty("icon", "icon/subway.png");
            traffic.add(t);
        }
        JsonObject bus = new JsonObject();
        bus.addProperty("title", h.c.businessName + "公交站");
        bus.addProperty("subtitle", "约3分钟");
        bus.addProperty("icon", "icon/bus.png");
        traffic.add(bus);
        loc.add("traffic", traffic);
        o.add("location", loc);
        JsonObject intro = new JsonObject();
        intro.addProperty("detail", h.c.name + "，位于" + h.c.districtName + h.c.businessName + "，" + subtitle(h) + "，月租" + h.price + "元，押一付三，随时看房。");
        o.add("introduction", intro);
        List<House> same = s.houses.stream().filter(x -> x.c == h.c && x != h).collect(Collectors.toList());
        JsonObject community = new JsonObject();
        community.addProperty("title", "同小区房源");
        community.addProperty("house_count", same.size());
        community.addProperty("title_more", "查看全部" + same.size() + "套");
        community.add("house_list", rows(same, null));
        o.add("house_community", community);
        List<House> similar = s.houses.stream().filter(x -> x.c.areaCode.equals(h.c.areaCode) && x != h && x.c != h.c
                && Math.abs(x.rooms - h.rooms) <= 1).limit(5).collect(Collectors.toList());
        JsonObject sim = new JsonObject();
        sim.addProperty("title", "相似房源");
        sim.addProperty("house_count", similar.size());
        sim.add("house_list", rows(similar, null));
        o.add("house_similar", sim);
        if (brand != null) {
            JsonObject b = new JsonObject();
            b.addProperty("title", brand.get("name").getAsString());
            b.addProperty("subtitle", brand.get("slogan").getAsString());
            b.addProperty("logo", "brand/" + h.brandId + ".png");
            b.addProperty("online", String.valueOf(s.houses.stream().filter(x -> x.brandId == h.brandId && online(x)).count()));
            b.addProperty("pre", "品牌");
            b.addProperty("action_type", 4);
            b.addProperty("action", String.valueOf(h.brandId));
            o.add("brand_entrance", b);
        }
        JsonArray furniture = new JsonArray();
        int i = 0;
        for (JsonElement f : s.seed.getAsJsonArray("furniture")) {
            if ((h.id + i++) % 4 == 0 && h.brandId == 0) continue; // brand apartments have every item
            JsonObject item = new JsonObject();
            item.add("title", f.getAsJsonArray().get(0));
            item.add("icon", f.getAsJsonArray().get(1));
            furniture.add(item);
        }
        o.add("furniture", furniture);
        JsonObject share = new JsonObject();
        share.addProperty("share_title", title(h));
        share.addProperty("share_subtitle", subtitle(h) + " " + h.price + "元/月");
        share.addProperty("share_url", s.seed.getAsJsonObject("mine").getAsJsonObject("share").get("action").getAsString() + "?house=" + h.id);
        share.addProperty("share_image", cover(h));
        share.addProperty("subtitle", subtitle(h));
        o.add("share_info", share);
        return o;
    }
}
