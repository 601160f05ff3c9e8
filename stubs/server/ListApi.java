package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the common list screen's own list, the goods the user buys often (常购清单):
 * the goods of the user's orders that were not cancelled, the most often ordered first.
 */
public class ListApi extends Api {
    private final GoodsApi goods;

    public ListApi(Store store, GoodsApi goods) {
        super(store);
        this.goods = goods;
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/user/transaction/frequentPurchase", this::frequent);
    }

    private Object frequent(Req req) {
        Object user = req.user().get("id");
        // goods id to the number of orders holding it; the newest order's goods come first on a tie
        Map<String, Integer> times = new LinkedHashMap<>();
        List<Map<String, Object>> orders = store.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (!String.valueOf(user).equals(s(o, "user_id")) || "-1".equals(s(o, "status"))) continue;
            for (Object line : (List<?>) o.getOrDefault("goods", List.of())) {
                times.merge(s((Map<String, Object>) line, "goods_id"), 1, Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(times.keySet());
        ids.sort((a, b) -> times.get(b) - times.get(a));
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> g = store.find("goods", "id", id);
            if (g != null) rows.add(goods.view(g, user));
        }
        return obj("data", AccountApi.page(rows, req.num("pageNumber", 1), req.num("pageSize", 40)), "total", rows.size());
    }
}
