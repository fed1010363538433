// Stand-in for the app's REST server (test-side code): what a user keeps on the server. Viewing reservations
// (reserve, list, cancel, delete), subscriptions (add, list, unsubscribe, matching houses) and like / share /
// call counts.
package com.pelravex.app.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelravex.app.apiserver.ApiServerStub.ApiError;
import com.pelravex.app.apiserver.ApiServerStub.Handler;
import com.pelravex.app.apiserver.Store.House;
import com.pelravex.app.apiserver.Store.Reservation;
import com.pelravex.app.apiserver.Store.Subscription;
import com.pelravex.app.apiserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class ServiceApi {

    /** Reservation status: 0 to confirm, 1 done, 2 to view, 3 expired, 4 cancelled. */
    static final int TO_VIEW = 2, EXPIRED = 3, CANCELLED = 4;

    private ServiceApi() {
    }

    static void register(Map<String, Handler> routes, Store s) {
        routes.put("like", r -> {
            String src = r.str("src"), id = r.str("id");
            int type = r.integer("type", -1);
            User u = s.user(r);
            if (src.equals("house")) {
                House h = s.house(id);
                if (h == null) throw new ApiError("房源不存在");
                if (type == 0) h.shares++;
                else if (type == 1) h.likes++;
                else if (type == 2) h.calls++;
                else throw new ApiError("操作类型错误");
                return String.valueOf(type == 0 ? h.shares : type == 1 ? h.likes : h.calls);
            }
            if (!src.equals("brand") || !s.brandLikes.containsKey(id)) throw new ApiError("品牌不存在");
            if (type == 1 || type == 3) {
                boolean was = u != null && s.liked.contains(u.uid + "|brand|" + id);
                if (type == 1 && !was) s.brandLikes.put(id, s.brandLikes.get(id) + 1);
                if (type == 3 && (was || u == null)) s.brandLikes.put(id, Math.max(0, s.brandLikes.get(id) - 1));
                if (u != null && type == 1) s.liked.add(u.uid + "|brand|" + id);
                if (u != null && type == 3) s.liked.remove(u.uid + "|brand|" + id);
            } else if (type != 0 && type != 2) {
                throw new ApiError("操作类型错误");
            }
            return String.valueOf(s.brandLikes.get(id));
        });
        routes.put("reserve", r -> {
            User u = AccountApi.loggedIn(s, r);
            House h = s.house(r.str("house_id"));
            if (h == null) throw new ApiError("房源不存在");
            long at = (long) r.num("appointment", 0);
            if (at * 1000 < System.currentTimeMillis()) throw new ApiError("预约看房时间必须大于当前时间");
            if (r.str("contact_name").isEmpty() || r.str("mobile").isEmpty()) throw new ApiError("请填写联系人和手机号");
            for (Reservation x : s.reservations) {
                if (x.uid.equals(u.uid) && x.house == h && (x.status == 0 || x.status == TO_VIEW)) return "repeat";
            }
            Reservation x = new Reservation();
            x.id = s.nextId();
            x.uid = u.uid;
            x.house = h;
            x.status = TO_VIEW;
            x.contactName = r.str("contact_name");
            x.mobile = r.str("mobile");
            x.sex = r.str("sex");
            x.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(at * 1000));
            s.reservations.add(x);
            return "success";
        });
        routes.put("getReserveList", r -> {
            User u = AccountApi.loggedIn(s, r);
            boolean done = r.integer("type", 0) == 1;
            JsonArray list = new JsonArray();
            for (Reservation x : s.reservations) {
                if (!x.uid.equals(u.uid)) continue;
                if ((x.status == 0 || x.status == TO_VIEW) && x.time.compareTo(now()) < 0) x.status = EXPIRED;
                if (done == (x.status == 0 || x.status == TO_VIEW)) continue;
                list.add(reservation(s, x));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        routes.put("operateReserve", r -> {
            User u = AccountApi.loggedIn(s, r);
            Reservation x = s.reservations.stream().filter(y -> y.uid.equals(u.uid) && String.valueOf(y.id).equals(r.str("id"))).findFirst().orElse(null);
            if (x == null) throw new ApiError("预约单不存在");
            int type = r.integer("type", -1);
            if (type == 2) {
                if (x.status != 0 && x.status != TO_VIEW) throw new ApiError("该预约不能取消");
                x.status = CANCELLED;
            } else if (type == 0) {
                s.reservations.remove(x);
            } else {
                throw new ApiError("操作类型错误");
            }
            return "操作成功";
        });
        routes.put("addSubscribe", r -> {
            User u = AccountApi.loggedIn(s, r);
            if (r.filter("district_code").isEmpty()) throw new ApiError("请选择区域");
            Subscription x = new Subscription();
            x.id = s.nextId();
            x.uid = u.uid;
            x.filter = new JsonObject();
            for (String k : new String[]{"city_code", "district_code", "business_code", "rent_mode", "layout", "direction", "price_bottom", "price_top"}) {
                x.filter.addProperty(k, r.str(k).isEmpty() && !k.equals("city_code") ? "0" : r.str(k).isEmpty() ? r.areaCode() : r.str(k));
            }
            s.subscriptions.add(x);
            return subscription(s, x);
        });
        routes.put("getSubscribeList", r -> {
            User u = AccountApi.loggedIn(s, r);
            List<JsonObject> mine = s.subscriptions.stream().filter(x -> x.uid.equals(u.uid)).map(x -> subscription(s, x)).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (JsonObject o : HouseApi.page(mine, r, 20)) list.add(o);
            JsonObject o = new JsonObject();
            o.add("subscribe_list", list);
            return o;
        });
        routes.put("unsubscribe", r -> {
            User u = AccountApi.loggedIn(s, r);
            if (!s.subscriptions.removeIf(x -> x.uid.equals(u.uid) && String.valueOf(x.id).equals(r.str("subscribe_id")))) throw new ApiError("订阅不存在");
            return "取消订阅成功";
        });
        routes.put("getSubDetailsList", r -> {
            User u = AccountApi.loggedIn(s, r);
            Subscription x = s.subscriptions.stream().filter(y -> y.uid.equals(u.uid) && String.valueOf(y.id).equals(r.str("subscribe_id"))).findFirst().orElse(null);
            if (x == null) throw new ApiError("订阅不存在");
            JsonObject o = new JsonObject();
            o.add("house_list", HouseApi.rows(HouseApi.page(matches(s, x), r, 10), null));
            o.add("subscribe_bean", subscription(s, x));
            return o;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static JsonObject reservation(Store s, Reservation x) {
        House h = x.house;
        JsonObject brand = s.brands.get(h.brandId);
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id);
        o.addProperty("status", x.status);
        o.addProperty("city_id", s.city(h.c.areaCode).get("city_id").getAsInt());
        o.addProperty("contact_name", x.contactName);
        o.addProperty("reserve_time", x.time);
        o.addProperty("address", h.c.address);
        o.addProperty("house_name", HouseApi.title(h));
        o.addProperty("subtitle", HouseApi.subtitle(h));
        o.addProperty("price", String.valueOf(h.price));
        o.add("tag", ApiServerStub.GSON.toJsonTree(HouseApi.tags(h)));
        o.addProperty("avatar", brand != null ? "brand/" + h.brandId + ".png" : "avatar/landlord.png");
        o.addProperty("pic_path", HouseApi.cover(h));
        o.addProperty("house_uid", "H" + h.id);
        o.addProperty("house_id", String.valueOf(h.id));
        o.addProperty("user_phone", brand != null ? brand.get("tel").getAsString() : "4008000000");
        o.addProperty("latitude", String.valueOf(h.c.lat));
        o.addProperty("longtitude", String.valueOf(h.c.lng));
        return o;
    }

    private static List<House> matches(Store s, Subscription x) {
        JsonObject q = new JsonObject();
        q.addProperty("area_code", x.filter.get("city_code").getAsString());
        q.add("district_id", x.filter.get("district_code"));
        for (String k : new String[]{"business_code", "rent_mode", "layout", "direction", "price_bottom", "price_top"}) q.add(k, x.filter.get(k));
        return HouseApi.filter(s, new Req("", q, null, null), s.city(x.filter.get("city_code").getAsString()));
    }

    /** SubscribeListItemBean: id, a readable summary of the filter, the filter itself and the match count. */
    private static JsonObject subscription(Store s, Subscription x) {
        JsonObject f = x.filter, city = s.city(f.get("city_code").getAsString());
        String where = city.get("city_name").getAsString();
        for (com.google.gson.JsonElement d : city.getAsJsonArray("districts")) {
            if (!d.getAsJsonObject().get("id").getAsString().equals(f.get("district_code").getAsString())) continue;
            where += " " + d.getAsJsonObject().get("name").getAsString();
            for (com.google.gson.JsonElement b : d.getAsJsonObject().getAsJsonArray("business")) {
                if (b.getAsJsonArray().get(1).getAsString().equals(f.get("business_code").getAsString())) where += " " + b.getAsJsonArray().get(0).getAsString();
            }
        }
        String mode = f.get("rent_mode").getAsString(), layout = f.get("layout").getAsString(), dir = f.get("direction").getAsString();
        String bottom = f.get("price_bottom").getAsString(), top = f.get("price_top").getAsString();
        JsonObject o = f.deepCopy();
        o.addProperty("id", x.id);
        o.addProperty("subscribe_id", String.valueOf(x.id));
        o.addProperty("title", where);
        o.addProperty("subtitle", (mode.equals("1") ? "整租" : mode.equals("2") ? "合租" : "不限方式") + " · "
                + (layout.equals("0") ? "不限户型" : layout + "室") + " · " + (dir.matches("[01]{4}") ? HouseApi.directionName(dir) : "不限朝向"));
        o.addProperty("address", where);
        o.addProperty("price", bottom.equals("0") && top.equals("0") ? "不限" : top.equals("0") ? bottom + "元以上" : bottom + "-" + top + "元");
        o.addProperty("house_num", matches(s, x).size());
        return o;
    }
}
