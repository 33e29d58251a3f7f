/*
 * Registers a staff user by sending username, authcode and recommend_people to staff/register,
 * then parses the reply into StaffRegisterResult. It extends AbsHttpAction directly and takes no
 * Account. For that reason it overrides setRequestParams and fills every parameter itself.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.http.server.data.StaffRegisterResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册Action
 */
public class RegisterAction extends AbsHttpAction {

    private String username;
    private String authcode;
    private String recommend_people;

    public RegisterAction(String username,
                          String authcode,
                          String recommend_people) {
        super("staff/register");
        this.username = username;
        this.authcode = authcode;
        this.recommend_people = recommend_people;
    }

    @Override
    protected void setRequestParams() {
        putParam("username", username);
        putParam("authcode", authcode);
        // All three values are passed on exactly as the constructor received them. A null referrer
        // or code reaches putParam unchanged.
        putParam("recommend_people", recommend_people);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject serverReturnData) throws JSONException {
        StaffRegisterResult res = new StaffRegisterResult();
        res.convertData(serverReturnData);
        return res;
    }

}
