/*
 * Routes each request through the JDK HttpServer to a synchronized handle(), which strips a
 * leading /api/ and dispatches on the path. It reads and changes a deep copy of the seed, so the
 * caller's seed object stays untouched. Handlers wrap results with envelope(): code 0 on success,
 * code 1 on refusal, and any RuntimeException also becomes a code-1 reply. Sessions posted to
 * add_lecon get ids counting up from 1001. Drawings and uploaded documents are Base64-decoded into
 * the in-memory files map and served back under /files/, with 404 for unknown names. start() must
 * run before baseUrl(), which reads the bound port.
 */
package com.beltavio.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement for the school-management server the app talks to (its real host can't be reached
 * here). It keeps its data in memory, starting from a seed (stubs/server/seed.json: a school, its
 * trainers, students and skills framework), and serves on this machine's loopback address:
 * login, student list, each student's sessions, sending a session (with its drawings), uploading a
 * photo, the skills framework, the maintenance status, the partner's video list, and the files it
 * stored. Every answer uses the {"code", "message"} envelope the app reads.
 */
public final class StubServer {

    private static final Gson GSON = new Gson();
    private final JsonObject data;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicInteger nextLeconId = new AtomicInteger(1000);
    private HttpServer http;
    private ExecutorService executor;

    public StubServer(JsonObject seed) {
        this.data = seed.deepCopy();
    }

