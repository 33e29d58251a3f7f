/*
 * Shows the staff's income summary and a paged list of income details. Each onResume and each pull
 * down request the summary and page 1 again, and a pull up requests the next page. Both requests
 * go through HttpManager with this fragment as the callback, and doOnSuccess tells the replies
 * apart by the action's class. The page field is shared by the request and reply sides: it is set
 * when a page is asked for and moved back when that page comes back empty.
 */
package com.galdalia.waitor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.RedPackgeActivity;
import com.galdalia.waitor.activtys.WithdrawalActivity;
import com.galdalia.waitor.adapter.IncomeDetailAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetInComeInfoAction;
import com.galdalia.waitor.http.action.GetIncomeDetailListAction;
import com.galdalia.waitor.http.server.data.GerIncomeDetailResult;
import com.galdalia.waitor.http.server.data.IncomeInfoResult;
import com.galdalia.waitor.model.IncomeInfoModel;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

/**
 * 收入: today's, total, recommend and withdrawable income, the way to withdrawal and to the red
 * packets, and the paged income details (pull down reloads, pull up loads the next page).
 */
public class NewIncomeFragment extends BaseFragment implements AbsHttpAction.IHttpActionUICallBack,
        PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    /**
     * The summary amounts come from the income info reply; the red packet tip also works as the
     * button to the red packet screen.
     */
    private TextView tv_today_amount, tv_total_amount, tv_recommend_amount, tv_can_cash_amount, tv_red_packet_tip;
    /**
     * Shown whenever the adapter holds no rows after a detail reply.
     */
    private View linea_no_data;
    private PullToRefreshListView lv_income_detail;
    private IncomeDetailAdapter adapter;
    /**
     * Page of the last detail request, starting at 1; the next pull up asks for page + 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_new_income, null);
        tv_today_amount = (TextView) parentView.findViewById(R.id.tv_today_amount);
        tv_total_amount = (TextView) parentView.findViewById(R.id.tv_total_amount);
        tv_recommend_amount = (TextView) parentView.findViewById(R.id.tv_recommend_amount);
        tv_can_cash_amount = (TextView) parentView.findViewById(R.id.tv_can_cash_amount);
        tv_red_packet_tip = (TextView) parentView.findViewById(R.id.tv_red_packet_tip);
        linea_no_data = parentView.findViewById(R.id.linea_no_data);
        lv_income_detail = (PullToRefreshListView) parentView.findViewById(R.id.lv_income_detail);
        // BOTH lets the list be pulled down to reload and up to load more, which reach the two
        // OnRefreshListener2 callbacks.
        lv_income_detail.setMode(PullToRefreshBase.Mode.BOTH);
        lv_income_detail.setOnRefreshListener(this);
        adapter = new IncomeDetailAdapter(activity);
        lv_income_detail.setAdapter(adapter);
        parentView.findViewById(R.id.tv_withdraw).setOnClickListener(this);
        tv_red_packet_tip.setOnClickListener(this);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example when coming back from the withdrawal screen; page 1
        // replaces the list rather than appending to it.
        requestIncomeInfo();
        requestDetails(1);
    }

    private void requestIncomeInfo() {
        GetInComeInfoAction action = new GetInComeInfoAction(CarWaitorCache.getInstance().getAccount());
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    private void requestDetails(int page) {
        // Stored before the reply arrives, because doOnSuccess chooses between replacing and
        // appending from this field, not from the reply.
        this.page = page;
        GetIncomeDetailListAction action = new GetIncomeDetailListAction(page, CarWaitorCache.getInstance().getAccount());
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestIncomeInfo();
        requestDetails(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after pages 1 and 2 are shown, page is 2, so this asks for page 3; an empty
        // page 3 sets page back to 2, and the next pull up asks for page 3 again.
        requestDetails(page + 1);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction httpAction) {
        if (httpAction instanceof GetInComeInfoAction) {
            IncomeInfoModel info = ((IncomeInfoResult) data).incomeInfoModel;
            if (info != null) {
                tv_today_amount.setText(info.getToday_amount());
                tv_total_amount.setText(info.getTotal_amount());
                tv_recommend_amount.setText(info.getRecommend_amount());
                tv_can_cash_amount.setText(info.getCan_cash_amount());
                // The tip shows only when the server sends 1; any other value hides it.
                tv_red_packet_tip.setVisibility(info.getIs_recommend_tip() == 1 ? View.VISIBLE : View.GONE);
            }
        } else if (httpAction instanceof GetIncomeDetailListAction) {
            // Ends the pull indicator, whichever end was pulled, before the rows change.
            lv_income_detail.onRefreshComplete();
            GerIncomeDetailResult result = (GerIncomeDetailResult) data;
            // Page 1 replaces all rows, which also drops rows left from earlier pages on a reload.
            if (page == 1) {
                adapter.setListModel(result.listDetail);
            } else if (result.listDetail.isEmpty()) {
                // An empty page means there is no more; stay on the last full page.
                page--;
            } else {
                adapter.addListModel(result.listDetail);
            }
            // Checked after every detail reply, so an empty first page shows the no-data view.
            linea_no_data.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        // Only the pull indicator is reset; the rows and amounts already shown stay as they were.
        lv_income_detail.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_withdraw) {
            startActivity(new Intent(activity, WithdrawalActivity.class));
        } else if (v.getId() == R.id.tv_red_packet_tip) {
            startActivity(new Intent(activity, RedPackgeActivity.class));
        }
    }
}
