package com.galdalia.waitor.carbase.util;

/**
 * String helpers.
 */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the server's dotted version is newer than the current one. The numeric parts are
     * compared one by one, a missing part counts as 0 ("1.2" equals "1.2.0"), and only the leading
     * digits of a part count ("3-beta" is 3). An empty server version is never newer.
     */
    public static boolean isAppNewVersion(String current, String server) {
        // A server version of only whitespace counts as empty.
        if (isEmpty(server) || isEmpty(server.trim())) {
            return false;
        }
        // An empty current version acts as all zeros, so "" vs "0.0" is not newer but "" vs "0.1"
        // is.
        String[] cur = isEmpty(current) ? new String[0] : current.trim().split("\\.");
        String[] srv = server.trim().split("\\.");
        int n = Math.max(cur.length, srv.length);
        for (int i = 0; i < n; i++) {
            long c = i < cur.length ? leadingNumber(cur[i]) : 0;
            long s = i < srv.length ? leadingNumber(srv[i]) : 0;
            // The first differing part decides numerically, e.g. "1.10" is newer than "1.9".
            if (s != c) {
                return s > c;
            }
        }
        return false;
    }

    private static long leadingNumber(String part) {
        String text = part.trim();
        int end = 0;
        // At most 18 digits, so Long.parseLong cannot overflow; the largest long has 19.
        while (end < text.length() && end < 18 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        // A part with no leading digit, e.g. "beta", counts as 0.
        return end == 0 ? 0 : Long.parseLong(text.substring(0, end));
    }
}
