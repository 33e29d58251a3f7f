// Part of the stand-in for the car-wash backend server: its in-memory database, seeded from backend-seed.json.
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the backend holds. Records are kept as JSONObjects with the seed's field names;
 * the handlers read and change them. Callers hold the server's lock.
 */
final class Store {

    /** Format of every stored time (create_time, appointment_time_*, send_time ...). */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final long CODE_INTERVAL_MS = 60 * 1000L;
    static final int PAGE_SIZE = 10;

    /** Seed times may be relative to the start day: "+1d 09:30", "-3d 18:05". */
    private static final Pattern RELATIVE_TIME = Pattern.compile("([+-]\\d+)d (\\d{1,2}):(\\d{2})");

    final Map<String, JSONObject> staff = new LinkedHashMap<>();      // by phone
    final TreeMap<Long, JSONObject> orders = new TreeMap<>();         // by id, both kinds
    final TreeMap<Long, JSONObject> points = new TreeMap<>();         // by point_id
    final List<JSONObject> incomes = new ArrayList<>();               // income-detail rows
    final TreeMap<Long, JSONObject> notices = new TreeMap<>();        // announcements by id
    JSONObject version;
    int mallOpen;
    /** Withdrawal accounts, withdrawals, red packets, purchases (seed key "money", kept by MoneyRoutes). */
    final JSONObject money;
    JSONObject mall;                                                  // the staff shop (MallRoutes)
    // profile: the region tree of the region picker (by id) and the real-name deposit
    final Map<String, JSONObject> regions = new LinkedHashMap<>();
    String realNameDeposit;

    private long nextStaffId = 1;
    private long nextIncomeId = 1;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, Long> lastSent = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();

    private static final class SmsCode {
        final String purpose;
        final String code;
        final long sentAt;

