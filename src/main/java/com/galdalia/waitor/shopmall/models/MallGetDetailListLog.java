/*
 * Holds one log entry as eight String fields set once by the constructor and read by getters; it
 * is the element type of the listLogs list in MallGetDetailDataModels.
 */
package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

public class MallGetDetailListLog implements Serializable{

    private String log_id;
    private String admin_id;
    private String uid;
    private String order_id;
    private String log_content;
    /**
     * add_time and add_time_cn are stored separately; neither is derived from the other, and both
     * stay text with no parsed date.
     */
    private String add_time;
    private String op_name;
    private String add_time_cn;

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, each quoted, with null shown as 'null'.
        return "MallGetDetailListLog{" +
                "log_id='" + log_id + '\'' +
                ", admin_id='" + admin_id + '\'' +
                ", uid='" + uid + '\'' +
                ", order_id='" + order_id + '\'' +
                ", log_content='" + log_content + '\'' +
                ", add_time='" + add_time + '\'' +
                ", op_name='" + op_name + '\'' +
                ", add_time_cn='" + add_time_cn + '\'' +
                '}';
    }

    /**
     * Parameters follow field order; because all are Strings, a misordered call still compiles.
     */
    public MallGetDetailListLog(String log_id, String admin_id, String uid, String order_id, String log_content, String add_time, String op_name, String add_time_cn) {
        this.log_id = log_id;
        this.admin_id = admin_id;
        this.uid = uid;
        this.order_id = order_id;
        this.log_content = log_content;
        this.add_time = add_time;
        this.op_name = op_name;
        this.add_time_cn = add_time_cn;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getUid() {
        return uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getLog_content() {
        return log_content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getOp_name() {
        return op_name;
    }

    public String getAdd_time_cn() {
        return add_time_cn;
    }
}
