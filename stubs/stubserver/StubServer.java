/*
 * Sends each request, by method and path, to a handler that rereads the data folder and answers in
 * JSON or HTML; the only state kept between requests is the in-memory session map, so every
 * sign-in is lost when the server stops.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in (stub) for the Dailymotion API, its video-info host, and Instagram's API and sign-in
 * page, answering from a data folder of plain files. JDK only (com.sun.net.httpserver); binds to
 * 127.0.0.1. Every answer is computed from the data folder, read afresh on each request:
 * <pre>
 * dailymotion/channels.json             [{"id","name"}]
 * dailymotion/videos.json               [{"id","title","channel","likes_total","views_total","thumbnail"}]
 * dailymotion/media/VIDEO_ID/QUALITY.mp4  one entry of /player/metadata/video/VIDEO_ID per file
 * instagram/users.json                  [{"pk","username","full_name","password","profile_pic"}]
 * instagram/stories/PK/NAME.jpg|.png|.mp4 one story per file; an image with the same NAME as
 *                                       an .mp4 is that video's cover, not a story of its own
 * anything else (pages, media)          served as-is under /files/
 * </pre>
 * Relative "thumbnail" and "profile_pic" paths are relative to dailymotion/ and instagram/.
 * Every file of the data folder is served under /files/PATH; in .html files "{{base}}" is
 * replaced by the server URL (pages must hold absolute links).
 * Run: {@code java stubs/stubserver/StubServer.java [DATA_FOLDER=stubs/data] [PORT=8080]}.
 */
