/*
 * Holds one advertisement entry as three strings set once by the constructor and read back through
 * getters; with no setters, an entry cannot change after construction.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * 广告bean
 */
public class MallAdListModles implements Serializable {
    public MallAdListModles(String type, String sale_id, String image) {
        this.type = type;
        this.sale_id = sale_id;
        this.image = image;
    }

    private String type;//"type": "1", type=1 普通商品 type=2 特卖
    private String sale_id;//    "sale_id": "88", 特卖id     Y       type为2时，需去请求特卖详情
    private String image;//图片地址

    public String getType() {
        return type;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getImage() {
        return image;
    }
}
