package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.cache.CarWaitorCache;

/**
 * The shopping cart as a screen of its own, opened from the mall home and the goods detail. It
 * hosts MallCartFragment, as the cart tab of MallMainActivity does. The cart needs a logged-in
 * account: without one, login opens first, and coming back still logged out closes the cart.
 */
public class MallCartActivity extends BaseActivity {
    /**
     * cartShown means the fragment is added once; every later resume returns early.
     */
    private boolean cartShown;
    /**
     * loginAsked means login is opened only once. A later resume still without an account means
     * login was left, so the cart closes.
     */
    private boolean loginAsked;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_activity_cart;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();
    }

    /**
     * Fragments are already resumed at this point, so the transaction may be committed here.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (cartShown) return;
        // The account is read on each resume, since login may have happened meanwhile.
        account = CarWaitorCache.getInstance().getAccount();
        if (account != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mall_cart_container, new MallCartFragment());
            fragmentTransaction.commit();
            cartShown = true;
        } else if (!loginAsked) {
            loginAsked = true;
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // The user came back from login without logging in, so the cart closes.
            finish();
        }
    }
}
