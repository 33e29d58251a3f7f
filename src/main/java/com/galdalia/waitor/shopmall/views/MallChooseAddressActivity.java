/*
 * Lists the cached account's shipping addresses in a pull-to-refresh list and hands the tapped
 * address back to the caller. The list is fetched on each resume and on a pull from the end, and
 * every reply, success or failure, ends the refresh state. Tapping a row finishes the screen with
 * result code 1 and the address under "models". The adapter's edit icon opens the edit screen for
 * that address, and its check control asks the server to make that address the default.
 */
package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.shopmall.adapters.MallChooseAddressAdapter;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.SetDefalutAddressAction;
import com.galdalia.waitor.shopmall.models.MallAddressListModels;
import com.galdalia.waitor.shopmall.models.MallGetAddressListResult;

public class MallChooseAddressActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack
        , MallChooseAddressAdapter.IImageViewClick, AdapterView.OnItemClickListener {

    private PullToRefreshListView pu_mall_choose_address;//收货地址
    private ImageView ib_back;//返回
    private TextView com_tv_right;//添加地址
    private Account account;
    private TextView com_tv_title;//标题
    private MallChooseAddressAdapter mallChooseAddressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_choose_address;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // Read once; every request on this screen uses it.
        account = CarWaitorCache.getInstance().getAccount();
        mallChooseAddressAdapter = new MallChooseAddressAdapter(this);
        pu_mall_choose_address = (PullToRefreshListView) findViewById(R.id.pu_mall_choose_address);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        com_tv_right = (TextView) findViewById(R.id.com_tv_right);
        com_tv_title = (TextView) findViewById(R.id.com_tv_title);
        pu_mall_choose_address.setAdapter(mallChooseAddressAdapter);
        mallChooseAddressAdapter.setiImageViewClick(this);
        // A refresh starts from a pull at the end of the list and reloads the whole list rather
        // than appending to it.
        pu_mall_choose_address.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pu_mall_choose_address.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getAddressList();
            }
        });
        pu_mall_choose_address.setOnItemClickListener(this);
        ib_back.setOnClickListener(this);
        com_tv_right.setOnClickListener(this);
        com_tv_title.setText("收货地址");
        com_tv_right.setVisibility(View.VISIBLE);
        com_tv_right.setText("添加地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_tv_right://添加收货地址
                // Started without asking for a result; the new address appears when onResume
                // fetches the list again.
                Intent intent = new Intent(this, EditlocationActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_back://返回
                finish();
                break;
        }

    }

    /**
     * 获取收货地址列表
     */
    private void getAddressList() {
        MallGetAddressListAction action = new MallGetAddressListAction(account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // Runs for every reply, including the set-default one, so a pull refresh never stays open.
        pu_mall_choose_address.onRefreshComplete();
        if (action instanceof MallGetAddressListAction) {
            MallGetAddressListResult listResult = (MallGetAddressListResult) data;
            if (listResult != null) {
                // A null result leaves the current rows as they are.
                mallChooseAddressAdapter.setListModelses(listResult.getListModelses());
            }
        } else if (action instanceof SetDefalutAddressAction) {

        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        pu_mall_choose_address.onRefreshComplete();
    }

    @Override
    public void onEditClick(int position) {
        MallAddressListModels mallAddressListModel = (MallAddressListModels) mallChooseAddressAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, EditlocationActivity.class);
        intent.putExtra("models", mallAddressListModel);
        // Request code 0; onActivityResult does not check codes, so any return from the edit
        // screen puts the list back into its refreshing state.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pu_mall_choose_address.setRefreshing();
    }

    @Override
    public void cbOnclick(int position) {
        MallAddressListModels addressListModels = (MallAddressListModels) mallChooseAddressAdapter.getItem(position);
        String address_id = addressListModels.getAddress_id();
        // The reply reaches doOnSuccess, whose set-default branch does nothing, so the list is not
        // reloaded here.
        SetDefalutAddressAction action = new SetDefalutAddressAction(address_id, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the adapter: a tap at position 1 reads adapter item 0.
        MallAddressListModels addressListModels = (MallAddressListModels) mallChooseAddressAdapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("models", addressListModels);
        // Result code 1, with the chosen address under "models", tells the caller which address
        // was picked.
        setResult(1, intent);
        finish();
        // Called after finish, so the screen leaves with a fade-out instead of the default exit
        // animation.
        overridePendingTransition(0, R.anim.activity_fade_out_to_zero);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets up the status bar on each resume with dark icons before the list is fetched again.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();

        getAddressList();
    }
}
