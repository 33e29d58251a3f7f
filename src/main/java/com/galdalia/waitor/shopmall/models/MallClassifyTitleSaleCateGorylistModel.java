/*
 * Holds one sub-category as seven strings, taken in the constructor and never changed afterwards.
 * Only the id and the name can be read back, and these are what a tab of the category screen shows
 * and keys on.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * One sub-category shown as a tab of the category screen (mallGoods/saleCategoryList).
 */
public class MallClassifyTitleSaleCateGorylistModel implements Serializable {
    private String category_id;
    private String category_name;
    private String keywords;
    private String category_desc;
    private String parent_id;
    private String sort_order;
    private String is_show;

    /**
     * The seven arguments are all Strings matched to the fields by position, so passing them in
     * another order still compiles and silently swaps values.
     */
    public MallClassifyTitleSaleCateGorylistModel(String category_id, String category_name, String keywords, String category_desc, String parent_id, String sort_order, String is_show) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.keywords = keywords;
        this.category_desc = category_desc;
        this.parent_id = parent_id;
        this.sort_order = sort_order;
        this.is_show = is_show;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
