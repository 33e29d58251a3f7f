/*
 * Holds one bookable appointment slot, made of its start time, display string and state, plus
 * helpers that format the slot for display.
 */
package com.galdalia.waitor.model;

import com.galdalia.waitor.carbase.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class AppointmentTime {

    private Date time;
    private String timeStr;
    private int state;
    private String hmStr;
    private int hmHour;

    public AppointmentTime(Date time, String timeStr, int state) {
        this.time = time;
        this.timeStr = timeStr;
        this.state = state;
    }

    /**
     * @return 年-月-日字符串
     * */
    public String getYMDDateStr() {
        return DateUtil.getYearMonthDayStr(time);
    }

    /**
     * @param hour 时段长度（小时）
     * @return 16:00 - 19:00 类型的字符串
     * */
    public String getHMDateStr(int hour) {
        // Caches the formatted range and rebuilds it only when hour differs from the last call;
        // for example, a 16:00 start with hour 3 gives 16:00 - 19:00.
        if (hmStr == null || hmHour != hour) {
            hmHour = hour;
            hmStr = DateUtil.getHourMinuteStr(time) + " - " + DateUtil.getHourMinuteStr(new Date(time.getTime() + hour * 60 * 60 * 1000));
        }
        return hmStr;
    }

    public boolean isAm() {
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        // AM_PM is 0 for times before noon in the default time zone.
        return c.get(Calendar.AM_PM) == 0;
    }

    public Date getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
