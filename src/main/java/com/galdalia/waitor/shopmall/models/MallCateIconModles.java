/*
 * Holds one entry of the mall home category grid as three strings: its id, its display name and
 * its icon address. All three are set once in the constructor and are only read back through
 * getters, so an entry never changes after it is built.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * One category icon of the mall home grid (mallIndex/categoryIconList).
 */
public class MallCateIconModles implements Serializable {
    private String category_id;
    private String category_name;
    private String icon;//图标地址

    public MallCateIconModles(String category_id, String category_name, String icon) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.icon = icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getIcon() {
        return icon;
    }
}
