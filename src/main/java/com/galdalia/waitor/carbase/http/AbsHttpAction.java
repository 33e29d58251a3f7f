/*
 * Describes a request that HttpManager drives: it checks canSend, calls prepareParams to refill
 * the map through the subclass's setRequestParams, and posts to generateUrlStr. A ret 0 answer
 * goes through handleData; any other goes through handleFailData. The outcome reaches the caller
 * through callbackSuccess or callbackFailure. The callback is held weakly, so a result is dropped
 * once nothing else keeps the callback alive.
 */
package com.galdalia.waitor.carbase.http;

import com.galdalia.waitor.R;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.util.ViewUtil;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One POST to the server: the path, its params and the parsing of the answer. HttpManager sends it
 * and calls back on the main thread.
 */
public abstract class AbsHttpAction {
    /** System property that overrides the server_url setting. */
    public static final String SERVER_URL_PROPERTY = "waitor.server_url";

    protected static Logger logger = Logger.getLogger(AbsHttpAction.class);

    protected WeakReference<IHttpActionUICallBack> callback;

    private final String url;
    /**
     * Insertion order is kept, so form fields and multipart parts go out in the order
     * setRequestParams puts them.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public AbsHttpAction(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(IHttpActionUICallBack callback) {
        this.callback = new WeakReference<>(callback);
    }

    protected boolean canSend() {
        return true;
    }

    protected abstract void setRequestParams();

    protected abstract AbsServerReturnData handleData(JSONObject json) throws JSONException;

    /**
     * A null value is sent as an empty field rather than the text "null".
     */
    protected void putParam(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    protected void putParam(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    protected void putParam(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * A single File value turns the whole request into multipart/form-data.
     */
    protected void putParam(String key, File file) {
        params.put(key, file);
    }

    Map<String, Object> prepareParams() {
        // Cleared before refilling, so an action sent again carries no stale params from an
        // earlier send.
        params.clear();
        setRequestParams();
        return params;
    }

    /**
     * The server's base URL from the server_url setting, or the system property that overrides it.
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = CarWaitorApplication.getInstance().getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    protected String generateUrlStr() {
        return getServerUrl() + url;
    }

    /**
     * A server-side failure: shows the server's message, then reports it to the callback.
     */
    protected void handleFailData(AbsServerReturnData data) {
        if (data.msg != null && data.msg.length() > 0) {
            ViewUtil.showToast(data.msg, CarWaitorApplication.getInstance());
        }
        // The exception text carries the code and the message, as "ret=3 " followed by msg.
        callbackFailure(data, new Exception("ret=" + data.ret + " " + data.msg));
    }

    protected void callbackSuccess(AbsServerReturnData data) {
        // Null when setCallback was never called or the callback was garbage collected; the result
        // is then dropped.
        IHttpActionUICallBack cb = callback == null ? null : callback.get();
        if (cb != null) {
            cb.doOnSuccess(data, this);
        }
    }

    protected void callbackFailure(Object errno, Throwable errs) {
        IHttpActionUICallBack cb = callback == null ? null : callback.get();
        if (cb != null) {
            cb.doOnFailure(errno, errs);
        }
    }

    public interface IHttpActionUICallBack {
        void doOnSuccess(Object data, AbsHttpAction httpAction);

        void doOnFailure(Object data, Throwable error);
    }
}
