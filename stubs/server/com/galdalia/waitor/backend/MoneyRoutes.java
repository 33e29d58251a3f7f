// Part of the stand-in for the car-wash backend server: withdrawals, withdrawal accounts, red packets, share text and staff purchases.
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * staff/cashPrice, addCashApply, cashApplyList, payTypeList, addPayType, deletePayType, bankList,
 * recommendAwardList, openRecommendAward, share, buyList, createPayBuy. The records live in
 * Store.money (seed key "money"); the balance is the staff's can_cash_amount, which only finished
 * orders (IncomeRoutes.credit), withdrawals, opened red packets and balance payments change.
 */
final class MoneyRoutes {

    static final int CASH_CLOSED = 600001;
    static final int NO_PAY_TYPE = 600002;
    static final int BAD_AMOUNT = 600003;
    static final int UNDER_MINIMUM = 600004;
    static final int OVER_BALANCE = 600005;
    static final int ACCOUNT_EXISTS = 600006;
    static final int NO_AWARD = 600007;
    static final int AWARD_OPENED = 600008;
    static final int NOT_ON_SALE = 600009;
    static final int BALANCE_TOO_LOW = 600010;

    private static final SecureRandom RANDOM = new SecureRandom();

    private MoneyRoutes() {
    }

    static void register(Router r, Store s) {
        r.account("staff/cashPrice", c -> cashPrice(s, c));
        r.account("staff/addCashApply", c -> addCashApply(s, c));
        r.account("staff/cashApplyList", c -> cashApplyList(s, c));
        r.account("staff/payTypeList", c -> payTypeList(s, c));
        r.account("staff/addPayType", c -> addPayType(s, c));
        r.account("staff/deletePayType", c -> deletePayType(s, c));
        r.account("staff/bankList", c -> new JSONObject().put("bank_list", list(s, "banks")));
        r.account("staff/recommendAwardList", c -> awardList(s, c));
        r.account("staff/openRecommendAward", c -> openAward(s, c));
        r.account("staff/share", c -> share(s, c));
        r.account("staff/buyList", c -> buyList(s));
        r.account("staff/createPayBuy", c -> createPayBuy(s, c));
        try {
            for (JSONObject staff : s.staff.values()) {
                updateRedPacketTip(s, staff);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- withdrawals

    /** Withdrawing is open when the switch is on and the staff is certified. */
    private static boolean cashOpen(Store s, JSONObject staff) {
        return s.money.optInt("cash_open", 1) == 1 && Store.certified(staff);
    }

    private static JSONObject cashPrice(Store s, Call c) throws JSONException {
        return new JSONObject()
                .put("can_cash_amount", Store.money(c.staff.optDouble("can_cash_amount", 0)))
                .put("min_can_cash_amount", s.money.optString("min_can_cash_amount", "0.00"))
                .put("state", cashOpen(s, c.staff) ? 1 : 0);
    }

    /** Takes the amount from the balance into a withdrawal under review. */
    private static JSONObject addCashApply(Store s, Call c) throws JSONException {
        if (!cashOpen(s, c.staff)) {
            throw Store.certified(c.staff) ? new ApiError(CASH_CLOSED, "提现暂未开放")
                    : new ApiError(ApiError.NOT_CERTIFIED, "请先完成实名认证");
        }
        JSONObject payType = own(s, "pay_types", c.staff, c.longParam("pay_type_id"));
        if (payType == null) {
            throw new ApiError(NO_PAY_TYPE, "提款账户不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.required("cash_amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_AMOUNT, "金额格式不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new ApiError(BAD_AMOUNT, "金额格式不正确");
        }
        BigDecimal min = new BigDecimal(s.money.optString("min_can_cash_amount", "0"));
        if (amount.compareTo(min) < 0) {
            throw new ApiError(UNDER_MINIMUM, "提现金额必须大于等于" + Store.money(min.doubleValue()) + "元");
        }
        BigDecimal balance = BigDecimal.valueOf(c.staff.optDouble("can_cash_amount", 0));
        if (amount.compareTo(balance) > 0) {
            throw new ApiError(OVER_BALANCE, "提现金额超过可提现金额");
        }
        c.staff.put("can_cash_amount", balance.subtract(amount).doubleValue());
        String now = Store.now();
        JSONObject apply = new JSONObject().put("id", nextId(s, "cash_applies"))
                .put("staff_id", c.staff.optLong("staff_id")).put("pay_type_id", payType.optLong("id"))
                .put("cash_amount", Store.money(amount.doubleValue())).put("state", 1)
                .put("photos", "").put("remark", "").put("update_time", now).put("create_time", now);
        list(s, "cash_applies").put(apply);
        return new JSONObject().put("cash_apply_id", apply.optLong("id"));
    }

    /** Page "page" (1-based, 10 rows), newest first, with the account as it was when applied. */
    private static JSONObject cashApplyList(Store s, Call c) throws JSONException {
        List<JSONObject> rows = owned(s, "cash_applies", c.staff, -1);
        String[] states = {"", "审核中", "已打款", "已拒绝"};
        JSONArray out = new JSONArray();
        int page = Math.max(1, c.intParam("page", 1));
        for (int i = (page - 1) * Store.PAGE_SIZE; i < rows.size() && i < page * Store.PAGE_SIZE; i++) {
            JSONObject row = rows.get(i);
            JSONObject item = Store.copy(new JSONObject(), row, "id", "staff_id", "pay_type_id", "cash_amount",
                    "state", "photos", "remark", "update_time", "create_time");
            JSONObject payType = byId(list(s, "pay_types"), row.optLong("pay_type_id"));
            if (payType == null) {
                payType = row.optJSONObject("pay_type");
            }
            if (payType != null) {
                item.put("pay_type_type", payType.optInt("type")).put("account_number", payType.optString("account_number"))
                        .put("account_bank", payType.optString("account_bank"));
            }
            int state = row.optInt("state");
            item.put("state_cn", state >= 1 && state < states.length ? states[state] : "")
                    .put("create_time_cn", Store.reformat(row.optString("create_time"), "yyyy-MM-dd HH:mm"));
            out.put(item);
        }
        return new JSONObject().put("cash_apply_list", out);
    }

    // ---- withdrawal accounts

    private static JSONObject payTypeList(Store s, Call c) throws JSONException {
        List<JSONObject> rows = owned(s, "pay_types", c.staff, -1);
        Collections.reverse(rows);                  // oldest first
        int type = c.intParam("type", 0);           // 1 or 2 lists only that kind; the app sends ""
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            if (type != 0 && row.optInt("type") != type) {
                continue;
            }
            out.put(Store.copy(new JSONObject(), row, "id", "staff_id", "type", "real_name", "id_number",
                    "account_number", "account_bank", "create_time")
                    .put("create_time_cn", Store.reformat(row.optString("create_time"), "yyyy-MM-dd")));
        }
        return new JSONObject().put("paytype_list", out);
    }

    /** A bank card (type 1, a listed bank, 12 to 19 digits) or an Alipay account (type 2, phone or e-mail). */
    private static JSONObject addPayType(Store s, Call c) throws JSONException {
        int type = c.intParam("type", 0);
        String name = c.param("real_name");
        String idNumber = c.param("id_number").toUpperCase();
        String number = c.param("account_number").replace(" ", "");
        String bank = c.param("account_bank");
        if (type != 1 && type != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "账户类型不正确");
        }
        if (name.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入真实姓名");
        }
        if (!idNumber.matches("\\d{17}[0-9X]")) {
            throw new ApiError(ApiError.BAD_PARAM, "身份证号格式不正确");
        }
        if (type == 1) {
            if (!contains(list(s, "banks"), bank)) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择开户银行");
            }
            if (!number.matches("\\d{12,19}")) {
                throw new ApiError(ApiError.BAD_PARAM, "银行卡号格式不正确");
            }
        } else {
            bank = "";
            if (!number.matches("1\\d{10}") && !number.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(ApiError.BAD_PARAM, "支付宝账号格式不正确");
            }
        }
        for (JSONObject row : owned(s, "pay_types", c.staff, -1)) {
            if (row.optInt("type") == type && row.optString("account_number").equals(number)) {
                throw new ApiError(ACCOUNT_EXISTS, "该账户已添加");
            }
        }
        JSONObject row = new JSONObject().put("id", nextId(s, "pay_types")).put("staff_id", c.staff.optLong("staff_id"))
                .put("type", type).put("real_name", name).put("id_number", idNumber)
                .put("account_number", number).put("account_bank", bank).put("create_time", Store.now());
        list(s, "pay_types").put(row);
        return new JSONObject().put("pay_type_id", row.optLong("id"));
    }

    /** Removes the account; earlier withdrawals keep a copy of it. */
    private static JSONObject deletePayType(Store s, Call c) throws JSONException {
        long id = c.longParam("pay_type_id");
        JSONArray all = list(s, "pay_types");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optLong("id") == id && row.optLong("staff_id") == c.staff.optLong("staff_id")) {
                JSONArray applies = list(s, "cash_applies");
                for (int j = 0; j < applies.length(); j++) {
                    if (applies.getJSONObject(j).optLong("pay_type_id") == id) {
                        applies.getJSONObject(j).put("pay_type", Store.snapshot(row));
                    }
                }
                all.remove(i);
                return null;
            }
        }
        throw new ApiError(NO_PAY_TYPE, "提款账户不存在");
    }

    // ---- red packets

    private static JSONObject awardList(Store s, Call c) throws JSONException {
        List<JSONObject> rows = owned(s, "recommend_awards", c.staff, c.intParam("state", 1));
        int page = Math.max(1, c.intParam("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * Store.PAGE_SIZE; i < rows.size() && i < page * Store.PAGE_SIZE; i++) {
            JSONObject row = rows.get(i);
            out.put(Store.copy(new JSONObject(), row, "id", "staff_id", "recommended_staff_id", "recommended_uid",
                    "income", "state", "create_time")
                    .put("create_time_cn", Store.reformat(row.optString("create_time"), "yyyy-MM-dd")));
        }
        return new JSONObject().put("recommend_award", out);
    }

    /** Opens an unopened packet: its income goes to the balance and the recommend income, once. */
    private static JSONObject openAward(Store s, Call c) throws JSONException {
        JSONObject award = own(s, "recommend_awards", c.staff, c.longParam("recommend_income_id"));
        if (award == null) {
            throw new ApiError(NO_AWARD, "红包不存在");
        }
        if (award.optInt("state") != 1) {
            throw new ApiError(AWARD_OPENED, "红包已打开");
        }
        double income = Double.parseDouble(award.optString("income", "0"));
        award.put("state", 2).put("open_time", Store.now());
        c.staff.put("can_cash_amount", c.staff.optDouble("can_cash_amount", 0) + income);
        c.staff.put("recommend_amount", c.staff.optDouble("recommend_amount", 0) + income);
        updateRedPacketTip(s, c.staff);
        return null;
    }

    /** The income tab's red-packet tip shows while the staff has an unopened packet. */
    private static void updateRedPacketTip(Store s, JSONObject staff) throws JSONException {
        staff.put("is_recommend_tip", owned(s, "recommend_awards", staff, 1).isEmpty() ? 0 : 1);
    }

    // ---- share

    /** The share text; the link carries the staff's phone as the recommender of who registers through it. */
    private static JSONObject share(Store s, Call c) throws JSONException {
        JSONObject share = Store.snapshot(s.money.optJSONObject("share"));
        if (share == null) {
            share = new JSONObject();
        }
        String url = share.optString("url");
        share.put("url", url + (url.contains("?") ? "&" : "?") + "recommend_people=" + c.staff.optString("username"));
        return new JSONObject().put("share", share);
    }

    // ---- staff purchases

    private static JSONObject buyList(Store s) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = list(s, "buy_list");
        for (int i = 0; i < all.length(); i++) {
            if ("1".equals(all.getJSONObject(i).optString("on_selling"))) {
                rows.add(all.getJSONObject(i));
            }
        }
        Collections.sort(rows, (a, b) -> Integer.compare(a.optInt("sort"), b.optInt("sort")));
        return new JSONObject().put("buy_list", new JSONArray(rows));
    }

    /**
     * A payment for one package. Balance (60) is paid here when the balance covers the price;
     * Alipay (10) and WeChat (20) get their order parameters and stay unpaid until their own
     * servers report the payment, which never happens on this host.
     */
    private static JSONObject createPayBuy(Store s, Call c) throws Exception {
        int payType = c.intParam("pay_type", 0);
        if (payType != 10 && payType != 20 && payType != 60) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择支付方式");
        }
        JSONObject item = byId(list(s, "buy_list"), c.longParam("buy_id"));
        if (item == null || !"1".equals(item.optString("on_selling"))) {
            throw new ApiError(NOT_ON_SALE, "该商品已下架");
        }
        BigDecimal price = new BigDecimal(item.optString("pay_price", "0"));
        long id = nextId(s, "buy_payments");
        String tradeNo = "B" + System.currentTimeMillis() + id;
        JSONObject payment = new JSONObject().put("id", id).put("staff_id", c.staff.optLong("staff_id"))
                .put("buy_id", item.optLong("id")).put("price", Store.money(price.doubleValue()))
                .put("pay_type", payType).put("out_trade_no", tradeNo).put("is_payed", 0)
                .put("create_time", Store.now());
        JSONObject data = new JSONObject();
        if (payType == 60) {
            BigDecimal balance = BigDecimal.valueOf(c.staff.optDouble("can_cash_amount", 0));
            if (balance.compareTo(price) < 0) {
                throw new ApiError(BALANCE_TOO_LOW, "余额不足");
            }
            c.staff.put("can_cash_amount", balance.subtract(price).doubleValue());
            payment.put("is_payed", 1).put("pay_time", Store.now());
            data.put("ret", 0);
        } else if (payType == 10) {
            String bizContent = new JSONObject().put("out_trade_no", tradeNo).put("total_amount", price.toPlainString())
                    .put("subject", item.optString("name")).put("product_code", "QUICK_MSECURITY_PAY").toString();
            String order = "app_id=washservice&biz_content=" + java.net.URLEncoder.encode(bizContent, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + java.net.URLEncoder.encode(Store.now(), "UTF-8") + "&version=1.0";
            data.put("payParams", order + "&sign=" + sign(order));
        } else {
            JSONObject params = new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "washservice")
                    .put("prepayid", "wx" + tradeNo).put("package", "Sign=WXPay")
                    .put("noncestr", Long.toHexString(RANDOM.nextLong()))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("payParams", params.put("sign", sign(params.toString())));
        }
        list(s, "buy_payments").put(payment);
        return data;
    }

    // ---- helpers

    private static String sign(String text) throws Exception {
        // This is a keyless hex SHA-256 digest of the text. The order string names sign_type=RSA2,
        // which Alipay verifies as an RSA signature, so Alipay would not accept these parameters.
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static JSONArray list(Store s, String key) throws JSONException {
        if (!s.money.has(key)) {
            s.money.put(key, new JSONArray());
        }
        return s.money.getJSONArray(key);
    }

    private static long nextId(Store s, String key) throws JSONException {
        long max = 0;
        JSONArray rows = list(s, key);
        for (int i = 0; i < rows.length(); i++) {
            max = Math.max(max, rows.getJSONObject(i).optLong("id"));
        }
        return max + 1;
    }

    private static JSONObject byId(JSONArray rows, long id) {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optLong("id") == id) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }

    /** The staff's record with this id, or null. */
    private static JSONObject own(Store s, String key, JSONObject staff, long id) throws JSONException {
        JSONObject row = byId(list(s, key), id);
        return row != null && row.optLong("staff_id") == staff.optLong("staff_id") ? row : null;
    }

    /** The staff's records (of this state, unless -1), newest first. */
    private static List<JSONObject> owned(Store s, String key, JSONObject staff, int state) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = list(s, key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optLong("staff_id") == staff.optLong("staff_id") && (state == -1 || row.optInt("state") == state)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, (a, b) -> {
            int byTime = b.optString("create_time").compareTo(a.optString("create_time"));
            return byTime != 0 ? byTime : Long.compare(b.optLong("id"), a.optLong("id"));
        });
        return rows;
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; i < values.length(); i++) {
            if (values.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }
}
