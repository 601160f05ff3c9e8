package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server: what each area's handlers (AccountApi, ...) share: the handler type, the
 * refusal that becomes an error envelope, and a way to build reply objects.
 */
public abstract class Api {

    public interface Handler {
        /** The reply's content; null is sent as an empty object. */
        Object handle(Req req) throws Exception;
    }

    /** A refusal: sent as {"code":code,"message":message}, with content when given. */
    public static class Fail extends RuntimeException {
        public final int code;
        public final Object content;

        public Fail(int code, String message) {
            this(code, message, null);
        }

        public Fail(int code, String message, Object content) {
            super(message);
            this.code = code;
            this.content = content;
        }
    }

    protected final Store store;

    protected Api(Store store) {
        this.store = store;
    }

    /** Adds this area's routes ("POST /path" to handler). */
    public abstract void routes(Map<String, Handler> routes);

    /** An object from key, value pairs, in order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static String s(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
