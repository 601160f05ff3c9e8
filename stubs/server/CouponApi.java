package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: coupons: the coupon centre (the "coupons" on offer, each with its face value,
 * the amount it needs, its days of use, how many one user may hold and how many are given out,
 * and the goods it is for: none listed means all goods), receiving them, the hints to receive the
 * ones still open, the user's coupons by state, the goods coupons apply to, and the best coupon an
 * order of cart lines gets.
 * A "user_coupons" record: user_id, coupon_id, status (0 not used, 1 used), order_number,
 * receive_time; one not used whose last day has passed is expired.
 */
public class CouponApi extends Api {

    public CouponApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/promotion/coupon/couponHomePage", req -> obj("data", offered(req.user(), false)));
        r.put("GET /api/promotion/Coupon/List", req -> offered(req.user(), false));
        r.put("GET /api/coupon/notReceivedCoupon", req -> obj("data", offered(req.user(), true)));
        r.put("GET /api/promotion/coupon/notReceivedCoupon", this::homeCoupons);
        r.put("POST /api/promotion/coupon/getCoupon", this::receive);
        r.put("GET /api/user/assets/getCoupon", this::mine);
        r.put("GET /api/promotion/coupon/notReceivedTips", req -> tip(offered(req.user(), true).stream()
                .mapToInt(c -> (int) ((Map<String, Object>) c).get("limitedQuantity")).sum(), "张优惠券可领取"));
        r.put("GET /api/promotion/coupon/orderNotReceivedTips", this::orderTip);
        r.put("GET /api/promotion/CouponGoodsList", this::goods);
        r.put("POST /api/goods/cart/getCouponAmount", req -> String.valueOf(best(store, req.user(), lines(req), null)));
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    private static boolean expired(Map<String, Object> c) {
        return s(c, "useEndDate").compareTo(today()) < 0;
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    /** How many of the coupon the user holds (user null: how many are given out). */
    private int held(Map<String, Object> u, Map<String, Object> c) {
        int n = 0;
        for (Map<String, Object> uc : store.list("user_coupons")) {
            if (same(uc.get("coupon_id"), c.get("id")) && (u == null || same(uc.get("user_id"), u.get("id")))) n++;
        }
        return n;
    }

    /** Why the user can't receive the coupon, or null if he can. */
    private String refusal(Map<String, Object> u, Map<String, Object> c) {
        if (c == null || expired(c)) return "优惠券已过期";
        int limit = (int) CartApi.number(c.get("limitedQuantity"));
        if (held(u, c) >= limit) return limit == 1 ? "您已领取过该优惠券" : "该优惠券每人限领" + limit + "张";
        if (held(null, c) >= CartApi.number(c.get("quantity"))) return "优惠券已领完";
        return null;
    }

    /**
     * A coupon as the app's CouponItem reads it; receive 1 once the user holds all he may;
     * limitedQuantity (可领张数) how many more he may receive: his limit less those he holds, at
     * most those left to give.
     */
    private Map<String, Object> item(Map<String, Object> u, Map<String, Object> c) {
        Map<String, Object> m = obj("receive", held(u, c) >= CartApi.number(c.get("limitedQuantity")) ? 1 : 0,
                "receiveStatus", held(null, c) >= CartApi.number(c.get("quantity")) ? 1 : 0, "status", 0);
        for (String k : new String[]{"id", "name", "title", "description", "denomination", "useCondition",
                "useStartDate", "useEndDate"}) {
            m.put(k, c.get(k));
        }
        m.put("limitedQuantity", (int) Math.max(0, Math.min(CartApi.number(c.get("limitedQuantity")) - held(u, c),
                CartApi.number(c.get("quantity")) - held(null, c))));
        return m;
    }

    /** The coupons not past their days of use (open: only those the user may still receive). */
    private List<Object> offered(Map<String, Object> u, boolean open) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : store.list("coupons")) {
            if (!expired(c) && (!open || refusal(u, c) == null)) list.add(item(u, c));
        }
        return list;
    }

    /** The home page's strip of coupons still open to the user (its CouponHomeItem, XPageData). */
    private Object homeCoupons(Req req) {
        List<Object> list = new ArrayList<>();
        for (Object o : offered(req.user(), true)) {
            Map<String, Object> c = (Map<String, Object>) o;
            list.add(obj("id", c.get("id"), "title", c.get("title"), "denomination", c.get("denomination"),
                    "limitedQuantity", c.get("limitedQuantity"), "receive", false));
        }
        return PromotionApi.paged(req, list, "data");
    }

    /** 200926 with a hint when there are n coupons to tell of, else 200 (no hint). */
    private static Object tip(int n, String text) {
        if (n > 0) throw new Fail(200926, "您有" + n + text);
        return false;
    }

    /** Before settling: the coupons still open to the user that the selected cart lines would use. */
    private Object orderTip(Req req) {
        Map<String, Object> u = req.user();
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> c : store.list("carts")) {
            if (same(c.get("user_id"), u.get("id")) && CartApi.number(c.get("selection")) == 1) lines.add(c);
        }
        List<Object> open = new ArrayList<>();
        for (Map<String, Object> c : store.list("coupons")) {
            if (refusal(u, c) == null && discount(c, lines) > 0) open.add(c);
        }
        return tip(open.size(), "张优惠券可用于本单，领取后下单更优惠");
    }

    /** Receives each coupon named; refused only when none of them can be received. */
    private Object receive(Req req) {
        Map<String, Object> u = req.user();
        Object ids = req.params.get("couponId");
        String refused = "请选择优惠券";
        int received = 0;
        for (Object id : ids instanceof List ? (List<Object>) ids : List.of(req.str("couponId"))) {
            Map<String, Object> c = store.find("coupons", "id", id);
            String why = refusal(u, c);
            if (why != null) {
                refused = why;
                continue;
            }
            store.add("user_coupons", obj("user_id", u.get("id"), "coupon_id", c.get("id"), "status", 0,
                    "order_number", "", "receive_time", AccountApi.now()));
            received++;
        }
        if (received == 0) throw new Fail(400, refused);
        return "";
    }

    /** The user's coupons in a state (0 not used, 1 used, -1 expired), newest first, as CouponStatus. */
    private Object mine(Req req) {
        Map<String, Object> u = req.user();
        int state = req.num("status", 0);
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> all = store.list("user_coupons");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> uc = all.get(i);
            Map<String, Object> c = store.find("coupons", "id", uc.get("coupon_id"));
            if (c == null || !same(uc.get("user_id"), u.get("id"))) continue;
            int used = (int) CartApi.number(uc.get("status"));
            if (state == (used == 1 ? 1 : expired(c) ? -1 : 0)) rows.add(obj("couponInfo", item(u, c)));
        }
        return obj("data", AccountApi.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20)), "total", rows.size());
    }

    /** The goods the coupons on offer apply to (all goods when one is for all), as XPageList. */
    private Object goods(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            for (Map<String, Object> c : store.list("coupons")) {
                if (!expired(c) && covers(c, g.get("id"))) {
                    rows.add(PromotionApi.item(g));
                    break;
                }
            }
        }
        return GoodsApi.pageOf(rows, req.num("pageNumber", 1), req.num("pageSize", 20));
    }

    private static boolean covers(Map<String, Object> c, Object goodsId) {
        Object ids = c.get("goods_ids");
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) return true;
        for (Object id : (List<?>) ids) if (same(id, goodsId)) return true;
        return false;
    }

    /** The cart lines of a settle list. */
    private List<Map<String, Object>> lines(Req req) {
        return new CartApi(store).lines(req.user(), req.params.get("list"));
    }

    /** What the coupon takes off the lines: its face value (at most the amount it covers) once they reach its amount. */
    private double discount(Map<String, Object> c, List<Map<String, Object>> lines) {
        double amount = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = store.find("goods", "id", line.get("goods_id"));
            double n = CartApi.number(line.get("number"));
            if (g != null && covers(c, g.get("id"))) amount += CartApi.price(line, g) * n;
        }
        if (amount <= 0 || amount < CartApi.number(c.get("useCondition"))) return 0;
        return CartApi.round(Math.min(amount, CartApi.number(c.get("denomination"))));
    }

    /**
     * The largest discount one of the user's coupons (not used, in its days of use) gives the cart
     * lines; with an order number that coupon is used on that order.
     */
    static double best(Store store, Map<String, Object> u, List<Map<String, Object>> lines, Object orderNumber) {
        CouponApi api = new CouponApi(store);
        Map<String, Object> chosen = null;
        double most = 0;
        for (Map<String, Object> uc : store.list("user_coupons")) {
            Map<String, Object> c = store.find("coupons", "id", uc.get("coupon_id"));
            if (c == null || !same(uc.get("user_id"), u.get("id")) || CartApi.number(uc.get("status")) == 1
                    || expired(c) || s(c, "useStartDate").compareTo(today()) > 0) continue;
            double d = api.discount(c, lines);
            if (d > most) {
                most = d;
                chosen = uc;
            }
        }
        if (chosen != null && orderNumber != null) {
            chosen.put("status", 1);
            chosen.put("order_number", orderNumber);
        }
        return most;
    }

    /** How many coupons the user has to use (not used, not expired). */
    static int unused(Store store, Map<String, Object> u) {
        int n = 0;
        for (Map<String, Object> uc : store.list("user_coupons")) {
            Map<String, Object> c = store.find("coupons", "id", uc.get("coupon_id"));
            if (c != null && same(uc.get("user_id"), u.get("id")) && CartApi.number(uc.get("status")) == 0 && !expired(c)) n++;
        }
        return n;
    }

    /** A cancelled order's coupon is the user's to use again. */
    static void release(Store store, Object orderNumber) {
        for (Map<String, Object> uc : store.list("user_coupons")) {
            if (same(uc.get("order_number"), orderNumber)) {
                uc.put("status", 0);
                uc.put("order_number", "");
            }
        }
    }
}
