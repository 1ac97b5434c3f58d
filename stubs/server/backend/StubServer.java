package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;

import javax.imageio.ImageIO;

/**
 * The stand-in backend: one handler table served on 127.0.0.1:8038 and 127.0.0.1:80, the seed data in memory (changed
 * by the handlers), uploaded files in memory, placeholder images and update file.
 * <p>
 * A handler's return value becomes the response: a {@link Status} is a bare HTTP status, a {@link Plain} is sent
 * unencrypted, anything else is written as JSON with Gson and encrypted with {@link Aes}. Each area adds its handlers
 * in {@code public static void register(StubServer s)} of its own class (see AREAS); its seed data is its object in
 * stubs/server/seed.json, reached through {@link #area(String)}. Handlers run one at a time.
 */
public final class StubServer {
    private static final String[] AREAS = {"backend.CoreApi", "backend.HomeApi", "backend.StudyApi", "backend.SunApi",
            "backend.EntertainmentApi", "backend.MonthcepingApi", "backend.CheckApi", "backend.ManagerApi"};
    /** System property set once a server runs in this JVM: Robolectric may load this class in several class loaders. */
    public static final String STARTED = "backend.started";
    public static final String BASE = "http://api.example:8038";
    private static final Pattern IMAGE = Pattern.compile("(?i)/ggfj/upload/.*|.*\\.(png|jpe?g)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer instance;

    private final Map<String, Api> handlers = new HashMap<>();
    private final Map<String, byte[]> uploaded = new HashMap<>(), placeholders = new HashMap<>();
    private JsonObject data;

    /** Starts the server once per JVM; later calls (from any class loader) return at once. */
    public static synchronized void start() {
        if (instance != null || System.getProperty(STARTED) != null) return;
        StubServer s = new StubServer();
        try {
            s.bind(8038);
        } catch (BindException e) { // bound by this class in another class loader
            System.setProperty(STARTED, "elsewhere");
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try { s.bind(80); } catch (IOException e) { System.out.println("[backend] port 80 not bound: " + e); }
        instance = s;
        System.setProperty(STARTED, "true");
    }

    /** The server this class loader started, or null (not started, or running in another class loader). */
    public static synchronized StubServer get() { return instance; }

    /** Seed data plus every area's handlers, bound to no port (a test may also call handlers through this). */
    public StubServer() {
        reset();
        post("/backend/reset", r -> { reset(); return new Plain("ok", "text/plain"); }); // tests may start afresh
        for (String name : AREAS) {
            Class<?> area;
            try { area = Class.forName(name, true, StubServer.class.getClassLoader()); } catch (ClassNotFoundException e) { continue; }
            try { area.getMethod("register", StubServer.class).invoke(null, this); } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name + ".register(StubServer)", e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }

    /** Reloads the seed data (file: property backend.seed, else stubs/server/seed.json) and forgets uploaded files. */
    public synchronized void reset() {
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("seed data not found: " + file.toAbsolutePath(), e);
        }
        uploaded.clear();
    }

    /** Areas may share a path: a later handler answers first, and passes the request on by answering null. */
    public void post(String path, Api handler) {
        Api before = handlers.get(path);
        handlers.put(path, before == null ? handler : r -> {
            Object answer = handler.handle(r);
            return answer != null ? answer : before.handle(r);
        });
    }

    /** One handler under several paths. */
    public void post(Api handler, String... paths) { for (String p : paths) post(p, handler); }

    // ---- helpers for handlers ----

    public static Map<String, Object> ok(Object obj) { return envelope(true, "", "", obj); }
    public static Map<String, Object> ok(Object obj, String msg) { return envelope(true, msg, "", obj); }

    /** success false; the text goes into errorMessage and msg (screens toast one or the other). */
    public static Map<String, Object> fail(String errorMessage) { return envelope(false, errorMessage, errorMessage, null); }

    private static Map<String, Object> envelope(boolean success, String msg, String error, Object obj) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        m.put("errorMessage", error);
        m.put("obj", obj); // a null obj is left out of the JSON
        return m;
    }

    /** All data, mutable. */
    public JsonObject data() { return data; }

    /** One area's object of the data (created when missing). */
    public JsonObject area(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The array {@code key} of an area (created when missing). */
    public JsonArray list(String area, String key) {
        if (!area(area).has(key)) area(area).add(key, new JsonArray());
        return area(area).getAsJsonArray(key);
    }

    public JsonObject user(String id) { return find(list("core", "users"), "id", id); }
    public JsonObject userByAccount(String cellphone) { return find(list("core", "users"), "cellphone", cellphone); }
    public JsonObject org(String id) { return find(list("core", "orgs"), "id", id); }

    /** A user's integral total (core.integral). */
    public int points(String userId) {
        JsonObject totals = area("core").getAsJsonObject("integral");
        return totals == null ? 0 : num(totals, userId, 0);
    }

    /** Adds to a user's integral total, keeps a record in core.integralRecords; answers the new total. */
    public int addPoints(String userId, int points, String reason) {
        if (!area("core").has("integral")) area("core").add("integral", new JsonObject());
        int total = points(userId) + points;
        area("core").getAsJsonObject("integral").addProperty(userId, total);
        list("core", "integralRecords").add(obj("userId", userId, "points", points, "reason", reason, "createTime", now()));
        return total;
    }

    /** Keeps an uploaded file in memory; a GET of the answered URL serves it. */
    public synchronized String saveFile(byte[] bytes, String name) {
        String path = "/ggfj/upload/u" + (uploaded.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploaded.put(path, bytes);
        return BASE + path;
    }

    /** The URL of a placeholder image this server serves. */
    public static String imageUrl(String name) { return BASE + "/ggfj/upload/" + name; }

    public Gson gson() { return GSON; }

    /** Page {@code pageNo} (1-based) of {@code pageSize} items; empty past the end. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A JSON object of key, value, key, value, ... (values: strings, numbers, booleans, JSON, or anything Gson writes). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first object whose {@code key} reads as {@code value} (number or string alike), or null. */
    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    /** A field as a string; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String key, int dflt) {
        try { return (int) Double.parseDouble(str(o, key)); } catch (NumberFormatException e) { return dflt; }
    }

    /** The largest numeric "id" in the array plus one. */
    public static int nextId(JsonArray array) {
        int max = 0;
        for (JsonObject o : objects(array)) max = Math.max(max, num(o, "id", 0));
        return max + 1;
    }

    public static String today() { return date(0); }
    /** "yyyy-MM-dd" of today plus {@code days}. */
    public static String date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** "yyyy-MM-dd HH:mm:ss" now. */
    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---- HTTP ----

    private void bind(int port) throws IOException {
        HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), port), 0); // 127.0.0.1 by stubs/hosts
        srv.createContext("/", this::serve);
        // The dispatcher thread inherits the daemon flag of the thread that starts it: a daemon never keeps a JVM alive.
        Thread t = new Thread(srv::start);
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/plain;charset=UTF-8";
        int code = 200;
        byte[] out;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                Api h = handlers.get(path);
                Object result = h == null ? null : h.handle(parse(ex, path, body));
                if (result instanceof Status) {
                    code = ((Status) result).code;
                    out = new byte[0];
                } else if (result instanceof Plain) {
                    type = ((Plain) result).contentType;
                    out = ((Plain) result).text.getBytes(StandardCharsets.UTF_8);
                } else if (h != null) {
                    out = Aes.encrypt(GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
                } else if ((out = file(ex.getRequestMethod(), path)) != null) {
                    type = IMAGE.matcher(path).matches() ? "image/png" : "application/octet-stream";
                } else {
                    code = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** GET: an uploaded file, a placeholder image (solid colour from the name) or the update file of core.versions. */
    private byte[] file(String method, String path) throws IOException {
        if (!"GET".equals(method)) return null;
        if (uploaded.containsKey(path)) return uploaded.get(path);
        byte[] made = placeholders.get(path);
        if (made == null && IMAGE.matcher(path).matches()) {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            made = png.toByteArray();
        }
        for (JsonObject v : objects(list("core", "versions"))) {
            if (made == null && path.equals(URI.create(str(v, "docUrl")).getPath())) {
                made = new byte[4096];
                for (int i = 0; i < made.length; i++) made[i] = (byte) (i * 31 + path.length());
            }
        }
        if (made != null) placeholders.put(path, made);
        return made;
    }

    private static Req parse(HttpExchange ex, String path, byte[] body) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path);
        if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery(), r.form);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) parseMultipart(body, b.group(1), r);
        else parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        String json = r.form.containsKey("s") ? Aes.decrypt(r.form.get("s")) : null;
        JsonElement parsed = json == null ? null : JsonParser.parseString(json);
        if (parsed == null || !parsed.isJsonObject()) {
            r.params.putAll(r.form);
            return r;
        }
        for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) r.params.put(e.getKey(), str(parsed.getAsJsonObject(), e.getKey()));
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = {'\r', '\n', '\r', '\n'};
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)); // CRLF before the delimiter
            String name = header(head, "[;\\s]name=\"([^\"]*)\""), filename = header(head, "filename=\"([^\"]*)\"");
            if (filename != null) r.files.add(new Upload(name, filename, header(head, "(?i)Content-Type:\\s*(\\S+)"), content));
            else if (name != null) r.form.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
