/*
 * Lists the orders the cached account can accept near the device's last location and lets the user
 * accept one. Each resume checks fine location permission, then either shows the list and calls
 * requestListOrRefresh or shows a panel that opens the app's permission settings.
 * requestListOrRefresh posts the list request once NotificationService is running and a location
 * fix exists; otherwise it re-posts itself on the shared handler. Accepting runs from the adapter
 * button to a confirmation dialog, then orderReceiving, then a list reload in doOnSuccess. Both
 * request types share the callbacks, which close the progress dialog and the spinner.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.PointCanReceiveTransactionInfoActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.adapter.PointCanReceivedOrdersAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetPointCanReceiveTransactionListAction;
import com.galdalia.waitor.http.action.PointReceiveTransactionAction;
import com.galdalia.waitor.http.server.data.GetPointCanReceiveTransactionListResult;
import com.galdalia.waitor.listeners.SwpipeListViewOnScrollListener;
import com.galdalia.waitor.map.LocationTask;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.PointListTransactionModel;
import com.galdalia.waitor.org.androidpn.client.NotificationService;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;

public class PointCanReceiveOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PointCanReceivedOrdersAdapter.OnclickLisenter {

    private PullToRefreshListView new_recevied_order;
    private PointCanReceivedOrdersAdapter adapter;
    private RelativeLayout linea_no_data;
    private Account account;
    /**
     * Confirmation dialog for the 700029 failure; it is kept once created, as showGotoAuth shows.
     */
    private Dialog dialog = null;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Shown in place of the swipe layout while fine location permission is missing.
     */
    private RelativeLayout linea_open_permission;
    private TextView tv_no_permission;
    /**
     * Runs the retries on the main looper; onPause and each new request drop the pending retry.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.d_fragment_recevied_order, null);
        initView();
        return parentView;
    }

    private void initView() {
        account = CarWaitorCache.getInstance().getAccount();
        new_recevied_order = (PullToRefreshListView) parentView.findViewById(R.id.new_recevied_order);
        // Pull gestures on the list itself are off; refreshing goes through the surrounding
        // SwipeRefreshLayout.
        new_recevied_order.setMode(PullToRefreshBase.Mode.DISABLED);

        linea_no_data = (RelativeLayout) parentView.findViewById(R.id.linea_no_data);
        TextView tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        tv_no_data.setText("暂无可接订单");

        linea_open_permission = (RelativeLayout) parentView.findViewById(R.id.linea_open_permission);
        tv_no_permission = (TextView) parentView.findViewById(R.id.tv_no_permission);

        swiperefreshlayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setColorSchemeResources(R.color.common_blue_bg,R.color.circle_blue_bg,R.color.circle_blue_c);//设置刷新色
        swiperefreshlayout.setOnRefreshListener(this);
        // Swipe stays disabled until onResume finds the location permission granted.
        swiperefreshlayout.setEnabled(false);

        adapter = new PointCanReceivedOrdersAdapter(activity);
        adapter.setOnclickLisenter(this);
        new_recevied_order.setAdapter(adapter);

        new_recevied_order.setOnScrollListener(new SwpipeListViewOnScrollListener(swiperefreshlayout));
        new_recevied_order.setOnItemClickListener(this);

        tv_no_permission.setOnClickListener(this);

        linea_no_data.setVisibility(View.GONE);
        linea_open_permission.setVisibility(View.GONE);
        // Everything starts hidden; onResume decides between the list and the permission panel.
        swiperefreshlayout.setVisibility(View.GONE);
    }

    public void requestListOrRefresh(){

        // Clearing first keeps a single retry chain; without it, a swipe refresh during a pending
        // retry would start a second chain.
        handler.removeCallbacksAndMessages(null);
        // With is_point_open at 0, nothing is requested and no retry is queued; the spinner stops
        // and the list keeps its last contents.
        if (account.getIs_point_open() == 0){
            if (swiperefreshlayout.isRefreshing()){
                swiperefreshlayout.setRefreshing(false);
            }
            return;
        }

        if (NotificationService.getInstance() != null){
            AMapLocation location = LocationTask.getInstance().getLastLocation();
            if (location != null){
                // The position string is "longitude,latitude". The longitude is narrowed to float
                // before printing, so it carries fewer digits than the latitude, which stays a
                // double.
                String curPostion = (float) location.getLongitude() + "," + location.getLatitude();
                GetPointCanReceiveTransactionListAction listAction = new GetPointCanReceiveTransactionListAction(curPostion, account);
                listAction.setCallback(this);
                HttpManager.getInstance().requestPost(listAction);
            } else {
                // No fix yet: retry in 500 ms and keep the spinner running. The retries go on
                // until a location appears or the fragment pauses.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestListOrRefresh();
                    }
                }, 500);
                swiperefreshlayout.setRefreshing(true);
            }

        } else{
            // Without the notification service, the spinner shows and the whole check repeats
            // every 1000 ms until the service instance exists or the handler is cleared by onPause
            // or a new call.
            swiperefreshlayout.setRefreshing(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestListOrRefresh();
                }
            }, 1000);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The click position is shifted down by one before the adapter lookup, so list position 1
        // maps to adapter item 0; a null item opens nothing.
        PointListTransactionModel model = (PointListTransactionModel) adapter.getItem(position - 1);
        if (model != null){
            Intent intent = new Intent(activity, PointCanReceiveTransactionInfoActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
        }

    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {

        // Runs on every reply, list or accept, pairing with the showDialog call in orderReceiving.
        hideDialog();

        if (swiperefreshlayout.isRefreshing()){
            swiperefreshlayout.setRefreshing(false);
        }

        if (action instanceof GetPointCanReceiveTransactionListAction){

            GetPointCanReceiveTransactionListResult result = (GetPointCanReceiveTransactionListResult) data;
            // A null list leaves the adapter and the empty panel untouched; an empty one is still
            // handed to the adapter and shows the panel.
            if (result.getListModel() != null){
                if (result.getListModel().size() > 0){
                    linea_no_data.setVisibility(View.GONE);
                } else {
                    linea_no_data.setVisibility(View.VISIBLE);
                }
                adapter.setTransactionList(result.getListModel());
                adapter.notifyDataSetChanged();
            }

        } else if (action instanceof PointReceiveTransactionAction){

            // A successful accept triggers a full list reload, which may itself wait on the
            // location and service retries.
            requestListOrRefresh();

        }

    }

    private void showGotoAuth(String msg){

        // The dialog is built and shown only while the field is null, and nothing here sets it
        // back. So only the first call in this fragment's life shows a dialog, with that first
        // message.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(""+msg)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // "Yes" opens CertificationActivity; "No" does nothing beyond the
                            // dialog's own dismissal.
                            Intent accountIntent = new Intent(getActivity(),CertificationActivity.class);
                            startActivity(accountIntent);

                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }

    }

    @Override
    public void doOnFailure(Object data, Throwable throwable) {

        hideDialog();

        if (swiperefreshlayout.isRefreshing()){
            swiperefreshlayout.setRefreshing(false);
        }

        // Only server-return data is examined; any other failure just ends the dialog and the
        // spinner.
        if (data instanceof AbsServerReturnData){

            AbsServerReturnData returnData = (AbsServerReturnData) data;
            if (returnData != null){

                // ret 700029 offers the certification dialog with the server's message and shows
                // the empty panel; ret 500033 requests the list again; other codes change nothing.
                if (returnData.ret == 700029){

                    showGotoAuth(returnData.msg);
                    linea_no_data.setVisibility(View.VISIBLE);

                } else if (returnData.ret == 500033){

                    requestListOrRefresh();

                }

            }

        }

    }

    @Override
    public void receverOnclick(int position, final long tId) {

        // Accepting needs a confirmation. tId is final so the click listener can use it, and the
        // position argument is not used.
        new AlertDialog.Builder(activity)
                .setMessage("是否立即接单？")
                .setPositiveButton("接单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderReceiving(tId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    private void orderReceiving(long tid) {
        PointReceiveTransactionAction action = new PointReceiveTransactionAction(tid, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);

        // The progress dialog opens right after posting and is closed by either callback.
        showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The permission is checked on every resume, so coming back from the settings screen after
        // granting it shows the list without recreating the view.
        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED){

            swiperefreshlayout.setVisibility(View.VISIBLE);
            linea_open_permission.setVisibility(View.GONE);
            requestListOrRefresh();
            // Swipe is enabled only together with the visible list.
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
        // A swipe runs the same path as resume, including the location and service retries.
        requestListOrRefresh();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_no_permission){

            // Opens the app's permission settings through AndPermission with request code 100;
            // onResume checks the permission again when the user returns.
            AndPermission.permissionSetting(getActivity())
                    .execute(100);

        }

    }

    @Override
    public void onLookMap(PointListTransactionModel model) {
        Intent intent = new Intent(getActivity(), RemarkMapPicActivity.class);
        // Gives the map screen the order's location, remark and photo list; the cast selects the
        // Serializable putExtra overload.
        intent.putExtra("latLng",model.getLatLng());
        intent.putExtra("strMarker", model.getRemark());
        intent.putExtra("stringList",(Serializable) model.getUser_photos());
        startActivity(intent);
    }
}
