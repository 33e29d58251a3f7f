/*
 * Mutable holder for a set of income totals, filled through the implicit no-argument constructor
 * and the setters. The amounts stay as the strings received, and is_recommend_tip is a plain int
 * whose values are not interpreted here. Unlike the other models here, it is not Serializable.
 */
package com.galdalia.waitor.model;

public class IncomeInfoModel {

    private int is_recommend_tip;
    /**
     * Amounts are text, so callers must parse them before comparing or adding them.
     */
    private String today_amount;
    private String total_amount;
    private String recommend_amount;
    private String can_cash_amount;

    public int getIs_recommend_tip() {
        return is_recommend_tip;
    }

    public void setIs_recommend_tip(int is_recommend_tip) {
        this.is_recommend_tip = is_recommend_tip;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getRecommend_amount() {
        return recommend_amount;
    }

    public void setRecommend_amount(String recommend_amount) {
        this.recommend_amount = recommend_amount;
    }

    public String getCan_cash_amount() {
        return can_cash_amount;
    }

    public void setCan_cash_amount(String can_cash_amount) {
        this.can_cash_amount = can_cash_amount;
    }
}
