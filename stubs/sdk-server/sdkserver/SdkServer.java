/*
 * Stand-in for the positioning SDK's server (the SDK server's replacement), which can't be had here.
 * A small HTTP server on loopback that answers the SDK's own clients as they call it: the map-key
 * pointer info, the map files it names, the zones of a map, and the posts of beacon observations,
 * zone session events and device-session messages, which it keeps in memory (getReceived()).
 * The maps are the folders of stubs/sdk-server/map, one per map key, each with its map-info.json
 * (map id and version), its map files and its zones.json. Every /api/ request must carry the API
 * key header the SDK sends; any key is taken. The host (start example, tests) starts it and points
 * the system property sdk.sipsUrl at getUrl().
 */
package sdkserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SdkServer {
    private static final File MAPS = new File("stubs/sdk-server/map");
    private static final String API_KEY_HEADER = "Sdk-Access-Token";
    private static final Pattern POINTER_INFO = Pattern.compile("/api/v1/map-keys/([^/]+)/map-key-pointer-info");
    private static final Pattern MAP_FILE = Pattern.compile("/maps/([^/]+)/([^/]+)");
    private static final Pattern ZONES = Pattern.compile("/api/v1/zones/([^/]+)");
    private static final Pattern POSTED = Pattern.compile("/api/v1/(zones/[^/]+/events|beacons/[^/]+/observations)");
    private static final Pattern DEVICE_SESSION = Pattern.compile("/api/v1/device-sessions(?:/([^/]+)/(end|refresh))?");

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer http;
    private final List<Received> received = new ArrayList<>();
    private final Set<String> deviceSessions = ConcurrentHashMap.newKeySet();

    /** What a client posted: the path and the JSON body. */
    public static final class Received {
        public final String path;
        public final String body;

        Received(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    public SdkServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Everything posted so far, in the order it came. */
    public synchronized List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = exchange.getRequestMethod().equals("GET");
        boolean post = exchange.getRequestMethod().equals("POST");
        Matcher matcher;
        if (path.startsWith("/api/") && exchange.getRequestHeaders().getFirst(API_KEY_HEADER) == null) {
            send(exchange, 401, "no API key");
        } else if (get && (matcher = POINTER_INFO.matcher(path)).matches()) {
            pointerInfo(exchange, matcher.group(1));
        } else if (get && (matcher = MAP_FILE.matcher(path)).matches()) {
            sendFile(exchange, new File(new File(MAPS, matcher.group(1)), matcher.group(2)));
        } else if (get && (matcher = ZONES.matcher(path)).matches()) {
            File folder = mapFolder(matcher.group(1));
            sendFile(exchange, folder != null ? new File(folder, "zones.json") : null);
        } else if (post && POSTED.matcher(path).matches()) {
            keep(exchange, path);
            send(exchange, 204, "");
        } else if (post && (matcher = DEVICE_SESSION.matcher(path)).matches()) {
            deviceSession(exchange, path, matcher.group(1), matcher.group(2));
        } else {
            send(exchange, 404, "no such resource");
        }
    }

    /** The map key's map: its id and version from map-info.json, and a URL here for each of its map files. */
    private void pointerInfo(HttpExchange exchange, String mapKey) throws IOException {
        File folder = new File(MAPS, mapKey);
        File mapInfo = new File(folder, "map-info.json");
        if (!mapInfo.isFile()) {
            send(exchange, 404, "no map for key " + mapKey);
            return;
        }
        JsonNode info = json.readTree(mapInfo);
        ObjectNode answer = json.createObjectNode();
        answer.put("mapId", info.path("mapId").asText());
        answer.put("mapVersionId", info.path("mapVersionId").asText());
        // Its map files, the zip form (building map and radio levels, .slrt1) first.
        String[] names = folder.list((dir, name) -> !name.equals("map-info.json") && !name.equals("zones.json"));
        Arrays.sort(names, Collections.reverseOrder());
        ArrayNode fileUrls = answer.putArray("fileUrls");
        for (String name : names) {
            fileUrls.add(getUrl() + "/maps/" + mapKey + "/" + name);
        }
        send(exchange, 200, json.writeValueAsBytes(answer));
    }

    /** The folder of the map with this map id, or null. */
    private File mapFolder(String mapId) throws IOException {
        File[] folders = MAPS.listFiles(File::isDirectory);
        for (File folder : folders != null ? folders : new File[0]) {
            File mapInfo = new File(folder, "map-info.json");
            if (mapInfo.isFile() && json.readTree(mapInfo).path("mapId").asText().equals(mapId)) {
                return folder;
            }
        }
        return null;
    }

    /** A start opens a session under a new id; a refresh or end is taken for an open session only, and an end closes it. */
    private void deviceSession(HttpExchange exchange, String path, String id, String what) throws IOException {
        if (id == null) {
            String newId = UUID.randomUUID().toString();
            deviceSessions.add(newId);
            keep(exchange, path);
            send(exchange, 201, json.writeValueAsBytes(json.createObjectNode().put("deviceSessionId", newId)));
        } else if (what.equals("end") ? deviceSessions.remove(id) : deviceSessions.contains(id)) {
            keep(exchange, path);
            send(exchange, 204, "");
        } else {
            send(exchange, 404, "no such device session");
        }
    }

    private void keep(HttpExchange exchange, String path) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            received.add(new Received(path, body));
        }
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file != null && file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "no such file");
        }
    }

    private static void send(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, message.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
