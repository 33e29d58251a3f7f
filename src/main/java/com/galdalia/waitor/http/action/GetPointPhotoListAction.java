/*
 * Requests the photo list for one transaction from staffPoint/getTransactionPhotoList, filtered by
 * photo_type, and parses the reply into a TransactionPhotoResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.TransactionPhotoResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPointPhotoListAction extends AccountHttpAction {
    private long tid;
    private int photo_type;
    /**
     * The argument order is tid first, then photo_type. GetTransactionPhotoListHttpAction takes
     * them the other way round.
     */
    public GetPointPhotoListAction(long tid,int photo_type,Account account) {
        super("staffPoint/getTransactionPhotoList",account);
        this.tid=tid;
        this.photo_type=photo_type;
    }

    @Override
    protected void setSubRequestParams() {
        // Both values are passed as numbers rather than string-concatenated.
        putParam("tid",tid);
        putParam("photo_type",photo_type);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        TransactionPhotoResult  result=new TransactionPhotoResult();
        result.convertData(data);
        return result;
    }
}
