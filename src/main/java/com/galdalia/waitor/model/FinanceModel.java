/*
 * Plain holder for one washer's ranking row: id, name, avatar, order count and commission, each
 * set by its own setter. Only the name, the order count and the commission can be read back.
 */
package com.galdalia.waitor.model;

/**
 * One washer's row in the earnings ranking.
 */
public class FinanceModel {

    private int staff_id;
    private String staff_name;
    private String staff_avatar;
    /**
     * Kept as an int, while the commission stays as text.
     */
    private int order_num;
    private String order_commis;

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public void setStaff_avatar(String staff_avatar) {
        this.staff_avatar = staff_avatar;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    /** The commission as the server's text. */
    public String getOrder_commis() {
        return order_commis;
    }

    public void setOrder_commis(String order_commis) {
        this.order_commis = order_commis;
    }
}
