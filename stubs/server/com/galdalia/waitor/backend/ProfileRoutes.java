// Part of the stand-in for the car-wash backend server: regions, real-name certification and its deposit, avatar, address, push switch, feedback.
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * staff/getRegion, upload/uploadStaffIdentify, staff/addRealNameAuth, staff/getRealNameAuthDeposit,
 * staff/createPay, upload/uploadStaffAvatar, staff/editAddress, staff/updateStaffPushButton and
 * feedback/feedbackStaff. A submitted certification stays under review (tag 1) until the data
 * changes; nothing here approves it. Alipay and WeChat orders are made but stay unpaid; only the
 * balance pays at once, when it covers the deposit.
 */
final class ProfileRoutes {

    /** The certification is not in a state that allows the call (the form re-reads its state). */
    static final int AUTH_STATE = 700040;
    static final int NO_BALANCE = 700041;

    private ProfileRoutes() {
    }

    static void register(Router r, BackendServer server, Store s) {
        r.account("staff/getRegion", c -> regions(s, c));
        r.account("upload/uploadStaffIdentify", c -> uploadIdentify(server, c));
        r.account("staff/addRealNameAuth", c -> addRealNameAuth(s, c));
        r.account("staff/getRealNameAuthDeposit", c -> new JSONObject().put("deposit", s.realNameDeposit));
        r.account("staff/createPay", c -> createPay(s, c));
        r.account("upload/uploadStaffAvatar", c -> uploadAvatar(server, c));
        r.account("staff/editAddress", c -> editAddress(s, c));
        r.account("staff/updateStaffPushButton", ProfileRoutes::pushButton);
        r.account("feedback/feedbackStaff", ProfileRoutes::feedback);
    }

    /** The children of region_id ("1" is the country); an empty list for a district. */
    private static JSONObject regions(Store s, Call c) throws JSONException {
        String parent = c.required("region_id");
        if (!parent.equals("1") && !s.regions.containsKey(parent)) {
            throw new ApiError(ApiError.BAD_PARAM, "地区不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject region : s.regions.values()) {
            if (parent.equals(region.optString("parent_id"))) {
                list.put(Store.copy(new JSONObject(), region, "id", "region_id", "parent_id", "region_name",
                        "region_type", "is_open", "range"));
            }
        }
        return new JSONObject().put("region_list", list);
    }

    /** One picture under "file", checked by the upload token. */
    private static String upload(BackendServer server, Call c) throws Exception {
        String otime = c.required("otime");
        if (!OrderRoutes.md5(OrderRoutes.UPLOAD_SALT + otime).equalsIgnoreCase(c.param("token"))) {
            throw new ApiError(ApiError.BAD_UPLOAD_TOKEN, "上传校验失败");
        }
        Call.Upload file = c.files.get("file");
        if (file == null || file.data.length == 0) {
            throw new ApiError(ApiError.NO_FILES, "请选择要上传的图片");
        }
        return server.saveUpload(file);
    }

    /** Keeps the URL among the staff's ID photos; addRealNameAuth takes only these. */
    private static JSONObject uploadIdentify(BackendServer server, Call c) throws Exception {
        String url = upload(server, c);
        if (c.staff.optJSONArray("identify_uploads") == null) {
            c.staff.put("identify_uploads", new JSONArray());
        }
        c.staff.getJSONArray("identify_uploads").put(url);
        return new JSONObject().put("id", url);
    }

    private static JSONObject uploadAvatar(BackendServer server, Call c) throws Exception {
        String url = upload(server, c);
        c.staff.put("avatar", url);
        return new JSONObject().put("avatar", url);
    }

    /**
     * Allowed with nothing submitted, after a rejection, or while the deposit is unpaid; a paid
     * deposit stays paid. The record is then under review (tag 1).
     */
    private static JSONObject addRealNameAuth(Store s, Call c) throws JSONException {
        JSONObject old = c.staff.optJSONObject("identify");
        int tag = old == null ? 0 : old.optInt("tag");
        boolean paid = old != null && old.optInt("is_payed") == 1;
        if (tag == 3 || (tag == 1 && paid)) {
            throw new ApiError(AUTH_STATE, tag == 3 ? "已通过实名认证" : "实名认证审核中");
        }
        String name = c.required("real_name");
        String idNumber = c.required("id_number").toUpperCase(Locale.US);
        if (!idNumber.matches("\\d{17}[\\dX]")) {
            throw new ApiError(ApiError.BAD_PARAM, "身份证号格式不正确");
        }
        String front = photo(c, old, "front_id_photo");
        String back = photo(c, old, "back_id_photo");
        JSONObject identify = new JSONObject()
                .put("tag", 1).put("id", old != null && old.has("id") ? old.optLong("id") : c.staff.optLong("staff_id"))
                .put("real_name", name).put("id_number", idNumber)
                .put("front_id_photo", front).put("back_id_photo", back)
                .put("deposit_price", paid ? old.optString("deposit_price") : s.realNameDeposit)
                .put("is_payed", paid ? 1 : 0)
                .put("submit_time", Store.now());
        putAddress(s, c, identify, "district_id");
        c.staff.put("identify", identify);
        return new JSONObject().put("identify_id", identify.getLong("id"));
    }

    /** An ID photo is one this staff uploaded, or the one already on the record. */
    private static String photo(Call c, JSONObject old, String key) {
        String url = c.required(key);
        boolean kept = old != null && url.equals(old.optString(key));
        JSONArray uploads = c.staff.optJSONArray("identify_uploads");
        for (int i = 0; !kept && uploads != null && i < uploads.length(); i++) {
            kept = url.equals(uploads.optString(i));
        }
        if (!kept) {
            throw new ApiError(ApiError.BAD_PARAM, "请上传身份证照片");
        }
        return url;
    }

    /** Checks province > city > district of the region tree and writes ids, names and address. */
    private static void putAddress(Store s, Call c, JSONObject into, String districtKey) throws JSONException {
        String address = c.required("address");
        JSONObject province = s.regions.get(c.required("province_id"));
        JSONObject city = s.regions.get(c.required("city_id"));
        JSONObject district = s.regions.get(c.required(districtKey));
        if (province == null || city == null || district == null
                || !"1".equals(province.optString("parent_id"))
                || !province.optString("id").equals(city.optString("parent_id"))
                || !city.optString("id").equals(district.optString("parent_id"))) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择正确的省市区");
        }
        into.put("province_id", province.optString("id")).put("province_cn", province.optString("region_name"))
                .put("city_id", city.optString("id")).put("city_cn", city.optString("region_name"))
                .put("district_id", district.optString("id")).put("area_cn", district.optString("region_name"))
                .put("address", address);
    }

