/*
 * Marks a transaction complete at staffTransaction/completeTransaction by sending its id. The
 * reply is parsed into a generic CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成交易
 * 
 */
public class CompleteTransactionHttpAction extends AccountHttpAction {

    // param:id
    private long tId;

    public CompleteTransactionHttpAction(Account account, long tId) {
        super("staffTransaction/completeTransaction", account);
        this.tId = tId;
    }

    @Override
    protected void setSubRequestParams() {
        // The long id is sent as a decimal string under the key tid, e.g. 1024 becomes "1024".
        putParam("tid", tId + "");
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        CommonResult commonResult = new CommonResult();
        commonResult.convertData(data);
        return commonResult;
    }

    /**
     * Lets code that holds this action find out which transaction it was for.
     */
    public long gettId() {
        return tId;
    }

}
