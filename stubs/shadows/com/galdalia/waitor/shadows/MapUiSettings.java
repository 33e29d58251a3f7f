// Stand-in for the Amap renderer's UI settings (part of the map shadow, see ShadowAMap): the
// controls and gestures that the app switches on or off are kept in memory.
package com.galdalia.waitor.shadows;

import com.autonavi.amap.mapcore.interfaces.IUiSettings;

import java.util.HashMap;
import java.util.Map;

class MapUiSettings implements IUiSettings {
    boolean indoorSwitch = true;
    boolean scaleControls;
    boolean zoomControls = true;
    boolean compass;
    boolean myLocationButton;
    boolean scrollGestures = true;
    boolean zoomGestures = true;
    boolean tiltGestures = true;
    boolean rotateGestures = true;
    int logoPosition;
    int zoomPosition;
    boolean zoomInByScreenCenter;
    boolean gestureScaleByMapCenter;
    boolean logoEnable = true;
    private final Map<Integer, Float> logoMarginRates = new HashMap<>();

    @Override public boolean isIndoorSwitchEnabled() { return indoorSwitch; }
    @Override public void setIndoorSwitchEnabled(boolean on) { indoorSwitch = on; }
    @Override public void setScaleControlsEnabled(boolean on) { scaleControls = on; }
    @Override public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    @Override public void setCompassEnabled(boolean on) { compass = on; }
    @Override public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    @Override public void setScrollGesturesEnabled(boolean on) { scrollGestures = on; }
    @Override public void setZoomGesturesEnabled(boolean on) { zoomGestures = on; }
    @Override public void setTiltGesturesEnabled(boolean on) { tiltGestures = on; }
    @Override public void setRotateGesturesEnabled(boolean on) { rotateGestures = on; }

    @Override
    public void setAllGesturesEnabled(boolean on) {
        scrollGestures = on;
        zoomGestures = on;
        tiltGestures = on;
        rotateGestures = on;
    }

    @Override public void setLogoPosition(int position) { logoPosition = position; }
    @Override public void setZoomPosition(int position) { zoomPosition = position; }
    @Override public boolean isScaleControlsEnabled() { return scaleControls; }
    @Override public boolean isZoomControlsEnabled() { return zoomControls; }
    @Override public boolean isCompassEnabled() { return compass; }
    @Override public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    @Override public boolean isScrollGesturesEnabled() { return scrollGestures; }
    @Override public boolean isZoomGesturesEnabled() { return zoomGestures; }
    @Override public boolean isTiltGesturesEnabled() { return tiltGestures; }
    @Override public boolean isRotateGesturesEnabled() { return rotateGestures; }
    @Override public int getLogoPosition() { return logoPosition; }
    @Override public int getZoomPosition() { return zoomPosition; }
    @Override public void setZoomInByScreenCenter(boolean on) { zoomInByScreenCenter = on; }
    @Override public boolean isZoomInByScreenCenter() { return zoomInByScreenCenter; }
    /**
     * The margin is ignored in this stub, whereas Amap moves its logo by it from the bottom edge.
     */
    @Override public void setLogoBottomMargin(int margin) { }
    /**
     * The margin is ignored in this stub, whereas Amap moves its logo by it from the left edge.
     */
    @Override public void setLogoLeftMargin(int margin) { }

    @Override
    public float getLogoMarginRate(int side) {
        Float rate = logoMarginRates.get(side);
        return rate == null ? 0 : rate;
    }

    @Override public void setLogoMarginRate(int side, float rate) { logoMarginRates.put(side, rate); }
    @Override public void setGestureScaleByMapCenter(boolean on) { gestureScaleByMapCenter = on; }
    @Override public boolean isGestureScaleByMapCenter() { return gestureScaleByMapCenter; }
    @Override public void setLogoEnable(boolean on) { logoEnable = on; }
    /**
     * Does nothing in this stub, whereas Amap redraws the logo.
     */
    @Override public void requestRefreshLogo() { }
    @Override public boolean isLogoEnable() { return logoEnable; }
}
