/*
 * Holds one car-service order on the client and turns its raw fields into display text. Setters
 * fill in the state. The string getters then combine plate, colour and model, pick a user label,
 * format the start and end times through DateUtil, parse the stored coordinate into an AMap
 * LatLng, and build a service description from type and childType using the two enum code sets.
 * Unlike StaffPointListModel and TransactionInfoModels, it does not implement Serializable.
 */
package com.galdalia.waitor.model;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.galdalia.waitor.carbase.data.TransactionState;
import com.galdalia.waitor.carbase.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class Transaction {

    private static final int DAIL_OVER_TIME = 5 * 60 * 1000;

    private long id;
    private String orderId;
    private TransactionState state;
    /**
     * Starts at -1, which matches no TransactionBaseType code, so getServerItemsDescription
     * returns an empty string until setType is called.
     */
    private int type = -1;
    /**
     * Also starts at -1; if type is set to the cosmetology code while this stays -1, every bit is
     * set and all three cosmetology items are listed.
     */
    private int childType = -1;
    private Date startTime;
    private float money;
    private boolean isPayed;
    /**
     * The car fields default to empty strings, so the plate and display strings never contain the
     * text null unless setCarInfo passes null in.
     */
    private String carModel = "";
    private String carPlateNum = ""; //车牌号，如123456
    private String carPlateArea = ""; //车牌地区，如京A
    private String carColor = ""; //车身颜色，如黑
    private String address = "";
    /**
     * Expected as two comma-separated numbers, which getLatLng reads latitude first.
     */
    private String coordiante = "";
    private String remark;
    private long staffId;
    private String staffName;
    private String staffTele;
    private int apprise;
    private String appriseRemark;

    private int startPhotoNumber;
    private int endPhotoNumber;

    private boolean waxed;

    private String userName;
    private String userPhone;

    /**
     * Kept as an unparsed string, separate from startTime, which is the field that drives the date
     * getters here.
     */
    private String createTime;

    private int distance;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /** 是否是预约 */
    private String is_preorder;
    /** 预约时间 */
    private String expect_arrive_time;
    /** 员工当日订单数 */
    private String staff_total_order_num;

    public String getIs_preorder() {
        return is_preorder;
    }

    public void setIs_preorder(String is_preorder) {
        this.is_preorder = is_preorder;
    }

    public String getExpect_arrive_time() {
        return expect_arrive_time;
    }

    public void setExpect_arrive_time(String expect_arrive_time) {
        this.expect_arrive_time = expect_arrive_time;
    }

    public String getStaff_total_order_num() {
        return staff_total_order_num;
    }

    public void setStaff_total_order_num(String staff_total_order_num) {
        this.staff_total_order_num = staff_total_order_num;
    }

    private String serviceName;
    /** 服务耗时(h)*/
    private int serviceTime;
    private String voucherName;

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }
    public String getVoucherInfo() {
        return voucherInfo;
    }
    public void setVoucherInfo(String voucherInfo) {
        this.voucherInfo = voucherInfo;
    }
    private String voucherInfo;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The parameter order is plate number, plate area, model, colour, which differs from the order
     * in which the display getters print them.
     */
    public void setCarInfo(String carPlateNum, String carPlateArea, String carModel, String carColor) {
        this.carPlateNum = carPlateNum;
        this.carPlateArea = carPlateArea;
        this.carModel = carModel;
        this.carColor = carColor;
    }

    /**
     * Requires a non-null startTime. The end time is startTime plus serviceTime hours converted to
     * milliseconds: serviceTime 2 adds 2*60*60*1000 = 7,200,000 ms, so the end shown is two hours
     * after the start.
     */
    public String getShowDateString() {
        int serviceTime = getServiceTime();
        return DateUtil.getFullFormalDateStr(startTime) + " - " + DateUtil.getHourMinuteStr(new Date(startTime.getTime() + serviceTime * 60 * 60 * 1000));
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * The area prefix comes first: area 京A and number 123456 give 京A123456.
     */
    public String getCarPlateString() {
        return carPlateArea + carPlateNum;
    }

    /**
     * Joins plate, colour and model with single spaces, so an empty colour or model leaves doubled
     * or trailing spaces.
     */
    public String getCarShowString() {
        return carPlateArea + carPlateNum + " " + carColor + " " + carModel;
    }

    /**
     * Falls back to the phone when the name is null or empty; the phone itself is returned
     * unchanged, including when it is null.
     */
    public String getShowUsernameString() {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }

        return userPhone;
    }

    /**
     * Returns an empty string instead of failing when no start time has been set.
     */
    public String getDateString() {
        if (getStartTime() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getStartTime());

            return DateUtil.getCarWashTimeFullStr(calendar);
        }

        return "";
    }

    /**
     * Splits the coordinate on commas and needs exactly two parts, reading the first as latitude
     * and the second as longitude. The default empty string splits into one part and returns null;
     * a null coordinate throws NullPointerException, and a non-numeric part throws
     * NumberFormatException.
     */
    public LatLng getLatLng() {
        String[] latlngs = coordiante.split(",");
        if (latlngs.length == 2) {
            return new LatLng(Double.parseDouble(latlngs[0]), Double.parseDouble(latlngs[1]));
        }

        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public String getCarPlateArea() {
        return carPlateArea;
    }

    public int getType() {
        return type;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }

    public String getStaffTele() {
        return staffTele;
    }

    public void setStaffTele(String staffTele) {
        this.staffTele = staffTele;
    }

    public String getCoordiante() {
        return coordiante;
    }

    public String getRemark() {
        return remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCoordiante(String coordiante) {
        this.coordiante = coordiante;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getAddress() {
        return address;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public TransactionState getState() {
        return state;
    }

    public void setState(TransactionState state) {
        this.state = state;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getApprise() {
        return apprise;
    }

    public void setApprise(int apprise) {
        this.apprise = apprise;
    }

    public String getAppriseRemark() {
        return appriseRemark;
    }

    public void setAppriseRemark(String appriseRemark) {
        this.appriseRemark = appriseRemark;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStartPhotoNumber() {
        return startPhotoNumber;
    }

    public void setStartPhotoNumber(int startPhotoNumber) {
        this.startPhotoNumber = startPhotoNumber;
    }

    public int getEndPhotoNumber() {
        return endPhotoNumber;
    }

    public void setEndPhotoNumber(int endPhotoNumber) {
        this.endPhotoNumber = endPhotoNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isWaxed() {
        return waxed;
    }

    public void setWaxed(boolean waxed) {
        this.waxed = waxed;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    /**
     * Builds a list of labels in which each item carries a leading space, so a non-empty result
     * always starts with a space.
     */
    public String getServerItemsDescription() {
        String result = "";
        // For washes, childType is a single exclusive code compared by equality; any other child
        // value adds nothing.
        if (getType() == TransactionBaseType.WASH.getTypeValue()) {
            if (getChildType() == TransactionChildType.NORLAM_WASH.getTypeValue()) {
                result += " 普通洗车";
            } else if (getChildType() == TransactionChildType.DETIAL_WASH.getTypeValue()) {
                result += " 精致洗车";
            }
        } else if (getType() == TransactionBaseType.COSMETOLOGY.getTypeValue()) {
            // For cosmetology, childType is a bit mask of WAXING 1, CLEAN_MOTOR 2 and CLEAN_SPA 4,
            // and each bit is tested separately: childType 5 yields " 打蜡 空气净化".
            if ((getChildType() & TransactionChildType.WAXING.getTypeValue()) != 0) {
                result += " 打蜡";
            }

            if ((getChildType() & TransactionChildType.CLEAN_MOTOR.getTypeValue()) != 0) {
                result += " 发动机清洗";
            }

            if ((getChildType() & TransactionChildType.CLEAN_SPA.getTypeValue()) != 0) {
                result += " 空气净化";
            }
        }

        // Any type other than the two base codes leaves the result empty.
        return result;
    }
}
