// Stand-in for the Umeng share SDK's PlatformConfig (per-platform app keys).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** The keys of one platform, as registered by the app. */
    public static class APPIDPlatform {
        public final SHARE_MEDIA media;
        public final String appId;
        public final String appkey;

        APPIDPlatform(SHARE_MEDIA media, String appId, String appkey) {
            this.media = media;
            this.appId = appId;
            this.appkey = appkey;
        }
    }

    private static final Map<SHARE_MEDIA, APPIDPlatform> configs = new HashMap<>();

    /** WeChat friends and moments share one WeChat app id and secret. */
    public static synchronized void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new APPIDPlatform(SHARE_MEDIA.WEIXIN, appId, appSecret));
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new APPIDPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, appId, appSecret));
    }

    /** The keys set for a platform, or null when the app never set them. */
    public static synchronized APPIDPlatform getPlatform(SHARE_MEDIA media) {
        return configs.get(media);
    }
}
