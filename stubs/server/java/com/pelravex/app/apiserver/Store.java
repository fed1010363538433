// Stand-in for the app's REST server (test-side code): the seed data (cities, communities, houses, brands and
// page content from apiserver/seed.json) and everything the app changes while the server runs (users, SMS
// codes, reservations, subscriptions, like and share counts, feedback, uploaded files). All in memory.
package com.pelravex.app.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Store {

    static final class Community {
        String id, name, areaCode, business, station, address, districtName, businessName, stationName;
        int districtId;
        double lng, lat;
    }

    static final class House {
        int id, rentMode, rooms, area, price, brandId, safe, updateDays, fireGrade;
        String direction, floor, status;
        Community c;
        int likes, shares, calls;
    }

    static final class User {
        String uid, tel = "", pwd = "", token, regToken, nickname, avatar = "", openid = "", gender = "0", city = "";
        int userType = 1;
        /** changemobile: the bound number was verified, the next call may set a new one. */
        boolean phoneVerified;
    }

    static final class Reservation {
        int id, status;
        String uid, contactName, mobile, sex, time;
        House house;
    }

    static final class Subscription {
        int id;
        String uid;
        JsonObject filter;
    }

    final JsonObject seed;
    final long dataTime;
    final List<JsonObject> cities = new ArrayList<>();
    final Map<String, Community> communities = new LinkedHashMap<>();
    final List<House> houses = new ArrayList<>();
    final Map<Integer, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, Integer> brandLikes = new HashMap<>();
    /** "uid|src|id" of what each user likes. */
    final Set<String> liked = new HashSet<>();

    final Map<String, User> users = new LinkedHashMap<>();
    /** Valid codes by phone (spent when used) and the log of the last code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> smsLog = new HashMap<>();
    final List<Reservation> reservations = new ArrayList<>();
    final List<Subscription> subscriptions = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    Store(String baseUrl) {
        seed = new JsonParser().parse(readSeed().replace("{base}", baseUrl)).getAsJsonObject();
        dataTime = seed.get("data_time").getAsLong();
        for (JsonElement e : seed.getAsJsonArray("cities")) cities.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            JsonArray a = e.getAsJsonArray();
            Community c = new Community();
            c.id = a.get(0).getAsString();
            c.name = a.get(1).getAsString();
            c.areaCode = a.get(2).getAsString();
            c.districtId = a.get(3).getAsInt();
            c.business = a.get(4).getAsString();
            c.station = a.get(5).getAsString();
            c.address = a.get(6).getAsString();
            c.lng = a.get(7).getAsDouble();
            c.lat = a.get(8).getAsDouble();
            JsonObject city = city(c.areaCode);
            for (JsonElement d : city.getAsJsonArray("districts")) {
                if (d.getAsJsonObject().get("id").getAsInt() != c.districtId) continue;
                c.districtName = d.getAsJsonObject().get("name").getAsString();
                for (JsonElement b : d.getAsJsonObject().getAsJsonArray("business")) {
                    if (b.getAsJsonArray().get(1).getAsString().equals(c.business)) c.businessName = b.getAsJsonArray().get(0).getAsString();
                }
            }
            for (JsonElement l : city.getAsJsonArray("lines")) {
                for (JsonElement s : l.getAsJsonObject().getAsJsonArray("stations")) {
                    if (s.getAsJsonArray().get(1).getAsString().equals(c.station)) c.stationName = s.getAsJsonArray().get(0).getAsString();
                }
            }
            communities.put(c.id, c);
        }
        int id = 1001;
        for (JsonElement e : seed.getAsJsonArray("houses")) {
            JsonArray a = e.getAsJsonArray();
            House h = new House();
            h.id = id++;
            h.c = communities.get(a.get(0).getAsString());
            h.rentMode = a.get(1).getAsInt();
            h.rooms = a.get(2).getAsInt();
            h.area = a.get(3).getAsInt();
            h.direction = a.get(4).getAsString();
            h.price = a.get(5).getAsInt();
            h.brandId = a.get(6).getAsInt();
            h.safe = a.get(7).getAsInt();
            h.floor = a.get(8).getAsString();
            h.status = a.get(9).getAsString();
            h.updateDays = a.get(10).getAsInt();
            h.fireGrade = a.get(11).getAsInt();
            houses.add(h);
        }
        for (JsonElement e : seed.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            brands.put(b.get("id").getAsInt(), b);
            brandLikes.put(b.get("id").getAsString(), b.get("like").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(u.get("tel_num").getAsString());
            user.pwd = md5(u.get("password").getAsString());
            user.nickname = u.get("nickname").getAsString();
            user.openid = u.get("openid").getAsString();
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed data apiserver/seed.json not on the class path", e);
        }
    }

    int nextId() {
        return nextId++;
    }

    /** The city of an area code (or city id); unknown → the first city. */
    JsonObject city(String areaCodeOrId) {
        for (JsonObject c : cities) {
            if (c.get("area_code").getAsString().equals(areaCodeOrId) || c.get("city_id").getAsString().equals(areaCodeOrId)) return c;
        }
        return cities.get(0);
    }

    House house(String id) {
        for (House h : houses) if (String.valueOf(h.id).equals(id)) return h;
        return null;
    }

    // ---- users and SMS codes ----

    User newUser(String tel) {
        User u = new User();
        u.uid = "u" + (10000 + nextId());
        u.tel = tel;
        u.token = token();
        u.regToken = token();
        u.nickname = tel.length() >= 4 ? "用户" + tel.substring(tel.length() - 4) : "新用户";
        users.put(u.uid, u);
        return u;
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    User byTel(String tel) {
        for (User u : users.values()) if (!tel.isEmpty() && tel.equals(u.tel)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (!openid.isEmpty() && openid.equals(u.openid)) return u;
        return null;
    }

    /** The user of g_uid whose g_token or reg_token matches; null otherwise. */
    User authed(String uid, String token) {
        User u = users.get(uid);
        return u != null && token != null && !token.isEmpty() && (token.equals(u.token) || token.equals(u.regToken)) ? u : null;
    }

    /** The logged-in user of a request: g_uid in the body and the user's g_token in a token header. */
    User user(Req r) {
        for (String t : r.tokens) {
            User u = authed(r.str("g_uid"), t);
            if (u != null) return u;
        }
        return null;
    }

    String sendSms(String tel, String event) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        smsLog.put(tel, code);
        System.out.println("[sms] to " + tel + " (" + event + "): " + code);
        return code;
    }

    String smsCode(String tel) {
        return smsLog.get(tel);
    }

    /** True when the code is the last one sent to this phone; a used code is spent. */
    boolean checkSms(String tel, String code) {
        String sent = smsCodes.get(tel);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(tel);
        return true;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
