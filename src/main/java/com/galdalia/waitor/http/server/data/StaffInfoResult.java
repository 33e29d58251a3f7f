/*
 * Parses the "staff_info" object into a StaffInfoModel and also writes the avatar, name, push flag
 * and two point flags into the Account held by CarWaitorCache. Converting this result therefore
 * changes shared cached state as well as this object. mobilePhone is filled from the username.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.StaffInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回人的详细信息数据
 *
 */

public class StaffInfoResult extends AbsServerReturnData {

    public StaffInfoModel staffInfoModel;
    /**
     * Set only when "staff_info" is present, so getMobilePhone returns null otherwise.
     */
    private String mobilePhone;


    public StaffInfoModel getStaffInfoModel() {
        return staffInfoModel;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONObject data = json.optJSONObject("staff_info");
        // The account is fetched before the null check but is used only inside the branch.
        Account account = CarWaitorCache.getInstance().getAccount();
        if (data != null) {
            staffInfoModel = new StaffInfoModel();
            staffInfoModel.setAvatar(data.optString("avatar"));
            staffInfoModel.setCity(data.optInt("city"));
            staffInfoModel.setCreate_time_cn(data.optString("create_time_cn"));
            // The "create_time" value goes to setCtreate_time, and "create_time_cn" goes to a
            // separate display field.
            staffInfoModel.setCtreate_time(data.optString("create_time"));
            staffInfoModel.setName(data.optString("name"));
            staffInfoModel.setStaff_id(data.optInt("staff_id"));
            staffInfoModel.setTelephone(data.optString("telephone"));
            staffInfoModel.setUsername(data.optString("username"));
            staffInfoModel.setState(data.optInt("state"));
            staffInfoModel.setState_cn(data.optString("state_cn"));
            staffInfoModel.setPush_button(data.optInt("push_button"));
            //服务站字段
            staffInfoModel.setIs_point_staff(data.optInt("is_point_staff",-1));
            staffInfoModel.setIs_point_open(data.optInt("is_point_open",-1));

            // The phone number comes from "username", not from "telephone".
            mobilePhone = staffInfoModel.getUsername();
            account.setAvatar(data.optString("avatar"));
            account.setStaffName(data.optString("name"));
            // These values are read back from the model just filled, so the cached account and the
            // model receive the same push and point-open values.
            account.setPush_button(staffInfoModel.getPush_button());
            //服务站字段
            account.setIs_point_staff(data.optInt("is_point_staff",-1));
            account.setIs_point_open(staffInfoModel.getIs_point_open());
        }
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