        SmsCode(String purpose, String code, long sentAt) {
            this.purpose = purpose;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    Store(JSONObject seed) throws JSONException {
        resolveTimes(seed);
        JSONArray list = seed.getJSONArray("staff");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            staff.put(s.getString("username"), s);
            nextStaffId = Math.max(nextStaffId, s.getLong("staff_id") + 1);
        }
        list = seed.getJSONArray("points");
        for (int i = 0; i < list.length(); i++) {
            points.put(list.getJSONObject(i).getLong("point_id"), list.getJSONObject(i));
        }
        list = seed.getJSONArray("orders");
        for (int i = 0; i < list.length(); i++) {
            orders.put(list.getJSONObject(i).getLong("id"), list.getJSONObject(i));
        }
        list = seed.getJSONArray("income_records");
        for (int i = 0; i < list.length(); i++) {
            incomes.add(list.getJSONObject(i));
            nextIncomeId = Math.max(nextIncomeId, list.getJSONObject(i).getLong("id") + 1);
        }
        list = seed.getJSONArray("announcements");
        for (int i = 0; i < list.length(); i++) {
            notices.put(list.getJSONObject(i).getLong("id"), list.getJSONObject(i));
        }
        version = seed.getJSONObject("version");
        mallOpen = seed.optInt("mall_open", 1);
        money = seed.has("money") ? seed.getJSONObject("money") : new JSONObject();
        mall = seed.getJSONObject("mall");
        list = seed.optJSONArray("regions");
        for (int i = 0; list != null && i < list.length(); i++) {
            regions.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        realNameDeposit = seed.optString("realname_deposit", "99.00");
    }

    // ---- staff and sessions

    JSONObject staff(String phone) {
        return staff.get(phone);
    }

    JSONObject staffById(long id) {
        for (JSONObject s : staff.values()) {
            if (s.optLong("staff_id") == id) {
                return s;
            }
        }
        return null;
    }

    /** The staff whose current session token is sso, else refused with 100001. */
    JSONObject checkSession(String username, String sso) {
        JSONObject s = staff.get(username);
        if (s == null || sso.isEmpty() || !sso.equals(s.optString("sso"))) {
            throw new ApiError(ApiError.SESSION_INVALID, "登录已失效，请重新登录");
        }
        return s;
    }

    /** Issues a fresh token; the previous one stops working. */
    String newSession(JSONObject s) throws JSONException {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        s.put("sso", token.toString());
        return token.toString();
    }

    JSONObject newStaff(String phone, String recommender) throws JSONException {
        JSONObject s = new JSONObject()
                .put("staff_id", nextStaffId++).put("username", phone).put("telephone", phone)
                .put("name", "").put("avatar", "").put("city", 0).put("state", 1)
                .put("push_button", 1).put("is_point_staff", 0).put("is_point_open", 0)
                .put("create_time", now()).put("recommend_people", recommender)
                .put("identify", new JSONObject().put("tag", 0))
                .put("can_cash_amount", 0).put("total_amount", 0).put("recommend_amount", 0)
                .put("points", new JSONArray()).put("default_point", 0)
                .put("read_announcements", new JSONArray()).put("sso", "");
        staff.put(phone, s);
        return s;
    }

    /** Real-name certification approved (tag 3). */
    static boolean certified(JSONObject s) {
        JSONObject identify = s.optJSONObject("identify");
        return identify != null && identify.optInt("tag") == 3;
    }

    // ---- SMS codes

    /** Makes and "sends" a 4-digit code; one per phone, at most one a minute. */
    String sendCode(String phone, String purpose) {
        long now = System.currentTimeMillis();
        Long last = lastSent.get(phone);
        if (last != null && now - last < CODE_INTERVAL_MS) {
            throw new ApiError(ApiError.TOO_FREQUENT, "请求过于频繁，请稍后再试");
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(phone, new SmsCode(purpose, code, now));
        lastSent.put(phone, now);
        lastCodes.put(phone, code);
        BackendServer.log("SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** True and consumed when code is the phone's valid code for this purpose. */
    boolean takeCode(String phone, String purpose, String code) {
        SmsCode sms = codes.get(phone);
        if (sms == null) {
            return false;
        }
        if (System.currentTimeMillis() - sms.sentAt > CODE_LIFETIME_MS) {
            codes.remove(phone);
            return false;
        }
        if (!sms.purpose.equals(purpose) || !sms.code.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    // ---- orders and income

    /** The order with this id and kind ("visit" or "point"), else 500034. */
    JSONObject order(long id, String kind) {
        JSONObject o = orders.get(id);
        if (o == null || !kind.equals(o.optString("kind"))) {
            throw new ApiError(ApiError.NO_ORDER, "订单不存在");
        }
        return o;
    }

    JSONObject addIncome(JSONObject s, JSONObject order, double amount, int type) throws JSONException {
        JSONObject row = new JSONObject().put("id", nextIncomeId++).put("staff_id", s.optLong("staff_id"))
                .put("tid", order.optLong("id")).put("income", money(amount)).put("state", 1)
                .put("t_type", type).put("create_time", now())
                .put("income_service", order.optString("service_name"));
        incomes.add(row);
        return row;
    }

    static String stateCn(int state) {
        switch (state) {
            case 20: return "待接单";
            case 30: return "已接单";
            case 40: return "服务中";
            case 50: return "已完成";
            case 60: return "已评价";
            default: return "未知";
        }
    }

    // ---- small helpers

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new java.util.Date());
    }

    /** Milliseconds of a stored time, 0 when it does not parse. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A stored time in another pattern, "" when it does not parse. */
    static String reformat(String time, String pattern) {
        long ms = millis(time);
        return ms == 0 ? "" : new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date(ms));
    }

    /** "lng,lat" as {lng, lat}, or null. */
    static double[] coordinate(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static long distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** Copies the named keys that src has. */
    static JSONObject copy(JSONObject dst, JSONObject src, String... keys) throws JSONException {
        for (String key : keys) {
            if (src.has(key)) {
                dst.put(key, src.get(key));
            }
        }
        return dst;
    }

    static JSONObject snapshot(Object value) {
        try {
            return value == null ? null : new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean contains(JSONArray array, long value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optLong(i) == value) {
                return true;
            }
        }
        return false;
    }

    JSONObject dump() throws JSONException {
        JSONObject all = new JSONObject();
        all.put("staff", new JSONObject(staff));
        JSONObject byId = new JSONObject();
        for (Map.Entry<Long, JSONObject> e : orders.entrySet()) {
            byId.put(String.valueOf(e.getKey()), e.getValue());
        }
        all.put("orders", byId);
        all.put("points", new JSONArray(points.values()));
        all.put("income_records", new JSONArray(incomes));
        all.put("announcements", new JSONArray(notices.values()));
        all.put("version", version);
        all.put("mall_open", mallOpen);
        all.put("money", money);
        all.put("mall", mall);
        return snapshot(all);
    }

    /** Replaces relative seed times ("+1d 09:30") by absolute ones. */
    private static void resolveTimes(Object node) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Iterator<String> keys = object.keys();
            List<String> names = new ArrayList<>();
            while (keys.hasNext()) {
                names.add(keys.next());
            }
            for (String key : names) {
                Object value = object.get(key);
                if (value instanceof String) {
                    object.put(key, resolveTime((String) value));
                } else {
                    resolveTimes(value);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                resolveTimes(array.get(i));
            }
        }
    }

    private static String resolveTime(String value) {
        Matcher m = RELATIVE_TIME.matcher(value);
        if (!m.matches()) {
            return value;
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, Integer.parseInt(m.group(1)));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
        c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(TIME, Locale.US).format(c.getTime());
    }
}
