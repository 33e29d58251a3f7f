/*
 * Screen that lists record photos in a ListView through NewAdapterRecordPic. It finds its views
 * with findViewById instead of binding fields. initView reads the record id and type from the
 * intent, sets the title for type 0 or 1 and makes the back button finish the activity. The
 * request callbacks keep no results, and a failure writes only an error-level log entry.
 */
package com.galdalia.waitor.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.http.action.GetTransactionPhotoListHttpAction;
import com.galdalia.waitor.model.Account;

public class NewActivityRecordPic extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack, View.OnClickListener {
    private long tId;
    @SuppressWarnings("unused")
    private Account account;
    private int record_type;
    private NewAdapterRecordPic adapter;
    private ListView listView;
    private TextView tv_record_tye;
    private ImageView ib_back;

    @Override
    protected void initData() {
        initView();
        initContent();
    }

    private void initView() {
        // Both extras default to -1 when they are missing from the intent.
        tId = getIntent().getLongExtra("tId", -1);
        record_type = getIntent().getIntExtra("record_type", -1);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        tv_record_tye = (TextView) findViewById(R.id.tv_common_title);
        // Types other than 0 and 1 keep whatever title the layout provides.
        if (record_type == 0) {
            tv_record_tye.setText("洗前照片");
        } else if (record_type == 1) {
            tv_record_tye.setText("洗后照片");
        }
        listView = (ListView) findViewById(R.id.list_record_pic);
        // The adapter receives this activity as its context and is attached to the list right
        // away.
        adapter = new NewAdapterRecordPic(this);
        listView.setAdapter(adapter);
    }

    private void initContent() {
    }
    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if (action instanceof GetTransactionPhotoListHttpAction) {
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        // Writes a fixed tag and message at error level, with no other effect on the screen.
        Log.e("成功","成功");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
       // Uses the same layout resource as NewActivityRcordPicViewPager.
       return R.layout.d_activity_record_pic;
    }
}
