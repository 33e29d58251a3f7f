package com.galdalia.waitor.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface IShareLisenter {

    /**
     * requestCode is passed through so the caller can tell which share request started.
     */
    void  start(SHARE_MEDIA platform,int requestCode);

}
