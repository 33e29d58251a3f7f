/*
 * Shows the account's transaction history as a paged pull-to-refresh list. Pulling down reloads
 * page 1 and replaces the adapter contents, while pulling up requests the next page and appends
 * it. The page field is shared by both pulls and both callbacks. Opening the screen puts the list
 * straight into its refreshing state. Tapping a row opens its details, a row's map action opens a
 * map screen, and the right title text opens the old orders screen.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.PointHistoryTransactionAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetHistoryTransactionListAction;
import com.galdalia.waitor.http.server.data.PointHaveReceiveTransactionListResult;
import com.galdalia.waitor.model.PointListTransactionModel;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;

public class HistoryTransactionActivity extends BaseActivity implements AdapterView.OnItemClickListener,AbsHttpAction.IHttpActionUICallBack,PointHistoryTransactionAdapter.ILookMap {

    PointHistoryTransactionAdapter adapter;
    @BindView(R.id.myorder_content_lv)
    PullToRefreshListView contentLv;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;

    /**
     * A 1-based page counter. It is lowered only after a failure or an empty page, and never below
     * 1.
     */
    private int page = 1;
        @Override
    protected int getLayoutId() {
            return R.layout.my_transaction_act;
        }
    @Override
    protected void initData() {
        initImmersionBar(toolbars, false, false, 1.0f);
        tv_common_title.setText(R.string.history_transaction);

        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("旧订单");

        adapter = new PointHistoryTransactionAdapter(this);
        contentLv.setAdapter(adapter);
        adapter.setiLookMap(this);
        // BOTH enables pull-down and pull-up, which drive the two listener methods below.
        contentLv.setMode(PullToRefreshBase.Mode.BOTH);
        contentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes doOnSuccess replace the rows rather than append them.
                page = 1;
                refreshTransactionList(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter advances before the request; a failure or an empty page rolls it back,
                // so the next pull asks for that page again.
                page ++;
                refreshTransactionList(page);
            }

        });
        contentLv.setOnItemClickListener(this);

        contentLv.setRefreshing();

        // The empty view is shown only while the adapter has no rows.
        contentLv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_no_data_activity, null));

    }


    /***
     *
     * @param page 页码
     */
    private void refreshTransactionList(int page){
        // Each call posts one request for the given page with the cached account. The reply
        // arrives through doOnSuccess or doOnFailure, which read the page field, not this
        // parameter.
        GetHistoryTransactionListAction historyTransactionListAction = new GetHistoryTransactionListAction(page,CarWaitorCache.getInstance().getAccount());
        historyTransactionListAction.setCallback(this);
        HttpManager.getInstance().requestPost(historyTransactionListAction);
    }

    @OnClick({R.id.ib_back,R.id.tv_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_common_right://旧订单
                startActivity(new Intent(this,OldVisitHistoryTransactionActivity.class));
                break;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is offset by one before indexing the adapter, so a click at position 1
        // reads adapter item 0.
        PointListTransactionModel transactionModel = (PointListTransactionModel)adapter.getItem(position-1);
        Intent intent = new Intent(this, PointTransactionInfoActivity.class);

        intent.putExtra("tid", transactionModel.getId());
        startActivity(intent);
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        // The refreshing state ends first, so the spinner stops whatever the response holds.
        if(contentLv.isRefreshing()){
            contentLv.onRefreshComplete();
        }
        if(action instanceof GetHistoryTransactionListAction){
            PointHaveReceiveTransactionListResult result = (PointHaveReceiveTransactionListResult)response;
            // A null result ends here, with no toast and no change to page.
            if (result != null) {
                if(result.getListModels().size() > 0){
                    // With page 1 and an empty list, the old rows stay in the adapter, because
                    // neither refreshList nor addTransactionList runs.
                    if (page == 1) {
                        adapter.refreshList(result.getListModels());
                    } else {
                        adapter.addTransactionList(result.getListModels());
                    }
                }else{
                    ViewUtil.showToast("没有更多数据",this);
                    if (page > 1) {
                        page--;
                    }
                }
            }
        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        if (contentLv.isRefreshing()) {
            contentLv.onRefreshComplete();
        }
        // A failure on page 1 keeps the counter at 1. For example, a failed pull-up from page 2 to
        // 3 sets it back to 2.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLookMap(PointListTransactionModel model) {
        Intent intent = new Intent(this, RemarkMapPicActivity.class);
        intent.putExtra("latLng", model.getLatLng());
        intent.putExtra("strMarker", model.getRemark());
        // The photo list is cast to Serializable, so at runtime it must be a Serializable list
        // type or the cast throws.
        intent.putExtra("stringList", (Serializable) model.getUser_photos());
        startActivity(intent);
    }
}
