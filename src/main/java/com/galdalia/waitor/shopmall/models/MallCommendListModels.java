/*
 * Holds one recommended sale item as twelve strings taken in by the constructor and returned by
 * getters; nothing can be changed after construction.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * 推荐商品列表model
 */
public class MallCommendListModels implements Serializable {
    /**
     * Every parameter is a String, so argument order is all that ties each value to its field.
     * Swapping price and origin_price, for example, would compile and give each field the other's
     * value.
     */
    public MallCommendListModels(String sale_id, String goods_name, String category_id, String price, String origin_price, String main_picture, String picture_desc, String simple_desc, String commend, String status, String sort_order, String add_time) {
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


    private String sale_id;//": "89",
    private String goods_name;//": "是的啦啦",
    private String category_id;//": "23",
    private String price;//": "100.00",
    private String origin_price;//": "100000.00",
    private String main_picture;//主图地址
    /**
     * Kept as raw text. As the sample value shows, a list of pictures can arrive as one JSON array
     * string, which has to be parsed before its entries can be used.
     */
    private String picture_desc;//"    picture_desc": "[\"man.png\",\"cha_03.png\",\"cha_03.png\",\"cha_03.png\",\"cha_03.png\"]",
    private String simple_desc;//": "6546",
    /**
     * commend and status hold text such as "true" rather than booleans, so checks on them compare
     * strings.
     */
    private String commend;//": "true",
    private String status;//": "true",
    private String sort_order;//": "1",
    private String add_time;//": "2015-10-26 01:34:03",

}
