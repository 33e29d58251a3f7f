/*
 * Requests the announcement list from announcement!getAnnouncementList.do and parses the reply
 * into a NoticeListResult. Paging is by the id of the last item already held.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.NoticeListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息列表
 */
public class GetMessageListHttpAction extends AccountHttpAction {
	
	private long lastId;

	/**
	 * lastId can be changed with setLastId after construction, and setSubRequestParams sends
	 * whatever value is set at that point.
	 */
	public GetMessageListHttpAction(Account account,long lastItemId) {
		super("announcement!getAnnouncementList.do",account);
		setLastId(lastItemId);
	}

	@Override
	protected void setSubRequestParams() {
		// The id is sent as its decimal string; for example, 120 becomes "120".
		putParam("listId",lastId +"");
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		NoticeListResult result = new NoticeListResult();
		result.convertData(data);
		return result;
	}
	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

}
