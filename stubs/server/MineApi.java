package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the mine tab's own screens: purchase requests, feedback, uploaded pictures, the
 * message centre (system notices, replies to requests and to feedback, each marked read per user),
 * the live rooms' complaints and suggestions, the goods' documents (the information centre), the
 * qualifications sent for review, the balance's records and withdrawals, recharge orders (left
 * unpaid: the balance grows only when one is paid), and the exchanges of points for gold coins and
 * for red packets. Points, gold coins and the recharge balance (debit) are what their logs add up
 * to; in the logs, as the lists show them, a positive type is spent and a negative one received.
 */
public class MineApi extends Api {

    public MineApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("GET /api/user/info/myProposal", req -> page(req, mine(req, "proposals", false)));
        r.put("POST /api/user/info/addProposal", this::addProposal);
        r.put("POST /api/user/info/addFeedback", this::addFeedback);
        r.put("GET /api/user/message/systemMessage", req -> page(req, notices(req)));
        r.put("GET /api/user/message/proposalMessage", req -> page(req, mine(req, "proposals", true)));
        r.put("GET /api/user/message/feedbackMessage", req -> page(req, mine(req, "feedbacks", true)));
        r.put("GET /api/user/message/readSystemMessage", this::readNotice);
        r.put("GET /api/user/message/readProposalMessage", req -> readReply(req, "proposals"));
        r.put("GET /api/user/message/readFeedbackMessage", req -> readReply(req, "feedbacks"));
        r.put("GET /api/user/message/getUnreadMessageNumber", this::unread);
        r.put("POST /api/user/assets/useLog", this::useLog);
        r.put("POST /api/user/assets/withdrawCash", this::withdraw);
        r.put("GET /api/user/assets/getWithdrawalRecordApp", this::withdrawals);
        r.put("GET /api/person/PointsHomePage/hongbao", req -> obj("point", points(req.user()).toPlainString(),
                "image", Store.IMG + "hongbao.png", "packet", store.list("red_packets"), "rule", store.list("red_packet_rules")));
        r.put("GET /api/person/redPacket/exchange", this::exchangePacket);
        r.put("GET /api/user/assets/getHongbao", req -> obj("data", AccountApi.page(mine(req, "hongbao", false),
                req.num("page", 1), req.num("per_page", 20))));
        r.put("POST /api//ExchangeGoldCoins/exchange", this::exchangeGold);
        r.put("GET /api/goods/goodsQualification", this::documents);
        r.put("GET /api/user/transaction/getBatch", req -> {
            Map<String, Object> d = store.find("goods_documents", "serial_number", req.need("serial_number", "请选择商品"));
            return d == null ? new ArrayList<>() : d.get("files");
        });
        r.put("GET /api/addons/live/live/complainList", this::complaints);
        r.put("POST /api/addons/live/live/create", this::complain);
        r.put("GET /api/user/qualification/getUserQualification", this::qualification);
        r.put("POST /api/user/qualification/submitQualification", this::submitQualification);
        r.put("GET /api/user/transaction/getRechargePackage", req -> store.list("deposit_packages"));
        r.put("GET /api//CouponCollectionCenter/purchaseList", this::couponPacks);
        r.put("POST /api//placeOrder/submitPrepaid", req -> incrementOrder(req, "deposit_packages", 1000));
        r.put("POST /api//placeOrder/buyCoupons", req -> incrementOrder(req, "coupon_packs", 1001));
        r.put("GET /api/user/transaction/rechargePackageOrder", req -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : mine(req, "increment_orders", false)) {
                if (req.str("type").equals(s((Map<String, Object>) o, "type"))) rows.add(o);
            }
            return page(req, rows);
        });
        r.put("GET /api/recharge/index", req -> store.list("recharge_tiers"));
        r.put("POST /api/recharge/order", this::rechargeOrder);
        r.put("GET /api/user/account/getGoldCoin", req -> total(req.user(), "gold_coin_logs", "-1", "1").toPlainString());
        r.put("GET /api/user/account/getGoldCoinUse", req -> page(req, mine(req, "gold_coin_logs", false)));
        r.put("GET /api/user/account/getDebit", req -> sum(req.user(), "debit_logs", "-1", "1").toPlainString());
        r.put("GET /api/user/account/getDebitUse", req -> page(req, mine(req, "debit_logs", false)));
    }

    private static boolean owns(Map<String, Object> user, Map<String, Object> record) {
        return String.valueOf(user.get("id")).equals(String.valueOf(record.get("user_id")));
    }

    private static Object page(Req req, List<Object> rows) {
        return obj("data", AccountApi.page(rows, req.num("pageNumber", 1), req.num("pageSize", 20)), "total", rows.size());
    }

    private static List<Object> pictures(Object urls) {
        List<Object> list = new ArrayList<>();
        if (urls instanceof List) {
            for (Object u : (List<?>) urls) list.add(obj("originalPicture", String.valueOf(u)));
        }
        return list;
    }

    /** The user's records, newest first; only those with a reply when they are messages. */
    private List<Object> mine(Req req, String name, boolean replied) {
        Map<String, Object> u = req.user();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : store.list(name)) {
            if (owns(u, m) && (!replied || !s(m, "reply").isEmpty())) rows.add(0, m);
        }
        return rows;
    }

    private Object addProposal(Req req) {
        int quantity = req.num("quantity", 0);
        BigDecimal price = money(req.str("price"));
        if (quantity < 1) throw new Fail(400, "求购数量不能小于0");
        if (price.signum() <= 0) throw new Fail(400, "价格不能小于0");
        String now = AccountApi.now();
        return store.add("proposals", obj("user_id", req.user().get("id"), "userId", req.user().get("id"),
                "name", req.need("name", "请输入药品名称"), "manufacturer", req.need("manufacturer", "请输入厂家"),
                "specification", req.need("specification", "请输入规格"),
                "expirationTime", req.need("expirationTime", "请选择效期"), "quantity", quantity, "price", price,
                "leaveMessage", req.str("leaveMessage"), "picture", pictures(req.params.get("picture")),
                "createTime", now, "updateTime", now, "read", 0, "reply", ""));
    }

    private Object addFeedback(Req req) {
        return store.add("feedbacks", obj("user_id", req.user().get("id"), "type", req.num("type", 0),
                "mobile", req.need("mobile", "请输入手机号"), "content", req.need("content", "请输入反馈内容"),
                "picture", pictures(req.params.get("picture")), "createTime", AccountApi.now(),
                "read", 0, "reply", "", "replyTime", ""));
    }

    /** The notices, each with read 1 when this user has opened it. */
    private List<Object> notices(Req req) {
        Object id = req.user().get("id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> n : store.list("notices")) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(n);
            row.put("read", readers(n).contains(String.valueOf(id)) ? 1 : 0);
            rows.add(0, row);
        }
        return rows;
    }

    private static List<Object> readers(Map<String, Object> notice) {
        return (List<Object>) notice.computeIfAbsent("read_by", k -> new ArrayList<>());
    }

    private Object readNotice(Req req) {
        Map<String, Object> n = store.find("notices", "id", req.need("id", "缺少消息id"));
        if (n == null) throw new Fail(400, "消息不存在");
        String user = String.valueOf(req.user().get("id"));
        if (!readers(n).contains(user)) readers(n).add(user);
        return "";
    }

    private Object readReply(Req req, String name) {
        Map<String, Object> m = store.find(name, "id", req.need("id", "缺少消息id"));
        if (m == null || !owns(req.user(), m)) throw new Fail(400, "消息不存在");
        m.put("read", 1);
        return "";
    }

    private Object unread(Req req) {
        long n = 0;
        for (Object o : notices(req)) if (Integer.valueOf(0).equals(((Map<?, ?>) o).get("read"))) n++;
        for (String name : new String[]{"proposals", "feedbacks"}) {
            for (Object o : mine(req, name, true)) if (!"1".equals(s((Map<String, Object>) o, "read"))) n++;
        }
        return n;
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The user's balance records whose type is among those asked for (any, when none is). */
    private Object useLog(Req req) {
        Object types = req.params.get("type");
        List<String> wanted = new ArrayList<>();
        if (types instanceof List) for (Object t : (List<?>) types) wanted.add(String.valueOf(t));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : store.list("asset_logs")) {
            if (owns(req.user(), m) && (wanted.isEmpty() || wanted.contains(s(m, "type")))) rows.add(0, m);
        }
        return obj("data", AccountApi.page(rows, req.num("page", 1), req.num("per_page", 20)), "total", rows.size());
    }

    /** Takes the amount from the balance at once and records the withdrawal and the balance's use. */
    private synchronized Object withdraw(Req req) {
        Map<String, Object> u = req.user();
        BigDecimal amount = money(req.need("amount", "请输入提现金额"));
        BigDecimal balance = money(s(u, "balance"));
        if (amount.signum() <= 0) throw new Fail(400, "请输入正确提现金额");
        if (amount.compareTo(balance) > 0) throw new Fail(400, "提现金额不能大于可用余额");
        String now = AccountApi.now();
        Map<String, Object> record = obj("user_id", u.get("id"), "amount", amount,
                "bankName", req.need("bankName", "请输入开户行"), "accountNumber", req.need("accountNumber", "请输入卡号"),
                "accountName", req.need("accountName", "请输入持卡人姓名"), "createTime", now, "status", 0);
        u.put("balance", balance.subtract(amount).toPlainString());
        store.add("withdrawals", record);
        store.add("asset_logs", obj("user_id", u.get("id"), "type", 2, "remark", "余额提现", "orderNumber", "",
                "numerical_value", amount.toPlainString(), "create_time", now));
        return "";
    }

    /** The withdrawals grouped by month, newest first. */
    private Object withdrawals(Req req) {
        List<Object> months = new ArrayList<>();
        Map<String, Object> last = null;
        List<Object> rows = mine(req, "withdrawals", false);
        for (Object o : rows) {
            String month = s((Map<String, Object>) o, "createTime").substring(0, 7);
            if (last == null || !month.equals(last.get("createMonth"))) {
                last = obj("createMonth", month, "recordList", new ArrayList<>());
                months.add(last);
            }
            ((List<Object>) last.get("recordList")).add(o);
        }
        return obj("data", AccountApi.page(months, req.num("pageNumber", 1), req.num("pageSize", 20)), "total", months.size());
    }

    /** What the user's logs of the list add up to, in whole units. */
    private BigDecimal total(Map<String, Object> u, String name, String in, String out) {
        return sum(u, name, in, out).setScale(0, RoundingMode.DOWN);
    }

    /** What the user's logs of the list add up to: one type counts in, the other out. */
    private BigDecimal sum(Map<String, Object> u, String name, String in, String out) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> m : store.list(name)) {
            if (!owns(u, m)) continue;
            BigDecimal v = money(s(m, "numerical_value"));
            if (in.equals(s(m, "type"))) sum = sum.add(v);
            else if (out.equals(s(m, "type"))) sum = sum.subtract(v);
        }
        return sum;
    }

    /** Points are logged as type -6 earned and 6 spent. */
    BigDecimal points(Map<String, Object> u) {
        return total(u, "asset_logs", "-6", "6");
    }

    private void spendPoints(Map<String, Object> u, BigDecimal points, String remark) {
        if (points.compareTo(points(u)) > 0) throw new Fail(400, "积分不足");
        store.add("asset_logs", obj("user_id", u.get("id"), "type", 6, "remark", remark, "orderNumber", "",
                "numerical_value", points.toPlainString(), "create_time", AccountApi.now()));
    }

    /** A red packet for its points: kept among the user's red packets. */
    private synchronized Object exchangePacket(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> packet = store.find("red_packets", "id", req.need("packet_id", "请选择红包"));
        if (packet == null) throw new Fail(400, "红包不存在");
        spendPoints(u, money(s(packet, "points")), "兑换" + s(packet, "name"));
        String now = AccountApi.now();
        store.add("hongbao", obj("user_id", u.get("id"), "userId", u.get("id"), "status", 1, "isEnabled", 1,
                "money", s(packet, "amount"), "oriMoney", s(packet, "amount"), "startTime", s(packet, "start_time"),
                "endTime", s(packet, "end_time"), "createdTime", now, "updatedTime", now));
        return "";
    }

    /** Gold coins at 400 points each, in the tiers the exchange screen offers. */
    private synchronized Object exchangeGold(Req req) {
        Map<String, Object> u = req.user();
        int coins = req.num("goldCoins", 0);
        if (coins < 10 || coins > 50 || coins % 10 != 0) throw new Fail(400, "兑换数量有误");
        spendPoints(u, BigDecimal.valueOf(coins * 400L), "兑换" + coins + "金币");
        store.add("gold_coin_logs", obj("user_id", u.get("id"), "type", -1, "remark", "积分兑换", "orderNumber", "",
                "numerical_value", String.valueOf(coins), "create_time", AccountApi.now()));
        return "";
    }

    private Object rechargeOrder(Req req) {
        BigDecimal amount = money(req.need("recharge_amount", "请输入充值金额"));
        if (amount.signum() <= 0) throw new Fail(400, "请输入充值金额");
        String number = "CZ" + System.currentTimeMillis();
        long id = store.add("recharge_orders", obj("user_id", req.user().get("id"), "order_number", number,
                "payableAmount", amount, "status", 0, "create_time", AccountApi.now()));
        return obj("order_id", String.valueOf(id), "order_number", number, "payableAmount", amount);
    }

    /** The goods with documents, by the goods' name, maker or serial number. */
    private Object documents(Req req) {
        String words = req.str("keyWords");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : store.list("goods_documents")) {
            Map<String, Object> g = store.find("goods", "id", d.get("goods_id"));
            if (g == null) continue;
            if (s(g, "name").contains(words) || s(g, "factory").contains(words) || s(d, "serial_number").contains(words)) {
                rows.add(obj("img", s(g, "image"), "license_number", s(d, "license_number"), "name", s(g, "name"),
                        "manufacturer_name", s(g, "factory"), "serial_number", s(d, "serial_number")));
            }
        }
        int page = req.num("pageNumber", 1);
        return obj("data", AccountApi.page(rows, page, req.num("pageSize", 20)), "current_page", page, "total", rows.size());
    }

    private Object complaints(Req req) {
        List<Object> rows = mine(req, "live_complaints", false);
        int page = req.num("page", 1);
        return obj("data", AccountApi.page(rows, page, 20), "current_page", page, "last_page", Math.max(1, (rows.size() + 19) / 20),
                "total", rows.size());
    }

    /** Type 1 a complaint, 2 a suggestion. */
    private Object complain(Req req) {
        int type = req.num("type", 0);
        if (type != 1 && type != 2) throw new Fail(400, "请选择反馈类型");
        Map<String, Object> u = req.user();
        store.add("live_complaints", obj("user_id", u.get("id"), "type", type, "type_string", type == 1 ? "投诉" : "建议",
                "user_name", s(u, "username"), "remark", req.need("remark", "请输入反馈内容"), "create_time", AccountApi.now()));
        return obj("data", new ArrayList<>());
    }

    /** The kinds of business by userType (1 pharmacy, 2 clinic, 3 chain, 4 trading company), as QualBean's keys name them. */
    private static final String[] KINDS = {"药店", "诊所", "连锁公司", "商业公司"};

    /** The licences a kind needs, each required, one picture, numbered by its place in the list. */
    private List<Object> licences(String kind, Map<String, Object> submitted) {
        List<Object> items = new ArrayList<>();
        List<Map<String, Object>> all = store.list("qualifications");
        for (int i = 0; i < all.size(); i++) {
            if (!kind.equals(all.get(i).get("kind"))) continue;
            List<Object> pictures = new ArrayList<>();
            for (String url : s(submitted, String.valueOf(i + 1)).split(",")) {
                if (!url.isEmpty()) pictures.add(obj("url", url));
            }
            items.add(obj("qualifyTypeName", s(all.get(i), "qualifyTypeName"), "qualifyTypeMust", 1, "qualifyTypeNumber", 1,
                    "qualifyTypeId", i + 1, "qualifyPicture", pictures));
        }
        return items;
    }

    /** The user's qualifications: unsent (authState 0) until submitted, then under review (1). */
    private Object qualification(Req req) {
        Map<String, Object> q = store.find("user_qualifications", "user_id", req.user().get("id"));
        Map<String, Object> pictures = q == null ? obj() : (Map<String, Object>) q.get("certificates");
        Map<String, Object> reply = obj("type", null, "expireStatusName", "", "submitButton", q == null,
                "expire", new ArrayList<>(), "expireWill", new ArrayList<>(),
                "authentication", obj("userType", q == null ? 2 : q.get("userType"), "authState", q == null ? 0 : 1,
                        "authType", 1, "authRefuseReason", "", "authLegalHeadFile", new ArrayList<>(), "authLegalBackFile", new ArrayList<>(),
                        "authAgentHeadFile", new ArrayList<>(), "authAgentBackFile", new ArrayList<>(), "authAgentEntrustFile", new ArrayList<>()));
        for (int i = 0; i < KINDS.length; i++) {
            reply.put(KINDS[i], licences(KINDS[i], q != null && String.valueOf(i + 1).equals(s(q, "userType")) ? pictures : obj()));
        }
        return reply;
    }

    /** Every licence the kind needs must have a picture; the set goes to review, and the kind becomes the user's (his type). */
    private synchronized Object submitQualification(Req req) {
        int type = req.num("userType", 0);
        if (type < 1 || type > 4) throw new Fail(400, "请选择单位类型");
        Map<String, Object> pictures = obj();
        if (req.params.get("certificates") instanceof List) {
            for (Object c : (List<?>) req.params.get("certificates")) {
                pictures.put(s((Map<String, Object>) c, "typeId"), s((Map<String, Object>) c, "picture"));
            }
        }
        for (Object o : licences(KINDS[type - 1], pictures)) {
            Map<String, Object> item = (Map<String, Object>) o;
            if (((List<?>) item.get("qualifyPicture")).isEmpty()) throw new Fail(400, "请完善" + item.get("qualifyTypeName") + "信息");
        }
        Map<String, Object> u = req.user();
        store.list("user_qualifications").removeIf(q -> owns(u, q));
        u.put("type", type);
        store.add("user_qualifications", obj("user_id", u.get("id"), "userType", type, "certificates", pictures,
                "create_time", AccountApi.now()));
        return "";
    }

    /** The coupon packages, receive 1 once the user has paid for one. */
    private Object couponPacks(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : store.list("coupon_packs")) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(p);
            row.put("receive", 0);
            for (Object o : mine(req, "increment_orders", false)) {
                Map<String, Object> order = (Map<String, Object>) o;
                if ("1001".equals(s(order, "type")) && s(p, "id").equals(s(order, "package_id")) && "1".equals(s(order, "payment"))) {
                    row.put("receive", 1);
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** An unpaid order for a package of the list; its number is what the payment is asked for. */
    private Object incrementOrder(Req req, String list, int type) {
        Map<String, Object> p = store.find(list, "id", req.need("id", "请选择套餐"));
        if (p == null) throw new Fail(400, "套餐不存在");
        String number = (type == 1000 ? "YC" : "QB") + System.currentTimeMillis();
        store.add("increment_orders", obj("user_id", req.user().get("id"), "type", type, "package_id", p.get("id"),
                "name", p.containsKey("title") ? s(p, "title") : "充值" + s(p, "denomination") + "元", "orderNumber", number,
                "sellingPrice", p.get("sellingPrice"), "payment", 0, "status", 0, "createTime", AccountApi.now()));
        return number;
    }
}
