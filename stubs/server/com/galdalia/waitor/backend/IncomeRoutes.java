// Part of the stand-in for the car-wash backend server: the staff's income summary and income-detail rows.
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * staff/getIncomeInfo and staff/transactionIncomeList; {@link #credit} pays a finished order.
 */
final class IncomeRoutes {

    private IncomeRoutes() {
    }

    static void register(Router r, Store s) {
        r.account("staff/getIncomeInfo", c -> incomeInfo(s, c));
        r.account("staff/transactionIncomeList", c -> incomeList(s, c));
    }

    /** Credits the order's income to the staff: withdrawable and total amounts, plus a detail row. */
    static void credit(Store s, JSONObject staff, JSONObject order) throws JSONException {
        double amount = Double.parseDouble(order.optString("income", "0"));
        staff.put("can_cash_amount", staff.optDouble("can_cash_amount", 0) + amount);
        staff.put("total_amount", staff.optDouble("total_amount", 0) + amount);
        s.addIncome(staff, order, amount, "point".equals(order.optString("kind")) ? 2 : 1);
    }

    /** The staff's rows, newest first. */
    private static List<JSONObject> rows(Store s, JSONObject staff) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.incomes) {
            if (row.optLong("staff_id") == staff.optLong("staff_id")) {
                rows.add(row);
            }
        }
        Collections.sort(rows, (a, b) -> {
            int byTime = b.optString("create_time").compareTo(a.optString("create_time"));
            return byTime != 0 ? byTime : Long.compare(b.optLong("id"), a.optLong("id"));
        });
        return rows;
    }

    /** today_amount is the sum of today's rows; the other amounts are kept on the staff. */
    private static JSONObject incomeInfo(Store s, Call c) throws JSONException {
        String today = Store.now().substring(0, 10);
        double todayAmount = 0;
        for (JSONObject row : rows(s, c.staff)) {
            if (row.optString("create_time").startsWith(today)) {
                todayAmount += Double.parseDouble(row.optString("income", "0"));
            }
        }
        JSONObject info = new JSONObject()
                .put("can_cash_amount", Store.money(c.staff.optDouble("can_cash_amount", 0)))
                .put("today_amount", Store.money(todayAmount))
                .put("total_amount", Store.money(c.staff.optDouble("total_amount", 0)))
                .put("recommend_amount", Store.money(c.staff.optDouble("recommend_amount", 0)))
                .put("is_recommend_tip", c.staff.optInt("is_recommend_tip", 0));
        return new JSONObject().put("income_info", info);
    }

    /** Page "page" (1-based, 10 rows); an empty page means no more. create_time_cn is "yy/MM/dd HH:mm". */
    private static JSONObject incomeList(Store s, Call c) throws JSONException {
        int page = Math.max(1, c.intParam("page", 1));
        List<JSONObject> rows = rows(s, c.staff);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * Store.PAGE_SIZE; i < rows.size() && i < page * Store.PAGE_SIZE; i++) {
            JSONObject row = rows.get(i);
            list.put(Store.copy(new JSONObject(), row, "id", "staff_id", "tid", "income", "state", "t_type",
                    "create_time", "income_service")
                    .put("create_time_cn", Store.reformat(row.optString("create_time"), "yy/MM/dd HH:mm")));
        }
        return new JSONObject().put("income_list", list);
    }
}
