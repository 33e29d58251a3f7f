/*
 * Copies five strings from the "share" object (title, desc, pic, url and introduct) and exposes
 * them through getters. Without "share", every getter returns null; with it, any missing key gives
 * an empty string.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享文案
 *
 */

public class ShareResult extends AbsServerReturnData {
    private String title;
    private String desc;
    private String pic;
    private String url;
    private String introduct;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONObject data = json.optJSONObject("share");
        if (data != null) {
            title = data.optString("title");
            desc = data.optString("desc");
            pic = data.optString("pic");
            url = data.optString("url");
            introduct = data.optString("introduct");
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getIntroduct() {
        return introduct;
    }
}
