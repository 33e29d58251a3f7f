/*
 * Shows the user's withdrawal records as a paged list: pulling down reloads from page 1 and
 * pulling up appends the next page. initData sets up the views and sends the first page-1 request.
 * getCashRecord posts a request whose answer comes back through doOnSuccess or doOnFailure. The
 * page and isLoadMore fields carry state from a pull to its answer, telling the callbacks whether
 * to replace or append rows and whether to roll the page back.
 */
package com.galdalia.waitor.activtys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.CashRecordAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetCashRecordAction;
import com.galdalia.waitor.http.server.data.GetCashRecordResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.GetCashRecordModels;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class CashRecordActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack,View.OnClickListener{
    private Account account;
    /**
     * One-based number of the last page asked for.
     */
    private int page = 1;
    private CashRecordAdapter cashAdapter;
    public List<GetCashRecordModels> listModels;
    /**
     * True while the pending request is a pull-up append, false for a page-1 reload.
     */
    private boolean isLoadMore = false;

    @BindView(R.id.ib_back)
    ImageView ib_back;


    @BindView(R.id.lv_cash_record)
    PullToRefreshListView lv_cash_record;


    @BindView(R.id.linea_no_data)
    RelativeLayout linea_no_data;

    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.toolbars)
    Toolbar toolbars;

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();

        img_no_data.setImageResource(R.drawable.icon_no_cash_list);
        // BOTH enables pull down and pull up, and the listener below handles each.
        lv_cash_record.setMode(PullToRefreshBase.Mode.BOTH);
        tv_no_data.setText("无提现记录");
        tv_common_title.setText("提现记录");
        initImmersionBar(toolbars,false,false,1.0f);
        linea_no_data.setVisibility(View.GONE);
        cashAdapter = new CashRecordAdapter(this);
        lv_cash_record.setAdapter(cashAdapter);
        lv_cash_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page =1;
                isLoadMore = false;
                getCashRecord(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, and a failed load rolls it back, so
                // the next pull up asks for the same page again.
                page++;
                isLoadMore = true;
                getCashRecord(page);
            }
        });
        // Created before the first request is sent, so doOnSuccess can always clear it.
        listModels = new ArrayList<>();
        getCashRecord(page);
    }

    /**
     * Sends nothing when no account is cached, so the list stays as it is and no callback runs.
     */
    private void getCashRecord(int page) {
        if(account != null){
            GetCashRecordAction getCashRecordAction = new GetCashRecordAction(page,account);
            getCashRecordAction.setCallback(this);
            HttpManager.getInstance().requestPost(getCashRecordAction);
        }
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction action) {
        // The refresh spinner is stopped before the result is read, whatever the action type.
        if(lv_cash_record.isRefreshing()){
            lv_cash_record.onRefreshComplete();
        }
        if(action instanceof GetCashRecordAction){
            GetCashRecordResult getCashRecordResult =(GetCashRecordResult) result;
            if(getCashRecordResult != null){
                // Rows are appended for a pull up; a pull down or the first load replaces the
                // adapter's rows.
                if(isLoadMore){
                    cashAdapter.addListModels(getCashRecordResult.getListModels());
                }else{
                    cashAdapter.setListModels(getCashRecordResult.getListModels());
                    // listModels holds the rows of the latest page 1 load, replaced on each pull
                    // down. Appended pages are not counted in it.
                    listModels.clear();
                    listModels.addAll(getCashRecordResult.getListModels());
                }

                // Visibility follows the page-1 row count, so an append recomputes the same result
                // it had before.
                if(listModels.size() > 0){
                    linea_no_data.setVisibility(View.GONE);
                }else{
                    linea_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void doOnFailure(Object result, Throwable error) {
        if(lv_cash_record.isRefreshing()){
            lv_cash_record.onRefreshComplete();
        }
        // Only appends are rolled back, so a failed page-1 reload leaves page at 1.
        if(isLoadMore){
            page--;
        }
    }



    @OnClick({R.id.ib_back})
    @Override
    public void onClick(View v) {
        // Only the back button reaches here, through the OnClick annotation.
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that BaseActivity.onCreate sets before binding views.
        return R.layout.activity_cash_recored;
    }
}
