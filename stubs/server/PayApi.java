package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the other ways the pay screen pays an order (China Merchants Bank's WeChat mini
 * program and Alipay code, UnionPay's and Tonglian's Alipay codes, a code someone else pays, Fuiou's
 * SDK) and paying a recharge by WeChat or Alipay. Each makes an unpaid trade ("pay_trades") for the
 * order at its amount; the payment services are not here, so no trade gets paid and the order stays
 * unpaid. A trade's address (what its code holds) shows the trade.
 * Registered after OrderApi: the WeChat, Alipay and status routes take recharges (order_type 2) and
 * hand the shop's orders on to OrderApi.
 */
public class PayApi extends Api {

    public PayApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("POST /api/pay/AppWxInvestmentPromotionPayment", req -> cmbWx(trade(req, "招行微信")));
        r.put("POST /api/pay/AppZfbInvestmentPromotionPayment", req -> obj("code_url", url(trade(req, "招行支付宝"))));
        r.put("POST /api/pay/unionpay", req -> obj("qrCode", url(trade(req, "银联支付宝"))));
        r.put("POST /api/pay/payOrder", req -> url(trade(req, "通联支付宝")));
        r.put("POST /api/pay/InvestmentPromotionPayment", req -> obj("code_url", url(trade(req, "代付款"))));
        r.put("POST /api/pay/fuYouAppPay", req -> fuiou(trade(req, req.num("type", 0) == 23 ? "富友微信" : "富友支付宝")));
        for (String way : new String[]{"wechatPay", "aliPay"}) {
            Handler order = r.get("POST /api/pay/" + way);
            r.put("POST /api/pay/" + way, req -> req.num("order_type", 0) == 2 ? app(trade(req, way.equals("wechatPay") ? "微信" : "支付宝")) : order.handle(req));
        }
        Handler status = r.get("POST /api/pay/paymentStatus");
        r.put("POST /api/pay/paymentStatus", req -> store.find("recharge_orders", "order_number", req.str("orderNumber")) != null
                ? number(recharge(req, "order_number", req.str("orderNumber")).get("status")) == 1 : status.handle(req));
        r.put("GET /stub/payTrade", req -> {
            List<Object> trades = new ArrayList<>();
            for (Map<String, Object> t : store.list("pay_trades")) {
                if (s(t, "id").equals(req.str("id")) || s(t, "orderNumber").equals(req.str("orderNumber"))) trades.add(t);
            }
            return trades;
        });
    }

    private static double number(Object v) {
        return CartApi.number(v);
    }

    private Map<String, Object> mine(Req req, Map<String, Object> o) {
        if (o == null || !String.valueOf(req.user().get("id")).equals(String.valueOf(o.get("user_id")))) throw new Fail(400, "订单不存在");
        return o;
    }

    private Map<String, Object> recharge(Req req, String key, String value) {
        return mine(req, store.find("recharge_orders", key, value));
    }

    /**
     * A new unpaid trade for the order (a recharge's when order_type is 2): the order must be the
     * user's, not cancelled, not paid, and the amount, when sent, its amount.
     */
    private Map<String, Object> trade(Req req, String channel) {
        String id = req.need("orderId", "缺少订单");
        Map<String, Object> o = req.num("order_type", 0) == 2 ? recharge(req, "id", id) : mine(req, store.find("orders", "id", id));
        if (number(o.get("status")) < 0) throw new Fail(400, "订单已取消");
        if (number(o.get("payment")) == 1 || o.containsKey("order_number") && number(o.get("status")) == 1) throw new Fail(400, "订单已支付");
        String amount = req.str("payableAmount");
        if (!amount.isEmpty() && Math.abs(number(amount) - number(o.get("payableAmount"))) > 0.005) throw new Fail(400, "支付金额有误");
        Map<String, Object> t = obj("order_id", o.get("id"), "orderNumber", o.containsKey("order_number") ? o.get("order_number") : o.get("orderNumber"),
                "channel", channel, "amount", number(o.get("payableAmount")), "status", "unpaid", "create_time", AccountApi.now());
        store.add("pay_trades", t);
        return t;
    }

    private static String url(Map<String, Object> t) {
        return "https://pc.mall.example/stub/payTrade?id=" + t.get("id");
    }

    private static Object cmbWx(Map<String, Object> t) {
        return obj("cmbMiniAppId", "stub-cmb", "cmbOrderId", String.valueOf(t.get("id")), "orderId", s(t, "orderNumber"),
                "encryptedTradeInfo", "", "merId", "stub", "encryptedCmbOrderId", String.valueOf(t.get("id")));
    }

    /** What the WeChat app (the prepay) and Alipay's SDK (the body) are given. */
    private static Object app(Map<String, Object> t) {
        return obj("partnerid", "stand-in", "prepayid", String.valueOf(t.get("id")), "noncestr", Long.toHexString(System.nanoTime()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "package", "Sign=WXPay",
                "body", "out_trade_no=" + t.get("orderNumber") + "&total_amount=" + t.get("amount") + "&trade_no=" + t.get("id"));
    }

    /** Fuiou's order: the amount in fen, open for the 30 minutes an unpaid order waits. */
    private static Object fuiou(Map<String, Object> t) {
        java.text.SimpleDateFormat at = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
        long now = System.currentTimeMillis();
        return obj("mchntCd", "stand-in", "orderId", String.valueOf(t.get("id")), "orderDate", at.format(now).substring(0, 8),
                "orderAmt", String.valueOf(Math.round(number(t.get("amount")) * 100)), "orderTmStart", at.format(now),
                "orderTmEnd", at.format(now + 30 * 60000), "goodsName", "订单" + t.get("orderNumber"), "goodsDetail", "",
                "backNotifyUrl", url(t), "order_token", String.valueOf(t.get("id")));
    }
}
