package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the live rooms' endpoints: the list of rooms (live now and finished), a room's
 * data for the viewer, nickname, chat history, the room's goods, their stock and buying them into
 * the cart, gifts, red packets and red-packet rain (one take each per user), the red-packet timer
 * (the seconds left until the room's next rain) and the room's live activities (opened once per
 * user: a red packet or a coupon).
 * A "live_activities" record: live_id, type (1 red packet, 2 coupon), amount, coupon_id (a
 * coupon's), start_time and end_time (a red packet's validity).
 */
public class LiveApi extends Api {

    private static final String LIVE = "/api/addons/live/";

    public LiveApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET " + LIVE + "live/newList", this::list);
        r.put("GET " + LIVE + "live/info", this::info);
        r.put("POST " + LIVE + "live/setNickname", this::setNickname);
        r.put("GET " + LIVE + "live/history", this::history);
        r.put("GET " + LIVE + "live/giftList", req -> store.list("live_gifts"));
        r.put("GET " + LIVE + "goods/list", this::goods);
        r.put("POST " + LIVE + "goods/quantity", this::quantity);
        r.put("POST " + LIVE + "goods/addCart", this::addCart);
        r.put("GET " + LIVE + "redPacket/grab", this::grab);
        r.put("POST " + LIVE + "redRain/grab", this::grab);
        r.put("GET " + LIVE + "redRain/getDelayTime", this::delayTime);
        r.put("GET /api/liveActivity/tip", this::tip);
        r.put("GET /api/liveActivity/grab", this::openActivity);
    }

    /** The room by its id or its stream room name. */
    private Map<String, Object> room(String id) {
        Map<String, Object> live = store.find("lives", "id", id);
        if (live == null) live = store.find("lives", "room_id", id);
        if (live == null) throw new Fail(400, "直播间不存在");
        return live;
    }

    private Object list(Req req) {
        req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : store.list("lives")) {
            rows.add(obj("id", s(l, "id"), "room_id", l.get("room_id"), "title", l.get("title"),
                    "anchor_name", l.get("anchor_name"), "avatar", l.get("avatar"), "cover", l.get("cover"),
                    "is_live", l.get("is_live"), "online", s(l, "online"), "duration", s(l, "duration"),
                    "preset_start_time", l.get("preset_start_time"), "create_time", l.get("create_time"),
                    "url", s(l, "replay_url")));
        }
        return obj("data", rows);
    }

    /** What the viewer needs to enter: the stream, the chat group and its own name in the room. */
    private Object info(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> l = room(req.need("room_id", "请选择直播间"));
        String nickname = s(u, "live_nickname");
        Map<String, Object> info = new java.util.LinkedHashMap<>(l);
        info.remove("replay_url");
        info.put("id", s(l, "id"));
        info.put("status", l.get("is_live"));
        info.put("url", obj("stream_name", l.get("room_id"), "play_flv", s(l, "play_flv"),
                "play_hls", "", "play_rtmp", "", "play_udp", ""));
        info.put("uid", u.get("id"));
        info.put("real_name", s(u, "name"));
        info.put("user_nickname", nickname);
        info.put("is_set_nickname", !nickname.isEmpty());
        info.put("show_real_name", false);
        info.put("im_sig", "sig-" + u.get("id"));
        info.put("time", System.currentTimeMillis() / 1000);
        return info;
    }

    private Object setNickname(Req req) {
        Map<String, Object> u = req.user();
        String name = req.need("nickname", "请输入昵称");
        if (name.length() > 12) throw new Fail(400, "昵称不能超过12个字");
        u.put("live_nickname", name);
        return name;
    }

    private Object history(Req req) {
        req.user();
        String live = s(room(req.need("room_id", "请选择直播间")), "id");
        List<Map<String, Object>> rows = new ArrayList<>();
        // newest first, as the screen reverses them
        for (Map<String, Object> m : store.list("live_messages")) {
            if (live.equals(s(m, "live_id"))) rows.add(0, m);
        }
        return obj("total", rows.size(), "per_page", 100, "current_page", 1, "last_page", 1, "data", rows);
    }

    /** The goods the user has already bought in this room. */
    private boolean bought(Map<String, Object> user, Map<String, Object> item) {
        for (Map<String, Object> c : store.list("carts")) {
            if (s(c, "user_id").equals(s(user, "id")) && s(c, "live_goods_id").equals(s(item, "id"))) return true;
        }
        return false;
    }

    private Object goods(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> l = room(req.need("liveRoomId", "请选择直播间"));
        String key = req.str("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : store.list("live_goods")) {
            if (!s(item, "live_id").equals(s(l, "id"))) continue;
            Map<String, Object> g = store.find("goods", "id", item.get("goods_id"));
            if (g == null || !s(g, "name").contains(key)) continue;
            int stock = ((Number) g.get("stock")).intValue();
            int min = ((Number) item.get("minimum")).intValue();
            rows.add(obj("id", s(item, "id"), "goodsId", s(g, "id"), "liveRoomId", s(l, "id"),
                    "sequence", s(item, "sequence"), "name", g.get("name"), "thumbnail", g.get("image"),
                    "specification", g.get("spec"), "manufacturerName", g.get("factory"),
                    "expirationDate", s(item, "expirationDate"), "price", s(item, "price"),
                    "selling_price", s(g, "price"), "quantity", String.valueOf(stock),
                    "minimum", min, "maximum", item.get("maximum"), "piece", 1, "packages", 1, "stepValue", 1,
                    "is_show_price", 1, "is_gift_purchase", 0, "label", new ArrayList<>(), "tags", new ArrayList<>(),
                    "cartBasketStatus", stock < min ? 2 : bought(u, item) ? 1 : 0));
        }
        return rows;
    }

    /** Stock of the listed goods, in the order asked; buy 1 while the user may still buy it. */
    private Object quantity(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> l = room(req.need("liveRoomId", "请选择直播间"));
        Object ids = req.params.get("goodsId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object id : ids instanceof List ? (List<?>) ids : List.of(String.valueOf(ids))) {
            Map<String, Object> item = liveGoods(l, String.valueOf(id));
            if (item == null) continue;
            Map<String, Object> g = store.find("goods", "id", id);
            rows.add(obj("goodsId", String.valueOf(id), "liveRoomId", s(l, "id"),
                    "quantity", s(g, "stock"), "buy", bought(u, item) ? 0 : 1));
        }
        return rows;
    }

    private Map<String, Object> liveGoods(Map<String, Object> live, String goodsId) {
        for (Map<String, Object> item : store.list("live_goods")) {
            if (s(item, "live_id").equals(s(live, "id")) && s(item, "goods_id").equals(goodsId)) return item;
        }
        return null;
    }

    /** Buys a room's goods into the cart: once per user, within the room's limits and the stock. */
    private Object addCart(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> l = room(req.need("liveRoomId", "请选择直播间"));
        Map<String, Object> item = liveGoods(l, req.need("goodsId", "请选择商品"));
        if (item == null) throw new Fail(400, "该商品不在本场直播中");
        double number;
        try {
            number = Double.parseDouble(req.str("number"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "请输入正确的购买数量");
        }
        int n = (int) number;
        if (n <= 0 || n != number) throw new Fail(400, "请输入正确的购买数量");
        if (bought(u, item)) throw new Fail(400, "该商品已抢购");
        if (n < ((Number) item.get("minimum")).intValue()) throw new Fail(400, "未达到起订数量");
        if (n > ((Number) item.get("maximum")).intValue()) throw new Fail(400, "超过最多购买数量");
        Map<String, Object> g = store.find("goods", "id", item.get("goods_id"));
        synchronized (store) {
            int stock = ((Number) g.get("stock")).intValue();
            if (n > stock) throw new Fail(400, "商品已抢光");
            g.put("stock", stock - n);
        }
        store.add("carts", obj("user_id", u.get("id"), "goods_id", item.get("goods_id"), "type", 0, "number", n,
                "price", s(item, "price"), "live_id", l.get("id"), "live_goods_id", item.get("id"),
                "selection", 1, "create_time", AccountApi.now()));
        return true;
    }

    /**
     * Seconds left until the room's next red-packet rain: a live room with a rain has one every
     * delay_time seconds from its start (preset_start_time); 0 (no banner) when it has none.
     */
    private Object delayTime(Req req) {
        Map<String, Object> l = room(req.need("live_room_id", "请选择直播间"));
        long every = (long) CartApi.number(l.get("delay_time"));
        boolean rain = false;
        for (Map<String, Object> p : store.list("live_red_packets")) {
            rain |= s(p, "live_id").equals(s(l, "id")) && "rain".equals(p.get("kind"));
        }
        if (!rain || every <= 0 || !"1".equals(s(l, "is_live"))) return obj("time", 0);
        long since = System.currentTimeMillis() / 1000 - PromotionApi.time(l.get("preset_start_time")) / 1000;
        return obj("time", since < 0 ? every - since : every - since % every);
    }

    private boolean opened(Map<String, Object> user, Map<String, Object> activity) {
        for (Map<String, Object> g : store.list("live_activity_grabs")) {
            if (s(g, "activity_id").equals(s(activity, "id")) && s(g, "user_id").equals(s(user, "id"))) return true;
        }
        return false;
    }

    /** The room's first live activity the user has not opened yet (flag false when none). */
    private Object tip(Req req) {
        Map<String, Object> u = req.user();
        String live = s(room(req.need("live_room_id", "请选择直播间")), "id");
        for (Map<String, Object> a : store.list("live_activities")) {
            if (live.equals(s(a, "live_id")) && !opened(u, a)) {
                return obj("flag", true, "type", a.get("type"), "live_activity_id", a.get("id"), "amount", CartApi.number(a.get("amount")));
            }
        }
        return obj("flag", false, "type", 0, "live_activity_id", 0, "amount", 0);
    }

    /** Opens the activity, once per user: its red packet joins the user's red packets, its coupon his coupons. */
    private synchronized Object openActivity(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> a = store.find("live_activities", "id", req.need("live_activity_id", "活动不存在"));
        if (a == null) throw new Fail(400, "活动不存在");
        if (opened(u, a)) throw new Fail(400, "您已经领取过了");
        String now = AccountApi.now();
        if ("1".equals(s(a, "type"))) {
            store.add("hongbao", obj("user_id", u.get("id"), "userId", u.get("id"), "status", 1, "isEnabled", 1,
                    "money", s(a, "amount"), "oriMoney", s(a, "amount"), "startTime", s(a, "start_time"),
                    "endTime", s(a, "end_time"), "createdTime", now, "updatedTime", now));
        } else {
            store.add("user_coupons", obj("user_id", u.get("id"), "coupon_id", a.get("coupon_id"), "status", 0,
                    "order_number", "", "receive_time", now));
        }
        store.add("live_activity_grabs", obj("activity_id", a.get("id"), "user_id", u.get("id"), "create_time", now));
        return obj("flag", true, "type", a.get("type"), "live_activity_id", a.get("id"), "amount", CartApi.number(a.get("amount")));
    }

    /**
     * Takes a red packet or a rain's share: fail_code 1 when this user already took it, 2 when
     * all are taken, 3 when nothing was caught in the rain, 4 for a wrong password.
     */
    private Object grab(Req req) {
        Map<String, Object> u = req.user();
        String live = s(room(req.need("live_id", "请选择直播间")), "id");
        Map<String, Object> p = store.find("live_red_packets", "id", req.need("live_packet_id", "红包不存在"));
        if (p == null || !s(p, "live_id").equals(live)) throw new Fail(400, "红包不存在");
        synchronized (store) {
            List<Map<String, Object>> taken = new ArrayList<>();
            for (Map<String, Object> g : store.list("live_red_grabs")) {
                if (s(g, "packet_id").equals(s(p, "id"))) taken.add(g);
                if (s(g, "packet_id").equals(s(p, "id")) && s(g, "user_id").equals(s(u, "id"))) {
                    return obj("fail_code", 1, "msg", "您已经抢过该红包了");
                }
            }
            if (taken.size() >= ((Number) p.get("count")).intValue()) return obj("fail_code", 2, "msg", "红包已抢光");
            if (!s(p, "keywords").isEmpty() && !s(p, "keywords").equals(req.str("keywords"))) {
                return obj("fail_code", 4, "msg", "口令错误，请重新输入");
            }
            double amount = Double.parseDouble(s(p, "amount"));
            if ("rain".equals(p.get("kind"))) {
                int clicks = Math.min(req.num("clicks", 0), ((Number) p.get("max_clicks")).intValue());
                if (clicks <= 0) return obj("fail_code", 3, "msg", "没有抢到红包");
                amount *= clicks;
            }
            String money = String.format("%.2f", amount);
            store.add("live_red_grabs", obj("packet_id", p.get("id"), "user_id", u.get("id"), "amount", money,
                    "create_time", AccountApi.now()));
            return obj("fail_code", 0, "msg", "", "info", obj("amount", money));
        }
    }
}
