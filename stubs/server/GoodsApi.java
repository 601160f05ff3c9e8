package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the goods' endpoints: the category menu, the search (conditions, hot words,
 * suggestions, the screens' options), goods as the app reads them, the detail (with its tiers,
 * gift campaign and packages) and its instruction, recommendations and picture, favourites, the
 * goods a user viewed, and bar codes.
 */
public class GoodsApi extends Api {

    public GoodsApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/goods/category/menu", req -> menu(req.num("parent_id", 0), req.num("level", 3)));
        r.put("GET /api/goodsCate/cateLabelChild", this::labels);
        r.put("POST /api/goods/search/onCondition", this::onCondition);
        r.put("POST /api/goods/goodsInfo/list", this::goodsList);
        r.put("GET /api/goods/search/hotWords", req -> store.list("hot_words"));
        r.put("POST /api/goods/search/suggest", this::suggest);
        r.put("POST /api/goods/search/manufacturers", this::manufacturers);
        r.put("POST /api/goods/search/dosageForm", req -> new ArrayList<>(options(req, "dosage")));
        r.put("POST /api/goods/search/specification", req -> new ArrayList<>(options(req, "spec")));
        r.put("POST /api/goods/goodsInfo/detail", this::detail);
        r.put("GET /api/goods/goodsInfo/instruction", req -> s(goods(req.str("id")), "instruction"));
        r.put("POST /api/goods/goodsInfo/detailRecommend", this::detailRecommend);
        r.put("GET /api/common/getConfig", req -> store.list("goods_config").get(0));
        r.put("POST /api/goods/favorite/addGoods", req -> favorite(req, true));
        r.put("POST /api/goods/favorite/delGoods", req -> favorite(req, false));
        r.put("GET /api/user/info/myCollectionGoods", this::collection);
        r.put("POST /api/goods/goodsInfo/goodsClickLog", this::clickLog);
        r.put("GET /api/goods/goodsInfo/barCode", this::barCode);
    }

    private Map<String, Object> goods(Object id) {
        Map<String, Object> g = store.find("goods", "id", id);
        if (g == null) throw new Fail(400, "商品不存在");
        return g;
    }

    /** The categories under parent, levels deep, as NewCateBean. */
    private List<Object> menu(long parent, int levels) {
        List<Object> rows = new ArrayList<>();
        if (levels <= 0) return rows;
        for (Map<String, Object> c : store.list("categories")) {
            if (((Number) c.get("parent_id")).longValue() != parent) continue;
            long id = ((Number) c.get("id")).longValue();
            rows.add(obj("id", id, "parent_id", String.valueOf(parent), "name", s(c, "name"), "icon", s(c, "image"),
                    "level", level(c), "children", menu(id, levels - 1)));
        }
        return rows;
    }

    private int level(Map<String, Object> c) {
        int n = 1;
        while (c != null && ((Number) c.get("parent_id")).longValue() != 0) {
            c = store.find("categories", "id", c.get("parent_id"));
            n++;
        }
        return n;
    }

    /** A category's labels (CateBean): its subcategories. */
    private Object labels(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : store.list("categories")) {
            if (s(c, "parent_id").equals(req.str("id"))) {
                rows.add(obj("id", c.get("id"), "name", s(c, "name"), "icon", s(c, "image"), "level", level(c), "parentId", c.get("parent_id")));
            }
        }
        return rows;
    }

    /** Whether the goods' category is the category or lies under it. */
    private boolean inCategory(Map<String, Object> g, Object category) {
        Map<String, Object> c = store.find("categories", "id", g.get("category_id"));
        while (c != null) {
            if (String.valueOf(c.get("id")).equals(String.valueOf(category))) return true;
            c = store.find("categories", "id", c.get("parent_id"));
        }
        return false;
    }

    private static List<String> strings(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) out.add(String.valueOf(o));
        } else if (v != null && !String.valueOf(v).isEmpty()) {
            out.add(String.valueOf(v));
        }
        return out;
    }

    /**
     * The goods on sale that meet the conditions: the key words (searchType 0 the goods' name,
     * spec or maker, 1 the maker), brand, makers, specs, dosage forms, category.
     */
    private List<Map<String, Object>> matching(Req req) {
        String words = req.str("keyWords");
        boolean byMaker = req.num("searchType", 0) == 1;
        List<String> makers = strings(req.params.get("manufacturer"));
        List<String> specs = strings(req.params.get("specification"));
        List<String> dosages = strings(req.params.get("dosageForm"));
        String brand = req.str("brandId");
        String category = req.str("newCategoryLabelId");
        if (category.isEmpty()) category = req.str("pharmaCategoryId");
        int clinic = req.num("clinicCategoryId", -1);
        java.util.Set<String> inClinic = clinic > 0 ? PromotionApi.clinicGoods(store, clinic) : null;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            boolean words_ = words.isEmpty() || s(g, "factory").contains(words)
                    || !byMaker && (s(g, "name").contains(words) || s(g, "spec").contains(words));
            if (!words_ || !brand.isEmpty() && !brand.equals(s(g, "brand_id"))
                    || !makers.isEmpty() && !makers.contains(s(g, "factory"))
                    || !specs.isEmpty() && !specs.contains(s(g, "spec"))
                    || !dosages.isEmpty() && !dosages.contains(s(g, "dosage"))
                    || !category.isEmpty() && !inCategory(g, category) || !PromotionApi.inArea(store, req, g)
                    || inClinic != null && !inClinic.contains(s(g, "id"))) continue;
            rows.add(g);
        }
        return rows;
    }

    private static double num(Map<String, Object> g, String key) {
        try {
            return Double.parseDouble(s(g, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One page of the matching goods' ids, sorted as the list's tabs ask: 1 by sales, 3 and 6 by
     * price, 8 by the explosive-gold coins earned, else by id; sortOrder 0 (the up arrow) ascending, else descending.
     */
    private Object onCondition(Req req) {
        List<Map<String, Object>> rows = matching(req);
        int sort = req.num("sortType", 0);
        if (sort == 1 || sort == 3 || sort == 6) {
            Comparator<Map<String, Object>> by = Comparator.comparingDouble(g -> num(g, sort == 1 ? "sales" : "price"));
            rows.sort(req.num("sortOrder", 1) == 0 ? by : by.reversed());
        } else if (sort == 8) {
            rows.sort(Comparator.comparingInt(g -> -PromotionApi.coin(store, g)));
        }
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> g : rows) ids.add(obj("goodsId", g.get("id")));
        int size = Math.max(1, req.num("pageSize", 40));
        int page = Math.max(1, req.num("pageNumber", 1));
        return obj("pageNumber", page, "totalPage", (ids.size() + size - 1) / size, "totalRecords", ids.size(),
                "list", AccountApi.page(ids, page, size));
    }

    /** The distinct values of a field among the goods that meet the other conditions. */
    private Set<String> options(Req req, String key) {
        Set<String> out = new LinkedHashSet<>();
        for (Map<String, Object> g : matching(req)) {
            if (!s(g, key).isEmpty()) out.add(s(g, key));
        }
        return out;
    }

    /** The makers of the matching goods in 27 groups: by the pinyin initial A to Z, then the rest. */
    private Object manufacturers(Req req) {
        List<Set<String>> groups = new ArrayList<>();
        for (int i = 0; i < 27; i++) groups.add(new LinkedHashSet<>());
        for (Map<String, Object> g : matching(req)) {
            char c = (s(g, "factory_py") + "~").toUpperCase().charAt(0);
            groups.get(c >= 'A' && c <= 'Z' ? c - 'A' : 26).add(s(g, "factory"));
        }
        List<Object> out = new ArrayList<>();
        for (Set<String> group : groups) out.add(obj("manufacturers", new ArrayList<>(group)));
        return out;
    }

    /** The names (searchType 0) or makers (1) that hold the key words. */
    private Object suggest(Req req) {
        String words = req.str("keyWords");
        String key = req.num("searchType", 0) == 1 ? "factory" : "name";
        Set<String> seen = new LinkedHashSet<>();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            if (!words.isEmpty() && s(g, key).contains(words) && seen.add(s(g, key))) {
                rows.add(obj("name", s(g, key), "firstManufacturer", s(g, "factory")));
            }
        }
        return rows;
    }

    private Object userId(Req req) {
        return store.sessions.containsKey(req.token) ? req.user().get("id") : null;
    }

    private boolean favoured(Object user, Object goodsId) {
        for (Map<String, Object> f : store.list("favorites")) {
            if (String.valueOf(user).equals(s(f, "user_id")) && String.valueOf(goodsId).equals(s(f, "goods_id"))) return true;
        }
        return false;
    }

    /** The goods as the app's Goods bean reads it. */
    Map<String, Object> view(Map<String, Object> g, Object user) {
        List<Object> ladder = new ArrayList<>();
        for (Object o : (List<?>) g.getOrDefault("ladder", List.of())) {
            Map<String, Object> l = (Map<String, Object>) o;
            ladder.add(obj("quantity", l.get("num"), "price", num(l, "price")));
        }
        Map<String, Object> brand = store.find("brands", "id", g.get("brand_id"));
        return obj("id", g.get("id"), "name", s(g, "name"), "specification", s(g, "spec"),
                "manufacturerName", s(g, "factory"), "manufacturerShortName", s(g, "factory"),
                "sellingPrice", s(g, "price"), "retailPrice", num(g, "price"), "marketPrice", s(g, "market_price"),
                "quantity", g.get("stock"), "minimum", g.getOrDefault("minimum", 1), "initializeMinimum", g.getOrDefault("minimum", 1),
                "maximum", g.getOrDefault("maximum", -1), "restriction", num(g, "maximum") > 0 ? 1 : 0, "packages", g.getOrDefault("packages", 1),
                "piece", g.getOrDefault("packages", 1), "unit", s(g, "unit"), "logo", s(g, "image"),
                "list", List.of(obj("thumbnail", s(g, "image"), "watermark", s(g, "image"))),
                "brandId", g.get("brand_id"), "brandName", brand == null ? "" : s(brand, "name"),
                "category", g.get("category_id"), "dosageForm", s(g, "dosage"),
                "expirationDate", s(g, "expiry"), "expirationRecentlyDate", s(g, "expiry"),
                "licenseNumber", s(g, "licence"), "origin", s(g, "origin"),
                "tieredPricingList", ladder, "label", g.getOrDefault("labels", List.of()),
                "goodsLabel", g.getOrDefault("labels", List.of()), "goodsTagApp", g.getOrDefault("labels", List.of()), "priceEnable", true, "goodsStatus", g.getOrDefault("status", 1),
                "cartBasketType", 0, "favoriteStatus", user != null && favoured(user, g.get("id")) ? 1 : 0);
    }

    private Object goodsList(Req req) {
        Object user = userId(req);
        List<Object> rows = new ArrayList<>();
        for (String id : strings(req.params.get("goodsIdList"))) {
            Map<String, Object> g = store.find("goods", "id", id);
            if (g != null) rows.add(PromotionApi.decorate(store, req, g, view(g, user)));
        }
        return rows;
    }

    /**
     * The detail, kept in the user's viewed goods: its tier prices (promotionInfo, price_type 1), the
     * running gift campaign it is in (full_combination_info, and label 22 with the campaign's
     * terms) and a running package holding it (label 18, opening the packages' zone).
     */
    private Object detail(Req req) {
        Map<String, Object> g = goods(req.need("goodsId", "请选择商品"));
        Object user = userId(req);
        if (user != null) {
            store.list("viewed").removeIf(v -> String.valueOf(user).equals(s(v, "user_id")) && s(g, "id").equals(s(v, "goods_id")));
            store.add("viewed", obj("user_id", user, "goods_id", g.get("id"), "time", AccountApi.now()));
        }
        Map<String, Object> d = view(g, user);
        d.put("marketPrice", num(g, "market_price"));
        d.put("pictures", d.get("list"));
        d.put("desc", List.of(obj("规格", s(g, "spec")), obj("生产厂家", s(g, "factory")), obj("剂型", s(g, "dosage"))));
        List<Object> tiers = new ArrayList<>(), labels = new ArrayList<>((List<?>) d.get("label"));
        for (Object o : (List<?>) g.getOrDefault("ladder", List.of())) {
            tiers.add(obj("number", ((Map<String, Object>) o).get("num"), "price", num((Map<String, Object>) o, "price")));
        }
        if (!tiers.isEmpty()) d.put("promotionInfo", obj("price_type", 1, "differential_price", tiers));
        for (Map<String, Object> k : store.list("gift_campaigns")) {
            if (PromotionApi.phase(k) != 1 || !CartApi.joins(k, obj("goods_id", g.get("id")))) continue;
            d.put("full_combination_info", new PromotionApi(store).campaign(k));
            d.put("activity_combination_info", List.of(obj("title", s(k, "name"), "lable", "22", "detail", s(k, "name") + "：" + s(k, "describe"))));
            labels.add("22");
            break;
        }
        for (Map<String, Object> p : store.list("packs")) {
            if (PromotionApi.time(p.get("end_time")) < System.currentTimeMillis() || !((List<?>) p.get("goods_ids")).contains(g.get("id"))) continue;
            d.put("salesmanCombinationMessage", s(p, "name") + "：" + s(p, "mark"));
            labels.add("18");
            break;
        }
        d.put("label", labels);
        return d;
    }

    /** Other goods of the same category. */
    private Object detailRecommend(Req req) {
        Map<String, Object> g = goods(req.str("id"));
        Object user = userId(req);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : store.list("goods")) {
            if (o != g && s(o, "category_id").equals(s(g, "category_id"))) rows.add(view(o, user));
        }
        return pageOf(rows, req.num("pageNumber", 1), req.num("pageSize", 50));
    }

    static Map<String, Object> pageOf(List<Object> rows, int page, int size) {
        return obj("list", AccountApi.page(rows, page, size), "pageNumber", page, "pageSize", size,
                "totalPage", (rows.size() + size - 1) / size, "totalRecords", rows.size(), "total", rows.size(),
                "current_page", page, "last_page", (rows.size() + size - 1) / size, "per_page", size);
    }

    private Object favorite(Req req, boolean add) {
        Object user = req.user().get("id");
        for (String id : strings(req.params.get("ids"))) {
            Map<String, Object> g = goods(id);
            if (add && !favoured(user, id)) {
                store.add("favorites", obj("user_id", user, "goods_id", g.get("id"), "time", AccountApi.now()));
            } else if (!add) {
                store.list("favorites").removeIf(f -> String.valueOf(user).equals(s(f, "user_id")) && id.equals(s(f, "goods_id")));
            }
        }
        return "";
    }

    private Object collection(Req req) {
        Object user = req.user().get("id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : store.list("favorites")) {
            if (!String.valueOf(user).equals(s(f, "user_id"))) continue;
            Map<String, Object> g = store.find("goods", "id", f.get("goods_id"));
            if (g != null) rows.add(0, view(g, user));
        }
        return obj("data", AccountApi.page(rows, req.num("pageNumber", 1), req.num("pageSize", 40)), "total", rows.size());
    }

    /** The goods the user viewed, newest first: type 2 all of them, 3 those of the goods' category. */
    private Object clickLog(Req req) {
        Object user = req.user().get("id");
        Map<String, Object> of = req.num("type", 2) == 3 ? goods(req.str("id")) : null;
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> v : store.list("viewed")) {
            Map<String, Object> g = store.find("goods", "id", v.get("goods_id"));
            if (g != null && String.valueOf(user).equals(s(v, "user_id"))
                    && (of == null || s(of, "category_id").equals(s(g, "category_id")))) rows.add(0, view(g, user));
        }
        return pageOf(rows, Math.max(1, req.num("pageNumber", 1)), req.num("pageSize", 30));
    }

    /** The goods id of the bar code, 0 when none has it. */
    private Object barCode(Req req) {
        Map<String, Object> g = store.find("goods", "bar_code", req.need("barCode", "请输入条形码"));
        return g == null ? 0 : g.get("id");
    }
}
