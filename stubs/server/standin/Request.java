// Stand-in for the school's server (not the real one): one incoming request as the route handlers see it.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Method, path, headers, query and form params, the JSON body, uploaded files and the signed-in user. */
public class Request {
    public static final String TOKEN = "__vt_param__";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    public final String method;
    public final String path;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    /** The files of a multipart upload: name -> bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String body;
    /** The parsed body when it is JSON, else null. */
    public final Object json;
    /** The user whose token came with the request, or null. */
    public Map<String, Object> user;

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        // A path that starts with "//" (host + "/" + "/file") parses as an authority: join it back.
        path = uri.getRawAuthority() != null && uri.getScheme() == null ? "/" + uri.getRawAuthority() + uri.getPath() : uri.getPath();
        for (String k : ex.getRequestHeaders().keySet()) headers.put(k.toLowerCase(), ex.getRequestHeaders().getFirst(k));
        decode(ex.getRequestURI().getRawQuery(), query);
        byte[] raw = readAll(ex.getRequestBody());
        body = new String(raw, StandardCharsets.UTF_8);
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        Object parsed = null;
        if (type.contains("multipart/form-data")) {
            multipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("x-www-form-urlencoded")) {
            decode(body, form);
        } else if (!body.trim().isEmpty()) {
            try {
                parsed = Json.parse(body);
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        }
        json = parsed;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The JSON body as an object (empty when the body is not a JSON object). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> body() {
        return json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<String, Object>();
    }

    /** A parameter from the JSON body, the form or the query, as text; null when absent. */
    public String param(String name) {
        Object v = body().get(name);
        if (v == null) v = form.get(name);
        if (v == null) v = query.get(name);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
        return v == null ? null : v.toString();
    }

    /** The token sent in the header or as a parameter. */
    public String token() {
        String t = header(TOKEN);
        return t == null || t.isEmpty() ? param(TOKEN) : t;
    }

    private void multipart(String text, String boundary) {
        for (String part : text.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            Matcher m = PART_NAME.matcher(part.substring(0, end));
            if (!m.find()) continue;
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (m.group(2) != null) files.put(utf8(m.group(2)), value.getBytes(StandardCharsets.ISO_8859_1));
            else form.put(utf8(m.group(1)), utf8(value));
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void decode(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
