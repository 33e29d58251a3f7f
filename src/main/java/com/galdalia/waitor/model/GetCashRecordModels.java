/*
 * Holds one cash record as received: the amount, account details, state and times, all set once in
 * the constructor and exposed only through getters, with no setters. Unlike the other record
 * classes beside it, it does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
package com.galdalia.waitor.model;

public class GetCashRecordModels {

    private int id;
    private int staff_id;
    private int pay_type_id;
    /**
     * The amount is kept as a string, so formatting and any arithmetic are left to callers.
     */
    private String cash_amount;
    private int state;
    private String photos;
    private String remark;
    /**
     * update_time and create_time are raw strings; create_time_cn is a second, separately supplied
     * form of the creation time.
     */
    private String update_time;
    private String create_time;
    /**
     * pay_type_type is passed in alongside pay_type_id, and this class does not check that the two
     * agree.
     */
    private int pay_type_type;
    private String account_number;
    private String account_bank;
    private String state_cn;
    private String create_time_cn;

    public GetCashRecordModels(int id, int staff_id, int pay_type_id, String cash_amount, int state, String photos, String remark, String update_time, String create_time, int pay_type_type, String account_number, String account_bank, String state_cn, String create_time_cn) {
        this.id = id;
        this.staff_id = staff_id;
        this.pay_type_id = pay_type_id;
        this.cash_amount = cash_amount;
        this.state = state;
        this.photos = photos;
        this.remark = remark;
        this.update_time = update_time;
        this.create_time = create_time;
        this.pay_type_type = pay_type_type;
        this.account_number = account_number;
        this.account_bank = account_bank;
        this.state_cn = state_cn;
        this.create_time_cn = create_time_cn;
    }

    public int getId() {
        return id;
    }

    public int getStaff_id() {
        return staff_id;
    }


    public int getPay_type_id() {
        return pay_type_id;
    }

    public String getCash_amount() {
        return cash_amount;
    }

    public int getState() {
        return state;
    }

    public String getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getPay_type_type() {
        return pay_type_type;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public String getState_cn() {
        return state_cn;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }
}
