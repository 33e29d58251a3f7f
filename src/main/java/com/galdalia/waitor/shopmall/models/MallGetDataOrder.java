/*
 * Carries one order record as forty-one String fields that the constructor fills once and plain
 * getters read back; with no setters, an instance keeps these values for its whole life. Nothing
 * in the class validates, converts or cross-checks the fields, so agreement between codes,
 * amounts, address ids and names rests with whoever builds the object. toString lists every field
 * for logs and debugging.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * Holds one shop order as plain strings, amounts, flags and times included, so callers must parse
 * them before doing arithmetic or comparisons. It is Serializable like the other models in this
 * package, so MallGetDetailDataModels, which holds one of these, serializes with its order.
 */
public class MallGetDataOrder implements Serializable{

    /**
     * Each field keeps exactly the constructor's argument; a null argument stays null and its
     * getter returns null, with no default put in its place.
     */
    private  String id;
    private String order_id;
    private String uid;
    private String order_source;
    /**
     * order_type and order_status are free text: no enum, range or set of allowed values is
     * enforced, so code that matches on them must handle unexpected strings, including empty and
     * null.
     */
    private String order_type;
    private String order_status;
    /**
     * is_payed is a String rather than a boolean, so a check must compare text; putting the
     * literal first, as in "x".equals(getIs_payed()), avoids a NullPointerException when the field
     * is null.
     */
    private String is_payed;
    private String pay_id;
    private String pay_time;
    /**
     * The four amount fields are independent strings: order_amount is not computed from goods
     * amount and discount, nor compared with order_paid, so goods "100.00" with discount "10.00"
     * can sit beside any order_amount the builder supplied; parse them, for example with
     * BigDecimal to keep cents exact, before any arithmetic.
     */
    private String order_goods_amount;
    private String order_discount;
    private String order_amount;
    private String order_paid;
    private String order_remark;
    /**
     * logistics_freight is another amount kept as text, apart from the four order amounts above;
     * no field here adds it in.
     */
    private String logistics_type;
    private String logistics_freight;
    private String logistics_shipping_time;
    private String logistics_invoice;
    /**
     * address_consignee and address_mobile are stored verbatim and are also printed by toString.
     */
    private String address_consignee;
    private String address_mobile;
    /**
     * The three *_id address fields and the address_provice, address_city and address_district
     * fields further down are set separately; nothing here looks one up from the other, so they
     * agree only if the builder passed matching values.
     */
    private String address_province_id;
    private String address_city_id;
    private String address_district_id;
    private String address_address;
    /**
     * add_time, update_time and expired_time have no parsed form; comparing them as text gives the
     * right order only when every value uses the same fixed-width format.
     */
    private String add_time;
    private String update_time;
    private String expired_time;
    /**
     * goods_ids is a single string; the class never splits it into separate ids.
     */
    private String goods_ids;
    private String buyer_memo;
    /**
     * The _cn fields sit beside raw fields of similar name (order_source, is_payed, order_status,
     * pay_id, add_time) but are filled independently, so changing a raw value does not change its
     * _cn partner.
     */
    private String order_source_cn;
    private String is_payed_cn;
    private String status_cn;
    private String pay_id_cn;
    private String add_time_cn;
    private String address_provice;
    private String address_city;
    private String address_district;
    private String address_info;
    /**
     * pay_button, cancel_button and confirm_button are Strings here, while MallOrderListModels
     * keeps fields of the same names as int; moving a value from this model to that one needs a
     * parse such as Integer.parseInt, which throws NumberFormatException on empty or non-numeric
     * text.
     */
    private String pay_button;
    private String cancel_button;
    private String confirm_button;

    @Override
    public String toString() {
        // Builds the text by string concatenation with each value in single quotes; a null field
        // prints as 'null', so for id "7" and a null order_id the output begins
        // MallGetDataOrder{id='7', order_id='null'.
        return "MallGetDataOrder{" +
                "id='" + id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", uid='" + uid + '\'' +
                ", order_source='" + order_source + '\'' +
                ", order_type='" + order_type + '\'' +
                ", order_status='" + order_status + '\'' +
                ", is_payed='" + is_payed + '\'' +
                ", pay_id='" + pay_id + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", order_goods_amount='" + order_goods_amount + '\'' +
                ", order_discount='" + order_discount + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", order_paid='" + order_paid + '\'' +
                ", order_remark='" + order_remark + '\'' +
                ", logistics_type='" + logistics_type + '\'' +
                ", logistics_freight='" + logistics_freight + '\'' +
                ", logistics_shipping_time='" + logistics_shipping_time + '\'' +
                ", logistics_invoice='" + logistics_invoice + '\'' +
                ", address_consignee='" + address_consignee + '\'' +
                ", address_mobile='" + address_mobile + '\'' +
                ", address_province_id='" + address_province_id + '\'' +
                ", address_city_id='" + address_city_id + '\'' +
                ", address_district_id='" + address_district_id + '\'' +
                ", address_address='" + address_address + '\'' +
                ", add_time='" + add_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", expired_time='" + expired_time + '\'' +
                ", goods_ids='" + goods_ids + '\'' +
                ", buyer_memo='" + buyer_memo + '\'' +
                ", order_source_cn='" + order_source_cn + '\'' +
                ", is_payed_cn='" + is_payed_cn + '\'' +
                ", status_cn='" + status_cn + '\'' +
                ", pay_id_cn='" + pay_id_cn + '\'' +
                ", add_time_cn='" + add_time_cn + '\'' +
                ", address_provice='" + address_provice + '\'' +
                ", address_city='" + address_city + '\'' +
                ", address_district='" + address_district + '\'' +
                ", address_info='" + address_info + '\'' +
                ", pay_button='" + pay_button + '\'' +
                ", cancel_button='" + cancel_button + '\'' +
                ", confirm_button='" + confirm_button + '\'' +
                '}';
    }

