/*
 * Holds the fields of a created payment order as ten strings, set once by the constructor and read
 * back by getters; no setters exist.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * 创建支付订单参数
 * 生成以下信息
 */
public class MallCreateAWPayModels implements Serializable {
    /**
     * All arguments are String, so their order here is the only mapping from each value to its
     * field, and a swapped pair would compile unnoticed.
     */
    public MallCreateAWPayModels(String id, String tid, String username, String trade_no, String state, String pay_type, String order_type, String price, String create_time, String remark) {
        this.id = id;
        this.tid = tid;
        this.username = username;
        this.trade_no = trade_no;
        this.state = state;
        this.pay_type = pay_type;
        this.order_type = order_type;
        this.price = price;
        this.create_time = create_time;
        this.remark = remark;
    }

    private String id;//订单id，如果为特卖或者约车，则为id与其一致
    private String tid;//特卖id或者服务id   不固定
    private String username;//userid
    private String trade_no;//  订单号
    private String state;//  订单状态
    /**
     * pay_type and order_type keep their numeric codes as text, so callers compare them as strings
     * such as "1" rather than as numbers.
     */
    private String pay_type;//    支付方式 0：未支付  1：支付宝支付 2：微信支付
    private String order_type;//   订单类型       1：商品订单  2：特卖订单   3 约车订单  4 维修服务 5:套餐服务   6维修单
    private String price;// 订单价格
    private String create_time;// 创建时间
    private String remark;// 备注

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getUsername() {
        return username;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getState() {
        return state;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }
}
