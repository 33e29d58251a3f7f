/*
 * Posts staffPoint/completeTransaction with one transaction id as tid and parses the reply into a
 * CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成点对点任务
 *
 */
public class PointCompleteTransactionHttpAction extends AccountHttpAction {

	private long tId;

    /**
     * The account comes first and the id second, the opposite of PointReceiveTransactionAction.
     */
    public PointCompleteTransactionHttpAction(Account account, long id) {
		super("staffPoint/completeTransaction", account);
		tId = id;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("tid", tId);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        CommonResult result = new CommonResult();
        result.convertData(data);
        return result;
	}

	/**
	 * Lets code holding this action learn which transaction the reply is for.
	 */
	public long gettId() {
		return tId;
	}
}
