/*
 * Loads one notice by the id passed in the intent, shows its title, sender, time and content, and
 * reports it as read. onCreate binds views and listeners, then initContent checks the cached
 * account and the id and sends the detail request. Its success fills the views and at once sends
 * the read confirmation, which the confirm button can also send. A confirmed read marks the notice
 * read and pushes it into MessageActivity's list through refreshNotice. Each request shows the
 * progress dialog, and both callbacks hide it.
 */
package com.galdalia.waitor.activtys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.ConfirmReadMessageHttpAction;
import com.galdalia.waitor.http.action.MessageDetailHttpAction;
import com.galdalia.waitor.http.server.data.MessageDetailResult;
import com.galdalia.waitor.message.NoticeMessage;
import com.galdalia.waitor.model.Account;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {

	private Button leftBtn;
	private Button rightBtn;
	private TextView titletTv;
	private TextView messageTitleTv;
	private TextView messageSenderTv;
	private TextView messageTimeTv;
	private TextView messageContentTv;
	private LinearLayout rootLl;
	private RelativeLayout hasReadRl;
	private RelativeLayout confirmRl;
	private Button confirmBtn;
	private Account account;
	private long messageId;
	private NoticeMessage noticeMessage;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		initView();
		initListener();
		initContent();
	}
	
	private void initView() {
		leftBtn = (Button) findViewById(R.id.common_titlebar_leftbtn);
		rightBtn = (Button) findViewById(R.id.common_titlebar_rightbtn);
		titletTv = (TextView) findViewById(R.id.common_titlebar_titletv);
		rightBtn.setVisibility(View.INVISIBLE);
		titletTv.setText("通知消息详情");
		rootLl = (LinearLayout) findViewById(R.id.root_ll);
		hasReadRl = (RelativeLayout) findViewById(R.id.has_read_rl);
		confirmRl = (RelativeLayout) findViewById(R.id.confirm_btn_rl);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		messageTitleTv = (TextView) findViewById(R.id.msg_title_tv);
		messageSenderTv = (TextView) findViewById(R.id.msg_sender_tv);
		messageTimeTv = (TextView) findViewById(R.id.msg_time_tv);
		messageContentTv = (TextView) findViewById(R.id.msg_content_tv);
	}
	
	private void initListener() {
		leftBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}
	
	private void initContent() {
		account = CarWaitorCache.getInstance().getAccount();
		// Without a cached account no request can be built, so the screen closes before any view
		// is filled.
		if (account == null) {
			finish();
			return;
		}
		// -1 stands for a missing id; fetchMessageDetail and confirmRead both close the screen
		// when they see it.
		messageId = getIntent().getLongExtra("message_id", -1L);
		fetchMessageDetail();
	}
	
	private void fetchMessageDetail() {
		if (messageId == -1L) { 
			finish();
			return;
		}
		// Shown before the request and hidden again in doOnSuccess or doOnFailure.
		showDialog();
		MessageDetailHttpAction messageDetailHttpAction = new MessageDetailHttpAction(account, messageId);
		messageDetailHttpAction.setCallback(this);
		HttpManager.getInstance().requestPost(messageDetailHttpAction);
	}

	@Override
	public void onClick(View view) {
		if (view == leftBtn) {
			finish();
		} else if (view == confirmBtn) {
			confirmRead();
		}
	}
	
	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof MessageDetailHttpAction) {
			hideDialog();
			MessageDetailResult messageDetailResult = (MessageDetailResult) result;
			setMessageContentView(messageDetailResult);
			// The confirmation follows the detail reply without waiting for the confirm button, so
			// opening a notice is enough to mark it read; a tap on the button sends the same
			// request again.
			confirmRead();
		} else if (action instanceof ConfirmReadMessageHttpAction) {
			hideDialog();
			CommonResult commonResult = (CommonResult) result;
			// Only a return code of 0 counts as confirmed; any other code leaves the list entry as
			// it was.
			// noticeMessage is only set in setMessageContentView; with no message from the detail
			// reply there is no list entry to update.
			if (commonResult.ret == 0 && noticeMessage != null) {
				noticeMessage.setHasRead(true);
				// Updates the matching row while the list screen is open; once it has been
				// destroyed this call has no effect.
				MessageActivity.refreshNotice(noticeMessage);
			}
		}
	}
	
	private void confirmRead() {
		if (messageId == -1L) { 
			finish();
			return;
		}
		showDialog();
		ConfirmReadMessageHttpAction confirmReadMessageHttpAction = new ConfirmReadMessageHttpAction(account, messageId);
		confirmReadMessageHttpAction.setCallback(this);
		HttpManager.getInstance().requestPost(confirmReadMessageHttpAction);
	}
	
	private void setMessageContentView(MessageDetailResult messageDetailResult) {

		// Kept for the later confirmation reply; a null message leaves rootLl and the text views
		// as they were.
		noticeMessage = messageDetailResult.noticeMessage;
		Log.e("消息", String.valueOf(noticeMessage));
		if (noticeMessage != null) { // 消息详情不为空
			rootLl.setVisibility(View.VISIBLE);
			messageTitleTv.setText(noticeMessage.getTitle());
			messageTimeTv.setText(noticeMessage.getSendTime());
			messageSenderTv.setText(noticeMessage.getSender());
			messageContentTv.setText(noticeMessage.getContent());
			noticeMessage.isHasRead();
		}
	}

	@Override
	public void doOnFailure(Object data, Throwable error) {
		// A failed request, detail or confirmation, only closes the dialog; the screen stays open
		// with what it already shows.
		hideDialog();
		
	}

}
