/*
 * Loads one transaction's details from staffPoint/getTransactionInfo by its id and parses the
 * reply into a GetPointTransantionInfoResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetPointTransantionInfoResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPointTransactinInfoAction extends AccountHttpAction {
    private long tid;
    /**
     * tid is stored as given and sent unchanged. PointReceiveTransactionAction and
     * PointCompleteTransactionHttpAction send a parameter with the same tid key.
     */
    public GetPointTransactinInfoAction(long tid,Account account) {
        super("staffPoint/getTransactionInfo",account);
        this.tid=tid;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("tid",tid);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetPointTransantionInfoResult result=new GetPointTransantionInfoResult();
        result.convertData(data);
        return result;
    }
}
