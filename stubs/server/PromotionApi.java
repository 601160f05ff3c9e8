package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the promotions: the area posters, the flash sale (slots, their goods and
 * stock, buying into the cart at the sale price), tiered, discount and special prices, gift
 * campaigns, new-user goods, packages, the brand, clinic and DIY areas, the company's images.
 * The goods areas a column or label of the search names: explosive gold (columnType 8, goods that
 * earn the user explosive-gold coins while their campaign runs), the trade-in campaigns
 * (customizedLabel 15: buying the goods lets another be bought at the trade-in price),
 * cross-border goods (customizedLabel 54) and the franchise area (columnType 4, by kind); the
 * user's explosive-gold balance. The clinic categories, the old promotion area (its banner, weekly
 * specials, add-money exchanges, buy-one-get-one and tiered goods) and its tiered search, the goods
 * detail's recommendations (asked as the area is, by their page), and a salesman's combination
 * sale with its goods.
 */
public class PromotionApi extends Api {
    static final int IN_VOGUE = 8, FRANCHISE = 4, EXCHANGE = 15, CROSS_BORDER = 54;
    private final GoodsApi goods;

    public PromotionApi(Store store) {
        this(store, null);
    }

    public PromotionApi(Store store, GoodsApi goods) {
        super(store);
        this.goods = goods;
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api//promotion/ad/byPage", this::posters);
        r.put("GET /api/promotion/ad/byPage", this::posters);
        r.put("GET /api/promotion/flashSale/getGroupAndGoods", this::flashSales);
        r.put("POST /api/promotion/flashSale/getFlashSaleGoodQuantity", this::flashStock);
        r.put("POST /api/promotion/flashSale/addFlashSaleBasket", this::flashBuy);
        r.put("GET /stub/cart", req -> carts(req.user()));
        r.put("POST /api/ladderPrice/searchList", this::ladders);
        r.put("POST /api//promotion/discountActivityList", this::discounts);
        r.put("POST /api/promotion/promotionActivity", this::specials);
        r.put("GET /api/promotion/fullCombinationList", this::giftCampaigns);
        r.put("GET /api/promotion/fullCombinationInfo", this::giftCampaignGoods);
        r.put("GET /api/goods/goodsInfo/newPersonList", this::newPersonGoods);
        r.put("GET /api/goods/pack/list", this::packs);
        r.put("POST /api/goods/brandArea/brandByCondition", this::brandArea);
        r.put("GET /api/promotion/specialDistrictList", this::diyDistrict);
        r.put("GET /api/common/zz", req -> store.list("company_images"));
        r.put("GET /api/goods/ad/indexChineseHerb", this::herbs);
        r.put("GET /api/promotion/background", req -> store.list("zone_settings").get(0).get("background"));
        r.put("GET /api/promotion/getMenus", this::zoneMenus);
        r.put("GET /api/promotion/getMenusById", req -> menuItems(store.find("zone_menus", "id", req.need("groupId", "请选择专区"))));
        r.put("POST /api/promotion/autoGoodsList", this::zoneGoods);
        r.put("GET /api/promotion/ad/adPromotion", this::promotionPage);
        r.put("GET /api/user/info/myHomePage", this::myHomePage);
        r.put("POST /api/goods/goodsInfo/listGoods", this::franchiseGoods);
        r.put("GET /api/GoodsCate/clinicMenu", req -> clinicMenu(0));
        r.put("GET /api/goods/ad/byPage", this::promotionArea);
        r.put("POST /api//ad/extend/flashSale", this::ladderSearch);
        r.put("POST /api//api/goods/listCombinationGoods", this::combination);
    }

    /**
     * The posters of a page, by the unit they sit in: {"flashSalePoster": {"items": [...]}}; an
     * entry naming a goods_id is that goods; an entry naming a position sits in that unit's subTopic.
     */
    private Object posters(Req req) {
        Map<String, Object> units = obj();
        for (Map<String, Object> ad : store.list("promotion_ads")) {
            if (!s(ad, "page").equals(req.str("pageName"))) continue;
            Map<String, Object> unit = (Map<String, Object>) units.computeIfAbsent(s(ad, "unit"),
                    k -> obj("name", k, "items", new ArrayList<>()));
            if (ad.containsKey("position")) unit = subTopic(unit, s(ad, "position"));
            Map<String, Object> g = store.find("goods", "id", ad.get("goods_id"));
            ((List<Object>) unit.get("items")).add(g != null ? item(g)
                    : obj("img", ad.get("img"), "targetType", ad.get("targetType"), "url", ad.get("url")));
        }
        return units;
    }

