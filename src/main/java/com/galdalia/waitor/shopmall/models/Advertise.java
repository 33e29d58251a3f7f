package com.galdalia.waitor.shopmall.models;

import java.io.Serializable;

/**
 * A banner picture given only by its address, for MallMainViewPagerAdapter.setList(List).
 * The mall's own ad list (mallIndex/adList) uses MallAdListModles and the setList(List, int)
 * overload instead.
 */
public class Advertise implements Serializable {
    private String picUrl;

    /**
     * picUrl is stored as given, with no check for null or empty.
     */
    public Advertise(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
