package com.galdalia.waitor.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    /**
     * Converts dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dip2pix(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel: 3dp at density 1.5 is 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * density + 0.5f);
    }
}
