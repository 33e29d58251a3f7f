/*
 * Shows the before or after photos of one record as swipeable, zoomable pages. The launching
 * intent supplies a record id, a source code and a record type. The source code selects one of two
 * HTTP actions. Each action posts back to this activity, which then either shows an empty-state
 * text or hands the returned URLs to the inner pager adapter. initData must call initView before
 * initContent, because the request reads the account and the intent values, and the success
 * callback needs the adapter.
 */
package com.galdalia.waitor.main;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetPointPhotoListAction;
import com.galdalia.waitor.http.action.GetTransactionPhotoListHttpAction;
import com.galdalia.waitor.http.server.data.TransactionPhotoResult;
import com.galdalia.waitor.model.Account;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class NewActivityRcordPicViewPager extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack, View.OnClickListener {
    /**
     * Holds -1 when the intent has no "tId" extra.
     */
    private long tId;
    private Account account;
    /**
     * A value of 0 or 1 picks the title and the result branch. Any other value leaves the title
     * unchanged, and a successful response then only triggers a refresh with no new data.
     */
    private int record_type;
    private List<String> list = new ArrayList<>();
    private SimpleViewPagerAdapter adapter;
    /**
     * A value of 0 requests the photos through GetTransactionPhotoListHttpAction and 1 through
     * GetPointPhotoListAction. Any other value sends no request and shows no dialog.
     */
    private int fromCode;

    @BindView(R.id.record_pic_view)
    NewViewPagerFixdOOR record_pic_view;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.tv_common_title)
    TextView tv_record_tye;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.re)
    Toolbar toolbars;

    @Override
    protected void initData() {
        initImmersionBar(toolbars,false,false,1);
        initView();
        initContent();
    }

    private void initView() {
        account = CarWaitorCache.getInstance().getAccount();
        tId = getIntent().getLongExtra("tId", -1);
        fromCode = getIntent().getIntExtra("fromCode", -1);
        record_type = getIntent().getIntExtra("record_type", -1);
        ib_back.setOnClickListener(this);
        if (record_type == 0) {
            tv_record_tye.setText("洗前照片");
        } else if (record_type == 1) {
            tv_record_tye.setText("洗后照片");
        }
        record_pic_view = (NewViewPagerFixdOOR) findViewById(R.id.record_pic_view);
        adapter = new SimpleViewPagerAdapter();
        // The adapter starts with an empty list, so the pager shows zero pages until doOnSuccess
        // supplies URLs.
        record_pic_view.setAdapter(adapter);
    }

    private void initContent() {
        if (fromCode == 0) {
            // The two actions take the record type and the id in opposite argument order, and this
            // must be kept when either call is changed.
            GetTransactionPhotoListHttpAction action = new GetTransactionPhotoListHttpAction(record_type, tId,
                    account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            // The dialog is shown after the request is queued. Both doOnSuccess and doOnFailure
            // hide it.
            showDialog();
        } else if (fromCode == 1) {
            GetPointPhotoListAction action = new GetPointPhotoListAction(tId, record_type, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        hideDialog();
        // The cast assumes that both action types deliver a TransactionPhotoResult.
        TransactionPhotoResult result = (TransactionPhotoResult)data;
        if (record_type == 0) {
            // On an empty list the method returns early and skips notifyDataSetChanged, because
            // the pager is hidden anyway.
            if (result.getPic().size() <= 0) {
                txt.setVisibility(View.VISIBLE);
                record_pic_view.setVisibility(View.GONE);
                return;
            } else {
                txt.setVisibility(View.GONE);
                record_pic_view.setVisibility(View.VISIBLE);
                // The adapter keeps the result's list itself, not a copy.
                adapter.setList(result.getPic());
            }
        } else if (record_type == 1) {
            if (result.getPic().size() <= 0) {
                txt.setVisibility(View.VISIBLE);
                record_pic_view.setVisibility(View.GONE);
                return;
            } else {
                txt.setVisibility(View.GONE);
                record_pic_view.setVisibility(View.VISIBLE);
                adapter.setList(result.getPic());
            }
        }
        // Without this call the pager would keep its old page count and not show the new URLs.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        // On failure the dialog is only hidden. The pager stays empty and the empty-state text
        // keeps its layout visibility.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Each page is a separate PhotoView that is created when the pager asks for it and removed
     * when the pager discards it. That view is also the page's key object.
     */
    class SimpleViewPagerAdapter extends PagerAdapter {

        private List<String> listUrl = new ArrayList<>();

        public void setList(List<String> list) {
            this.listUrl = list;
        }

        @Override
        public int getCount() {
            return listUrl.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(container.getContext());
            // Glide is tied to the activity, so loads stop with the activity's lifecycle.
            Glide.with(NewActivityRcordPicViewPager.this).load(listUrl.get(position)).into(view);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough
            // here.
            return view == object;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_activity_record_pic;
    }
}
