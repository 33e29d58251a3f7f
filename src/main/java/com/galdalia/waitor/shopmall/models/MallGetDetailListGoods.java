/*
 * Holds one goods line as thirteen String fields set once by the constructor and returned by
 * getters, and is the element type of the goods list in MallGetDetailDataModels. Beyond storage it
 * only adds a toString that prints every field.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

public class MallGetDetailListGoods implements Serializable{

    /**
     * og_id, order_id, goods_id and sale_id are separate identifiers kept as text; none is checked
     * here or linked to another object.
     */
    private String og_id;
    private String order_id;
    private String uid;
    private String goods_id;
    private String goods_name;
    private String goods_style_name;
    private String goods_price;
    private String goods_num;
    /**
     * total_price is stored as given, not computed: with goods_price "2.50" and goods_num "3" the
     * class does not produce "7.50", so if the figures disagree the caller must choose which to
     * trust and parse them first.
     */
    private String total_price;
    private String goods_remark;
    private String sale_id;
    private String main_picture;
    private String simple_desc;

    @Override
    public String toString() {
        // Each value is quoted and concatenated, and a null field prints as 'null'.
        return "MallGetDetailListGoods{" +
                "og_id='" + og_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", uid='" + uid + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_style_name='" + goods_style_name + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", total_price='" + total_price + '\'' +
                ", goods_remark='" + goods_remark + '\'' +
                ", sale_id='" + sale_id + '\'' +
                ", main_picture='" + main_picture + '\'' +
                ", simple_desc='" + simple_desc + '\'' +
                '}';
    }

    /**
     * All thirteen parameters are Strings in field order, so a swapped pair such as goods_price
     * and goods_num compiles without complaint.
     */
    public MallGetDetailListGoods(String og_id, String order_id, String uid, String goods_id, String goods_name, String goods_style_name, String goods_price, String goods_num, String total_price, String goods_remark, String sale_id, String main_picture, String simple_desc) {
        this.og_id = og_id;
        this.order_id = order_id;
        this.uid = uid;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_style_name = goods_style_name;
        this.goods_price = goods_price;
        this.goods_num = goods_num;
        this.total_price = total_price;
        this.goods_remark = goods_remark;
        this.sale_id = sale_id;
        this.main_picture = main_picture;
        this.simple_desc = simple_desc;
    }

    public String getOg_id() {
        return og_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUid() {
        return uid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_style_name() {
        return goods_style_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getSimple_desc() {
        return simple_desc;
    }
}
