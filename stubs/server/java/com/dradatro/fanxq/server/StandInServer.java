package com.dradatro.fanxq.server;

import com.dradatro.fanxq.setting.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers (the *.example hosts, which can't be had here): one small HTTP
 * server on 127.0.0.1 that answers each endpoint the app calls by its path, from its data files
 * (stubs/server/resources) and state kept in memory. Tests and the start command run it and point
 * SinoConstans.SERVER at {@link #start()}'s address.
 */
public class StandInServer {

    /** Answers one endpoint from its form (query and urlencoded body); the result goes out as JSON. */
    public interface Endpoint {
        Object answer(Map<String, String> form) throws Exception;
    }

    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private HttpServer http;

    public final AccountEndpoints account;
    public final ShopEndpoints shop;
    public final FollowEndpoints follow;
    public final WalletEndpoints wallet;
    public final AppEndpoints app;

    public StandInServer() {
        account = new AccountEndpoints(this);
        shop = new ShopEndpoints(this);
        follow = new FollowEndpoints(this);
        wallet = new WalletEndpoints(this);
        app = new AppEndpoints(this);
    }

    /** A data file of stubs/server/resources, by name. */
    public static JsonObject data(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Starts on a free port of 127.0.0.1 and returns its base address, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = routes.get(path);
        int status = 200;
        String body;
        try {
            if (endpoint == null) {
                status = 404;
                body = "{}";
            } else {
                Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
                byte[] raw = exchange.getRequestBody().readAllBytes();
                form.putAll(parse(new String(raw, StandardCharsets.UTF_8)));
                body = new Gson().toJson(endpoint.answer(form));
                log(path + " " + form + " -> " + body);
            }
        } catch (Exception e) {
            status = 500;
            body = "{}";
            log(path + " failed: " + e);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The request's "json" parameter when its "sign" matches, else null. */
    public static JsonObject signedJson(Map<String, String> form) {
        String json = form.get("json");
        if (json == null || !Config.request_signStr(json).equals(form.get("sign"))) {
            return null;
        }
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** A reply with only a code and a message. */
    public static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    public static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }
}
