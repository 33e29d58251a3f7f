/*
 * Two no-argument callbacks reporting a picture upload's success or failure.
 */
package com.galdalia.waitor.interfaces;

public interface UploadPicCallBack {
    void  UpLoadSucceed();
    void  UploadFailded();
}
