// Part of the stand-in for the car-wash backend server: path -> handler, session check and the JSON envelope.
package com.galdalia.waitor.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each path to its handler. Public routes run as they are; account routes first check
 * "username" and "sso" against the staff's current session. A handler returns the "data" object
 * (null for an empty one) or throws {@link ApiError}.
 */
final class Router {

    interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    private final Map<String, Handler> publicRoutes = new HashMap<>();
    private final Map<String, Handler> accountRoutes = new HashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A call without session, e.g. "staff/login". */
    void open(String path, Handler handler) {
        publicRoutes.put(path, handler);
    }

    /** A call that carries username and sso (the app's AccountHttpAction). */
    void account(String path, Handler handler) {
        accountRoutes.put(path, handler);
    }

    boolean knows(String path) {
        return publicRoutes.containsKey(path) || accountRoutes.containsKey(path);
    }

    /** The full envelope for a known path. */
    JSONObject dispatch(Call call) throws Exception {
        try {
            Handler handler = publicRoutes.get(call.path);
            if (handler == null) {
                handler = accountRoutes.get(call.path);
                call.staff = store.checkSession(call.param("username"), call.param("sso"));
            }
            return ok(handler.handle(call));
        } catch (ApiError e) {
            return fail(e.ret, e.getMessage());
        }
    }

    static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("ret", 0).put("msg", "ok")
                .put("data", data == null ? new JSONObject() : data);
    }

    static JSONObject fail(int ret, String msg) throws JSONException {
        return new JSONObject().put("ret", ret).put("msg", msg);
    }
}
