/*
 * Shows a paged list of red packets for the cached account in a pull-to-refresh list that loads in
 * both directions. Creating the view reads the account, wires the adapter and asks for page 1. A
 * pull-down asks for page 1 again and a pull-up asks for the next page, each through initData,
 * which posts a GetRedPackgeAction whose reply comes back to doOnSuccess or doOnFailure. The page
 * field is shared by both pulls and both callbacks, and the flag field decides whether a reply is
 * handled as a pull (replace or append) or as the first load (fill or show the empty panel).
 */
package com.galdalia.waitor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galdalia.waitor.http.server.data.GetRedPackgeResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

public class OpendRedPackgeFragment extends BaseFragment implements AbsHttpAction.IHttpActionUICallBack {

    /**
     * Number of the last page asked for; it starts at 1, pull-up raises it, and a failure lowers
     * it again but never below 1.
     */
    private int page = 1;
    private Account account;
    private RedPackgeListAdapter redPackgeListAdapter;
    private PullToRefreshListView redpackge_list;
    /**
     * Either pull sets this to true and nothing here clears it, so once the user has pulled, every
     * later reply goes through the replace-or-append branch instead of the first-load branch.
     */
    private boolean flag = false;
    private RelativeLayout linea_no_data;
    private TextView tv_no_data;
    private ImageView img_no_data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_redpackge,null);
        initView();
        return parentView;
    }

    private void initView() {
        // The account is read once; if none is cached, initData sends nothing for the life of this
        // view.
        account = CarWaitorCache.getInstance().getAccount();
        redPackgeListAdapter = new RedPackgeListAdapter(getActivity());
        redpackge_list = (PullToRefreshListView) parentView.findViewById(R.id.redpackge_list);
        linea_no_data = (RelativeLayout) parentView.findViewById(R.id.linea_no_data);
        img_no_data = (ImageView) parentView.findViewById(R.id.img_no_data);
        tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        img_no_data.setImageResource(R.drawable.icon_no_red_money);
        tv_no_data.setText("空空如也~");

        redpackge_list.setMode(PullToRefreshBase.Mode.BOTH);
        redpackge_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 both requests the first page and makes doOnSuccess replace the
                // adapter's list instead of appending to it.
                page = 1;
                flag = true;
                initData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter advances before the reply arrives and is rolled back on failure; after
                // an empty page a later pull-up skips a page.
                page++;
                flag = true;
                initData(page);
            }
        });
        redpackge_list.setAdapter(redPackgeListAdapter);
        // The first load runs with flag still false, so its reply either fills the list through
        // setListRedPackge or shows the empty panel.
        initData(page);
    }

    private void initData(int page) {
        if (account != null){
            // Without a cached account nothing is sent; a pull then leaves its spinner running,
            // since only the two callbacks call onRefreshComplete.
            GetRedPackgeAction getRedPackgeAction = new GetRedPackgeAction(page, 2, account);
            getRedPackgeAction.setCallback(this);
            HttpManager.getInstance().requestPost(getRedPackgeAction);
        }
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // The pull animation is stopped first, whatever the action or the result.
        if (redpackge_list.isRefreshing()) {
            redpackge_list.onRefreshComplete();
        }
        if (action instanceof GetRedPackgeAction){
            GetRedPackgeResult result = (GetRedPackgeResult) data;
            if (flag) {
                if (result.getListRedPackge().size() > 0) {
                    linea_no_data.setVisibility(View.GONE);
                    // This checks the field, not the page of the request: after a pull-down page
                    // is 1 and the list is replaced, and after two pull-ups page is 3 and the new
                    // rows are appended.
                    if (page == 1) {
                        redPackgeListAdapter.refreshList(result.getListRedPackge());
                    } else {
                        redPackgeListAdapter.addListRedPackge(result.getListRedPackge());
                    }
                } else {
                    // An empty reply to a pull changes neither the list nor the empty panel.
                    ViewUtil.showToast("没有啦", getActivity());
                }
            } else {
                // First-load branch: a null list is ignored, and an empty one shows the empty
                // panel instead of rows.
                if (result.getListRedPackge() != null){
                    if (result.getListRedPackge().size() > 0) {
                        linea_no_data.setVisibility(View.GONE);
                        redPackgeListAdapter.setListRedPackge(result.getListRedPackge());
                    } else {
                        ViewUtil.showToast("无更多数据", getActivity());
                        linea_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable throwable) {
        if (redpackge_list.isRefreshing()) {
            redpackge_list.onRefreshComplete();
        }
        // A failed pull-up is asked for again on the next one.
        if (page > 1) {
            page--;
        }
    }
}
