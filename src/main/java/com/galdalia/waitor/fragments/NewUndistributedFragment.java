/*
 * Lists orders the cached account can still accept near the device, and lets the user accept one
 * of them. onResume checks fine-location permission: if it is granted, the list is shown and
 * loaded; otherwise a panel appears whose button opens the app's permission settings.
 * requestListOrRefresh retries through a handler until NotificationService exists and LocationTask
 * has a fix, then posts GetCanReceiveTransactionList with a "longitude,latitude" string. Accepting
 * an order asks for confirmation and posts ReceiveTransactionAction; its success reloads the list.
 * doOnSuccess tells the two actions apart by type, and doOnFailure reacts to two server return
 * codes.
 */
package com.galdalia.waitor.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.adapter.UnReceivedOrdersAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetCanReceiveTransactionList;
import com.galdalia.waitor.http.action.ReceiveTransactionAction;
import com.galdalia.waitor.http.server.data.CanReceiveResult;
import com.galdalia.waitor.http.server.data.ReceiveTransactionResult;
import com.galdalia.waitor.listeners.SwpipeListViewOnScrollListener;
import com.galdalia.waitor.main.NewActivityUndistributedDetail;
import com.galdalia.waitor.map.LocationTask;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.CanReceiveTransactionListModel;
import com.galdalia.waitor.org.androidpn.client.NotificationService;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.List;

/**
 * 未接单
 */

