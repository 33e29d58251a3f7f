/*
 * Screen for the staff point-wash setting: an on/off switch and a list of points, one of which is
 * the default. initData loads the list and sets the switch from the cached account. Tapping the
 * point icon asks the server to flip the setting, and tapping a non-default row asks for that row
 * to become the default. Every request shows the loading dialog, and doOnSuccess tells the three
 * replies apart by action type, changing the switch or the marked row only after the server
 * accepts.
 */
package com.galdalia.waitor.activtys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.PointListAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetStaffListPointAction;
import com.galdalia.waitor.http.action.SetDefaultPointAction;
import com.galdalia.waitor.http.action.SetIsPointOpen;
import com.galdalia.waitor.http.server.data.GetStaffListPointResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.StaffPointListModel;

//洗车点设置
public class StaffPointChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack {


    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.img_point)
    ImageView img_point;
    @BindView(R.id.switch_point)
    Switch switch_point;
    @BindView(R.id.lv_point)
    ListView lv_point;   //设置列表
    @BindView(R.id.title)
    Toolbar toolbars;
    private PointListAdapter adapter;
    private Account account;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Row of the last tap, read when the set-default reply arrives; a second tap before that reply
     * moves it.
     */
    private int position;
    private ImmersionBar immersionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_point;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("驻点洗车");
        account = CarWaitorCache.getInstance().getAccount();
        lv_point.setOnItemClickListener(this);
        adapter = new PointListAdapter(this);
        lv_point.setAdapter(adapter);
        getPointList();
        // 1 checks the switch and 0 clears it; any other value leaves the switch unchanged.
        if (account.getIs_point_open() == 1) {
            switch_point.setChecked(true);
        } else if (account.getIs_point_open() == 0) {
            switch_point.setChecked(false);
        }
        initImmersionBar(toolbars,false,true,1);

    }

    @Override
    @OnClick({R.id.ib_back, R.id.img_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_point:
                // The request asks for the opposite of what the switch shows: checked sends 0,
                // unchecked sends 1. The switch itself stays as it is until the reply.
                if (switch_point.isChecked()) {
                    openPoint(0);
                } else {
                    openPoint(1);
                }
                break;

        }
    }

    //是否开启驻点洗车
    private void openPoint(int point_open) {
        SetIsPointOpen open = new SetIsPointOpen(point_open, account);
        open.setCallback(this);
        HttpManager.getInstance().requestPost(open);
        showDialog();
    }

    //设置 关联洗车点
    private void setDefultPoint(long id) {
        SetDefaultPointAction action = new SetDefaultPointAction(id, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        showDialog();
    }

    //获取驻点列表
    private void getPointList() {
        if (account != null) {
            GetStaffListPointAction action = new GetStaffListPointAction(account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        StaffPointListModel model = (StaffPointListModel) adapter.getItem(position);

        // A row already marked as default sends nothing.
        if (model.getIs_default() == 0) {
            setDefultPoint(model.getPoint_id());
        }
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        hideDialog();
        if (action instanceof GetStaffListPointAction) {
            GetStaffListPointResult result = (GetStaffListPointResult) data;

            if (result != null && result.getListModels() != null) {
                adapter.setListModels(result.getListModels());
            }

        } else if (action instanceof SetDefaultPointAction) {
            // Marks the row at the stored position, not a row taken from the reply.
            adapter.setDefalt(position);
        } else if (action instanceof SetIsPointOpen) {
            // Flips the switch and writes the new state into the account's is_point_open, 1 for
            // checked and 0 for unchecked, so the account agrees with the switch.
            if (switch_point.isChecked()) {
                switch_point.setChecked(false);
                account.setIs_point_open(0);
            } else {
                switch_point.setChecked(true);
                account.setIs_point_open(1);
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable t) {
        // On failure only the loading dialog is hidden, so the switch and the list keep their
        // state.
        hideDialog();
    }
}
