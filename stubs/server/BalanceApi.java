package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * Stand-in server: the account balance (the user's "balance", as the withdrawals keep it) and
 * paying part of an unpaid order from it: the amount leaves the balance, is kept on the order as
 * its accountAmount and lowers the order's payableAmount; an order left with nothing to pay is paid.
 */
public class BalanceApi extends Api {

    public BalanceApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/user/account/getAccount", req -> money(s(req.user(), "balance")));
        r.put("POST /api//DeductionAccount/deduction", this::deduct);
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private synchronized Object deduct(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> o = store.find("orders", "orderNumber", req.need("orderNumber", "缺少订单号"));
        if (o == null || !s(u, "id").equals(s(o, "user_id"))) throw new Fail(400, "订单不存在");
        BigDecimal amount = money(req.need("amount", "请输入追加余额"));
        if (amount.signum() <= 0) throw new Fail(400, "请输入正确的金额");
        if (CartApi.number(o.get("status")) < 0) throw new Fail(400, "订单已取消");
        if (CartApi.number(o.get("payment")) == 1) throw new Fail(400, "订单已支付");
        BigDecimal due = money(s(o, "payableAmount"));
        if (amount.compareTo(due) > 0) throw new Fail(400, "追加余额不能超过应付金额");
        BigDecimal balance = money(s(u, "balance"));
        if (amount.compareTo(balance) > 0) throw new Fail(400, "最大追加余额为" + balance.toPlainString());
        u.put("balance", balance.subtract(amount).toPlainString());
        o.put("payableAmount", due.subtract(amount).doubleValue());
        o.put("accountAmount", money(s(o, "accountAmount")).add(amount).doubleValue());
        if (due.compareTo(amount) == 0) o.put("payment", 1);
        store.add("asset_logs", obj("user_id", u.get("id"), "type", 2, "remark", "订单抵扣", "orderNumber", s(o, "orderNumber"),
                "numerical_value", amount.toPlainString(), "create_time", AccountApi.now()));
        return "";
    }
}