    public static JsonObject readSeed(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 and the given port (0: any free one); returns the API base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        // Each connection is read on its own thread, so one that never sends its request line (a TLS
        // attempt) holds up no other; handle() stays synchronized, so the data changes one request at a time.
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return baseUrl() + "api/";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** The sessions stored for a student, as the stat endpoint answers them. */
    public synchronized JsonArray sessionsOf(int eleveId) {
        return student(eleveId) == null ? new JsonArray() : student(eleveId).getAsJsonArray("lecon");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        try (InputStream in = new java.io.FileInputStream(seed)) {
            StubServer server = new StubServer(readSeed(in));
            System.out.println("API_ENDPOINT=" + server.start(port));
            System.out.println("SMARTMOOV_API_ENDPOINT=" + server.baseUrl());
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "/");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/files/")) {
                byte[] bytes = files.get(path.substring("/files/".length()));
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "image/jpeg");
            } else if (path.equals("/v2/user/connexion/product")) {
                reply(ex, login(form(body(ex))));
            } else if (path.equals("/v2/appli/suivi_mobile/student/liste")) {
                reply(ex, students(query));
            } else if (path.startsWith("/v2/appli/suivi_mobile/student/stat/")) {
                reply(ex, stat(lastInt(path)));
            } else if (path.startsWith("/v2/appli/suivi_mobile/student/add_lecon/")) {
                reply(ex, addLecon(lastInt(path), JsonParser.parseString(body(ex)).getAsJsonObject()));
            } else if (path.startsWith("/v2/appli/suivi_mobile/student/add_document/")) {
                reply(ex, addDocument(lastInt(path), form(body(ex))));
            } else if (path.equals("/v2/pedagogie/synoptique")) {
                reply(ex, synoptique(query.get("client_id")));
            } else if (path.endsWith("maintenance-services.php")) {
                reply(ex, data.getAsJsonObject("maintenance"));
            } else if (path.startsWith("/videos/")) {
                JsonObject videos = data.getAsJsonObject("videos");
                String id = path.substring("/videos/".length());
                reply(ex, videos != null && videos.has(id) ? videos.get(id) : new JsonArray());
            } else {
                send(ex, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            reply(ex, envelope(1, "Requête invalide : " + e.getMessage()));
        }
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject school = data.getAsJsonObject("autoecole");
        for (JsonElement e : data.getAsJsonArray("formateurs")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("login").getAsString().equals(f.get("login"))
                    && t.get("password").getAsString().equals(f.get("password"))) {
                if (!school.get("produit_id").getAsString().equals(f.get("produit_id"))) {
                    return envelope(1, "Produit non souscrit");
                }
                JsonObject m = new JsonObject();
                JsonObject user = new JsonObject();
                user.addProperty("id", t.get("id").getAsInt());
                user.addProperty("nom_naissance", t.get("nom").getAsString());
                user.addProperty("nom_usage", t.get("nom").getAsString());
                user.addProperty("prenom1", t.get("prenom").getAsString());
                m.add("user", user);
                JsonObject connexion = new JsonObject();
                connexion.addProperty("access_token", UUID.randomUUID().toString());
                connexion.addProperty("expires_in", 3600);
                connexion.addProperty("state", "connected");
                connexion.addProperty("token_type", "Bearer");
                connexion.addProperty("refresh_token", UUID.randomUUID().toString());
                m.add("connexion", connexion);
                JsonObject provenance = new JsonObject();
                provenance.addProperty("prefix", school.get("prefix").getAsString());
                provenance.addProperty("num_autoecole", school.get("num_autoecole").getAsString());
                provenance.addProperty("entite", school.get("entite").getAsInt());
                m.add("provenance", provenance);
                JsonObject old = new JsonObject();
                old.addProperty("formateur_id", t.get("id").getAsInt());
                m.add("user_type_old", old);
                JsonObject parametrage = new JsonObject();
                parametrage.add("courant", school.get("parametrage"));
                m.add("parametrage", parametrage);
                return envelope(0, m);
            }
        }
        return envelope(1, "Identifiant ou mot de passe incorrect");
    }

    private JsonObject students(Map<String, String> q) {
        JsonObject school = data.getAsJsonObject("autoecole");
        if (q.containsKey("num_autoecole") && !q.get("num_autoecole").equals(school.get("num_autoecole").getAsString())) {
            return envelope(0, new JsonArray());
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("eleves")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.remove("lecon");
            s.remove("evaluation_depart");
            list.add(s);
        }
        return envelope(0, list);
    }

    private JsonObject stat(int eleveId) {
        JsonObject s = student(eleveId);
        if (s == null) return envelope(1, "Élève inconnu");
        JsonObject m = new JsonObject();
        m.add("lecon", s.getAsJsonArray("lecon"));
        m.add("evaluation_depart", s.has("evaluation_depart") ? s.get("evaluation_depart") : new JsonArray());
        return envelope(0, m);
    }

    private JsonObject addLecon(int eleveId, JsonObject post) {
        JsonObject s = student(eleveId);
        if (s == null) return envelope(1, "Élève inconnu");
        int id = nextLeconId.incrementAndGet();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject lecon = new JsonObject();
        for (String key : new String[]{"date_debut", "date_fin", "observation", "formateur", "evaluation_type_id",
                "evaluation_type_parent_id", "accompagnateur", "note_finale", "reussi", "objectif", "detail"}) {
            if (post.has(key)) lecon.add(key, post.get(key));
        }
        lecon.addProperty("lecon_duree", durationSeconds(post));
        lecon.addProperty("lecon_id", id);
        lecon.addProperty("nomapad_id", "S" + id);
        JsonArray dessins = new JsonArray();
        if (post.has("dessin") && post.get("dessin").isJsonArray()) {
            int n = 0;
            for (JsonElement d : post.getAsJsonArray("dessin")) {
                String name = "dessin_" + id + "_" + (++n) + ".jpg";
                files.put(name, Base64.getDecoder().decode(d.getAsString()));
                JsonObject o = new JsonObject();
                o.addProperty("url", baseUrl() + "files/" + name);
                o.addProperty("is_partage", false);
                dessins.add(o);
            }
        }
        lecon.add("dessin", dessins);
        lecon.addProperty("date_ajout", now);
        lecon.addProperty("date_modification", now);
        s.getAsJsonArray("lecon").add(lecon);
        return envelope(0, lecon);
    }

    /** The session's length in seconds, from its start and end dates (0 when either is missing). */
    private static double durationSeconds(JsonObject post) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (f.parse(post.get("date_fin").getAsString()).getTime()
                    - f.parse(post.get("date_debut").getAsString()).getTime()) / 1000.0;
        } catch (Exception e) {
            return 0;
        }
    }

    private JsonObject addDocument(int eleveId, Map<String, String> f) {
        JsonObject s = student(eleveId);
        if (s == null) return envelope(1, "Élève inconnu");
        String name = eleveId + "_" + f.get("fichier");
        files.put(name, Base64.getDecoder().decode(f.get("contenu")));
        String url = baseUrl() + "files/" + name;
        if ("2".equals(f.get("type_id"))) s.addProperty("avatar", url);
        JsonArray m = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        m.add(o);
        return envelope(0, m);
    }

    private JsonObject synoptique(String clientId) {
        JsonObject school = data.getAsJsonObject("autoecole");
        String own = school.get("prefix").getAsString() + school.get("num_autoecole").getAsString();
        if (!own.equals(clientId)) return envelope(1, "Client inconnu");
        JsonObject m = new JsonObject();
        m.add("parametrage_synoptique", data.get("parametrage_synoptique"));
        return envelope(0, m);
    }

    private JsonObject student(int eleveId) {
        for (JsonElement e : data.getAsJsonArray("eleves")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("eleve_id").getAsInt() == eleveId) {
                if (!s.has("lecon")) s.add("lecon", new JsonArray());
                return s;
            }
        }
        return null;
    }

    private static JsonObject envelope(int code, Object message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("message", message instanceof JsonElement ? (JsonElement) message : GSON.toJsonTree(message));
        return o;
    }

    private static int lastInt(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void reply(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
