/* Stand-in for the app's server: answers ApiClient's and SubjectApi's list requests from the JSON files in stubs. */
package api;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStub {
    static HttpServer server;

    public static synchronized void start(String apiHost) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", new URL(apiHost).getPort()), 0);
            server.createContext("/", ApiStub::answer);
            server.start();
        }
    }

    static void answer(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), UTF_8)).getAsJsonObject();
            envelope.add("data", ex.getRequestURI().getPath().equals("/product/list") ? products(req)
                    : page(read("subjects"), req.get("PageIndex").getAsInt(), req.get("PageSize").getAsInt()));
        } catch (RuntimeException e) {
            envelope.addProperty("status", 1);
            envelope.addProperty("message", "bad request: " + e);
        }
        byte[] body = envelope.toString().getBytes(UTF_8);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** sortType 1: best sellers first; 2: cheapest first. */
    static JsonObject products(JsonObject req) throws IOException {
        List<JsonElement> all = read("products");
        int sort = req.get("sortType").getAsInt();
        if (sort > 0) {
            all.sort(Comparator.comparingInt(p -> sort == 1 ? -p.getAsJsonObject().get("saleCount").getAsInt()
                    : p.getAsJsonObject().get("preferentialPrice").getAsInt()));
        }
        JsonObject result = new JsonObject();
        result.add("productList", page(all, req.get("pageNum").getAsInt(), req.get("pageSize").getAsInt()));
        result.addProperty("productCount", all.size());
        return result;
    }

    static List<JsonElement> read(String name) throws IOException {
        List<JsonElement> list = new ArrayList<>();
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", name + ".json"))) {
            JsonParser.parseReader(in).getAsJsonArray().forEach(list::add);
        }
        return list;
    }

    static JsonArray page(List<JsonElement> all, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        all.subList(Math.min((pageNum - 1) * pageSize, all.size()), Math.min(pageNum * pageSize, all.size())).forEach(page::add);
        return page;
    }
}
