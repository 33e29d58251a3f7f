/*
 * Record of one order at a point that is read-only apart from the two appointment times: the
 * constructor sets every field, and only those times have setters. getLatLng reads the
 * comma-separated coordinate, longitude first. getShowTime formats the appointment window, or
 * falls back to create_time_cn when no start time is set. Both read the fields on each call, so
 * the two time setters change getShowTime's result immediately. The class implements Serializable,
 * so an instance can be passed whole.
 */
package com.galdalia.waitor.model;

import com.amap.api.maps.model.LatLng;
import com.galdalia.waitor.carbase.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PointListTransactionModel implements Serializable{

    private long id;
    private long order_id;
    private long point_id;
    private long car_id;
    private long uid;
    private int state;
    private int reviews_level;
    private long point_platform_price_id;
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
    private UserCarInfo car_info;
    private String remark;
    private String create_time_cn;

    private String point_name;
    private String point_area;
    private String appointment_time_start;
    private String appointment_time_end;
    private List<String> user_photos;
    private String address;

    /**
     * Parameter order mirrors the field declarations, unlike PointInfoTransactionModel's
     * constructor, where point_platform_price_id is fourth and address sits mid-list. Values are
     * stored as given, and car_info and the photo list are kept by reference.
     */
    public PointListTransactionModel(long id, long order_id, long point_id, long car_id, long uid, int state, int reviews_level, long point_platform_price_id, String service_name, String user_name, String user_username, String user_avatar, String origin_price, String price, String state_cn, String coordinate, UserCarInfo car_info, String remark, String create_time_cn, String point_name, String point_area, String appointment_time_start, String appointment_time_end, List<String> user_photos,String address) {
        this.id = id;
        this.order_id = order_id;
        this.point_id = point_id;
        this.car_id = car_id;
        this.uid = uid;
        this.state = state;
        this.reviews_level = reviews_level;
        this.point_platform_price_id = point_platform_price_id;
        this.service_name = service_name;
        this.user_name = user_name;
        this.user_username = user_username;
        this.user_avatar = user_avatar;
        this.origin_price = origin_price;
        this.price = price;
        this.state_cn = state_cn;
        this.coordinate = coordinate;
        this.car_info = car_info;
        this.remark = remark;
        this.create_time_cn = create_time_cn;
        this.point_name = point_name;
        this.point_area = point_area;
        this.appointment_time_start = appointment_time_start;
        this.appointment_time_end = appointment_time_end;
        this.user_photos = user_photos;
        this.address = address;

    }

    public String getAddress() {
        return address;
    }

    public String getAppointment_time_start() {
        return appointment_time_start;
    }

    public String getAppointment_time_end() {
        return appointment_time_end;
    }

    /**
     * Setting the start to null or "" makes getShowTime return create_time_cn instead of a time
     * range.
     */
    public void setAppointment_time_start(String appointment_time_start) {
        this.appointment_time_start = appointment_time_start;
    }

    /**
     * Read by getShowTime only after the start check passes; no separate check guards it.
     */
    public void setAppointment_time_end(String appointment_time_end) {
        this.appointment_time_end = appointment_time_end;
    }

    public String getPoint_area() {
        return point_area;
    }

    public String getPoint_name() {

        return point_name;
    }

    public long getId() {
        return id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public long getPoint_id() {
        return point_id;
    }

    public long getCar_id() {
        return car_id;
    }

    public long getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }

    public int getReviews_level() {
        return reviews_level;
    }

    public long getPoint_platform_price_id() {
        return point_platform_price_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_username() {
        return user_username;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPrice() {
        return price;
    }

    public String getState_cn() {
        return state_cn;
    }

    public String getCoordinate() {
        return coordinate;
    }


    public UserCarInfo getCar_info() {
        return car_info;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }

    public List<String> getUser_photos() {
        return user_photos;
    }

    /**
     * Splits coordinate on commas and returns an AMap LatLng only for exactly two parts, using the
     * second part as latitude and the first as longitude; "120.15,30.28" gives LatLng(30.28,
     * 120.15). Any other count returns null. A null coordinate or a non-numeric part throws an
     * uncaught exception.
     */
    public LatLng getLatLng(){
        String arr[] = coordinate.split(",");
        if(arr.length==2){
            return new LatLng(Double.parseDouble(arr[1]),Double.parseDouble(arr[0]));
        }
        return null;
    }

    /**
     * The guard before the try sends a null or empty start straight to create_time_cn. Otherwise
     * start and end are parsed with DateUtil.timeTranTimestamp and joined as the start's
     * DateUtil.getMonthDayStr text, a space, then hour:minute-hour:minute with padded minutes and
     * unpadded hours. For example, 9:05 to 10:30 ends in "9:05-10:30". Exceptions inside the try
     * are printed and yield "".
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

            // Minute 5 becomes "05"; minutes from 10 up are written as they are.
            String startMinute = calendarStart.get(Calendar.MINUTE) > 9 ? calendarStart.get(Calendar.MINUTE) + "" : "0" + calendarStart.get(Calendar.MINUTE);
            String endMinute = calendarEnd.get(Calendar.MINUTE) > 9 ? calendarEnd.get(Calendar.MINUTE) + "" : "0" + calendarEnd.get(Calendar.MINUTE);
            return DateUtil.getMonthDayStr(dataStart) + " " + calendarStart.get(Calendar.HOUR_OF_DAY) + ":" + startMinute + "-" + calendarEnd.get(Calendar.HOUR_OF_DAY) + ":" + endMinute;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

}