    /**
     * The deposit of the staff's own submitted, unpaid certification. 10 Alipay and 20 WeChat get
     * an order for their app (paid only when the payment provider confirms, which can't happen
     * here); 60 pays from the withdrawable balance when it covers the deposit.
     */
    private static JSONObject createPay(Store s, Call c) throws Exception {
        JSONObject identify = c.staff.optJSONObject("identify");
        if (identify == null || identify.optInt("tag") == 0 || identify.optLong("id") != c.longParam("identify_id")) {
            throw new ApiError(ApiError.BAD_PARAM, "认证信息不存在");
        }
        if (identify.optInt("tag") != 1 || identify.optInt("is_payed") == 1) {
            throw new ApiError(AUTH_STATE, "押金已支付");
        }
        double deposit = Double.parseDouble(identify.optString("deposit_price", s.realNameDeposit));
        String tradeNo = "RA" + System.currentTimeMillis() + identify.optLong("id");
        int payType = c.intParam("pay_type", 0);
        switch (payType) {
            case 10:
                identify.put("pay_order", tradeNo).put("pay_type", 10);
                return new JSONObject().put("payParams", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay"
                        + "&charset=utf-8&out_trade_no=" + tradeNo + "&total_amount=" + Store.money(deposit)
                        + "&subject=%E5%AE%9E%E5%90%8D%E8%AE%A4%E8%AF%81%E6%8A%BC%E9%87%91");
            case 20:
                identify.put("pay_order", tradeNo).put("pay_type", 20);
                JSONObject wx = new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "YOUR_WECHAT_PARTNER_ID")
                        .put("prepayid", "wx" + tradeNo).put("package", "Sign=WXPay")
                        .put("noncestr", Long.toHexString(System.nanoTime()))
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("sign", OrderRoutes.md5(tradeNo));
                return new JSONObject().put("payParams", wx);
            case 60:
                double balance = c.staff.optDouble("can_cash_amount", 0);
                if (balance < deposit) {
                    throw new ApiError(NO_BALANCE, "余额不足");
                }
                c.staff.put("can_cash_amount", Double.parseDouble(Store.money(balance - deposit)));
                identify.put("pay_order", tradeNo).put("pay_type", 60).put("is_payed", 1);
                return new JSONObject().put("ret", 0);
            default:
                throw new ApiError(ApiError.BAD_PARAM, "不支持的支付方式");
        }
    }

    /** The home address is the one on the certification record. */
    private static JSONObject editAddress(Store s, Call c) throws JSONException {
        JSONObject identify = c.staff.optJSONObject("identify");
        if (identify == null) {
            identify = new JSONObject().put("tag", 0);
            c.staff.put("identify", identify);
        }
        putAddress(s, c, identify, "area_id");
        return null;
    }

    private static JSONObject pushButton(Call c) throws JSONException {
        int on = c.intParam("push_button", -1);
        if (on != 0 && on != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数格式不正确：push_button");
        }
        c.staff.put("push_button", on);
        return null;
    }

    private static JSONObject feedback(Call c) throws JSONException {
        String content = c.required("content");
        if (c.staff.optJSONArray("feedbacks") == null) {
            c.staff.put("feedbacks", new JSONArray());
        }
        c.staff.getJSONArray("feedbacks").put(new JSONObject().put("content", content).put("create_time", Store.now()));
        return null;
    }
}
