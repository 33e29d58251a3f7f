/*
 * Starts the car wash for one transaction, as the class note says, by posting "tid" to
 * staffTransaction/startTransaction. The reply is parsed into CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新订单状态（开始洗车）
 * 
 */
public class UpdateTransactionStateHttpAction extends AccountHttpAction {

	private long tId;

	public UpdateTransactionStateHttpAction(Account account, long tId) {
		super("staffTransaction/startTransaction", account);
		this.tId = tId;
	}

	@Override
	protected void setSubRequestParams() {

		// The id is turned into a decimal string before it is added, so 42 is sent as "42".
		putParam("tid", "" + tId);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		CommonResult res = new CommonResult();
		res.convertData(serverReturnData);
		return res;
	}

	/**
	 * Returns the constant -1 and reads nothing from the reply.
	 */
	public int getState() {
		return -1;
	}

}