    /**
     * Takes all forty-one values positionally in field order; since every parameter is a String,
     * swapping two arguments such as order_amount and order_paid still compiles and stores each in
     * the other's field, so check the order when adding or moving a parameter.
     */
    public MallGetDataOrder(String id, String order_id, String uid, String order_source, String order_type, String order_status, String is_payed, String pay_id, String pay_time, String order_goods_amount, String order_discount, String order_amount, String order_paid, String order_remark, String logistics_type, String logistics_freight, String logistics_shipping_time, String logistics_invoice, String address_consignee, String address_mobile, String address_province_id, String address_city_id, String address_district_id, String address_address, String add_time, String update_time, String expired_time, String goods_ids, String buyer_memo, String order_source_cn, String is_payed_cn, String status_cn, String pay_id_cn, String add_time_cn, String address_provice, String address_city, String address_district, String address_info,String pay_button,String cancel_button,String confirm_button) {
        this.id = id;
        this.order_id = order_id;
        this.uid = uid;
        this.order_source = order_source;
        this.order_type = order_type;
        this.order_status = order_status;
        this.is_payed = is_payed;
        this.pay_id = pay_id;
        this.pay_time = pay_time;
        this.order_goods_amount = order_goods_amount;
        this.order_discount = order_discount;
        this.order_amount = order_amount;
        this.order_paid = order_paid;
        this.order_remark = order_remark;
        this.logistics_type = logistics_type;
        this.logistics_freight = logistics_freight;
        this.logistics_shipping_time = logistics_shipping_time;
        this.logistics_invoice = logistics_invoice;
        this.address_consignee = address_consignee;
        this.address_mobile = address_mobile;
        this.address_province_id = address_province_id;
        this.address_city_id = address_city_id;
        this.address_district_id = address_district_id;
        this.address_address = address_address;
        this.add_time = add_time;
        this.update_time = update_time;
        this.expired_time = expired_time;
        this.goods_ids = goods_ids;
        this.buyer_memo = buyer_memo;
        this.order_source_cn = order_source_cn;
        this.is_payed_cn = is_payed_cn;
        this.status_cn = status_cn;
        this.pay_id_cn = pay_id_cn;
        this.add_time_cn = add_time_cn;
        this.address_provice = address_provice;
        this.address_city = address_city;
        this.address_district = address_district;
        this.address_info = address_info;
        this.pay_button= pay_button;
        this.cancel_button= cancel_button;
        this.confirm_button= confirm_button;
    }

    /**
     * Getters hand back the stored references; String is immutable, so callers cannot alter the
     * order through them.
     */
    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUid() {
        return uid;
    }

    public String getOrder_source() {
        return order_source;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getIs_payed() {
        return is_payed;
    }

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getOrder_goods_amount() {
        return order_goods_amount;
    }

    public String getOrder_discount() {
        return order_discount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_paid() {
        return order_paid;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public String getLogistics_type() {
        return logistics_type;
    }

    public String getLogistics_freight() {
        return logistics_freight;
    }

    public String getLogistics_shipping_time() {
        return logistics_shipping_time;
    }

    public String getLogistics_invoice() {
        return logistics_invoice;
    }

    public String getAddress_consignee() {
        return address_consignee;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public String getAddress_province_id() {
        return address_province_id;
    }

    public String getAddress_city_id() {
        return address_city_id;
    }

    public String getAddress_district_id() {
        return address_district_id;
    }

    public String getAddress_address() {
        return address_address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getGoods_ids() {
        return goods_ids;
    }

    public String getBuyer_memo() {
        return buyer_memo;
    }

    public String getOrder_source_cn() {
        return order_source_cn;
    }

    public String getIs_payed_cn() {
        return is_payed_cn;
    }

    public String getStatus_cn() {
        return status_cn;
    }

    public String getPay_id_cn() {
        return pay_id_cn;
    }

    public String getAdd_time_cn() {
        return add_time_cn;
    }

    public String getAddress_provice() {
        return address_provice;
    }

    public String getAddress_city() {
        return address_city;
    }

    public String getAddress_district() {
        return address_district;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getPay_button() {
        return pay_button;
    }

    public String getCancel_button() {
        return cancel_button;
    }

    public String getConfirm_button() {
        return confirm_button;
    }
}
