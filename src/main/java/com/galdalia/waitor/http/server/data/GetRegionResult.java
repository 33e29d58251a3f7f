/*
 * Parses the "block" array of [lng, lat] pairs into regionPoints, adding one LngLat per pair in
 * array order. A missing coordinate inside a pair reads as NaN through optDouble.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionResult extends AbsServerReturnData {

    /**
     * Created with the object, so an absent "block" leaves an empty list rather than null. Each
     * conversion appends to it and never clears it.
     */
    public List<LngLat> regionPoints = new LinkedList<>();

    public class LngLat {
        public double lng;
        public double lat;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONArray blockArray = json.optJSONArray("block");
        if (blockArray != null) {
            for (int i = 0; i < blockArray.length(); i++) {
                JSONArray pair = blockArray.optJSONArray(i);
                LngLat point = new LngLat();
                // Index 0 is the longitude and index 1 is the latitude, so [120.1, 30.2] gives lng
                // 120.1 and lat 30.2.
                point.lng = pair.optDouble(0);
                point.lat = pair.optDouble(1);
                regionPoints.add(point);
            }
        }
    }

}
