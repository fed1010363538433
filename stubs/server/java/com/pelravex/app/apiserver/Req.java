// Stand-in for the app's REST server (test-side code): one API request as the app sends it (a JSON body with
// the common fields and sign1/sign2, headers token/sign), with lenient readers since the app sends numbers as
// strings in some beans and as numbers in others.
package com.pelravex.app.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class Req {
    final String path;
    final JsonObject body;
    /** The token header (the first; all of them in tokens, since the app's interceptors may each add one). */
    final String token;
    final List<String> tokens;
    final String sign;
    /** The answer's timestamp (seconds); 0 = now. Handlers of cached data set their data's time. */
    long timestamp;

    Req(String path, JsonObject body, List<String> tokens, String sign) {
        this.path = path;
        this.body = body;
        this.tokens = tokens == null ? Collections.<String>emptyList() : tokens;
        this.token = this.tokens.isEmpty() ? null : this.tokens.get(0);
        this.sign = sign;
    }

    /** A nested object such as login_info / reg_info / save_info / bind_info (empty if absent). */
    Req sub(String key) {
        JsonElement e = body.get(key);
        return new Req(path, e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), tokens, sign);
    }

    /** The same request less one field. */
    Req without(String key) {
        JsonObject copy = body.deepCopy();
        copy.remove(key);
        Req r = new Req(path, copy, tokens, sign);
        r.timestamp = timestamp;
        return r;
    }

    String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A filter value: "" and "0" both mean "no filter". */
    String filter(String key) {
        String s = str(key);
        return s.equals("0") ? "" : s;
    }

    double num(String key, double def) {
        try {
            String s = str(key);
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int integer(String key, int def) {
        return (int) num(key, def);
    }

    int page() {
        return Math.max(1, integer("page", 1));
    }

    int pageSize(int def) {
        int n = integer("page_size", integer("pagesize", def));
        return n > 0 ? n : def;
    }

    String areaCode() {
        return str("area_code");
    }
}
