/*
 * Plain holder for the profile fields, each set by its own setter; only username, push_button,
 * is_point_staff and is_point_open have getters. The two point flags start at -1, so a reader can
 * tell a value that was never sent from a sent 0.
 */
package com.galdalia.waitor.model;

/**
 * The washer's profile from staff/getStaffInfo ("staff_info").
 */
public class StaffInfoModel {

    private String avatar;
    private int city;
    private String create_time_cn;
    private String create_time;
    private String name;
    private int staff_id;
    private String telephone;
    private String username;
    /**
     * The numeric state; its display text is kept separately in state_cn.
     */
    private int state;
    private String state_cn;
    /**
     * Read through getPush_button; it is 0 when never set.
     */
    private int push_button;
    /** 1 = service-point washer, 0 = door-to-door, -1 = not sent. */
    private int is_point_staff = -1;
    /**
     * Like is_point_staff, it stays at -1 unless setIs_point_open is called, so -1 means the value
     * was not sent.
     */
    private int is_point_open = -1;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCreate_time_cn(String create_time_cn) {
        this.create_time_cn = create_time_cn;
    }

    /** Sets create_time (the spelling is the callers'). */
    public void setCtreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setState_cn(String state_cn) {
        this.state_cn = state_cn;
    }

    public int getPush_button() {
        return push_button;
    }

    public void setPush_button(int push_button) {
        this.push_button = push_button;
    }

    public int getIs_point_staff() {
        return is_point_staff;
    }

    public void setIs_point_staff(int is_point_staff) {
        this.is_point_staff = is_point_staff;
    }

    public int getIs_point_open() {
        return is_point_open;
    }

    public void setIs_point_open(int is_point_open) {
        this.is_point_open = is_point_open;
    }
}
