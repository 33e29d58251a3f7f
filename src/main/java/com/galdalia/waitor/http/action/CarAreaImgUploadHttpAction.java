/*
 * An image upload action that also stores an area string. It passes 10, 10, the account, the files
 * and the image type to UploadImgHttpAction.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.model.Account;

import java.io.File;
import java.util.List;

public class CarAreaImgUploadHttpAction extends UploadImgHttpAction{

    private String mArea;

    public CarAreaImgUploadHttpAction(Account account, List<File> picturs, String imgType, String area) {
        super(10, 10, account, picturs, imgType);
        setmArea(area);
    }

    public String getmArea() {
        return mArea;
    }

    public void setmArea(String mArea) {
        this.mArea = mArea;
    }
}
