/*
 * Carries one order record with the same fields as CanReceiveTransactionListModel except
 * user_name, as a Serializable value filled only by the constructor. It keeps order, customer,
 * price, car and appointment fields as received. From coordinate it derives a map position and a
 * display coordinate, and from the appointment start and end it builds a time label.
 */
package com.galdalia.waitor.model;

import com.amap.api.maps.model.LatLng;
import com.galdalia.waitor.carbase.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HaveReceiveTransacitonListModel implements Serializable {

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
     * The raw coordinate text, longitude first, is parsed again on every call to getLatLng or
     * showCoordinate rather than cached.
     */
    private String coordinate;
    private String appointment_time_start;
    private String appointment_time_end;
    private int car_id;
    private UserCarInfo car_info;
    private String address;
    private String remark;
    private String create_time_cn;
    private List<String> user_photos;
    private String distance;
    private String income;

    public String getIncome() {
        return income;
    }

    public List<String> getUser_photos() {
        return user_photos;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The argument order ends with user_photos, distance and income, unlike
     * CanReceiveTransactionListModel, where distance and user_name come before user_photos.
     */
    public HaveReceiveTransacitonListModel(long id, String order_id, String service_name, int uid, String user_username, String user_avatar, String origin_price, String price, int state, String state_cn, String coordinate, String appointment_time_start, String appointment_time_end, int car_id, UserCarInfo car_info, String address, String remark, String create_time_cn, List<String> user_photos, String distance, String income) {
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
        this.user_photos = user_photos;
        this.appointment_time_end=appointment_time_end;
        this.distance=distance;
        this.income=income;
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

    public String getAppointment_time_start() {
        return appointment_time_start;
    }

    public String getAppointment_time_end() {
        return appointment_time_end;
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

    public LatLng getLatLng() {
        // coordinate is longitude then latitude; for example, 120.15,30.28 yields LatLng(30.28,
        // 120.15). A value that splits into any other part count returns null, including one with
        // a trailing comma; a null coordinate or a non-numeric part throws.
        String[] array = coordinate.split(",");
        if (array.length == 2) {
            return new LatLng(Double.parseDouble(array[1]), Double.parseDouble(array[0]));
        }
        return null;
    }

    /**
     * @return 将经度、纬度的顺序反过来后的坐标，格式不符时为 null
     */
    public String showCoordinate() {
        // Uses the same split as getLatLng but returns the swapped pair as text; parsing drops
        // redundant digits, so 30.280 prints as 30.28.
        String[] array = coordinate.split(",");
        if (array.length == 2) {
            return Double.parseDouble(array[1]) + ","
                    + Double.parseDouble(array[0]);
        }
        return null;
    }

    public String getShowTime() {
        try {
            // If either time string cannot be converted, or any later step throws, the stack trace
            // is printed and an empty string is returned.
            Date dStart = DateUtil.timeTranTimestamp(getAppointment_time_start());
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(dStart);
            Date dEnd = DateUtil.timeTranTimestamp(getAppointment_time_end());
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dEnd);
            // The label takes its date from the start time only.
            String strStartHourOfDate = DateUtil.getMonthDayStr(dStart);
            String strStartTime = "";
            String strEndTime = "";
            // Each minute value under 10 is padded to two digits, but hours are not padded, so a
            // slot from 8:00 to 10:45 reads 8:00-10:45 after the month-day text.
            if (calendarStart.get(Calendar.MINUTE) >= 10) {
                strStartTime = calendarStart.get(Calendar.HOUR_OF_DAY) + ":" + calendarStart.get(Calendar.MINUTE);
            }else{
                strStartTime = calendarStart.get(Calendar.HOUR_OF_DAY) + ":0" + calendarStart.get(Calendar.MINUTE);
            }
            if (calendarEnd.get(Calendar.MINUTE)>= 10) {
                strEndTime = calendarEnd.get(Calendar.HOUR_OF_DAY) + ":" + calendarEnd.get(Calendar.MINUTE);
            }else{
                strEndTime = calendarEnd.get(Calendar.HOUR_OF_DAY) + ":0" + calendarEnd.get(Calendar.MINUTE);
            }
            return strStartHourOfDate + " " + strStartTime + "-" + strEndTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
