// Stand-in for the app's own REST server (test-side code): the HTTP server, its router, the placeholder
// images under /res/, the OSS-ish upload endpoint with its STS token, and a small page for the WebView.
package com.pelravex.app.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServerStub {

    /** One API call: reads the request, returns the content of the answer or throws {@link ApiError}. */
    interface Handler {
        Object handle(Req req);
    }

    /** An answer with ret != 0 and this msg. */
    static final class ApiError extends RuntimeException {
        final int ret;

        ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }

        ApiError(String msg) {
            this(1, msg);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer server;
    private static String baseUrl;
    private static int freePort;
    private static Store store;
    private static final Map<String, Handler> routes = new HashMap<>();

    private ApiServerStub() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.server.port", 8080);
        String base = start(port);
        System.out.println("API server stand-in on " + base);
        System.out.println("  api.url = " + apiUrl() + "   res.url = " + resUrl());
        System.out.println("  oss endpoint = " + base.substring(0, base.length() - 1) + "   sts = " + base + "sts   web = " + base + "web/");
        Thread.currentThread().join();
    }

    /**
     * Starts the server on 127.0.0.1 and returns its base URL; a running one is kept. Port 0 = a free port, picked
     * once per JVM and reused by later starts, since the app keeps its Retrofit (and so the URL) once built.
     */
    public static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? freePort : port), 0);
            if (port == 0) freePort = server.getAddress().getPort();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            store = new Store(baseUrl);
            routes.clear();
            AccountApi.register(routes, store);
            HouseApi.register(routes, store);
            ContentApi.register(routes, store);
            ServiceApi.register(routes, store);
            server.createContext("/", ApiServerStub::dispatch);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-server-stub");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so its dispatcher thread is a daemon too and never keeps a test JVM alive
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return baseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("API server stand-in could not start", e);
        }
    }

    /** Starts the server (see start(0)) and points the app's ApiConfig settings (system properties) at it. */
    public static synchronized String startForApp() {
        String base = start(0);
        System.setProperty("api.url", apiUrl());
        System.setProperty("res.url", resUrl());
        System.setProperty("oss.endpoint", base.substring(0, base.length() - 1));
        System.setProperty("oss.certificate.url", base + "sts");
        return base;
    }

    /** Ends the server; the next start() reloads the seed data and forgets what the app changed. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
            store = null;
        }
    }

    public static String apiUrl() {
        return baseUrl + "api/";
    }

    public static String resUrl() {
        return baseUrl + "res/";
    }

    /** The last SMS code the server "sent" to this phone number, or null. */
    public static String lastSmsCode(String telNum) {
        return store == null ? null : store.smsCode(telNum);
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if ("PUT".equals(method)) {
                // an IP endpoint's client puts "//<key>", which URI would read as an authority
                String key = ex.getRequestURI().getRawSchemeSpecificPart().split("\\?")[0].replaceFirst("^/+", "/");
                // Any PUT body is kept in memory under its key without checking the request's
                // signature, unlike OSS, which rejects a PutObject whose Authorization does not
                // match. The ETag is a hash of the path rather than the MD5 of the content that
                // OSS returns for a simple upload.
                store.uploads.put(key, readAll(ex.getRequestBody()));
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.equals("/sts")) {
                send(ex, 200, "application/json", sts().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/web/")) {
                send(ex, 200, "text/html; charset=utf-8", WEB_PAGE.getBytes(StandardCharsets.UTF_8));
            } else if (store.uploads.containsKey(path)) {
                send(ex, 200, "image/png", store.uploads.get(path));
            } else if (path.startsWith("/res/")) {
                send(ex, 200, "image/png", png(path.split("@!")[0].hashCode()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement json = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
        Req req = new Req(path, json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(),
                ex.getRequestHeaders().get("token"), ex.getRequestHeaders().getFirst("sign"));
        System.out.println("[api] " + path + " sign1=" + req.str("sign1") + " sign2=" + req.str("sign2") + " " + body);
        Handler handler = routes.get(path);
        JsonObject answer = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.addProperty("ret", 404);
            answer.addProperty("msg", "no such path: " + path);
            answer.add("content", null);
        } else {
            try {
                Object content;
                synchronized (store) {
                    content = handler.handle(req);
                }
                answer.addProperty("ret", 0);
                answer.addProperty("msg", "success");
                answer.add("content", GSON.toJsonTree(content));
            } catch (ApiError e) {
                answer.addProperty("ret", e.ret);
                answer.addProperty("msg", e.getMessage());
                answer.add("content", null);
            }
        }
        answer.addProperty("timestamp", req.timestamp != 0 ? req.timestamp : System.currentTimeMillis() / 1000);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The STS answer that the OSS SDK's OSSAuthCredentialsProvider parses. */
    private static String sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        // The key id and secret are fixed strings and the token is just a timestamp, unlike an STS
        // service, which issues fresh temporary keys on each call.
        o.addProperty("AccessKeyId", "STS.stub");
        o.addProperty("AccessKeySecret", "stub-secret");
        o.addProperty("SecurityToken", "stub-token-" + System.currentTimeMillis());
        o.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return o.toString();
    }

    private static final String WEB_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Web page</title></head><body>"
            + "<h3>Web page</h3><p id=\"u\"></p>"
            + "<button onclick=\"window.android.openHouseDetail('1001')\">house</button> "
            + "<button onclick=\"window.android.openBrandMain('1')\">brand</button> "
            + "<button onclick=\"window.android.openLoginPage()\">login</button> "
            + "<button onclick=\"window.android.giveLike('1')\">like</button> "
            + "<button onclick=\"window.android.close()\">close</button>"
            + "<script>try{document.getElementById('u').innerText=window.android.getUserInfo();}catch(e){}</script>"
            + "</body></html>";

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    /** A 16x16 solid-colour PNG; the colour comes from the seed (the image path's hash). */
    static byte[] png(int seed) {
        int w = 16;
        byte[] raw = new byte[w * (1 + w * 3)];
        byte r = (byte) (64 + ((seed >> 16) & 0x7f)), g = (byte) (64 + ((seed >> 8) & 0x7f)), b = (byte) (64 + (seed & 0x7f));
        for (int y = 0, i = 0; y < w; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        int len = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        byte[] idat = new byte[len];
        System.arraycopy(buf, 0, idat, 0, len);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
