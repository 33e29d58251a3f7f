/*
 * Shows one order's location on an AMap map, with an optional remark text and a pager of remark
 * images, all taken from the launching Intent's "strMarker", "stringList" and "latLng" extras.
 * initData reads the extras and sets up the map. It hides the image and remark views, then shows
 * each again only when its data is present. The order marker and the camera move wait for
 * onMapLoaded, and the MapView is passed the activity's create, resume, pause, save and destroy
 * calls. The 1-based page counter is shared by the arrow clicks and onPageSelected, which keep it
 * and the "n/total" label in step with the pager.
 */
package com.galdalia.waitor.activtys;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.SectionsPagerAdapter;

import java.util.List;

public class RemarkMapPicActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbars)
    Toolbar toolbars;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    @BindView(R.id.map)
    MapView mMapView;

    private String strMarker;        //备注
    private List<String> stringList; //图片记录集合
    /**
     * Order position; when it is null the map gets no marker and keeps its default camera.
     */
    private LatLng latLng;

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


    private SectionsPagerAdapter mSectionsPagerAdapter;
    @BindView(R.id.rela_map_remark)
    RelativeLayout rela_map_remark;


    /**
     * 1-based number of the image shown, so the pager item is page - 1 and the label reads
     * page/size.
     */
    private int page = 1;

    private AMap aMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_map;
    }


    @Override
    protected void initData() {

        strMarker = getIntent().getStringExtra("strMarker");
        stringList = getIntent().getStringArrayListExtra("stringList");
        latLng= getIntent().getParcelableExtra("latLng");
        initMap();
        initImmersionBar(toolbars, false, false, 1.0f);
        tv_common_title.setText("订单分布图");

        // Everything optional starts hidden; with no images the pager, counter and both arrows
        // stay GONE, so the arrow branches of onClick can only be reached when stringList is
        // non-empty.
        vp_remark_img.setVisibility(View.GONE);
        tv_position.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);
        img_right_page.setVisibility(View.GONE);
        img_lift_page.setVisibility(View.GONE);

        Log.e("订单分布图", "订单分布图");

        // A null or empty list leaves page at 1 and creates no adapter.
        if (stringList != null && stringList.size() > 0) {
            vp_remark_img.setVisibility(View.VISIBLE);
            tv_position.setVisibility(View.VISIBLE);
            img_lift_page.setVisibility(View.VISIBLE);
            img_right_page.setVisibility(View.VISIBLE);

            vp_remark_img.addOnPageChangeListener(this);
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), stringList);
            vp_remark_img.setAdapter(mSectionsPagerAdapter);
            tv_position.setText(page + "/" + stringList.size());
        }

        // An empty remark is treated like a missing one, so the text view stays hidden.
        if (strMarker != null && !strMarker.equals("")) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(strMarker);
        }

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();

        // The location dot refreshes every 2000 ms and uses a custom icon; the transparent stroke,
        // zero fill and zero stroke width hide the accuracy circle around it.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.current_location));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setOnMyLocationChangeListener(this);
        // Registering here is what makes onMapLoaded run, which is where the order marker and
        // camera are set.
        aMap.setOnMapLoadedListener(this);

    }


    @Override
    public void onMapLoaded() {
        if (latLng != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.title("").snippet("");
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.icon_order_location)));
            markerOption.setFlat(false);
            aMap.addMarker(markerOption);
            // Centres on the order at zoom 13 with a 30-degree tilt and bearing 0, so north is up.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 30, 0));
            aMap.moveCamera(update);
        } else {
            return;
        }
    }


    @Override
    public void onMyLocationChange(Location location) {

    }


    @OnClick({R.id.ib_back, R.id.img_right_page, R.id.img_lift_page})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ib_back:
                finish();
                break;

            case R.id.img_right_page:  //右翻页
                // At the last image the pager is set to the same item again and the counter is
                // left unchanged; with 3 images and page 3, a click keeps item 2 and the label
                // "3/3".
                if (page >= stringList.size()) {
                    vp_remark_img.setCurrentItem(page - 1);
                } else {
                    // Otherwise page 1 of 3 becomes 2, the pager moves to item 1 and the label
                    // reads "2/3"; the onPageSelected call that follows writes the same values
                    // again.
                    page++;
                    vp_remark_img.setCurrentItem(page - 1);
                    tv_position.setText(page + "/" + stringList.size());
                }

                break;

            case R.id.img_lift_page:   //左翻页
                // Same as the right arrow in reverse: at page 1 nothing moves, otherwise the page
                // drops by one.
                if (page <= 1) {
                    vp_remark_img.setCurrentItem(page - 1);
                } else {
                    page--;
                    vp_remark_img.setCurrentItem(page - 1);
                    tv_position.setText(page + "/" + stringList.size());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The MapView must receive each lifecycle call; here it is released before the activity's
        // own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onCreateMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);        // 此方法必须重写

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);       // 此方法必须重写

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes report a 0-based position, so position 0 of 4 shows "1/4" and sets page to 1,
        // which keeps the arrow clicks in step with swiping.
        tv_position.setText(position + 1 + "/" + stringList.size());
        page = position + 1;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
