/*
 * Posts staffPoint/receiveTransaction with one transaction id and parses the reply into a
 * ReceiveTransactionResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.ReceiveTransactionResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class PointReceiveTransactionAction extends AccountHttpAction {
    private long tid;
    /**
     * Unlike PointCompleteTransactionHttpAction, this class has no getter for tid, so the id
     * cannot be read back from the action.
     */
    public PointReceiveTransactionAction(long tid,Account account) {
        super("staffPoint/receiveTransaction" ,account);
        this.tid=tid;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("tid",tid);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        ReceiveTransactionResult result=new ReceiveTransactionResult();
        result.convertData(data);
        return result;
    }
}
