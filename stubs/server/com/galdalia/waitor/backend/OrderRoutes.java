// Part of the stand-in for the car-wash backend server: door-to-door and point orders, their photos and service points.
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * staffTransaction/* (door-to-door orders, kind "visit"), staffPoint/* (service-point orders,
 * kind "point") and the two photo uploads. Orders move 20 (open) -> 30 (taken) -> 40 (in
 * service) -> 50 (done); finishing credits the order's income to the staff.
 */
final class OrderRoutes {

    static final String VISIT = "visit";
    static final String POINT = "point";
    /** The app's upload token is md5(salt + otime), see UploadImgHttpAction. */
    static final String UPLOAD_SALT = "YOUR_UPLOAD_TOKEN_SALT";

    /** Keys that every order item carries as stored. */
    private static final String[] ITEM_KEYS = {"id", "order_id", "service_name", "uid", "user_name",
            "user_username", "user_avatar", "origin_price", "price", "income", "state", "coordinate",
            "appointment_time_start", "appointment_time_end", "car_id", "car_info", "address", "remark",
            "user_photos", "reviews_level", "point_id", "point_platform_price_id"};

    private OrderRoutes() {
    }

    static void register(Router r, BackendServer server, Store s) {
        storeCustomerPhotos(server, s);
        r.account("staffTransaction/canReceiveTransacitonList", c -> canReceive(server, s, c, VISIT));
        r.account("staffTransaction/haveReceiveTransacitonList", c -> haveReceive(server, s, c, VISIT));
        r.account("staffTransaction/historyTransaction", c -> history(server, s, c, VISIT));
        r.account("staffTransaction/receiveTransaction", c -> receive(s, c, VISIT));
        r.account("staffTransaction/getTransactionInfo", c -> info(server, s, c, VISIT));
        r.account("staffTransaction/startTransaction", c -> start(s, c, VISIT));
        r.account("staffTransaction/completeTransaction", c -> complete(s, c, VISIT));
        r.account("staffTransaction/getTransactionPhotoList", c -> photos(s, c, VISIT));
        r.account("upload/uploadImg", c -> upload(server, s, c, VISIT));

        r.account("staffPoint/canReceiveTransactionList", c -> canReceive(server, s, pointStaff(c), POINT));
        r.account("staffPoint/haveReceiveTransactionList", c -> haveReceive(server, s, pointStaff(c), POINT));
        r.account("staffPoint/historyTransaction", c -> history(server, s, c, POINT));
        r.account("staffPoint/receiveTransaction", c -> receive(s, c, POINT));
        r.account("staffPoint/getTransactionInfo", c -> info(server, s, c, POINT));
        r.account("staffPoint/startTransaction", c -> start(s, c, POINT));
        r.account("staffPoint/completeTransaction", c -> complete(s, c, POINT));
        r.account("staffPoint/getTransactionPhotoList", c -> photos(s, c, POINT));
        r.account("upload/uploadPointImg", c -> upload(server, s, c, POINT));
        r.account("staffPoint/getStaffPointList", c -> pointList(s, pointStaff(c)));
        r.account("staffPoint/setDefaultPoint", c -> setDefaultPoint(pointStaff(c)));
        r.account("staffPoint/setIsPointOpen", c -> setPointOpen(pointStaff(c)));
    }

    // ---- lists