public final class StubServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private final File data;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // sessionid -> pk

    private StubServer(File data, HttpServer server, ExecutorService pool) {
        this.data = data;
        this.server = server;
        this.pool = pool;
    }

    /** Starts a server on 127.0.0.1:port (0: any free port) answering from dataFolder. */
    public static StubServer start(File dataFolder, int port) {
        if (!dataFolder.isDirectory()) throw new IllegalArgumentException("no data folder: " + dataFolder);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer stub = new StubServer(dataFolder.getCanonicalFile(), http, pool);
            http.createContext("/", stub::handle);
            http.setExecutor(pool);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: data folder (default stubs/data), port (default 8080). Runs until killed. */
    public static void main(String[] args) {
        StubServer stub = start(new File(args.length > 0 ? args[0] : "stubs/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(stub.url()); // the server's dispatcher thread keeps the JVM running
    }

    // ---- routing ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            boolean get = method.equals("GET");
            Matcher m;
            if (get && path.equals("/channels")) channels(ex);
            else if (get && path.equals("/videos")) videos(ex);
            else if (get && (m = match("/player/metadata/video/([\\w-]+)/?", path)) != null) metadata(ex, m.group(1));
            else if (get && (m = match("/embed/video/([\\w-]+)/?", path)) != null) embed(ex, m.group(1));
            else if (path.matches("/accounts/login/?") && (get || method.equals("POST"))) login(ex);
            else if (get && path.startsWith("/api/v1/")) instagram(ex, path);
            else if (get && path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
            else send(ex, 404, JSON, toJson(obj("message", "not found: " + path)));
        } catch (Exception e) {
            try { send(ex, 500, JSON, toJson(obj("message", String.valueOf(e)))); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    // ---- Dailymotion ----

    private void channels(HttpExchange ex) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("dailymotion/channels.json")) out.add(obj("id", c.get("id"), "name", c.get("name")));
        send(ex, 200, JSON, toJson(obj("list", out)));
    }

    private void videos(HttpExchange ex) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        // Unlike the Dailymotion API, which caps limit at 100, this stub accepts any positive
        // limit. It also ignores the fields parameter, so every item carries the same five fields
        // whatever the request asks for.
        int page = Math.max(1, intOr(q.get("page"), 1)), limit = Math.max(1, intOr(q.get("limit"), 10));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> v : list("dailymotion/videos.json")) {
            if (q.get("channel") == null || q.get("channel").equals(str(v.get("channel")))) all.add(v);
        }
        long from = (long) (page - 1) * limit, to = Math.min(all.size(), from + limit);
        List<Object> out = new ArrayList<>();
        for (long i = from; i < to; i++) {
            Map<String, Object> v = all.get((int) i);
            out.add(obj("id", v.get("id"), "title", v.get("title"),
                    "thumbnail_480_url", fileUrl("dailymotion", v.get("thumbnail")),
                    "likes_total", v.get("likes_total"), "views_total", v.get("views_total")));
        }
        send(ex, 200, JSON, toJson(obj("list", out, "page", page, "limit", limit, "has_more", to < all.size())));
    }

    private Map<String, Object> video(String id) throws IOException {
        for (Map<String, Object> v : list("dailymotion/videos.json")) if (id.equals(str(v.get("id")))) return v;
        return null;
    }

    /** The media files of a video, lowest quality first. */
    private List<File> media(String id) {
        File[] files = new File(data, "dailymotion/media/" + id).listFiles(File::isFile);
        List<File> out = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        out.sort(Comparator.comparing((File f) -> f.getName().length()).thenComparing(File::getName));
        return out;
    }

    private void metadata(HttpExchange ex, String id) throws IOException {
        if (video(id) == null) { dailymotionNotFound(ex, id); return; }
        Map<String, Object> qualities = new LinkedHashMap<>();
        for (File f : media(id)) {
            @SuppressWarnings("unchecked")
            List<Object> entries = (List<Object>) qualities.computeIfAbsent(base(f.getName()), k -> new ArrayList<>());
            entries.add(obj("type", type(f.getName()), "url", url() + "/files/dailymotion/media/" + id + "/" + f.getName()));
        }
        send(ex, 200, JSON, toJson(obj("id", id, "qualities", qualities)));
    }

    /**
     * A minimal player page (a video element playing the first media file) that talks to the
     * PlayerWebView stand-in: it reports events through dmPlayer.onEvent(name, payload)
     * ("timeupdate" carries the position in seconds) and takes commands through
     * window.playerCommand(name, value): "pause", and "fullscreen_button" (true/false) to show its
     * fullscreen button, whose click reports "fullscreen_toggle_requested".
     */
    private void embed(HttpExchange ex, String id) throws IOException {
        Map<String, Object> v = video(id);
        if (v == null) { dailymotionNotFound(ex, id); return; }
        List<File> media = media(id);
        String src = media.isEmpty() ? "" : url() + "/files/dailymotion/media/" + id + "/" + media.get(0).getName();
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(id) + "</title></head>\n"
                + "<body style=\"margin:0;background:#000;color:#fff\">\n"
                + "<video id=\"player\" data-video-id=\"" + html(id) + "\" src=\"" + html(src) + "\" controls playsinline style=\"width:100%\"></video>\n"
                + "<p id=\"title\">" + html(id) + ": " + html(str(v.get("title"))) + "</p>\n"
                + "<button id=\"fullscreen\" style=\"display:none\">Fullscreen</button>\n<script>\n"
                + "var player = document.getElementById('player'), button = document.getElementById('fullscreen');\n"
                + "function send(name, payload) { if (window.dmPlayer) dmPlayer.onEvent(name, payload == null ? null : String(payload)); }\n"
                + "player.addEventListener('timeupdate', function () { send('timeupdate', player.currentTime); });\n"
                + "button.onclick = function () { send('fullscreen_toggle_requested'); };\n"
                + "window.playerCommand = function (name, value) {\n"
                + "  if (name == 'pause') player.pause();\n"
                + "  if (name == 'fullscreen_button') button.style.display = value ? '' : 'none'; };\n"
                + "</script>\n</body></html>\n";
        send(ex, 200, HTML, page.getBytes(StandardCharsets.UTF_8));
    }

    private void dailymotionNotFound(HttpExchange ex, String id) throws IOException {
        send(ex, 404, JSON, toJson(obj("error", obj("code", 404, "message", "video not found: " + id, "type", "not_found"))));
    }

    // ---- Instagram ----

    private void login(HttpExchange ex) throws IOException {
        String error = null;
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            for (Map<String, Object> u : list("instagram/users.json")) {
                if (str(u.get("username")).equals(f.get("username")) && str(u.get("password")).equals(f.get("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", ""); // from a SecureRandom
                    sessions.put(token, str(u.get("pk")));
                    ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + token + "; Path=/");
                    ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + str(u.get("pk")) + "; Path=/");
                    send(ex, 200, HTML, ("<!DOCTYPE html><html><body><p id=\"signed-in\">Signed in as "
                            + html(str(u.get("username"))) + "</p></body></html>\n").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            error = "Sorry, your username or password was incorrect.";
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Login</title></head><body>\n"
                + (error == null ? "" : "<p id=\"error\">" + html(error) + "</p>\n")
                + "<form method=\"post\" action=\"/accounts/login/\">\n"
                + "<input name=\"username\" placeholder=\"Username\">\n"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\">\n"
                + "<button type=\"submit\">Log in</button>\n</form></body></html>\n";
        send(ex, 200, HTML, page.getBytes(StandardCharsets.UTF_8));
    }

    private void instagram(HttpExchange ex, String path) throws IOException {
        if (!signedIn(ex)) { send(ex, 403, JSON, toJson(obj("message", "login_required", "status", "fail"))); return; }
        List<Map<String, Object>> users = list("instagram/users.json");
        Matcher m;
        if (path.matches("/api/v1/feed/reels_tray/?")) {
            List<Object> tray = new ArrayList<>();
            for (Map<String, Object> u : users) {
                if (!stories(str(u.get("pk"))).isEmpty()) tray.add(obj("id", u.get("pk"), "user", user(u)));
            }
            send(ex, 200, JSON, toJson(obj("tray", tray, "status", "ok")));
        } else if ((m = match("/api/v1/feed/user/([^/]+)/reel_media/?", path)) != null) {
            Map<String, Object> u = find(users, "pk", m.group(1));
            if (u == null) userNotFound(ex);
            else send(ex, 200, JSON, toJson(obj("id", u.get("pk"), "user", user(u), "items", stories(str(u.get("pk"))), "status", "ok")));
        } else if ((m = match("/api/v1/users/([^/]+)/(usernameinfo|info)/?", path)) != null) {
            Map<String, Object> u = find(users, m.group(2).equals("info") ? "pk" : "username", m.group(1));
            if (u == null) userNotFound(ex);
            else send(ex, 200, JSON, toJson(obj("user", user(u), "status", "ok")));
        } else {
            send(ex, 404, JSON, toJson(obj("message", "not found: " + path, "status", "fail")));
        }
    }

    private boolean signedIn(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sessionid") && sessions.containsKey(kv[1])) return true;
            }
        }
        return false;
    }

    private void userNotFound(HttpExchange ex) throws IOException {
        send(ex, 404, JSON, toJson(obj("message", "user not found", "status", "fail")));
    }

    private static Map<String, Object> find(List<Map<String, Object>> users, String key, String value) {
        for (Map<String, Object> u : users) if (value.equals(str(u.get(key)))) return u;
        return null;
    }

    private Map<String, Object> user(Map<String, Object> u) {
        return obj("pk", u.get("pk"), "username", u.get("username"), "full_name", u.get("full_name"),
                "profile_pic_url", fileUrl("instagram", u.get("profile_pic")));
    }

    /** One item per story file of a user, in file name order. */
    private List<Object> stories(String pk) {
        File dir = new File(data, "instagram/stories/" + pk);
        String[] names = dir.list();
        List<Object> items = new ArrayList<>();
        if (names == null) return items;
        Arrays.sort(names);
        String prefix = url() + "/files/instagram/stories/" + pk + "/";
        for (String name : names) {
            String base = base(name);
            boolean image = type(name).startsWith("image/"), video = name.endsWith(".mp4");
            if (image && !new File(dir, base + ".mp4").isFile()) {
                items.add(obj("id", base + "_" + pk, "media_type", 1,
                        "image_versions2", obj("candidates", List.of(obj("url", prefix + name)))));
            } else if (video) {
                String cover = name;
                for (String ext : new String[] {".jpg", ".png"}) if (new File(dir, base + ext).isFile()) cover = base + ext;
                items.add(obj("id", base + "_" + pk, "media_type", 2,
                        "image_versions2", obj("candidates", List.of(obj("url", prefix + cover))),
                        "video_versions", List.of(obj("url", prefix + name))));
            }
        }
        return items;
    }

    // ---- files ----

    private void file(HttpExchange ex, String rel) throws IOException {
        File f = new File(data, rel).getCanonicalFile();
        if (!f.getPath().startsWith(data.getPath() + File.separator) || !f.isFile()) {
            send(ex, 404, JSON, toJson(obj("message", "no such file: " + rel)));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        if (f.getName().endsWith(".html")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("{{base}}", url()).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, type(f.getName()), bytes);
    }

    private static final Map<String, String> TYPES = Map.of("json", JSON, "html", HTML, "txt", "text/plain; charset=utf-8",
            "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "mp4", "video/mp4", "m3u8", "application/x-mpegURL");

    private static String type(String name) {
        return TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
    }

    /** An absolute URL for a path relative to a data subfolder; absolute URLs are kept as they are. */
    private String fileUrl(String dir, Object path) {
        if (path == null) return null;
        return str(path).matches("[a-z]+://.*") ? str(path) : url() + "/files/" + dir + "/" + path;
    }

    // ---- helpers ----

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String rel) throws IOException {
        File f = new File(data, rel);
        if (!f.isFile()) return new ArrayList<>();
        return (List<Map<String, Object>>) new Json(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).parse();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return out;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static int intOr(String s, int fallback) {
        try { return s == null ? fallback : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    private static String str(Object o) { return o == null ? "" : o.toString(); }

    private static String base(String name) { int dot = name.lastIndexOf('.'); return dot < 0 ? name : name.substring(0, dot); }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- JSON: writer and a minimal reader (objects, arrays, strings, numbers, true/false/null) ----

    private static byte[] toJson(Object value) {
        StringBuilder b = new StringBuilder();
        write(b, value);
        return b.append('\n').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void write(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                write(b.append(sep), String.valueOf(e.getKey()));
                write(b.append(':'), e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) { write(b.append(sep), o); sep = ","; }
            b.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    private static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object parse() {
            Object v = value();
            space();
            if (i < s.length()) throw error("trailing text");
            return v;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do { space(); String k = string(); expect(':'); m.put(k, value()); } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) { i += word.length(); return word.equals("null") ? null : Boolean.valueOf(word); }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            try { return new BigDecimal(s.substring(start, i)); } catch (NumberFormatException e) { throw error("bad value"); }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
                    else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c)); // else \" \\ \/
                }
                b.append(c);
            }
        }

        private void space() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private boolean eat(char c) {
            space();
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        private void expect(char c) { if (!eat(c)) throw error("expected '" + c + "'"); }

        private IllegalArgumentException error(String what) { return new IllegalArgumentException("JSON: " + what + " at " + i); }
    }
}
