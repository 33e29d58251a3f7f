// Part of the stand-in for the car-wash backend server: SMS codes, login, register and the staff's own records.
package com.galdalia.waitor.backend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sms/*, staff/login, staff/register, staff/getStaffInfo, staff/getRealNameAuth,
 * staff/updateCoordinate.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Router r, Store s) {
        r.open("sms/sendAuthCodeStaffLogin", c -> sendCode(s, c, "login"));
        r.open("sms/sendAuthCodeStaff", c -> sendCode(s, c, "register"));
        r.open("staff/login", c -> login(s, c));
        r.open("staff/register", c -> register(s, c));
        r.account("staff/getStaffInfo", AccountRoutes::staffInfo);
        r.account("staff/getRealNameAuth", AccountRoutes::realNameAuth);
        r.account("staff/updateCoordinate", AccountRoutes::updateCoordinate);
    }

    /** The login code goes only to a registered phone, the register code only to a new one. */
    private static JSONObject sendCode(Store s, Call c, String purpose) {
        String phone = c.phone();
        boolean registered = s.staff(phone) != null;
        if (purpose.equals("login") && !registered) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该手机号未注册");
        }
        if (purpose.equals("register") && registered) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
        }
        s.sendCode(phone, purpose);
        return null;
    }

    /** authcode is the SMS code, or the staff's current token (the app's silent re-login). */
    private static JSONObject login(Store s, Call c) throws JSONException {
        String phone = c.phone();
        JSONObject staff = s.staff(phone);
        if (staff == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该手机号未注册");
        }
        String code = c.param("authcode");
        boolean byToken = !code.isEmpty() && code.equals(staff.optString("sso"));
        if (!byToken && !s.takeCode(phone, "login", code)) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误或已过期");
        }
        return new JSONObject().put("sso", s.newSession(staff));
    }

    private static JSONObject register(Store s, Call c) throws JSONException {
        String phone = c.phone();
        if (s.staff(phone) != null) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
        }
        if (!s.takeCode(phone, "register", c.param("authcode"))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误或已过期");
        }
        // The recommender counts only when it is a registered staff (the app sends "null" for none).
        String recommender = c.param("recommend_people");
        if (s.staff(recommender) == null) {
            recommender = "";
        }
        JSONObject staff = s.newStaff(phone, recommender);
        return new JSONObject().put("sso", s.newSession(staff));
    }

    private static JSONObject staffInfo(Call c) throws JSONException {
        JSONObject info = Store.copy(new JSONObject(), c.staff, "staff_id", "username", "name", "avatar",
                "telephone", "city", "state", "push_button", "is_point_staff", "is_point_open", "create_time");
        info.put("create_time_cn", Store.reformat(c.staff.optString("create_time"), "yyyy-MM-dd"));
        info.put("state_cn", c.staff.optInt("state") == 1 ? "正常" : "已停用");
        return new JSONObject().put("staff_info", info);
    }

    /** tag 0 nothing submitted, 1 submitted, 2 rejected, 3 approved; identfiy_data (so spelled) from tag 1 on. */
    private static JSONObject realNameAuth(Call c) throws JSONException {
        JSONObject identify = c.staff.optJSONObject("identify");
        int tag = identify == null ? 0 : identify.optInt("tag");
        JSONObject out = new JSONObject().put("tag", tag);
        if (tag > 0) {
            JSONObject data = Store.copy(new JSONObject(), identify, "id", "real_name", "id_number",
                    "front_id_photo", "back_id_photo", "address", "deposit_price", "is_payed",
                    "province_id", "province_cn", "city_id", "city_cn", "district_id", "area_cn");
            int state = tag == 1 && identify.optInt("is_payed") == 0 ? 0 : tag;
            String[] names = {"待支付押金", "审核中", "审核未通过", "已认证"};
            data.put("state", state).put("state_cn", names[state]);
            out.put("identfiy_data", data);
        }
        return out;
    }

    /** Keeps the staff's last coordinate ("lng,lat") and address. */
    private static JSONObject updateCoordinate(Call c) throws JSONException {
        double[] at = Store.coordinate(c.required("coordinate"));
        if (at == null) {
            throw new ApiError(ApiError.BAD_PARAM, "坐标格式不正确");
        }
        c.staff.put("last_coordinate", at[0] + "," + at[1])
                .put("last_address", c.param("address"))
                .put("last_coordinate_time", Store.now());
        return null;
    }
}
