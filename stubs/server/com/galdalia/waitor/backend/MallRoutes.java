// Part of the stand-in for the car-wash backend server: the staff shop (goods, cart, addresses, orders, balance payment).
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * mallIndex/*, mallGoods/*, mallCart/*, mallUser/* and mallOrder/* over the seed's "mall" record
 * (Store.mall). Carts are kept by phone, addresses and orders carry the owner's phone. Stock is
 * taken when an order is placed and given back when it is cancelled. Balance payment takes the
 * order amount from the staff's can_cash_amount; Alipay and WeChat only record a pending payment.
 * Order states: 0 unpaid, 1 paid (to ship), 2 shipped, 3 received, 4 cancelled.
 */
final class MallRoutes {

    static final int NO_GOODS = 800001;
    static final int NO_STOCK = 800002;
    static final int NOT_IN_CART = 800003;
    static final int NOTHING_CHOSEN = 800004;
    static final int NO_ADDRESS = 800005;
    static final int NO_MALL_ORDER = 800006;
    static final int ORDER_STATE = 800007;
    static final int BALANCE_LOW = 800008;

    private static final String[] STATUS_CN = {"待付款", "待发货", "已发货", "已完成", "已取消"};
    private static final String[] SALE_KEYS = {"sale_id", "goods_name", "category_id", "price", "origin_price",
            "main_picture", "simple_desc", "commend", "status", "sort_order", "add_time"};

    private MallRoutes() {
    }

    static void register(Router r, Store s) {
        r.open("mallIndex/adList", c -> new JSONObject().put("adList", s.mall.getJSONArray("ads")));
        r.open("mallIndex/hotGoodsList", c -> new JSONObject().put("saleList", sales(s, "hot", "1")));
        r.open("mallIndex/categoryIconList", c -> categories(s, "iconList", "category_id", "category_name", "icon"));
        r.open("mallGoods/saleCategoryList", c -> categories(s, "categoryList", "category_id", "category_name",
                "keywords", "category_desc", "parent_id", "sort_order", "is_show"));
        r.open("mallGoods/saleList", c -> new JSONObject().put("saleList", sales(s, "category_id", c.required("category_id"))));
        r.open("mallGoods/commendSaleList", c -> commended(s, c.required("category_id")));
        r.open("mallGoods/saleDetail", c -> saleDetail(s, c));
        r.open("mallUser/getRegion", c -> regions(s, c.required("region_id")));
        r.account("mallCart/plusOne", c -> plusOne(s, c));
        r.account("mallCart/saleGoodsList", c -> cartList(s, c));
        r.account("mallCart/updateGoodsNum", c -> updateNum(s, c));
        r.account("mallCart/deleteGoods", c -> deleteGoods(s, c));
        r.account("mallCart/priceInfo", c -> priceInfo(s, lines(s, c.param("goods_list"))));
        r.account("mallUser/addressList", c -> addressList(s, c));
        r.account("mallUser/addAddress", c -> saveAddress(s, c, null));
        r.account("mallUser/editAddress", c -> saveAddress(s, c, address(s, c)));
        r.account("mallUser/deleteAddress", c -> deleteAddress(s, c));
        r.account("mallUser/setDefaultAddress", c -> setDefault(s, c, address(s, c)));
        r.account("mallOrder/addOrder", c -> addOrder(s, c));
        r.account("mallOrder/listOrder", c -> listOrder(s, c));
        r.account("mallOrder/detail", c -> detail(s, order(s, c)));
        r.account("mallOrder/cancelOrder", c -> cancel(s, c));
        r.account("mallOrder/confirmOrder", c -> confirm(s, c));
        r.account("mallOrder/createPay", c -> createPay(s, c));
    }

    // ---- catalogue

