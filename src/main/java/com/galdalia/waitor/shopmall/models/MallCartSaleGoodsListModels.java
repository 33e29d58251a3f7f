/*
 * Represents one cart line. The sale and goods identity, price and pictures are fixed at
 * construction, while the quantity and the checked flag can be changed later through setGoods_num
 * and setChecked. The checked flag is not a constructor argument, so every new line starts
 * unchecked (false).
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * 购物车商品model
 */
public class MallCartSaleGoodsListModels implements Serializable {
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
   /**
    * Prints goods_price without quotes because it is a double, unlike the quoted string fields
    * around it.
    */
   @Override
    public String toString() {
        return "MallCartSaleGoodsListModels{" +
                "sale_id='" + sale_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", style_name='" + style_name + '\'' +
                ", goods_price=" + goods_price +
                ", main_picture='" + main_picture + '\'' +
                ", simple_desc='" + simple_desc + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
	//选中状态
    private boolean isChecked;//是否选中
    /**
     * goods_price is taken as a double here, while the other models keep prices as strings, so a
     * caller holding the price as text has to convert it first. goods_num stays a string even
     * though it counts items.
     */
    public MallCartSaleGoodsListModels(String sale_id, String goods_id, String goods_name, String style_name, double goods_price, String main_picture, String simple_desc, String goods_num, String goods_type) {
        this.sale_id = sale_id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.style_name = style_name;
        this.goods_price = goods_price;
        this.main_picture = main_picture;
        this.simple_desc = simple_desc;
        this.goods_type = goods_type;
        this.goods_num = goods_num;
    }
    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    /**
     * Changed through setGoods_num; because it is a String, any arithmetic on the quantity needs
     * parsing at the call site.
     */
    private String goods_num;//数量
    private String sale_id;//": "88",
    private String goods_id;//": "24864",
    private String goods_name;//": "新标题vv",
    private String style_name;//": "10",
    private double goods_price;//": "10.00",
    private String main_picture;//主图地址
    private String simple_desc;//简介（html）


    public String getGoods_type() {
        return goods_type;
    }

    private String goods_type;//": "2"          goods_type表示商品类型，1为普通商品、2为特卖商品
    public String getSale_id() {
        return sale_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

}
