// Stand-in for the Amap map renderer behind com.amap.api.maps.AMap (Robolectric shadow): markers,
// overlays, camera, location layer and listeners are kept in memory and nothing is drawn. Tests
// read them back and can tap a marker or its info window as a user would.
package com.galdalia.waitor.shadows;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IPolygon;
import com.autonavi.amap.mapcore.interfaces.IPolyline;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@Implements(value = AMap.class, isInAndroidSdk = false)
public class ShadowAMap {
    /** Where Amap opens before any camera move: Tian'anmen, zoom 10. */
    public static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    @RealObject
    private AMap realMap;

    private CameraPosition camera = DEFAULT_CAMERA;
    private final List<Marker> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final List<PolygonOptions> polygons = new ArrayList<>();
    private int mapType = AMap.MAP_TYPE_NORMAL;
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private LocationSource locationSource;
    private UiSettings uiSettings;

    private AMap.OnMapLoadedListener onMapLoadedListener;
    private AMap.OnCameraChangeListener onCameraChangeListener;
    private AMap.OnMyLocationChangeListener onMyLocationChangeListener;
    private AMap.OnMarkerClickListener onMarkerClickListener;
    private AMap.OnInfoWindowClickListener onInfoWindowClickListener;
    private AMap.OnMapClickListener onMapClickListener;
    private AMap.InfoWindowAdapter infoWindowAdapter;

    /**
     * The delegate is ignored in this stub and no renderer is created, so all map state lives in
     * this shadow's fields, whereas a real AMap forwards its calls to that delegate.
     */
    @Implementation
    protected void __constructor__(IAMap delegate) {
    }