    /** Open orders: door-to-door ones nearest to "coordinate" first; point ones of the staff's default point. */
    private static JSONObject canReceive(BackendServer server, Store s, Call c, String kind) throws JSONException {
        double[] at = Store.coordinate(c.param("coordinate"));
        if (kind.equals(VISIT) && at == null) {
            throw new ApiError(ApiError.BAD_PARAM, "坐标格式不正确");
        }
        long point = c.staff.optLong("default_point");
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject o : s.orders.values()) {
            if (kind.equals(o.optString("kind")) && o.optInt("state") == 20 && o.optString("staff").isEmpty()
                    && (kind.equals(VISIT) || o.optLong("point_id") == point)) {
                open.add(item(server, s, o, at));
            }
        }
        if (kind.equals(VISIT)) {
            Collections.sort(open, (a, b) -> Long.compare(a.optLong("distance"), b.optLong("distance")));
        } else {
            sortBy(open, "appointment_time_start", false);
        }
        return new JSONObject().put("transaction_list", new JSONArray(open));
    }

    /** This staff's orders in states 30 and 40, by appointment time. */
    private static JSONObject haveReceive(BackendServer server, Store s, Call c, String kind) throws JSONException {
        double[] at = Store.coordinate(c.staff.optString("last_coordinate"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : s.orders.values()) {
            int state = o.optInt("state");
            if (mine(c, o, kind) && (state == 30 || state == 40)) {
                mine.add(item(server, s, o, at));
            }
        }
        sortBy(mine, "appointment_time_start", false);
        return new JSONObject().put("transaction_list", new JSONArray(mine));
    }

    /** This staff's finished orders (50, 60), newest first, 10 a page (1-based). */
    private static JSONObject history(BackendServer server, Store s, Call c, String kind) throws JSONException {
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject o : s.orders.values()) {
            if (mine(c, o, kind) && o.optInt("state") >= 50) {
                done.add(item(server, s, o, null));
            }
        }
        sortBy(done, "appointment_time_start", true);
        int page = Math.max(1, c.intParam("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * Store.PAGE_SIZE; i < done.size() && i < page * Store.PAGE_SIZE; i++) {
            list.put(done.get(i));
        }
        return new JSONObject().put("transaction_list", list);
    }

    // ---- one order

    /** Grab: 20 -> 30; only a certified staff, and only while nobody has taken it. */
    private static JSONObject receive(Store s, Call c, String kind) throws JSONException {
        JSONObject o = s.order(c.longParam("tid"), kind);
        if (!Store.certified(c.staff)) {
            throw new ApiError(ApiError.NOT_CERTIFIED, "您还未实名认证，是否去实名认证?");
        }
        if (kind.equals(POINT) && !Store.contains(pointStaff(c).staff.optJSONArray("points"), o.optLong("point_id"))) {
            throw new ApiError(ApiError.NOT_YOUR_ORDER, "该订单不属于您的服务站");
        }
        if (o.optInt("state") != 20 || !o.optString("staff").isEmpty()) {
            throw new ApiError(ApiError.ORDER_TAKEN, "手慢了，该订单已被抢走");
        }
        o.put("staff", c.staff.optString("username")).put("state", 30).put("receive_time", Store.now());
        return null;
    }

    /** The order with its details; open orders and the staff's own ones only. */
    private static JSONObject info(BackendServer server, Store s, Call c, String kind) throws JSONException {
        JSONObject o = s.order(c.longParam("tid"), kind);
        boolean open = o.optInt("state") == 20 && o.optString("staff").isEmpty()
                && (kind.equals(VISIT) || Store.contains(c.staff.optJSONArray("points"), o.optLong("point_id")));
        if (!open && !mine(c, o, kind)) {
            throw new ApiError(ApiError.NOT_YOUR_ORDER, "这不是您的订单");
        }
        JSONObject info = item(server, s, o, null);
        if (kind.equals(POINT)) {
            return info;
        }
        Store.copy(info, o, "price_type", "service_time", "is_payed", "pay_type_cn", "voucher_id", "voucher_price",
                "city_id", "city_name");
        info.put("is_payed_cn", o.optInt("is_payed") == 1 ? "已支付" : "未支付");
        info.put("is_can_cancel", 0).put("is_can_pay", 0).put("is_can_review", 0);
        JSONObject staff = s.staff(o.optString("staff"));
        if (staff != null) {
            int done = 0;
            int reviewed = 0;
            for (JSONObject other : s.orders.values()) {
                if (staff.optString("username").equals(other.optString("staff")) && other.optInt("state") >= 50) {
                    done++;
                    reviewed += other.optInt("state") == 60 ? 1 : 0;
                }
            }
            info.put("staff_id", staff.optLong("staff_id")).put("staff_name", staff.optString("name"))
                    .put("staff_avatar", staff.optString("avatar"))
                    .put("staff_telephone", staff.optString("telephone"))
                    .put("staff_order_num", String.valueOf(done)).put("staff_review_num", String.valueOf(reviewed));
        }
        return info;
    }

    /** 30 -> 40; a door-to-door order needs its before-service photos first. */
    private static JSONObject start(Store s, Call c, String kind) throws JSONException {
        JSONObject o = own(s, c, kind);
        if (o.optInt("state") != 30) {
            throw new ApiError(ApiError.WRONG_STATE, "订单状态已变化，请刷新后重试");
        }
        if (kind.equals(VISIT) && photoList(o, 0).length() == 0) {
            throw new ApiError(ApiError.NO_BEFORE_PHOTOS, "请先上传服务前照片");
        }
        o.put("state", 40).put("start_time", Store.now());
        return null;
    }

    /** 40 -> 50 and the income is credited; a door-to-door order needs its after-service photos first. */
    private static JSONObject complete(Store s, Call c, String kind) throws JSONException {
        JSONObject o = own(s, c, kind);
        if (o.optInt("state") != 40) {
            throw new ApiError(ApiError.WRONG_STATE, "订单状态已变化，请刷新后重试");
        }
        if (kind.equals(VISIT) && photoList(o, 1).length() == 0) {
            throw new ApiError(ApiError.NO_AFTER_PHOTOS, "请先上传服务后照片");
        }
        o.put("state", 50).put("finish_time", Store.now());
        IncomeRoutes.credit(s, c.staff, o);
        return null;
    }

    /** Photo URLs of photo_type 0 (before) or 1 (after) under the key "pic". */
    private static JSONObject photos(Store s, Call c, String kind) throws JSONException {
        JSONObject o = own(s, c, kind);
        return new JSONObject().put("pic", new JSONArray(photoList(o, photoType(c, "photo_type")).toString()));
    }

    /** Stores file1..fileN as before (type 0) or after (type 1) photos of the staff's order. */
    private static JSONObject upload(BackendServer server, Store s, Call c, String kind) throws Exception {
        String otime = c.required("otime");
        if (!md5(UPLOAD_SALT + otime).equalsIgnoreCase(c.param("token"))) {
            throw new ApiError(ApiError.BAD_UPLOAD_TOKEN, "上传校验失败");
        }
        JSONObject o = own(s, c, kind);
        int type = photoType(c, "type");
        JSONArray urls = new JSONArray();
        for (Map.Entry<String, Call.Upload> e : c.files.entrySet()) {
            if (e.getKey().matches("file\\d*") && e.getValue().data.length > 0) {
                urls.put(server.saveUpload(e.getValue()));
            }
        }
        if (urls.length() == 0) {
            throw new ApiError(ApiError.NO_FILES, "请选择要上传的图片");
        }
        JSONArray stored = photoList(o, type);
        for (int i = 0; i < urls.length(); i++) {
            stored.put(urls.getString(i));
        }
        return new JSONObject().put("filename", urls);
    }

    // ---- service points

    private static JSONObject pointList(Store s, Call c) throws JSONException {
        JSONArray ids = c.staff.optJSONArray("points");
        JSONArray list = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject p = s.points.get(ids.getLong(i));
            if (p != null) {
                list.put(Store.copy(new JSONObject(), p, "point_id", "city_id", "district_id", "point_name",
                        "point_photo", "address", "coordinate", "is_open", "add_time")
                        .put("is_default", p.optLong("point_id") == c.staff.optLong("default_point") ? 1 : 0));
            }
        }
        return new JSONObject().put("point_list", list);
    }

    private static JSONObject setDefaultPoint(Call c) throws JSONException {
        long id = c.longParam("point_id");
        if (!Store.contains(c.staff.optJSONArray("points"), id)) {
            throw new ApiError(ApiError.BAD_PARAM, "服务站不存在");
        }
        c.staff.put("default_point", id);
        return new JSONObject().put("msg", "设置成功");
    }

    private static JSONObject setPointOpen(Call c) throws JSONException {
        int open = c.intParam("is_point_open", -1);
        if (open != 0 && open != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数格式不正确：is_point_open");
        }
        c.staff.put("is_point_open", open);
        return null;
    }

    // ---- the customers' photos

    /**
     * The photos that customers took of their cars when ordering ("user_photos" of the seed, by
     * file name) are stored with the uploads and served by URL like them.
     */
    private static void storeCustomerPhotos(BackendServer server, Store s) {
        for (JSONObject o : s.orders.values()) {
            JSONArray names = o.optJSONArray("user_photos");
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.optString(i);
                try {
                    server.saveFile(name, picture(name));
                } catch (IOException e) {
                    throw new IllegalStateException("cannot store " + name, e);
                }
            }
        }
    }

    /** A 640x480 JPEG of one colour, taken from the name. */
    private static byte[] picture(String name) throws IOException {
        // Unlike the real server, which keeps the pictures customers actually took, this stub
        // draws a plain image whose colour is the low 24 bits of the name's hash code. The same
        // file name therefore always gives the same colour, and the picture holds nothing of the
        // car.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // ---- helpers

    /** Refuses staff who are not point staff. */
    private static Call pointStaff(Call c) {
        if (c.staff.optInt("is_point_staff") != 1) {
            throw new ApiError(ApiError.NOT_POINT_STAFF, "您还不是驻点员工");
        }
        return c;
    }

    private static boolean mine(Call c, JSONObject o, String kind) {
        return kind.equals(o.optString("kind")) && c.staff.optString("username").equals(o.optString("staff"));
    }

    /** The order "tid" of this kind, taken by this staff, else refused. */
    private static JSONObject own(Store s, Call c, String kind) {
        JSONObject o = s.order(c.longParam("tid"), kind);
        if (!mine(c, o, kind)) {
            throw new ApiError(ApiError.NOT_YOUR_ORDER, "这不是您的订单");
        }
        return o;
    }

    private static int photoType(Call c, String key) {
        int type = c.intParam(key, -1);
        if (type != 0 && type != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数格式不正确：" + key);
        }
        return type;
    }

    /** The stored before (0) or after (1) photo URLs, created when missing. */
    private static JSONArray photoList(JSONObject o, int type) throws JSONException {
        String key = type == 0 ? "before_photos" : "after_photos";
        if (o.optJSONArray(key) == null) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    /** An order as the app's list and detail parsers read it; distance (metres) when at is given. */
    private static JSONObject item(BackendServer server, Store s, JSONObject o, double[] at) throws JSONException {
        JSONObject item = Store.copy(new JSONObject(), o, ITEM_KEYS);
        item.put("state_cn", Store.stateCn(o.optInt("state")));
        item.put("create_time_cn", Store.reformat(o.optString("create_time"), "yyyy-MM-dd HH:mm"));
        JSONObject point = s.points.get(o.optLong("point_id"));
        if (POINT.equals(o.optString("kind")) && point != null) {
            item.put("point_name", point.optString("point_name")).put("point_area", point.optString("point_area"))
                    .put("coordinate", point.optString("coordinate")).put("address", point.optString("address"));
        }
        if (!item.has("car_info")) {
            item.put("car_info", new JSONObject());
        }
        if (!item.has("user_photos")) {
            item.put("user_photos", new JSONArray());
        }
        JSONArray userPhotos = new JSONArray();
        for (int i = 0; i < item.getJSONArray("user_photos").length(); i++) {
            userPhotos.put(server.fileUrl(item.getJSONArray("user_photos").getString(i)));
        }
        item.put("user_photos", userPhotos);
        double[] where = Store.coordinate(item.optString("coordinate"));
        item.put("distance", at == null || where == null ? "" : String.valueOf(Store.distance(at, where)));
        return Store.snapshot(item);
    }

    private static void sortBy(List<JSONObject> list, String key, boolean newestFirst) {
        Collections.sort(list, (a, b) -> newestFirst ? b.optString(key).compareTo(a.optString(key))
                : a.optString(key).compareTo(b.optString(key)));
    }

    static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
