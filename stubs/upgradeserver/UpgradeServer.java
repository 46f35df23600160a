/*
 * Stand-in for the force-upgrade server that ForceUpgradeHandler posts to, which can't be had
 * here: a small working replacement on a loopback port. It reads the form field data (URL-encoded
 * JSON), checks auth as the client builds it and refuses a mismatch with 403. ptask gives the
 * device its uuid (a new one when it has none), a new ptid and the upgrade config from a JSON
 * file; ptaskl marks that ptid done and answers without a ptid.
 */
package upgradeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class UpgradeServer {
    private static final String KEY1 = "i am key1:AUTH_KEY1_PLACEHOLDER.";
    private static final String KEY2 = ",ok,iam key2:AUTH_KEY2_PLACEHOLDER.";

    private final Path config;
    private final HttpServer server;
    private final AtomicInteger lastPtid = new AtomicInteger();
    /** Each ptid issued, and whether its ptaskl has come. */
    private final Map<String, Boolean> tasks = new ConcurrentHashMap<>();

    public UpgradeServer(Path config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public boolean isDone(String ptid) {
        return tasks.getOrDefault(ptid, false);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = null;
        for (String field : body.split("&")) {
            if (field.startsWith("data=")) {
                request = JsonParser.parseString(URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        if (request == null || !(path.equals("/ptask") || path.equals("/ptaskl"))) {
            send(exchange, 404, "{}");
            return;
        }
        if (!auth(request).equals(text(request, "auth"))) {
            send(exchange, 403, "{}");
            return;
        }
        String uuid = text(request, "uuid");
        JsonObject response = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("uuid", uuid.isEmpty() ? UUID.randomUUID().toString() : uuid);
        response.add("user", user);
        if (path.equals("/ptaskl")) {
            tasks.replace(text(request, "ptid"), true);
        } else {
            String ptid = String.valueOf(lastPtid.incrementAndGet());
            tasks.put(ptid, false);
            response.addProperty("ptid", ptid);
            JsonObject upgrade = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : upgrade.entrySet()) {
                response.add(entry.getKey(), entry.getValue());
            }
        }
        send(exchange, 200, response.toString());
    }

    /** app_id, app_name, app_lang, uuid, deviceId, t and ptid, each with a comma, then key 1; hashed, key 2, hashed. */
    private static String auth(JsonObject request) {
        StringBuilder text = new StringBuilder();
        for (String name : new String[]{"app_id", "app_name", "app_lang", "uuid", "deviceId", "t", "ptid"}) {
            text.append(text(request, name)).append(',');
        }
        return md5(md5(text + KEY1) + KEY2);
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
