package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: orders: the delivery addresses an order goes to, submitting an order from the
 * cart, the order lists, detail, goods, cancelling, logistics, payment requests (the payment
 * services are not here: an order is only paid when the server is told so, which no stand-in does)
 * and the transfer vouchers with the pictures uploaded for them, and the shop's bank account for
 * transfers.
 * An "orders" record: user_id, orderNumber, status (-1 cancelled, 0 pending, 1-3 to ship,
 * 4 shipped, 5 done), payment (0 unpaid, 1 paid), paymentMethod, the address, the amounts, goods
 * (goods_id, name, price, number, ..., and giveaways: the gifts of the campaigns the order reached),
 * logistics, vouchers.
 */
public class OrderApi extends Api {
    /** Payment methods offered at confirmation: 1 online, 0 bank transfer. */
    static final List<Integer> METHODS = Arrays.asList(1, 0);
    static final List<Object> INVOICES = Arrays.asList(obj("id", 0, "name", "不开发票"),
            obj("id", 1, "name", "增值税普通发票"), obj("id", 2, "name", "增值税专用发票"));
    static final double FREIGHT = 10, FREE_FREIGHT = 500;
    /** Minutes an unpaid online order waits before it may be cancelled by the shop. */
    private static final long PAY_MINUTES = 30;

    private final CartApi cart;

    public OrderApi(Store store, CartApi cart) {
        super(store);
        this.cart = cart;
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/user/info/deliveryAddress", req -> addresses(req.user()));
        r.put("POST /api/user/order/submitOrder", this::submit);
        r.put("GET /api/user/transaction/getGoodsOrderList", req -> list(req, req.user(), false));
        r.put("GET /api/user/transaction/getGoodsOrderListBySalesman", req -> list(req, req.user(), true));
        r.put("GET /api/user/transaction/getOrderItem", req -> detail(order(req)));
        r.put("GET /api/user/transaction/goods", req -> goods(order(req)));
        r.put("GET /api/user/transaction/cancel", this::cancel);
        r.put("POST /api/goods/cart/addGoods", this::buyAgain);
        r.put("GET /api/user/logistics", req -> logistics(order(req, "orderNumber", req.str("orderNo"))));
        r.put("POST /api/pay/wechatPay", req -> payRequest(req, "wechat"));
        r.put("POST /api/pay/aliPay", req -> payRequest(req, "alipay"));
        r.put("POST /api/pay/paymentStatus", req -> number(order(req, "orderNumber", req.str("orderNumber")).get("payment")) == 1);
        r.put("POST /api/common/uploadPicture", this::pictures);
        r.put("POST /api/order/uploadPayImg", req -> voucher(req, req.str("order_id"), req.params.get("img_url"), req.str("remarks"), false));
        r.put("POST /api/user/transaction/transferAccount", req -> voucher(req, req.str("orderId"), req.params.get("picture"), "", true));
        r.put("GET /api/common/getBankInfo", req -> store.list("bank_info"));
        r.put("GET /api/order/getPayImg", req -> order(req, "id", req.str("order_id")).getOrDefault("vouchers", new ArrayList<>()));
    }

    private static double number(Object v) {
        return CartApi.number(v);
    }

