/*
 * Holds one sale of a category's goods list as thirteen strings, taken in the constructor and
 * never changed afterwards. Getters are offered only for the id, name, category, price and main
 * picture. Because prices stay text here, any sum or comparison of them needs the caller to parse
 * the value first.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * One sale of a category's goods list (mallGoods/saleList). All values are strings as the server
 * sends them.
 */
public class MallClassifySaleListModel implements Serializable {
    private String sale_id;
    private String goods_name;
    private String category_id;
    private String price;
    private String origin_price;
    private String main_picture;
    private String picture_desc;
    private String simple_desc;
    private String commend;
    private String status;
    private String sort_order;
    private String add_time;
    private String goods_type;

    /**
     * All thirteen arguments are Strings matched by position to the fields in the order they are
     * declared, so swapping two of them still compiles and silently stores each value under the
     * wrong name.
     */
    public MallClassifySaleListModel(String sale_id, String goods_name, String category_id, String price, String origin_price, String main_picture, String picture_desc, String simple_desc, String commend, String status, String sort_order, String add_time, String goods_type) {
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
        this.goods_type = goods_type;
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

    public String getMain_picture() {
        return main_picture;
    }
}
