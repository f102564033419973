/*
 * Stand-in for the app's server on a loopback port: the next video after videoShowId in
 * videos.tsv (order id, painting type, category, sub-category, name, URL) that matches, wrapping
 * round; category 0 means any; code 1 when none matches.
 */
package com.belrinex.cbgongyi.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds to the loopback address on port 0, so the system picks a free port, which url() reads back
 * for the app. Each request scans the lines in file order and takes the first matching line whose
 * order id is above videoShowId, so the file must be sorted by id for "next" to hold.
 */
public class VideoServer {
    private final HttpServer http;

    public VideoServer() throws IOException {
        final List<String> videos = Files.readAllLines(Paths.get("stubs/server/videos.tsv"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/rest/app/api/video/getRadomSingle", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv[1]);
                }
                long shown = Long.parseLong(query.get("videoShowId"));
                String[] first = null;
                String[] next = null;
                for (String line : videos) {
                    String[] v = line.split("\t");
                    if (v[1].equals(query.get("paintingType")) && any(query.get("categoryId"), v[2])
                            && any(query.get("categorySubId"), v[3])) {
                        first = first == null ? v : first;
                        next = next == null && Long.parseLong(v[0]) > shown ? v : next;
                    }
                }
                String[] found = next != null ? next : first;
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("code", found == null ? 1 : 0);
                if (found != null) {
                    answer.put("videoShowId", Long.parseLong(found[0]));
                    answer.put("name", found[4]);
                    answer.put("videoURL", found[5]);
                }
                byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        http.start();
    }

    private static boolean any(String wanted, String value) {
        return "0".equals(wanted) || value.equals(wanted);
    }

    /** The address to give the app as its server setting. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }
}
