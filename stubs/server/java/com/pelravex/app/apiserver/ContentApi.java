// Stand-in for the app's REST server (test-side code): content. The handshake (cities, districts, business
// areas, subway lines), splash, promo dialog, the Java and Kotlin home pages, the find list and brands.
package com.pelravex.app.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelravex.app.apiserver.ApiServerStub.ApiError;
import com.pelravex.app.apiserver.ApiServerStub.Handler;
import com.pelravex.app.apiserver.Store.Community;
import com.pelravex.app.apiserver.Store.House;
import com.pelravex.app.apiserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
        routes.put("getCityArea", r -> {
            JsonObject o = new JsonObject();
            o.add("district_id", districts(s.city(r.str("req_city_code")), "business"));
            return o;
        });
        routes.put("splash", r -> {
            r.timestamp = s.dataTime;
            return s.seed.get("splash");
        });
        routes.put("dialog", r -> {
            r.timestamp = s.dataTime;
            return s.seed.get("dialog");
        });
        routes.put("index/home", r -> {
            r.timestamp = s.dataTime;
            return javaHome(s, HouseApi.cityOf(s, r));
        });
        routes.put("getHomePageData", r -> {
            r.timestamp = s.dataTime;
            return kotlinHome(s, HouseApi.cityOf(s, r));
        });
        routes.put("index/getFindList", r -> {
            JsonObject o = new JsonObject();
            o.add("rec_content", array(HouseApi.page(findCards(s, false), r, 10)));
            return o;
        });
        Handler brandHall = r -> {
            r.timestamp = s.dataTime;
            return brandHall(s, HouseApi.cityOf(s, r));
        };
        routes.put("brand", brandHall);
        routes.put("getBrandData", brandHall);
        routes.put("brand_list", r -> {
            r.timestamp = s.dataTime;
            String subject = r.filter("subject_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.brands.values()) {
                if (!subject.isEmpty() && !subject.equals("1") && !subject.equals(b.get("type").getAsString())) continue;
                JsonObject o = brandItem(s, b);
                JsonArray rec = new JsonArray();
                for (House h : brandHouses(s, b, HouseApi.cityOf(s, r))) {
                    JsonObject x = new JsonObject();
                    x.addProperty("title", HouseApi.title(h));
                    x.addProperty("poster", HouseApi.cover(h));
                    x.addProperty("price", String.valueOf(h.price));
                    x.addProperty("status", h.status);
                    x.addProperty("action", String.valueOf(h.id));
                    rec.add(x);
                }
                o.add("rec_house", rec);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("brand_list", array(HouseApi.page(list, r, 10)));
            return o;
        });
        routes.put("brand/list_brand", r -> {
            String keyword = r.filter("keyword");
            List<JsonObject> list = s.brands.values().stream().filter(b -> keyword.isEmpty() || b.get("name").getAsString().contains(keyword)
                    || b.get("slogan").getAsString().contains(keyword)).map(b -> brandItem(s, b)).collect(Collectors.toList());
            if (r.integer("all_like", 0) == 1) list.sort(Comparator.comparingInt(b -> -b.get("like").getAsInt()));
            if (r.integer("online", 0) == 1) list.sort(Comparator.comparingInt(b -> -b.get("online").getAsInt()));
            if (r.integer("all_visit", 0) == 1) list.sort(Comparator.comparingInt(b -> -b.get("visitor").getAsInt()));
            JsonObject o = new JsonObject();
            o.add("list_brand", array(HouseApi.page(list, r, 10)));
            return o;
        });
        routes.put("brand_detail", r -> {
            JsonObject b = s.brands.get(r.integer("brand_id", 0));
            if (b == null) throw new ApiError("品牌不存在");
            String id = b.get("id").getAsString();
            List<House> all = s.houses.stream().filter(h -> String.valueOf(h.brandId).equals(id)).collect(Collectors.toList());
            User u = s.user(r);
            JsonObject o = new JsonObject();
            o.addProperty("background", "brand/" + id + "_bg.jpg");
            o.addProperty("brand_logo", "brand/" + id + ".png");
            o.add("brand_name", b.get("name"));
            o.add("brand_slogen", b.get("slogan"));
            o.addProperty("house_total", all.size());
            o.addProperty("house_online", all.stream().filter(HouseApi::online).count());
            o.add("brand_intro", b.get("intro"));
            o.add("tel_num", b.get("tel"));
            o.addProperty("dz", u != null && s.liked.contains(u.uid + "|brand|" + id) ? "1" : "0");
            o.addProperty("is_show_share", "1");
            JsonObject share = new JsonObject();
            share.add("share_title", b.get("name"));
            share.add("share_subtitle", b.get("slogan"));
            share.addProperty("share_url", s.seed.getAsJsonObject("mine").getAsJsonObject("share").get("action").getAsString() + "?brand=" + id);
            share.addProperty("share_image", "brand/" + id + ".png");
            share.add("subtitle", b.get("slogan"));
            o.add("share_info", share);
            o.addProperty("like", s.brandLikes.get(id));
            o.add("visitor", b.get("visitor"));
            JsonArray services = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("services")) {
                JsonObject x = new JsonObject();
                x.add("name", e.getAsJsonArray().get(0));
                x.add("icon", e.getAsJsonArray().get(1));
                services.add(x);
            }
            o.add("brand_service", services);
            o.add("rec_house", HouseApi.rows(all.stream().filter(HouseApi::online).limit(6).collect(Collectors.toList()), null));
            return o;
        });
        routes.put("getBrandSuggest", r -> {
            String keyword = r.filter("keyword");
            JsonArray list = new JsonArray();
            for (JsonObject b : s.brands.values()) {
                if (keyword.isEmpty() || b.get("name").getAsString().contains(keyword)) list.add(suggest(b.get("name").getAsString(), 4, b.get("id").getAsString()));
            }
            for (Community c : s.communities.values()) {
                if (!c.areaCode.equals(HouseApi.cityOf(s, r).get("area_code").getAsString())) continue;
                if (keyword.isEmpty() ? list.size() < 8 : c.name.contains(keyword)) list.add(suggest(c.name, 12, "4-" + c.id));
                if (!keyword.isEmpty() && c.businessName.contains(keyword)) list.add(suggest(c.businessName, 12, "5-" + c.business));
            }
            return list;
        });
        routes.put("getBrandSearch", r -> {
            String keyword = r.filter("keyword"), brandId = r.filter("brand_id");
            List<JsonObject> matched = s.brands.values().stream().filter(b -> brandId.isEmpty() ? !keyword.isEmpty()
                    && b.get("name").getAsString().contains(keyword) : b.get("id").getAsString().equals(brandId)).collect(Collectors.toList());
            List<House> houses;
            if (!matched.isEmpty()) {
                JsonObject noKeyword = r.body.deepCopy();
                noKeyword.remove("keyword");
                houses = HouseApi.filter(s, new Req(r.path, noKeyword, r.tokens, r.sign), HouseApi.cityOf(s, r)).stream()
                        .filter(h -> matched.stream().anyMatch(b -> b.get("id").getAsInt() == h.brandId)).collect(Collectors.toList());
            } else {
                houses = HouseApi.filter(s, r, HouseApi.cityOf(s, r)).stream().filter(h -> h.brandId > 0).collect(Collectors.toList());
            }
            JsonObject o = new JsonObject();
            o.add("house_list", HouseApi.rows(HouseApi.page(houses, r, 10), null));
            o.add("recommend", HouseApi.rows(houses.isEmpty() && r.page() == 1 ? s.houses.stream().filter(h -> h.brandId > 0
                    && h.c.areaCode.equals(HouseApi.cityOf(s, r).get("area_code").getAsString())).limit(5).collect(Collectors.toList()) : new ArrayList<>(), null));
            JsonArray header = new JsonArray(), all = new JsonArray();
            for (JsonObject b : matched) {
                JsonObject x = new JsonObject();
                x.addProperty("id", b.get("id").getAsString());
                x.addProperty("brand_logo", "brand/" + b.get("id").getAsString() + ".png");
                x.add("brand_name", b.get("name"));
                x.add("brand_slogan", b.get("slogan"));
                x.addProperty("online", String.valueOf(s.houses.stream().filter(h -> h.brandId == b.get("id").getAsInt() && HouseApi.online(h)).count()));
                header.add(x);
            }
            for (JsonObject b : s.brands.values()) {
                JsonObject x = new JsonObject();
                x.add("id", b.get("id"));
                x.add("brand_name", b.get("name"));
                all.add(x);
            }
            o.add("brand", header);
            o.add("brand_list", all);
            o.add("suggest_rand", matched.isEmpty() ? all : new JsonArray());
            return o;
        });
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static JsonObject suggest(String name, int actionType, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("sug_name", name);
        o.addProperty("action_type", actionType);
        o.addProperty("action", action);
        return o;
    }

    private static JsonObject action(int type, String action, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("action_type", type);
        o.addProperty("action", action);
        o.addProperty("house_total", total);
        return o;
    }

    private static List<House> cityHouses(Store s, JsonObject city) {
        return s.houses.stream().filter(h -> h.c.areaCode.equals(city.get("area_code").getAsString())).collect(Collectors.toList());
    }

    private static List<House> brandHouses(Store s, JsonObject b, JsonObject city) {
        return cityHouses(s, city).stream().filter(h -> h.brandId == b.get("id").getAsInt()).collect(Collectors.toList());
    }

    /** The find-list cards (RecContentBean, or FindHouseBean for the Kotlin home). */
    private static List<JsonObject> findCards(Store s, boolean kotlin) {
        List<JsonObject> list = new ArrayList<>();
        int i = 1;
        for (JsonElement e : s.seed.getAsJsonArray("find")) {
            JsonObject f = e.getAsJsonObject(), o = new JsonObject();
            o.add("title", f.get("title"));
            o.addProperty("poster", "find/" + i + ".jpg");
            o.addProperty("action_type", 1);
            o.addProperty("action", s.seed.getAsJsonObject("mine").getAsJsonObject("share").get("action").getAsString().replace("share", "find/" + i));
            o.add("filter_id", ids(i % 2 + 1));
            if (kotlin) {
                o.add("author_name", f.get("author"));
                o.addProperty("author_head", "avatar/" + f.get("author").getAsString() + ".png");
                o.addProperty("viewers", f.get("viewers").getAsString());
                o.addProperty("praise", f.get("praise").getAsString());
            }
            list.add(o);
            i++;
        }
        return list;
    }

    /** lib HomePageBean (index/home): ad area, recommendation sections with filters, banners. */
    private static JsonObject javaHome(Store s, JsonObject city) {
        List<House> houses = cityHouses(s, city);
        JsonObject ad = new JsonObject();
        ad.addProperty("poster_l", "ad/whole.jpg");
        ad.addProperty("poster_rt", "ad/shared.jpg");
        ad.addProperty("poster_rb", "ad/brand.jpg");
        ad.add("action_l", action(12, "1", (int) houses.stream().filter(h -> h.rentMode == 1).count()));
        ad.add("action_rt", action(12, "2", (int) houses.stream().filter(h -> h.rentMode == 2).count()));
        ad.add("action_rb", action(11, "", (int) houses.stream().filter(h -> h.brandId > 0).count()));
        JsonObject home = new JsonObject();
        home.add("area_ad", ad);
        JsonArray recs = new JsonArray();
        JsonObject rec = new JsonObject();
        rec.addProperty("rec_style", 1);
        rec.addProperty("rec_title", "区域推荐");
        rec.addProperty("rec_subtitle", city.get("city_name").getAsString() + "热门商圈");
        JsonArray filters = new JsonArray(), content = new JsonArray();
        for (JsonElement d : city.getAsJsonArray("districts")) {
            JsonObject f = new JsonObject();
            f.add("filter_id", d.getAsJsonObject().get("id"));
            f.add("filter_name", d.getAsJsonObject().get("name"));
            filters.add(f);
            for (JsonElement b : d.getAsJsonObject().getAsJsonArray("business")) {
                JsonObject c = new JsonObject();
                c.add("title", b.getAsJsonArray().get(0));
                c.addProperty("poster", "business/" + b.getAsJsonArray().get(1).getAsString() + ".jpg");
                c.addProperty("action_type", 12);
                c.addProperty("action", "5-" + b.getAsJsonArray().get(1).getAsString());
                c.add("filter_id", ids(d.getAsJsonObject().get("id").getAsInt()));
                content.add(c);
            }
        }
        rec.add("rec_filter", filters);
        rec.add("rec_content", content);
        recs.add(rec);
        JsonObject themes = new JsonObject();
        themes.addProperty("rec_style", 2);
        themes.addProperty("rec_title", "主题找房");
        themes.addProperty("rec_subtitle", "总有一款适合你");
        themes.add("rec_filter", new JsonArray());
        JsonArray themed = new JsonArray();
        String[][] picks = {{"安心住", "3", "26"}, {"萤火虫计划", "14", ""}, {"通勤找房", "15", ""}, {"一键租房", "8", ""}};
        for (String[] p : picks) {
            JsonObject c = new JsonObject();
            c.addProperty("title", p[0]);
            c.addProperty("poster", "theme/" + p[1] + ".jpg");
            c.addProperty("action_type", Integer.parseInt(p[1]));
            c.addProperty("action", p[2]);
            c.add("filter_id", ids(0));
            themed.add(c);
        }
        themes.add("rec_content", themed);
        recs.add(themes);
        JsonObject find = new JsonObject();
        find.addProperty("rec_style", 3);
        find.addProperty("rec_title", "发现不同");
        find.addProperty("rec_subtitle", "租房攻略");
        find.add("rec_filter", new JsonArray());
        find.add("rec_content", array(findCards(s, false)));
        recs.add(find);
        home.add("area_rec", recs);
        JsonArray banners = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.add("pic_url", b.get("poster"));
            banners.add(b);
        }
        home.add("banners", banners);
        return home;
    }

    /** Kotlin HomePageBean (getHomePageData): top and bottom areas, tabs, banners, market, picks, brand rank, find cards. */
    private static JsonObject kotlinHome(Store s, JsonObject city) {
        List<House> houses = cityHouses(s, city);
        JsonObject home = new JsonObject();
        JsonObject top = new JsonObject();
        top.addProperty("poster", "home/top.jpg");
        top.addProperty("action_type", 14);
        top.addProperty("action", "");
        home.add("area_top", top);
        JsonObject bom = new JsonObject();
        bom.addProperty("poster", "home/bottom.jpg");
        bom.addProperty("action_type", 10);
        bom.addProperty("action", "");
        home.add("area_bom", bom);
        home.add("area_tab", s.seed.get("home_tabs"));
        home.add("banners", s.seed.get("banners"));
        JsonArray recs = new JsonArray();
        JsonObject market = new JsonObject();
        int avg = houses.stream().mapToInt(h -> h.price).sum() / Math.max(1, houses.size());
        market.add("market_l", marketItem(String.valueOf(avg), "平均租金", "元/月", 0, "2.1%", 12, "1"));
        market.add("market_c", marketItem(String.valueOf(houses.size()), "在租房源", "套", 0, "5.0%", 12, "2"));
        market.add("market_r", marketItem(String.valueOf(houses.stream().filter(h -> h.updateDays == 0).count()), "今日新上", "套", 1, "1.2%", 3, "0"));
        recs.add(rec(4, "今日行情", market, 0, ""));
        List<House> picks = houses.stream().filter(h -> h.safe == 1).limit(4).collect(Collectors.toList());
        JsonObject recom = new JsonObject();
        String[] keys = {"recom_top", "recom_l", "recom_c", "recom_r"};
        for (int i = 0; i < picks.size(); i++) {
            House h = picks.get(i);
            JsonObject x = new JsonObject();
            x.addProperty("title", HouseApi.title(h));
            x.addProperty("subtitle", h.price + "元/月");
            x.addProperty("poster", HouseApi.cover(h));
            x.add("recom_tag", ApiServerStub.GSON.toJsonTree(HouseApi.tags(h)));
            x.addProperty("action_type", 2);
            x.addProperty("action", String.valueOf(h.id));
            recom.add(keys[i], x);
        }
        recs.add(rec(5, "为你精选", recom, 3, "0"));
        JsonArray rank = new JsonArray();
        s.brands.values().stream().sorted(Comparator.comparingInt(b -> -s.brandLikes.get(b.get("id").getAsString()))).forEach(b -> {
            JsonObject x = brandItem(s, b);
            x.addProperty("praise", String.valueOf(s.brandLikes.get(b.get("id").getAsString())));
            x.addProperty("poster", "brand/" + b.get("id").getAsString() + "_bg.jpg");
            rank.add(x);
        });
        recs.add(rec(6, "品牌排行", rank, 11, ""));
        recs.add(rec(3, "发现不同", array(findCards(s, true)), 10, ""));
        home.add("area_rec", recs);
        return home;
    }

    /** a card's filter ids: the ids of the block's tabs it is listed under */
    private static JsonArray ids(int id) {
        JsonArray a = new JsonArray();
        a.add(id);
        return a;
    }

    private static JsonObject rec(int style, String title, JsonElement content, int actionType, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("rec_style", style);
        o.addProperty("rec_title", title);
        o.add("rec_content", content);
        o.addProperty("action_type", actionType);
        o.addProperty("action", action);
        return o;
    }

    private static JsonObject marketItem(String num, String title, String unit, int fall, String ratio, int actionType, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("num", num);
        o.addProperty("title", title);
        o.addProperty("unit_1", unit);
        o.addProperty("is_fall", fall);
        o.addProperty("ratio", ratio);
        o.addProperty("action_type", actionType);
        o.addProperty("action", action);
        return o;
    }

    /** One brand with the fields of every brand list bean (logos, rank, list rows). */
    private static JsonObject brandItem(Store s, JsonObject b) {
        String id = b.get("id").getAsString();
        long total = s.houses.stream().filter(h -> String.valueOf(h.brandId).equals(id)).count();
        long online = s.houses.stream().filter(h -> String.valueOf(h.brandId).equals(id) && HouseApi.online(h)).count();
        JsonObject o = new JsonObject();
        o.add("title", b.get("name"));
        o.add("subtitle", b.get("slogan"));
        o.addProperty("logo", "brand/" + id + ".png");
        o.addProperty("brand_logo", "brand/" + id + ".png");
        o.addProperty("brand_background", "brand/" + id + "_bg.jpg");
        o.addProperty("online", String.valueOf(online));
        o.addProperty("house_online", String.valueOf(online));
        o.addProperty("house_total", String.valueOf(total));
        o.addProperty("like", s.brandLikes.get(id));
        o.add("visitor", b.get("visitor"));
        o.addProperty("action_type", 4);
        o.addProperty("action", id);
        return o;
    }

    /** lib BrandBean (brand) and the Kotlin BrandBean (getBrandData): banners, brand logos / rank, today's picks, tabs. */
    private static JsonObject brandHall(Store s, JsonObject city) {
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(s.houses.stream().filter(h -> h.brandId > 0).count()));
        o.add("banners", s.seed.get("banners"));
        JsonArray logos = new JsonArray();
        for (JsonObject b : s.brands.values()) logos.add(brandItem(s, b));
        o.add("brand_logos", logos);
        JsonArray today = new JsonArray();
        for (House h : cityHouses(s, city)) {
            if (h.brandId == 0 || !HouseApi.online(h) || today.size() >= 6) continue;
            JsonObject x = new JsonObject();
            x.addProperty("title", HouseApi.title(h));
            x.addProperty("subtitle", HouseApi.subtitle(h));
            x.addProperty("price", String.valueOf(h.price));
            x.add("tag", ApiServerStub.GSON.toJsonTree(HouseApi.tags(h)));
            x.addProperty("poster", HouseApi.cover(h));
            x.addProperty("action", String.valueOf(h.id));
            today.add(x);
        }
        o.add("rec_today", today);
        o.add("brand_filter", s.seed.get("brand_filter"));
        return o;
    }

    /** SupportCityBean.CityListBean (a BaseSubwayBean: id = area code, name = city name). */
    static JsonObject cityItem(JsonObject c) {
        JsonObject o = city(c);
        o.add("id", c.get("area_code"));
        o.add("name", c.get("city_name"));
        return o;
    }

    private static JsonObject city(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("city_id", c.get("city_id"));
        o.add("city_name", c.get("city_name"));
        o.add("area_code", c.get("area_code"));
        o.add("latitude", c.get("lat"));
        o.add("longitude", c.get("lng"));
        return o;
    }

    /** CurrentCityBean: the city with its districts (business areas) and subway lines (stations). */
    static JsonObject currentCity(Store s, JsonObject c) {
        JsonObject o = city(c);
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
