/*
 * Loads one transaction's details by sending its id as "tid" to
 * staffTransaction/getTransactionInfo. The reply is parsed into TransacationInfoResut.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.TransacationInfoResut;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息Action
 * 
 */
public class TransactionInfoAction extends AccountHttpAction {
	private long tid;

	public TransactionInfoAction(long tid, Account account) {
		super("staffTransaction/getTransactionInfo", account);
		this.tid = tid;
	}

	@Override
	protected void setSubRequestParams() {
		// The id is passed as a long. UpdateTransactionStateHttpAction, in contrast, converts its
		// tid to a string first.
		putParam("tid", tid);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		TransacationInfoResut res = new TransacationInfoResut();
		res.convertData(serverReturnData);
		return res;
	}

}
