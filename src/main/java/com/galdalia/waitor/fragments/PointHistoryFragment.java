/*
 * Shows the cached account's point transactions as a paged list with a pull-to-refresh header and
 * footer. refreshTransactionList posts a request for a page number, and doOnSuccess or doOnFailure
 * handles the reply. Both callbacks share the page and flag fields with the refresh listener.
 * Before any pull, a reply fills the list or shows the no-data view. After a pull, page 1 replaces
 * the rows, a later page appends to them, and an empty page only shows a toast. Tapping a row
 * opens the transaction detail screen with that row's id.
 */
package com.galdalia.waitor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.PointTransactionInfoActivity;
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

/**
 * @功能描述:历史订单
 */
public class PointHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack {

	private PullToRefreshListView contentLv;
	private PointHistoryTransactionAdapter adapter; // 交易列表适配器
	private RelativeLayout linea_no_data;
	/**
	 * Page number sent with the next request, starting at 1. Pull-down resets it to 1, pull-up
	 * raises it before sending, and a failure lowers it again while it is above 1.
	 */
	private int page=1;
	/**
	 * Stays false only until the first pull gesture and is never cleared after that. From then on
	 * every reply takes the pull branch, so an empty page gives a toast rather than the no-data
	 * view.
	 */
	private boolean flag=false;
	public PointHistoryFragment() {
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.history_transaction_act, null);
		initViews(parentView);
		return parentView;
	}

	private void initViews(View view) {
		contentLv = (PullToRefreshListView)view.findViewById(R.id.myorder_content_lv);
		linea_no_data = (RelativeLayout) view.findViewById(R.id.linea_no_data);
		linea_no_data.setVisibility(View.GONE );
		// BOTH enables the pull-down and the pull-up gestures, which drive the two listener
		// methods below.
		contentLv.setMode(PullToRefreshBase.Mode.BOTH);
		contentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				flag=true;
				refreshTransactionList(page);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request and rolled back if the request fails; an
				// empty load still skips that page on the next pull-up.
				page+=1;
				flag=true;
				refreshTransactionList(page);
			}
		});
		contentLv.setOnItemClickListener(this);
		adapter = new PointHistoryTransactionAdapter(getActivity());
		contentLv.setAdapter(adapter);
		// The first load asks for page 1 with flag still false.
		refreshTransactionList(page);
	}
	/**
	 * 请求交易列表数据
	 * @param page 页码
	 */
	private void refreshTransactionList(int page){

		// The account is read from the cache each time a request is built, not kept in this
		// fragment.
		GetHistoryTransactionListAction getHistoryTransactionListAction = new GetHistoryTransactionListAction(page, CarWaitorCache.getInstance().getAccount());
		getHistoryTransactionListAction.setCallback(this);
		HttpManager.getInstance().requestPost(getHistoryTransactionListAction);
		// The progress dialog is shown here and hidden at the start of both callbacks.
		showDialog();
	}
	@Override
	public void doOnSuccess(Object result, AbsHttpAction httpAction) {
		hideDialog();
		// The first load is not a refresh gesture, so onRefreshComplete is only called while the
		// list reports a refresh in progress.
		if(contentLv.isRefreshing())
			contentLv.onRefreshComplete();
		if(httpAction instanceof  GetHistoryTransactionListAction){
			PointHaveReceiveTransactionListResult transactionListResult= (PointHaveReceiveTransactionListResult) result;
			if(transactionListResult != null){
				// A reply that follows a pull takes this branch; the first load takes the else
				// branch.
				if (flag){
					if(transactionListResult.getListModels().size()>0){
						linea_no_data.setVisibility(View.GONE );
						// A pull-down sets page to 1, so its rows replace the list. A pull-up that
						// reached page 3 appends its rows instead.
						if(page==1)
							adapter.refreshList(transactionListResult.getListModels());
						else
							adapter.addTransactionList(transactionListResult.getListModels());
					}
					else{
						// An empty page after a pull keeps the rows already shown. Only the
						// no-data view of the first load is cleared here.
						ViewUtil.showToast("没有啦",getActivity());
					}
				}else {
					// On the first load, rows are set directly, and an empty reply reveals the
					// no-data view.
					if (transactionListResult.getListModels().size() > 0) {
						linea_no_data.setVisibility(View.GONE );
						adapter.setTransactionList(transactionListResult.getListModels());
					} else {
						linea_no_data.setVisibility(View.VISIBLE);
					}
				}
			}

		}
	}
	@Override
	public void doOnFailure(Object result, Throwable error) {
		hideDialog();
		if(contentLv.isRefreshing())
			contentLv.onRefreshComplete();
		// A failed pull-up is asked for again on the next one.
		if(page>1)
			page-=1;

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// 列表带下拉头部，位置需减一
		PointListTransactionModel model = (PointListTransactionModel) adapter.getItem(position-1);
		// The position is shifted by one before this line because of the pull header. The row's id
		// is passed under the "tid" key.
		Intent intent = new Intent(activity, PointTransactionInfoActivity.class);
		intent.putExtra("tid", model.getId());
		startActivity(intent);
	}
	
}
