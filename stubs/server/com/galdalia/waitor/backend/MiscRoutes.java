// Part of the stand-in for the car-wash backend server: upgrade info with its APK, the mall switch, announcements.
package com.galdalia.waitor.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * update/getStaffUpdateInfo, mallIndex!isOpen and announcement!*.do.
 */
final class MiscRoutes {

    private MiscRoutes() {
    }

    static void register(Router r, BackendServer server, Store s) {
        r.open("update/getStaffUpdateInfo", c -> upgradeInfo(server, s));
        r.open("mallIndex!isOpen", c -> new JSONObject().put("open", s.mallOpen));
        r.account("announcement!getAnnouncementList.do", c -> announcements(s, c));
        r.account("announcement!getAnnouncementInfo.do", c -> announcement(s, c));
        r.account("announcement!readAnnouncement.do", c -> readAnnouncement(s, c));
    }

    /** The latest version; url points at its APK, served under files/. */
    private static JSONObject upgradeInfo(BackendServer server, Store s) throws JSONException {
        JSONObject info = Store.copy(new JSONObject(), s.version, "version", "forceUpdate", "description");
        info.put("url", server.fileUrl(apkName(s)));
        return new JSONObject().put("updateInfo", info);
    }

    /** Writes the APK of the current version into the served files (a zip, as an APK is). */
    static void writeApk(BackendServer server, Store s) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // The package holds only version.txt and no AndroidManifest.xml, so Android will refuse to
        // install it, unlike a real app package.
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(("waitor staff app " + s.version.optString("version") + "\n").getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        server.saveFile(apkName(s), bytes.toByteArray());
    }

    private static String apkName(Store s) {
        return "waitor-staff-" + s.version.optString("version").replaceAll("[^A-Za-z0-9._-]", "_") + ".apk";
    }

    /** Older than the cursor "listId" ("0" = newest), newest first, 10 at a time; state 1 when this staff read it. */
    private static JSONObject announcements(Store s, Call c) throws JSONException {
        long cursor = 0;
        try {
            cursor = Long.parseLong(c.param("listId"));
        } catch (NumberFormatException e) {
            // no cursor: first page
        }
        JSONArray list = new JSONArray();
        for (JSONObject n : s.notices.descendingMap().values()) {
            if (list.length() == Store.PAGE_SIZE) {
                break;
            }
            if (cursor <= 0 || n.optLong("id") < cursor) {
                list.put(notice(c, n, false));
            }
        }
        return new JSONObject().put("announcementList", list);
    }

    private static JSONObject announcement(Store s, Call c) throws JSONException {
        return new JSONObject().put("announceInfo", notice(c, notice(s, c), true));
    }

    /** Marks the announcement read for this staff. */
    private static JSONObject readAnnouncement(Store s, Call c) throws JSONException {
        JSONObject n = notice(s, c);
        if (!Store.contains(c.staff.optJSONArray("read_announcements"), n.optLong("id"))) {
            if (c.staff.optJSONArray("read_announcements") == null) {
                c.staff.put("read_announcements", new JSONArray());
            }
            c.staff.getJSONArray("read_announcements").put(n.optLong("id"));
        }
        return null;
    }

    private static JSONObject notice(Store s, Call c) {
        JSONObject n = s.notices.get(c.longParam("aid"));
        if (n == null) {
            throw new ApiError(ApiError.BAD_PARAM, "公告不存在");
        }
        return n;
    }

    private static JSONObject notice(Call c, JSONObject n, boolean withContent) throws JSONException {
        JSONObject out = Store.copy(new JSONObject(), n, "id", "title")
                .put("send_time", Store.reformat(n.optString("send_time"), "yyyy-MM-dd HH:mm"));
        out.put("state", Store.contains(c.staff.optJSONArray("read_announcements"), n.optLong("id")) ? 1 : 0);
        if (withContent) {
            out.put("content", n.optString("content"));
        }
        return out;
    }
}
