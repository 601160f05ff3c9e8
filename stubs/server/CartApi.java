package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the cart's endpoints: the cart grouped by basket type, adding, changing a
 * quantity, selecting, deleting, the next ladder price hint, buying an order again, and settling
 * the selected lines into the figures of the order confirmation.
 * A "carts" record: user_id, goods_id, type (basket type), number, selection.
 */
public class CartApi extends Api {
    private static final String[] TYPES = {"普通", "抹零", "限购", "满减", "包装", "清仓"};

    public CartApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/goods/cart/getAllBasketApp", req -> cart(req.user()));
        r.put("POST /api/goods/cart/addCart", req -> {
            add(req.user(), req.num("goodsId", 0), req.num("type", 0), number(req.str("number")));
            return "";
        });
        r.put("POST /api/goods/cart/updateGoodsCart", this::update);
        r.put("POST /api/goods/cart/updateSelect", this::select);
        r.put("POST /api/goods/cart/delBasket", this::delete);
        r.put("POST /api/goods/cart/couponMsg", this::ladderHint);
        r.put("POST /api/goods/cart/settleAccount", req -> settle(req, lines(req.user(), req.params.get("list"))));
    }

    static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static boolean mine(Map<String, Object> u, Map<String, Object> record) {
        return String.valueOf(u.get("id")).equals(String.valueOf(record.get("user_id")));
    }

    private Map<String, Object> goods(Object id) {
        Map<String, Object> g = store.find("goods", "id", id);
        if (g == null) throw new Fail(400, "商品不存在");
        return g;
    }

    /** The unit price for a quantity: the highest ladder step reached, else the goods' price. */
    static double price(Map<String, Object> g, double n) {
        double price = number(g.get("price"));
        int reached = 0;
        for (Map<String, Object> step : ladder(g)) {
            int at = (int) number(step.get("num"));
            if (n >= at && at > reached) {
                reached = at;
                price = number(step.get("price"));
            }
        }
        return price;
    }

    private static List<Map<String, Object>> ladder(Map<String, Object> g) {
        Object l = g.get("ladder");
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    private Map<String, Object> line(Map<String, Object> u, Object goodsId, Object type) {
        for (Map<String, Object> c : store.list("carts")) {
            if (mine(u, c) && String.valueOf(goodsId).equals(String.valueOf(c.get("goods_id")))
                    && String.valueOf(type).equals(String.valueOf(c.get("type")))) return c;
        }
        return null;
    }

    /** Adds the number to the user's line of the goods (a new, selected line if none). */
    void add(Map<String, Object> u, Object goodsId, int type, double n) {
        Map<String, Object> g = goods(goodsId);
        if (n <= 0) throw new Fail(400, "请填写购买数量");
        Map<String, Object> c = line(u, g.get("id"), type);
        double total = n + (c == null ? 0 : number(c.get("number")));
        // the goods' purchase limit, which the buy dialogs only show (they send the quantity as typed)
        if (number(g.getOrDefault("maximum", -1)) >= 0 && total > number(g.get("maximum"))) throw new Fail(400, "该商品最多购买" + s(g, "maximum"));
        if (total > number(g.get("stock"))) throw new Fail(400, "库存不足");
        if (c == null) {
            store.add("carts", obj("user_id", u.get("id"), "goods_id", g.get("id"), "type", type, "number", total, "selection", 1));
        } else {
            c.put("number", total);
        }
    }

    private Object update(Req req) {
        Map<String, Object> c = line(req.user(), req.str("goodsId"), req.num("type", 0));
        if (c == null) throw new Fail(400, "购物车中没有该商品");
        double n = number(req.str("number"));
        if (n <= 0) throw new Fail(400, "请填写购买数量");
        if (n > number(goods(c.get("goods_id")).get("stock"))) throw new Fail(400, "库存不足");
        c.put("number", n);
        return "";
    }

    private Object select(Req req) {
        Map<String, Object> u = req.user();
        for (Map<String, Object> item : items(req.params.get("list"))) {
            Map<String, Object> c = line(u, item.get("goodsId"), item.get("type"));
            if (c != null) c.put("selection", (int) number(item.get("selection")) == 1 ? 1 : 0);
        }
        return "";
    }

    private Object delete(Req req) {
        Map<String, Object> u = req.user();
        List<Map<String, Object>> items = items(req.params.get("list"));
        if (items.isEmpty()) throw new Fail(400, "还未选择产品");
        for (Map<String, Object> item : items) {
            Map<String, Object> c = line(u, item.get("goodsId"), item.get("type"));
            if (c != null) store.list("carts").remove(c);
        }
        return "";
    }

    private static List<Map<String, Object>> items(Object list) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) if (o instanceof Map) items.add((Map<String, Object>) o);
        }
        return items;
    }

    /** The user's cart lines named by the settle list, checked: in the cart, in stock. */
    List<Map<String, Object>> lines(Map<String, Object> u, Object list) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> item : items(list)) {
            Map<String, Object> c = line(u, item.get("goodsId"), item.get("type"));
            if (c == null) throw new Fail(400, "购物车已变动，请刷新");
            Map<String, Object> g = goods(c.get("goods_id"));
            if (number(c.get("number")) > number(g.get("stock"))) throw new Fail(400, s(g, "name") + "库存不足");
            lines.add(c);
        }
        if (lines.isEmpty()) throw new Fail(400, "暂无选择商品");
        return lines;
    }

    /** A cart line as CartGoods reads it; out of stock goods are invalid (basketStatus 1). */
    private Map<String, Object> cartGoods(Map<String, Object> c, Map<String, Object> g) {
        List<Object> ladders = new ArrayList<>();
        for (Map<String, Object> step : ladder(g)) ladders.add(obj("quantity", step.get("num"), "price", step.get("price")));
        return obj("id", g.get("id"), "cartGoodsId", g.get("id"), "basketId", String.valueOf(c.get("id")),
                "basketType", c.get("type"), "basketStatus", number(g.get("stock")) > 0 ? 0 : 1,
                "cartNumber", c.get("number"), "selection", c.get("selection"), "isUpdateNumber", 1,
                "name", s(g, "name"), "specification", s(g, "spec"), "manufacturerName", s(g, "factory"),
                "unit", s(g, "unit"), "thumbnail", s(g, "image"), "price", g.get("price"),
                "quantity", g.get("stock"), "restrictBuyNumber", -1, "packages", 1,
                "couponEnabled", true, "goodsLadders", ladders, "expirationDate", s(g, "expiry"));
    }

    /** The cart: lines grouped by basket type, with the amount selected in each group. */
    private Object cart(Map<String, Object> u) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        double selected = 0;
        for (Map<String, Object> c : store.list("carts")) {
            if (!mine(u, c)) continue;
            Map<String, Object> g = goods(c.get("goods_id"));
            int type = (int) number(c.get("type"));
            Map<String, Object> group = groups.computeIfAbsent(type, k -> obj("combinationType", 0,
                    "basketType", type, "tag", TYPES[Math.min(type, TYPES.length - 1)], "color", "#ff5a5a",
                    "msg", "", "allPrice", "0", "list", new ArrayList<>()));
            ((List<Object>) group.get("list")).add(cartGoods(c, g));
            if (number(c.get("selection")) == 1 && number(g.get("stock")) > 0) {
                double amount = round(price(g, number(c.get("number"))) * number(c.get("number")));
                group.put("allPrice", String.valueOf(round(number(group.get("allPrice")) + amount)));
                selected = round(selected + amount);
            }
        }
        return obj("list", new ArrayList<>(groups.values()),
                "coupon", obj("couponAmount", selected, "unCouponAmount", 0),
                "join_full_combination", new ArrayList<>());
    }

    /** For each chosen line short of a ladder step: how many more reach the next step's price. */
    private Object ladderHint(Req req) {
        StringBuilder hint = new StringBuilder();
        for (Map<String, Object> c : lines(req.user(), req.params.get("list"))) {
            Map<String, Object> g = goods(c.get("goods_id"));
            double n = number(c.get("number"));
            for (Map<String, Object> step : ladder(g)) {
                double at = number(step.get("num"));
                if (at > n) {
                    if (hint.length() > 0) hint.append("<br/>");
                    hint.append(s(g, "name")).append("再买").append(Math.round(at - n)).append(s(g, "unit"))
                            .append("，可享<font color='#ff5a5a'>").append(s(step, "price")).append("</font>元/").append(s(g, "unit"));
                    break;
                }
            }
        }
        return hint.toString();
    }

    /** The figures of the order confirmation for the lines (PlaceSureData). */
    Object settle(Req req, List<Map<String, Object>> lines) {
        List<Object> goods = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> c : lines) {
            Map<String, Object> g = goods(c.get("goods_id"));
            double n = number(c.get("number"));
            double price = price(g, n);
            total = round(total + price * n);
            goods.add(obj("id", g.get("id"), "name", s(g, "name"), "specification", s(g, "spec"),
                    "manufacturerName", s(g, "factory"), "thumbnail", s(g, "image"), "expirationDate", s(g, "expiry"),
                    "price", price, "discountPrice", price, "cartNumber", n));
        }
        int method = req.num("paymentMethod", -1);
        if (!OrderApi.METHODS.contains(method)) method = OrderApi.METHODS.get(0);
        double freight = total >= OrderApi.FREE_FREIGHT ? 0 : OrderApi.FREIGHT;
        double coupon = CouponApi.best(store, req.user(), lines, null);
        return obj("list", goods, "full_combination_gift", new ArrayList<>(),
                "moneyDetail", obj("totalAmount", total, "freightAmount", freight, "couponAmount", coupon, "payAmount", round(total + freight - coupon),
                        "invoice", 0, "invoiceList", OrderApi.INVOICES,
                        "paymentMethod", method, "paymentMethodList", OrderApi.METHODS,
                        "activityDiscount", -1, "activityDiscountList", new ArrayList<>(),
                        "msg", ""));
    }
}
