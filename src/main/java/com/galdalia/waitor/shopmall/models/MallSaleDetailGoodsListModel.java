/*
 * Holds one goods option as six String fields set by the constructor and read by getters; it is
 * the element type of listMallSaleDetailList in MallSaleDetailModels.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

public class MallSaleDetailGoodsListModel  implements Serializable{

    private String goods_id;
    private String style_name;
    private String main_picture;
    private String goods_price;
    /**
     * stock is text; parse it before comparing it with a quantity, and expect parsing to throw on
     * empty or non-numeric values.
     */
    private String stock;
    private String goods_type;

    public String getGoods_type() {
        return goods_type;
    }

    @Override
    public String toString() {
        // Prints five of the six fields; goods_type is not included, so it does not appear in log
        // output.
        return "MallSaleDetailGoodsListModel{" +
                "goods_id='" + goods_id + '\'' +
                ", style_name='" + style_name + '\'' +
                ", main_picture='" + main_picture + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", stock='" + stock + '\'' +
                '}';
    }

    public MallSaleDetailGoodsListModel(String goods_id, String style_name, String main_picture, String goods_price, String stock,String goods_type) {
        this.goods_id = goods_id;
        this.style_name = style_name;
        this.main_picture = main_picture;
        this.goods_price = goods_price;
        this.stock = stock;
        this.goods_type=goods_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getStock() {
        return stock;
    }
}
