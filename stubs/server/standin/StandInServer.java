// Stand-in for the school's server (not the real one): the HTTP server, its in-memory records and the route list.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on 127.0.0.1 at the port of the REAL_HOST string resource and answers the app's paths from
 * records seeded from stubs/server/seed.json. Paths are relative to the working directory (the repo root).
 */
public class StandInServer {
    /** Every module's routes, one line each. */
    private static final Routes[] ROUTES = {
            new StartRoutes(),
            new PeopleRoutes(),
            new AffairsRoutes(),
            new LeaveRoutes(),
            new DispatchRoutes(),
            new ReferendumRoutes(),
            new ShouwenRoutes(),
            new WorksRoutes(),
            new ContractRoutes(),
            new HomeRoutes(),
    };

    static final String STRINGS = "src/main/res/values/strings.xml";
    static final String SEED = "stubs/server/seed.json";
    static final String DEFAULT_HOST = "http://127.0.0.1:18765";

    private static StandInServer running;

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
    private final HttpServer server;
    public final int port;

    private StandInServer(int port) throws IOException {
        this.port = port;
        reset();
        for (Routes r : ROUTES) r.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer(port());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println("Stand-in school server on http://127.0.0.1:" + s.port);
        Thread.currentThread().join();
    }

    /** The port of REAL_HOST in strings.xml, or of DEFAULT_HOST while the resource is not there. */
    static int port() throws IOException {
        String host = DEFAULT_HOST;
        Path p = Paths.get(STRINGS);
        if (Files.exists(p)) {
            Matcher m = Pattern.compile("<string name=\"REAL_HOST\">([^<]*)</string>")
                    .matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            if (m.find()) host = m.group(1).trim();
        }
        return URI.create(host).getPort();
    }

    /** Puts every record back as the seed file has it. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        try {
            Map<String, Object> seed = (Map<String, Object>) Json.parse(
                    new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
            data.clear();
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                data.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    /**
     * Registers a path. Several modules may serve the same path (the workflow, people, files ...): the
     * handler registered last is asked first, and one that returns null (the request names none of its
     * module's records) passes the request on to the one registered before it.
     */
    public void on(String path, Handler h) {
        Handler earlier = routes.get(path);
        routes.put(path, earlier == null ? h : r -> {
            Map<String, Object> answer = h.handle(r);
            return answer != null ? answer : earlier.handle(r);
        });
    }

    /**
     * Registers a shared read that lists records (the to-do rows of LeaveRoutes.TODO ...): the answer
     * joins the "data" lists of every module's handler that answers "200" for it.
     */
    @SuppressWarnings("unchecked")
    public void onList(String path, Handler h) {
        Handler earlier = routes.get(path);
        routes.put(path, earlier == null ? h : r -> {
            Map<String, Object> mine = h.handle(r), theirs = earlier.handle(r);
            if (mine == null || !"200".equals(mine.get("httpCode")) || !(mine.get("data") instanceof List)) return theirs;
            if (theirs == null || !"200".equals(theirs.get("httpCode")) || !(theirs.get("data") instanceof List)) return mine;
            List<Object> joined = new ArrayList<>((List<Object>) theirs.get("data"));
            joined.addAll((List<Object>) mine.get("data"));
            Map<String, Object> answer = new LinkedHashMap<>(mine);
            answer.put("data", joined);
            return answer;
        });
    }

    /** Like on, but answers "not signed in" when the request has no known token. */
    public void onSignedIn(String path, Handler h) {
        on(path, r -> r.user == null ? fail("401", "登录已过期，请重新登录") : h.handle(r));
    }

    /** Asks the handler of a path (or of a name no request carries, such as LeaveRoutes.TODO) with this request. */
    public Map<String, Object> ask(String path, Request r) throws Exception {
        return routes.get(path).handle(r);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> answer;
        try {
            Request r = new Request(ex);
            Handler h = routes.get(r.path);
            if (h == null) {
                System.err.println("stand-in: no route for " + r.method + " " + r.path);
                status = 404;
                answer = fail("404", "no such path: " + r.path);
            } else {
                r.user = userByToken(r.token());
                answer = h.handle(r);
                if (answer == null) {
                    status = 404;
                    answer = fail("404", "no record for " + r.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail("500", String.valueOf(e));
        }
        // A kept file's answer is {"file": its bytes}, sent as they are.
        Object file = answer.get("file");
        byte[] out = file instanceof byte[] ? (byte[]) file : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- answers

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("httpCode", "200");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("httpCode", code);
        m.put("msg", msg);
        return m;
    }

    /** A record of the given keys and values (key1, value1, key2, value2 ...), in that order. */
    public static Map<String, Object> with(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** ok(null) plus the given top-level keys (for callers that read keys beside httpCode, not data). */
    public static Map<String, Object> okWith(Object... kv) {
        Map<String, Object> m = ok(null);
        m.putAll(with(kv));
        return m;
    }

    /** One page of items from pageNum / pageSize (defaults 1 and 10): records, total, current, size, pages. */
    public static Map<String, Object> page(Request r, List<Map<String, Object>> items) {
        return page(r.param("pageNum"), r.param("pageSize"), items);
    }

    /** The page of that number and size (defaults 1 and 10), for callers that name them otherwise. */
    public static Map<String, Object> page(String pageNum, String pageSize, List<Map<String, Object>> items) {
        int num = Math.max(1, pageNum == null ? 1 : Integer.parseInt(pageNum));
        int size = Math.max(1, pageSize == null ? 10 : Integer.parseInt(pageSize));
        int from = Math.min(items.size(), (num - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
        m.put("total", items.size());
        m.put("current", num);
        m.put("size", size);
        m.put("pages", (items.size() + size - 1) / size);
        return m;
    }

    // ---- records

    public synchronized List<Map<String, Object>> list(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> find(String collection, Object id) {
        List<Map<String, Object>> found = where(collection, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records whose key has the value (compared as text). */
    public synchronized List<Map<String, Object>> where(String collection, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : list(collection)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(rec.get(key)))) out.add(rec);
        }
        return out;
    }

    /** Adds the record, giving it the next numeric id when it has none. */
    public synchronized Map<String, Object> insert(String collection, Map<String, Object> rec) {
        if (rec.get("id") == null) {
            long max = 0;
            for (Map<String, Object> o : list(collection)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(o.get("id"))));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
            rec.put("id", String.valueOf(max + 1));
        }
        list(collection).add(rec);
        return rec;
    }

    /** Copies the changes into the record with that id; null when there is none. */
    public synchronized Map<String, Object> update(String collection, Object id, Map<String, Object> changes) {
        Map<String, Object> rec = find(collection, id);
        if (rec != null) rec.putAll(changes);
        return rec;
    }

    // ---- sign-in

    /** The token login hands out for a user (stable, so it survives reset and restarts). */
    public static String token(Map<String, Object> user) {
        return UUID.nameUUIDFromBytes(("stand-in user " + user.get("id")).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public synchronized Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Map<String, Object> u : list("users")) {
            if (token.equals(token(u))) return u;
        }
        return null;
    }
}
