package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the account's endpoints: logins, SMS codes, registration, passwords, the bound
 * phone, user info, the version check, switching account, sub-accounts, a salesman's customers,
 * cancelling the account; and the counts the main screen asks for at start.
 */
public class AccountApi extends Api {

    public AccountApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Handler> r) {
        r.put("POST /api/user/login/userLogin", this::userLogin);
        r.put("POST /api/user/login/codeLogin", this::codeLogin);
        r.put("POST /api/user/login/wxLogin", this::wxLogin);
        r.put("POST /api/user/login/wxBind", this::wxBindLogin);
        r.put("POST /api/user/info/wxBind", this::wxBind);
        r.put("POST /api/user/common/sendSms", req -> send(req.need("mobile", "请填写手机号码")));
        r.put("POST /api/user/common/verifySms", req -> verify(req, "mobile"));
        r.put("POST /api/user/register/sendSms", req -> send(req.need("phone", "请填写手机号码")));
        r.put("POST /api/user/register/verification", req -> verify(req, "phone"));
        r.put("POST /api/user/register/userRegister", this::register);
        r.put("GET /api/user/qualification/getNeedQualification", this::needQualification);
        r.put("POST /api/user/accountSecurity/verifyResetPassword", this::resetPassword);
        r.put("POST /api/offlineOrder/updatePassword", this::resetPassword);
        r.put("POST /api/user/password/modifySendSms", req -> send(boundPhone(req)));
        r.put("POST /api/user/password/modifyVerification", this::changePassword);
        r.put("GET /api/user/info/userInfo", this::userInfo);
        r.put("GET /api/user/info/driverInfo", req -> driverInfo(req.user()));
        r.put("GET /api/common/getAndroidAppInfo", req -> store.list("app_version").get(0));
        r.put("GET /api/user/accountSecurity/findMobile", req -> obj("mobile", mobileOf(req.user())));
        r.put("GET /api/user/password/findMobile", req -> mobileOf(req.user()));
        r.put("POST /api/user/password/mobileSendSms", req -> send(req.need("phone", "请填写手机号码")));
        r.put("POST /api/user/password/mobileVerification", req -> verify(req, "phone"));
        r.put("POST /api/user/password/mobileChange", req -> changeMobile(req, req.str("newPhone")));
        r.put("POST /api/user/accountSecurity/mobileChange", req -> obj("mobile", changeMobile(req, req.str("mobile"))));
        r.put("POST /api/offlineOrder/updateMobile", req -> obj("mobile", changeMobile(req, req.str("mobile"))));
        r.put("GET /api/user/info/checkMobile", req -> obj("mobile_pop_up", mobileOf(req.user()).isEmpty() ? 1 : 0));
        r.put("GET /api/user/common/multipleList", this::multipleList);
        r.put("POST /api/user/common/changeUser", this::changeUser);
        r.put("POST /api/user/common/userList", this::customers);
        r.put("POST /api/user/login/invalid", this::invalid);
        r.put("GET /api/user/userSub/list", this::subList);
        r.put("GET /api/user/userSub/detail", req -> sub(ownSub(req, req.str("user_sub_id"))));
        r.put("POST /api/user/userSub/create", req -> saveSub(req, null));
        r.put("POST /api/user/userSub/edit", req -> saveSub(req, ownSub(req, req.str("user_sub_id"))));
        r.put("GET /api/goods/cart/getBasketCount", this::basketCount);
        r.put("GET /api/common/district", this::districts);
        r.put("POST /api/user/info/updateContact", this::updateContact);
        r.put("GET /api/user/assets/allAmount", req -> assets(req.user()));
        r.put("GET /api/user/info/qrCode", req -> obj("business_name", s(req.user(), "business_name"),
                "code", Store.IMG + "qr/" + req.user().get("id") + ".png"));
    }

    private static String mobileOf(Map<String, Object> user) {
        return s(user, "mobile");
    }

    private Object send(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请填写正确的手机号码");
        store.sendSms(mobile);
        return "";
    }

    /** Checks a code; a logged-in user's session remembers the phone it proved. */
    private Object verify(Req req, String key) {
        String mobile = req.need(key, "请填写手机号码");
        store.checkSms(mobile, req.need("code", "请输入验证码"), false);
        Map<String, Object> session = store.sessions.get(req.token);
        if (session != null) session.put("verified", mobile);
        return "";
    }

    /** A user that can log in: not cancelled. */
    private static boolean active(Map<String, Object> u) {
        return u != null && !Boolean.TRUE.equals(u.get("cancelled"));
    }

    private Object userLogin(Req req) {
        String name = req.need("username", "请输入账户");
        String password = req.need("password", "请输入密码");
        Map<String, Object> u = store.find("users", "username", name);
        if (!active(u) || !password.equals(u.get("password"))) throw new Fail(400, "用户名或密码错误");
        if (u.get("parent_id") == null) return store.login(u, u);
        // A sub-account orders for the first store it was given.
        List<?> stores = (List<?>) u.get("user_ids");
        if (!"1".equals(s(u, "status")) || stores.isEmpty()) throw new Fail(400, "子账号已停用");
        return store.login(store.find("users", "id", stores.get(0)), u);
    }

    private Object codeLogin(Req req) {
        String mobile = req.need("mobile", "请输入手机号码");
        store.checkSms(mobile, req.need("code", "请输入验证码"), true);
        for (Map<String, Object> u : store.list("users")) {
            if (active(u) && u.get("parent_id") == null && mobile.equals(u.get("mobile"))) return store.login(u, u);
        }
        throw new Fail(400, "该手机号未注册");
    }

    /** The WeChat user a code from WeChat's sign-in stands for (WeChat's side is stood in by data). */
    private Map<String, Object> wechat(Req req) {
        Map<String, Object> w = store.find("wechat", "code", req.need("code", "微信授权失败"));
        if (w == null) throw new Fail(400, "微信授权失败");
        return obj("openid", s(w, "openid"), "unionid", s(w, "unionid"), "nickname", s(w, "nickname"),
                "profilePicture", s(w, "profilePicture"));
    }

    /** Logs in the account bound to the WeChat user, or answers 200947 with that user to bind. */
    private Object wxLogin(Req req) {
        Map<String, Object> w = wechat(req);
        Map<String, Object> u = store.find("users", "openid", w.get("openid"));
        if (!active(u)) throw new Fail(200947, "该微信未绑定账号", w);
        return obj("token", store.login(u, u));
    }

    /** Binds a WeChat user to an account proved by its password, or by its phone and SMS code, and logs it in. */
    private Object wxBindLogin(Req req) {
        String name = req.need("username", "请输入账户");
        String secret = req.need("password", "请输入密码");
        String openid = req.need("openid", "微信授权失败");
        Map<String, Object> u = store.find("users", "username", name);
        if (active(u)) {
            if (!secret.equals(u.get("password"))) throw new Fail(400, "用户名或密码错误");
        } else {
            store.checkSms(name, secret, true);
            u = null;
            for (Map<String, Object> o : store.list("users")) {
                if (active(o) && o.get("parent_id") == null && name.equals(o.get("mobile"))) u = o;
            }
            if (u == null) throw new Fail(400, "该手机号未注册");
        }
        Map<String, Object> other = store.find("users", "openid", openid);
        if (other != null && other != u) throw new Fail(400, "该微信已绑定其他账号");
        u.put("openid", openid);
        return store.login(u, u);
    }

    /** Binds the WeChat user of the code to the logged-in account. */
    private Object wxBind(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> w = wechat(req);
        Map<String, Object> other = store.find("users", "openid", w.get("openid"));
        if (other != null && other != u) throw new Fail(400, "该微信已绑定其他账号");
        u.put("openid", w.get("openid"));
        return "";
    }

    private Object register(Req req) {
        String name = req.need("username", "请输入用户名");
        String mobile = req.need("mobile", "请填写手机号码");
        if (store.find("users", "username", name) != null) throw new Fail(400, "用户名已存在");
        Map<String, Object> u = obj("username", name, "password", req.need("password", "请输入密码"),
                "role", "user", "mobile", mobile, "business_name", req.need("legalEntity", "请输入单位名称"),
                "name", req.need("name", "请输入联系人"), "province", req.num("province", 0), "city", req.num("city", 0),
                "district", req.num("district", 0), "address", req.need("address", "请输入详细地址"),
                "openid", req.str("openid"), "balance", "0.00", "create_time", now());
        store.add("users", u);
        AddressApi.add(store, u, s(u, "name"), mobile, s(u, "address"), req.str("province"), req.str("city"), req.str("district"));
        return store.login(u, u);
    }

    private Object needQualification(Req req) {
        Map<String, List<Object>> kinds = new LinkedHashMap<>();
        for (Map<String, Object> q : store.list("qualifications")) {
            kinds.computeIfAbsent(s(q, "kind"), k -> new ArrayList<>()).add(q);
        }
        return kinds;
    }

    /** Forgotten password: the account's name, its bound phone and the code sent to it. */
    private Object resetPassword(Req req) {
        String name = req.need("username", "请填用户名");
        String mobile = req.need("mobile", "请填写手机号码");
        Map<String, Object> u = store.find("users", "username", name);
        if (u == null) u = store.find("users", "name", name);
        if (!active(u) || !mobile.equals(u.get("mobile"))) throw new Fail(400, "用户名与手机号不匹配");
        store.checkSms(mobile, req.need("code", "请填写验证码"), true);
        u.put("password", req.need("password", "请填新密码"));
        return "";
    }

    /** The phone sent, which must be the one the user's account is bound to. */
    private static String boundPhone(Req req) {
        String mobile = req.need("phone", "请填写手机号码");
        if (!mobile.equals(req.user().get("mobile"))) throw new Fail(400, "手机号与账号绑定的不一致");
        return mobile;
    }

    private Object changePassword(Req req) {
        Map<String, Object> u = req.user();
        String mobile = boundPhone(req);
        store.checkSms(mobile, req.need("code", "请输入验证码"), true);
        u.put("password", req.need("password", "请输入密码"));
        return "";
    }

    /** Binds the new phone, with the code sent to it, once the old one was proved; returns the new phone. */
    private String changeMobile(Req req, String mobile) {
        Map<String, Object> u = req.user();
        if (!mobileOf(u).isEmpty() && !mobileOf(u).equals(req.session().get("verified"))) throw new Fail(400, "请先验证原手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请填写正确的手机号码");
        store.checkSms(mobile, req.need("code", "请输入验证码"), true);
        u.put("mobile", mobile);
        return mobile;
    }

    /** The user's licences, then those of his submitted qualifications that are still under review. */
    private List<Object> licences(Map<String, Object> u) {
        List<Object> licences = new ArrayList<>((List<?>) u.getOrDefault("licence", new ArrayList<>()));
        Map<String, Object> submitted = store.find("user_qualifications", "user_id", u.get("id"));
        if (submitted == null) return licences;
        List<Map<String, Object>> all = store.list("qualifications");
        for (String typeId : ((Map<String, Object>) submitted.get("certificates")).keySet()) {
            licences.add(obj("name", s(all.get(Integer.parseInt(typeId) - 1), "qualifyTypeName"), "value", "审核中", "licenceTime", ""));
        }
        return licences;
    }

    /** The user as XUserBean reads it. */
    private Object userInfo(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> actor = store.find("users", "id", req.session().get("actor"));
        List<Object> addresses = new ArrayList<>();
        for (Map<String, Object> a : store.list("addresses")) {
            if (String.valueOf(u.get("id")).equals(String.valueOf(a.get("user_id")))) addresses.add(a);
        }
        Map<String, Object> manager = store.find("users", "id", u.get("manager_id"));
        return obj("user_info", obj("business_name", s(u, "business_name"), "mobile", s(u, "mobile"),
                        "auth_state", new ArrayList<>(), "type", u.getOrDefault("type", 0L), "username", s(u, "username"),
                        "userSub", actor.get("parent_id") != null),
                "contact_info", obj("id", s(u, "id"), "business_name", s(u, "business_name"),
                        "contact_number", s(u, "mobile"), "username", s(u, "name"), "email", s(u, "email"),
                        "bind_wechat", s(u, "openid"), "bind_mobile", s(u, "mobile"), "qq", s(u, "qq"), "invitation_code", ""),
                "delivery_address", addresses,
                "licence", licences(u),
                "manager_user", manager == null ? null : obj("username", s(manager, "name"), "mobile", s(manager, "mobile"),
                        "wechat", "", "qq", "", "qr_code", Store.IMG + "qr/" + manager.get("id") + ".png", "telephone", s(manager, "mobile")),
                "assets", assets(u));
    }

    /**
     * The user's totals: the points its logs add up to, and what is left on its red packets that
     * have not run out.
     */
    private Object assets(Map<String, Object> u) {
        BigDecimal hongbao = BigDecimal.ZERO.setScale(2);
        String now = now();
        for (Map<String, Object> h : store.list("hongbao")) {
            if (s(h, "user_id").equals(s(u, "id")) && !"2".equals(s(h, "status")) && s(h, "endTime").compareTo(now) > 0) {
                hongbao = hongbao.add(new BigDecimal(s(h, "money")));
            }
        }
        return obj("id", u.get("id"), "hongbao", hongbao.toPlainString(), "coupon", String.valueOf(CouponApi.unused(store, u)),
                "balance", u.getOrDefault("balance", "0.00"), "point", new MineApi(store).points(u).toPlainString(),
                "create_time", s(u, "create_time"), "update_time", s(u, "create_time"));
    }

    private Object driverInfo(Map<String, Object> u) {
        if (!"driver".equals(u.get("role"))) throw new Fail(400, "不是司机账号");
        return obj("id", u.get("id"), "name", s(u, "name"), "mobile", s(u, "mobile"), "status", 1,
                "create_time", s(u, "create_time"), "update_time", s(u, "create_time"));
    }

    /** The stores a sub-account was given. */
    private static List<?> storesOf(Map<String, Object> sub) {
        return sub.get("parent_id") == null ? null : (List<?>) sub.get("user_ids");
    }

    private static boolean given(List<?> stores, Map<String, Object> shop) {
        for (Object id : stores) if (String.valueOf(id).equals(String.valueOf(shop.get("id")))) return true;
        return false;
    }

    /**
     * The account in use and the other accounts bound to the same phone; for a sub-account, the
     * other stores it was given, under its own phone.
     */
    private Object multipleList(Req req) {
        Map<String, Object> u = req.user();
        Map<String, Object> actor = store.find("users", "id", req.session().get("actor"));
        List<?> stores = storesOf(actor);
        String mobile = mobileOf(stores == null ? u : actor);
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> o : store.list("users")) {
            if (o != u && active(o) && "user".equals(o.get("role")) && o.get("parent_id") == null
                    && (stores != null ? given(stores, o) : !mobile.isEmpty() && mobile.equals(o.get("mobile")))) {
                others.add(obj("id", o.get("id"), "username", s(o, "username"), "business_name", s(o, "business_name")));
            }
        }
        return obj("username", s(u, "username"), "business_name", s(u, "business_name"), "mobile", mobile, "list", others);
    }

    /**
     * Switches the session to another account: a salesman to one of his customers, a sub-account
     * to another store it was given (the token stays theirs), anyone else to an account bound to
     * the same phone.
     */
    private Object changeUser(Req req) {
        Map<String, Object> actor = store.find("users", "id", req.session().get("actor"));
        Map<String, Object> to = store.find("users", "username", req.need("username", "请选择账号"));
        boolean salesman = "salesman".equals(actor.get("role"));
        List<?> stores = storesOf(actor);
        boolean allowed = active(to) && (salesman
                ? String.valueOf(actor.get("id")).equals(String.valueOf(to.get("salesman_id")))
                : stores != null ? to.get("parent_id") == null && given(stores, to)
                : !mobileOf(to).isEmpty() && mobileOf(to).equals(mobileOf(req.user())));
        if (!allowed) throw new Fail(400, "无权切换到该账号");
        store.sessions.remove(req.token);
        return salesman || stores != null ? store.login(to, actor) : store.login(to, to);
    }

    /** A salesman's customers, filtered by keywords, paged. */
    private Object customers(Req req) {
        Map<String, Object> actor = store.find("users", "id", req.session().get("actor"));
        String words = req.str("keywords");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> u : store.list("users")) {
            if (active(u) && String.valueOf(actor.get("id")).equals(String.valueOf(u.get("salesman_id")))
                    && (s(u, "username").contains(words) || s(u, "business_name").contains(words))) {
                rows.add(obj("id", u.get("id"), "business_name", s(u, "business_name"), "user_sn", s(u, "user_sn"), "username", s(u, "username")));
            }
        }
        return obj("data", page(rows, req.num("page", 1), req.num("pageSize", 20)), "total", rows.size());
    }

    public static List<Object> page(List<Object> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The owner's sub-accounts, paged. */
    private Object subList(Req req) {
        Map<String, Object> owner = req.user();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> u : store.list("users")) {
            if (s(u, "parent_id").equals(s(owner, "id"))) rows.add(sub(u));
        }
        return page(rows, req.num("pageNumber", 1), req.num("pageSize", 20));
    }

    private Map<String, Object> ownSub(Req req, String id) {
        Map<String, Object> u = store.find("users", "id", id);
        if (u == null || !s(u, "parent_id").equals(s(req.user(), "id"))) throw new Fail(400, "子账号不存在");
        return u;
    }

    private static Map<String, Object> sub(Map<String, Object> u) {
        return obj("id", u.get("id"), "mobile", s(u, "mobile"), "name", s(u, "name"), "status", u.get("status"),
                "create_time", s(u, "create_time"), "user_ids", u.get("user_ids"));
    }

    /**
     * A new sub-account (its phone checked by the code sent to it), or changes to one: it logs
     * in with its phone and password, for the chosen stores bound to the owner's phone.
     */
    private Object saveSub(Req req, Map<String, Object> u) {
        Map<String, Object> owner = req.user();
        String mobile = req.need("mobile", "请填写手机号码");
        String name = req.need("name", "请填写姓名");
        Object stores = req.params.get("userList");
        if (!(stores instanceof List) || ((List<?>) stores).isEmpty()) throw new Fail(400, "请选择适用门店");
        for (Object id : (List<?>) stores) {
            Map<String, Object> shop = store.find("users", "id", id);
            if (shop == null || !(shop == owner || mobileOf(owner).equals(mobileOf(shop)) && shop.get("parent_id") == null)) {
                throw new Fail(400, "无权使用该门店");
            }
        }
        Map<String, Object> same = store.find("users", "username", mobile);
        if (same != null && same != u) throw new Fail(400, "该手机号已是会员");
        if (u == null) {
            store.checkSms(mobile, req.need("code", "请填写验证码"), true);
            u = obj("parent_id", owner.get("id"), "role", "user", "create_time", now(),
                    "password", req.need("password", "请填写密码"));
            store.add("users", u);
        } else if (!req.str("password").isEmpty()) {
            u.put("password", req.str("password"));
        }
        u.put("username", mobile);
        u.put("mobile", mobile);
        u.put("name", name);
        u.put("business_name", s(owner, "business_name"));
        u.put("status", (long) req.num("status", 0));
        u.put("user_ids", stores);
        return "";
    }

    /** Cancels the account: it can no longer log in, and its sessions end. */
    private Object invalid(Req req) {
        Map<String, Object> u = req.user();
        u.put("cancelled", true);
        store.logout(u.get("id"));
        return true;
    }

    private Object basketCount(Req req) {
        long n = 0;
        for (Map<String, Object> c : store.list("carts")) {
            if (String.valueOf(req.user().get("id")).equals(String.valueOf(c.get("user_id")))) n++;
        }
        return n;
    }

    /** The contact's email and QQ (the contact number stays the bound phone). */
    private Object updateContact(Req req) {
        Map<String, Object> u = req.user();
        u.put("email", req.str("email"));
        u.put("qq", req.str("qq"));
        return assets(u);
    }

    /** The regions under a parent (the provinces are under 1). */
    private Object districts(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : store.list("districts")) {
            if (s(d, "pid").equals(req.str("pid"))) rows.add(obj("id", d.get("id"), "name", d.get("name")));
        }
        return rows;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
