/*
 * Holds one goods listing as twelve String fields filled by the constructor and read by getters.
 * There are no setters and no toString override, so logging an instance shows only Object's
 * class-name-and-hash form.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

public class MallHotGoodsModles implements Serializable{

    private  String sale_id;
    private  String goods_name;
    private  String category_id;
    /**
     * price and origin_price are both text and never compared here; parse them before computing a
     * difference.
     */
    private  String price;
    private  String origin_price;
    private  String main_picture;
    private  String picture_desc;
    private  String simple_desc;
    private  String commend;
    private  String status;
    /**
     * sort_order is a String, so sorting on it as text puts "10" before "9"; parse it to a number
     * when ordering, and handle empty or null values, which make Integer.parseInt throw.
     */
    private  String sort_order;
    private  String add_time;

    /**
     * All twelve parameters are Strings in field order, so the compiler cannot catch two swapped
     * arguments.
     */
    public MallHotGoodsModles(String sale_id, String goods_name, String category_id, String price, String origin_price, String main_picture, String picture_desc, String simple_desc, String commend, String status, String sort_order, String add_time) {
        this.sale_id = sale_id;
        this.goods_name = goods_name;
        this.category_id = category_id;
        this.price = price;
        this.origin_price = origin_price;
        this.main_picture = main_picture;
        this.picture_desc = picture_desc;
        this.simple_desc = simple_desc;
        this.commend = commend;
        this.status = status;
        this.sort_order = sort_order;
        this.add_time = add_time;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getPicture_desc() {
        return picture_desc;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public String getCommend() {
        return commend;
    }

    public String getStatus() {
        return status;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getAdd_time() {
        return add_time;
    }
}
