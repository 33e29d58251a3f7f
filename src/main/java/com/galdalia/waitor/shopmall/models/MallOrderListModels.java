/*
 * Holds one row of an order list: text fields, a list of image strings and three int button
 * values, set by the constructor and read by getters. Unlike MallGetDataOrder, where the same
 * button names are Strings, here they are primitives and can never be null.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;
import java.util.List;

public class MallOrderListModels implements Serializable{
    private  String order_id;
    private  String add_time_cn;
    /**
     * order_goods_num is text, not an int, so counting or summing needs a parse first.
     */
    private  String order_goods_num;
    private  String goods_name;
    /**
     * goods_imgage_list is stored and returned as the caller's own List, so edits through either
     * reference affect this model, and serialization succeeds only if that List implementation is
     * Serializable.
     */
    private List<String> goods_imgage_list;
    private String order_paid;
    private int pay_button;
    private int cancel_button;
    private int confirm_button;
    private String order_amount;
    private String order_status_cn;
    private String simple_desc;

    public String getSimple_desc() {
        return simple_desc;
    }

    /**
     * Argument order mixes types: three int buttons sit among Strings, so the compiler catches an
     * int/String swap but not two swapped Strings such as order_paid and order_amount.
     */
    public MallOrderListModels(String order_id, String add_time_cn, String order_goods_num, String goods_name, List<String> goods_imgage_list, String order_paid, int pay_button, int cancel_button, int confirm_button, String order_amount, String order_status_cn, String simple_desc) {
        this.order_id = order_id;
        this.add_time_cn = add_time_cn;
        this.order_goods_num = order_goods_num;
        this.goods_name = goods_name;
        this.goods_imgage_list = goods_imgage_list;
        this.order_paid = order_paid;
        this.pay_button = pay_button;
        this.cancel_button = cancel_button;
        this.confirm_button = confirm_button;
        this.order_amount = order_amount;
        this.order_status_cn = order_status_cn;
        this.simple_desc = simple_desc;
    }

    public String getOrder_status_cn() {
        return order_status_cn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getAdd_time_cn() {
        return add_time_cn;
    }

    public String getOrder_goods_num() {
        return order_goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List<String> getGoods_imgage_list() {
        return goods_imgage_list;
    }

    public String getOrder_paid() {
        return order_paid;
    }

    public int getPay_button() {
        return pay_button;
    }

    public int getCancel_button() {
        return cancel_button;
    }

    public int getConfirm_button() {
        return confirm_button;
    }

}
