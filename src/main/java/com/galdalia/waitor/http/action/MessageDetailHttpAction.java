/*
 * Posts announcement!getAnnouncementInfo.do for the account with a single aid parameter and parses
 * the reply into a MessageDetailResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.MessageDetailResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据公告Id,获取公告内容
 */
public class MessageDetailHttpAction extends AccountHttpAction {

	private long aid;
	
	/**
	 * The account comes before the id here, as in GetMessageListHttpAction.
	 */
	public MessageDetailHttpAction(Account account,long aid) {
		super("announcement!getAnnouncementInfo.do", account);
		this.aid = aid;
	}

	@Override
	protected void setSubRequestParams() {
		// aid is sent as its decimal string; for example, 7 becomes "7".
		putParam("aid", aid + "");
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		MessageDetailResult result = new MessageDetailResult();
		result.convertData(data);
		return result;
	}
	
}
