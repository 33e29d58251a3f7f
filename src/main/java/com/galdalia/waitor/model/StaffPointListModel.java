/*
 * Holds one store point from an employee's store list as a plain bean: each field has a setter and
 * a getter, nothing is validated or derived, and it implements Serializable so instances can go
 * through Java serialization.
 */
package com.galdalia.waitor.model;

import java.io.Serializable;

/**
 * 员工门店列表model
 *
 */
public class StaffPointListModel implements Serializable{

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping any of these fields changes it, and previously serialized instances can
     * then no longer be read.
     */
    private long point_id;
    private int city_id;
    private int district_id;
    private String point_name;
    private String point_photo;
    private String address;
    /**
     * Kept as raw text with no parsing here; unlike the two transaction models, this class offers
     * no LatLng accessor.
     */
    private String coordinate;
    private int is_open;  //是否开放
    private String add_time;
    private int is_default;

    public void setPoint_id(long point_id){
        this.point_id = point_id;
    }
    public void setCity_id(int city_id){
        this.city_id = city_id;
    }
    public void setDistrict_id(int district_id){
        this.district_id = district_id;
    }
    public void setPoint_name(String point_name){
        this.point_name = point_name;
    }
    public void setPoint_photo(String point_photo){
        this.point_photo = point_photo;
    }
    public void setAddress(String address){
        this.address = address;
    }
    public void setCoordinate(String coordinate){
        this.coordinate = coordinate;
    }
    public void setIs_open(int is_open){
        this.is_open = is_open;
    }
    public void setAdd_time(String add_time){
        this.add_time = add_time;
    }
    public void setIs_default(int is_default){
        this.is_default = is_default;
    }

    public long getPoint_id() {
        return point_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public String getPoint_name() {
        return point_name;
    }

    public String getPoint_photo() {
        return point_photo;
    }

    public String getAddress() {
        return address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getIs_default() {
        return is_default;
    }
}
