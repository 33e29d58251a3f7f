/*
 * Lists red packets for the cached account, loaded page by page with GetRedPackgeAction, and lets
 * the user open one from the list. listRedPackge mirrors the rows given to the adapter and decides
 * whether the no-data view shows. When the adapter reports a click, IOnClick stores the position,
 * shows a popup with the packet's income and posts OpenRecommendAwardAction. Both actions share
 * doOnSuccess, which dispatches on the action type. A successful open sends a page-1 reload and
 * removes the stored position from the local list. Page and flag follow the pull gestures as in
 * the other paged lists.
 */
package com.galdalia.waitor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.RedPackgeListAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetRedPackgeAction;
import com.galdalia.waitor.http.action.OpenRecommendAwardAction;
import com.galdalia.waitor.http.server.data.GetRedPackgeResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.GetRedPackgeModel;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UnOpenRedPackgeFragement extends BaseFragment implements AbsHttpAction.IHttpActionUICallBack, RedPackgeListAdapter.IOnClick, View.OnClickListener {
    private PullToRefreshListView redpackge_list;
    /**
     * Local copy of the rows handed to the adapter. The no-data check and the removal after an
     * open both use it, so it must change whenever the adapter's rows change.
     */
    private List<GetRedPackgeModel> listRedPackge;
    private RedPackgeListAdapter redPackgeListAdapter;
    /**
     * Read once when the view is built. If it is null, initData sends nothing, and neither the
     * list nor the no-data view is updated.
     */
    private Account account;
    private int page = 1;
    /**
     * False until the first pull gesture and never cleared. Before that, an empty reply leaves the
     * rows untouched; after it, an empty reply shows a toast.
     */
    private boolean flag = false;
    private RelativeLayout linea_no_data;
    private ImageView img_no_data;
    private TextView tv_no_data;
    /**
     * Starts at -1, is set by IOnClick before the open request, and is the index removed when that
     * request succeeds.
     */
    private int openPositon = -1;
    /**
     * dialog, window and view hold the most recent popup, and onClick dismisses that dialog.
     */
    private Dialog dialog;
    private Window window;
    private View view;

    public UnOpenRedPackgeFragement() {


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.fragment_redpackge, null);
        initView();

        return parentView;
    }

    private void initView() {
        listRedPackge = new ArrayList<>();
        account = CarWaitorCache.getInstance().getAccount();
        redPackgeListAdapter = new RedPackgeListAdapter(getActivity());
        redpackge_list = (PullToRefreshListView) parentView.findViewById(R.id.redpackge_list);
        linea_no_data = (RelativeLayout) parentView.findViewById(R.id.linea_no_data);
        img_no_data = (ImageView) parentView.findViewById(R.id.img_no_data);
        tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        // The shared no-data layout gets this screen's own image and text.
        img_no_data.setImageResource(R.drawable.icon_no_red_money);
        tv_no_data.setText("空空如也~");
        redpackge_list.setMode(PullToRefreshBase.Mode.BOTH);
        redpackge_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                flag = true;
                initData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page += 1;
                flag = true;
                initData(page);
            }
        });
        redpackge_list.setAdapter(redPackgeListAdapter);
        // Row clicks in the adapter come back through IOnClick on this fragment.
        redPackgeListAdapter.setiOnClick(this);
        // The first load asks for page 1 with flag false.
        initData(page);
    }

    private void initData(int page) {
        if (account != null) {
            GetRedPackgeAction getRedPackgeAction = new GetRedPackgeAction(page, 1, account);
            getRedPackgeAction.setCallback(this);
            HttpManager.getInstance().requestPost(getRedPackgeAction);
        }
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction httpAction) {
        if (redpackge_list.isRefreshing())
            redpackge_list.onRefreshComplete();
        if (httpAction instanceof GetRedPackgeAction) {
            GetRedPackgeResult getRedPackgeResult = (GetRedPackgeResult) result;
            // Replies after a pull come here: page 1 replaces both the adapter and the local list,
            // and page 2 or later appends to both.
            if (flag) {
                if (getRedPackgeResult.getListRedPackge().size() > 0) {
                    if (page == 1) {
                        redPackgeListAdapter.refreshList(getRedPackgeResult.getListRedPackge());
                        listRedPackge.clear();
                        listRedPackge.addAll(getRedPackgeResult.getListRedPackge());
                    } else {
                        redPackgeListAdapter.addListRedPackge(getRedPackgeResult.getListRedPackge());
                        listRedPackge.addAll(getRedPackgeResult.getListRedPackge());
                    }
                } else {
                    // An empty pull reply leaves existing rows in place, so the no-data check
                    // below still sees them.
                    ViewUtil.showToast("没有啦", getActivity());
                }
            } else {
                // On the first load, a null or empty list changes nothing, and the check below
                // shows the no-data view if the local list is empty.
                if (getRedPackgeResult.getListRedPackge() != null && getRedPackgeResult.getListRedPackge().size() > 0) {
                    redPackgeListAdapter.setListRedPackge(getRedPackgeResult.getListRedPackge());
                    // The local list is cleared and refilled so it keeps matching the adapter.
                    listRedPackge.clear();
                    listRedPackge.addAll(getRedPackgeResult.getListRedPackge());
                }
            }
            // Visibility follows the local list, not the reply. With rows already shown, an empty
            // page keeps the no-data view hidden.
            if (listRedPackge.size() >= 1) {
                linea_no_data.setVisibility(View.GONE);
            } else {
                linea_no_data.setVisibility(View.VISIBLE);
            }
        } else if (httpAction instanceof OpenRecommendAwardAction) {
            // The page-1 reload is sent before the local removal; the page goes back to 1 so
            // its reply replaces the rows instead of being appended.
            page = 1;
            // Either branch handles this page-1 reply by replacing the rows rather than appending
            // them.
            initData(page);
            // remove(int) drops the row at the index stored by IOnClick, and the adapter is then
            // given the shortened local list.
            listRedPackge.remove(openPositon);
            redPackgeListAdapter.setListRedPackge(listRedPackge);
        }

    }

    @Override
    public void doOnFailure(Object result, Throwable error) {
        // The page number is not lowered here, so after a failed pull-up the next pull-up asks for
        // the page after the failed one.
        if (redpackge_list.isRefreshing())
            redpackge_list.onRefreshComplete();
    }

    @Override
    public void IOnClick(GetRedPackgeModel getRedPackgeModel, int positon) {
        // Stored before the request is posted so the success handler knows which row to drop.
        openPositon = positon;
        // The popup appears as soon as the row is clicked, before the open request has any reply.
        showGetRed(getRedPackgeModel);
        OpenRecommendAwardAction openRecommendAwardAction = new OpenRecommendAwardAction(getRedPackgeModel.getId(), account);
        openRecommendAwardAction.setCallback(this);
        HttpManager.getInstance().requestPost(openRecommendAwardAction);
    }

    private void showGetRed(GetRedPackgeModel getRedPackgeModel) {
        dialog = new Dialog(getActivity(), R.style.customDialogActivityStyle_00);
        view = LayoutInflater.from(getActivity()).inflate(
                R.layout.getredpakge_popup, null);
        // The close button is routed to onClick, where only tv_close is handled.
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_get_money)).setText(getRedPackgeModel.getIncome());
        ((TextView) view.findViewById(R.id.tv_money)).setText(getRedPackgeModel.getIncome());
        dialog.setContentView(view);
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Touching outside the popup also dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                // Guards against a close event when no popup has been built yet.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
