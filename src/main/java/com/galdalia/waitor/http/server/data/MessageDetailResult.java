/*
 * Builds one NoticeMessage from the "announceInfo" object and exposes it both as noticeMessage and
 * as the single element of list. Without that object, noticeMessage stays null and list stays
 * empty.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.message.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailResult extends AbsServerReturnData {

    public NoticeMessage noticeMessage;
    /**
     * Appended to rather than replaced, so converting twice on one instance leaves two entries.
     */
    public List<NoticeMessage> list = new ArrayList<>();

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        String content;
        String sendTime;
        long id;
        String title;
        int state;
        JSONObject noticejson = json.optJSONObject("announceInfo");
        if (noticejson != null) {
            noticeMessage = new NoticeMessage();
            state = noticejson.optInt("state");
            content = noticejson.optString("content");
            id = noticejson.optLong("id");
            title = noticejson.optString("title");
            sendTime = noticejson.optString("send_time");
            // A state of 1 marks the notice as read. A state of 0, or a missing "state", marks it
            // as unread.
            noticeMessage.setHasRead(state != 0);
            noticeMessage.setContent(content);
            noticeMessage.setId(id);
            noticeMessage.setTitle(title);
            noticeMessage.setSendTime(sendTime);
            list.add(noticeMessage);
        }
    }
}
