/*
 * Sends the account's push_button value to staff/updateStaffPushButton and parses the reply into a
 * CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPushAction extends AccountHttpAction {
    private int push_button;

    public OrderPushAction(int push_button,Account account) {
        super("staff/updateStaffPushButton",account);
        this.push_button=push_button;
    }

    /**
     * Exposes the value that was sent, so code holding the action can see which setting was
     * requested once the reply arrives.
     */
    public int getPush_button() {
        return push_button;
    }

    @Override
    protected void setSubRequestParams() {
        // There is no range check: any int is sent as given.
        putParam("push_button",push_button);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        CommonResult result=new CommonResult();
        result.convertData(data);
        return result;
    }
}
