/*
 * Asks staffPoint/canReceiveTransactionList for the transactions listed for the account at a given
 * coordinate string, and parses the reply into a GetPointCanReceiveTransactionListResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetPointCanReceiveTransactionListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPointCanReceiveTransactionListAction extends AccountHttpAction {
    private String coordinate;
    public GetPointCanReceiveTransactionListAction(String coordinate,Account account) {
        super("staffPoint/canReceiveTransactionList",account);
        this.coordinate=coordinate;
    }

    @Override
    protected void setSubRequestParams() {
        // The coordinate string goes out unchanged under the key coordinate, so its format is
        // whatever the caller built.
        putParam("coordinate",coordinate);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetPointCanReceiveTransactionListResult result=new GetPointCanReceiveTransactionListResult();
        result.convertData(data);
        return result;
    }
}
