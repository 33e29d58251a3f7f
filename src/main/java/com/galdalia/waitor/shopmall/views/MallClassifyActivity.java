/*
 * Shows product categories as a horizontal strip of titles above a grid of the products in the
 * selected category. The screen starts from a category id and a title position passed in the
 * intent, and requests both the titles and that category's products. When the titles arrive, it
 * selects the passed position, or else the first title, and requests that title's products again.
 * Tapping a title swaps the category and reloads the grid, and pulling from the grid's end reloads
 * the current category. Both replies reach doOnSuccess, which tells them apart by action type, and
 * tapping a product opens its detail page.
 */
package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshGridView;
import com.galdalia.waitor.shopmall.adapters.MallClasifyRVAdapter;
import com.galdalia.waitor.shopmall.adapters.MallClssifyAdapter;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetMallSaleListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetSaleCateGoryAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallSaleCateGoryResult;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallSaleListResult;
import com.galdalia.waitor.shopmall.models.MallClassifySaleListModel;
import com.galdalia.waitor.shopmall.models.MallClassifyTitleSaleCateGorylistModel;

import java.util.List;

/**
 * 分类
 */
public class MallClassifyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        , AbsHttpAction.IHttpActionUICallBack, MallClasifyRVAdapter.IOnclick {

    private ImageView ib_back;//返回
    private PullToRefreshGridView prgv_mall_classify;//商品的列表
    private MallClssifyAdapter mallClassifyAdapter;//分类的适配器
    private RecyclerView rv_mall_classify;//商品的标题
    private MallClasifyRVAdapter mallClasifyRVAdapter;//标题的适配器

    /**
     * Replaced from the intent in initView(), where the extra may be absent, giving null; then by
     * the title that the title reply or a title tap selects.
     */
    private String categroy_id = "-1";

    /**
     * 从上一个界面传递过来的标题位置
     */
    private int position = -1;

    /**
     * Titles from the last title reply; onClicks reads from this list, so a title tap depends on
     * that reply having arrived.
     */
    private List<MallClassifyTitleSaleCateGorylistModel> mallClassifyTitleSaleCateGorylistModels;//title

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_classify;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        categroy_id = getIntent().getStringExtra("categroy_id");
        // The position extra is read under the key "postion"; when it is absent the value is -1,
        // and the title reply then picks title 0.
        position = getIntent().getIntExtra("postion", -1);
        prgv_mall_classify = (PullToRefreshGridView) findViewById(R.id.prgv_mall_classify);
        prgv_mall_classify.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        prgv_mall_classify.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Reloads whichever category is current at the time of the pull.
                requestSaleList(categroy_id);
            }
        });
        ib_back = (ImageView) findViewById(R.id.ib_back);
        rv_mall_classify = (RecyclerView) findViewById(R.id.rv_mall_classify);
        prgv_mall_classify.setOnItemClickListener(this);
        ib_back.setOnClickListener(this);
        mallClasifyRVAdapter = new MallClasifyRVAdapter(this);
        rv_mall_classify.setAdapter(mallClasifyRVAdapter);
        mallClasifyRVAdapter.setIOnclick(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_mall_classify.setLayoutManager(manager);
        // The orientation is set after the manager is attached, which makes the title strip scroll
        // horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mallClassifyAdapter = new MallClssifyAdapter(this);
        prgv_mall_classify.setAdapter(mallClassifyAdapter);
        // Both requests go out together, so the passed category's products can show first; the
        // title reply then sends its own product request.
        requestTitleList();
        requestSaleList(categroy_id);
    }

    /**
     * 获取商品的标题
     */
    private void requestTitleList() {
        GetSaleCateGoryAction action = new GetSaleCateGoryAction();
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    /**
     * 获取商品列表信息
     */
    private void requestSaleList(String category_id) {
        GetMallSaleListAction action = new GetMallSaleListAction(category_id);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {//返回
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions map straight to adapter items, with no offset.
        MallClassifySaleListModel model = (MallClassifySaleListModel) mallClassifyAdapter.getItem(position);
        Intent intent = new Intent(this, MallCommdityDetailActivity.class);
        intent.putExtra("sale_id", model.getSale_id());
        // The detail page gets both the product's sale id and its category id.
        intent.putExtra("category_id", model.getCategory_id());
        startActivity(intent);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if (action instanceof GetSaleCateGoryAction) {//商品标题的获取
            MallSaleCateGoryResult result = (MallSaleCateGoryResult) data;
            mallClassifyTitleSaleCateGorylistModels = result.getList();
            if (mallClassifyTitleSaleCateGorylistModels != null) {
                mallClasifyRVAdapter.setList(mallClassifyTitleSaleCateGorylistModels);
                // Uses the passed position only if it is inside the title list: with 5 titles, 0
                // to 4; anything else selects title 0. With no titles the passed category stays.
                if (position >= 0 && result.getList().size() - 1 >= position) {//比较size，防止不匹配
                    mallClasifyRVAdapter.setSelectedPosition(position);
                    categroy_id = mallClassifyTitleSaleCateGorylistModels.get(position).getCategory_id();
                    requestSaleList(categroy_id);
                } else if (!mallClassifyTitleSaleCateGorylistModels.isEmpty()) {
                    mallClasifyRVAdapter.setSelectedPosition(0);
                    //默认获取第一个的数据
                    categroy_id = mallClassifyTitleSaleCateGorylistModels.get(0).getCategory_id();
                    requestSaleList(categroy_id);
                }
            }
        } else if (action instanceof GetMallSaleListAction) {//商品列表
            // Only a load started by a pull needs its refresh state closed; the first load and
            // title-driven loads are not refreshing.
            if (prgv_mall_classify.isRefreshing()) {
                prgv_mall_classify.onRefreshComplete();
            }
            MallSaleListResult listResult = (MallSaleListResult) data;
            List<MallClassifySaleListModel> list = listResult.getList();
            // A null list leaves the grid showing the products it already had.
            if (list != null) {
                mallClassifyAdapter.setList(list);
                mallClassifyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        // A failed title or product request only ends a pending pull, and the grid keeps what it
        // shows.
        if (prgv_mall_classify.isRefreshing()) {
            prgv_mall_classify.onRefreshComplete();
        }
    }

    @Override
    public void onClicks(int postion) {
        // Marks the tapped title in the strip, then loads that category's products.
        mallClasifyRVAdapter.setSelectedPosition(postion);
        categroy_id = mallClassifyTitleSaleCateGorylistModels.get(postion).getCategory_id();
        requestSaleList(categroy_id);
    }
}
