/*
 * Replacement for the SDK's config server, which can't be had here: a small HTTP server on the
 * JDK's com.sun.net.httpserver. GET /config?key=K answers {"code":"e1000","data":"{\"K\":...}"}
 * with that key's JSON from the config file, and {"code":"e1004","data":""} for a key the file
 * lacks. The app finds it through the "com.dalvevo.configServer" meta-data (127.0.0.1:18765).
 */
package com.dalvevo.configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigServer {
    public static final int DEFAULT_PORT = 18765;

    private final HttpServer server;

    public ConfigServer(int port, String configFile) throws IOException {
        JSONObject config;
        try {
            config = new JSONObject(new String(Files.readAllBytes(Paths.get(configFile)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad config file " + configFile, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> {
            String key = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("key=")) {
                    key = URLDecoder.decode(pair.substring(4), "UTF-8");
                }
            }
            String body;
            try {
                JSONObject answer = new JSONObject();
                if (key != null && config.has(key)) {
                    answer.put("code", "e1000");
                    answer.put("data", new JSONObject().put(key, config.get(key)).toString());
                } else {
                    answer.put("code", "e1004");
                    answer.put("data", "");
                }
                body = answer.toString();
            } catch (JSONException e) {
                body = "{\"code\":\"e1005\",\"data\":\"\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: [config file] [port]; defaults stubs/config.json and 18765. */
    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/config.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new ConfigServer(port, file).start();
        System.out.println("config server on http://127.0.0.1:" + port + "/config serving " + file);
    }
}
