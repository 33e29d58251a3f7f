/*
 * Keeps the avatar string from an avatar upload reply; getAvatar returns null before parsing and
 * an empty string if the key is missing.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传头像请求返回数据格式
 */
public class UploadAvatarResult extends AbsServerReturnData {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        this.avatar = data.optString("avatar");
    }

}
