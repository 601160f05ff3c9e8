package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in server: the shop's web pages. They are one page app whose pages are hash routes
 * ("https://host/#/help"), so every page is asked for as "/": a plain page that names the shop
 * signed in by the token the app sends (a header, or XWebView's query with ':' written ','), else
 * links to the login the app opens natively, and offers the app's JavaScript bridge to go back.
 */
public class WebApi extends Api {

    public WebApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /", this::page);
    }

    /** The page as bytes, which the server sends as HTML. */
    private Object page(Req req) {
        String token = req.token.isEmpty() ? req.str("token").replace(',', ':') : req.token;
        Map<String, Object> session = store.sessions.get(token);
        Map<String, Object> user = session == null ? null : store.find("users", "id", session.get("user"));
        String body = user == null ? "<a href=\"/login\">登录</a>"
                : "<p>" + s(user, "business_name").replace("&", "&amp;").replace("<", "&lt;") + "</p>";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>淮海医药</title></head><body>" + body
                + "<a href=\"javascript:BackJsApp.goBack()\">返回</a></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
