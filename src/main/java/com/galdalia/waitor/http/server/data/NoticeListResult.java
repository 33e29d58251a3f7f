/*
 * Turns the "announcementList" array into NoticeMessage objects carrying id, read flag, title and
 * send time. No "content" is read, so listed notices have no body.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.message.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListResult extends AbsServerReturnData {

    /**
     * Created with the object, so callers get an empty list rather than null when nothing is
     * parsed.
     */
    public List<NoticeMessage> result = new ArrayList<NoticeMessage>();

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        String title;
        int state;
        long id;
        String sendTime;
        // An absent "announcementList" gives no notices.
        JSONArray jsonArray = json.optJSONArray("announcementList");
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject data = jsonArray.optJSONObject(i);
            title = data.optString("title");
            state = data.optInt("state");
            id = data.optLong("id");
            sendTime = data.optString("send_time");
            // Entries whose id is 0 or negative are skipped. This includes entries without "id",
            // since optLong gives 0 for those; an entry with id 7 is kept and one with id 0 is
            // not.
            if(id>0){
            NoticeMessage message = new NoticeMessage();
            message.setId(id);
            message.setHasRead(state != 0);
            message.setTitle(title);
            message.setSendTime(sendTime);
            result.add(message);
            }
        }

    }

}
