/*
 * Shows a map screen with one order marker at a coordinate taken from the launching intent, the
 * user's live position drawn with a custom icon, and an optional remark panel that holds a paged
 * image gallery and remark text. initData reads the intent extras and builds the gallery pages
 * first. It then sets up the map and the location client, and only after that places the marker,
 * so aMap is already assigned when setTransactionMarkerView uses it. Location fixes go from
 * AMapLocationClient into onLocationChanged, which passes them to the listener the map supplied in
 * activate and moves the camera once. The page field is shared by the arrow clicks and
 * onPageSelected so the 1-based counter text stays in step with the ViewPager.
 */
package com.galdalia.waitor.activtys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.ViewPagerMapImgAdapter;
import com.galdalia.waitor.util.MapUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivedTransactionMapActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMapLocationListener, LocationSource, ViewPager.OnPageChangeListener {
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.map)
    MapView mMapView;

    /**
     * Collects the markers placed by setTransactionMarkerView.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Set by the map through activate and null until then; onLocationChanged ignores every fix
     * while it is null.
     */
    private OnLocationChangedListener onLocationChangedListener;

    /**
     * True until the first successful fix, so the camera jumps to the user only once and later
     * fixes never pull the view back.
     */
    private boolean firstLocated = true;
    private AMapLocationClient locationClient;
    private AMap aMap;

    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.vp_remark_img)
    ViewPager vp_remark_img;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.img_right_page)
    ImageView img_right_page;
    @BindView(R.id.img_lift_page)
    ImageView img_lift_page;
    @BindView(R.id.rela_map_remark)
    RelativeLayout rela_map_remark;

    private List<String> strUrl;
    private String strCoordinate;
    private String remark;
    private LayoutInflater inflater;
    /**
     * One LinearLayout per image URL, in URL order; its size N is the page count used by the
     * counter text and by both arrow buttons.
     */
    private List<LinearLayout> listImg;
    private ViewPagerMapImgAdapter adapter;
    /**
     * 1-based index of the visible gallery page, so the ViewPager item is page-1; e.g. page 2 of 3
     * shows item 1 and the text 2/3.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_map;
    }

    @Override
    protected void initData() {
        inflater = LayoutInflater.from(this);
        // Parsed later by MapUtil; a missing extra leaves this null.
        strCoordinate = getIntent().getStringExtra("strCoordinate");
        remark = getIntent().getStringExtra("remark");
        strUrl = new ArrayList<>();
        // Null when the intent carries no URL list, which showRemark checks before looping.
        strUrl = getIntent().getStringArrayListExtra("strUrl");

        tv_common_title.setText("订单分布图");
        ib_back.setVisibility(View.VISIBLE);
        // The whole remark panel starts hidden, and showRemark shows parts of it again only when
        // there are images or remark text.
        vp_remark_img.setVisibility(View.GONE);
        tv_position.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);
        img_right_page.setVisibility(View.GONE);
        img_lift_page.setVisibility(View.GONE);

        listImg = new ArrayList<>();
        initImmersionBar(toolbars, false, false, 1.0f);

        //显示备注
        showRemark();
        //显示用户当前位置信息
        initMap();
        //在地图上打点
        setTransactionMarkerView();

    }

    @Override
    protected void onCreateMap(Bundle savedInstanceState) {
        // The MapView's lifecycle is forwarded from the matching activity callbacks (onCreate
        // here, then onResume, onPause, onDestroy) so the map renders and releases its resources
        // together with the screen.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map view writes its own state into the same bundle that is later handed back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    //显示订单备注
    private void showRemark() {

        // Each URL gets its own inflated page, and Glide loads the image into it asynchronously,
        // so a page can stay blank until loading finishes; only the LinearLayout wrapper is kept
        // and given to the adapter.
        if (strUrl != null) {
            for (int i = 0; i < strUrl.size(); i++) {
                //图片
                View view = inflater.inflate(R.layout.viewpager_imageview, null);
                LinearLayout ll_viewpager = view.findViewById(R.id.linea_viewpager);
                ImageView imageView = view.findViewById(R.id.guide_item_iv);
                //页数
                TextView tvlefte = view.findViewById(R.id.tv_lefte);
                //显示图片
                Glide.with(this).load(strUrl.get(i)).into(imageView);
                listImg.add(ll_viewpager);
            }
        }

        // With at least one page, the pager, counter and arrows are shown and the counter starts
        // at 1/N, which matches page's starting value of 1.
        if (listImg != null && listImg.size() > 0) {
            vp_remark_img.setVisibility(View.VISIBLE);
            tv_position.setVisibility(View.VISIBLE);
            img_right_page.setVisibility(View.VISIBLE);
            img_lift_page.setVisibility(View.VISIBLE);
            rela_map_remark.setVisibility(View.VISIBLE);

            adapter = new ViewPagerMapImgAdapter(this, listImg);//定义适配器
            vp_remark_img.setAdapter(adapter);//装载适配器
            vp_remark_img.setOnPageChangeListener(this);
            tv_position.setText("1/"+listImg.size());

        } else {
            vp_remark_img.setVisibility(View.GONE);
            tv_position.setVisibility(View.GONE);
            img_right_page.setVisibility(View.GONE);
            img_lift_page.setVisibility(View.GONE);
        }

        // A null remark leaves tv_remark hidden as set in initData, and an empty one hides it
        // explicitly.
        if (remark != null) {

            if (remark.equals("")) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(remark);
            }

        }


        // The panel is hidden only when there are no images and no remark text; e.g. zero URLs
        // with a non-empty remark still shows the panel with text only. Resource id 0 removes the
        // background.
        if (listImg.size()<=0&&(remark == null || remark.equals(""))){
            rela_map_remark.setVisibility(View.GONE);
            rela_map_remark.setBackgroundResource(0);
        }else {
            rela_map_remark.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.img_right_page,R.id.img_lift_page,R.id.ib_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_right_page:
                // On the last page the click only reasserts the current item and returns without
                // changing page or the text; e.g. with 3 images at page 3 nothing moves.
                if (page >= listImg.size()) {
                    vp_remark_img.setCurrentItem(page-1);
                    return;

                }
                // Here page < N, so after the increment it is at most N; e.g. page 1 of 3 becomes
                // 2 and the pager shows item 1.
                page++;
                vp_remark_img.setCurrentItem(page-1);
                tv_position.setText(page+"/"+listImg.size());
                break;

            case R.id.img_lift_page:
                // On the first page the pager is held at item 0; otherwise page drops by one and
                // never goes below 1.
                if (page <= 1) {
                    vp_remark_img.setCurrentItem(page-1);

                } else {
                    page--;
                    vp_remark_img.setCurrentItem(page-1);
                    tv_position.setText(page+"/"+listImg.size());
                }
                break;

        }
    }

    /**
     * 初始化定位蓝点样式类myLocationStyle
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // The client is configured here but not started; onStart starts it, and fixes arrive in
        // onLocationChanged.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        locationOption.setWifiActiveScan(false);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(this);

        // Registering this activity as the LocationSource is what lets the map call activate and
        // hand over the listener that draws the location icon.
        aMap.setLocationSource(this);//设置了定位的监听,这里要实现LocationSource接口
        aMap.setMyLocationEnabled(true); //显示定位层并且可以触发定位
        //设置定位蓝点的显示模式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // This mode rotates the icon and keeps the map from re-centering on each fix, so the
        // one-time move in onLocationChanged is the only automatic recenter.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.current_location));
        // The transparent stroke, zero fill and zero width together hide the accuracy circle,
        // leaving only the custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapLoadedListener(this);

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式

    }

    /**
     * 设置地图标记View
     */
    private void setTransactionMarkerView() {
        // A null LatLng from MapUtil means no marker is placed and markers stays empty.
        LatLng location = MapUtil.convertStringToLngLat(strCoordinate);
        if (location == null){
            return;
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(location);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_order_location));
        // aMap must already be set here, which initData ensures by calling initMap before this
        // method.
        Marker marker = aMap.addMarker(markerOption);
        marker.hideInfoWindow();
        markers.add(marker);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 改变摄像头位置
     */
    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps at once, unlike the animated move in onLocationChanged.
        aMap.moveCamera(update);

    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is dropped until activate has supplied the listener, and also whenever the SDK
        // reports a nonzero error code.
        if (onLocationChangedListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // 显示系统小蓝点
            onLocationChangedListener.onLocationChanged(aMapLocation);

            // 首次定位成功时把镜头移到当前位置
            if (firstLocated) {
                // The first position is applied together with zoom level 15.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15));
                firstLocated = false;
            }
        }

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stored for onLocationChanged; deactivate leaves it in place.
        this.onLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, and the pre-increment turns it into the 1-based page; e.g. a swipe
        // to item 0 of 3 shows 1/3 and sets page to 1, keeping swipes and arrow clicks in step.
        tv_position.setText(++position+"/"+listImg.size());
        page=position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fixes start each time the activity becomes visible; onStop stops them.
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
        // The activity is removed as the location listener before the client is destroyed.
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

}
