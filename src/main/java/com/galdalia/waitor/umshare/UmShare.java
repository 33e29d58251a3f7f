/*
 * Shares a web link with a title, description and thumbnail to a chosen platform and reports the
 * outcome to an optional listener. One ShareAction is created on the first call and reused, with
 * this object as its callback. Each callback passes the platform and a status code to the
 * listener's start method: 0 on start, 1 on result, 2 on error and 3 on cancel.
 */
package com.galdalia.waitor.umshare;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galdalia.waitor.R;
import com.galdalia.waitor.interfaces.IShareLisenter;

public class UmShare implements UMShareListener {

    private ShareAction shareAction;

    private Activity context;
    private UMWeb web;

    /**
     * The listener can be set or replaced at any time; every callback checks it for null, so
     * sharing also works without one.
     */
    public void setiShareLisenter(IShareLisenter iShareLisenter) {
        this.iShareLisenter = iShareLisenter;
    }

    private IShareLisenter iShareLisenter;

    public UmShare(Activity context) {
        this.context = context;
    }

    /**
     * iconUrl must not be null. An empty string selects the bundled top_logo drawable as the
     * thumbnail, and any other value is loaded as an image URL.
     */
    public void shareAction(SHARE_MEDIA platform, String title, String desc, String iconUrl, String url) {

        if (shareAction == null)
            shareAction = new ShareAction(context);

        UMImage image;
        if (iconUrl.equals("")) {
            image = new UMImage(context, R.drawable.top_logo);
        } else {
            image = new UMImage(context, iconUrl);
        }

        // A new UMWeb is built on every call, so no title, description or thumbnail carries over
        // from an earlier share.
        web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(image);

        shareAction.setPlatform(platform);
        shareAction.withMedia(web);
        shareAction.withText("desc");
        shareAction.setCallback(this);
        shareAction.share();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (iShareLisenter != null) {
            iShareLisenter.start(platform,0);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (iShareLisenter != null) {
            iShareLisenter.start(platform,1);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (iShareLisenter != null) {
            iShareLisenter.start(platform,2);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (iShareLisenter != null) {
            iShareLisenter.start(platform,3);
        }
    }

}
