/*
 * Holds one income entry that the constructor sets once, plus two display helpers. showMoney
 * renders income with exactly two decimals. showTime reparses create_time_cn and rebuilds it as
 * zero-padded date and time text, with the characters from its literal placed between the parts.
 */
package com.galdalia.waitor.model;

import com.galdalia.waitor.carbase.util.DateUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class IncomeDetailModel implements Serializable{
    private long id;
    private long staff_id;
    private long tid;
    private String income;
    private int state;
    private String create_time;
    private String create_time_cn;
    private int t_type;
    private String income_service;

    public IncomeDetailModel(long id, long staff_id, long tid, String income, int state, String create_time, String create_time_cn, int t_type,String income_service) {
        this.id = id;
        this.staff_id = staff_id;
        this.tid = tid;
        this.income = income;
        this.state = state;
        this.create_time = create_time;
        this.create_time_cn = create_time_cn;
        this.t_type = t_type;
        this.income_service = income_service;
    }

    public int getT_type() {

        return t_type;
    }

    public String getIncome_service() {
        return income_service;
    }

    public long getId() {
        return id;
    }

    public long getStaff_id() {
        return staff_id;
    }

    public long getTid() {
        return tid;
    }

    public String getIncome() {
        return income;
    }

    public int getState() {
        return state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_cn() {
        return create_time_cn;
    }

    public String showMoney(){
        // Concatenating with "" turns a null income into the text "null", which Double.parseDouble
        // rejects with an uncaught NumberFormatException.
        double money = Double.parseDouble(""+getIncome());
        // The pattern "##0.00" keeps at least one integer digit and exactly two decimals, so "3"
        // gives "3.00" and ".5" gives "0.50".
        DecimalFormat decimalFormat=new DecimalFormat("##0.00");
        return decimalFormat.format(money);//format 返回的是字符串
    }

    public String showTime(){
        // Reads create_time_cn with the two-digit-year pattern "yy/MM/dd HH:mm". If DateUtil
        // returns null, Calendar.setTime throws and nothing here catches it.
        Date date = DateUtil.timeTranTimestamp("yy/MM/dd HH:mm",create_time_cn);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added. Indexes above 8 (October onward) already
        // have two digits, while index 2 becomes "03".
        String month = calendar.get(Calendar.MONTH) > 8 ? (calendar.get(Calendar.MONTH)+1) + "" : "0" + (calendar.get(Calendar.MONTH)+1);
        // Day, hour and minute get a leading zero below 10, so day 7, hour 9 and minute 5 become
        // "07", "09" and "05".
        String day = calendar.get(Calendar.DATE) > 9 ? calendar.get(Calendar.DATE) + "" : "0" + calendar.get(Calendar.DATE);
        String hour = calendar.get(Calendar.HOUR_OF_DAY) > 9 ? calendar.get(Calendar.HOUR_OF_DAY) + "" : "0" + calendar.get(Calendar.HOUR_OF_DAY);
        String minute = calendar.get(Calendar.MINUTE) > 9 ? calendar.get(Calendar.MINUTE) + "" : "0" + calendar.get(Calendar.MINUTE);
        // Calendar.YEAR gives the full year number, not the two-digit form that was parsed.
        return calendar.get(Calendar.YEAR)+"年"+ month +"月"+ day +"日  "+ hour +":"+minute;
    }
}
