package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the clinic categories, the old promotion area
 * (its banner, weekly specials, add-money exchanges, buy-one-get-one and tiered goods) and its
 * tiered search, the goods detail's recommendations (asked as the area is, by their page), and a
 * salesman's combination sale with its goods.
 */
public class Promotion3Api extends Api {
    private final GoodsApi goods;

    public Promotion3Api(Store store, GoodsApi goods) {
        super(store);
        this.goods = goods;
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/GoodsCate/clinicMenu", req -> clinicMenu(0));
        r.put("GET /api/goods/ad/byPage", this::promotionArea);
        r.put("POST /api//ad/extend/flashSale", this::ladderSearch);
        r.put("POST /api//api/goods/listCombinationGoods", this::combination);
    }

    /** The clinic categories under parent, each with how many goods lie under it (the app's CateItem). */
    private List<Object> clinicMenu(Object parent) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : store.list("clinic_categories")) {
            if (!s(c, "parent_id").equals(String.valueOf(parent))) continue;
            out.add(obj("id", c.get("id"), "categoryName", c.get("name"), "icon", c.get("icon"),
                    "count", clinicGoods(store, c.get("id")).size(), "subList", clinicMenu(c.get("id"))));
        }
        return out;
    }

    /** The ids of the goods that exist in the clinic category or any under it (also for the goods search). */
    static Set<String> clinicGoods(Store store, Object category) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : store.list("clinic_categories")) {
            if (s(c, "id").equals(String.valueOf(category)) && c.get("goods_ids") instanceof List) {
                for (Object id : (List<?>) c.get("goods_ids")) {
                    if (store.find("goods", "id", id) != null) ids.add(String.valueOf(id));
                }
            } else if (s(c, "parent_id").equals(String.valueOf(category))) {
                ids.addAll(clinicGoods(store, c.get("id")));
            }
        }
        return ids;
    }

    private static List<Map<String, Object>> ladder(Map<String, Object> g) {
        return g.get("ladder") instanceof List ? (List<Map<String, Object>>) g.get("ladder") : List.of();
    }

    /**
     * The old promotion area's units (the app's HomeUnit by name) from the "promotion_units" of
     * the page: the banner, the weekly specials by topic, the exchanges and buy-one-get-one at
     * their price, and every goods with tiered prices. The detail's page ("detail") is its "you may
     * like" (detailRecommendFor): the recommended goods.
     */
    private Object promotionArea(Req req) {
        String page = req.need("pageName", "参数错误");
        if (page.equals("detail")) {
            List<Object> liked = new ArrayList<>();
            for (Map<String, Object> g : store.list("goods")) {
                if (Boolean.TRUE.equals(g.get("recommend"))) liked.add(PromotionApi.item(g));
            }
            return obj("detailRecommendFor", obj("name", "detailRecommendFor", "items", liked));
        }
        Map<String, Object> units = new LinkedHashMap<>();
        for (String name : List.of("promotionalBanner", "promotionalWeek", "exchangePurchase", "buyFree", "tieredPricing")) {
            units.put(name, obj("name", name, "items", new ArrayList<>(), "subTopic", new ArrayList<>()));
        }
        Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
        for (Map<String, Object> u : store.list("promotion_units")) {
            if (!s(u, "page").equals(page) || !units.containsKey(s(u, "unit"))) continue;
            Map<String, Object> unit = (Map<String, Object>) units.get(s(u, "unit"));
            Map<String, Object> g = store.find("goods", "id", u.get("goods_id"));
            Map<String, Object> item;
            if (g == null) {
                if (u.containsKey("goods_id")) continue;
                item = obj("name", u.get("name"), "img", u.get("img"), "targetType", u.get("targetType"), "url", u.get("url"));
            } else {
                item = PromotionApi.item(g);
                item.putAll(obj("sellingPrice", u.get("price"), "retailPrice", g.get("price"), "desc", u.get("desc"),
                        "giftPrice", CartApi.number(u.get("gift_price"))));
            }
            if (u.containsKey("topic")) {
                unit = topics.computeIfAbsent(s(u, "topic"), t -> {
                    Map<String, Object> sub = obj("name", t, "items", new ArrayList<>());
                    ((List<Object>) ((Map<String, Object>) units.get("promotionalWeek")).get("subTopic")).add(sub);
                    return sub;
                });
            }
            ((List<Object>) unit.get("items")).add(item);
        }
        if (page.equals("promotional")) {
            List<Object> tiered = (List<Object>) ((Map<String, Object>) units.get("tieredPricing")).get("items");
            for (Map<String, Object> g : store.list("goods")) {
                if (!ladder(g).isEmpty()) tiered.add(PromotionApi.item(g));
            }
        }
        return units;
    }

    /** Tiered goods of the basket type (cartType; goods without one are the plain basket 0) matching the keyword. */
    private Object ladderSearch(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            Object type = g.getOrDefault("basket_type", 0);
            if (!ladder(g).isEmpty() && PromotionApi.matches(g, req.str("keyword")) && String.valueOf(type).equals(req.str("cartType"))) {
                out.add(PromotionApi.item(g));
            }
        }
        return out;
    }

    /**
     * A combination sale that runs: its header and its goods at the combination price, by keywords,
     * sorted by sales or price (orderRule asc/desc), paged. Refused when not running.
     */
    private Object combination(Req req) {
        Map<String, Object> c = store.find("combinations", "id", req.need("combinationSaleId", "请选择活动"));
        if (c == null) throw new Fail(400, "活动不存在");
        int phase = PromotionApi.phase(c);
        if (phase == 0) throw new Fail(400, "活动已结束");
        if (phase == 2) throw new Fail(400, "活动未开始");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> line : (List<Map<String, Object>>) c.get("goods")) {
            Map<String, Object> g = store.find("goods", "id", line.get("goods_id"));
            if (g == null || !PromotionApi.matches(g, req.str("keywords"))) continue;
            Map<String, Object> row = goods.view(g, req.user().get("id"));
            row.putAll(obj("sellingPrice", line.get("price"), "sales", g.get("sales"), "relationId", c.get("id"),
                    "marketingAuthorizationHolder", ""));
            rows.add(row);
        }
        String column = req.str("orderColumn");
        if (!column.isEmpty()) {
            Comparator<Map<String, Object>> by = Comparator.comparingDouble(
                    row -> CartApi.number(row.get(column.equals("SALES_VOLUME") ? "sales" : "sellingPrice")));
            rows.sort(req.str("orderRule").equals("asc") ? by : by.reversed());
        }
        Map<String, Object> info = obj("id", c.get("id"), "name", c.get("name"), "description", c.get("description"),
                "type", c.get("type"), "status", phase, "startDate", PromotionApi.time(c.get("start_time")),
                "endDate", PromotionApi.time(c.get("end_time")), "appAdvertisementPictureUrl", c.get("app_ad"),
                "systemCurrentTime", System.currentTimeMillis());
        return obj("combinationSaleInfo", info, "goodsList",
                AccountApi.page(new ArrayList<>(rows), Math.max(1, req.num("pageNumber", 1)), req.num("pageSize", 40)));
    }
}
