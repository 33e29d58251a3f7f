package com.galdalia.waitor.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.org.androidpn.client.NotificationService;

/**
 * The staff's position from the Amap location client: one fix at a time, kept as the last
 * location for the order lists and navigation, and reported to the server through the order
 * channel.
 */
public class LocationTask implements AMapLocationListener {
    private static LocationTask instance;

    private final AMapLocationClient client;
    private AMapLocation lastLocation;

    private LocationTask() {
        client = new AMapLocationClient(CarWaitorApplication.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Each startSingleLocate yields at most one fix. The address is requested because the
        // report sends getAddress().
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    /**
     * Synchronized so that two threads cannot build two clients with two listeners.
     */
    public static synchronized LocationTask getInstance() {
        if (instance == null) {
            instance = new LocationTask();
        }
        return instance;
    }

    public void startSingleLocate() {
        client.startLocation();
    }

    /** The last successful fix, or null before the first one. */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null or failed fix (error code not 0) keeps the previous lastLocation and reports
        // nothing.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        lastLocation = location;
        // Null while the order channel is not running; the fix is then only kept.
        NotificationService service = NotificationService.getInstance();
        if (service != null) {
            service.sendCurrentState();
        }
    }
}
