/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server that answers the two
 * list requests of net.c and net.b_2 from stubs/products.json and stubs/subjects.json, in the
 * envelope ResponseBean reads ({"status":0,"data":...}, or status 1 with a message).
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ApiStub {
    static HttpServer server;

    /** Starts the server on the port of apiHost (the app's api_host setting); a second start does nothing. */
    public static synchronized void start(String apiHost) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", new URL(apiHost).getPort()), 0);
        server.createContext("/product/list", ex -> answer(ex, true));
        server.createContext("/subject/list", ex -> answer(ex, false));
        server.start();
    }

    static void answer(HttpExchange ex, boolean products) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            envelope.add("data", products ? products(req) : page(read("subjects"), req.get("PageIndex").getAsInt(), req.get("PageSize").getAsInt()));
            envelope.addProperty("status", 0);
        } catch (RuntimeException e) {
            envelope.addProperty("status", 1);
            envelope.addProperty("message", "bad request: " + e);
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** sortType 1: best sellers first; 2: cheapest first; otherwise the file's order. */
    static JsonObject products(JsonObject req) throws IOException {
        List<JsonElement> all = read("products");
        int sort = req.get("sortType").getAsInt();
        if (sort == 1) {
            all.sort(Comparator.comparingInt(p -> -p.getAsJsonObject().get("saleCount").getAsInt()));
        } else if (sort == 2) {
            all.sort(Comparator.comparingInt(p -> p.getAsJsonObject().get("preferentialPrice").getAsInt()));
        }
        JsonObject result = new JsonObject();
        result.add("productList", page(all, req.get("pageNum").getAsInt(), req.get("pageSize").getAsInt()));
        result.addProperty("productCount", all.size());
        return result;
    }

    static List<JsonElement> read(String name) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", name + ".json"))) {
            List<JsonElement> list = new ArrayList<>();
            JsonParser.parseReader(in).getAsJsonArray().forEach(list::add);
            return list;
        }
    }

    /** Page number counts from 1. */
    static JsonArray page(List<JsonElement> all, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        all.subList(Math.min((pageNum - 1) * pageSize, all.size()), Math.min(pageNum * pageSize, all.size())).forEach(page::add);
        return page;
    }
}