    /** Called by the map view once it is created: the map reports itself loaded. */
    void loaded() {
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    void destroyed() {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // ---- camera ----

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    @Implementation
    protected float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        // Both listener calls run here synchronously, before moveCamera returns, and
        // onCameraChange runs once per move rather than repeatedly while the camera moves as in
        // Amap.
        camera = apply(camera, update.getCameraUpdateFactoryDelegate());
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** An animation ends at once: the camera is where it would be after it. */
    @Implementation
    protected void animateCamera(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Empty in this stub because every animation has already finished when animateCamera returns;
     * Amap stops the camera animation that is running.
     */
    @Implementation
    protected void stopAnimation() {
    }

    /** The camera after one update message, by the fields that CameraUpdateFactory fills. */
    private CameraPosition apply(CameraPosition from, AbstractCameraUpdateMessage m) {
        if (m == null || m.nowType == null) {
            return from;
        }
        switch (m.nowType) {
            case newCameraPosition:
                return m.cameraPosition != null ? clamp(keepUnset(from, m.cameraPosition)) : from;
            case newLatLngBounds:
            case newLatLngBoundsWithSize:
                return fit(from, m);
            case zoomTo:
                return clamp(new CameraPosition(from.target, m.zoom, from.tilt, from.bearing));
            case zoomIn:
            case zoomOut:
            case zoomBy:
                return clamp(new CameraPosition(from.target, from.zoom + m.amount, from.tilt, from.bearing));
            case changeTilt:
                return new CameraPosition(from.target, from.zoom, m.tilt, from.bearing);
            case changeBearing:
                return new CameraPosition(from.target, from.zoom, from.tilt, m.bearing);
            default:
                // Pixel-based moves (scrollBy, geo centres) need the renderer's projection.
                return m.cameraPosition != null ? clamp(keepUnset(from, m.cameraPosition)) : from;
        }
    }

    /** CameraUpdateFactory leaves what the update does not set as NaN: the camera keeps it. */
    private static CameraPosition keepUnset(CameraPosition from, CameraPosition to) {
        return new CameraPosition(to.target != null ? to.target : from.target,
                Float.isNaN(to.zoom) ? from.zoom : to.zoom,
                Float.isNaN(to.tilt) ? from.tilt : to.tilt,
                Float.isNaN(to.bearing) ? from.bearing : to.bearing);
    }

    private static CameraPosition clamp(CameraPosition p) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        return new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    /** Centres the bounds and takes the largest zoom at which they fit the view less padding. */
    private CameraPosition fit(CameraPosition from, AbstractCameraUpdateMessage m) {
        LatLngBounds b = m.bounds;
        if (b == null || b.southwest == null || b.northeast == null) {
            return from;
        }
        LatLng centre = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2);
        float density = context() == null ? 1 : context().getResources().getDisplayMetrics().density;
        int width = m.width > 0 ? m.width : context() == null ? 360 : context().getResources().getDisplayMetrics().widthPixels;
        int height = m.height > 0 ? m.height : context() == null ? 640 : context().getResources().getDisplayMetrics().heightPixels;
        double usableW = Math.max(1, width - m.paddingLeft - m.paddingRight) / density;
        double usableH = Math.max(1, height - m.paddingTop - m.paddingBottom) / density;
        // Web Mercator: at zoom z the world is 256 * 2^z dp wide.
        double lngSpan = Math.max(1e-9, (b.northeast.longitude - b.southwest.longitude) / 360);
        double ySpan = Math.max(1e-9, Math.abs(mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude)));
        double zoom = Math.min(log2(usableW / 256 / lngSpan), log2(usableH / 256 / ySpan));
        return clamp(new CameraPosition(centre, (float) zoom, from.tilt, from.bearing));
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static Context context() {
        return com.amap.api.maps.model.BitmapDescriptorFactory.getContext();
    }

    // ---- overlays ----

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(null);
        ShadowMarker shadow = Shadow.extract(marker);
        shadow.attach(this, options == null ? new MarkerOptions() : options, "Marker" + (markers.size() + 1));
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            if (o.getPosition() != null) {
                bounds.include(o.getPosition());
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    /** A polyline is kept by its options; the returned overlay has no renderer behind it. */
    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        polylines.add(options);
        return new Polyline((IPolyline) null);
    }

    /** A polygon is kept by its options; the returned overlay has no renderer behind it. */
    @Implementation
    protected Polygon addPolygon(PolygonOptions options) {
        polygons.add(options);
        return new Polygon((IPolygon) null);
    }

    @Implementation
    protected void clear() {
        clear(false);
    }

    @Implementation
    protected void clear(boolean keepMyLocation) {
        // keepMyLocation is ignored in this stub and the location layer is left as it is either
        // way; Amap also removes its my-location overlay unless keepMyLocation is true.
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    void removed(Marker marker) {
        markers.remove(marker);
    }

    /** The markers on the map, in the order they were added. */
    @Implementation
    protected List<Marker> getMapScreenMarkers() {
        // Every marker is returned whether or not its position is in view, whereas Amap gives only
        // the markers within the current screen.
        return new ArrayList<>(markers);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    // ---- map type, settings ----

    @Implementation
    protected int getMapType() {
        return mapType;
    }

    @Implementation
    protected void setMapType(int type) {
        mapType = type;
    }

    @Implementation
    protected UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettings(new MapUiSettings());
        }
        return uiSettings;
    }

    // ---- my location layer ----

    @Implementation
    protected void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    @Implementation
    protected void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    @Implementation
    protected MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    @Implementation
    protected boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Implementation
    protected Location getMyLocation() {
        return myLocation;
    }

    /**
     * Turning the layer on activates the app's LocationSource, which then feeds fixes in; with no
     * source the map locates itself from the device's last fix, as Amap's own locator would.
     */
    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(new LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        myLocationChanged(location);
                    }
                });
            } else {
                locationSource.deactivate();
            }
        } else if (enabled && context() != null) {
            final Location last = ((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (myLocationEnabled) {
                            myLocationChanged(last);
                        }
                    }
                });
            }
        }
    }

    private void myLocationChanged(Location location) {
        myLocation = location;
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---- listeners ----

    @Implementation
    protected void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    @Implementation
    protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    @Implementation
    protected void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    @Implementation
    protected void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    @Implementation
    protected void setOnMapClickListener(AMap.OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    @Implementation
    protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The view of a marker's info window: the adapter's window, else its contents, else none. */
    View infoWindowFor(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    // ---- what a user does on the map ----

    /** A tap on the marker: the app's listener, else the map's default of opening its window. */
    public void clickMarker(Marker marker) {
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the marker's open info window. */
    public void clickInfoWindow(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on the map where there is no marker. */
    public void clickMap(LatLng where) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(where);
        }
    }
}
