/*
 * Hosts two child fragments in one container and switches between them from two tab rows. mList
 * holds undistributedFragment at index 0 and receivedOrderFragment at index 1. dFragment shows
 * index 0 first, and each tab click replaces the container's content with the matching entry. The
 * selected tab gets text colour textcolor_333 and an indicator in text_color_portion_one, while
 * the other gets textcolor_999 and white. A third row opens StaffPointChooseActivity. onResume
 * sets that row's label and icon from the cached account's is_point_open value.
 */
package com.galdalia.waitor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.StaffPointChooseActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.model.Account;

import java.util.ArrayList;
import java.util.List;

public class PointOrderFromFragment extends BaseFragment implements View.OnClickListener {
    /**
     * received_order and undistributed_order are the two tabs; rela_point_state is the row that
     * opens the point chooser.
     */
    private RelativeLayout undistributed_order, received_order,rela_point_state;
    /**
     * The *_bg text views act only as tab underline indicators, so only their background resource
     * changes.
     */
    private TextView tv_received, tv_received_bg, tv_undistributed, tv_undistributed_bg,tv_point_state;
    private ImageView img_point_action;
    /**
     * The order of this list matters: index 0 is shown at start and for undistributed_order, and
     * index 1 is shown for received_order.
     */
    private List<Fragment> mList;
    private PointHaveReceivedOrderFragment receivedOrderFragment;
    private PointCanReceiveOrderFragment undistributedFragment;

    public PointOrderFromFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.d_orderform_fragment, null);
        // init must run before dFragment, because dFragment uses the text views and mList that
        // init assigns.
        init();
        dFragment();
        return parentView;
    }

    private void init() {

        received_order = (RelativeLayout) parentView.findViewById(R.id.received_order);
        received_order.setOnClickListener(this);
        undistributed_order = (RelativeLayout) parentView.findViewById(R.id.undistributed_order);
        rela_point_state=(RelativeLayout) parentView.findViewById(R.id.rela_point_state);
        undistributed_order.setOnClickListener(this);
        rela_point_state.setOnClickListener(this);
        rela_point_state.setVisibility(View.VISIBLE);
        tv_received = (TextView) parentView.findViewById(R.id.tv_received);
        tv_received_bg = (TextView) parentView.findViewById(R.id.tv_received_bg);
        tv_undistributed = (TextView) parentView.findViewById(R.id.tv_undistributed);
        tv_undistributed_bg = (TextView) parentView.findViewById(R.id.tv_undistributed_bg);
        tv_point_state = (TextView) parentView.findViewById(R.id.tv_point_state);
        img_point_action= (ImageView) parentView.findViewById(R.id.img_point_action);
        // Both child fragments are created once per onCreateView, and the tab clicks swap these
        // same instances in and out of the container.
        receivedOrderFragment = new PointHaveReceivedOrderFragment();
        undistributedFragment = new PointCanReceiveOrderFragment();
        mList = new ArrayList<>();
        mList.add(undistributedFragment);
        mList.add(receivedOrderFragment);
    }

    private void dFragment() {
        // The starting style marks the undistributed tab as selected, matching the child fragment
        // that dFragment shows.
        tv_received.setTextColor(getResources().getColor(R.color.textcolor_999));
        tv_received_bg.setBackgroundResource(R.color.white);
        tv_undistributed.setTextColor(getResources().getColor(R.color.textcolor_333));
        tv_undistributed_bg.setBackgroundResource(R.color.text_color_portion_one);
        // The first tab replaces whatever the child fragment manager kept or restored in the
        // container, as the tab clicks later do, so the same container never holds two fragments
        // at once.
        getChildFragmentManager().beginTransaction().replace(R.id.f_main_fragmen, mList.get(0)).commit();
    }

    @Override
    public void onClick(View v) {
        // Each tab case first replaces the container's child and then restyles both tabs so only
        // the chosen one looks selected.
        switch (v.getId()) {
            case R.id.received_order:
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.f_main_fragmen, mList.get(1));
                transaction.commit();
                tv_received.setTextColor(getResources().getColor(R.color.textcolor_333));
                tv_received_bg.setBackgroundResource(R.color.text_color_portion_one);
                tv_undistributed.setTextColor(getResources().getColor(R.color.textcolor_999));
                tv_undistributed_bg.setBackgroundResource(R.color.white);
                break;
            case R.id.undistributed_order:
                FragmentTransaction transaction2 = getChildFragmentManager().beginTransaction();
                transaction2.replace(R.id.f_main_fragmen, mList.get(0));
                transaction2.commit();
                tv_received.setTextColor(getResources().getColor(R.color.textcolor_999));
                tv_received_bg.setBackgroundResource(R.color.white);
                tv_undistributed.setTextColor(getResources().getColor(R.color.textcolor_333));
                tv_undistributed_bg.setBackgroundResource(R.color.text_color_portion_one);
                break;
            // The chooser opens as a separate activity. When the user returns, onResume refreshes
            // the state label.
            case R.id.rela_point_state:
                Intent intent = new Intent(activity,
                        StaffPointChooseActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * onCreate, onAttach, onStart, onStop and onDestroy only call through to super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onResume() {
        super.onResume();
        // With no cached account, the label and icon keep what the layout or an earlier resume
        // set.
        Account account = CarWaitorCache.getInstance().getAccount();
        if (account!=null){
            // Only the values 0 (closed) and 1 (open) change the label. Any other value leaves the
            // previous text, colour and icon.
            if (account.getIs_point_open()==0){
                tv_point_state.setText("已关闭");
                tv_point_state.setTextColor(getResources().getColor(R.color.textcolor_999));
                img_point_action.setImageResource(R.drawable.icon_point_off_go);
            }else if (account.getIs_point_open()==1){
                tv_point_state.setText("已开启");
                tv_point_state.setTextColor(getResources().getColor(R.color.text_color_portion_one));
                img_point_action.setImageResource(R.drawable.icon_point_on_go);
            }
        }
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