    private static List<JSONObject> all(JSONObject mall, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = mall.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** On-sale sales whose field equals value, as list items. */
    private static JSONArray sales(Store s, String field, String value) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject sale : all(s.mall, "sales")) {
            if ("1".equals(sale.optString("status")) && value.equals(sale.optString(field))) {
                list.put(saleItem(sale));
            }
        }
        return list;
    }

    private static JSONObject saleItem(JSONObject sale) throws JSONException {
        JSONObject item = Store.copy(new JSONObject(), sale, SALE_KEYS);
        JSONArray pictures = sale.optJSONArray("picture_desc");
        item.put("picture_desc", pictures == null || pictures.length() == 0 ? "" : pictures.getString(0));
        JSONArray goods = sale.getJSONArray("goods");
        return item.put("goods_type", goods.length() > 0 ? goods.getJSONObject(0).optString("goods_type") : "");
    }

    private static JSONObject categories(Store s, String listKey, String... keys) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject category : all(s.mall, "categories")) {
            if ("1".equals(category.optString("is_show"))) {
                list.put(Store.copy(new JSONObject(), category, keys));
            }
        }
        return new JSONObject().put(listKey, list);
    }

    /** The commended sales of the category. */
    private static JSONObject commended(Store s, String categoryId) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray sales = sales(s, "category_id", categoryId);
        for (int i = 0; i < sales.length(); i++) {
            if ("1".equals(sales.getJSONObject(i).optString("commend"))) {
                list.put(sales.getJSONObject(i));
            }
        }
        return new JSONObject().put("saleList", list);
    }

    private static JSONObject sale(Store s, String saleId) throws JSONException {
        for (JSONObject sale : all(s.mall, "sales")) {
            if (sale.optString("sale_id").equals(saleId) && "1".equals(sale.optString("status"))) {
                return sale;
            }
        }
        throw new ApiError(NO_GOODS, "商品不存在或已下架");
    }

    /** The goods (one style of a sale) with its sale, else refused. */
    private static JSONObject[] goods(Store s, String goodsId) throws JSONException {
        for (JSONObject sale : all(s.mall, "sales")) {
            JSONArray goods = sale.getJSONArray("goods");
            for (int i = 0; i < goods.length(); i++) {
                if (goods.getJSONObject(i).optString("goods_id").equals(goodsId) && "1".equals(sale.optString("status"))) {
                    return new JSONObject[]{goods.getJSONObject(i), sale};
                }
            }
        }
        throw new ApiError(NO_GOODS, "商品不存在或已下架");
    }

    private static JSONObject saleDetail(Store s, Call c) throws JSONException {
        JSONObject sale = sale(s, c.required("sale_id"));
        JSONObject out = Store.copy(new JSONObject(), sale, "sale_id", "goods_name", "category_id", "price",
                "main_picture", "simple_desc", "picture_desc", "picture_desc_sizes", "sale_volume", "area",
                "logistic_freight");
        JSONArray goods = new JSONArray();
        for (int i = 0; i < sale.getJSONArray("goods").length(); i++) {
            JSONObject g = sale.getJSONArray("goods").getJSONObject(i);
            goods.put(Store.copy(new JSONObject(), g, "goods_id", "style_name", "main_picture", "goods_price", "goods_type")
                    .put("stock", String.valueOf(g.optInt("stock"))));
        }
        return out.put("goods_list", goods);
    }

    private static JSONObject regions(Store s, String parentId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject region : all(s.mall, "regions")) {
            if (region.optString("parent_id").equals(parentId)) {
                list.put(region);
            }
        }
        return new JSONObject().put("region_list", list);
    }

    private static String regionName(Store s, String id) throws JSONException {
        for (JSONObject region : all(s.mall, "regions")) {
            if (region.optString("region_id").equals(id)) {
                return region.optString("region_name");
            }
        }
        return null;
    }

    // ---- cart

    private static JSONArray cart(Store s, Call c) throws JSONException {
        JSONObject carts = s.mall.getJSONObject("carts");
        if (!carts.has(c.phone())) {
            carts.put(c.phone(), new JSONArray());
        }
        return carts.getJSONArray(c.phone());
    }

    private static int cartIndex(JSONArray cart, String goodsId) {
        for (int i = 0; i < cart.length(); i++) {
            if (cart.optJSONObject(i).optString("goods_id").equals(goodsId)) {
                return i;
            }
        }
        return -1;
    }

    private static int count(Call c) {
        int num = c.intParam("goods_num", 0);
        if (num < 1) {
            throw new ApiError(ApiError.BAD_PARAM, "商品数量不正确");
        }
        return num;
    }

    private static void checkStock(JSONObject goods, int num) {
        if (num > goods.optInt("stock")) {
            throw new ApiError(NO_STOCK, "库存不足");
        }
    }

    /** Adds goods_num of the goods to the cart (more of it when it is there already). */
    private static JSONObject plusOne(Store s, Call c) throws JSONException {
        JSONObject goods = goods(s, c.required("goods_id"))[0];
        JSONArray cart = cart(s, c);
        int at = cartIndex(cart, goods.optString("goods_id"));
        int num = count(c) + (at < 0 ? 0 : cart.getJSONObject(at).optInt("goods_num"));
        checkStock(goods, num);
        if (at < 0) {
            cart.put(new JSONObject().put("goods_id", goods.optString("goods_id")).put("goods_num", num));
        } else {
            cart.getJSONObject(at).put("goods_num", num);
        }
        return null;
    }

    private static JSONObject cartList(Store s, Call c) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray cart = cart(s, c);
        for (int i = 0; i < cart.length(); i++) {
            JSONObject[] gs = goods(s, cart.getJSONObject(i).optString("goods_id"));
            list.put(Store.copy(new JSONObject(), gs[1], "sale_id", "goods_name", "simple_desc")
                    .put("goods_id", gs[0].optString("goods_id")).put("style_name", gs[0].optString("style_name"))
                    .put("goods_price", Double.parseDouble(gs[0].optString("goods_price")))
                    .put("main_picture", gs[0].optString("main_picture"))
                    .put("goods_type", gs[0].optString("goods_type"))
                    .put("goods_num", String.valueOf(cart.getJSONObject(i).optInt("goods_num"))));
        }
        return new JSONObject().put("cartList", list);
    }

    private static JSONObject updateNum(Store s, Call c) throws JSONException {
        JSONArray cart = cart(s, c);
        int at = cartIndex(cart, c.required("goods_id"));
        if (at < 0) {
            throw new ApiError(NOT_IN_CART, "购物车中没有该商品");
        }
        int num = count(c);
        checkStock(goods(s, c.param("goods_id"))[0], num);
        cart.getJSONObject(at).put("goods_num", num);
        return null;
    }

    private static JSONObject deleteGoods(Store s, Call c) throws JSONException {
        JSONArray cart = cart(s, c);
        int at = cartIndex(cart, c.required("goods_id"));
        if (at < 0) {
            throw new ApiError(NOT_IN_CART, "购物车中没有该商品");
        }
        cart.remove(at);
        return null;
    }

    /** goods_list ([{goods_id, goods_type, goods_num}]) as {goods, sale, num} lines, checked against stock. */
    private static List<Object[]> lines(Store s, String goodsList) throws JSONException {
        JSONArray array;
        try {
            array = new JSONArray(goodsList);
        } catch (JSONException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数格式不正确：goods_list");
        }
        if (array.length() == 0) {
            throw new ApiError(NOTHING_CHOSEN, "请选择商品");
        }
        List<Object[]> lines = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject line = array.getJSONObject(i);
            JSONObject[] gs = goods(s, line.optString("goods_id"));
            int num;
            try {
                num = Integer.parseInt(line.optString("goods_num"));
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1) {
                throw new ApiError(ApiError.BAD_PARAM, "商品数量不正确");
            }
            checkStock(gs[0], num);
            lines.add(new Object[]{gs[0], gs[1], num});
        }
        return lines;
    }

    /** Goods amount, freight (once per sale), no discount, and what is to be paid. */
    private static JSONObject priceInfo(Store s, List<Object[]> lines) throws JSONException {
        double goodsAmount = 0;
        double freight = 0;
        List<String> sales = new ArrayList<>();
        for (Object[] line : lines) {
            goodsAmount += Double.parseDouble(((JSONObject) line[0]).optString("goods_price")) * (Integer) line[2];
            String saleId = ((JSONObject) line[1]).optString("sale_id");
            if (!sales.contains(saleId)) {
                sales.add(saleId);
                freight += ((JSONObject) line[1]).optDouble("logistic_freight", 0);
            }
        }
        return new JSONObject().put("total_price", Store.money(goodsAmount + freight))
                .put("logistic_freight", Store.money(freight)).put("discount", Store.money(0))
                .put("real_price", Store.money(goodsAmount + freight));
    }

    // ---- addresses

    private static List<JSONObject> addresses(Store s, Call c) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : all(s.mall, "addresses")) {
            if (a.optString("username").equals(c.phone())) {
                list.add(a);
            }
        }
        return list;
    }

    private static JSONObject address(Store s, Call c) throws JSONException {
        String id = c.required("address_id");
        for (JSONObject a : addresses(s, c)) {
            if (a.optString("address_id").equals(id)) {
                return a;
            }
        }
        throw new ApiError(NO_ADDRESS, "收货地址不存在");
    }

    private static JSONObject addressItem(Store s, JSONObject a) throws JSONException {
        String province = regionName(s, a.optString("province_id"));
        String city = regionName(s, a.optString("city_id"));
        String district = regionName(s, a.optString("district_id"));
        return Store.copy(new JSONObject(), a, "address_id", "consignee", "mobile", "province_id", "city_id",
                "district_id", "address", "add_time", "is_default")
                .put("uid", a.optString("username")).put("status", "1")
                .put("provice", province).put("city", city).put("district", district)
                .put("address_info", province + city + district + a.optString("address"));
    }

    /** The default address first, then the others, newest first. */
    private static JSONObject addressList(Store s, Call c) throws JSONException {
        JSONArray list = new JSONArray();
        List<JSONObject> mine = addresses(s, c);
        for (JSONObject a : mine) {
            if ("1".equals(a.optString("is_default"))) {
                list.put(addressItem(s, a));
            }
        }
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (!"1".equals(mine.get(i).optString("is_default"))) {
                list.put(addressItem(s, mine.get(i)));
            }
        }
        return new JSONObject().put("address_list", list);
    }

    /** Adds (a == null) or changes an address; the staff's first address, or is_default 1, is the default. */
    private static JSONObject saveAddress(Store s, Call c, JSONObject a) throws JSONException {
        String consignee = c.required("consignee");
        String mobile = c.required("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_PHONE, "手机号格式不正确");
        }
        String province = c.required("province_id");
        String city = c.required("city_id");
        String district = c.required("district_id");
        if (regionName(s, province) == null || regionName(s, city) == null || regionName(s, district) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择所在地区");
        }
        if (a == null) {
            JSONObject mall = s.mall;
            a = new JSONObject().put("address_id", String.valueOf(mall.getInt("next_address_id")))
                    .put("username", c.phone()).put("add_time", Store.now()).put("is_default", "0");
            mall.put("next_address_id", mall.getInt("next_address_id") + 1);
            mall.getJSONArray("addresses").put(a);
        }
        a.put("consignee", consignee).put("mobile", mobile).put("province_id", province).put("city_id", city)
                .put("district_id", district).put("address", c.required("address"));
        if (c.intParam("is_default", 0) == 1 || addresses(s, c).size() == 1) {
            setDefault(s, c, a);
        }
        return new JSONObject().put("address_id", a.getInt("address_id"));
    }

    private static JSONObject setDefault(Store s, Call c, JSONObject a) throws JSONException {
        for (JSONObject other : addresses(s, c)) {
            other.put("is_default", other == a ? "1" : "0");
        }
        return null;
    }

    /** Deletes it; when it was the default, the newest remaining one becomes the default. */
    private static JSONObject deleteAddress(Store s, Call c) throws JSONException {
        JSONObject a = address(s, c);
        JSONArray all = s.mall.getJSONArray("addresses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i) == a) {
                all.remove(i);
                break;
            }
        }
        List<JSONObject> left = addresses(s, c);
        if ("1".equals(a.optString("is_default")) && !left.isEmpty()) {
            setDefault(s, c, left.get(left.size() - 1));
        }
        return null;
    }

    // ---- orders

    /** Places the order at the chosen address: stock is taken and the lines leave the cart. */
    private static JSONObject addOrder(Store s, Call c) throws JSONException {
        List<Object[]> lines = lines(s, c.param("goods_list"));
        JSONObject a = address(s, c);
        JSONObject price = priceInfo(s, lines);
        JSONObject mall = s.mall;
        String orderId = String.valueOf(mall.getLong("next_order_id"));
        mall.put("next_order_id", mall.getLong("next_order_id") + 1);
        JSONArray goods = new JSONArray();
        JSONArray cart = cart(s, c);
        for (Object[] line : lines) {
            JSONObject g = (JSONObject) line[0];
            JSONObject sale = (JSONObject) line[1];
            int num = (Integer) line[2];
            g.put("stock", g.optInt("stock") - num);
            goods.put(new JSONObject().put("goods_id", g.optString("goods_id")).put("sale_id", sale.optString("sale_id"))
                    .put("goods_name", sale.optString("goods_name")).put("goods_style_name", g.optString("style_name"))
                    .put("goods_price", g.optString("goods_price")).put("goods_num", String.valueOf(num))
                    .put("total_price", Store.money(Double.parseDouble(g.optString("goods_price")) * num))
                    .put("main_picture", g.optString("main_picture")).put("simple_desc", sale.optString("simple_desc")));
            int at = cartIndex(cart, g.optString("goods_id"));
            if (at >= 0) {
                cart.remove(at);
            }
        }
        JSONObject order = new JSONObject().put("order_id", orderId).put("username", c.phone())
                .put("order_status", 0).put("is_payed", 0).put("pay_id", 0).put("pay_time", "")
                .put("order_goods_amount", Store.money(Double.parseDouble(price.getString("total_price"))
                        - Double.parseDouble(price.getString("logistic_freight"))))
                .put("logistics_freight", price.getString("logistic_freight"))
                .put("order_discount", price.getString("discount"))
                .put("order_amount", price.getString("real_price")).put("order_paid", "0.00")
                .put("buyer_memo", c.param("buyer_memo")).put("order_source", c.param("order_source"))
                .put("address", addressItem(s, a)).put("add_time", Store.now()).put("goods", goods)
                .put("log", new JSONArray());
        log(order, "提交订单");
        mall.getJSONArray("orders").put(order);
        return new JSONObject().put("order_info", new JSONObject().put("order_id", orderId).put("order_status", 0));
    }

    private static void log(JSONObject order, String content) throws JSONException {
        order.getJSONArray("log").put(new JSONObject().put("log_content", content).put("add_time", Store.now()));
    }

    private static JSONObject order(Store s, Call c) throws JSONException {
        String id = c.required("order_id");
        for (JSONObject o : all(s.mall, "orders")) {
            if (o.optString("order_id").equals(id) && o.optString("username").equals(c.phone())) {
                return o;
            }
        }
        throw new ApiError(NO_MALL_ORDER, "订单不存在");
    }

    private static int[] buttons(JSONObject o) {
        int status = o.optInt("order_status");
        return new int[]{status == 0 ? 1 : 0, status == 0 ? 1 : 0, status == 2 ? 1 : 0};   // pay, cancel, confirm
    }

    /** Page "page" (1-based, 10 a page), newest first. */
    private static JSONObject listOrder(Store s, Call c) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : all(s.mall, "orders")) {
            if (o.optString("username").equals(c.phone())) {
                mine.add(0, o);
            }
        }
        int page = Math.max(1, c.intParam("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * Store.PAGE_SIZE; i < mine.size() && i < page * Store.PAGE_SIZE; i++) {
            JSONObject o = mine.get(i);
            JSONArray goods = o.getJSONArray("goods");
            JSONArray pictures = new JSONArray();
            int num = 0;
            for (int j = 0; j < goods.length(); j++) {
                pictures.put(goods.getJSONObject(j).optString("main_picture"));
                num += goods.getJSONObject(j).optInt("goods_num");
            }
            int[] b = buttons(o);
            list.put(Store.copy(new JSONObject(), o, "order_id", "order_paid", "order_amount")
                    .put("add_time_cn", Store.reformat(o.optString("add_time"), "yyyy-MM-dd HH:mm"))
                    .put("order_goods_num", String.valueOf(num))
                    .put("goods_name", goods.getJSONObject(0).optString("goods_name"))
                    .put("simple_desc", goods.getJSONObject(0).optString("simple_desc"))
                    .put("goods_imgage_list", pictures)
                    .put("pay_button", b[0]).put("cancel_button", b[1]).put("confirm_button", b[2])
                    .put("order_status_cn", STATUS_CN[o.optInt("order_status")]));
        }
        return new JSONObject().put("order_list", list);
    }

    private static JSONObject detail(Store s, JSONObject o) throws JSONException {
        JSONObject a = o.getJSONObject("address");
        int[] b = buttons(o);
        JSONObject order = Store.copy(new JSONObject(), o, "order_id", "order_status", "is_payed", "pay_id",
                "pay_time", "order_goods_amount", "order_discount", "order_amount", "order_paid", "logistics_freight",
                "buyer_memo", "order_source", "add_time")
                .put("uid", o.optString("username"))
                .put("status_cn", STATUS_CN[o.optInt("order_status")])
                .put("is_payed_cn", o.optInt("is_payed") == 1 ? "已支付" : STATUS_CN[o.optInt("order_status")])
                .put("pay_id_cn", o.optInt("pay_id") == 5 ? "余额支付" : "")
                .put("add_time_cn", Store.reformat(o.optString("add_time"), "yyyy-MM-dd HH:mm"))
                .put("address_consignee", a.optString("consignee")).put("address_mobile", a.optString("mobile"))
                .put("address_province_id", a.optString("province_id")).put("address_city_id", a.optString("city_id"))
                .put("address_district_id", a.optString("district_id")).put("address_address", a.optString("address"))
                .put("address_provice", a.optString("provice")).put("address_city", a.optString("city"))
                .put("address_district", a.optString("district")).put("address_info", a.optString("address_info"))
                .put("pay_button", String.valueOf(b[0])).put("cancel_button", String.valueOf(b[1]))
                .put("confirm_button", String.valueOf(b[2]));
        JSONArray goods = new JSONArray();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
            goods.put(new JSONObject(o.getJSONArray("goods").getJSONObject(i).toString())
                    .put("order_id", o.optString("order_id")).put("uid", o.optString("username")));
            ids.put(o.getJSONArray("goods").getJSONObject(i).optString("goods_id"));
        }
        order.put("goods_ids", ids.join(",").replace("\"", ""));
        JSONArray log = new JSONArray();
        for (int i = 0; i < o.getJSONArray("log").length(); i++) {
            JSONObject l = o.getJSONArray("log").getJSONObject(i);
            log.put(new JSONObject().put("order_id", o.optString("order_id")).put("log_content", l.optString("log_content"))
                    .put("add_time", l.optString("add_time"))
                    .put("add_time_cn", Store.reformat(l.optString("add_time"), "yyyy-MM-dd HH:mm")));
        }
        return new JSONObject().put("order", order).put("order_goods", goods).put("order_log", log);
    }

    private static JSONObject inState(JSONObject o, int state) {
        if (o.optInt("order_status") != state) {
            throw new ApiError(ORDER_STATE, "订单当前状态不能进行此操作");
        }
        return o;
    }

    /** An unpaid order is cancelled and its stock given back. */
    private static JSONObject cancel(Store s, Call c) throws JSONException {
        JSONObject o = inState(order(s, c), 0);
        for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
            JSONObject line = o.getJSONArray("goods").getJSONObject(i);
            JSONObject g = goods(s, line.optString("goods_id"))[0];
            g.put("stock", g.optInt("stock") + line.optInt("goods_num"));
        }
        o.put("order_status", 4);
        log(o, "取消订单");
        return null;
    }

    /** A shipped order is received. */
    private static JSONObject confirm(Store s, Call c) throws JSONException {
        JSONObject o = inState(order(s, c), 2);
        o.put("order_status", 3);
        log(o, "确认收货");
        return null;
    }

    /**
     * pay_id 5 pays the order amount from the balance (refused when it is lower); 1 (Alipay) and
     * 2 (WeChat) record a pending payment that only their apps could complete.
     */
    private static JSONObject createPay(Store s, Call c) throws JSONException {
        JSONObject o = inState(order(s, c), 0);
        int payId = c.intParam("pay_id", 0);
        double amount = Double.parseDouble(o.optString("order_amount"));
        if (payId != 1 && payId != 2 && payId != 5) {
            throw new ApiError(ApiError.BAD_PARAM, "不支持的支付方式");
        }
        JSONObject record = new JSONObject().put("id", String.valueOf(s.mall.getJSONArray("payments").length() + 1))
                .put("tid", o.optString("order_id")).put("username", c.phone())
                .put("trade_no", "MP" + o.optString("order_id") + "-" + (s.mall.getJSONArray("payments").length() + 1))
                .put("state", "0").put("pay_type", String.valueOf(payId)).put("order_type", "mall")
                .put("price", Store.money(amount)).put("create_time", Store.now()).put("remark", "商城订单");
        if (payId == 5) {
            double balance = c.staff.optDouble("can_cash_amount", 0);
            if (balance < amount) {
                throw new ApiError(BALANCE_LOW, "余额不足");
            }
            c.staff.put("can_cash_amount", balance - amount);
            o.put("order_status", 1).put("is_payed", 1).put("pay_id", 5).put("pay_time", Store.now())
                    .put("order_paid", Store.money(amount));
            record.put("state", "1");
            log(o, "余额支付");
        }
        s.mall.getJSONArray("payments").put(record);
        return new JSONObject().put("payRecord", record);
    }
}
