/*
 * Mutable record of one order at a point, with a setter for every field plus two derived views.
 * getLatLng reads the comma-separated coordinate text, longitude first. getShowTime formats the
 * appointment window through DateUtil, or falls back to create_time_cn when there is no start
 * time. Both helpers read the fields on every call, so setters such as setCoordinate or
 * setAppointment_time_start change their results at once. The class implements Serializable, so an
 * instance can be passed whole.
 */
package com.galdalia.waitor.model;

import com.amap.api.maps.model.LatLng;
import com.galdalia.waitor.carbase.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PointInfoTransactionModel implements Serializable{

    /**
     * Identifiers here are long, unlike the int uid and car_id of HistoryTransacationListModel.
     */
    private long id;
    private long order_id;
    private long point_id;
    private long point_platform_price_id;
    private long car_id;
    private int reviews_level;
    private long uid;
    private int state;
    private String point_name;
    private String point_area;
    private String service_name;
    private String user_name;
    private String user_username;
    private String user_avatar;

    private String origin_price;
    private String price;
    private String state_cn;
    /**
     * Two comma-separated numbers, longitude then latitude, as getLatLng reads them.
     */
    private String coordinate;
    private String address;
    /**
     * Start and end of the appointment as text for DateUtil.timeTranTimestamp. A null or empty
     * start makes getShowTime show create_time_cn instead.
     */
    private String appointment_time_start;
    private String appointment_time_end;
    private UserCarInfo car_info;
    private String remark;
    private String create_time_cn;
    /**
     * Stored by reference from the constructor or setter; no copy is made.
     */
    private List<String> user_photos;

    /**
     * Parameter order mirrors the field declarations, which differs from
     * PointListTransactionModel's constructor, so positional arguments cannot be shared between
     * the two. Each value is assigned as given without checks, so nulls and empty strings pass
     * straight through.
     */
    public PointInfoTransactionModel(long id, long order_id, long point_id, long point_platform_price_id, long car_id, int reviews_level, long uid, int state, String point_name, String point_area, String service_name, String user_name, String user_username, String user_avatar, String origin_price, String price, String state_cn, String coordinate, String address, String appointment_time_start, String appointment_time_end, UserCarInfo car_info, String remark, String create_time_cn, List<String> user_photos) {
        this.id = id;
        this.order_id = order_id;
        this.point_id = point_id;
        this.point_platform_price_id = point_platform_price_id;
        this.car_id = car_id;
        this.reviews_level = reviews_level;
        this.uid = uid;
        this.state = state;
        this.point_name = point_name;
        this.point_area = point_area;
        this.service_name = service_name;
        this.user_name = user_name;
        this.user_username = user_username;
        this.user_avatar = user_avatar;
        this.origin_price = origin_price;
        this.price = price;
        this.state_cn = state_cn;
        this.coordinate = coordinate;
        this.address = address;
        this.appointment_time_start = appointment_time_start;
        this.appointment_time_end = appointment_time_end;
        this.car_info = car_info;
        this.remark = remark;
        this.create_time_cn = create_time_cn;
        this.user_photos = user_photos;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public long getPoint_id() {
        return point_id;
    }

    public void setPoint_id(long point_id) {
        this.point_id = point_id;
    }

    public long getPoint_platform_price_id() {
        return point_platform_price_id;
    }

    public void setPoint_platform_price_id(long point_platform_price_id) {
        this.point_platform_price_id = point_platform_price_id;
    }

    public long getCar_id() {
        return car_id;
    }

    public void setCar_id(long car_id) {
        this.car_id = car_id;
    }

    public int getReviews_level() {
        return reviews_level;
    }

    public void setReviews_level(int reviews_level) {
        this.reviews_level = reviews_level;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getPoint_area() {
        return point_area;
    }

    public void setPoint_area(String point_area) {
        this.point_area = point_area;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_username() {
        return user_username;
    }

    public void setUser_username(String user_username) {
        this.user_username = user_username;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getState_cn() {
        return state_cn;
    }

    public void setState_cn(String state_cn) {
        this.state_cn = state_cn;
    }

    public String getCoordinate() {
        return coordinate;
    }

    /**
     * A new coordinate changes what getLatLng returns on its next call. A value without exactly
     * one comma makes it return null.
     */
    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppointment_time_start() {
        return appointment_time_start;
    }

    /**
     * Setting this to null or "" switches getShowTime to the create_time_cn fallback.
     */
    public void setAppointment_time_start(String appointment_time_start) {
        this.appointment_time_start = appointment_time_start;
    }

    public String getAppointment_time_end() {
        return appointment_time_end;
    }

    /**
     * Read only after the start check passes. No separate check guards it, so a missing end is
     * left to DateUtil and the catch block.
     */
    public void setAppointment_time_end(String appointment_time_end) {
        this.appointment_time_end = appointment_time_end;
    }

    public UserCarInfo getCar_info() {
        return car_info;
    }

    public void setCar_info(UserCarInfo car_info) {
        this.car_info = car_info;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }

    /**
     * This is also the text getShowTime returns whenever the start time is null or empty.
     */
    public void setCreate_time_cn(String create_time_cn) {
        this.create_time_cn = create_time_cn;
    }

    public List<String> getUser_photos() {
        return user_photos;
    }

    public void setUser_photos(List<String> user_photos) {
        this.user_photos = user_photos;
    }

    /**
     * Splits on commas and builds an AMap LatLng only for exactly two parts, with the second part
     * as latitude and the first as longitude; "120.15,30.28" gives LatLng(30.28, 120.15). Other
     * part counts give null. A null coordinate throws NullPointerException and a non-numeric part
     * throws NumberFormatException, and neither is caught.
     */
    public LatLng getLatLng(){
        String arr[] = coordinate.split(",");
        if(arr.length==2){
            return new LatLng(Double.parseDouble(arr[1]),Double.parseDouble(arr[0]));
        }
        return null;
    }

    /**
     * With no start time, returns create_time_cn unchanged. Otherwise it parses start and end and
     * returns the start's month-day text from DateUtil.getMonthDayStr plus a range with unpadded
     * hours and padded minutes, such as " 9:05-10:30". The guard runs before the try, so the
     * fallback never reaches DateUtil. Any exception inside the try is printed and becomes "".
     */
    public String getShowTime(){
        if(getAppointment_time_start() == null || getAppointment_time_start().equals("")){
            return getCreate_time_cn();
        }
        try {
            Date dataStart = DateUtil.timeTranTimestamp(getAppointment_time_start());
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(dataStart);

            Date dataEnd = DateUtil.timeTranTimestamp(getAppointment_time_end());
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dataEnd);

            // Minutes under 10 get a leading zero, so 5 prints as "05"; hours are left unpadded,
            // so 9 prints as "9".
            String startMinute = calendarStart.get(Calendar.MINUTE) > 9 ? calendarStart.get(Calendar.MINUTE) + "" : "0" + calendarStart.get(Calendar.MINUTE);
            String endMinute = calendarEnd.get(Calendar.MINUTE) > 9 ? calendarEnd.get(Calendar.MINUTE) + "" : "0" + calendarEnd.get(Calendar.MINUTE);
            return DateUtil.getMonthDayStr(dataStart) + " " + calendarStart.get(Calendar.HOUR_OF_DAY) + ":" + startMinute + "-" + calendarEnd.get(Calendar.HOUR_OF_DAY) + ":" + endMinute;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


}
