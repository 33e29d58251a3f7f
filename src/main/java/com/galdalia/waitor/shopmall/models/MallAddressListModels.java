/*
 * Holds one shipping address as fifteen strings, filled in one go by the constructor and read
 * through getters; MallGetAddressListResult builds one per element of the address_list reply.
 * There are no setters, so a changed address means building a new object, and toString prints
 * every field.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * 收货地址列表model
 */
public class MallAddressListModels implements Serializable {
    /**
     * All fifteen parameters are String, so the compiler cannot catch two swapped arguments.
     * MallGetAddressListResult passes them in exactly this order, so both places must change
     * together.
     */
    public MallAddressListModels(String address_id, String uid, String consignee, String mobile, String province_id, String city_id, String district_id, String address, String status, String add_time, String provice, String city, String district, String address_info, String is_default) {
        this.address_id = address_id;
        this.uid = uid;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.address = address;
        this.status = status;
        this.add_time = add_time;
        this.provice = provice;
        this.city = city;
        this.district = district;
        this.address_info = address_info;
        this.is_default = is_default;
    }

    private String address_id;//地址id
    private String uid;//用户uid
    private String consignee;//收件人
    private String mobile;//电话
    private String province_id;//省id
    private String city_id;//市id
    private String district_id;//区id
    private String address;//收货地址的拼接
    /**
     * Flags such as status and is_default stay strings, so callers compare against "1" or "0" as
     * text. A key that was absent when parsed with optString arrives as an empty string, which
     * matches neither.
     */
    private String status;//1数据可用  0数据不可附属   默认为1
    private String add_time;
    private String provice;//省
    private String city;//市
    private String district;//区
    private String address_info;//商详细送地址
    private String is_default;//地址是否默认   1  默认   0  非默认

    public String getAddress_id() {
        return address_id;
    }

    public String getUid() {
        return uid;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getProvice() {
        return provice;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getIs_default() {
        return is_default;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null field prints as null; every field,
        // including consignee and mobile, appears in the output.
        return "MallAddressListModels{" +
                "address_id='" + address_id + '\'' +
                ", uid='" + uid + '\'' +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", address='" + address + '\'' +
                ", status='" + status + '\'' +
                ", add_time='" + add_time + '\'' +
                ", provice='" + provice + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address_info='" + address_info + '\'' +
                ", is_default='" + is_default + '\'' +
                '}';
    }
}
