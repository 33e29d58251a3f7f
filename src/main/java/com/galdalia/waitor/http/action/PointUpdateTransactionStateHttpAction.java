/*
 * Asks the server to start a transaction under the staffPoint path. It sends the transaction id as
 * "tid" and parses the reply into the generic CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点提交服务
 * 
 */
public class PointUpdateTransactionStateHttpAction extends AccountHttpAction {

	private long tId;

	public PointUpdateTransactionStateHttpAction(Account account, long tId) {
		super("staffPoint/startTransaction", account);
		this.tId = tId;
	}

	@Override
	protected void setSubRequestParams() {

		putParam("tid", tId);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		CommonResult res = new CommonResult();
		res.convertData(serverReturnData);
		return res;
	}

	/**
	 * Returns the constant -1 and reads nothing from the reply or from this action.
	 */
	public int getState() {
		return -1;
	}

}
