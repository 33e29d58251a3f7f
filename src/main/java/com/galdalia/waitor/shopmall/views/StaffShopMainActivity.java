/*
 * Builds the mall home screen: an auto-scrolling ad banner with a page indicator, a grid of hot
 * goods and a row of category icons. initView sends one request per section, and doOnSuccess sorts
 * the responses by action type. Each branch fills its adapter and keeps the list in a field, which
 * the click handlers index by position to open the goods detail or category screens. Header views
 * close the activity or open the cart and convert record screens.
 */
package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshScrollView;
import com.galdalia.waitor.shopmall.adapters.MallMainHotGoodsAdapter;
import com.galdalia.waitor.shopmall.adapters.MallMainMGridViewAdapter;
import com.galdalia.waitor.shopmall.adapters.MallMainViewPagerAdapter;
import com.galdalia.waitor.shopmall.customutil.AutoScrollViewPager;
import com.galdalia.waitor.shopmall.customutil.MyGridView;
import com.galdalia.waitor.shopmall.customutil.PageIndexView;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetAdListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetCateIconAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetHotGoodsAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallGetAdListResult;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallGetCateIconResult;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallHotGoodsResult;
import com.galdalia.waitor.shopmall.models.MallAdListModles;
import com.galdalia.waitor.shopmall.models.MallCateIconModles;
import com.galdalia.waitor.shopmall.models.MallHotGoodsModles;

import java.util.List;

public class StaffShopMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MallMainViewPagerAdapter.OnClicklisner, AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack, View.OnClickListener, MallMainMGridViewAdapter.RVOnclicklisenter {
    private ImageView ib_back, img_shop_main_car;
    private TextView com_tv_title;
    private AutoScrollViewPager autoScrollViewPager;
    private PageIndexView index_layout;
    private MallMainViewPagerAdapter mallMainViewPagerAdapter;
    /**
     * Ad, hot-goods and category lists stay null until their responses arrive; the click handlers
     * index them with the clicked position.
     */
    private List<MallAdListModles> listAd;

