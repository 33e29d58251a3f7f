/*
 * Stores the id string from an identity photo upload reply, empty when the reply carries no id.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传身份证照片返回数据格式
 */
public class UploadStaffIdentifyResult extends AbsServerReturnData {

    public String id;

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        id = data.optString("id");
    }

}
