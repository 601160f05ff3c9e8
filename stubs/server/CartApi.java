package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the cart's endpoints: the cart grouped by basket type, adding, changing a
 * quantity, selecting, deleting, the next ladder price hint, buying an order again, buying the
 * favourites, the gift campaigns the lines join, and settling the selected lines into the figures
 * of the order confirmation.
 * A "carts" record: user_id, goods_id, type (basket type), number, selection; a line added at a
 * promotion's price also holds that price (and the promotion's limit, maximum), a combination
 * package's line its pack_id.
 */
public class CartApi extends Api {
    private static final String[] TYPES = {"普通", "抹零", "限购", "满减", "包装", "清仓"};
    /** The basket type of combination packages (ComAddPop, ZoneComFragment): their goodsId is the package's. */
    static final int PACK = 9;
    /** The basket type of goods added from the trade-in list (its rows carry it, as label 17 marks a trade-in). */
    static final int TRADE_IN = 17;
    /**
     * The basket types of lines at a promotion's price, each its own line beside the goods' ordinary
     * one (by the label the app shows for it): special prices and discounts (the lists' rows carry
     * it), the flash sale (PromotionApi.flashBuy), new-user goods.
     */
    static final int SPECIAL = 10, FLASH = 11, NEW_PERSON = 21;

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
        r.put("POST /api/goods/cart/addGoodsCart", this::addFavourites);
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

    /** A line's unit price: the promotion price it was added at, else the goods' price at its quantity. */
    static double price(Map<String, Object> line, Map<String, Object> g) {
        return line.containsKey("price") ? number(line.get("price")) : price(g, number(line.get("number")));
    }

    /**
     * The trade-in a line of the trade-in basket earns (the cart's giftGoodsViews): while an exchange of
     * the goods runs, its goods at the trade-in price, one once the line reaches the exchange's
     * quantity (0 before); null when none runs.
     */
    static Map<String, Object> tradeIn(Store store, Map<String, Object> line) {
        if (!String.valueOf(TRADE_IN).equals(s(line, "type"))) return null;
        for (Map<String, Object> e : store.list("exchanges")) {
            Map<String, Object> terms = store.find("exchange_terms", "exchange_id", e.get("id"));
            Map<String, Object> gift = store.find("goods", "id", e.get("gift_goods_id"));
            if (!s(e, "goods_id").equals(s(line, "goods_id")) || PromotionApi.phase(e) != 1 || terms == null || gift == null) continue;
            return obj("name", s(gift, "name"), "remark", s(e, "describe"), "giftPrice", number(e.get("gift_price")),
                    "giveawayQuantity", number(line.get("number")) >= number(terms.get("num")) ? 1 : 0);
        }
        return null;
    }

    /** What a line costs: its goods at its price, and its trade-in goods. */
    static double amount(Store store, Map<String, Object> line, Map<String, Object> g) {
        Map<String, Object> gift = tradeIn(store, line);
        double extra = gift == null ? 0 : number(gift.get("giveawayQuantity")) * number(gift.get("giftPrice"));
        return round(price(line, g) * number(line.get("number")) + extra);
    }

    private static List<Map<String, Object>> ladder(Map<String, Object> g) {
        Object l = g.get("ladder");
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    private Map<String, Object> line(Map<String, Object> u, Object goodsId, Object type) {
        List<Map<String, Object>> lines = lines(u, goodsId, type);
        return lines.isEmpty() ? null : lines.get(0);
    }

    /** The user's lines of the goods in the basket type; of a package (PACK, goodsId the package's), its goods' lines. */
    private List<Map<String, Object>> lines(Map<String, Object> u, Object goodsId, Object type) {
        String key = String.valueOf(PACK).equals(String.valueOf(type)) ? "pack_id" : "goods_id";
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> c : store.list("carts")) {
            if (mine(u, c) && String.valueOf(goodsId).equals(String.valueOf(c.get(key)))
                    && String.valueOf(type).equals(String.valueOf(c.get("type")))) lines.add(c);
        }
        return lines;
    }

