/*
 * Lists the orders the cached account has already accepted and sends each into its next step. The
 * account is read when the view is created. Every resume and every swipe refresh call
 * getOrderList, which posts the list request, and doOnSuccess replaces the adapter's list and
 * toggles the empty panel. Tapping a row opens the order's detail screen by id, while the
 * adapter's button callback opens the photo record screen for orders in state 30 or 40. The
 * transaction observer callbacks only hop onto the UI thread to run refeshAdapter.
 */
package com.galdalia.waitor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.PointRecordPicActivity;
import com.galdalia.waitor.activtys.PointTransactionInfoActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.adapter.PointHaveReceivedOrderAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetPointHaveReceiveTansactionListAction;
import com.galdalia.waitor.http.server.data.PointHaveReceiveTransactionListResult;
import com.galdalia.waitor.listeners.SwpipeListViewOnScrollListener;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.IAccountTransactionObserver;
import com.galdalia.waitor.model.PointListTransactionModel;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;

public class PointHaveReceivedOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack, PointHaveReceivedOrderAdapter.OnCliklisener, IAccountTransactionObserver, SwipeRefreshLayout.OnRefreshListener {

    private PullToRefreshListView new_recevied_order;
    private PointHaveReceivedOrderAdapter adapter;
    private RelativeLayout linea_no_data;
    private Account account;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Request code for the state-30 record launch; the state-40 launch uses the literal 2.
     */
    public final static int INTENT_REQUESTCODE_RECORD_BEFORE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.d_fragment_recevied_order, null);
        // The account is read once per view; if it is null, no list request is ever sent from this
        // view.
        account = CarWaitorCache.getInstance().getAccount();
        initView();
        return parentView;
    }

    private void initView() {
        new_recevied_order = (PullToRefreshListView) parentView.findViewById(R.id.new_recevied_order);
        // List pulls are off; refreshing comes from the swipe layout, which is never disabled
        // here.
        new_recevied_order.setMode(PullToRefreshBase.Mode.DISABLED);

        swipeRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swiperefreshlayout);
        linea_no_data = (RelativeLayout) parentView.findViewById(R.id.linea_no_data);
        TextView tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        tv_no_data.setText("暂无已接订单");
        linea_no_data.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.common_blue_bg,
                R.color.circle_blue_bg,
                R.color.circle_blue_c);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new PointHaveReceivedOrderAdapter(activity);
        new_recevied_order.setAdapter(adapter);
        adapter.setOnCliklisener(this);
        new_recevied_order.setOnItemClickListener(this);

        new_recevied_order.setOnScrollListener(new SwpipeListViewOnScrollListener(swipeRefreshLayout));
    }

    private void getOrderList() {

        if (account != null) {
            GetPointHaveReceiveTansactionListAction listAction = new GetPointHaveReceiveTansactionListAction(account);
            listAction.setCallback(this);
            HttpManager.getInstance().requestPost(listAction);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is shifted down by one before the adapter lookup, so list position 1 maps
        // to adapter item 0; only the order id is passed on.
        PointListTransactionModel model = (PointListTransactionModel) adapter.getItem(position - 1);

        Intent intent = new Intent(activity, PointTransactionInfoActivity.class);
        intent.putExtra("tid", model.getId());
        startActivity(intent);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // The spinner is stopped before the result is looked at, so it ends on every reply.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (action instanceof GetPointHaveReceiveTansactionListAction){
            PointHaveReceiveTransactionListResult result = (PointHaveReceiveTransactionListResult) data;
            // A null list is ignored. Otherwise the adapter gets the new list and the empty panel
            // follows its size; for example, zero orders shows the panel.
            if (result.getListModels() != null){
                adapter.setTransactionList(result.getListModels());

                if(result.getListModels().size() > 0){
                    linea_no_data.setVisibility(View.GONE);
                } else {
                    linea_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable throwable) {
        // A failure keeps the current rows and panel; only the spinner stops.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refeshAdapter() {
    }

    @Override
    public void notifyTransactionChanged() {

        // Posted through runOnUiThread so that refeshAdapter runs on the main thread, whichever
        // thread delivers the notification.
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

    @Override
    public void receverOnclick(PointListTransactionModel model, final long tid) {

        // State 30 opens the record screen with record_type 0 and request code 1, and state 40
        // with record_type 1 and request code 2. Any other state does nothing. Both launches also
        // pass the tid and the state.
        if (model.getState() == 30){

            Intent intent = new Intent(activity, PointRecordPicActivity.class);
            intent.putExtra("tid",tid);
            intent.putExtra("record_type", 0);
            intent.putExtra("transaction_state",30);
            startActivityForResult(intent, INTENT_REQUESTCODE_RECORD_BEFORE);

        } else if (model.getState() == 40){

            Intent intent = new Intent(activity, PointRecordPicActivity.class);
            intent.putExtra("record_type", 1);
            intent.putExtra("tid",tid);
            intent.putExtra("transaction_state",40);
            startActivityForResult(intent, 2);

        }

    }

    @Override
    public void onLookMap(PointListTransactionModel model) {
        Intent intent = new Intent(getActivity(), RemarkMapPicActivity.class);
        // Same map extras as in the can-receive list: location, remark and the photo list cast for
        // the Serializable overload.
        intent.putExtra("latLng", model.getLatLng());
        intent.putExtra("strMarker",model.getRemark());
        intent.putExtra("stringList",(Serializable) model.getUser_photos());
        startActivity(intent);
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
        // The list is fetched on every resume, so returning from the detail or record screen
        // reloads it.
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
        // Called while the fragment is being destroyed; it removes this fragment from the
        // account's observers. The account is null when none was cached as the view was created.
        if (account != null)
            account.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reuses getOrderList; with no account nothing is sent and the spinner is
        // left running.
        getOrderList();
    }
}
