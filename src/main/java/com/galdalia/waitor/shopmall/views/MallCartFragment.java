/*
 * Shows the cart as a swipe list whose rows can be checked, re-counted, deleted or opened, and
 * keeps a running count and price for the checked rows. Each resume fetches the cart rows from the
 * server into listModels and the adapter. Row checks, select all, the quantity buttons and swipe
 * delete all change the rows and then call caculate. caculate recounts the checked units and posts
 * the checked items for pricing; the price reply sets total_price and the shown total. Every
 * server reply returns to doOnSuccess, which picks its branch by action type, and checkout passes
 * the checked rows and the last total to the confirm-order screen.
 */
package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.adapters.MallCartAdapter;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.CartDeleteGoodsAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetCartSaleGoodsListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetPriceInfoAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.UpdataCartGoodsNumAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallCartSaleGoodsListResult;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallPriceInfoResult;
import com.galdalia.waitor.shopmall.models.MallCartSaleGoodsListModels;
import com.galdalia.waitor.shopmall.swipemenulistview.SwipeMenu;
import com.galdalia.waitor.shopmall.swipemenulistview.SwipeMenuCreator;
import com.galdalia.waitor.shopmall.swipemenulistview.SwipeMenuItem;
import com.galdalia.waitor.shopmall.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class MallCartFragment extends Fragment implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener
        , MallCartAdapter.IModifyCountAndState, AbsHttpAction.IHttpActionUICallBack, AdapterView.OnItemClickListener {

    private MallCartAdapter adapter;//适配器
    private CheckBox cb_selectall;//全选
    private TextView tv_submit;//结算
    private SwipeMenuListView ptr_mall_cart_list;//侧边滑动
    /**
     * Signed-in account from the cache; while it is null, no cart list is requested and
     * doIncreases does nothing.
     */
    private Account account;
    private TextView tv_total_prices;
    /**
     * Total from the last price reply, sent along at checkout; onResume clears it to null.
     */
    private String total_price;
    /**
     * Row of the last swipe-delete request, which the delete reply reads to remove that row; it is
     * -1 until a delete is asked.
     */
    private int itemPosition = -1;
    /**
     * Cart rows from the last list reply, indexed by adapter position; it is null until the first
     * reply, and selectAll returns early while it is.
     */
    private List<MallCartSaleGoodsListModels> listModels;//商品的状态
    /**
     * Sum of goods_num over the checked rows, recomputed by caculate; checkout goes ahead only
     * when it is above zero.
     */
    private int buyNum = 0;//购买的数量

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the container's layout params are not applied to the root
        // view.
        View contentView = inflater.inflate(R.layout.activity_mallcart, null);
        initView(contentView);
        return contentView;
    }

    /**
     * 初始化界面
     */
    private void initView(View v) {
        // Read once here; every later request in this fragment uses this copy.
        account = CarWaitorCache.getInstance().getAccount();
        ptr_mall_cart_list = (SwipeMenuListView) v.findViewById(R.id.ptr_mall_cart_list);
        cb_selectall = (CheckBox) v.findViewById(R.id.cb_selectall);
        tv_submit = (TextView) v.findViewById(R.id.tv_submit);
        tv_submit.setText("结算(0)");
        tv_total_prices = (TextView) v.findViewById(R.id.tv_total_prices);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(220,
                        60, 22)));
                // set item width
                openItem.setWidth(AndroidUtil.dip2px(getActivity(), 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        ptr_mall_cart_list.setMenuCreator(creator);
        // set MenuItemClickListener
        ptr_mall_cart_list.setOnMenuItemClickListener(this);
        ptr_mall_cart_list.setOnItemClickListener(this);
        tv_submit.setOnClickListener(this);
        adapter = new MallCartAdapter(getActivity());
        ptr_mall_cart_list.setAdapter(adapter);
        cb_selectall.setOnClickListener(this);
        // The adapter reports the quantity buttons and row checks back through doIncreases,
        // doDecreases and doCheck.
        adapter.setIModifyLisenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, and selection resets to none, so the count,
        // the price and the totals shown are cleared to match.
        requestCartSaleList();
        if (cb_selectall != null) {
            buyNum = 0;
            total_price = null;
            cb_selectall.setChecked(false);
            tv_submit.setText("结算(0)");
            tv_total_prices.setText("¥0");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_submit) {//结算
            // buyNum holds the result of the last caculate pass, so checkout needs at least one
            // checked unit.
            if (buyNum > 0) {
                submitData();
            } else {
                ViewUtil.showToast("您还没有选择商品！", getActivity());
            }
        } else if (v == cb_selectall) {//全选
            selectAll();
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {

    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // All requests here share this callback, and the action's type picks the branch; the
        // quantity-update reply matches no branch and is ignored.
        if (action instanceof GetCartSaleGoodsListAction) {//获取购物车的列表信息
            MallCartSaleGoodsListResult result = (MallCartSaleGoodsListResult) data;
            // Replaces the rows entirely, so check states now come from the fetched models.
            listModels = result.getListModelses();
            adapter.setLists(listModels);
            adapter.notifyDataSetChanged();
        } else if (action instanceof CartDeleteGoodsAction) {//删除购物车中的商品
            ViewUtil.showToast("删除成功！", getActivity());
            // Removes the row saved when the delete was asked, then recomputes the count and price
            // without it.
            adapter.removeItem(itemPosition);
            caculate();
        } else if (action instanceof GetPriceInfoAction) {
            MallPriceInfoResult result = (MallPriceInfoResult) data;
            total_price = result.getTotal_price();
            tv_total_prices.setText("¥" + result.getTotal_price());
        }
    }

    /**
     * 获取商城购物车商品列表
     */
    public void requestCartSaleList() {
        // Without an account no request is sent and the list keeps its current rows.
        if (account == null) return;
        GetCartSaleGoodsListAction action = new GetCartSaleGoodsListAction(account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Saved for the delete reply, so the row is removed only after the server confirms.
        itemPosition = position;
        MallCartSaleGoodsListModels goodsListModels = (MallCartSaleGoodsListModels) adapter.getItem(position);
        CartDeleteGoodsAction action = new CartDeleteGoodsAction(goodsListModels.getGoods_id(), account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        return false;
    }

    private void updataCartNum(MallCartSaleGoodsListModels goodsListModels, int num) {
        // The new quantity is sent as a string; its reply is not acted on, because the local model
        // already holds the new value.
        UpdataCartGoodsNumAction action = new UpdataCartGoodsNumAction(goodsListModels.getGoods_id(),
                goodsListModels.getGoods_type(), num + "", account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void doIncreases(View v, int position, boolean isChecked) {
        if (account == null) return;
        MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) adapter.getItem(position);
        // goods_num is held as a string, so it is parsed, raised by one and written back: "2"
        // becomes 3, the model gets "3", the server is sent 3 and the totals are recomputed.
        int num = Integer.parseInt(models.getGoods_num());
        num = num + 1;
        models.setGoods_num(num + "");
        updataCartNum(models, num);
        caculate();
        // v is the count view the adapter passed; it is updated directly as well as through
        // notifyDataSetChanged.
        TextView tv = (TextView) v;
        tv.setText(num + "");
        // 用于更新被修改的list数据
        adapter.notifyDataSetChanged();

    }

    /**
     * 跳转到提交订单界面
     */
    private void submitData() {
        // Collects the checked rows in list order and passes them under "order", together with the
        // last priced total.
        List<MallCartSaleGoodsListModels> selectedGoods = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (listModels.get(i).isChecked()) {
                selectedGoods.add((MallCartSaleGoodsListModels) adapter.getItem(i));
            }
        }
        Intent intent = new Intent(getActivity(), MallConfirmOrderActivity.class);
        //将listModels传递过去
        intent.putExtra("order", (Serializable) selectedGoods);
        intent.putExtra("total_price", total_price);
        startActivity(intent);
    }

    @Override
    public void doDecreases(View v, int position, boolean isChecked) {
        MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) adapter.getItem(position);
        // Lowers the count by one but never below 1: "3" becomes 2, while "1" stays 1 and is still
        // sent to the server and recounted.
        int num = Integer.parseInt(models.getGoods_num());
        num = num - 1;
        if (num <= 1) {
            num = 1;
        }
        models.setGoods_num(num + "");
        updataCartNum(models, num);
        caculate();
        TextView tv = (TextView) v;
        tv.setText(num + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doCheck(int position, boolean isChecked) {
        // Sets "select all" only when every row is checked; the first row that differs from isChecked
        // unchecks it and stops.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Example: with rows checked, checked, unchecked and isChecked true, the loop stops at
            // the third row and leaves select all off.
            if (listModels.get(i).isChecked() != isChecked) {
                cb_selectall.setChecked(false);
                break;
            } else {
                if (listModels.get(i).isChecked()) {
                    cb_selectall.setChecked(true);
                } else {
                    cb_selectall.setChecked(false);
                }
            }
        }
        caculate();
    }

    /**
     * 全选和反选
     **/
    private void selectAll() {
        if (adapter == null || listModels == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copies the select-all box's state, already toggled by the click, onto every row.
            listModels.get(i).setChecked(cb_selectall.isChecked());
        }
        adapter.notifyDataSetChanged();
        caculate();
    }

    /**
     * 计算选择的商品的信息
     **/
    private void caculate() {
        JSONObject object;
        JSONArray jsonArray = new JSONArray();
        // Resets the count and the shown total before summing; when no row is checked, no price
        // request is made, so the total stays at ¥0.0.
        buyNum = 0;
        tv_total_prices.setText("¥0.0");
        for (int i = 0; i < adapter.getCount(); i++) {
            if (listModels.get(i).isChecked()) {
                object = new JSONObject();
                MallCartSaleGoodsListModels carModel = (MallCartSaleGoodsListModels) adapter.getItem(i);

                Integer number = Integer.parseInt(carModel.getGoods_num());

                // Example: two checked rows with goods_num "2" and "3" give buyNum 5 and a
                // two-entry array for the price request.
                buyNum = buyNum + Integer.parseInt(carModel.getGoods_num());
                try {
                    object.put("goods_id", carModel.getGoods_id());
                    object.put("goods_type", carModel.getGoods_type());
                    object.put("goods_num", carModel.getGoods_num());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(object);
            }
        }
        tv_submit.setText("结算(" + buyNum + ")");
        // The server prices the checked items, and its reply fills total_price and the total text
        // in doOnSuccess.
        if (jsonArray.length() > 0) {
            GetPriceInfoAction action = new GetPriceInfoAction(jsonArray, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the product detail for this row, keyed by its sale_id.
        MallCartSaleGoodsListModels model = (MallCartSaleGoodsListModels) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), MallCommdityDetailActivity.class);
        intent.putExtra("sale_id", model.getSale_id());
        startActivity(intent);
    }
}
