package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.model.Account;

/**
 * Shop home hosting the order and cart fragments in one container. Both tabs require a logged-in
 * account.
 */
public class MallMainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioButton mainRbtn;
    private RadioButton orderRbtn;
    private RadioButton cartRbtn;
    private RadioGroup group;
    private FragmentTransaction fragmentTransaction;
    /**
     * Tab awaiting login: -1 none, 1 orders, 2 cart. onResume loads it once an account exists.
     */
    private int pendingTab = -1;
    private Account account;


    @Override
    protected void initData() {
        initview();
    }

    private void initview() {

        account = CarWaitorCache.getInstance().getAccount();
        mainRbtn = (RadioButton) findViewById(R.id.main_rbtn);
        orderRbtn = (RadioButton) findViewById(R.id.order_rbtn);
        cartRbtn = (RadioButton) findViewById(R.id.cart_rbtn);
        group = (RadioGroup) findViewById(R.id.group);

        group.setOnCheckedChangeListener(this);

        mainRbtn.setOnClickListener(this);
        orderRbtn.setOnClickListener(this);
        cartRbtn.setOnClickListener(this);

        // Checking the main tab fires onCheckedChanged, but no fragment is loaded for it.
        mainRbtn.setChecked(true);

    }

    @Override
    public void onClick(View v) {
        if (v == mainRbtn) {

        } else if (v == orderRbtn) {


        } else if (v == cartRbtn) {


        }
    }

    private void replaceFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_shopmall, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == orderRbtn.getId()) {
            // Without an account, login opens and pendingTab keeps the chosen tab so onResume can load
            // it after login.
            if (account == null) {
                pendingTab = 1;
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            replaceFragment(new MallOrderFragment());
        } else if (checkedId == cartRbtn.getId()) {
            if (account == null) {
                pendingTab = 2;
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            replaceFragment(new MallCartFragment());

        } else if (checkedId == mainRbtn.getId()) {
            // The main tab has no fragment of its own, so the tab shown before leaves the container.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_shopmall);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is read again because login may have happened while away. With no account,
        // the pending tab is dropped and the main tab is checked again. A pending tab is loaded
        // once, then no longer pending.
        account = CarWaitorCache.getInstance().getAccount();
        if (account == null) {
            pendingTab = -1;
        } else {
            if (pendingTab == 1) {
                replaceFragment(new MallOrderFragment());
            } else if (pendingTab == 2) {
                replaceFragment(new MallCartFragment());
            }
            pendingTab = -1;
        }
        if (account == null) {
            mainRbtn.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mainmall;
    }


}
