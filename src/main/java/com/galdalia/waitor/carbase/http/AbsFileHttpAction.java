/*
 * Holds a download for HttpManager.postForFile, which calls setRequestParams and generateUrlStr,
 * then on a worker thread reads the callback and file once and writes the response body into that
 * file; handleAfterDownload lets a subclass act on the finished file.
 */
package com.galdalia.waitor.carbase.http;

import java.io.File;

/**
 * Downloads a URL into a file; sent with HttpManager.postForFile, callbacks on the main thread.
 */
public abstract class AbsFileHttpAction {
    private final String url;
    private final File file;
    private IFileHttpActionCallBack callback;

    public AbsFileHttpAction(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setCallback(IFileHttpActionCallBack callback) {
        this.callback = callback;
    }

    IFileHttpActionCallBack getCallback() {
        return callback;
    }

    File getFile() {
        return file;
    }

    /**
     * A URL starting with "http" (https included) is used whole; any other, e.g. "apk/a.apk", is
     * appended to the server base URL.
     */
    protected String generateUrlStr() {
        return url.startsWith("http") ? url : AbsHttpAction.getServerUrl() + url;
    }

    protected void setRequestParams() {
    }

    /** Called after a complete download, before doOnSuccess. */
    protected void handleAfterDownload(File file) {
    }

    public interface IFileHttpActionCallBack {
        void doOnSuccess(File result, AbsFileHttpAction action);

        void onProgress(int currentByte, int totalByte);

        void doOnFailure(Throwable error);
    }
}
