/*
 * Shows the account's notices in a pull-to-refresh list and opens a detail screen for a tapped
 * row. initData wires the list, then requests from last-id 0. Pulling down repeats that request,
 * and reaching the last row asks for items after the last loaded id while hasMore is set. Both
 * replies reach doOnSuccess, which replaces or appends rows and switches between the list and the
 * empty hint.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetMessageListHttpAction;
import com.galdalia.waitor.http.server.data.NoticeListResult;
import com.galdalia.waitor.message.MessageListAdapter;
import com.galdalia.waitor.message.NoticeMessage;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.org.androidpn.client.Notifier;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

public class MessageActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {

	@BindView(R.id.common_titlebar_leftbtn)Button leftButton;
	@BindView(R.id.common_titlebar_rightbtn)Button rightButton;
	@BindView(R.id.common_titlebar_titletv)TextView titleTv;
	@BindView(R.id.message_content_lv)PullToRefreshListView listView;
	@BindView(R.id.empty_hint_ll)LinearLayout emptyHintLl;
	/**
	 * Static so refreshNotice can reach the live list from the detail screen; set in initListener
	 * and cleared in onDestroy, and while null refreshNotice does nothing.
	 */
	private static MessageListAdapter adapter;
	/**
	 * Gates paging at the last row: an empty reply sets it false, and any non-empty reply, refresh
	 * or page, sets it back to true.
	 */
	private boolean hasMore = true;
	private Account account;

	@Override
	protected int getLayoutId() {
		return R.layout.dd_activity_notification;
	}

	@Override
	protected void initData() {
		account = CarWaitorCache.getInstance().getAccount();
		titleTv.setText("通知消息");
		rightButton.setVisibility(View.INVISIBLE);
		initListener();
		requestMessageList();
		Notifier.getInstance().notifyRunBackground();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter = null;

	}

	private void initListener() {
		adapter = new MessageListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestMessageList();
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (hasMore) {
					loadMoreMessages();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
				// The adapter index is one less than the clicked position, so a tap on position 3
				// sends the id of adapter item 2; MessageDetailActivity reads it under the same
				// key.
				intent.putExtra("message_id", adapter.getItemId(position - 1));
				startActivity(intent);
			}
		});
	}

	@Override
	@OnClick({R.id.common_titlebar_leftbtn})
	public void onClick(View v) {
		if (v.getId() == R.id.common_titlebar_leftbtn)
			finish();
	}

	private void requestMessageList() {
		// A last-id of 0 marks a full reload; doOnSuccess reads it back through getLastId and
		// replaces the rows instead of appending.
		GetMessageListHttpAction getMessageListHttpAction = new GetMessageListHttpAction(account, 0L);
		getMessageListHttpAction.setCallback(this);
		HttpManager.getInstance().requestPost(getMessageListHttpAction);
	}

	private void loadMoreMessages() {
		// Pages by the id of the last row, so with rows ending at id 57 the reply holds what
		// follows 57 and is appended.
		GetMessageListHttpAction getMessageListHttpAction = new GetMessageListHttpAction(account, adapter.getItemId(adapter.getCount() - 1));
		getMessageListHttpAction.setCallback(this);
		HttpManager.getInstance().requestPost(getMessageListHttpAction);
	}

	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof GetMessageListHttpAction) {
			listView.onRefreshComplete();
			GetMessageListHttpAction messageListAction = (GetMessageListHttpAction) action;
			NoticeListResult noticeListResult = (NoticeListResult) result;
			if (noticeListResult.result.size() > 0) {
				hasMore = true;
				if (messageListAction.getLastId() == 0L) {
					adapter.setDataList(noticeListResult.result);
				} else {
					adapter.addDataList(noticeListResult.result);
				}
				adapter.notifyDataSetChanged();
			} else {
				hasMore = false;
			}

			// Checked after the update, so an empty page keeps earlier rows and only a list with
			// no rows at all shows the hint.
			if (adapter.getCount() == 0) {
				listView.setVisibility(View.GONE);
				emptyHintLl.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyHintLl.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void doOnFailure(Object result, Throwable error) {
		// Only stops the refresh indicator; hasMore and the rows stay unchanged.
		listView.onRefreshComplete();
	}
	
	public static void refreshNotice(NoticeMessage noticeMessage) {
		if (adapter != null) {
			adapter.refreshItem(noticeMessage);
			adapter.notifyDataSetChanged();
		}
	}
	
}
