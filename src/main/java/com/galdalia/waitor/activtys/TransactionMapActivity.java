/*
 * Shows one transaction on an AMap map. initData reads the transaction from the intent, fills the
 * title bar and remark text, and builds one ViewPager page per user photo with a "current/total"
 * counter. It then calls initMap and places a single marker for the transaction. initMap makes the
 * activity itself the map's location source, info-window adapter and click listener, and creates
 * the location client, whose fixes pass through onLocationChanged to the blue-dot listener the map
 * hands over in activate. The location client is started in onStart, stopped in onStop and
 * released in onDestroy, while the MapView gets its own lifecycle calls; the marker carries the
 * transaction so getInfoWindow can read its address back.
 */
package com.galdalia.waitor.activtys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.ViewPagerMapImgAdapter;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.http.server.data.GetRegionResult;
import com.galdalia.waitor.model.CanReceiveTransactionListModel;
import com.galdalia.waitor.util.MapUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity implements every callback interface itself, so map, location, HTTP, click and pager
 * events all arrive at this one object; the HTTP callbacks and several map callbacks have empty
 * bodies here.
 */
public class TransactionMapActivity extends BaseActivity implements AMap.OnMapLoadedListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AbsHttpAction.IHttpActionUICallBack,
        AMapLocationListener, LocationSource, View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.common_titlebar_titletv)
    TextView common_titlebar_titletv;
    @BindView(R.id.common_titlebar_rightbtn)
    TextView common_titlebar_rightbtn;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.vp_remark_img)
    ViewPager vp_remark_img;
    @BindView(R.id.tv_position)
    TextView tv_position;


    /**
     * Taken from the MapView in initMap, called from initData; it stays null until then, so every
     * method that uses it depends on that order.
     */
    private AMap aMap;
    private CanReceiveTransactionListModel transaction;
    private List<Marker> markers = new ArrayList<Marker>();
    // 绘制区域用的坐标点
    private List<GetRegionResult.LngLat> lnglats;
    // 定位蓝点需要的东东
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    /**
     * True until the first successful fix, so the camera moves to the user only once and later
     * fixes move only the blue dot.
     */
    private boolean firstLocated = true;
    // 定位需要的声明
    private AMapLocationClient locationClient;// 定位发起端
    private LayoutInflater inflater;
    private ViewPagerMapImgAdapter adapter;
    /**
     * One page layout per user photo, in photo order; the adapter gets this list and its size is
     * the total shown in the page counter.
     */
    private List<LinearLayout> listImg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_map;
    }

    @Override
    protected void initData() {
        inflater = LayoutInflater.from(this);
        transaction = (CanReceiveTransactionListModel) this.getIntent().getSerializableExtra("transaction");   //因为 这个model实现了序列化接口,所以这个对象可以序列化
        common_titlebar_titletv.setText("订单分布图");
        common_titlebar_rightbtn.setText("刷新");
        common_titlebar_rightbtn.setOnClickListener(this);
        ib_back.setVisibility(View.VISIBLE);
        ib_back.setOnClickListener(this);


        tv_remark.setText(transaction.getRemark());
        tv_remark.setOnClickListener(this);
        tv_position.setOnClickListener(this);
        vp_remark_img.setVisibility(View.GONE);
        tv_position.setVisibility(View.GONE);
        listImg = new ArrayList<LinearLayout>();
        // Pages are built only when the transaction has a photo list; a null or empty list leaves
        // listImg empty, and the pager and counter stay hidden.
        if(transaction!=null&&transaction.getUser_photos()!=null){
            for (int i=0;i<transaction.getUser_photos().size();i++){
                // 为每张用户图片初始化一页布局
                View view = inflater.inflate(R.layout.viewpager_imageview, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.linea_viewpager);
                ImageView iv_imv = (ImageView) view.findViewById(R.id.guide_item_iv);
                // Glide loads each photo into its page's ImageView in the background, so a page
                // can be shown before its image arrives.
                Glide.with(this).load(transaction.getUser_photos().get(i)).into(iv_imv);
                listImg.add(layout);
            }
        }
        // The pager and counter become visible only when at least one page exists; with three
        // photos the counter starts at "1/3".
        if(listImg!=null&&listImg.size()>0){
            vp_remark_img.setVisibility(View.VISIBLE);
            tv_position.setVisibility(View.VISIBLE);
            // 数据 及适配器初始化
            adapter = new ViewPagerMapImgAdapter(this, listImg);
            vp_remark_img.setAdapter(adapter);
            vp_remark_img.setOnPageChangeListener(this);//设置页面滑动监听
            tv_position.setText("1/"+listImg.size());
        }
        // initMap must run before setTransactionMarkerView, because the marker is added through
        // aMap, which initMap assigns.
        initMap();
        if (transaction != null) {
            setTransactionMarkerView();
        }
    }

    // 把 savedInstanceState 交给 mapView
    @Override
    protected void onCreateMap(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The MapView writes its state into the same bundle before the superclass stores its own.
        map.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check skips starting when initMap has not yet created the client.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        map.onDestroy();
        // The listener is unregistered before the client is released, so the client is detached
        // from this activity first.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        map.onPause();
        super.onPause();
    }

    @Override
    @OnClick({R.id.common_titlebar_rightbtn,R.id.ib_back})
    public void onClick(View v) {
        // Both Butter Knife's binding and initData register this method for the right title button
        // and the back button. Clicks on tv_remark and tv_position also land here but match no
        // case, so they do nothing.
        switch (v.getId()) {
            case R.id.common_titlebar_rightbtn:
                refresh();
                break;
            case R.id.ib_back:
                TransactionMapActivity.this.finish();
                break;
        }
    }

    private void initMap() {
        // An existing map instance is reused, so repeated calls don't fetch it again.
        if (aMap == null) {
            aMap = map.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true); //设置默认定位按钮是否显示
        settings.setCompassEnabled(true);// 设置默认指南针是否显示
        // Tilt and rotate gestures are off, so the user can't tilt or turn the map.
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // 设置定位监听
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A fix is requested every 3000 ms, that is every 3 seconds, while the client runs between
        // onStart and onStop.
        option.setInterval(3000);
        option.setWifiActiveScan(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);

        // 激活定位 设置定位相关属性等
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // This type turns the icon with the device's heading but doesn't recenter the map on each
        // fix; onLocationChanged centers it once on its own.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.current_location));
        // The stroke is fully transparent and zero wide, so the accuracy circle shows only its
        // translucent blue fill.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.translucent_blue));
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置地图相关属性等
        aMap.setOnMapLoadedListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);   //地图模式
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Returning true consumes the click, so the map's default marker handling is
                // skipped and only the custom info window opens.
                return true; // 事件已处理
            }
        });
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    private void setTransactionMarkerView() {
        // Returns early when the coordinate string can't be parsed into a point, so a transaction
        // without a usable position gets no marker.
        if (MapUtil.convertStringToLngLat(transaction.showCoordinate()) == null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        // The server's coordinate is "longitude,latitude", as getLatLng reads it.
        options.position(transaction.getLatLng());
        Marker marker = aMap.addMarker(options);
        marker.setObject(transaction);  //把transaction 放在marker的标记内 ,以便待会得到后显示再 info中
        marker.showInfoWindow();// 这个啥方法 是利用marker 显示infoWindow 即我们自定义的 含有描述等信息的 view
        markers.add(marker);
    }

    /**
     * 高德地图必须重写此方法
     */
    @Override
    protected void onResume() {
        // refresh runs on every resume, before the superclass and the MapView resume.
        refresh();
        super.onResume();
        map.onResume();
    }

    /**
     * 显示服务区域
     */
    private void showRegion() {
        // Nothing is drawn unless lnglats holds at least one point.
        if (lnglats == null || lnglats.size() <= 0) {
            return;
        }
        // 获取区域绘画点数组
        List<LatLng> latLngs = new LinkedList<>();
        for (GetRegionResult.LngLat lngLat : lnglats) {
            // Region points store lng and lat separately, and LatLng takes latitude first, so the
            // order is swapped here.
            latLngs.add(new LatLng(lngLat.lat, lngLat.lng));
        }
        //画区域
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latlng : latLngs) {
            polygonOptions.add(latlng);
        }
        // An alpha of 66 out of 255 makes the blue fill about 26% opaque, so the map stays visible
        // under the region.
        aMap.addPolygon(polygonOptions.strokeWidth(3).fillColor(Color.argb(66, 87, 206, 250)));
    }

    //切换地图位移到指定位置
    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps straight to the new view, without the animation that animateCamera
        // gives in onLocationChanged.
        aMap.moveCamera(update);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {//点击infoWindow 时隐藏
        marker.hideInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The attached object is the transaction set in setTransactionMarkerView; a marker without
        // one keeps the layout's default text.
        CanReceiveTransactionListModel model = (CanReceiveTransactionListModel) marker.getObject();
        // A fresh view is inflated on each call. Returning it here replaces the whole info window,
        // so getInfoContents can return null.
        View view = inflater.inflate(R.layout.transaction_map_info_window, null);
        Button detail_btn = (Button) view.findViewById(R.id.tmi_detail_btn); // 详情按钮
        TextView userName_tv = (TextView) view.findViewById(R.id.tmi_username_tv);
        TextView time_tv = (TextView) view.findViewById(R.id.tmi_time_tv);
        TextView carNumber_tv = (TextView) view.findViewById(R.id.tmi_car_tv);
        // Time, car number and detail button are hidden, so the window shows only the address.
        time_tv.setVisibility(View.GONE);
        carNumber_tv.setVisibility(View.GONE);
        detail_btn.setVisibility(View.GONE);
        if (view != null && model != null) {
            userName_tv.setText(model.getAddress()); //详情来源于transaction 中的值

        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void deactivate() {// 方法必须重写
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction action) {
    }

    @Override
    public void doOnFailure(Object result, Throwable error) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only successful fixes, with error code 0, reach the blue dot, and only after activate
        // has handed over the map's listener.
        if (onLocationChangedListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //显示系统小蓝点
            onLocationChangedListener.onLocationChanged(aMapLocation);
            if (firstLocated) {
                // The first fix centers the map on the user at zoom level 15.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15f));
                firstLocated = false;
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map supplies this listener after setLocationSource; until then onLocationChanged
        // ignores fixes.
        this.onLocationChangedListener = onLocationChangedListener;
    }


    @Override
    public void onMapLoaded() {

    }

    //刷新
    private void refresh(){

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at zero, so position 1 of three photos shows "2/3".
        tv_position.setText((position+1)+"/"+listImg.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
