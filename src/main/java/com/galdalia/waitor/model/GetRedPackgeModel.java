/*
 * Holds one income record tied to staff_id and to the recommended_staff_id and recommended_uid it
 * refers to, with its amount, state and creation times. It is Serializable, set once by the
 * constructor and read-only afterwards.
 */
package com.galdalia.waitor.model;

import java.io.Serializable;

public class GetRedPackgeModel implements Serializable {

    private int id;
    private int staff_id;
    private int recommended_staff_id;
    private int recommended_uid;
    /**
     * Income is a string exactly as supplied; no numeric parsing happens here.
     */
    private String income;
    private int state;
    /**
     * create_time and create_time_cn are both supplied by the caller; neither is derived from the
     * other.
     */
    private String create_time;
    private String create_time_cn;

    public GetRedPackgeModel(int id, int staff_id, int recommended_staff_id, int recommended_uid, String income, int state, String create_time, String create_time_cn) {
        this.id = id;
        this.staff_id = staff_id;
        this.recommended_staff_id = recommended_staff_id;
        this.recommended_uid = recommended_uid;
        this.income = income;
        this.state = state;
        this.create_time = create_time;
        this.create_time_cn = create_time_cn;
    }

    public int getId() {
        return id;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public int getRecommended_staff_id() {
        return recommended_staff_id;
    }

    public int getRecommended_uid() {
        return recommended_uid;
    }

    public String getIncome() {
        return income;
    }

    public int getState() {
        return state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }
}
