/*
 * Shows a map with the washer's position and the order's place as two markers joined by a straight
 * line, plus a text line with both addresses and their straight-line distance. initData reads both
 * points as latitude and longitude doubles from intent extras and fills in the text. onCreateMap
 * then builds the markers and the line, so it must run after initData has set start and target.
 * The camera is fitted only in onMapLoaded. The lifecycle overrides pass each event on to the
 * MapView.
 */
package com.galdalia.waitor.activtys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.galdalia.waitor.R;
import com.galdalia.waitor.util.DensityUtil;

import java.util.Locale;

/**
 * In-app route view opened by ChooseNaviUtil ("进入导航"): the washer's position and the order's
 * place as two markers joined by a straight line, the camera on both, and a line of text with the
 * two addresses and the straight-line distance. Turn-by-turn guidance is left to the map apps.
 */
public class NaviActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener {

    private Toolbar toolbars;
    private ImageView ib_back;
    private TextView tv_common_title;
    private TextView tv_navi_info;
    private MapView mMapView;
    /**
     * Null until onCreateMap fills it; onMapLoaded draws on it.
     */
    private AMap aMap;

    private LatLng start;
    private LatLng target;
    private String startAddress;
    private String targetAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.nm_activity_navi;
    }

    @Override
    protected void initData() {
        toolbars = (Toolbar) findViewById(R.id.toolbars);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_navi_info = (TextView) findViewById(R.id.tv_navi_info);
        mMapView = (MapView) findViewById(R.id.map_navi);

        tv_common_title.setText("导航");
        ib_back.setOnClickListener(this);
        initImmersionBar(toolbars, false, true, 1.0f);

        // A missing extra reads as 0, so an absent coordinate becomes latitude or longitude 0
        // rather than an error.
        start = new LatLng(getIntent().getDoubleExtra("locationLatitude", 0),
                getIntent().getDoubleExtra("locationLongitude", 0));
        target = new LatLng(getIntent().getDoubleExtra("targetLatitude", 0),
                getIntent().getDoubleExtra("targetLongitude", 0));
        startAddress = getIntent().getStringExtra("locationAddress");
        targetAddress = getIntent().getStringExtra("targetAddress");

        // Empty or absent addresses fall back to generic labels. The distance is worked out here,
        // so two points 1234 m apart show "1.2公里".
        tv_navi_info.setText("起点：" + (TextUtils.isEmpty(startAddress) ? "当前位置" : startAddress)
                + "\n终点：" + (TextUtils.isEmpty(targetAddress) ? "订单位置" : targetAddress)
                + "\n直线距离：" + formatDistance(AMapUtils.calculateLineDistance(start, target)));
    }

    /**
     * Metres below one kilometre, else kilometres with one decimal: 850 gives "850米", 1234 gives
     * "1.2公里".
     */
    private static String formatDistance(float meters) {
        // The test uses the unrounded value, so 999.6 m still takes this branch and shows "1000米".
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        // Locale.CHINA keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    @Override
    protected void onCreateMap(Bundle savedInstanceState) {
        // The map must get the saved state on creation, or it does not draw.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // A null address becomes an empty snippet for the marker's info window.
        aMap.addMarker(new MarkerOptions().position(start)
                .title("起点").snippet(startAddress == null ? "" : startAddress)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        aMap.addMarker(new MarkerOptions().position(target)
                .title("终点").snippet(targetAddress == null ? "" : targetAddress)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        // The 4 dp width is converted to pixels for the screen density.
        aMap.addPolyline(new PolylineOptions().add(start, target)
                .width(DensityUtil.dip2pix(this, 4))
                .color(getResources().getColor(R.color.text_color_portion_one)));
        // Bounds need the map's size, which is known once it has loaded.
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public void onMapLoaded() {
        // Equal points would give a bounds box of zero size, so the camera is centred on the
        // target at zoom 16 instead.
        if (start.equals(target)) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(target).build();
        // The 60 dp padding keeps both markers away from the map's edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtil.dip2pix(this, 60)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // The MapView must receive the activity's lifecycle events to resume and pause its
        // rendering.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the same bundle that onCreateMap receives again on
        // re-creation.
        mMapView.onSaveInstanceState(outState);
    }
}
