package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in server: the account period (账期): the credit line a user is given ("credits"), the
 * orders bought on it (orders with credit 1, each due on its repaymentDate, repaid when the order
 * is paid) and the period contract ("contracts": status 0 to sign, 1 signed and under review,
 * 2 approved and waiting for the seal, 3 sealed).
 */
public class PeriodApi extends Api {

    public PeriodApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/user/account/getCredit", this::credit);
        r.put("GET /api/user/account/getCreditUse", this::creditUse);
        r.put("GET /api/user/account/getCreditOrders", req -> page(req, bills(req.user())));
        r.put("GET /api//Contract/getContract", req -> {
            Map<String, Object> c = contract(req), reply = obj();
            for (String key : c.keySet()) if (!key.equals("user_id")) reply.put(key, s(c, key));
            return reply;
        });
        r.put("POST /api//Contract/edit", this::signContract);
        r.put("GET /api//Contract/sign", this::seal);
    }

    private static Object page(Req req, List<Object> rows) {
        return obj("data", AccountApi.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20)), "total", rows.size());
    }

    private static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The user's orders on the period, oldest first; only the unpaid ones unless all. */
    private List<Map<String, Object>> orders(Map<String, Object> u, boolean all) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : store.list("orders")) {
            if (s(o, "user_id").equals(s(u, "id")) && "1".equals(s(o, "credit")) && (all || !"1".equals(s(o, "payment")))) rows.add(o);
        }
        return rows;
    }

    /** The unpaid period bills as the summary list shows them, newest first. */
    private List<Object> bills(Map<String, Object> u) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : orders(u, false)) {
            rows.add(0, obj("orderId", s(o, "id"), "orderNumber", s(o, "orderNumber"), "payableAmount", o.get("payableAmount"),
                    "createTime", s(o, "createTime")));
        }
        return rows;
    }

    /** The line, what is left of it, and what is due, summed by repayment date. */
    private Object credit(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> c = store.find("credits", "user_id", u.get("id"));
        if (c == null) throw new Fail(400, "未开通账期");
        BigDecimal used = BigDecimal.ZERO;
        Map<String, BigDecimal> due = new TreeMap<>();
        for (Map<String, Object> o : orders(u, false)) {
            used = used.add(money(o.get("payableAmount")));
            due.merge(s(o, "repaymentDate"), money(o.get("payableAmount")), BigDecimal::add);
        }
        List<Object> repayments = new ArrayList<>();
        due.forEach((date, amount) -> repayments.add(obj("repaymentDate", date, "repaymentAmount", amount.toPlainString())));
        return obj("id", c.get("id"), "creditLine", money(c.get("creditLine")).toPlainString(),
                "availableCredit", money(c.get("creditLine")).subtract(used).toPlainString(), "creditRepaymentList", repayments, "type", 1);
    }

    /** The line's use: each order bought on it (type 1, spent), newest first. */
    private Object creditUse(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : orders(req.user(), true)) {
            rows.add(0, obj("type", 1, "remark", "账期下单", "orderNumber", s(o, "orderNumber"),
                    "numerical_value", money(o.get("payableAmount")).toPlainString(), "create_time", s(o, "createTime")));
        }
        return page(req, rows);
    }

    private Map<String, Object> contract(Req req) {
        Map<String, Object> c = store.find("contracts", "user_id", req.user().get("id"));
        if (c == null) throw new Fail(400, "暂无账期合同");
        return c;
    }

    /** The guarantor's ID card and uploaded signature (and the spouse's, when given): under review. */
    private synchronized Object signContract(Req req) {
        Map<String, Object> c = contract(req);
        if (!"0".equals(s(c, "status"))) throw new Fail(400, "合同已提交");
        String idCard = req.need("contract_sponsor_id_card_file", "请上传合同附件");
        String sign = req.need("contract_sponsor_sign", "请完成担保人签名");
        String spouseCard = req.str("contract_sponsor_spouse_id_card_file"), spouseSign = req.str("contract_sponsor_spouse_sign");
        if (!spouseCard.isEmpty() && spouseSign.isEmpty()) throw new Fail(400, "请完成担保人配偶签名");
        for (String url : new String[]{sign, spouseSign}) {
            if (!url.isEmpty() && (!url.startsWith(Store.IMG) || !store.files.containsKey(url.substring(Store.IMG.length())))) {
                throw new Fail(400, "签名未上传");
            }
        }
        c.put("contract_sponsor_id_card_file", idCard);
        c.put("contract_sponsor_sign", sign);
        c.put("contract_sponsor_spouse_id_card_file", spouseCard);
        c.put("contract_sponsor_spouse_sign", spouseSign);
        c.put("contract_marriage_file", req.str("contract_marriage_file"));
        c.put("status", 1);
        c.put("sign_time", AccountApi.now());
        return "";
    }

    /** Seals an approved contract. */
    private synchronized Object seal(Req req) {
        Map<String, Object> c = contract(req);
        if (!"2".equals(s(c, "status"))) throw new Fail(400, "合同未审核通过");
        c.put("status", 3);
        c.put("seal_time", AccountApi.now());
        return "";
    }
}