    /** A page of the list: pageNumber from 1, pageSize (default 20). */
    static <T> List<T> page(Req req, List<T> all) {
        int size = req.num("pageSize", 20);
        int from = Math.max(0, (req.num("pageNumber", 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** Whether the goods' name or maker contains the keywords. */
    static boolean matches(Map<String, Object> g, String key) {
        return (s(g, "name") + s(g, "factory")).contains(key);
    }

    /** A goods record as the area lists show it (the app's HomeItem / Goods fields). */
    static Map<String, Object> item(Map<String, Object> g) {
        List<Object> tiers = new ArrayList<>();
        Object ladder = g.get("ladder");
        if (ladder instanceof List) {
            for (Map<String, Object> t : (List<Map<String, Object>>) ladder) tiers.add(obj("quantity", t.get("num"), "price", t.get("price")));
        }
        return obj("id", g.get("id"), "name", g.get("name"), "img", g.get("image"), "specification", g.get("spec"),
                "manufacturerName", g.get("factory"), "expirationDate", g.get("expiry"), "sellingPrice", g.get("price"),
                "marketPrice", g.get("market_price"), "quantity", g.get("stock"), "minimum", g.get("minimum"), "maximum", g.get("maximum"),
                "restriction", CartApi.number(g.get("maximum")) > 0 ? 1 : 0, "packages", 1,
                "piece", 1, "priceEnable", true, "tieredPricingList", tiers, "unit", g.get("unit"),
                "retailPrice", g.get("market_price"), "list", List.of(obj("thumbnail", g.get("image"))),
                "label", g.containsKey("label") ? g.get("label") : List.of(), "goodsTagApp", List.of());
    }

    /** The goods of the ids that still exist, as the lists show them. */
    private List<Object> items(Object ids) {
        List<Object> out = new ArrayList<>();
        for (Object id : (List<Object>) ids) {
            Map<String, Object> g = store.find("goods", "id", id);
            if (g != null) out.add(item(g));
        }
        return out;
    }

    /** A page in the app's XPageData / XPageList shape (the rows under key). */
    static Map<String, Object> paged(Req req, List<Object> all, String key) {
        int size = req.num("pageSize", 20);
        return obj("total", all.size(), "per_page", size, "current_page", req.num("pageNumber", 1),
                "last_page", Math.max(1, (all.size() + size - 1) / size), key, page(req, all));
    }

    /** A gift-with-purchase campaign with its goods (FullListBean; it counts by amount, discount_condition 1). */
    Map<String, Object> campaign(Map<String, Object> c) {
        return obj("id", c.get("id"), "name", c.get("name"), "describe", c.get("describe"), "start_time", c.get("start_time"),
                "end_time", c.get("end_time"), "status", phase(c), "discount_condition", 1, "item", items(c.get("goods_ids")));
    }

    /** Gift-with-purchase campaigns not yet over, each with its goods. */
    private Object giftCampaigns(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : store.list("gift_campaigns")) {
            if (phase(c) != 0) list.add(campaign(c));
        }
        return paged(req, list, "data");
    }

    private Object giftCampaignGoods(Req req) {
        Map<String, Object> c = store.find("gift_campaigns", "id", req.need("id", "请选择活动"));
        if (c == null || phase(c) == 0) throw new Fail(400, "活动已结束");
        return paged(req, items(c.get("goods_ids")), "data");
    }

    /** New-user goods, at their new-user price, for a user who has not ordered yet. */
    private Object newPersonGoods(Req req) {
        Map<String, Object> user = req.user();
        for (Map<String, Object> o : store.list("orders")) {
            if (s(o, "user_id").equals(s(user, "id"))) throw new Fail(400, "仅限新用户");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> n : store.list("new_person_goods")) {
            Map<String, Object> g = store.find("goods", "id", n.get("goods_id"));
            if (g == null) continue;
            Map<String, Object> item = item(g);
            item.putAll(obj("sellingPrice", n.get("price"), "retailPrice", g.get("price"), "maximum", n.get("maximum"), "restriction", 1,
                    "cartBasketType", CartApi.NEW_PERSON));
            list.add(item);
        }
        return list;
    }

    /** Combination packages: the package price against the goods' own prices. */
    Object packs(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : store.list("packs")) {
            double origin = 0;
            for (Map<String, Object> g : (List<Map<String, Object>>) (List<?>) items(p.get("goods_ids"))) origin += Double.parseDouble(s(g, "sellingPrice"));
            double price = Double.parseDouble(s(p, "price"));
            list.add(obj("id", p.get("id"), "name", p.get("name"), "price", p.get("price"), "origin_price", String.format("%.2f", origin),
                    "diff_price", String.format("%.2f", origin - price), "minimum", p.get("minimum"), "maximum", p.get("maximum"),
                    "time", p.get("end_time"), "mark", p.get("mark"), "items", items(p.get("goods_ids"))));
        }
        return paged(req, list, "list");
    }

    /** Goods with tiered prices, by keywords. */
    private Object ladders(Req req) {
        String key = req.str("keyWords");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            if (g.get("ladder") instanceof List && !((List<?>) g.get("ladder")).isEmpty() && matches(g, key)) list.add(item(g));
        }
        return obj("list", page(req, list));
    }

    /**
     * Discounted goods: each "discounts" line prices a goods below its own price; discount d
     * (1..9) keeps those at d折 or less (0 all).
     */
    private Object discounts(Req req) {
        int most = req.num("discount", 0);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : store.list("discounts")) {
            Map<String, Object> item = priced(req, d);
            if (item != null && (most == 0 || ((Number) item.get("preferentialPercent")).doubleValue() <= most)) list.add(item);
        }
        return obj("data", page(req, list));
    }

