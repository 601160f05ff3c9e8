package server;

import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the combination zone (ZoneComFragment): the same packages as the package list,
 * each of its goods once to a package (fixed_buy).
 */
public class ComboApi extends Api {
    private final PromotionApi promotions;

    public ComboApi(Store store) {
        super(store);
        promotions = new PromotionApi(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("POST /api/promotion/combinationList", req -> {
            Map<String, Object> page = (Map<String, Object>) promotions.packs(req);
            for (Map<String, Object> p : (List<Map<String, Object>>) page.get("list")) {
                for (Map<String, Object> g : (List<Map<String, Object>>) p.get("items")) g.put("fixed_buy", 1);
            }
            return page;
        });
    }
}
