package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (every https host the app calls): an HTTPS server on loopback
 * whose handlers work on data held in memory, seeded from data.json. Replies are the envelope the
 * app parses: {"code":200,"message":"success","content":...}, or a code and message when refused.
 * Images under /img/ are uploads, else a generated placeholder; a release under /download/ is a placeholder file.
 * Arguments: data file, PKCS12 key store, its password, and optionally the loopback address to
 * listen on (127.0.0.1; a second checkout on one machine takes another, e.g. 127.0.0.2) and the port (443).
 */
public class Server {
    private final Store store;
    private final Map<String, Api.Handler> routes = new HashMap<>();
    private final byte[] placeholder;

    Server(Store store) throws Exception {
        this.store = store;
        new AccountApi(store).routes(routes);
        GoodsApi goods = new GoodsApi(store);
        goods.routes(routes);
        new HomeApi(store, goods).routes(routes);
        new MineApi(store).routes(routes);
        new PeriodApi(store).routes(routes);
        new LiveApi(store).routes(routes);
        new DriverApi(store).routes(routes);
        new PromotionApi(store, goods).routes(routes);
        new ComboApi(store).routes(routes);
        new ZoneApi(store).routes(routes);
        CartApi cart = new CartApi(store);
        cart.routes(routes);
        new OrderApi(store, cart).routes(routes);
        new ListApi(store, goods).routes(routes);
        new WebApi(store).routes(routes);
        new PayApi(store).routes(routes);
        new BalanceApi(store).routes(routes);
        new CouponApi(store).routes(routes);
        routes.put("GET /stub/sms", req -> store.sms.get(req.str("mobile")));
        routes.put("POST /stub/reset", req -> {
            store.reset();
            return null;
        });
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDDDDDD));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        placeholder = png.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Server server = new Server(new Store(Paths.get(args[0])));
        char[] pass = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String address = args.length > 3 ? args[3] : "127.0.0.1";
        int port = args.length > 4 ? Integer.parseInt(args[4]) : 443;
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, port), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", server::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.out.println("Stand-in server on https://" + address + ":" + port);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] file = store.files.get(path.substring(5));
                send(ex, "image/png", file != null ? file : placeholder);
                return;
            }
            if (path.startsWith("/download/")) {
                // A release's package (the version check names its url): a 64 KiB placeholder.
                for (Map<String, Object> v : store.list("app_version")) {
                    if (Api.s(v, "url").endsWith(path)) {
                        byte[] name = ("huaihai " + Api.s(v, "latestVersion") + "\n").getBytes(StandardCharsets.UTF_8);
                        byte[] apk = new byte[65536];
                        for (int i = 0; i < apk.length; i++) apk[i] = name[i % name.length];
                        send(ex, "application/vnd.android.package-archive", apk);
                        return;
                    }
                }
            }
            Map<String, Object> reply;
            try {
                Req req = new Req(ex, store);
                Api.Handler handler = routes.get(req.method + " " + path);
                if (handler == null) throw new Api.Fail(404, "没有这个接口: " + req.method + " " + path);
                Object content = handler.handle(req);
                if (content instanceof byte[]) {
                    // a web page (WebApi)
                    send(ex, "text/html;charset=UTF-8", (byte[]) content);
                    return;
                }
                reply = Api.obj("code", 200, "message", "success", "content", content == null ? "" : content);
            } catch (Api.Fail f) {
                reply = Api.obj("code", f.code, "message", f.getMessage());
                if (f.content != null) reply.put("content", f.content);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Api.obj("code", 500, "message", String.valueOf(e));
            }
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.get("code"));
            send(ex, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
