/*
 * Stand-in for the verses API server (PHP under api/v3.0/), which can't be had here:
 * a small working replacement over verses.json beside it, on the loopback port that the
 * api.url setting names. It serves athigarangal.php, kurallist.php and postdetails.php.
 */
package versesapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VersesServer implements HttpHandler {

    static final int PAGE_SIZE = 10;
    private final JsonObject data;

    VersesServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server at the api.url setting; stop it with stop(0). */
    public static HttpServer start() throws IOException {
        URI api = URI.create(System.getProperty("api.url"));
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                VersesServer.class.getResourceAsStream("/verses.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), api.getPort()), 0);
        server.createContext(api.getPath(), new VersesServer(data));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String language = "Tamil".equals(query.get("language")) ? "Tamil" : "English";
        JsonElement answer = null;
        if (path.endsWith("/athigarangal.php")) {
            JsonArray rows = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("chapters")) {
                JsonObject chapter = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("cat_id", chapter.get("cat_id").getAsString());
                row.addProperty("cat_name", chapter.get(language).getAsString());
                rows.add(row);
            }
            answer = page(rows, language, query.get("startrow"));
        } else if (path.endsWith("/kurallist.php")) {
            JsonArray rows = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("kurals")) {
                JsonObject kural = element.getAsJsonObject();
                if (kural.get("cat_id").getAsString().equals(query.get("cat_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("post_id", kural.get("post_id").getAsString());
                    row.addProperty("post_title", kural.getAsJsonObject("title").get(language).getAsString());
                    row.addProperty("post_kural", kural.getAsJsonObject("kural").get(language).getAsString());
                    rows.add(row);
                }
            }
            answer = page(rows, language, query.get("startrow"));
        } else if (path.endsWith("/postdetails.php")) {
            for (JsonElement element : data.getAsJsonArray("kurals")) {
                JsonObject kural = element.getAsJsonObject();
                if (kural.get("post_id").getAsString().equals(query.get("postid"))) {
                    JsonObject details = new JsonObject();
                    details.addProperty("post_audio", kural.get("post_audio").getAsString());
                    details.addProperty("post_kural", kural.getAsJsonObject("kural").get(language).getAsString());
                    for (String name : new String[]{"mukaurai", "salamanpappaiya", "kalainaiurai", "engexplain"}) {
                        details.addProperty("post_" + name, kural.get(name).getAsString());
                    }
                    details.addProperty("language", language);
                    answer = details;
                }
            }
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The rows from startrow on, at most a page of them, each marked with the language and as a list row. */
    static JsonArray page(JsonArray rows, String language, String startrow) {
        JsonArray page = new JsonArray();
        int start = startrow == null ? 0 : Integer.parseInt(startrow);
        for (int i = Math.max(start, 0); i < rows.size() && page.size() < PAGE_SIZE; i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            row.addProperty("language", language);
            row.addProperty("type", "movie");
            page.add(row);
        }
        return page;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