    private MyGridView prgv_mall_faddish;
    private MallMainHotGoodsAdapter mallMainHotGoodsAdapter;
    private List<MallHotGoodsModles> hotGoodsModlesList;
    private PullToRefreshScrollView main_scrollview;
    private RelativeLayout rela_mall_integral_record;
    private List<MallCateIconModles> mallCateIconModlesList;
    private MallMainMGridViewAdapter mallMainMGridViewAdapter;

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource to BaseActivity; initData then looks up and wires the views
        // in it.
        return R.layout.fragment_mallmain;
    }

    @Override
    protected void initData() {
        initView();
    }


    private void initView() {
        ib_back = (ImageView) findViewById(R.id.ib_back);
        com_tv_title = (TextView) findViewById(R.id.com_tv_title);
        autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.vp_mall_mainfragment);
        int sceenWidth = AndroidUtil.getSceenWidth(StaffShopMainActivity.this);
        // Banner height is four ninths of the screen width, e.g. a 1080 px wide screen gives a
        // 1080 by 480 px banner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sceenWidth, (sceenWidth * 4) / 9);
        autoScrollViewPager.setLayoutParams(params);
        index_layout = (PageIndexView) findViewById(R.id.index_layout);
        prgv_mall_faddish = (MyGridView) findViewById(R.id.prgv_mall_faddish);
        // Keeps the nested grid from taking focus, which can otherwise scroll the enclosing scroll
        // view to it on load.
        prgv_mall_faddish.setFocusable(false);
        img_shop_main_car = (ImageView) findViewById(R.id.img_shop_main_car);
        main_scrollview = (PullToRefreshScrollView) findViewById(R.id.main_scrollview);
        // Starts at the top, and pulling is disabled, so the pull-to-refresh scroll view acts as a
        // plain scroll view here.
        main_scrollview.getRefreshableView().scrollTo(0, 0);
        main_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        ib_back.setOnClickListener(this);
        img_shop_main_car.setOnClickListener(this);
        prgv_mall_faddish.setOnItemClickListener(this);
        mallMainHotGoodsAdapter = new MallMainHotGoodsAdapter(StaffShopMainActivity.this);
        prgv_mall_faddish.setAdapter(mallMainHotGoodsAdapter);
        com_tv_title.setText("商城");

        rela_mall_integral_record = (RelativeLayout) findViewById(R.id.rela_mall_integral_record);
        rela_mall_integral_record.setOnClickListener(this);
        // Category taps arrive through the adapter's own callback, ItemClick, rather than through
        // an item listener.
        mallMainMGridViewAdapter = new MallMainMGridViewAdapter(this);
        mallMainMGridViewAdapter.setRvOnclicklisenter(this);
        ((RecyclerView) findViewById(R.id.rv_mall_main_category)).setAdapter(mallMainMGridViewAdapter);
        // Three independent requests; each response fills only its own section, so their arrival
        // order does not matter.
        getAdList();
        getHotGoodsList();
        MallGetCateIconAction mallGetCateIconAction = new MallGetCateIconAction();
        mallGetCateIconAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallGetCateIconAction);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the dark status bar text from ImmersionBar is applied again whenever
        // the screen returns; 0.5f is passed to the library as is.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the page indicator on every scroll callback to the page index the pager reports,
        // so it follows drags as well as auto scrolling.
        index_layout.setSelectIndex(position);
    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(int position) {
        // Banner click callback, registered in the ad branch of doOnSuccess; listAd is null until
        // that branch runs, so earlier clicks do nothing, and position indexes listAd directly.
        if (listAd != null) {
            MallAdListModles mallAdListModles = listAd.get(position);
            Intent intent = new Intent(StaffShopMainActivity.this, MallCommdityDetailActivity.class);
            intent.putExtra("sale_id", mallAdListModles.getSale_id());
            startActivity(intent);
        }
    }

    private void getAdList() {
        MallGetAdListAction mallGetAdListAction = new MallGetAdListAction();
        mallGetAdListAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallGetAdListAction);

    }

    private void getHotGoodsList() {
        MallGetHotGoodsAction mallGetHotGoodsAction = new MallGetHotGoodsAction();
        mallGetHotGoodsAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallGetHotGoodsAction);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity is a shared item listener, so the parent id is checked; only
        // prgv_mall_faddish is registered in initView, and clicks before the hot-goods response
        // are ignored.
        if (parent.getId() == R.id.prgv_mall_faddish) {
            if (hotGoodsModlesList != null) {
                MallHotGoodsModles mallHotGoodsModles = hotGoodsModlesList.get(position);
                Intent intent = new Intent(StaffShopMainActivity.this, MallCommdityDetailActivity.class);
                intent.putExtra("sale_id", mallHotGoodsModles.getSale_id());
                // Hot goods pass both sale_id and category_id, while banner clicks pass only
                // sale_id.
                intent.putExtra("category_id", mallHotGoodsModles.getCategory_id());
                startActivity(intent);
            }
        }
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        if (action instanceof MallGetAdListAction) {
            MallGetAdListResult mGetAdListResult = (MallGetAdListResult) response;
            // The banner is wired only once ads arrive: pager listener, new adapter, a 3000 ms
            // auto-scroll interval, an indicator count equal to the number of ads, then the
            // adapter. listAd is assigned last, so banner clicks stay ignored until this branch
            // finishes.
            autoScrollViewPager.addOnPageChangeListener(this);
            mallMainViewPagerAdapter = new MallMainViewPagerAdapter(this);
            autoScrollViewPager.setInterval(3000);
            autoScrollViewPager.startAutoScroll();
            index_layout.setCount(mGetAdListResult.getListModels().size(), this);
            mallMainViewPagerAdapter.setList(mGetAdListResult.getListModels(), mGetAdListResult.getListModels().size());
            autoScrollViewPager.setAdapter(mallMainViewPagerAdapter);
            mallMainViewPagerAdapter.setOnClickLisenter(this);
            listAd = mGetAdListResult.getListModels();

        } else if (action instanceof MallGetHotGoodsAction) {
            MallHotGoodsResult mallHotGoodsResult = (MallHotGoodsResult) response;
            // A null hot-goods result leaves the grid and hotGoodsModlesList unchanged.
            if (mallHotGoodsResult != null) {
                mallMainHotGoodsAdapter.setList(mallHotGoodsResult.getList());
                hotGoodsModlesList = mallHotGoodsResult.getList();
            }
        } else if (action instanceof MallGetCateIconAction) {
            // The field holds the same list the adapter receives, so positions passed to ItemClick
            // index it.
            mallCateIconModlesList = ((MallGetCateIconResult) response).getList();
            mallMainMGridViewAdapter.setList(mallCateIconModlesList);
        }

    }

    /**
     * Failures are not handled; each section keeps whatever it showed before.
     */
    @Override
    public void doOnFailure(Object response, Throwable throwable) {

    }

    @Override
    public void onClick(View v) {
        // Back closes the activity, the cart icon opens MallCartActivity and
        // rela_mall_integral_record opens MallConvertRecordActivity.
        switch (v.getId()) {
            case R.id.ib_back:
                StaffShopMainActivity.this.finish();
                break;
            case R.id.img_shop_main_car:
                startActivity(new Intent(StaffShopMainActivity.this, MallCartActivity.class));
                break;

            case R.id.rela_mall_integral_record:
                startActivity(new Intent(StaffShopMainActivity.this, MallConvertRecordActivity.class));
                break;


        }

    }


    @Override
    public void ItemClick(int pos) {
        // Opens the category screen for the tapped icon. The extras use the keys categroy_id and
        // postion as spelled, so MallClassifyActivity must read exactly those keys.
        MallCateIconModles mallCateIconModles = mallCateIconModlesList.get(pos);
        Intent intent = new Intent(StaffShopMainActivity.this, MallClassifyActivity.class);
        intent.putExtra("categroy_id",mallCateIconModles.getCategory_id());
        intent.putExtra("postion",pos);
        startActivity(intent);
    }
}