    private List<Object> addresses(Map<String, Object> u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : store.list("addresses")) {
            if (String.valueOf(u.get("id")).equals(String.valueOf(a.get("user_id")))) {
                list.add(obj("address_id", s(a, "address_id"), "consignee", s(a, "consignee"), "mobile", s(a, "mobile"),
                        "district", s(a, "district"), "address", s(a, "address"), "expressDeliveryName", "物流配送",
                        "freightDescription", "订单满" + (int) FREE_FREIGHT + "元免运费", "isNewCustomer", 0));
            }
        }
        return list;
    }

    /** The user's order by a key, or 400. */
    private Map<String, Object> order(Req req, String key, String value) {
        Map<String, Object> o = store.find("orders", key, value);
        if (o == null || !String.valueOf(req.user().get("id")).equals(String.valueOf(o.get("user_id")))) {
            throw new Fail(400, "订单不存在");
        }
        return o;
    }

    private Map<String, Object> order(Req req) {
        return order(req, "orderNumber", req.need("orderNumber", "缺少订单号"));
    }

    /**
     * Makes an order of the chosen cart lines at their prices, with the gifts of the campaigns they
     * reach (on the first line of each campaign's goods), and takes them out of the cart.
     */
    private Object submit(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> address = null;
        for (Map<String, Object> a : store.list("addresses")) {
            if (String.valueOf(u.get("id")).equals(String.valueOf(a.get("user_id"))) && s(a, "address_id").equals(req.str("address_id"))) address = a;
        }
        if (address == null) throw new Fail(400, "请选择收货地址");
        int method = req.num("paymentMethod", -1);
        if (!METHODS.contains(method)) throw new Fail(400, "请选择支付方式");
        List<Map<String, Object>> lines = cart.lines(u, req.params.get("cartParams"));
        List<Object> goods = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> c : lines) {
            Map<String, Object> g = store.find("goods", "id", c.get("goods_id"));
            double n = number(c.get("number"));
            double price = CartApi.price(c, g);
            total = CartApi.round(total + CartApi.amount(store, c, g));
            goods.add(obj("goods_id", g.get("id"), "type", c.get("type"), "name", s(g, "name"), "spec", s(g, "spec"),
                    "factory", s(g, "factory"), "image", s(g, "image"), "price", price, "number", n));
            g.put("stock", number(g.get("stock")) - n);
        }
        for (Map<String, Object> k : cart.gifts(lines)) {
            for (Object line : goods) {
                Map<String, Object> l = (Map<String, Object>) line;
                if (!CartApi.joins(k, l)) continue;
                ((List<Object>) l.computeIfAbsent("giveaways", x -> new ArrayList<>())).add(obj("giftName", cart.gift(k), "giftNumber", k.get("gift_number")));
                break;
            }
        }
        store.list("carts").removeAll(lines);
        double freight = total >= FREE_FREIGHT ? 0 : FREIGHT;
        long now = System.currentTimeMillis();
        String number = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now))
                + String.format("%04d", store.list("orders").size() + 1);
        double coupon = CouponApi.best(store, u, lines, number);
        Map<String, Object> o = obj("user_id", u.get("id"), "orderNumber", number, "status", 0, "payment", 0,
                "paymentMethod", method, "invoice", req.num("invoice", 0), "remark", req.str("remark"),
                "referralCode", req.str("referralCode"), "consignee", s(address, "consignee"), "mobile", s(address, "mobile"),
                "address", s(address, "district") + " " + s(address, "address"),
                "totalAmount", total, "freightAmount", freight, "couponAmount", coupon, "payableAmount", CartApi.round(total + freight - coupon),
                "createTime", AccountApi.now(), "cancelTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(now + PAY_MINUTES * 60000)),
                "goods", goods, "logistics", new ArrayList<>(), "vouchers", new ArrayList<>());
        long id = store.add("orders", o);
        return obj("orderId", String.valueOf(id), "orderNumber", number, "payableAmount", o.get("payableAmount"));
    }

    /** Which orders a list tab shows: 1 to pay, 2 to complete, 3 done, 4 cancelled, else all. */
    private static boolean inTab(Map<String, Object> o, int type) {
        int status = (int) number(o.get("status"));
        boolean paid = number(o.get("payment")) == 1;
        switch (type) {
            case 1: return status >= 0 && !paid;
            case 2: return status >= 0 && status < 5 && paid;
            case 3: return status == 5;
            case 4: return status < 0;
            default: return true;
        }
    }

    /** The user's orders (a salesman's: his customers'), newest first, filtered (keywords: a goods' name) and paged. */
    private Object list(Req req, Map<String, Object> u, boolean salesman) {
        String number = req.str("orderNumber"), words = req.str("keywords");
        String start = req.str("start_time"), end = req.str("end_time");
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> orders = store.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            Map<String, Object> owner = store.find("users", "id", o.get("user_id"));
            boolean mine = salesman ? owner != null && String.valueOf(u.get("id")).equals(String.valueOf(owner.get("salesman_id")))
                    : String.valueOf(u.get("id")).equals(String.valueOf(o.get("user_id")));
            String day = s(o, "createTime").substring(0, 10);
            if (!mine || !inTab(o, req.num("type", 0)) || !s(o, "orderNumber").contains(number)
                    || ((List<Map<String, Object>>) o.get("goods")).stream().noneMatch(g -> s(g, "name").contains(words))
                    || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) continue;
            List<Object> pictures = new ArrayList<>(), ids = new ArrayList<>();
            for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
                pictures.add(g.get("image"));
                ids.add(g.get("goods_id"));
            }
            rows.add(obj("id", String.valueOf(o.get("id")), "orderNumber", s(o, "orderNumber"), "category", 0,
                    "status", o.get("status"), "payment", o.get("payment"), "paymentMethod", o.get("paymentMethod"),
                    "payableAmount", o.get("payableAmount"), "createTime", s(o, "createTime"), "cancelTime", s(o, "cancelTime"),
                    "businessName", owner == null ? "" : s(owner, "business_name"), "ywyId", salesman ? u.get("id") : 0,
                    "deliveryInfo", deliveryInfo(o), "payImgFlag", !((List<?>) o.get("vouchers")).isEmpty(),
                    "goodsPictures", pictures, "goodsIds", ids, "electronicInvoice", new ArrayList<>()));
        }
        return obj("data", AccountApi.page(rows, req.num("pageNumber", 1), req.num("pageSize", 40)), "total", rows.size());
    }

    private static String deliveryInfo(Map<String, Object> o) {
        List<Map<String, Object>> logistics = (List<Map<String, Object>>) o.get("logistics");
        if (logistics.isEmpty()) return "";
        Map<String, Object> last = logistics.get(logistics.size() - 1);
        return s(last, "company") + " <font color='#999999'>" + s(last, "sn") + "</font>";
    }

    private Object detail(Map<String, Object> o) {
        List<Object> waybills = new ArrayList<>();
        for (Map<String, Object> l : (List<Map<String, Object>>) o.get("logistics")) {
            waybills.add(obj("deliveryCompany", s(l, "company"), "deliverySn", s(l, "sn")));
        }
        Map<String, Object> d = obj("id", o.get("id"), "category", 0, "logisticsinfo", waybills,
                "paidAmount", number(o.get("payment")) == 1 ? o.get("payableAmount") : 0);
        for (String k : new String[]{"orderNumber", "status", "payment", "paymentMethod", "consignee", "mobile", "address",
                "createTime", "cancelTime", "remark", "totalAmount", "freightAmount", "couponAmount", "payableAmount"}) {
            d.put(k, o.get(k));
        }
        d.put("accountAmount", number(o.get("accountAmount")));
        return d;
    }

    private Object goods(Map<String, Object> o) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            list.add(obj("id", g.get("goods_id"), "name", s(g, "name"), "specification", s(g, "spec"),
                    "manufacturerName", s(g, "factory"), "picture", s(g, "image"), "sellingPrice", g.get("price"),
                    "discountPrice", g.get("price"), "quantity", g.get("number"), "giveaways", g.getOrDefault("giveaways", List.of()),
                    "deliveryQuantity", number(o.get("status")) >= 4 ? g.get("number") : 0));
        }
        return list;
    }

    /** Only an unpaid order not yet in the warehouse's hands can be cancelled; its stock returns. */
    private Object cancel(Req req) {
        Map<String, Object> o = order(req);
        int status = (int) number(o.get("status"));
        if (status < 0) throw new Fail(400, "订单已取消");
        if (number(o.get("payment")) != 0 || status >= 2) throw new Fail(400, "订单已在处理中，无法取消");
        o.put("status", -1);
        CouponApi.release(store, o.get("orderNumber"));
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            Map<String, Object> goods = store.find("goods", "id", g.get("goods_id"));
            if (goods != null) goods.put("stock", number(goods.get("stock")) + number(g.get("number")));
        }
        return "";
    }

    /** Puts the order's goods back in the cart, as many as each had (those bought at a promotion's price at the goods' own). */
    private Object buyAgain(Req req) {
        Map<String, Object> o = order(req);
        for (Map<String, Object> g : (List<Map<String, Object>>) o.get("goods")) {
            int type = (int) number(g.get("type"));
            cart.add(req.user(), g.get("goods_id"), List.of(CartApi.SPECIAL, CartApi.FLASH, CartApi.NEW_PERSON).contains(type) ? 0 : type, number(g.get("number")));
        }
        return "";
    }

    private Object logistics(Map<String, Object> o) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> l : (List<Map<String, Object>>) o.get("logistics")) {
            List<Object> steps = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) l.getOrDefault("trace", new ArrayList<>())) {
                String at = s(t, "time");
                steps.add(obj("date", at.length() >= 10 ? at.substring(0, 10) : at, "time", at.length() > 11 ? at.substring(11) : "",
                        "explain", s(t, "text")));
            }
            list.add(obj("ErpOrder", s(l, "company") + " " + s(l, "sn"), "LogisticsInfo", steps));
        }
        return list;
    }

    /**
     * A payment request for the payment service's app: the order must be payable at that amount.
     * It is noted on the order; the order stays unpaid until the service reports a payment.
     */
    private Object payRequest(Req req, String channel) {
        Map<String, Object> o = order(req, "id", req.need("orderId", "缺少订单"));
        if (number(o.get("status")) < 0) throw new Fail(400, "订单已取消");
        if (number(o.get("payment")) == 1) throw new Fail(400, "订单已支付");
        if (Math.abs(number(req.str("payableAmount")) - number(o.get("payableAmount"))) > 0.005) throw new Fail(400, "支付金额有误");
        String prepay = channel + "-" + o.get("orderNumber") + "-" + System.nanoTime();
        o.put("payRequest", prepay);
        return obj("partnerid", "stand-in", "prepayid", prepay, "noncestr", Long.toHexString(System.nanoTime()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "package", "Sign=WXPay",
                "body", "out_trade_no=" + o.get("orderNumber") + "&total_amount=" + o.get("payableAmount") + "&trade_no=" + prepay);
    }

    /** Uploaded pictures (the request's files), their addresses. */
    private Object pictures(Req req) {
        List<Object> urls = new ArrayList<>();
        for (String name : req.files.keySet()) {
            Object v = req.params.get(name);
            if (v instanceof List) urls.addAll((List<?>) v); else urls.add(v);
        }
        if (urls.isEmpty()) throw new Fail(400, "请选择图片");
        return urls;
    }

    /** Picture addresses as the app's form sends a list ("[a, b]"), or as a list. */
    private static List<Object> urls(Object v) {
        List<Object> urls = new ArrayList<>();
        if (v instanceof List) {
            for (Object url : (List<?>) v) if (!String.valueOf(url).isEmpty()) urls.add(url);
        } else if (v != null) {
            for (String url : String.valueOf(v).replaceAll("^\\[|\\]$", "").split(",\\s*")) if (!url.isEmpty()) urls.add(url);
        }
        return urls;
    }

    /** Adds vouchers to the order; replace sets them instead (a transfer's, which may be cleared). */
    private Object voucher(Req req, String orderId, Object pictures, String remarks, boolean replace) {
        Map<String, Object> o = order(req, "id", orderId);
        List<Object> urls = urls(pictures);
        if (urls.isEmpty() && !replace) throw new Fail(400, "请上传凭证");
        List<Object> vouchers = (List<Object>) o.get("vouchers");
        if (replace) vouchers.clear();
        for (Object url : urls) {
            vouchers.add(obj("id", vouchers.size() + 1, "order_id", o.get("id"), "user_id", o.get("user_id"),
                    "remarks", remarks, "img_url", url, "create_time", AccountApi.now(), "update_time", AccountApi.now()));
        }
        return urls;
    }
}
