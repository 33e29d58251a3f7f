/*
 * Holds one past order and never changes it: the constructor sets every field and the class has
 * getters only. Beyond plain access, getLatLng and showCoordinate both read the comma-separated
 * coordinate text and swap its two parts. getShowTime turns the appointment start and end strings
 * into one short time range through DateUtil. The class implements Serializable, so an instance
 * can be passed whole between components.
 */
package com.galdalia.waitor.model;

import com.amap.api.maps.model.LatLng;
import com.galdalia.waitor.carbase.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryTransacationListModel implements Serializable{

    private long id;
    private String order_id;
    private String service_name;
    private int uid;
    private String user_username;
    private String user_avatar;

    private String origin_price;
    private String price;
    private int state;
    private String state_cn;
    /**
     * Two numbers joined by a comma, longitude first and latitude second, as the two readers below
     * show by using the second part as latitude.
     */
    private String coordinate;

    private String appointment_time_start;
    private int car_id;
    private UserCarInfo car_info;
    private String address;
    private String remark;
    private String create_time_cn;
    private String appointment_time_end;

    private String user_name;
    private List<String> user_photos;
    private int reviews_level;
    private String income;

    public String getIncome() {
        return income;
    }

    /**
     * Parameter order differs from the field declarations: appointment_time_end comes right after
     * appointment_time_start, and user_name, user_photos, reviews_level and income arrive last.
     * car_info and the photo list are stored by reference, so a caller's later changes to those
     * objects show through here.
     */
    public HistoryTransacationListModel(long id, String order_id, String service_name, int uid, String user_username, String user_avatar, String origin_price, String price, int state, String state_cn, String coordinate, String appointment_time_start, String appointment_time_end, int car_id, UserCarInfo car_info, String address, String remark, String create_time_cn,String user_name,List<String> user_photos,int reviews_level,String income) {
        this.id = id;
        this.order_id = order_id;
        this.service_name = service_name;
        this.uid = uid;
        this.user_username = user_username;
        this.user_avatar = user_avatar;
        this.origin_price = origin_price;
        this.price = price;
        this.state = state;
        this.state_cn = state_cn;
        this.coordinate = coordinate;
        this.appointment_time_start = appointment_time_start;
        this.car_id = car_id;
        this.car_info = car_info;
        this.address = address;
        this.remark = remark;
        this.create_time_cn = create_time_cn;
        this.appointment_time_end = appointment_time_end;
        this.user_name = user_name;
        this.user_photos = user_photos;
        this.reviews_level = reviews_level;
        this.income = income;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<String> getUser_photos() {
        return user_photos;
    }

    public int getReviews_level() {
        return reviews_level;
    }

    public String getAppointment_time_end() {
        return appointment_time_end;
    }
    public String getAppointment_time_start() {
        return appointment_time_start;
    }

    public long getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getService_name() {
        return service_name;
    }

    public int getUid() {
        return uid;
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

    public int getState() {
        return state;
    }

    public String getState_cn() {
        return state_cn;
    }

    public String getCoordinate() {
        return coordinate;
    }


    public int getCar_id() {
        return car_id;
    }

    public UserCarInfo getCar_info() {
        return car_info;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }

    /**
     * Splits coordinate on commas and builds an AMap LatLng only when there are exactly two parts,
     * with the second part as latitude and the first as longitude; "120.15,30.28" gives
     * LatLng(30.28, 120.15). Any other count of parts returns null. A null coordinate throws
     * NullPointerException and a non-numeric part throws NumberFormatException, and neither is
     * caught.
     */
    public LatLng getLatLng(){
        String arr[] = coordinate.split(",");
        if(arr.length==2){
            return new LatLng(Double.parseDouble(arr[1]),Double.parseDouble(arr[0]));
        }
        return null;
    }

    /**
     * Parses both appointment strings through DateUtil.timeTranTimestamp and joins the start's
     * month-day text from DateUtil.getMonthDayStr with the start and end clock times. Hours are
     * unpadded and minutes are padded to two digits, so a 9:05 start and a 10:30 end end in "
     * 9:05-10:30". Unlike the point models, this method does not check for an empty start first.
     * Any exception while parsing or formatting is printed and turned into an empty string.
     */
    public String getShowTime(){
        try {
            Date dataStart = DateUtil.timeTranTimestamp(getAppointment_time_start());
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(dataStart);

            Date dataEnd = DateUtil.timeTranTimestamp(getAppointment_time_end());
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dataEnd);

            // Minutes under 10 get a leading zero, so minute 5 becomes "05" while minute 30 stays
            // "30".
            String startMinute = calendarStart.get(Calendar.MINUTE) > 9 ? calendarStart.get(Calendar.MINUTE) + "" : "0" + calendarStart.get(Calendar.MINUTE);
            String endMinute = calendarEnd.get(Calendar.MINUTE) > 9 ? calendarEnd.get(Calendar.MINUTE) + "" : "0" + calendarEnd.get(Calendar.MINUTE);
            return DateUtil.getMonthDayStr(dataStart) + " " + calendarStart.get(Calendar.HOUR_OF_DAY) + ":" + startMinute + "-" + calendarEnd.get(Calendar.HOUR_OF_DAY) + ":" + endMinute;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same split and exactly-two-parts rule as getLatLng but returns text with the parts
     * swapped, each normalized through Double.parseDouble. For example, "120.150,30.28" becomes
     * "30.28,120.15". Other part counts return null.
     */
    public String showCoordinate(){
        String arr[] = coordinate.split(",");
        if(arr.length==2){
            return Double.parseDouble(arr[1])+","+Double.parseDouble(arr[0]);
        }
        return null;
    }
}
