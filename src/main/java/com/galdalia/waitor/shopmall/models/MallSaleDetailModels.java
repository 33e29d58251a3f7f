/*
 * Holds the detail of one sale as strings and three lists, set once by the constructor and read by
 * getters, with no toString override. The lists are kept as the references passed in, so the
 * caller and this model share them.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;
import java.util.List;

public class MallSaleDetailModels implements Serializable{
    private String sale_id;
    private String goods_name;
    private String category_id;
    private String price;
    private String main_picture;
    private String simple_desc;
    private List<String> picture_desc;
    private String sale_volume;
    private List<MallSaleDetailGoodsListModel> listMallSaleDetailList;
    private String area;
    private String logistic_freight;
    /**
     * Each element of picture_desc_sizes is a two-dimensional int array, and nothing ties this
     * list to picture_desc: the class never checks that their lengths or order match, so code that
     * indexes one by the other must check bounds itself.
     */
    private List<int[][]> picture_desc_sizes;

    /**
     * Returns the stored list itself, and its int arrays are mutable, so a write by any caller
     * changes what every later caller sees.
     */
    public List<int[][]> getPicture_desc_sizes() {
        return picture_desc_sizes;
    }

    public MallSaleDetailModels(String sale_id, String goods_name, String category_id, String price, String main_picture, String simple_desc, List<String> picture_desc, String sale_volume, List<MallSaleDetailGoodsListModel> listMallSaleDetailList, String area, String logistic_freight,List<int[][]> picture_desc_sizes) {
        this.sale_id = sale_id;
        this.goods_name = goods_name;
        this.category_id = category_id;
        this.price = price;
        this.main_picture = main_picture;
        this.simple_desc = simple_desc;
        this.picture_desc = picture_desc;
        this.sale_volume = sale_volume;
        this.listMallSaleDetailList = listMallSaleDetailList;
        this.area = area;
        this.logistic_freight = logistic_freight;
        this.picture_desc_sizes=picture_desc_sizes;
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

    public String getSimple_desc() {
        return simple_desc;
    }

    public List<String> getPicture_desc() {
        return picture_desc;
    }

    public String getSale_volume() {
        return sale_volume;
    }

    public List<MallSaleDetailGoodsListModel> getListMallSaleDetailList() {
        return listMallSaleDetailList;
    }

    public String getArea() {
        return area;
    }

    public String getLogistic_freight() {
        return logistic_freight;
    }
}
