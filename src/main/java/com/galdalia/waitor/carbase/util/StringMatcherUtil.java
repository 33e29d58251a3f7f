package com.galdalia.waitor.carbase.util;

/**
 * Input checks; the mobile number rule lives in util.StringMatcherUtil.
 */
public class StringMatcherUtil {

    /**
     * True for an 11-digit mainland mobile number (same rule as util.StringMatcherUtil).
     */
    public static boolean checkIsMobileno(String num) {
        // Delegates so both classes share one rule; changes belong there.
        return com.galdalia.waitor.util.StringMatcherUtil.checkIsMobileno(num);
    }
}
