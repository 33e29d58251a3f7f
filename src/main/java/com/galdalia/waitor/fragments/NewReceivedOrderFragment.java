/*
 * Lists the orders already taken by the cached account and opens follow-up screens for them. The
 * account is read from CarWaitorCache when the view is made, and a GetHaveReceiveTransacitonList
 * request is posted through HttpManager on every resume and every swipe refresh. doOnSuccess
 * passes the returned models to ReceivedOrderAdapter and toggles the empty placeholder. Either
 * callback stops the swipe spinner. Row taps open the detail screen, while adapter callbacks open
 * a map screen or a visiting-record screen chosen by the order state. Transaction observer
 * callbacks are moved onto the UI thread before refeshAdapter runs.
 */
package com.galdalia.waitor.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.activtys.VisitingRecordPicActivity;
import com.galdalia.waitor.adapter.ReceivedOrderAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetHaveReceiveTransacitonList;
import com.galdalia.waitor.http.server.data.HaveReceiveTransacitonListResult;
import com.galdalia.waitor.listeners.SwpipeListViewOnScrollListener;
import com.galdalia.waitor.main.NewActivityImmediatelyDetial;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.HaveReceiveTransacitonListModel;
import com.galdalia.waitor.model.IAccountTransactionObserver;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已接单
 */

