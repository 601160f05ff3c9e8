package server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the data in memory, seeded from the data file (one JSON object of named lists
 * of records), with the sessions, the SMS codes sent and the uploaded files.
 */
public class Store {
    public static final String IMG = "https://pc.mall.example/img/";

    private final Path file;
    private Map<String, Object> data;
    /** token to {"user": id acted as, "actor": id who logged in} */
    public final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    /** mobile to the last code sent to it */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    /** image path to the uploaded bytes */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(Path file) throws Exception {
        this.file = file;
        reset();
    }

    /**
     * Back to the seed: the data file read again, no codes or uploads. Sessions stay (they name
     * seeded users), so a reply still on its way to an earlier test is not turned into a 401.
     */
    public synchronized void reset() throws Exception {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        sms.clear();
        files.clear();
    }

    public synchronized List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record of the list whose key has the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String name, String key, Object value) {
        for (Map<String, Object> m : list(name)) {
            if (String.valueOf(m.get(key)).equals(String.valueOf(value))) return m;
        }
        return null;
    }

    /** Adds the record with the next free id and returns that id. */
    public synchronized long add(String name, Map<String, Object> record) {
        long id = 0;
        for (Map<String, Object> m : list(name)) id = Math.max(id, ((Number) m.get("id")).longValue());
        record.put("id", id + 1);
        list(name).add(record);
        return id + 1;
    }

    /** A new session for the user, acted by actor; the token names the actor's role. */
    public String login(Map<String, Object> user, Map<String, Object> actor) {
        String token = actor.get("role") + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(token, Api.obj("user", user.get("id"), "actor", actor.get("id")));
        return token;
    }

    /** Ends every session of the user. */
    public void logout(Object userId) {
        sessions.values().removeIf(s -> String.valueOf(s.get("user")).equals(String.valueOf(userId))
                || String.valueOf(s.get("actor")).equals(String.valueOf(userId)));
    }

    /** "Sends" a code to the mobile: kept here, and printed as the SMS gateway would deliver it. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** Only the last code sent to the mobile verifies; use takes it, so it can't be used twice. */
    public void checkSms(String mobile, String code, boolean use) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) throw new Api.Fail(400, "验证码错误");
        if (use) sms.remove(mobile);
    }

    public String saveFile(String name, byte[] bytes) {
        String path = "upload/" + files.size() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return IMG + path;
    }
}
