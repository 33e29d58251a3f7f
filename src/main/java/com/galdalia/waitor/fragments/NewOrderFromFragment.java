/*
 * Shows one of two order-list tabs in a child container and switches between them when a tab
 * header is tapped. onCreateView inflates the layout, init looks up the views and builds a
 * two-entry fragment list, and dFragment shows entry 0 with its header highlighted. onClick
 * replaces the container content with the tapped tab's fragment and recolours both headers. The
 * active header gets textcolor_333 text and a text_color_portion_one background; the inactive one
 * gets textcolor_999 text and a white background.
 */
package com.galdalia.waitor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.model.Account;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFromFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach by casting the host activity, so attaching this fragment to any other
     * activity type throws ClassCastException.
     */
    private NewMainActivity newMainActivity;
    private RelativeLayout received_order;
    private RelativeLayout undistributed_order;
    private Account account;
    private FrameLayout f_main_fragmen;
    private NewUndistributedFragment undistributedFragment;
    private NewReceivedOrderFragment receivedOrderFragment;
    /**
     * Order matters: index 0 is the undistributed tab and index 1 the received tab, and both
     * dFragment and onClick pick fragments by these positions.
     */
    private List<Fragment> mList;
    private TextView tv_received;
    private TextView tv_received_bg;
    private TextView tv_undistributed_bg;
    private TextView tv_undistributed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root parameters are not resolved against the
        // container.
        parentView = inflater.inflate(R.layout.d_orderform_fragment, null);
        init();
        dFragment();
        return parentView;
    }

    private void init() {
        received_order = (RelativeLayout) parentView.findViewById(R.id.received_order);
        received_order.setOnClickListener(this);
        undistributed_order = (RelativeLayout) parentView.findViewById(R.id.undistributed_order);
        undistributed_order.setOnClickListener(this);
        tv_received = (TextView) parentView.findViewById(R.id.tv_received);
        tv_received_bg = (TextView) parentView.findViewById(R.id.tv_received_bg);
        tv_undistributed = (TextView) parentView.findViewById(R.id.tv_undistributed);
        tv_undistributed_bg = (TextView) parentView.findViewById(R.id.tv_undistributed_bg);
        f_main_fragmen = (FrameLayout) parentView.findViewById(R.id.f_main_fragmen);
        // Fresh tab instances are made every time the view is created, so a recreated view never
        // reuses the fragment objects of the previous view.
        receivedOrderFragment = new NewReceivedOrderFragment();
        undistributedFragment = new NewUndistributedFragment();
        mList = new ArrayList<>();
        mList.add(undistributedFragment);
        mList.add(receivedOrderFragment);
    }
    private void dFragment(){
        // The default state highlights the undistributed header and dims the received one,
        // matching the fragment shown below.
        tv_received.setTextColor(getResources().getColor(R.color.textcolor_999));
        tv_received_bg.setBackgroundResource(R.color.white);
        tv_undistributed.setTextColor(getResources().getColor(R.color.textcolor_333));
        tv_undistributed_bg.setBackgroundResource(R.color.text_color_portion_one);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace() because the container is not empty when the view is made again: the child
        // fragment manager keeps or restores the tab fragment that was there. Each later tab
        // switch replaces whatever fragment is in the container.
        ft.replace(R.id.f_main_fragmen, mList.get(0));
        // commit() is asynchronous; the child fragment appears only when the manager runs its
        // pending transactions.
        ft.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The received header shows index 1 and takes the highlight colours, while the
            // undistributed header is dimmed.
            case R.id.received_order:
                FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();
                ft1.replace(R.id.f_main_fragmen, mList.get(1));
                ft1.commit();
                tv_received.setTextColor(getResources().getColor(R.color.textcolor_333));
                tv_received_bg.setBackgroundResource(R.color.text_color_portion_one);
                tv_undistributed.setTextColor(getResources().getColor(R.color.textcolor_999));
                tv_undistributed_bg.setBackgroundResource(R.color.white);
                break;
            // The undistributed header shows index 0 and restores the same colours that dFragment
            // sets.
            case R.id.undistributed_order:
                FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
                ft2.replace(R.id.f_main_fragmen, mList.get(0));
                ft2.commit();
                tv_received.setTextColor(getResources().getColor(R.color.textcolor_999));
                tv_received_bg.setBackgroundResource(R.color.white);
                tv_undistributed.setTextColor(getResources().getColor(R.color.textcolor_333));
                tv_undistributed_bg.setBackgroundResource(R.color.text_color_portion_one);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for later use by this fragment; the cast fixes the required host type.
        this.newMainActivity = (NewMainActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
