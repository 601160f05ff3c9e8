package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the goods areas a column or label of the search names: explosive gold
 * (columnType 8, goods that earn the user explosive-gold coins while their campaign runs), the
 * trade-in campaigns (customizedLabel 15: buying the goods lets another be bought at the trade-in
 * price), cross-border goods (customizedLabel 54) and the franchise area (columnType 4, by kind);
 * the user's explosive-gold balance.
 */
public class Promotion2Api extends Api {
    static final int IN_VOGUE = 8, FRANCHISE = 4, EXCHANGE = 15, CROSS_BORDER = 54;

    public Promotion2Api(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/user/info/myHomePage", this::myHomePage);
        r.put("POST /api/goods/goodsInfo/listGoods", this::franchiseGoods);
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
            if (s(m, "goods_id").equals(String.valueOf(goodsId)) && PromotionApi.phase(m) == 1) return m;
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
            Map<String, Object> item = PromotionApi.item(g);
            item.put("expirationDate", g.get("expiry"));
            rows.add(item);
        }
        int size = Math.max(1, req.num("pageSize", 40));
        int page = Math.max(1, req.num("pageNumber", 1));
        return obj("pageNumber", page, "pageSize", size, "totalPage", (rows.size() + size - 1) / size,
                "totalRecords", rows.size(), "list", AccountApi.page(rows, page, size));
    }
}
