package com.galdalia.waitor.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface IShareLisenter {

    /**
     * status tells how the share went: 0 started, 1 succeeded, 2 failed, 3 cancelled.
     */
    void  start(SHARE_MEDIA platform,int status);

}
