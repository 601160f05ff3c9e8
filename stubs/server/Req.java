package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: one request, its parameters gathered from the query string and from a form,
 * JSON or multipart body (as the app's PostTask, GetTask and OKHttp send them), the uploaded
 * files, and the session of the token header.
 */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, Object> params = new LinkedHashMap<>();
    public final Map<String, String> files = new LinkedHashMap<>();
    /** The JSON body when it is not an object (a list), else null. */
    public Object body;
    public final String token;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        String t = ex.getRequestHeaders().getFirst("token");
        token = t == null ? "" : t;
        form(ex.getRequestURI().getRawQuery());
        byte[] data = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (data.length == 0 || type == null) return;
        if (type.startsWith("application/json")) {
            Object json = Json.parse(new String(data, StandardCharsets.UTF_8));
            if (json instanceof Map) {
                params.putAll((Map<String, Object>) json);
            } else {
                body = json;
            }
        } else if (type.startsWith("multipart/")) {
            multipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(new String(data, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            add(k, v);
        }
    }

    /** A repeated name gathers its values in a list. */
    private void add(String k, Object v) {
        Object old = params.get(k);
        if (old == null) {
            params.put(k, v);
        } else if (old instanceof List) {
            ((List<Object>) old).add(v);
        } else {
            List<Object> list = new ArrayList<>();
            list.add(old);
            list.add(v);
            params.put(k, list);
        }
    }

    /**
     * Plain parts are fields; a part with a file name is a file, kept by the server under an
     * image address, except PostTask's "jsondata" parts, which carry a JSON value.
     */
    private void multipart(byte[] data, String boundary) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (name == null) continue;
            if (file == null) {
                add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else if (file.equals("jsondata")) {
                add(name, Json.parse(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            } else {
                String url = store.saveFile(file, content.getBytes(StandardCharsets.ISO_8859_1));
                files.put(name, url);
                add(name, url);
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** A parameter as text; a one-element list (as some calls send a phone) gives its element. */
    public String str(String key) {
        Object v = params.get(key);
        if (v instanceof List && ((List<?>) v).size() == 1) v = ((List<?>) v).get(0);
        if (v == null) return "";
        String s = String.valueOf(v).trim();
        return s;
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String need(String key, String message) {
        String v = str(key);
        if (v.isEmpty()) throw new Api.Fail(400, message);
        return v;
    }

    /** The session of the token header; a missing or unknown token is a 401. */
    public Map<String, Object> session() {
        Map<String, Object> s = store.sessions.get(token);
        if (s == null) throw new Api.Fail(401, "请先登录");
        return s;
    }

    /** The user the session acts as (a salesman's chosen customer, or the user who logged in). */
    public Map<String, Object> user() {
        Map<String, Object> u = store.find("users", "id", session().get("user"));
        if (u == null) throw new Api.Fail(401, "请先登录");
        return u;
    }
}
