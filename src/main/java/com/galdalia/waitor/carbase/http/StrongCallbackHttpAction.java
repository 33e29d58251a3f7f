/*
 * Keeps the callback in a plain field and routes both result paths through it, so the callback and
 * anything it references stay reachable as long as the action does.
 */
package com.galdalia.waitor.carbase.http;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

/**
 * An action that holds its callback strongly, for callers that keep no reference to the callback.
 */
public abstract class StrongCallbackHttpAction extends AbsHttpAction {
    private IHttpActionUICallBack strongCallback;

    public StrongCallbackHttpAction(String url) {
        super(url);
    }

    @Override
    public void setCallback(IHttpActionUICallBack callback) {
        // The inherited weak reference is never set, so both callback overrides below are needed
        // for any result to arrive.
        strongCallback = callback;
    }

    @Override
    protected void callbackSuccess(AbsServerReturnData data) {
        if (strongCallback != null) {
            strongCallback.doOnSuccess(data, this);
        }
    }

    @Override
    protected void callbackFailure(Object errno, Throwable errs) {
        if (strongCallback != null) {
            strongCallback.doOnFailure(errno, errs);
        }
    }
}
