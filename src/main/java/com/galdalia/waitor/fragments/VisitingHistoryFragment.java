/*
 * Shows the cached account's visit history as a paged pull-to-refresh list. refreshTransactionList
 * posts the request, and the page and flag fields link the gestures to the replies. Before any
 * pull, an empty reply shows a toast and the no-data view. After a pull, page 1 replaces the rows,
 * later pages append, and an empty page only shows a toast. Tapping a row opens its detail by id.
 * The adapter's map callback opens a map screen with the row's location, remark and photos.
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
import com.galdalia.waitor.activtys.HistoryTransactionDetailActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.adapter.OldHistoryTransactionAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetHistoryTransactionHttpAction;
import com.galdalia.waitor.http.server.data.TransactionListResult;
import com.galdalia.waitor.model.HistoryTransacationListModel;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;

/**
 * @功能描述:历史订单
 */
public class VisitingHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, OldHistoryTransactionAdapter.ILookMap, AbsHttpAction.IHttpActionUICallBack {

	private PullToRefreshListView contentLv;
	private OldHistoryTransactionAdapter adapter; // 交易列表适配器
	private RelativeLayout linea_no_data;
	/**
	 * Starts at 1. Pull-down resets it, pull-up raises it before the request, and a failure lowers
	 * it while it is above 1.
	 */
	private int page=1;
	/**
	 * False only until the first pull and never cleared, which decides whether an empty reply
	 * reveals the no-data view or only shows a toast.
	 */
	private boolean flag=false;
	public VisitingHistoryFragment() {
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
		// BOTH enables pull-down and pull-up, the two gestures handled by the listener below.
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
				// The page is advanced before the request and rolled back if the request fails.
				page+=1;
				flag=true;
				refreshTransactionList(page);
			}
		});
		contentLv.setOnItemClickListener(this);
		adapter = new OldHistoryTransactionAdapter(getActivity());
		contentLv.setAdapter(adapter);
		// Map buttons inside rows call onLookMap on this fragment.
		adapter.setLookMap(this);
		// The first load asks for page 1 with flag still false.
		refreshTransactionList(page);
	}
	/**
	 * 请求交易列表数据
	 * @param page 页码
	 */
	private void refreshTransactionList(int page){

		// The account is read from the cache for each request.
		GetHistoryTransactionHttpAction historyHttpAction = new GetHistoryTransactionHttpAction(page, CarWaitorCache.getInstance().getAccount());
		historyHttpAction.setCallback(this);
		HttpManager.getInstance().requestPost(historyHttpAction);
		// The progress dialog is hidden at the start of both callbacks.
		showDialog();
	}
	@Override
	public void doOnSuccess(Object result, AbsHttpAction httpAction) {
		hideDialog();
		// onRefreshComplete is only needed when a pull gesture started the request.
		if(contentLv.isRefreshing())
			contentLv.onRefreshComplete();
		if(httpAction instanceof  GetHistoryTransactionHttpAction){
			TransactionListResult transactionListResult= (TransactionListResult) result;
			if(transactionListResult != null){
				if (flag){
					if(transactionListResult.list.size()>0){
						linea_no_data.setVisibility(View.GONE );
						// Page 1 after a pull-down replaces the rows; for example, page 2 after a
						// pull-up is appended.
						if(page==1)
							adapter.refreshList(transactionListResult.list);
						else
							adapter.addTransactionList(transactionListResult.list);
					}
					else{
						// Existing rows stay when a pull brings an empty page.
						ViewUtil.showToast("没有啦",getActivity());
					}
				}else {
					// The first load sets the rows directly. An empty first load shows both a
					// toast and the no-data view.
					if (transactionListResult.list.size() > 0) {
						linea_no_data.setVisibility(View.GONE );
						adapter.setTransactionList(transactionListResult.list);
					} else {
						ViewUtil.showToast("暂无订单数据",getActivity());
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
		HistoryTransacationListModel model = (HistoryTransacationListModel) adapter.getItem(position-1);
		// The position was shifted by one for the pull header, and the row's id goes under the
		// "tid" key.
		Intent intent = new Intent(getActivity(), HistoryTransactionDetailActivity.class);
		intent.putExtra("tid", model.getId());
		startActivity(intent);
	}
	@Override
	public void onLookMap(HistoryTransacationListModel model) {
		Intent intent = new Intent(getActivity(), RemarkMapPicActivity.class);
		// The location, remark and photos go under the keys "latLng", "strMarker" and
		// "stringList".
		intent.putExtra("latLng", model.getLatLng());
		intent.putExtra("strMarker", model.getRemark());
		// The cast selects the Serializable overload of putExtra. It fails with ClassCastException
		// if the photo list's runtime class is not Serializable.
		intent.putExtra("stringList", (Serializable) model.getUser_photos());
		startActivity(intent);
	}

}
