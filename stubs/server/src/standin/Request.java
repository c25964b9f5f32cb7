package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the stand-in server. */
public class Request {
    private final HttpExchange exchange;
    private final String body;
    private final Map<String, String> query = new LinkedHashMap<>();
    private JsonObject json;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.contains("form-urlencoded")) {
            parseForm(body);
        }
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                json = JsonParser.parseString(trimmed).getAsJsonObject();
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The host the app called (Host header without the port). */
    public String host() {
        String host = header("Host");
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        return colon > 0 && !host.endsWith("]") ? host.substring(0, colon) : host;
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** Query parameters, and form parameters of a form-encoded body. */
    public Map<String, String> query() {
        return query;
    }

    public String body() {
        return body;
    }

    /** The body as a JSON object, or null. */
    public JsonObject json() {
        return json;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The caller's own address. */
    public String remoteAddress() {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** A top-level JSON key, the same key in payload/Payload/data, or a query/form parameter (any case); null when absent. */
    public String param(String name) {
        if (json != null) {
            JsonElement value = get(json, name);
            if (value == null) {
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    String key = entry.getKey();
                    if ((key.equalsIgnoreCase("payload") || key.equalsIgnoreCase("data")) && entry.getValue().isJsonObject()) {
                        value = get(entry.getValue().getAsJsonObject(), name);
                        if (value != null) {
                            break;
                        }
                    }
                }
            }
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return form(name);
    }

    /** A query or form parameter (any case), or null. */
    private String form(String name) {
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static JsonElement get(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The apiname the app posted (JSON key or parameter apiname, any case), or null. */
    String apiName() {
        if (json != null) {
            JsonElement value = get(json, "apiname");
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return form("apiname");
    }
}