public class NewUndistributedFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack
        , UnReceivedOrdersAdapter.OnclickLisenter, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Reuses the received tab's layout and view ids, with this tab's own texts and panels.
     */
    private PullToRefreshListView new_recevied_order;
    private UnReceivedOrdersAdapter adapter;
    private Account account;
    private SwipeRefreshLayout swiperefreshlayout;
    private RelativeLayout linea_no_data;
    private RelativeLayout linea_open_permission;
    private TextView tv_no_permission;
    private int currentPage = 0;
    private List<CanReceiveTransactionListModel> listCanReceive;
    /**
     * Built only once: while this field is non-null, later showGotoAuth calls show nothing, even
     * after the dialog is dismissed.
     */
    private Dialog dialog=null;
    /**
     * Runs the location retries on the main looper; onPause and each new request drop the pending
     * retry.
     */
    private Handler handler=new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.d_fragment_recevied_order, null);
        initView();
        return parentView;
    }

    private void initView() {
        // Read at view creation and passed as is to both the list request and the accept request.
        account = CarWaitorCache.getInstance().getAccount();
        new_recevied_order = (PullToRefreshListView) parentView.findViewById(R.id.new_recevied_order);
        new_recevied_order.setMode(PullToRefreshBase.Mode.DISABLED);
        linea_no_data = (RelativeLayout) parentView.findViewById(R.id.linea_no_data);
        TextView tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        tv_no_data.setText("暂无可接订单");
        linea_open_permission = (RelativeLayout) parentView.findViewById(R.id.linea_open_permission);
        tv_no_permission = (TextView) parentView.findViewById(R.id.tv_no_permission);

        swiperefreshlayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swiperefreshlayout);
        // 下拉刷新的样式
        swiperefreshlayout.setColorSchemeResources(R.color.common_blue_bg,
                R.color.circle_blue_bg, R.color.circle_blue_c);
        swiperefreshlayout.setOnRefreshListener(this);
        // Swipe stays disabled until onResume finds the location permission granted.
        swiperefreshlayout.setEnabled(false);

        adapter = new UnReceivedOrdersAdapter(activity);
        adapter.setOnclickLisenter(this);
        new_recevied_order.setAdapter(adapter);
        new_recevied_order.setOnScrollListener(new SwpipeListViewOnScrollListener(swiperefreshlayout));
        new_recevied_order.setOnItemClickListener(this);

        tv_no_permission.setOnClickListener(this);
        //初始化隐藏请求数据布局、无权限跳转布局、以及刷新布局
        linea_no_data.setVisibility(View.GONE);
        linea_open_permission.setVisibility(View.GONE);
        // All three panels stay hidden until onResume decides between the list and the permission
        // panel.
        swiperefreshlayout.setVisibility(View.GONE);
    }

    // 联网请求
    public void requestListOrRefresh() {
        // Clears any pending retry first, so that calls from onResume, swipe refresh, success and
        // retries never leave two retry chains running.
        handler.removeCallbacksAndMessages(null);
        if (NotificationService.getInstance() != null) {
            AMapLocation location = LocationTask.getInstance().getLastLocation();
            if (location != null) {
                // Longitude is narrowed to float, which keeps about seven significant digits, and
                // latitude stays a double; both are joined with a comma into the position string.
                String curPosition = (float) location.getLongitude() + "," + location.getLatitude();

                GetCanReceiveTransactionList getCanReceiveTransactionList = new GetCanReceiveTransactionList(
                        curPosition, account);
                getCanReceiveTransactionList.setCallback(this);
                HttpManager.getInstance().requestPost(getCanReceiveTransactionList);
            } else {
                // The handler is bound to the main thread's looper, where the fragment was made.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestListOrRefresh();
                    }
                }, 500);
                swiperefreshlayout.setRefreshing(true);
            }
        } else { // NotificationService为空的情况
            swiperefreshlayout.setRefreshing(true);
            // With no NotificationService instance, the method tries again every 1000 ms with the
            // spinner shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestListOrRefresh();
                }
            }, 1000);
        }

    }

    // 点击条目，带值跳转
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's row 0 comes before the adapter's first item, hence the minus one; a null item
        // opens nothing.
        CanReceiveTransactionListModel model = (CanReceiveTransactionListModel) adapter.getItem(position - 1);
        if (model != null) {
            Intent intent = new Intent(activity, NewActivityUndistributedDetail.class);
            intent.putExtra("model", model);
            startActivity(intent);
        }
    }

    // 联网请求成功回调
    @Override
    public void doOnSuccess(Object result, AbsHttpAction absHttpAction) {
        if (this.swiperefreshlayout.isRefreshing()) {
            this.swiperefreshlayout.setRefreshing(false);
        }
        if (absHttpAction instanceof GetCanReceiveTransactionList) {
            CanReceiveResult canReceiveResult = (CanReceiveResult) result;
            // A null list changes nothing. An empty list shows the placeholder and still replaces
            // the adapter rows; for example, zero items leave an empty list behind the
            // placeholder.
            if (canReceiveResult.getListCanReceive() != null) {
                if (canReceiveResult.getListCanReceive().size() > 0) {
                    this.linea_no_data.setVisibility(View.GONE);
                } else {
                    this.linea_no_data.setVisibility(View.VISIBLE);
                }
                adapter.setTransactionList(canReceiveResult.getListCanReceive());
                // Notified explicitly after setTransactionList so the list redraws with the new
                // rows.
                adapter.notifyDataSetChanged();
            }
        } else if (absHttpAction instanceof ReceiveTransactionAction) {
            ReceiveTransactionResult receiveTransactionResult = (ReceiveTransactionResult) result;
            // After a successful accept, the list is fetched again from the server.
            ViewUtil.showToast("接单成功", activity);
            requestListOrRefresh();
        }
    }

    private void showGotoAuth(final String msg) {
            if (dialog == null) {
                dialog = new android.app.AlertDialog.Builder(activity)
                        .setMessage("" + msg)
                        .setPositiveButton("是",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 跳转认证页面
                                        Intent intent = new Intent(getActivity(), CertificationActivity.class);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("否",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 什么也不做
                                    }
                                }).show();
            }
    }

    // 联网请求失败回调
    @Override
    public void doOnFailure(Object result, Throwable throwable) {
        if (this.swiperefreshlayout.isRefreshing()){
            this.swiperefreshlayout.setRefreshing(false);
        }
        // Only AbsServerReturnData results are inspected; any other failure just stops the
        // spinner.
        if ((result instanceof AbsServerReturnData)) {
            AbsServerReturnData returnData = (AbsServerReturnData) result;
            if (returnData != null) {
                // Return code 700029 shows the certification prompt and the empty placeholder.
                if (returnData.ret == 700029){// 提示去认证
                    showGotoAuth(returnData.msg);
                    this.linea_no_data.setVisibility(View.VISIBLE);
                } else if (returnData.ret == 500033) {
                    // Return code 500033 retries at once with no delay, so each repeat of this
                    // code sends another request.
                    requestListOrRefresh();
                }
            }
        }
    }

    @Override
    public void relationOnClick(CanReceiveTransactionListModel transactionListModel) {
        // 实行地图跳转
        Intent intent = new Intent(getActivity(), RemarkMapPicActivity.class);
        intent.putExtra("latLng", transactionListModel.getLatLng());
        intent.putExtra("strMarker", transactionListModel.getRemark());
        intent.putExtra("stringList", (Serializable) transactionListModel.getUser_photos());
        activity.startActivity(intent);
    }

    @Override
    public void receverOnclick(int position, final long tid) {
        // Nothing is sent until the user confirms; the negative button just closes the dialog.
        new android.app.AlertDialog.Builder(activity)
                .setMessage("是否立即接单？")
                .setPositiveButton("接单",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderReceiving(tid);
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    private void orderReceiving(long tid) {
        // Posted with this fragment as callback, so its result arrives in doOnSuccess or
        // doOnFailure.
        ReceiveTransactionAction receiveTransactionAction = new ReceiveTransactionAction(tid, account);
        receiveTransactionAction.setCallback(this);
        HttpManager.getInstance().requestPost(receiveTransactionAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so granting the permission in settings and coming back shows
        // and loads the list.
        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            swiperefreshlayout.setVisibility(View.VISIBLE);
            linea_open_permission.setVisibility(View.GONE);
            requestListOrRefresh();
            // Swipe is enabled only after the first load has started.
            swiperefreshlayout.setEnabled(true);
        } else {
            swiperefreshlayout.setVisibility(View.GONE);
            linea_open_permission.setVisibility(View.VISIBLE);

            swiperefreshlayout.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The retries stop while the tab is away; onResume requests again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        requestListOrRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_permission: // 去开启权限
                Log.e("开启权限", "开启权限");
                // Opens the app's permission settings through AndPermission with 100 as the
                // request value; onResume rechecks the permission when the user returns.
                AndPermission.permissionSetting(getActivity())
                        .execute(100);
                break;
        }
    }

}
