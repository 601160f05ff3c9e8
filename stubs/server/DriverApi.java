package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the offline (delivered) orders: a driver's list of the orders he delivers, a
 * customer's list of his own, an order's detail and goods, and their payment, which a driver
 * collects by a code the customer scans, or the customer pays himself. The payment service is a
 * stand-in: opening a trade's pay address (what the code holds) only shows the trade; it stays
 * unpaid until a test posts to that address, standing in for the customer who pays, which marks
 * its orders paid.
 */
public class DriverApi extends Api {

    public DriverApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/offlineOrder/orderList", this::orderList);
        r.put("GET /api/offlineOrder/orderInfo", this::orderInfo);
        r.put("POST /api/offlineOrder/pcPay", req -> obj("code_url", payUrl(trade(req, "收款码"))));
        r.put("POST /api/offlineOrder/pcPayMore", req -> obj("code_url", payUrl(trade(req, "收款码"))));
        r.put("GET /api/offlineOrder/appZfbPay", req -> obj("code_url", payUrl(trade(req, "支付宝支付"))));
        r.put("POST /api/offlineOrder/appZfbPayMore", req -> obj("code_url", payUrl(trade(req, "支付宝支付"))));
        r.put("GET /api/offlineOrder/appWxPay", req -> wxPay(trade(req, "微信支付")));
        r.put("POST /api/offlineOrder/appWxPayMore", req -> wxPay(trade(req, "微信支付")));
        r.put("GET /stub/offlinePay", this::tradeOf);
        r.put("POST /stub/offlinePay", this::pay);
    }

    /** A driver sees the orders he delivers, anyone else his own. */
    private static boolean mine(Map<String, Object> order, Map<String, Object> u) {
        String key = "driver".equals(u.get("role")) ? "driver_id" : "user_id";
        return String.valueOf(u.get("id")).equals(String.valueOf(order.get(key)));
    }

    private List<Map<String, Object>> lines(Map<String, Object> order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> l : store.list("driver_order_goods")) {
            if (String.valueOf(order.get("id")).equals(String.valueOf(l.get("order_id")))) lines.add(l);
        }
        return lines;
    }

    private Map<String, Object> header(Map<String, Object> o) {
        return obj("id", o.get("id"), "business_name", s(o, "business_name"), "user_id", o.get("user_id"),
                "erp_order_id", s(o, "erp_order_id"), "order_number", s(o, "order_number"),
                "order_amount", s(o, "order_amount"), "pay_amount", s(o, "pay_amount"), "pay_status", o.get("pay_status"),
                "pay_number", s(o, "pay_number"), "pay_time", s(o, "pay_time"),
                "create_time", s(o, "create_time"), "update_time", s(o, "update_time"));
    }

    /** The orders filtered by pay state, order number, unit name and order day, newest first, paged. */
    private Object orderList(Req req) {
        Map<String, Object> u = req.user();
        String status = req.str("pay_status");
        String number = req.str("order_number");
        String name = req.str("business_name");
        String from = req.str("start_time");
        String to = req.str("end_time");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : store.list("driver_orders")) {
            String day = s(o, "create_time").substring(0, 10);
            if (!mine(o, u) || !status.isEmpty() && !status.equals(s(o, "pay_status"))
                    || !s(o, "order_number").contains(number) || !s(o, "business_name").contains(name)
                    || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            Map<String, Object> row = header(o);
            List<Object> ids = new ArrayList<>();
            List<Object> pictures = new ArrayList<>();
            for (Map<String, Object> l : lines(o)) {
                ids.add(l.get("goods_id"));
                pictures.add(s(goods(l), "image"));
            }
            row.put("goods_ids", ids);
            row.put("goods_pictures", pictures);
            rows.add(row);
        }
        rows.sort(Collections.reverseOrder((a, b) -> s((Map<String, Object>) a, "create_time").compareTo(s((Map<String, Object>) b, "create_time"))));
        int size = Math.max(1, req.num("page_size", 30));
        int page = Math.max(1, req.num("page", 1));
        return obj("total", rows.size(), "per_page", size, "current_page", page,
                "last_page", Math.max(1, (rows.size() + size - 1) / size), "data", AccountApi.page(rows, page, size));
    }

    private Map<String, Object> goods(Map<String, Object> line) {
        Map<String, Object> g = store.find("goods", "id", line.get("goods_id"));
        return g == null ? obj() : g;
    }

    private Map<String, Object> order(Map<String, Object> u, String key, String value) {
        Map<String, Object> o = store.find("driver_orders", key, value);
        if (o == null || !mine(o, u)) throw new Fail(404, "订单不存在");
        return o;
    }

    /** The order and its goods lines, each with the goods' name, spec, maker and picture. */
    private Object orderInfo(Req req) {
        Map<String, Object> o = order(req.user(), "id", req.need("id", "缺少订单id"));
        List<Object> info = new ArrayList<>();
        for (Map<String, Object> l : lines(o)) {
            Map<String, Object> g = goods(l);
            info.add(obj("id", l.get("id"), "goods_id", l.get("goods_id"), "name", s(g, "name"),
                    "article_number", s(g, "article_number"), "specification", s(g, "spec"),
                    "goods_price", s(l, "goods_price"), "picture", s(g, "image"), "manufacturer_name", s(g, "factory"),
                    "goods_quantity", l.get("goods_quantity"), "expiration_date", s(l, "expiration_date")));
        }
        return obj("order", header(o), "orderInfo", info);
    }

    /**
     * A new unpaid trade for the orders named by orderNumber (one, or a list when merged): each
     * must be the requester's, still unpaid, and all of one customer.
     */
    private Map<String, Object> trade(Req req, String method) {
        Map<String, Object> u = req.user();
        Object numbers = req.params.get("orderNumber");
        List<Object> list = numbers instanceof List ? (List<Object>) numbers : new ArrayList<>();
        if (!(numbers instanceof List) && !req.str("orderNumber").isEmpty()) list.add(req.str("orderNumber"));
        if (list.isEmpty()) throw new Fail(400, "请选择订单");
        double amount = 0;
        Object customer = null;
        for (Object n : list) {
            Map<String, Object> o = order(u, "order_number", String.valueOf(n));
            if ("1".equals(s(o, "pay_status"))) throw new Fail(400, "订单" + n + "已付款");
            if (customer != null && !customer.toString().equals(s(o, "user_id"))) throw new Fail(400, "只能合并同一单位的订单");
            customer = o.get("user_id");
            amount += Double.parseDouble(s(o, "order_amount")) - Double.parseDouble(s(o, "pay_amount"));
        }
        Map<String, Object> t = obj("orders", list, "amount", String.format("%.2f", amount), "method", method,
                "status", "unpaid", "user_id", u.get("id"), "create_time", AccountApi.now());
        store.add("driver_trades", t);
        return t;
    }

    private static String payUrl(Map<String, Object> trade) {
        return "https://pc.mall.example/stub/offlinePay?trade=" + trade.get("id");
    }

    private static Object wxPay(Map<String, Object> t) {
        return obj("cmbMiniAppId", "stub-cmb", "cmbOrderId", String.valueOf(t.get("id")), "orderId", String.join(",", (List) t.get("orders")),
                "encryptedTradeInfo", "", "merId", "stub", "encryptedCmbOrderId", String.valueOf(t.get("id")));
    }

    /** The trade of the pay address. */
    private Map<String, Object> tradeOf(Req req) {
        Map<String, Object> t = store.find("driver_trades", "id", req.need("trade", "缺少交易号"));
        if (t == null) throw new Fail(404, "交易不存在");
        return t;
    }

    /** The customer pays the trade: its orders become paid, by the trade's method. */
    private Object pay(Req req) {
        Map<String, Object> t = tradeOf(req);
        if ("paid".equals(t.get("status"))) throw new Fail(400, "已支付");
        for (Object n : (List<Object>) t.get("orders")) {
            if ("1".equals(s(store.find("driver_orders", "order_number", n), "pay_status"))) throw new Fail(400, "订单" + n + "已付款");
        }
        String now = AccountApi.now();
        for (Object n : (List<Object>) t.get("orders")) {
            Map<String, Object> o = store.find("driver_orders", "order_number", n);
            o.put("pay_status", 1L);
            o.put("pay_amount", s(o, "order_amount"));
            o.put("pay_number", t.get("method"));
            o.put("pay_time", now);
            o.put("update_time", now);
        }
        t.put("status", "paid");
        return t;
    }
}
