package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one order stage (before or after the wash): {"pic": ["url", ...]}.
 */
public class TransactionPhotoResult extends AbsServerReturnData {

    private final List<String> pic = new ArrayList<>();

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        // Cleared first, so converting a second answer never keeps the photos of an earlier one.
        pic.clear();
        JSONArray array = data.optJSONArray("pic");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Null and empty entries are skipped. A missing or non-array "pic" leaves the list
                // empty.
                String url = array.optString(i, null);
                if (url != null && url.length() > 0) {
                    pic.add(url);
                }
            }
        }
    }

    /** The photo URLs; empty, never null, when there are none or the call failed. */
    public List<String> getPic() {
        return pic;
    }
}
