/*
 * Loads the photos of one transaction from staffTransaction/getTransactionPhotoList, selected by
 * transaction id and photo type. It uses TransactionPhotoResult, the same result type as
 * GetPointPhotoListAction.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.TransactionPhotoResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作流程照片详情
 */

public class GetTransactionPhotoListHttpAction extends AccountHttpAction {

    private long tId;
    private int photo_type;

    /**
     * Takes photo_type before tId, the reverse of GetPointPhotoListAction's constructor.
     */
    public GetTransactionPhotoListHttpAction(int photo_type, long tId, Account account) {
        super("staffTransaction/getTransactionPhotoList", account);
        this.tId=tId;
        this.photo_type=photo_type;
    }


    @Override
    protected void setSubRequestParams() {
        // tid is sent as a decimal string (for example, 42 becomes "42"), while photo_type goes as
        // an int.
        putParam("tid", tId + "");
        putParam("photo_type", photo_type);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data)
            throws JSONException {
        TransactionPhotoResult result = new TransactionPhotoResult();
        result.convertData(data);
        return result;
    }
}
