/*
 * Shows a list screen: initData finds the title bar buttons and the list by id, sets the title,
 * hides the right button and attaches one shared click listener, in which only the left button
 * acts, by closing the screen.
 */
package com.galdalia.waitor.activtys;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalia.waitor.R;

public class RecordTaskListActivity extends BaseActivity {

    private Button leftButton;
    private Button rightButton;
    private ListView listView;
    
    @Override
    protected int getLayoutId() {
        return R.layout.record_task_list_act;
    }

    @Override
    protected void initData() {
        initViews();

        // initViews must run first, because initListener uses the buttons it looks up.
        initListener();

        initContent();
    }


    private void initViews() {
        leftButton = (Button) findViewById(R.id.common_titlebar_leftbtn);
        rightButton = (Button) findViewById(R.id.common_titlebar_rightbtn);
        // The hidden right button still receives the shared listener, which ignores it.
        rightButton.setVisibility(View.GONE);
        TextView middwTextView = (TextView) findViewById(R.id.common_titlebar_titletv);
        middwTextView.setText("未上单记录列表");
        listView = (ListView) findViewById(R.id.record_task_lv);
    }

    private void initListener() {
        ClickListener listener = new ClickListener();
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
    }

    private void initContent() {

    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Compared by reference with the stored button, so only the left button's clicks act.
            if (v == leftButton) {
                finish();
            }

        }
    }

    /**
     * Passes every message to the base Handler unchanged.
     */
    private class ActHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