    /** The package's goods that still exist. */
    private List<Map<String, Object>> packGoods(Map<String, Object> p) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Object id : (List<?>) p.get("goods_ids")) {
            Map<String, Object> g = store.find("goods", "id", id);
            if (g != null) goods.add(g);
        }
        return goods;
    }

    /** The package's limit and its goods' stock, for n packages (each holds one of each goods). */
    private void checkPack(Map<String, Object> p, double n) {
        if (number(p.get("maximum")) >= 0 && n > number(p.get("maximum"))) throw new Fail(400, "该套餐最多购买" + s(p, "maximum") + "份");
        for (Map<String, Object> g : packGoods(p)) if (n > number(g.get("stock"))) throw new Fail(400, s(g, "name") + "库存不足");
    }

    /**
     * Adds n packages: one line of each of its goods, each at its share of the package price (the
     * last takes what rounding leaves), so the lines of one package cost the package price.
     */
    private void addPack(Map<String, Object> u, Object packId, double n) {
        Map<String, Object> p = store.find("packs", "id", packId);
        if (p == null) throw new Fail(400, "套餐不存在");
        if (PromotionApi.time(p.get("end_time")) < System.currentTimeMillis()) throw new Fail(400, "活动已结束");
        if (n <= 0 || n != Math.floor(n)) throw new Fail(400, "请填写购买数量");
        List<Map<String, Object>> lines = lines(u, p.get("id"), PACK);
        double total = n + (lines.isEmpty() ? 0 : number(lines.get(0).get("number")));
        checkPack(p, total);
        for (Map<String, Object> c : lines) c.put("number", total);
        if (!lines.isEmpty()) return;
        List<Map<String, Object>> goods = packGoods(p);
        double origin = 0, left = number(p.get("price"));
        for (Map<String, Object> g : goods) origin += number(g.get("price"));
        for (int i = 0; i < goods.size(); i++) {
            double share = i == goods.size() - 1 ? round(left) : round(number(goods.get(i).get("price")) * number(p.get("price")) / origin);
            left -= share;
            store.add("carts", obj("user_id", u.get("id"), "goods_id", goods.get(i).get("id"), "type", PACK, "pack_id", p.get("id"),
                    "number", total, "price", share, "selection", 1));
        }
    }

    /**
     * The terms a line of the basket type is added at: a special (or discount) price, or the
     * new-user price and limit, for users who have not ordered yet; none (null) for the goods' own
     * prices. A flash-sale line comes only from the sale.
     */
    private Map<String, Object> terms(Map<String, Object> u, Map<String, Object> g, int type) {
        if (type == SPECIAL) {
            Map<String, Object> d = store.find("discounts", "goods_id", g.get("id"));
            if (d == null) d = store.find("specials", "goods_id", g.get("id"));
            if (d == null) throw new Fail(400, "该商品不在特价活动中");
            return obj("price", d.get("price"));
        }
        if (type == NEW_PERSON) {
            Map<String, Object> p = store.find("new_person_goods", "goods_id", g.get("id"));
            if (p == null) throw new Fail(400, "该商品不在新人特价中");
            if (store.find("orders", "user_id", u.get("id")) != null) throw new Fail(400, "仅限新用户");
            return obj("price", p.get("price"), "maximum", p.get("maximum"));
        }
        if (type == FLASH) throw new Fail(400, "请在秒杀专区抢购");
        return null;
    }

    /** A line's purchase limit: its promotion's, else the goods' own (below 0 none). */
    private static double limit(Map<String, Object> c, Map<String, Object> g) {
        return number(c.containsKey("maximum") ? c.get("maximum") : g.getOrDefault("maximum", -1));
    }

    /** The goods' buying step, as the buy dialogs count: its minimum, else its middle package. */
    static double step(Map<String, Object> g) {
        return number(g.get("minimum")) > 0 ? number(g.get("minimum")) : Math.max(1, number(g.get("packages")));
    }

    /**
     * The goods' rules for a line that holds total after n more: n in whole steps of at least the
     * minimum, the line's limit and the stock (the buy dialogs keep to them, but the cart may
     * already hold some).
     */
    private static void check(Map<String, Object> g, double limit, double n, double total) {
        long step = Math.round(step(g));
        if (n < step) throw new Fail(400, "该商品最低购买量为" + step);
        if (n % step != 0) throw new Fail(400, "购买数量须为" + step + "的倍数");
        if (limit >= 0 && total > limit) throw new Fail(400, "该商品最多购买" + Math.round(limit));
        if (total > number(g.get("stock"))) throw new Fail(400, "库存不足");
    }

    /** Adds the number to the user's line of the goods (a new, selected line if none), at the basket type's terms. */
    void add(Map<String, Object> u, Object goodsId, int type, double n) {
        if (type == PACK) {
            addPack(u, goodsId, n);
            return;
        }
        Map<String, Object> g = goods(goodsId);
        if (n <= 0) throw new Fail(400, "请填写购买数量");
        Map<String, Object> terms = terms(u, g, type);
        Map<String, Object> c = line(u, g.get("id"), type);
        boolean added = c == null;
        if (added) {
            c = obj("user_id", u.get("id"), "goods_id", g.get("id"), "type", type, "number", 0, "selection", 1);
            if (terms != null) c.putAll(terms);
        }
        double total = n + number(c.get("number"));
        check(g, limit(c, g), n, total);
        c.put("number", total);
        if (added) store.add("carts", c);
    }

    /** The favourites' buy: each goods named once more in its ordinary line, by its step; refused only when none can be. */
    private Object addFavourites(Req req) {
        Map<String, Object> u = req.user();
        String refused = "请选择商品";
        int added = 0;
        for (String id : String.valueOf(req.params.get("goodsId")).replaceAll("[\\[\\] ]", "").split(",")) {
            try {
                add(u, id, 0, step(goods(id)));
                added++;
            } catch (Fail f) {
                refused = f.getMessage();
            }
        }
        if (added == 0) throw new Fail(400, refused);
        return "";
    }

    private Object update(Req req) {
        List<Map<String, Object>> lines = lines(req.user(), req.str("goodsId"), req.num("type", 0));
        if (lines.isEmpty()) throw new Fail(400, "购物车中没有该商品");
        Map<String, Object> c = lines.get(0);
        double n = number(req.str("number"));
        if (n <= 0) throw new Fail(400, "请填写购买数量");
        if (c.containsKey("pack_id")) {
            checkPack(store.find("packs", "id", c.get("pack_id")), n);
        } else {
            Map<String, Object> g = goods(c.get("goods_id"));
            check(g, limit(c, g), n, n);
        }
        for (Map<String, Object> line : lines) line.put("number", n);
        return "";
    }

    private Object select(Req req) {
        Map<String, Object> u = req.user();
        for (Map<String, Object> item : items(req.params.get("list"))) {
            for (Map<String, Object> c : lines(u, item.get("goodsId"), item.get("type"))) {
                c.put("selection", (int) number(item.get("selection")) == 1 ? 1 : 0);
            }
        }
        return "";
    }

    private Object delete(Req req) {
        Map<String, Object> u = req.user();
        List<Map<String, Object>> items = items(req.params.get("list"));
        if (items.isEmpty()) throw new Fail(400, "还未选择产品");
        for (Map<String, Object> item : items) {
            store.list("carts").removeAll(lines(u, item.get("goodsId"), item.get("type")));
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
            List<Map<String, Object>> chosen = lines(u, item.get("goodsId"), item.get("type"));
            if (chosen.isEmpty()) throw new Fail(400, "购物车已变动，请刷新");
            for (Map<String, Object> c : chosen) {
                Map<String, Object> g = goods(c.get("goods_id"));
                if (number(c.get("number")) > number(g.get("stock"))) throw new Fail(400, s(g, "name") + "库存不足");
                lines.add(c);
            }
        }
        if (lines.isEmpty()) throw new Fail(400, "暂无选择商品");
        return lines;
    }

    /**
     * A cart line as CartGoods reads it; out of stock goods are invalid (basketStatus 1). A line at a
     * promotion's price has no ladder; a package's goods are one to a package (fixed_buy); a
     * trade-in shows as label 17 with its goods. The quantity keeps the goods' minimum and the line's limit.
     */
    private Map<String, Object> cartGoods(Map<String, Object> c, Map<String, Object> g) {
        List<Object> ladders = new ArrayList<>();
        if (!c.containsKey("price")) {
            for (Map<String, Object> step : ladder(g)) ladders.add(obj("quantity", step.get("num"), "price", step.get("price")));
        }
        Map<String, Object> gift = tradeIn(store, c);
        return obj("fixed_buy", c.containsKey("pack_id") ? 1 : 0, "giftGoodsViews", gift == null ? List.of() : List.of(gift),
                "goodsLabels", gift == null ? List.of() : List.of(obj("goodsId", g.get("id"), "type", TRADE_IN)),
                "id", g.get("id"), "cartGoodsId", g.get("id"), "basketId", String.valueOf(c.get("id")),
                "basketType", c.get("type"), "basketStatus", number(g.get("stock")) > 0 ? 0 : 1,
                "cartNumber", c.get("number"), "selection", c.get("selection"), "isUpdateNumber", 1,
                "name", s(g, "name"), "specification", s(g, "spec"), "manufacturerName", s(g, "factory"),
                "unit", s(g, "unit"), "thumbnail", s(g, "image"), "price", c.containsKey("price") ? c.get("price") : g.get("price"),
                "quantity", g.get("stock"), "restrictBuyNumber", limit(c, g), "minimum", g.get("minimum"), "packages", 1,
                "couponEnabled", true, "goodsLadders", ladders, "expirationDate", s(g, "expiry"));
    }

    /** A package's group (CartItem of combinationType 3): its name, limit and how many are in the cart. */
    private Map<String, Object> packGroup(Map<String, Object> c) {
        Map<String, Object> p = store.find("packs", "id", c.get("pack_id"));
        double most = number(p.get("maximum")) >= 0 ? number(p.get("maximum")) : Double.MAX_VALUE;
        for (Map<String, Object> g : packGoods(p)) most = Math.min(most, number(g.get("stock")));
        return obj("combinationType", 3, "basketType", PACK, "packId", p.get("id"), "packNum", (int) number(c.get("number")),
                "selection", c.get("selection"), "minimum", p.get("minimum"), "quantity", (int) most, "tag", "组合购",
                "color", "#ff5a5a", "msg", s(p, "name"), "allPrice", "0", "list", new ArrayList<>());
    }

    /** A basket type's tag in the cart. */
    private static String tag(int type) {
        switch (type) {
            case TRADE_IN: return "换购";
            case SPECIAL: return "特价";
            case FLASH: return "秒杀";
            case NEW_PERSON: return "新人特价";
            default: return TYPES[Math.min(type, TYPES.length - 1)];
        }
    }

    /**
     * The cart: lines grouped by basket type (a package's lines by package), with the amount selected
     * in each group, and the running gift campaigns its goods join with what the selected lines reach.
     */
    private Object cart(Map<String, Object> u) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>(), chosen = new ArrayList<>();
        double selected = 0;
        for (Map<String, Object> c : store.list("carts")) {
            if (!mine(u, c)) continue;
            Map<String, Object> g = goods(c.get("goods_id"));
            int type = (int) number(c.get("type"));
            Object key = c.containsKey("pack_id") ? "pack" + c.get("pack_id") : type;
            Map<String, Object> group = groups.computeIfAbsent(key, k -> c.containsKey("pack_id") ? packGroup(c) : obj("combinationType", 0,
                    "basketType", type, "tag", tag(type), "color", "#ff5a5a",
                    "msg", "", "allPrice", "0", "list", new ArrayList<>()));
            ((List<Object>) group.get("list")).add(cartGoods(c, g));
            all.add(c);
            if (number(c.get("selection")) == 1 && number(g.get("stock")) > 0) {
                double amount = amount(store, c, g);
                group.put("allPrice", String.valueOf(round(number(group.get("allPrice")) + amount)));
                selected = round(selected + amount);
                chosen.add(c);
            }
        }
        List<Object> campaigns = new ArrayList<>();
        for (Map<String, Object> k : campaigns(all)) {
            Map<String, Object> view = new PromotionApi(store).campaign(k);
            view.put("current_full", String.format("%.2f", reached(k, chosen)));
            campaigns.add(view);
        }
        return obj("list", new ArrayList<>(groups.values()),
                "coupon", obj("couponAmount", selected, "unCouponAmount", 0),
                "join_full_combination", campaigns);
    }

    /** Whether the line's goods is one of the campaign's. */
    static boolean joins(Map<String, Object> campaign, Map<String, Object> line) {
        for (Object id : (List<?>) campaign.get("goods_ids")) if (String.valueOf(id).equals(s(line, "goods_id"))) return true;
        return false;
    }

    /** The running gift campaigns whose goods the lines hold. */
    private List<Map<String, Object>> campaigns(List<Map<String, Object>> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : store.list("gift_campaigns")) {
            if (PromotionApi.phase(k) == 1 && lines.stream().anyMatch(c -> joins(k, c))) out.add(k);
        }
        return out;
    }

    /** What the lines of the campaign's goods come to, at their prices (a campaign counts by amount). */
    private double reached(Map<String, Object> campaign, List<Map<String, Object>> lines) {
        double amount = 0;
        for (Map<String, Object> c : lines) {
            if (joins(campaign, c)) amount += price(c, goods(c.get("goods_id"))) * number(c.get("number"));
        }
        return round(amount);
    }

    /** The running gift campaigns whose full amount the lines reach: each gives its gift with the order. */
    List<Map<String, Object>> gifts(List<Map<String, Object>> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : campaigns(lines)) {
            if (reached(k, lines) >= number(k.get("full")) && store.find("goods", "id", k.get("gift_goods_id")) != null) out.add(k);
        }
        return out;
    }

    /** The name of the campaign's gift (goods). */
    String gift(Map<String, Object> campaign) {
        return s(store.find("goods", "id", campaign.get("gift_goods_id")), "name");
    }

    /** For each chosen line short of a ladder step (not one at a promotion's price): how many more reach the next step's price. */
    private Object ladderHint(Req req) {
        StringBuilder hint = new StringBuilder();
        for (Map<String, Object> c : lines(req.user(), req.params.get("list"))) {
            if (c.containsKey("price")) continue;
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
            double price = price(c, g);
            total = round(total + amount(store, c, g));
            Map<String, Object> gift = tradeIn(store, c);
            goods.add(obj("id", g.get("id"), "name", s(g, "name"), "specification", s(g, "spec"),
                    "manufacturerName", s(g, "factory"), "thumbnail", s(g, "image"), "expirationDate", s(g, "expiry"),
                    "price", price, "discountPrice", price, "cartNumber", n, "giftGoodsViews", gift == null ? List.of() : List.of(gift)));
        }
        int method = req.num("paymentMethod", -1);
        if (!OrderApi.METHODS.contains(method)) method = OrderApi.METHODS.get(0);
        double freight = total >= OrderApi.FREE_FREIGHT ? 0 : OrderApi.FREIGHT;
        double coupon = CouponApi.best(store, req.user(), lines, null);
        // the gift campaigns reached: their gifts, free and given outright (send_type 1); the campaigns are the order's offers
        List<Object> gifts = new ArrayList<>(), offers = new ArrayList<>();
        for (Map<String, Object> k : gifts(lines)) {
            gifts.add(obj("name", s(k, "name"), "describe", s(k, "describe"), "send_type", 1, "full_gifts_new",
                    List.of(List.of(obj("giftMsg", gift(k) + " X" + s(k, "gift_number"), "price", 0)))));
            offers.add(obj("id", k.get("id"), "name", s(k, "name")));
        }
        return obj("list", goods, "full_combination_gift", gifts,
                "moneyDetail", obj("totalAmount", total, "freightAmount", freight, "couponAmount", coupon, "payAmount", round(total + freight - coupon),
                        "invoice", 0, "invoiceList", OrderApi.INVOICES,
                        "paymentMethod", method, "paymentMethodList", OrderApi.METHODS,
                        "activityDiscount", offers.isEmpty() ? -1 : ((Map<String, Object>) offers.get(0)).get("id"), "activityDiscountList", offers,
                        "msg", ""));
    }
}
