/*
 * Sends an accept-order request for one transaction to staffTransaction/receiveTransaction, with
 * its id as "tid". The reply is parsed into ReceiveTransactionResult, and the Account goes to the
 * parent together with the path.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.ReceiveTransactionResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单接单接口
 * 
 */
public class ReceiveTransactionAction extends AccountHttpAction {
	private long tid;

	public ReceiveTransactionAction(long tid, Account account) {
		super("staffTransaction/receiveTransaction", account);
		this.tid = tid;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("tid", tid);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData) throws JSONException {
		ReceiveTransactionResult res = new ReceiveTransactionResult();
		res.convertData(serverReturnData);
		return res;
	}

	/**
	 * Only forwards to the parent's failure handling and adds nothing of its own.
	 */
	@Override
	protected void handleFailData(AbsServerReturnData data) {
		super.handleFailData(data);
	}
}
