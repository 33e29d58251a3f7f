// Stand-in for the Amap map renderer behind com.amap.api.maps.MapView (Robolectric shadow): the
// view holds no GL surface and draws nothing; its AMap keeps markers, overlays and camera in memory
// (ShadowAMap) and reports itself loaded once the view has been created.
package com.galdalia.waitor.shadows;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMapFragmentDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject
    private MapView realView;
    private Renderer renderer;
    private AMap map;

    /** The renderer's part of the view: an empty surface and the map's lifecycle. */
    @Implementation
    protected IMapFragmentDelegate getMapFragmentDelegate() {
        if (renderer == null) {
            renderer = new Renderer();
        }
        return renderer;
    }

    @Implementation
    protected AMap getMap() {
        if (map == null) {
            // The AMap wraps a null IAMap rather than the delegate's map, and ShadowAMap answers
            // its calls.
            map = ReflectionHelpers.callConstructor(AMap.class, ClassParameter.from(IAMap.class, null));
        }
        return map;
    }

    /** The in-memory map of this view. */
    public ShadowAMap getShadowMap() {
        return Shadow.extract(getMap());
    }

    public boolean isCreated() {
        return renderer != null && renderer.created;
    }

    public boolean isResumed() {
        return renderer != null && renderer.resumed;
    }

    public boolean isDestroyed() {
        return renderer != null && renderer.destroyed;
    }

    private class Renderer implements IMapFragmentDelegate {
        boolean created;
        boolean resumed;
        boolean destroyed;

        @Override
        public IAMap getMap() {
            return null;
        }

        @Override
        public void onInflate(Activity activity, AMapOptions options, Bundle state) {
        }

        @Override
        public void setContext(Context context) {
            // The renderer hands the context on to the SDK, which BitmapDescriptorFactory reads.
            try {
                MapsInitializer.initialize(context);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setOptions(AMapOptions options) {
        }

        @Override
        public void onCreate(Bundle state) {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            created = true;
            // The tiles are "loaded" as soon as the main thread is free again, as a real map
            // reports once its first frame is drawn.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        getShadowMap().loaded();
                    }
                }
            });
            return new View(realView.getContext());
        }

        @Override
        public void onResume() {
            resumed = true;
        }

        @Override
        public void onPause() {
            resumed = false;
        }

        @Override
        public void onDestroyView() {
        }

        @Override
        public void onDestroy() {
            destroyed = true;
            getShadowMap().destroyed();
        }

        @Override
        public void onLowMemory() {
        }

        /**
         * Nothing is saved to the bundle, unlike the SDK's delegate.
         */
        @Override
        public void onSaveInstanceState(Bundle state) {
        }

        @Override
        public boolean isReady() {
            return created;
        }

        @Override
        public void setVisibility(int visibility) {
        }
    }
}
