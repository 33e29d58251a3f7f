/*
 * Sends feedback text to feedback/feedbackStaff with the account parameters and parses the reply
 * into a CommRetResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.CommRetResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAction extends AccountHttpAction {

	private String content;
	
	public FeedBackAction(String content, Account account) {
		super("feedback/feedbackStaff", account);
		this.content = content;
	}

	@Override
	protected void setSubRequestParams() {
		// content is sent as given; no length or empty check is done here.
		putParam("content", content);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		CommRetResult commRetResult = new CommRetResult();
		commRetResult.convertData(data);
		return commRetResult;
	}

}
