/*
 * Parses an order-detail reply into three parts: the order record under order, its goods lines
 * under order_goods and its action log under order_log. convertSubData fills dataOrder first, then
 * listGoods and listLogs, and at the end wraps all three in dataModels. The convenience getters
 * read the amount, order number and creation time from dataOrder and fall back to an empty string
 * before parsing. Values are kept as strings, and the opt reads turn missing keys into "".
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallGetDataOrder;
import com.galdalia.waitor.shopmall.models.MallGetDetailDataModels;
import com.galdalia.waitor.shopmall.models.MallGetDetailListGoods;
import com.galdalia.waitor.shopmall.models.MallGetDetailListLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class MallGetDetailDataResult extends AbsServerReturnData {

    /**
     * Bundle built last in convertSubData from dataOrder and the two lists; it is null until
     * conversion runs.
     */
    private MallGetDetailDataModels dataModels;
    /**
     * Order record holding every field of the order object; the source of the three string getters
     * below.
     */
    private MallGetDataOrder dataOrder;
    private String order_amounts;
    /**
     * Goods lines in order_goods array order; once conversion has run this is empty, not null,
     * even if the array is missing.
     */
    private List<MallGetDetailListGoods> listGoods;
    /**
     * Log entries from order_log in array order, with the same empty-list rule as listGoods.
     */
    private List<MallGetDetailListLog> listLogs;

    /**
     * Returns the order_amount text, for example "128.00" if the reply sent that, or "" while no
     * order has been parsed.
     */
    public String getOrder_amounts() {
        if (dataOrder != null) {
            return dataOrder.getOrder_amount();
        }
        return "";
    }

    /**
     * Returns the order_id field of the parsed order, not the separate id field; returns "" before
     * parsing.
     */
    public String getOrderNumber() {
        if (dataOrder != null) {
            return dataOrder.getOrder_id();
        }
        return "";
    }

    /**
     * Returns the add_time_cn field, not add_time; returns "" before parsing.
     */
    public String getCreateTime() {
        if (dataOrder != null) {
            return dataOrder.getAdd_time_cn();
        }
        return "";
    }

    public MallGetDetailDataModels getDataModels() {
        return dataModels;
    }

    public MallGetDataOrder getDataOrder() {
        return dataOrder;
    }

    public List<MallGetDetailListGoods> getListGoods() {
        return listGoods;
    }

    public List<MallGetDetailListLog> getListLogs() {
        return listLogs;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        // Both lists are created before any parsing, so they are empty rather than null when their
        // arrays are absent, and they replace lists from an earlier call.
        listGoods = new ArrayList<>();
        listLogs = new ArrayList<>();
        //  订单基本信息
        JSONObject orderJson = data.optJSONObject("order");
        // The reply must contain an order object: otherwise optJSONObject gives null, and this
        // first read throws NullPointerException.
        String id = orderJson.optString("id");
        String order_id = orderJson.optString("order_id");
        String uid = orderJson.optString("uid");
        String order_source = orderJson.optString("order_source");
        String order_type = orderJson.optString("order_type");
        String order_status = orderJson.optString("order_status");
        String is_payed = orderJson.optString("is_payed");
        String pay_id = orderJson.optString("pay_id");
        String pay_time = orderJson.optString("pay_time");
        String order_goods_amount = orderJson.optString("order_goods_amount");
        String order_discount = orderJson.optString("order_discount");
        String order_amount = orderJson.optString("order_amount");
        String order_paid = orderJson.optString("order_paid");
        String order_remark = orderJson.optString("order_remark");
        String logistics_type = orderJson.optString("logistics_type");
        String logistics_freight = orderJson.optString("logistics_freight");
        String logistics_shipping_time = orderJson.optString("logistics_shipping_time");
        String logistics_invoice = orderJson.optString("logistics_invoice");
        // Address parts come both as ids here and as names further down (address_provice,
        // address_city, address_district), and both sets are passed on.
        String address_consignee = orderJson.optString("address_consignee");
        String address_mobile = orderJson.optString("address_mobile");
        String address_province_id = orderJson.optString("address_province_id");
        String address_city_id = orderJson.optString("address_city_id");
        String address_district_id = orderJson.optString("address_district_id");
        String address_address = orderJson.optString("address_address");
        String add_time = orderJson.optString("add_time");
        String update_time = orderJson.optString("update_time");
        String expired_time = orderJson.optString("expired_time");
        String goods_ids = orderJson.optString("goods_ids");
        String buyer_memo = orderJson.optString("buyer_memo");
        String order_source_cn = orderJson.optString("order_source_cn");
        String is_payed_cn = orderJson.optString("is_payed_cn");
        String status_cn = orderJson.optString("status_cn");
        String pay_id_cn = orderJson.optString("pay_id_cn");
        String add_time_cn = orderJson.optString("add_time_cn");
        String address_provice = orderJson.optString("address_provice");
        String address_city = orderJson.optString("address_city");
        String address_district = orderJson.optString("address_district");
        String address_info = orderJson.optString("address_info");
        // The three button fields are kept as strings here, whereas the order list reads the same
        // keys with optInt.
        String pay_button = orderJson.optString("pay_button");
        String cancel_button = orderJson.optString("cancel_button");
        String confirm_button = orderJson.optString("confirm_button");

        // Arguments follow the constructor's positional order, all 41 of them strings; adding or
        // moving a field means changing both sides in step.
        dataOrder = new MallGetDataOrder(id, order_id, uid,
                order_source, order_type, order_status, is_payed,
                pay_id, pay_time, order_goods_amount, order_discount,
                order_amount, order_paid, order_remark, logistics_type,
                logistics_freight, logistics_shipping_time, logistics_invoice,
                address_consignee, address_mobile, address_province_id,
                address_city_id, address_district_id, address_address,
                add_time, update_time, expired_time, goods_ids, buyer_memo,
                order_source_cn, is_payed_cn, status_cn, pay_id_cn, add_time_cn,
                address_provice, address_city, address_district, address_info,
                pay_button, cancel_button, confirm_button);
        // 订单中的商品
        JSONArray ordergoodsJosn = data.optJSONArray("order_goods");

        // Each goods entry must be a JSON object; getJSONObject throws JSONException on anything
        // else, which ends the parse before dataModels is built.
        if (ordergoodsJosn != null) {
            for (int i = 0; i < ordergoodsJosn.length(); i++) {
                JSONObject obj = ordergoodsJosn.getJSONObject(i);
                String og_id = obj.optString("og_id");
                // The order_id and uid of a goods line get their own variables so they do not
                // clash with the order-level names above.
                String order_id_goods = obj.optString("order_id");
                String uid_goods = obj.optString("uid");
                String goods_id = obj.optString("goods_id");
                String goods_name = obj.optString("goods_name");
                String goods_style_name = obj.optString("goods_style_name");
                String goods_price = obj.optString("goods_price");
                String goods_num = obj.optString("goods_num");
                String total_price = obj.optString("total_price");
                String goods_remark = obj.optString("goods_remark");
                String sale_id = obj.optString("sale_id");
                String main_picture = obj.optString("main_picture");
                String simple_desc = obj.optString("simple_desc");
                MallGetDetailListGoods goods = new MallGetDetailListGoods(og_id, order_id_goods,
                        uid_goods, goods_id, goods_name, goods_style_name, goods_price,
                        goods_num, total_price, goods_remark, sale_id, main_picture,
                        simple_desc);
                listGoods.add(goods);
            }
        }

        // 订单操作日志
        JSONArray orderlogJson = data.optJSONArray("order_log");

        if (orderlogJson != null) {
            for (int i=0;i<orderlogJson.length();i++) {
                JSONObject obj =orderlogJson.getJSONObject(i);
                String log_id = obj.optString("log_id");
                String admin_id = obj.optString("admin_id");
                // Reads the key uidL exactly as written, so a reply that sends only uid leaves
                // this value as "".
                String uid_log = obj.optString("uidL");
                String order_id_log = obj.optString("order_id");
                String log_content = obj.optString("log_content");
                String add_time_log = obj.optString("add_time");
                String op_name = obj.optString("op_name");
                String add_time_cn_log = obj.optString("add_time_cn");
                MallGetDetailListLog log = new MallGetDetailListLog(log_id, admin_id,
                        uid_log, order_id_log, log_content, add_time_log, op_name, add_time_cn_log);
                listLogs.add(log);
            }
        }
        // Built after both loops so the lists it receives are already filled; if an earlier entry
        // throws, dataModels keeps its previous value.
        dataModels = new MallGetDetailDataModels(dataOrder, listGoods, listLogs);

    }
}
