// Stand-in for the Umeng share SDK's share image (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int resId;
    private final String url;

    /** An image from the app's drawable resources. */
    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.url = null;
    }

    /** An image at a web address (or a local path). */
    public UMImage(Context context, String url) {
        this.context = context;
        this.resId = 0;
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public String asUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }
}
