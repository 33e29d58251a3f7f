/*
 * Record set once through the constructor and read through getters only. Every field except id is
 * text, so callers must parse values such as the prices, on_selling and sort before comparing them
 * or doing arithmetic.
 */
package com.galdalia.waitor.model;

import java.io.Serializable;

public class StaffGoBuyModles implements Serializable{

    private int id;
    private String name;
    private String original_price;
    private String pay_price;
    private String on_selling;
    private String desc;
    /**
     * Held as text, so sorting on it directly puts "10" before "9" unless it is parsed to a number
     * first.
     */
    private String sort;
    private String create_time;

    public StaffGoBuyModles(int id, String name, String original_price, String pay_price, String on_selling, String desc, String sort, String create_time) {
        this.id = id;
        this.name = name;
        this.original_price = original_price;
        this.pay_price = pay_price;
        this.on_selling = on_selling;
        this.desc = desc;
        this.sort = sort;
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getOn_selling() {
        return on_selling;
    }

    public String getDesc() {
        return desc;
    }

    public String getSort() {
        return sort;
    }

    public String getCreate_time() {
        return create_time;
    }
}
