package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the zones' own lists: the special-price zone (the "specials" lines of a kind),
 * the buy-and-gift zone (the goods of a running gift campaign), and group buys (the activities,
 * their goods with what has been joined so far, and joining one, which places an unpaid order at
 * the group price).
 * A "group_buys" record: title, start_time, end_time, goods (id, goods_id, price, minimum,
 * maximum, is_doubling, quantity, people_number, expiration_date); a "group_joins" record:
 * user_id, group_purchase_goods_id, number, price, orderNumber.
 */
public class ZoneApi extends Api {

    public ZoneApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/promotion/specialList", this::specials);
        r.put("GET /api/promotion/GiftList", this::gifts);
        r.put("GET /api/promotion/groupPurchase/listActivityNew", this::groupBuys);
        r.put("GET /api/promotion/groupPurchase/listGoodsNew", this::groupGoods);
        r.put("POST /api/promotion/groupPurchase/joinGroup", this::join);
    }

    /** A page of goods in the app's XPageList shape. */
    private static Map<String, Object> goodsPage(Req req, List<Object> goods) {
        Map<String, Object> out = PromotionApi.paged(req, goods, "list");
        out.putAll(obj("pageNumber", out.get("current_page"), "totalPage", out.get("last_page"), "pageSize", out.get("per_page")));
        return out;
    }

    /** The special-price lines of the kind (the tab's url: all kinds without one) at their price (bought so), by keywords. */
    private Object specials(Req req) {
        String kind = req.str("SpecialType");
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> d : store.list("specials")) {
            Map<String, Object> g = store.find("goods", "id", d.get("goods_id"));
            if (g == null || !(kind.isEmpty() || kind.equals(s(d, "area"))) || !PromotionApi.matches(g, req.str("keyWords"))) continue;
            Map<String, Object> item = PromotionApi.item(g);
            item.putAll(obj("sellingPrice", d.get("price"), "retailPrice", g.get("price"), "cartBasketType", CartApi.SPECIAL));
            goods.add(item);
        }
        return goodsPage(req, goods);
    }

    /** The goods of the gift campaign (the tab's url: all running ones without one), each with its gift, by keywords. */
    private Object gifts(Req req) {
        String id = req.str("GiftType");
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> c : store.list("gift_campaigns")) {
            if (!(id.isEmpty() || id.equals(s(c, "id")))) continue;
            if (PromotionApi.phase(c) != 1) {
                if (id.isEmpty()) continue;
                throw new Fail(400, PromotionApi.phase(c) == 0 ? "活动已结束" : "活动未开始");
            }
            for (Object gid : (List<Object>) c.get("goods_ids")) {
                Map<String, Object> g = store.find("goods", "id", gid);
                if (g == null || !PromotionApi.matches(g, req.str("keyWords"))) continue;
                Map<String, Object> item = PromotionApi.item(g);
                item.putAll(obj("label", List.of("4"), "giftDesc", c.get("describe")));
                goods.add(item);
            }
        }
        return goodsPage(req, goods);
    }

    /** The group buys: running ones first, then those to come, then those over. */
    private Object groupBuys(Req req) {
        List<Map<String, Object>> sorted = new ArrayList<>(store.list("group_buys"));
        int[] rank = {2, 0, 1};
        sorted.sort((a, b) -> rank[PromotionApi.phase(a)] != rank[PromotionApi.phase(b)]
                ? rank[PromotionApi.phase(a)] - rank[PromotionApi.phase(b)]
                : Long.compare(PromotionApi.time(a.get("start_time")), PromotionApi.time(b.get("start_time"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : sorted) {
            out.add(obj("id", a.get("id"), "title", a.get("title"), "start_time", a.get("start_time"), "end_time", a.get("end_time"),
                    "status", PromotionApi.phase(a)));
        }
        return out;
    }

    /** The joins of a group goods whose orders still stand. */
    private List<Map<String, Object>> joins(Object groupGoodsId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : store.list("group_joins")) {
            Map<String, Object> o = store.find("orders", "orderNumber", j.get("orderNumber"));
            if (s(j, "group_purchase_goods_id").equals(String.valueOf(groupGoodsId)) && o != null && CartApi.number(o.get("status")) >= 0) out.add(j);
        }
        return out;
    }

    private static int bought(List<Map<String, Object>> joins) {
        int n = 0;
        for (Map<String, Object> j : joins) n += ((Number) j.get("number")).intValue();
        return n;
    }

    /**
     * A group buy's goods (ZPtListBean), with how far the group has got: selling_price is the group
     * price and price the goods' own (the store price), as the bean names them.
     */
    private Object groupGoods(Req req) {
        Map<String, Object> a = store.find("group_buys", "id", req.str("id"));
        if (a == null) throw new Fail(400, "活动不存在");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pg : (List<Map<String, Object>>) a.get("goods")) {
            Map<String, Object> g = store.find("goods", "id", pg.get("goods_id"));
            if (g == null || !PromotionApi.matches(g, req.str("keywords"))) continue;
            List<Map<String, Object>> joins = joins(pg.get("id"));
            Set<String> people = new HashSet<>();
            for (Map<String, Object> j : joins) people.add(s(j, "user_id"));
            list.add(obj("group_purchase_goods_id", pg.get("id"), "goods_id", g.get("id"), "start_time", a.get("start_time"),
                    "name", g.get("name"), "picture", g.get("image"), "manufacturer_name", g.get("factory"),
                    "specification", g.get("spec"), "unit", g.get("unit"), "expiration_date", pg.get("expiration_date"),
                    "selling_price", pg.get("price"), "price", g.get("price"),
                    "minimum", pg.get("minimum"), "maximum", pg.get("maximum"), "is_doubling", pg.get("is_doubling"),
                    "quantity", pg.get("quantity"), "quantity_virtual", ((Number) pg.get("quantity")).intValue() - bought(joins),
                    "buy_number_actual", bought(joins), "people_number", pg.get("people_number"),
                    "people_number_actual", people.size()));
        }
        int size = req.num("page_size", 30);
        int from = Math.max(0, (req.num("page", 1) - 1) * size);
        return obj("total", list.size(), "per_page", size, "current_page", req.num("page", 1),
                "last_page", Math.max(1, (list.size() + size - 1) / size),
                "data", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /**
     * Joins the group with a number of its goods while the group buy runs, within its minimum
     * and maximum (in steps of the minimum when it doubles) and what is left: places an unpaid
     * order at the group price to the user's first address (ZpOkBean).
     */
    private Object join(Req req) {
        Map<String, Object> user = req.user();
        String id = req.need("group_purchase_goods_id", "请选择拼团商品");
        int n = req.num("number", 0);
        synchronized (store) {
            Map<String, Object> a = null, pg = null;
            for (Map<String, Object> b : store.list("group_buys")) {
                for (Map<String, Object> x : (List<Map<String, Object>>) b.get("goods")) {
                    if (s(x, "id").equals(id)) {
                        a = b;
                        pg = x;
                    }
                }
            }
            if (pg == null) throw new Fail(400, "拼团商品不存在");
            if (PromotionApi.phase(a) == 2) throw new Fail(400, "拼团未开始");
            if (PromotionApi.phase(a) == 0) throw new Fail(400, "拼团已结束");
            int min = ((Number) pg.get("minimum")).intValue(), max = ((Number) pg.get("maximum")).intValue();
            if (n < min) throw new Fail(400, "至少需要购买" + min);
            if (n > max) throw new Fail(400, "最多购买" + max);
            if (((Number) pg.get("is_doubling")).intValue() != 0 && n % min != 0) throw new Fail(400, "购买数量须为" + min + "的倍数");
            Map<String, Object> g = store.find("goods", "id", pg.get("goods_id"));
            if (g == null) throw new Fail(400, "商品不存在");
            if (n > ((Number) pg.get("quantity")).intValue() - bought(joins(id)) || n > CartApi.number(g.get("stock"))) throw new Fail(400, "库存不足");
            Map<String, Object> address = store.find("addresses", "user_id", user.get("id"));
            if (address == null) throw new Fail(400, "请先添加收货地址");
            double total = CartApi.round(CartApi.number(pg.get("price")) * n);
            double freight = total >= OrderApi.FREE_FREIGHT ? 0 : OrderApi.FREIGHT;
            String number = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + String.format("%04d", store.list("orders").size() + 1);
            long orderId = store.add("orders", obj("user_id", user.get("id"), "orderNumber", number, "status", 0, "payment", 0,
                    "paymentMethod", 1, "invoice", 0, "remark", "", "referralCode", "", "consignee", s(address, "consignee"),
                    "mobile", s(address, "mobile"), "address", s(address, "district") + " " + s(address, "address"),
                    "totalAmount", total, "freightAmount", freight, "couponAmount", 0, "payableAmount", CartApi.round(total + freight),
                    "createTime", AccountApi.now(), "cancelTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new java.util.Date(System.currentTimeMillis() + 30 * 60000)), "goods", List.of(obj("goods_id", g.get("id"), "type", 0,
                            "name", s(g, "name"), "spec", s(g, "spec"), "factory", s(g, "factory"), "image", s(g, "image"),
                            "price", pg.get("price"), "number", n)), "logistics", new ArrayList<>(), "vouchers", new ArrayList<>()));
            g.put("stock", CartApi.number(g.get("stock")) - n);
            store.add("group_joins", obj("user_id", user.get("id"), "group_purchase_goods_id", pg.get("id"), "number", n,
                    "price", pg.get("price"), "orderNumber", number, "create_time", AccountApi.now()));
            String payable = String.format("%.2f", CartApi.round(total + freight));
            return obj("order_id", String.valueOf(orderId), "order_number", number, "payable_amount", payable,
                    "total_amount", payable, "account_amount", "0.00");
        }
    }
}
