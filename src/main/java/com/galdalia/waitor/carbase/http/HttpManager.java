/*
 * Sends AbsHttpAction requests as form-encoded or multipart POSTs, and AbsFileHttpAction
 * downloads, over HttpURLConnection. requestPost builds params and URL on the caller's thread and
 * posts on a pooled worker thread, or inline for the sync instance. It then hands the body to
 * deliver, which parses it and routes it to the action's success or failure callback. postForFile
 * streams a download into a file through copy, posting progress, success and failure to the
 * main-thread handler. Network errors, non-200 statuses and unparsable answers end as failure
 * callbacks, not as exceptions to the caller.
 */
package com.galdalia.waitor.carbase.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;

import org.apache.log4j.Logger;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends actions to the server. getInstance() works off the main thread and calls back on it;
 * getSyncInstance() does everything, callbacks included, on the calling thread.
 */
public class HttpManager {
    private static final Logger logger = Logger.getLogger(HttpManager.class);
    /**
     * Milliseconds, applied separately to connecting and to each read, so a stalled read fails
     * after 15 seconds.
     */
    private static final int TIMEOUT = 15000;

    private static final HttpManager instance = new HttpManager(false);
    private static final HttpManager syncInstance = new HttpManager(true);

    private final boolean sync;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager(boolean sync) {
        this.sync = sync;
        // The sync instance gets no pool; the async one creates threads on demand and reuses idle
        // ones, so parallel requests do not wait on each other.
        this.executor = sync ? null : Executors.newCachedThreadPool();
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public static HttpManager getSyncInstance() {
        return syncInstance;
    }

    /**
     * Nothing to keep: requests may be sent before the application calls this, so the layer reads
     * the application's settings through CarWaitorApplication when it sends.
     */
    public void init(Context context) {
    }

    public void requestPost(final AbsHttpAction action) {
        // A refused action is dropped without any callback.
        if (!action.canSend()) {
            return;
        }
        // setRequestParams and generateUrlStr run on the calling thread, before any hand-off.
        final Map<String, Object> params = action.prepareParams();
        final String url = action.generateUrlStr();
        if (sync) {
            try {
                // Blocks the caller for the whole exchange and delivers on the same thread.
                deliver(action, post(url, params), null);
            } catch (IOException e) {
                deliver(action, null, e);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                IOException error = null;
                try {
                    body = post(url, params);
                } catch (IOException e) {
                    error = e;
                }
                final String result = body;
                final IOException failure = error;
                // Delivery is posted to the main thread so callbacks can touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(action, result, failure);
                    }
                });
            }
        });
    }

    private void deliver(AbsHttpAction action, String body, IOException error) {
        // A transport failure reaches the callback with null data and no toast, unlike a server
        // refusal.
        if (error != null) {
            logger.warn("req failed: " + action.getUrl(), error);
            action.callbackFailure(null, error);
            return;
        }
        AbsServerReturnData data;
        try {
            JSONObject json = new JSONObject(body);
            // A missing ret reads as -1 and is handled like a refusal.
            if (json.optInt("ret", -1) != 0) {
                // A refused call carries no payload for the action to parse: only ret and msg.
                data = new CommonResult();
                data.convertData(json);
            } else {
                data = action.handleData(json);
            }
        } catch (Exception e) {
            logger.warn("bad answer to " + action.getUrl() + ": " + body, e);
            action.callbackFailure(null, e);
            return;
        }
        // A handleData that returns null is still reported as success, with null data.
        if (data == null || data.ret == 0) {
            action.callbackSuccess(data);
        } else {
            // A non-zero ret goes to handleFailData, which shows msg as a toast and then reports
            // the failure.
            action.handleFailData(data);
        }
    }

    private String post(String url, Map<String, Object> params) throws IOException {
        logger.info("req: " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File;
        }
        try {
            if (multipart) {
                // A fresh random boundary per request keeps it from matching bytes inside an
                // uploaded file.
                String boundary = "----waitor" + UUID.randomUUID();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                writeMultipart(conn.getOutputStream(), params, boundary);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Keys and values are URL-encoded as UTF-8, e.g. key "car no" with value "A 1"
                    // becomes car+no=A+1; non-String values go through String.valueOf.
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                // Closing the stream ends the body before the response code is read.
                out.close();
            }
            // Any status other than 200 becomes an IOException, which deliver reports as a
            // failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(in, body, null, 0);
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Each param becomes one part: "--boundary", its Content-Disposition header, a blank line, the
     * value or the file's raw bytes, then CRLF; "--boundary--" closes the body, and files go as
     * application/octet-stream under their own name.
     */
    private void writeMultipart(OutputStream stream, Map<String, Object> params, String boundary) throws IOException {
        DataOutputStream out = new DataOutputStream(stream);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            out.writeBytes("--" + boundary + "\r\n");
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(file);
                copy(in, out, null, 0);
                in.close();
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue()).getBytes("UTF-8"));
            }
            out.writeBytes("\r\n");
        }
        out.writeBytes("--" + boundary + "--\r\n");
        // Closing also closes the connection's output stream, which completes the upload.
        out.close();
    }

    /**
     * Downloads the action's URL into its file, reporting progress when the length is known.
     */
    public void postForFile(final AbsFileHttpAction action) {
        // setRequestParams and the URL are settled on the calling thread; the download itself uses
        // the thread pool, which only the getInstance() manager has.
        action.setRequestParams();
        final String url = action.generateUrlStr();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Read once when the download starts, so a callback set after postForFile returns
                // may be missed.
                final AbsFileHttpAction.IFileHttpActionCallBack cb = action.getCallback();
                try {
                    // No request method is set, so HttpURLConnection issues a GET with no body.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
                    }
                    File file = action.getFile();
                    // The mkdirs result is ignored; if the folder cannot be made, opening the file
                    // throws and the failure path runs.
                    file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    // getContentLength is -1 when the server sends no length, and copy then
                    // reports no progress.
                    copy(in, out, cb, conn.getContentLength());
                    out.close();
                    in.close();
                    conn.disconnect();
                    // Posted after every progress post on the same handler, so every onProgress
                    // runs before success; handleAfterDownload runs even without a callback.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            action.handleAfterDownload(action.getFile());
                            if (cb != null) {
                                cb.doOnSuccess(action.getFile(), action);
                            }
                        }
                    });
                } catch (final IOException e) {
                    logger.warn("download failed: " + url, e);
                    // handleAfterDownload is skipped here, and bytes already written stay in the
                    // file.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.doOnFailure(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies in 8 KB chunks; with a callback and a known total, each chunk posts the running
     * count, e.g. full reads of a 20000-byte body report 8192, 16384, then 20000.
     */
    private void copy(InputStream in, OutputStream out, final AbsFileHttpAction.IFileHttpActionCallBack cb,
                      final int total) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        int done = 0;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            done += read;
            if (cb != null && total > 0) {
                // A snapshot of the count, since done keeps growing before the post runs.
                final int current = done;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onProgress(current, total);
                    }
                });
            }
        }
    }
}
