// Stand-in for the device behind the Amap location client (Robolectric shadow): a fix is the
// location that the start or a test gave to Android's LocationManager.
package com.galdalia.waitor.shadows;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each startLocation call posts a single fix to the main looper, built from the LocationManager's
 * last known GPS location; the option passed to setLocationOption is ignored.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /** Amap's error code when no fix can be had. */
    private static final int ERROR_NO_FIX = 12;

    private Context context;
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        Location last = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        final AMapLocation fix = last == null ? new AMapLocation(LocationManager.GPS_PROVIDER) : new AMapLocation(last);
        fix.setErrorCode(last == null ? ERROR_NO_FIX : 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        // Clears the listener whatever argument is passed.
        this.listener = null;
    }

    @Implementation
    protected void onDestroy() {
        listener = null;
    }
}
