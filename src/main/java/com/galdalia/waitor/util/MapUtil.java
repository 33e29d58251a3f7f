package com.galdalia.waitor.util;

import com.amap.api.maps.model.LatLng;

/**
 * Map helpers.
 */
public class MapUtil {

    /**
     * Reads a coordinate written as "longitude,latitude" (the server's order), e.g.
     * "116.397,39.908" gives LatLng(39.908, 116.397). Null for null or blank text, a count of
     * parts other than two, or a part that is not a finite number.
     */
    public static LatLng convertStringToLngLat(String str) {
        if (str == null) {
            return null;
        }
        // Blank text splits into one part and gives null. split drops trailing empty parts, so
        // "1,2," still counts as two parts.
        String[] parts = str.trim().split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lng = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            // parseDouble accepts "NaN" and "Infinity", so both are turned away here.
            if (Double.isNaN(lng) || Double.isInfinite(lng) || Double.isNaN(lat) || Double.isInfinite(lat)) {
                return null;
            }
            // LatLng takes the latitude first, which is the reverse of the text.
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