    /**
     * The special-price areas: "specials" lines of the goods area (isActivityPromotion 1, the
     * app's discountNormal) or of the activity area (0), by keywords.
     */
    private Object specials(Req req) {
        String area = req.num("isActivityPromotion", 0) == 1 ? "goods" : "activity";
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : store.list("specials")) {
            Map<String, Object> item = priced(req, d);
            if (item != null && area.equals(d.get("area")) && (s(item, "name") + s(item, "manufacturerName")).contains(req.str("keywords"))) list.add(item);
        }
        return obj("list", page(req, list));
    }

    /** A promotion line's goods at its price (the app's ActivitGoods, bought into the special-price basket), or null if the goods is gone. */
    private Map<String, Object> priced(Req req, Map<String, Object> d) {
        Map<String, Object> g = store.find("goods", "id", d.get("goods_id"));
        if (g == null) return null;
        double percent = Math.round(Double.parseDouble(s(d, "price")) * 100 / Double.parseDouble(s(g, "price"))) / 10.0;
        Map<String, Object> item = item(g);
        item.putAll(obj("sellingPrice", d.get("price"), "retailPrice", g.get("price"), "preferentialPercent", percent,
                "stockNum", g.get("stock"), "unit", g.get("unit"), "isInCart", inCart(req.user(), g.get("id")) ? 1 : 0,
                "cartBasketType", CartApi.SPECIAL));
        return item;
    }

    private boolean inCart(Map<String, Object> user, Object goodsId) {
        for (Map<String, Object> c : store.list("carts")) {
            if (s(c, "user_id").equals(s(user, "id")) && s(c, "goods_id").equals(String.valueOf(goodsId))) return true;
        }
        return false;
    }

    /**
     * The price a cart line of the goods carries at the quantity, by its promotions: the discount
     * or special price, else the highest ladder tier reached, else the goods' own price (for the cart's routes).
     */
    public static String priceOf(Store store, Object goodsId, double quantity) {
        Map<String, Object> g = store.find("goods", "id", goodsId);
        Map<String, Object> d = store.find("discounts", "goods_id", goodsId);
        if (d == null) d = store.find("specials", "goods_id", goodsId);
        if (d != null) return s(d, "price");
        String price = s(g, "price");
        if (g.get("ladder") instanceof List) {
            for (Map<String, Object> t : (List<Map<String, Object>>) g.get("ladder")) {
                if (quantity >= ((Number) t.get("num")).doubleValue()) price = s(t, "price");
            }
        }
        return price;
    }

    /**
     * The brand area (the app's NewBrandBean): its posters, and the brands matching the keywords
     * with how many goods each has.
     */
    private Object brandArea(Req req) {
        List<Object> banner = new ArrayList<>();
        for (Map<String, Object> ad : store.list("promotion_ads")) {
            if (s(ad, "page").equals("brandArea")) banner.add(obj("img", ad.get("img"), "url", ad.get("url"), "target_type", ad.get("targetType")));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : store.list("brands")) {
            if (!s(b, "name").contains(req.str("keyWords"))) continue;
            long n = store.list("goods").stream().filter(g -> s(g, "brand_id").equals(s(b, "id"))).count();
            list.add(obj("id", b.get("id"), "name", b.get("name"), "img", b.get("logo"), "title", n + "个商品"));
        }
        return obj("banner", banner, "list", page(req, list));
    }

    /** An editable (DIY) district: its look, and its goods matching the keywords (type 0 lists goods). */
    private Object diyDistrict(Req req) {
        Map<String, Object> d = store.find("diy_districts", "id", req.need("specialDistrictId", "请选择专区"));
        if (d == null) throw new Fail(400, "专区不存在");
        List<Object> goods = new ArrayList<>();
        for (Object g : items(d.get("goods_ids"))) {
            if ((s((Map<String, Object>) g, "name") + s((Map<String, Object>) g, "manufacturerName")).contains(req.str("keyWords"))) goods.add(g);
        }
        Map<String, Object> out = paged(req, goods, "list");
        out.putAll(obj("type", d.get("type"), "name", d.get("name"), "appBanner", d.get("appBanner"), "appColor", d.get("appColor"),
                "appBackGround", d.get("appBackGround"), "totalRecords", goods.size(), "totalPage", out.get("last_page"),
                "pageNumber", out.get("current_page"), "pageSize", out.get("per_page")));
        return out;
    }

    /**
     * The Chinese herb page: its new goods, and its banners, shortcuts, columns and recommendations
     * (the app's ChRootBean), from the "ChineseHerb" posters.
     */
    private Object herbs(Req req) {
        List<Object> goods = new ArrayList<>();
        Map<String, Object> out = obj("ChineseHerbNewGoods", obj("name", "新品上架", "list", goods));
        for (String unit : List.of("ChineseHerbCustomize", "ChineseHerbBanner", "ChineseHerbNavigation",
                "ChineseHerbClinicColumn", "ChineseHerbAuthenticMedicinalMaterials")) out.put(unit, new ArrayList<>());
        for (Map<String, Object> ad : store.list("promotion_ads")) {
            if (!s(ad, "page").equals("ChineseHerb")) continue;
            Map<String, Object> g = store.find("goods", "id", ad.get("goods_id"));
            if (g != null) {
                // a herb also shows its standard (the app's licenseNumber) and where it grows
                Map<String, Object> herb = item(g);
                herb.putAll(obj("licenseNumber", g.get("licence"), "origin", g.get("origin")));
                goods.add(herb);
            } else if (out.get(s(ad, "unit")) instanceof List) {
                ((List<Object>) out.get(s(ad, "unit"))).add(obj("name", ad.get("name"), "img", ad.get("img"), "url", ad.get("url"), "target_type", ad.get("targetType")));
            }
        }
        return out;
    }

    /** The zones' menus in their order, each with its tabs. */
    private Object zoneMenus(Req req) {
        List<Map<String, Object>> menus = new ArrayList<>(store.list("zone_menus"));
        menus.sort((a, b) -> Long.compare(((Number) a.get("sort")).longValue(), ((Number) b.get("sort")).longValue()));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : menus) {
            out.add(obj("id", m.get("id"), "name", m.get("name"), "url", m.get("url"), "sort", m.get("sort"),
                    "banner_app", m.get("banner_app"), "item", menuItems(m)));
        }
        return out;
    }

    /** A zone's tabs; each names the tag its goods carry, and its own url (the special or gift kind it lists) if it has one. */
    private List<Object> menuItems(Map<String, Object> menu) {
        if (menu == null) throw new Fail(400, "专区不存在");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : (List<Map<String, Object>>) menu.get("tabs")) {
            out.add(obj("id", t.get("tag_id"), "name", t.get("name"), "tag_id", t.get("tag_id"), "group_id", menu.get("id"), "url", t.getOrDefault("url", menu.get("url"))));
        }
        return out;
    }

    /** The goods of a zone tab's tag, by keywords (the app's XPageList). */
    private Object zoneGoods(Req req) {
        String tag = req.need("tag_id", "请选择分类");
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> m : store.list("zone_menus")) {
            for (Map<String, Object> t : (List<Map<String, Object>>) m.get("tabs")) {
                if (!s(t, "tag_id").equals(tag)) continue;
                for (Object g : items(t.get("goods_ids"))) {
                    if ((s((Map<String, Object>) g, "name") + s((Map<String, Object>) g, "manufacturerName")).contains(req.str("keyWords"))) goods.add(g);
                }
            }
        }
        Map<String, Object> out = paged(req, goods, "list");
        out.putAll(obj("pageNumber", out.get("current_page"), "totalPage", out.get("last_page"), "pageSize", out.get("per_page")));
        return out;
    }

    /**
     * The promotion page (the app's PromItem): its tabs ("promotion_tabs"), and its banners and
     * entries from the "promotion" posters.
     */
    private Object promotionPage(Req req) {
        Map<String, Object> out = obj("promotionalInfo", store.list("promotion_tabs"), "promotionalBanner", new ArrayList<>(),
                "promotionalEntry", new ArrayList<>(), "promotionalCoupon", new ArrayList<>());
        for (Map<String, Object> ad : store.list("promotion_ads")) {
            if (s(ad, "page").equals("promotion") && out.get(s(ad, "unit")) instanceof List) {
                ((List<Object>) out.get(s(ad, "unit"))).add(obj("name", ad.get("name"), "img", ad.get("img"), "url", ad.get("url"), "target_type", ad.get("targetType")));
            }
        }
        return out;
    }

    /** The user's cart lines as stored (for the tests to read back). */
    private List<Object> carts(Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : store.list("carts")) {
            if (s(c, "user_id").equals(s(user, "id"))) out.add(c);
        }
        return out;
    }

    static long time(Object text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(text)).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 0 ended, 1 running, 2 not yet started. */
    static int phase(Map<String, Object> slot) {
        long now = System.currentTimeMillis();
        if (now > time(slot.get("end_time"))) return 0;
        return now > time(slot.get("start_time")) ? 1 : 2;
    }

    private boolean bought(Map<String, Object> user, Object infoId) {
        for (Map<String, Object> c : store.list("carts")) {
            if (s(c, "user_id").equals(s(user, "id")) && s(c, "flash_sale_info_id").equals(String.valueOf(infoId))) return true;
        }
        return false;
    }

    /** The slots in time order, each with its goods (matching the keywords by name or maker). */
    private Object flashSales(Req req) {
        Map<String, Object> user = req.user();
        String key = req.str("keywords");
        List<Object> slots = new ArrayList<>();
        List<Map<String, Object>> sorted = new ArrayList<>(store.list("flash_sales"));
        sorted.sort((a, b) -> Long.compare(time(a.get("start_time")), time(b.get("start_time"))));
        for (Map<String, Object> slot : sorted) {
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> info : (List<Map<String, Object>>) slot.get("goods")) {
                Map<String, Object> g = store.find("goods", "id", info.get("goods_id"));
                if (g == null || !matches(g, key)) continue;
                goods.add(obj("goodsId", g.get("id"), "flashSaleInfoId", info.get("id"), "name", g.get("name"),
                        "specification", g.get("spec"), "manufacturerName", g.get("factory"), "picture", g.get("image"),
                        "expirationDate", info.get("expiration_date"), "price", info.get("price"), "originalPrice", g.get("price"),
                        "quantity", info.get("quantity"), "maximum", info.get("maximum"), "legalityStatus", 1,
                        "cartBasketStatus", bought(user, info.get("id")) ? 1 : 0, "isShowPrice", 1));
            }
            if (goods.isEmpty()) continue;
            slots.add(obj("time", slot.get("time"), "startTime", slot.get("start_time"), "endTime", slot.get("end_time"),
                    "now", System.currentTimeMillis(), "status", phase(slot),
                    "typeList", List.of(obj("type", 1, "result", obj("goodsList", goods)))));
        }
        return slots;
    }

    /** The slot and sale line of an info id, or a refusal. */
    private Map<String, Object>[] flashInfo(Object infoId) {
        for (Map<String, Object> slot : store.list("flash_sales")) {
            for (Map<String, Object> info : (List<Map<String, Object>>) slot.get("goods")) {
                if (s(info, "id").equals(String.valueOf(infoId))) return new Map[]{slot, info};
            }
        }
        throw new Fail(400, "秒杀商品不存在");
    }

    private Object flashStock(Req req) {
        List<Object> out = new ArrayList<>();
        Object data = req.params.get("data");
        if (!(data instanceof List)) return out;
        for (Map<String, Object> f : (List<Map<String, Object>>) data) {
            Map<String, Object> info = flashInfo(f.get("infoId"))[1];
            out.add(obj("infoId", info.get("id"), "goodsId", info.get("goods_id"), "quantity", info.get("quantity")));
        }
        return out;
    }

    /**
     * Buys the line's limit (or what is left of the sale's stock) into its own cart line (the
     * flash-sale basket) at the sale price, under that limit:
     * "1" bought, "0" sold out. Only while the slot runs, and once per user and line.
     */
    private Object flashBuy(Req req) {
        Map<String, Object> user = req.user();
        Map<String, Object>[] found = flashInfo(req.need("flash_sale_info_id", "请选择秒杀商品"));
        Map<String, Object> info = found[1];
        int phase = phase(found[0]);
        if (phase == 2) throw new Fail(400, "秒杀未开始");
        if (phase == 0) throw new Fail(400, "秒杀已结束");
        if (!s(info, "goods_id").equals(req.str("goods_id"))) throw new Fail(400, "秒杀商品不存在");
        if (bought(user, info.get("id"))) throw new Fail(400, "已抢购");
        synchronized (store) {
            int left = ((Number) info.get("quantity")).intValue();
            if (left <= 0) return "0";
            int n = Math.min(Math.min(req.num("quantity", 0), ((Number) info.get("maximum")).intValue()), left);
            if (n <= 0) throw new Fail(400, "请填写购买数量");
            info.put("quantity", left - n);
            store.add("carts", obj("user_id", user.get("id"), "goods_id", info.get("goods_id"), "type", CartApi.FLASH, "number", n,
                    "price", info.get("price"), "maximum", info.get("maximum"), "flash_sale_info_id", info.get("id"), "selection", 1,
                    "create_time", AccountApi.now()));
        }
        return "1";
    }

    /** The user's explosive-gold coins (AboutBean.myAssets). */
    private Object myHomePage(Req req) {
        Object user = req.user().get("id");
        int coins = 0;
        for (Map<String, Object> c : store.list("in_vogue_coins")) {
            if (s(c, "user_id").equals(String.valueOf(user))) coins += ((Number) c.get("coin")).intValue();
        }
        return obj("myAssets", obj("inVogueCoin", coins));
    }

    /** The record of the list naming the goods whose campaign runs now, or null. */
    private static Map<String, Object> running(Store store, String list, Object goodsId) {
        for (Map<String, Object> m : store.list(list)) {
            if (s(m, "goods_id").equals(String.valueOf(goodsId)) && phase(m) == 1) return m;
        }
        return null;
    }

    /** The coins a goods earns now (0 when no explosive-gold campaign of it runs). */
    static int coin(Store store, Map<String, Object> g) {
        Map<String, Object> v = running(store, "in_vogue_goods", g.get("id"));
        return v == null ? 0 : ((Number) v.get("coin")).intValue();
    }

    private static boolean crossBorder(Store store, Object goodsId) {
        for (Map<String, Object> c : store.list("cross_border_goods")) {
            if (s(c, "goods_id").equals(String.valueOf(goodsId))) return true;
        }
        return false;
    }

    /** Whether the goods belongs to the area the search's columnType and customizedLabel name. */
    static boolean inArea(Store store, Req req, Map<String, Object> g) {
        int column = req.num("columnType", 0);
        int label = req.num("customizedLabel", 0);
        if (column == IN_VOGUE && coin(store, g) == 0) return false;
        if (column == FRANCHISE && store.find("franchise_goods", "goods_id", g.get("id")) == null) return false;
        if (label == EXCHANGE && running(store, "exchanges", g.get("id")) == null) return false;
        return label != CROSS_BORDER || crossBorder(store, g.get("id"));
    }

    /**
     * What the area adds to a goods as the lists read it: the coins it earns (inVogue 1), its
     * trade-in (label 17, the price and terms of the goods bought with it; bought into the trade-in
     * basket); returns the view.
     */
    static Map<String, Object> decorate(Store store, Req req, Map<String, Object> g, Map<String, Object> view) {
        Map<String, Object> v = running(store, "in_vogue_goods", g.get("id"));
        if (req.num("inVogue", 0) == 1 && v != null) {
            view.put("inVogueCoin", v.get("coin"));
            view.put("inVogueDesc", v.get("desc"));
        }
        Map<String, Object> e = running(store, "exchanges", g.get("id"));
        if (req.num("customizedLabel", 0) == EXCHANGE && e != null) {
            List<Object> labels = new ArrayList<>((List<?>) view.get("label"));
            labels.add("17");
            view.put("label", labels);
            view.put("giftPrice", e.get("gift_price"));
            view.put("giftDesc", e.get("describe"));
            view.put("cartBasketType", CartApi.TRADE_IN);
        }
        return view;
    }

    /** The unit's sub-unit at the position (HomeUnit.subTopic), added if missing. */
    static Map<String, Object> subTopic(Map<String, Object> unit, String position) {
        List<Map<String, Object>> subs = (List<Map<String, Object>>) unit.computeIfAbsent("subTopic", k -> new ArrayList<>());
        for (Map<String, Object> sub : subs) {
            if (position.equals(sub.get("position"))) return sub;
        }
        Map<String, Object> sub = obj("name", position, "position", position, "items", new ArrayList<>());
        subs.add(sub);
        return sub;
    }

    /** The franchise goods of a kind (pageType: 0 all, 1 西药, 2 中药, 3 保健品, 4 器械), a PageList. */
    private Object franchiseGoods(Req req) {
        String kind = req.str("pageType");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : store.list("franchise_goods")) {
            Map<String, Object> g = store.find("goods", "id", f.get("goods_id"));
            if (g == null || !(kind.isEmpty() || kind.equals("0") || kind.equals(s(f, "kind")))) continue;
            Map<String, Object> item = item(g);
            item.put("expirationDate", g.get("expiry"));
            rows.add(item);
        }
        int size = Math.max(1, req.num("pageSize", 40));
        int page = Math.max(1, req.num("pageNumber", 1));
        return obj("pageNumber", page, "pageSize", size, "totalPage", (rows.size() + size - 1) / size,
                "totalRecords", rows.size(), "list", AccountApi.page(rows, page, size));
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
                if (Boolean.TRUE.equals(g.get("recommend"))) liked.add(item(g));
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
                item = item(g);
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
                if (!ladder(g).isEmpty()) tiered.add(item(g));
            }
        }
        return units;
    }

    /** Tiered goods of the basket type (cartType; goods without one are the plain basket 0) matching the keyword. */
    private Object ladderSearch(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : store.list("goods")) {
            Object type = g.getOrDefault("basket_type", 0);
            if (!ladder(g).isEmpty() && matches(g, req.str("keyword")) && String.valueOf(type).equals(req.str("cartType"))) {
                out.add(item(g));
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
        int phase = phase(c);
        if (phase == 0) throw new Fail(400, "活动已结束");
        if (phase == 2) throw new Fail(400, "活动未开始");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> line : (List<Map<String, Object>>) c.get("goods")) {
            Map<String, Object> g = store.find("goods", "id", line.get("goods_id"));
            if (g == null || !matches(g, req.str("keywords"))) continue;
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
                "type", c.get("type"), "status", phase, "startDate", time(c.get("start_time")),
                "endDate", time(c.get("end_time")), "appAdvertisementPictureUrl", c.get("app_ad"),
                "systemCurrentTime", System.currentTimeMillis());
        return obj("combinationSaleInfo", info, "goodsList",
                AccountApi.page(new ArrayList<>(rows), Math.max(1, req.num("pageNumber", 1)), req.num("pageSize", 40)));
    }
}
