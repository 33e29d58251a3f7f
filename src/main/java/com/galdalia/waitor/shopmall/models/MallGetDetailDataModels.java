/*
 * Bundles one MallGetDataOrder with a list of MallGetDetailListGoods and a list of
 * MallGetDetailListLog, set once by the constructor and read through getters.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;
import java.util.List;

public class MallGetDetailDataModels implements Serializable{

    private  MallGetDataOrder dataOrder;
    private List<MallGetDetailListGoods> listGoods;
    private List<MallGetDetailListLog> listLogs;

    @Override
    public String toString() {
        return "MallGetDetailDataModels{" +
                "dataOrder=" + dataOrder +
                ", listGoods=" + listGoods +
                ", listLogs=" + listLogs +
                '}';
    }

    /**
     * Keeps the caller's lists by reference, so later edits to them show through the getters;
     * serialization also needs each concrete List passed in to be Serializable.
     */
    public MallGetDetailDataModels(MallGetDataOrder dataOrder, List<MallGetDetailListGoods> listGoods, List<MallGetDetailListLog> listLogs) {
        this.dataOrder = dataOrder;
        this.listGoods = listGoods;
        this.listLogs = listLogs;
    }

    public List<MallGetDetailListLog> getListLogs() {
        return listLogs;
    }

    public List<MallGetDetailListGoods> getListGoods() {
        return listGoods;
    }

    public MallGetDataOrder getDataOrder() {
        return dataOrder;
    }
}
