// Stand-in for the Amap renderer's marker (Robolectric shadow of com.amap.api.maps.model.Marker):
// position, texts, icon, info window and the app's object are kept in memory; nothing is drawn.
package com.galdalia.waitor.shadows;

import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.interfaces.IMarker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Marker state lives in a MarkerOptions object and a few fields. Calls to remove and
 * showInfoWindow report to the attached ShadowAMap, and equality means identity with the wrapped
 * real Marker.
 */
@Implements(value = Marker.class, isInAndroidSdk = false)
public class ShadowMarker {
    @RealObject
    private Marker realMarker;

    private ShadowAMap map;
    private String id;
    private MarkerOptions options = new MarkerOptions();
    private Object object;
    private float rotateAngle;
    private boolean removed;
    private boolean infoWindowShown;
    private View infoWindow;

    /**
     * The delegate is ignored, so each property lives in this shadow's own options until attach
     * replaces them.
     */
    @Implementation
    protected void __constructor__(IMarker delegate) {
    }

    void attach(ShadowAMap map, MarkerOptions options, String id) {
        this.map = map;
        this.options = options;
        this.id = id;
    }

    /** The view that the app's InfoWindowAdapter gave for the open info window, or null (none open, or
     * the map's default window of title and snippet). */
    public View getInfoWindow() {
        return infoWindow;
    }

    @Implementation
    protected String getId() {
        return id;
    }

    @Implementation
    protected void remove() {
        removed = true;
        hideInfoWindow();
        if (map != null) {
            map.removed(realMarker);
        }
    }

    @Implementation
    protected void destroy() {
        remove();
    }

    @Implementation
    protected boolean isRemoved() {
        return removed;
    }

    @Implementation
    protected MarkerOptions getOptions() {
        return options;
    }

    @Implementation
    protected void setMarkerOptions(MarkerOptions options) {
        this.options = options;
    }

    @Implementation
    protected void setPosition(LatLng position) {
        options.position(position);
    }

    @Implementation
    protected LatLng getPosition() {
        return options.getPosition();
    }

    @Implementation
    protected void setTitle(String title) {
        options.title(title);
    }

    @Implementation
    protected String getTitle() {
        return options.getTitle();
    }

    @Implementation
    protected void setSnippet(String snippet) {
        options.snippet(snippet);
    }

    @Implementation
    protected String getSnippet() {
        return options.getSnippet();
    }

    @Implementation
    protected void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    @Implementation
    protected void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    @Implementation
    protected void setDraggable(boolean draggable) {
        options.draggable(draggable);
    }

    @Implementation
    protected boolean isDraggable() {
        return options.isDraggable();
    }

    @Implementation
    protected void setVisible(boolean visible) {
        options.visible(visible);
    }

    @Implementation
    protected boolean isVisible() {
        return options.isVisible();
    }

    @Implementation
    protected void setFlat(boolean flat) {
        options.setFlat(flat);
    }

    @Implementation
    protected boolean isFlat() {
        return options.isFlat();
    }

    @Implementation
    protected void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }

    @Implementation
    protected float getZIndex() {
        return options.getZIndex();
    }

    @Implementation
    protected void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    @Implementation
    protected float getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Does nothing here, whereas the real marker is drawn above the others.
     */
    @Implementation
    protected void setToTop() {
    }

    @Implementation
    protected void setObject(Object object) {
        this.object = object;
    }

    @Implementation
    protected Object getObject() {
        return object;
    }

    /** Opens the info window with the view that the map's InfoWindowAdapter makes for it. */
    @Implementation
    protected void showInfoWindow() {
        if (!removed && map != null) {
            infoWindowShown = true;
            infoWindow = map.infoWindowFor(realMarker);
        }
    }

    @Implementation
    protected void hideInfoWindow() {
        infoWindowShown = false;
        infoWindow = null;
    }

    @Implementation
    protected boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Implementation
    public boolean equals(Object other) {
        return other == realMarker;
    }

    @Implementation
    public int hashCode() {
        return System.identityHashCode(realMarker);
    }
}
