/*
 * Reports an announcement as read at announcement!readAnnouncement.do. It sends aid with the
 * account parameters and parses the reply into a CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmReadMessageHttpAction extends AccountHttpAction {

    // param:id
    private long aid;

    public ConfirmReadMessageHttpAction(Account account, long aid) {
        super("announcement!readAnnouncement.do", account);
        this.aid = aid;
    }

    @Override
    protected void setSubRequestParams() {
        // aid is turned into a decimal string before sending, e.g. 42 becomes "42".
        putParam("aid", aid + "");
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        CommonResult commonResult = new CommonResult();
        commonResult.convertData(data);
        return commonResult;
    }

}
