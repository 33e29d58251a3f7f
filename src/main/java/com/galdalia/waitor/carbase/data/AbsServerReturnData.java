package com.galdalia.waitor.carbase.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every server result. The server answers {"ret":0,"msg":"...","data":{...}}: ret 0 is
 * success, msg the text for the user, data the payload that each result parses.
 */
public abstract class AbsServerReturnData {
    /**
     * -1 until convertData runs, so a result that was never parsed never counts as success.
     */
    public int ret = -1;
    public String msg;

    /**
     * Reads ret and msg; the payload is parsed only on success and when it is present.
     */
    public void convertData(JSONObject json) throws JSONException {
        // A missing ret reads as -1, which is a failure, and a missing msg reads as "".
        ret = json.optInt("ret", -1);
        msg = json.optString("msg", "");
        JSONObject data = json.optJSONObject("data");
        if (ret == 0 && data != null) {
            convertSubData(data);
        }
    }

    protected abstract void convertSubData(JSONObject data) throws JSONException;
}
