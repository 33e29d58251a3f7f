/*
 * Shows a bottom dialog that offers three ways to navigate to one destination, given as latitude
 * and longitude strings plus an address, and launches the chosen way. The dialog is built on the
 * first chooseNivDialog call and reused after that. Each option's click dismisses the dialog and
 * then starts in-app navigation through NaviActivity, a route in the AMap app through its amapuri
 * scheme, or bike navigation in the Baidu Maps app through its baidumap scheme. All three use the
 * last location from LocationTask as the start, and failures end in a toast.
 */
package com.galdalia.waitor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.NaviActivity;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.map.LocationTask;

/**
 * 选择导航
 */
public class ChooseNaviUtil implements View.OnClickListener {
    private Context context;
    private Dialog showDg;
    private View view;
    /**
     * These views hold the in-app and AMap options; chooseNivDialog replaces their labels.
     */
    private TextView tv_take_photo;
    private TextView tv_choose_photo;
    private TextView tv_cancle;
    private TextView tv_baidu_map;
    private Window window;
    /**
     * The destination stays as strings: it is parsed to doubles for the in-app screen and inserted
     * as text into the external app URIs.
     */
    private String endLatitude;
    private String endLongitude;
    private String address;

    /**
     * context must be an Activity, because chooseNivDialog casts it to read the screen width.
     */
    public ChooseNaviUtil(Context context, String latitude, String longitude, String address) {
        this.context = context;
        this.endLatitude = latitude;
        this.endLongitude = longitude;
        this.address = address;
    }


    /**
     * 弹出导航
     */
    public void chooseNivDialog() {
        // Because the dialog is built only while showDg is null, labels, listeners and window size
        // are set once; later calls show the same dialog again.
        if (showDg == null) {
            showDg = new Dialog(context, R.style.CustomProgressDialogStyle);
            int width = AndroidUtil.getSceenWidth((Activity) context);
            view = LayoutInflater.from(context).inflate(R.layout.d_activity_dialog_select_navi, null);
            tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
            tv_choose_photo = (TextView) view.findViewById(R.id.tv_choose_photo);
            tv_baidu_map = (TextView)view.findViewById(R.id.tv_baidu_map);

            tv_take_photo.setText("进入导航");
            tv_choose_photo.setText("高德导航");
            tv_baidu_map.setText("百度导航");

            tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_take_photo.setOnClickListener(this);
            tv_choose_photo.setOnClickListener(this);
            tv_cancle.setOnClickListener(this);
            tv_baidu_map.setOnClickListener(this);
            showDg.setContentView(view);
            window = showDg.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // The height is four rows of 50 dp plus 20 dp, converted to pixels by DensityUtil,
            // matching the four clickable entries; the width is the full screen width.
            params.height = DensityUtil.dip2pix(context, 50) * 4 + DensityUtil.dip2pix(context, 20);
            params.width = width;
            window.setAttributes(params);
        }
        showDg.show();
    }

    @Override
    public void onClick(View v) {
        // Every option dismisses the dialog before acting, so it is already closed if the launch
        // then fails.
        switch (v.getId()) {
            case R.id.tv_take_photo:  //高德地图导航，使用本地导航
                showDg.dismiss();
                aMapLocation();
                break;
            case R.id.tv_choose_photo: //高德地图导航,跳转至地图app导航
                showDg.dismiss();
                intentNai();
                break;
            case R.id.tv_cancle:
                showDg.dismiss();
                break;
            case R.id.tv_baidu_map:   //百度地图导航
                showDg.dismiss();
                baiduNai();
                break;
        }
    }


    /**
     *  ================ 高德地图导航 =======================================================================================
     */

    /**
     * 只包含位置信息的导航
     */
    private void aMapLocation() {
        // The last known location is the route's start; without one, navigation cannot begin and a
        // toast is shown.
        AMapLocation location = LocationTask.getInstance().getLastLocation();
        if (location != null) {
            try {
                Intent intent = new Intent(context, NaviActivity.class);
                intent.putExtra("locationLatitude", location.getLatitude());
                intent.putExtra("locationLongitude", location.getLongitude());
                intent.putExtra("locationAddress", location.getAddress());
                // Double.parseDouble throws on null or non-numeric coordinates; the catch turns
                // that, and any failure to start the activity, into the same toast.
                intent.putExtra("targetLatitude", Double.parseDouble(endLatitude));
                intent.putExtra("targetLongitude", Double.parseDouble(endLongitude));
                intent.putExtra("targetAddress", address);
                context.startActivity(intent);
            } catch (Exception e) {
                ViewUtil.showToast("无法导航", context);
            }
        } else {
            ViewUtil.showToast("无法导航", context);
        }
    }

    /**
     * 跳转至高德地图导航
     */
    private void intentNai() {
        AMapLocation location = LocationTask.getInstance().getLastLocation();
        if (location != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                String distination = "&dlat=" + endLatitude + "&dlon="
                        + endLongitude
                        + "&dname="
                        + address;
                String source = "&slat="
                        + location.getLatitude() + "&slon="
                        + location.getLongitude() + "&sname="
                        + location.getAddress();
                // The URI carries the source fields slat, slon and sname and the destination
                // fields dlat, dlon and dname after the route/plan path, followed by dev=0 and
                // t=3.
                intent.setData(Uri.parse("amapuri://route/plan/?" + source
                        + distination + "&dev=0&t=3"));
                // If no installed app handles the amapuri scheme, startActivity throws
                // ActivityNotFoundException, which the catch reports by asking the user to check
                // the AMap installation.
                context.startActivity(intent);
            } catch (Exception e) {
                ViewUtil.showToast("请检查高德地图是否正常安装", context);
            }
        } else {
            ViewUtil.showToast("无法导航", context);
        }
    }

    /**
     * ================ 百度地图导航 ==============================================================================
     */
    private void baiduNai() {
        try {
            // A missing last location makes the getLatitude call throw inside the try, so that
            // case also ends in the Baidu installation toast.
            AMapLocation location = LocationTask.getInstance().getLastLocation();
            Intent intent = new Intent();
            // Origin and destination are latitude,longitude pairs, and coord_type declares them as
            // gcj02 coordinates.
            intent.setData(Uri.parse("baidumap://map/bikenavi?origin="
                    + location.getLatitude() + ","
                    + location.getLongitude() + "&destination="
                    + endLatitude + ","
                    + endLongitude + "&coord_type=gcj02"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtil.showToast("请检查百度地图是否正常安装", context);
        }
    }

}
