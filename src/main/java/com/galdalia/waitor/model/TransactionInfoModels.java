/*
 * Holds one order from the employee's order list, with 39 fields set once through a single
 * constructor and exposed only through getters. Most values stay in their transport form: prices,
 * counts and times are kept as strings, and flags as 0/1 ints. Two methods derive display data.
 * getLatLng parses the coordinate string into an AMap LatLng, and getShowTime parses the
 * appointment start and end through DateUtil into a one-line time range.
 */
package com.galdalia.waitor.model;

import com.amap.api.maps.model.LatLng;
import com.galdalia.waitor.carbase.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 员工订单列表model
 *
 */
public class TransactionInfoModels implements Serializable{

    /** 订单id */
    private long id;
    /** 订单ID */
    private String order_id;
    /** 1:按次收费 2:按小时收费 */
    private int price_type;
    /** 服务名称 */
    private String service_name;
    /** 服务耗时 */
    private int service_time;
    /** 用户id */
    private int uid;
    /** 用户昵称 */
    private String user_name;
    /** 用户姓名 */
    private String user_username;
    /** 用户头像 */
    private String user_avatar;
    /** 员工id */
    private int staff_id;
    /** 员工姓名 */
    private String staff_name;
    /** 员工头像 */
    private String staff_avatar;
    /** 员工电话 */
    private String staff_telephone;
    /** 员工当日订单数 */
    private String staff_order_num;
    /** 员工总评价数 */
    private String staff_review_num;
    /** 是否付款 1:已付款 0:未付款 */
    private int is_payed;
    /** 是否付款(中文) */
    private String is_payed_cn;
    /** 支付方式 */
    private String pay_type_cn;
    /** 原价 */
    private String origin_price;
    /** 实际价格 */
    private String price;
    /** 服务状态 */
    private int state;
    /** 服务状态(中文) */
    private String state_cn;
    /** 坐标 */
    private String coordinate;
    /** 按小时收费起始时间 */
    private String appointment_time_start;
    /** 车辆id */
    private int car_id;
    /** 车辆信息 */
    private UserCarInfo car_info;
    /** 优惠券id(未使用优惠券为0) */
    private int voucher_id;
    /** 优惠券金额(未使用优惠券为0) */
    private String voucher_price;
    /** 城市id */
    private int city_id;
    /** 城市名称 */
    private String city_name;
    /** 地址 */
    private String address;
    /** 备注 */
    private String remark;
    /** 创建时间 */
    private String create_time_cn;
    /** 评价(1-5..) */
    private String reviews_level;
    /** 是否能够取消 1:能够 0:不能 */
    private int is_can_cancel;
    /** 是否能够支付 1:能够 0:不能(如果已经支付或者已经取消 */
    private int is_can_pay;
    /** 是否已经评价(1:已评价 0:未评价) */
    private int is_can_review;
    /** 按小时收费结束时间 */
    private String appointment_time_end;
    /**员工订单收入*/
    private String income;

    /**
     * Assigns each of the 39 arguments to the field of the same name, with no checks. The
     * parameter order differs from the field order: appointment_time_end comes right after
     * appointment_time_start, ahead of car_id, and income comes last. Many neighbouring parameters
     * share the type String or int, so a swapped pair compiles and only shows up as wrong data.
     */
    public TransactionInfoModels(long id, String order_id, int price_type, String service_name, int service_time, int uid, String user_name, String user_username, String user_avatar, int staff_id, String staff_name, String staff_avatar, String staff_telephone, String staff_order_num, String staff_review_num, int is_payed, String is_payed_cn, String pay_type_cn, String origin_price, String price, int state, String state_cn, String coordinate, String appointment_time_start, String appointment_time_end, int car_id, UserCarInfo car_info, int voucher_id, String voucher_price, int city_id, String city_name, String address, String remark,String create_time_cn, String reviews_level, int is_can_cancel, int is_can_pay, int is_can_review,String income) {
        this.id = id;
        this.order_id = order_id;
        this.price_type = price_type;
        this.service_name = service_name;
        this.service_time = service_time;
        this.uid = uid;
        this.user_name = user_name;
        this.user_username = user_username;
        this.user_avatar = user_avatar;
        this.staff_id = staff_id;
        this.staff_name = staff_name;
        this.staff_avatar = staff_avatar;
        this.staff_telephone = staff_telephone;
        this.staff_order_num = staff_order_num;
        this.staff_review_num = staff_review_num;
        this.is_payed = is_payed;
        this.is_payed_cn = is_payed_cn;
        this.pay_type_cn = pay_type_cn;
        this.origin_price = origin_price;
        this.price = price;
        this.state = state;
        this.state_cn = state_cn;
        this.coordinate = coordinate;
        this.appointment_time_start = appointment_time_start;
        this.car_id = car_id;
        // Stores the caller's UserCarInfo reference, so later changes to that object show through
        // getCar_info; Java serialization of this model succeeds only if UserCarInfo is itself
        // serializable.
        this.car_info = car_info;
        this.voucher_id = voucher_id;
        this.voucher_price = voucher_price;
        this.city_id = city_id;
        this.city_name = city_name;
        this.address = address;
        this.remark = remark;
        this.create_time_cn = create_time_cn;
        this.reviews_level = reviews_level;
        this.is_can_cancel = is_can_cancel;
        this.is_can_pay = is_can_pay;
        this.is_can_review = is_can_review;
        // Assigned last even though its parameter sits right after appointment_time_start;
        // getShowTime needs the two times together.
        this.appointment_time_end =appointment_time_end;
        this.income = income;
    }

