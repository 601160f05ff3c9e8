package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the home tab's endpoints: a page's adverts by position (banners, shortcut
 * entries, notices, pop-up), its colours, the floors and goods packages, the brand floor, the
 * "more" tabs' menus and goods, and a notice's content.
 */
public class HomeApi extends Api {
    private final GoodsApi goods;

    public HomeApi(Store store, GoodsApi goods) {
        super(store);
        this.goods = goods;
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/promotion/ad/index", this::index);
        r.put("GET /api/promotion/ad/intact/style_info", req -> store.list("home_styles"));
        r.put("POST /api/promotion/ad/adIndexByPosition", this::byPosition);
        r.put("GET /api/promotion/ad/adContent", req -> s(ad(req.need("adId", "参数错误")), "content"));
        r.put("GET /api/promotion/ad/intact/activity_floor", req -> obj("promotional", first(floors("promotional")),
                "flashSaleData", first(floors("flashSaleData")), "groupPurchaseData", first(floors("groupPurchaseData"))));
        r.put("GET /api/promotion/ad/intact/diy_floor", req -> floors("diy"));
        r.put("GET /api/promotion/ad/intact/diy_floor_v2", req -> floors("diy_v2"));
        r.put("GET /api/promotion/ad/intact/brand_floor", req -> obj("title", "超值品牌", "list", floors("brand"),
                "brand", store.list("brands")));
        r.put("GET /api/promotion/ad/intact/recommended_get_package_id", req -> packages());
        r.put("GET /api/promotion/ad/intact/recommended_get_goods", this::packageGoods);
        r.put("GET /api/goodsCate/appIndexMenu", this::indexMenu);
    }

    private Map<String, Object> ad(Object id) {
        Map<String, Object> a = store.find("ads", "id", id);
        if (a == null) throw new Fail(400, "广告不存在");
        return a;
    }

    /** An advert as HomeBanner, HomeEntry and HomeItem read it. */
    private static Map<String, Object> adView(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.remove("content");
        v.put("adId", a.get("id"));
        v.put("targetType", a.get("target_type"));
        // HomeItem (the pop-up advert) opens a goods advert's detail by its id
        if (a.containsKey("goods_id")) v.put("id", a.get("goods_id"));
        return v;
    }

    /** The page's adverts (page_name) grouped by position; page 0, the home, also has its tabs. */
    private Object index(Req req) {
        String page = String.valueOf(req.num("page_name", 0));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> a : store.list("ads")) {
            if (!page.equals(s(a, "page"))) continue;
            if (s(a, "position").equals("specialPoster")) {
                out.putIfAbsent("specialPoster", adView(a));
            } else {
                ((List<Object>) out.computeIfAbsent(s(a, "position"), k -> new ArrayList<>())).add(adView(a));
            }
        }
        if (page.equals("0")) {
            out.put("nav", store.list("home_nav"));
            out.put("app_entry_num", 4);
        }
        return out;
    }

    /** recommendPic: the recommended goods; other positions: their adverts. Paged. */
    private Object byPosition(Req req) {
        String position = req.need("position", "参数错误");
        List<Object> rows = new ArrayList<>();
        if (position.equals("recommendPic")) {
            for (Map<String, Object> g : store.list("goods")) {
                if (Boolean.TRUE.equals(g.get("recommend"))) rows.add(goods.view(g, null));
            }
        } else {
            for (Map<String, Object> a : store.list("ads")) {
                if (position.equals(s(a, "position"))) rows.add(adView(a));
            }
        }
        return GoodsApi.pageOf(rows, Math.max(1, req.num("pageNumber", 1)), req.num("pageSize", 20));
    }

    private static Object first(List<Object> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private List<Map<String, Object>> packageGoods(Object packageId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> p = store.find("goods_packages", "id", packageId);
        if (p == null) return rows;
        for (Object id : (List<?>) p.get("goods_ids")) {
            Map<String, Object> g = store.find("goods", "id", id);
            if (g != null) rows.add(g);
        }
        return rows;
    }

    /** The floors of a kind, each with its goods package's goods as HomeXGoods. */
    private List<Object> floors(String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : store.list("home_floors")) {
            if (!kind.equals(f.get("kind"))) continue;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : packageGoods(f.get("goods_package_id"))) {
                list.add(obj("id", g.get("id"), "name", s(g, "name"), "specification", s(g, "spec"), "quantity", g.get("stock"),
                        "price", s(g, "price"), "crossed_price", s(g, "market_price"), "pic", s(g, "image"), "priceEnable", true));
            }
            Map<String, Object> v = new LinkedHashMap<>(f);
            v.put("list", list);
            out.add(v);
        }
        return out;
    }

    private Object packages() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : store.list("goods_packages")) {
            if (Boolean.TRUE.equals(p.get("recommend"))) out.add(obj("goods_package_id", p.get("id"), "name", s(p, "name")));
        }
        return out;
    }

    private Object packageGoods(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> g : packageGoods(req.need("goods_package_id", "参数错误"))) rows.add(goods.view(g, null));
        int size = req.num("pageSize", 50);
        int page = Math.max(1, req.num("pageNumber", 1));
        return obj("data", AccountApi.page(rows, page, size), "total", rows.size(), "per_page", size,
                "current_page", page, "last_page", (rows.size() + size - 1) / size);
    }

    /** A "more" tab (a category): its subcategories and its goods, paged. */
    private Object indexMenu(Req req) {
        Map<String, Object> nav = store.find("home_nav", "id", req.need("id", "参数错误"));
        if (nav == null) throw new Fail(400, "栏目不存在");
        List<Object> subs = new ArrayList<>();
        for (Map<String, Object> c : store.list("categories")) {
            if (s(c, "parent_id").equals(s(nav, "category_id"))) {
                subs.add(obj("id", c.get("id"), "name", s(c, "name"), "icon", s(c, "image"), "parentId", c.get("parent_id")));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            Map<String, Object> c = store.find("categories", "id", g.get("category_id"));
            if (c != null && (s(c, "id").equals(s(nav, "category_id")) || s(c, "parent_id").equals(s(nav, "category_id")))) {
                rows.add(goods.view(g, null));
            }
        }
        int size = req.num("pageSize", 40);
        int page = Math.max(1, req.num("pageNumber", 1));
        return obj("pageNumber", page, "pageSize", size, "totalPage", (rows.size() + size - 1) / size, "totalRecords", rows.size(),
                "data", obj("category", subs, "list", AccountApi.page(rows, page, size)));
    }
}