public class NewReceivedOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack
        , ReceivedOrderAdapter.OnCliklisener, IAccountTransactionObserver, SwipeRefreshLayout.OnRefreshListener{
    /**
     * The list's own pull mode is disabled, so the pull gesture belongs only to the surrounding
     * SwipeRefreshLayout.
     */
    private PullToRefreshListView new_recevied_order;
    private ReceivedOrderAdapter adapter;
    private Account account;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout linea_no_data;
    private List<HaveReceiveTransacitonListModel> haveReceiveTransacitonListModels;
    private View view;
    private Dialog showDg;
    private Window window;
    /**
     * Request code used for orders in state 30; state 40 launches with the literal code 2.
     */
    public static final int INTENT_REQUESTCODE_RECORD_BEFORE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.d_fragment_recevied_order, null);
        // This is a snapshot taken at view creation; if it is null, getOrderList sends nothing and
        // neither HTTP callback runs.
        account = CarWaitorCache.getInstance().getAccount();
        initView();
        return parentView;
    }

    private void initView() {
        new_recevied_order = (PullToRefreshListView) parentView.findViewById(R.id.new_recevied_order);

        new_recevied_order.setMode(PullToRefreshBase.Mode.DISABLED);
        swipeRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swiperefreshlayout);
        linea_no_data = (RelativeLayout) parentView.findViewById(R.id.linea_no_data);
        TextView tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        tv_no_data.setText("暂无已接订单");
        // The placeholder stays hidden until a successful response carries an empty list.
        linea_no_data.setVisibility(View.GONE);

        // 下拉刷新的样式
        swipeRefreshLayout.setColorSchemeResources(R.color.common_blue_bg,
                R.color.circle_blue_bg, R.color.circle_blue_c);
        swipeRefreshLayout.setOnRefreshListener(this);
        haveReceiveTransacitonListModels = new ArrayList<HaveReceiveTransacitonListModel>();
        adapter = new ReceivedOrderAdapter(activity);
        new_recevied_order.setAdapter(adapter);
        adapter.setOnCliklisener(this);
        new_recevied_order.setOnItemClickListener(this);
        new_recevied_order.setOnScrollListener(new SwpipeListViewOnScrollListener(swipeRefreshLayout));
    }

    private void getOrderList() {
        // Without an account, no request is made and a running swipe spinner is not cleared by any
        // callback.
        if (account != null) {
            GetHaveReceiveTransacitonList getHaveReceiveTransacitonList = new GetHaveReceiveTransacitonList(account);
            getHaveReceiveTransacitonList.setCallback(this);
            HttpManager.getInstance().requestPost(getHaveReceiveTransacitonList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the list position minus one, because the list's row 0 comes before
        // the adapter's first item.
        HaveReceiveTransacitonListModel haveReceiveTransacitonListModel = (HaveReceiveTransacitonListModel) adapter.getItem(position - 1);
        Intent intent = new Intent(activity, NewActivityImmediatelyDetial.class);
        // The model travels under "model", so its type must be Serializable or Parcelable for this
        // putExtra overload to compile.
        intent.putExtra("model", haveReceiveTransacitonListModel);
        startActivity(intent);
    }

    // 联网请求成功回调
    @Override
    public void doOnSuccess(Object result, AbsHttpAction absHttpAction) {
        // The spinner is stopped for any successful action before the action type is checked.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (absHttpAction instanceof GetHaveReceiveTransacitonList) {
            HaveReceiveTransacitonListResult listResult = (HaveReceiveTransacitonListResult) result;
            // A null list leaves the adapter and placeholder unchanged, and an empty list is still
            // handed to the adapter so that old rows are replaced. For example, zero models clear
            // the list and show the placeholder.
            if (listResult.getHaveReceiveTransacitonListModels() != null) {
                adapter.setTransactionList(listResult.getHaveReceiveTransacitonListModels());
                if (listResult.getHaveReceiveTransacitonListModels().size() > 0) {
                    linea_no_data.setVisibility(View.GONE);
                } else {
                    linea_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 联网请求失败回调
    @Override
    public void doOnFailure(Object result, Throwable throwable) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void notifyTransactionChanged() {
        // Wrapped in runOnUiThread so that refeshAdapter runs on the main thread whichever thread
        // sends the notification.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refeshAdapter();
            }
        });
    }

    @Override
    public void notifyTransactionAdded() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refeshAdapter();
            }
        });
    }

    private void refeshAdapter() {
    }

    @Override
    public void relationOnClick(HaveReceiveTransacitonListModel transaction) {
        // 实行地图跳转
        Intent intent = new Intent(getActivity(), RemarkMapPicActivity.class);
        intent.putExtra("latLng", transaction.getLatLng());
        intent.putExtra("strMarker", transaction.getRemark());
        // The cast selects putExtra(String, Serializable) and throws ClassCastException at run
        // time if the returned list is not Serializable.
        intent.putExtra("stringList", (Serializable) transaction.getUser_photos());
        activity.startActivity(intent);
    }

    @Override
    public void receverOnclick(HaveReceiveTransacitonListModel haveReceiveTransacitonListModel, long tid) {
        // State 30 opens the record screen with record_type 0 and request code 1, and state 40
        // opens it with record_type 1 and request code 2. Any other state does nothing.
        if (haveReceiveTransacitonListModel.getState() == 30) {
            Intent intent = new Intent(activity, VisitingRecordPicActivity.class);
            intent.putExtra("tid", tid);
            intent.putExtra("record_type", 0);
            intent.putExtra("transaction_state", 30);
            startActivityForResult(intent, INTENT_REQUESTCODE_RECORD_BEFORE);
        } else if (haveReceiveTransacitonListModel.getState() == 40) {
            Intent intent = new Intent(activity, VisitingRecordPicActivity.class);
            intent.putExtra("record_type", 1);
            intent.putExtra("tid", tid);
            intent.putExtra("transaction_state", 40);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on each resume, including after returning from the detail or record
        // screens.
        if (account != null) {
            getOrderList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The account is null when none was cached as the view was created.
        if (this.account != null)
            this.account.removeObserver(this);
        super.onDestroy();
    }

    /**
     * 弹出对话框
     */
    private void showChoosePicDialog() {
        // A new dialog and content view are built on each call, replacing the references kept in
        // showDg, view and window.
        showDg = new Dialog(getActivity(), R.style.CustomProgressDialogStyle);
        view = LayoutInflater.from(getActivity()).inflate(
                R.layout.imageview_dialog, null);

        showDg.setContentView(view);
        window = showDg.getWindow();
        window.setGravity(Gravity.CENTER);

        showDg.show();
    }

    /**
     * 下拉刷新请求方法
     * */
    @Override
    public void onRefresh() {
        // This is the swipe gesture handler; the spinner started by the gesture is cleared in
        // doOnSuccess or doOnFailure.
        getOrderList();
    }
}