    public String getIncome() {
        return income;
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

    public int getPrice_type() {
        return price_type;
    }

    public String getService_name() {
        return service_name;
    }

    public int getService_time() {
        return service_time;
    }

    public int getUid() {
        return uid;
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

    public int getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getStaff_avatar() {
        return staff_avatar;
    }

    public String getStaff_telephone() {
        return staff_telephone;
    }

    public String getStaff_order_num() {
        return staff_order_num;
    }

    public String getStaff_review_num() {
        return staff_review_num;
    }

    /**
     * is_payed and is_payed_cn are stored independently, and nothing here keeps them consistent.
     */
    public int getIs_payed() {
        return is_payed;
    }

    public String getIs_payed_cn() {
        return is_payed_cn;
    }

    public String getPay_type_cn() {
        return pay_type_cn;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the numeric state code; the matching Chinese label is held separately in state_cn
     * and is not derived from it.
     */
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

    public int getVoucher_id() {
        return voucher_id;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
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

    public String getReviews_level() {
        return reviews_level;
    }

    public int getIs_can_cancel() {
        return is_can_cancel;
    }

    public int getIs_can_pay() {
        return is_can_pay;
    }

    public int getIs_can_review() {
        return is_can_review;
    }
    /**
     * Splits the coordinate on commas and reads the second part as latitude and the first as
     * longitude, the opposite of Transaction.getLatLng: "116.40,39.90" gives LatLng(39.90,
     * 116.40). Anything other than exactly two parts returns null; a null coordinate throws
     * NullPointerException, and non-numeric parts throw NumberFormatException.
     */
    public LatLng getLatLng() {
        String[] latlngs = coordinate.split(",");
        if (latlngs.length == 2) {
            return new LatLng(Double.parseDouble(latlngs[1]), Double.parseDouble(latlngs[0]));
        }
        return null;
    }

    /**
     * Builds a range made of the start month-day followed by H:MM-H:MM; only the start date is
     * printed, so an end on another day shows just its clock time. Any exception from parsing or
     * formatting is caught and printed, and an empty string is returned.
     */
    public String getShowTime(){
        try {
            // Both appointment strings go through the same DateUtil parser, so they must share the
            // format it accepts.
            Date startDate = DateUtil.timeTranTimestamp(getAppointment_time_start());
            // Calendar.getInstance uses the default time zone and locale, so the printed hours
            // follow the device's zone.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);

            Date endDate = DateUtil.timeTranTimestamp(getAppointment_time_end());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);

            String startMininuStr = "";
            // Minutes are zero-padded to two digits: minute 5 becomes "05", and minute 30 stays
            // "30".
            if (startCalendar.get(Calendar.MINUTE) >= 10) {
                startMininuStr = startCalendar.get(Calendar.MINUTE) + "";
            } else {
                startMininuStr = "0" + startCalendar.get(Calendar.MINUTE);
            }

            String endMininuStr = "";
            // End minutes follow the same padding rule as the start.
            if (endCalendar.get(Calendar.MINUTE) >= 10) {
                endMininuStr = endCalendar.get(Calendar.MINUTE) + "";
            } else {
                endMininuStr = "0" + endCalendar.get(Calendar.MINUTE);
            }

            // Hours are not padded: a 9:05 start and an 11:30 end give the month-day text followed
            // by " 9:05-11:30".
            return DateUtil.getMonthDayStr(startDate) + " " + startCalendar.get(Calendar.HOUR_OF_DAY) + ":" + startMininuStr + "-" + endCalendar.get(Calendar.HOUR_OF_DAY) + ":" + endMininuStr;
        } catch (Exception e) {
            // A null from the parser also lands here, since Calendar.setTime throws
            // NullPointerException on null; the stack trace goes to standard error, and the method
            // falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
