/*
 * Shows one mall sale item. On start it reads sale_id and category_id from the launching Intent
 * and posts two HTTP actions. Their results come back through doOnSuccess, which fills the banner,
 * the text fields, the picture list and a horizontal list of recommended items. The sale detail's
 * goods list drives both the banner pages and the style tags built inside the bottom property
 * dialog. Clicking a tag stores goods_id, goods_type, price and style name in fields. addCart and
 * addListModelsList read those fields with goods_num, after the buttons leading there check for a
 * chosen style and, from the cart and buy-now buttons, a logged-in account.
 */
package com.galdalia.waitor.shopmall.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.adapters.MallCommidityRVAdapter;
import com.galdalia.waitor.shopmall.adapters.MallGoodsPicDetailAdapter;
import com.galdalia.waitor.shopmall.adapters.MallMainViewPagerAdapter;
import com.galdalia.waitor.shopmall.customutil.AutoScrollViewPager;
import com.galdalia.waitor.shopmall.customutil.LayoutFlow;
import com.galdalia.waitor.shopmall.customutil.MyListView;
import com.galdalia.waitor.shopmall.customutil.MyScorllView;
import com.galdalia.waitor.shopmall.customutil.PageIndexView;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetCommendListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetSaleDetailAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallAddPlusOneAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallCommendListResult;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallSaleDetailResult;
import com.galdalia.waitor.shopmall.models.MallCartSaleGoodsListModels;
import com.galdalia.waitor.shopmall.models.MallCommendListModels;
import com.galdalia.waitor.shopmall.models.MallSaleDetailGoodsListModel;
import com.galdalia.waitor.shopmall.models.MallSaleDetailModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own HTTP callbacks, banner paging, scroll position and all view
 * clicks, so every event lands in a method of this class and shares the fields below.
 */
public class MallCommdityDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MallMainViewPagerAdapter.OnClicklisner, View.OnClickListener, MallCommidityRVAdapter.OnclickLisenter, AbsHttpAction.IHttpActionUICallBack, MyScorllView.OnScrollLisenter {
    private MallSaleDetailModels models;
    private AutoScrollViewPager autoScrollViewPager;
    private MallMainViewPagerAdapter mallCommdityPagerAdapter;
    private PageIndexView index_layout;
    private TextView tv_commdity_detailname, tv_mall_commdity_carriage, tv_mall_commdity_address, tv_mall_commdity_prices, tv_mall_commdity_sale_volume, tv_mall_commdity_merit, tv_mall_commdity_selected_property;
    private RecyclerView rv_mall_commditydetail_rv;
    private MallCommidityRVAdapter mallCommidityRVAdapter;
    private List<MallCommendListModels> listModelses;
    private MallGoodsPicDetailAdapter mallGoodsPicDetailAdapter;
    /**
     * Goods entries from the sale detail response; the same list feeds the banner pages and the
     * style tags, so index i of a tag matches index i here. It stays null until the detail request
     * succeeds.
     */
    private List<MallSaleDetailGoodsListModel> listModel;
    private RelativeLayout reale_mall_commdity_select_property, linea_mall_commdity_detail_bottom, linea_scroll_changecolor;
    private MyScorllView myScorllView;
    private ImageView ib_back;

    private View view;
    private TextView dialog_confirm, tv_motify_num;
    private ImageView close_dialog, img_commtity_add;
    private ImageView img_commtity_decrease, img_commtidy;
    private TextView dialog_addcart, dialog_rnbuy, tv_mall_add_cart;
    /**
     * "-1" in goods_id, category_id and goods_type means no style has been picked yet. The cart
     * and buy checks compare against that value, so a reset must use it too.
     */
    private String sale_id, category_id = "-1", goods_id = "-1", goods_type = "-1", main_picture, style_name, simple_desc;
    private Account account;
    private MyListView mall_pic_detail;
    private List<MallCartSaleGoodsListModels> listModelsList;
    /**
     * goods_num starts at 1 and keeps its value across reopened dialogs, because
     * showPropertyDialog does not reset it. dialogMode is set by the button that opens the dialog.
     */
    private int dialogMode, goods_num = 1;
    private Window window;
    private Dialog dialog;
    private TextView tv_select_property, tv_price, tv;
    private LayoutFlow gts_attrView;
    /**
     * Holds the tag views in the same order as listModel, so the click handler can look a tag up
     * by the index it was given as its view id.
     */
    private List<TextView> listTextView;
    private String goods_name, goods_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallcommditydetail);
        // Binds the views and sends both network requests.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mallcommditydetail;
    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * Resolves the logged-in account once, when the screen is created. A login made later in
     * LoginActivity is not seen here until initView runs again, so account stays null.
     */
    private void initView() {
        account = CarWaitorCache.getInstance().getAccount();

        sale_id = getIntent().getStringExtra("sale_id");
        // Overwrites the "-1" default, and becomes null when the caller passes no category_id.
        // requestCommendList checks for that.
        category_id = getIntent().getStringExtra("category_id");

        tv_mall_add_cart = findViewById(R.id.tv_mall_add_cart);
        linea_mall_commdity_detail_bottom = findViewById(R.id.linea_mall_commdity_detail_bottom);
        reale_mall_commdity_select_property = findViewById(R.id.reale_mall_commdity_select_property);
        rv_mall_commditydetail_rv = findViewById(R.id.rv_mall_commditydetail_rv);
        tv_commdity_detailname = findViewById(R.id.tv_commdity_detailname);
        tv_mall_commdity_carriage = findViewById(R.id.tv_mall_commdity_carriage);
        tv_mall_commdity_address = findViewById(R.id.tv_mall_commdity_address);
        tv_mall_commdity_prices = findViewById(R.id.tv_mall_commdity_prices);
        tv_mall_commdity_selected_property = findViewById(R.id.tv_mall_commdity_selected_property);
        tv_mall_commdity_merit = findViewById(R.id.tv_mall_commdity_merit);
        tv_mall_commdity_sale_volume = findViewById(R.id.tv_mall_commdity_sale_volume);
        linea_scroll_changecolor = findViewById(R.id.linea_scroll_changecolor);
        ib_back = findViewById(R.id.ib_back);
        myScorllView = findViewById(R.id.myscrollview);
        // The title bar starts fully transparent; onScroll raises its alpha as the content moves
        // up.
        linea_scroll_changecolor.getBackground().setAlpha(0);

        myScorllView.setOnScrollLisenter(this);
        ib_back.setOnClickListener(this);
        tv_mall_add_cart.setOnClickListener(this);
        linea_mall_commdity_detail_bottom.setOnClickListener(this);
        reale_mall_commdity_select_property.setOnClickListener(this);

        int sceenWidth = AndroidUtil.getSceenWidth(this);
        autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.vp_mall_commditydetail);
        index_layout = (PageIndexView) findViewById(R.id.index_layout);
        // The banner is sized to a 5:4 ratio from the screen width, for example 1080 px wide gives
        // 1080 * 4 / 5 = 864 px high.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sceenWidth, sceenWidth * 4 / 5);
        autoScrollViewPager.setLayoutParams(params);
        mall_pic_detail = (MyListView) findViewById(R.id.mall_pic_detail);
        mallGoodsPicDetailAdapter = new MallGoodsPicDetailAdapter(MallCommdityDetailActivity.this);
        mall_pic_detail.setAdapter(mallGoodsPicDetailAdapter);

        // Both requests are sent at once with this activity as callback, so their results can
        // arrive in either order. doOnSuccess tells them apart by the action type.
        requestSaleDetail();
        requestCommendList();
    }

    /**
     * Maps scroll offset to title bar alpha in three bands. Below 100 it is 0. From 100 to 859 it
     * is (scrollY - 100) / 3 in integer math, so 400 gives 100 and 859 gives 253. At 860 and above
     * it is held at 255, the opaque maximum.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY < 100) {
            linea_scroll_changecolor.getBackground().setAlpha(0);
        } else if (scrollY >= 100 && scrollY < 860) {
            linea_scroll_changecolor.getBackground().setAlpha((scrollY - 100) / 3);
        } else {
            linea_scroll_changecolor.getBackground().setAlpha(255);
        }
    }

    private void requestSaleDetail() {
        GetSaleDetailAction saleDetailAction = new GetSaleDetailAction(sale_id);
        saleDetailAction.setCallback(this);
        HttpManager.getInstance().requestPost(saleDetailAction);
    }

    private void requestCommendList() {
        // No category means no recommendation list, as when this screen is opened from a
        // recommended item, which passes only sale_id.
        if (category_id == null) return;
        GetCommendListAction commendlistAction = new GetCommendListAction(category_id);
        commendlistAction.setCallback(this);
        HttpManager.getInstance().requestPost(commendlistAction);
    }

    /**
     * Checks the login first, then that a style tag was clicked. It only then posts the
     * add-to-cart action, with the quantity sent as a string, and shows the loading dialog that
     * doOnSuccess or doOnFailure hides.
     */
    private void addCart() {
        if (account == null) {
            startActivity(new Intent(MallCommdityDetailActivity.this, LoginActivity.class));
            return;
        }
        if (goods_id.equals("-1")) {
            ViewUtil.showToast("请选择属性", this);
            return;
        }
        MallAddPlusOneAction addPlusOneAction = new MallAddPlusOneAction(goods_id, goods_type, "" + goods_num, account);
        addPlusOneAction.setCallback(this);
        HttpManager.getInstance().requestPost(addPlusOneAction);
        showDialog();
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction httpAction) {
        hideDialog();
        if (httpAction instanceof GetSaleDetailAction) {
            MallSaleDetailResult saleDetailResult = (MallSaleDetailResult) result;
            models = saleDetailResult.getMallSaleDetailModels();
            tv_commdity_detailname.setText(models.getGoods_name());
            tv_mall_commdity_carriage.setText(models.getLogistic_freight());
            tv_mall_commdity_address.setText(models.getArea());
            tv_mall_commdity_prices.setText("¥" + models.getPrice());
            tv_mall_commdity_sale_volume.setText("销量:" + models.getSale_volume());
            tv_mall_commdity_merit.setText(models.getSimple_desc());
            // The goods list is kept in a field because the property dialog builds its tags from
            // it later. Opening the dialog before this response arrives only shows the "no
            // attributes" toast.
            listModel = saleDetailResult.getLists();
            autoScrollViewPager.addOnPageChangeListener(this);
            mallCommdityPagerAdapter = new MallMainViewPagerAdapter(this);
            // The banner advances every 3000 ms, and the page indicator gets one dot per goods
            // entry.
            autoScrollViewPager.setInterval(3000);
            autoScrollViewPager.startAutoScroll();
            index_layout.setCount(listModel.size(), this);
            mallCommdityPagerAdapter.setList(listModel, false);
            autoScrollViewPager.setAdapter(mallCommdityPagerAdapter);
            mallCommdityPagerAdapter.setOnClickLisenter(this);
            //商品名添加到添加购物车获取的参数
            goods_name = models.getGoods_name();
            main_picture = models.getMain_picture();
            simple_desc = models.getSimple_desc();
            // Fetches the same detail model again to fill the long picture list below the banner,
            // along with the picture sizes that come with it.
            MallSaleDetailModels saleDetailModels = saleDetailResult.getMallSaleDetailModels();
            mallGoodsPicDetailAdapter.setList(saleDetailModels.getPicture_desc());
            mallGoodsPicDetailAdapter.notifyDataSetChanged();
            mallGoodsPicDetailAdapter.setPicture_desc_sizes(saleDetailModels.getPicture_desc_sizes());

        } else if (httpAction instanceof GetCommendListAction) {
            MallCommendListResult listResult = (MallCommendListResult) result;
            // Builds a fresh adapter on each response and lays it out horizontally. The list is
            // kept in listModelses so onClicks can read the tapped item's sale_id.
            mallCommidityRVAdapter = new MallCommidityRVAdapter(this, listResult.getListModelses());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_mall_commditydetail_rv.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_mall_commditydetail_rv.setAdapter(mallCommidityRVAdapter);
            mallCommidityRVAdapter.setOnclickLisenter(this);
            listModelses = listResult.getListModelses();
        } else if (httpAction instanceof MallAddPlusOneAction) {
            ViewUtil.showToast("添加购物车成功", this);
            // Shows the chosen style on the main page only after the server confirms, then closes
            // the property dialog that was opened with the cart button.
            tv_mall_commdity_selected_property.setText("已选:\"" + style_name + "\"");
            dialog.dismiss();
        }
    }

    @Override
    public void doOnFailure(Object failureReason, Throwable error) {
        hideDialog();
    }

    @Override
    public void onClick(int position) {
    }

    @Override
    public void onClicks(int position) {
        if (listModelses != null) {
            Intent intent = new Intent(this, MallCommdityDetailActivity.class);
            intent.putExtra("sale_id", listModelses.get(position).getSale_id());
            startActivity(intent);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        index_layout.setSelectIndex(position);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The case comments below keep the original Chinese labels: back, select attribute,
            // add to cart, cart and close dialog.
            case R.id.ib_back://返回
                finish();
                break;

            // Mode 0 shows the dialog with separate add-to-cart and buy-now buttons. Any other
            // mode shows only the single confirm button.
            case R.id.reale_mall_commdity_select_property://选择属性
                // dialogMode records which button opened the dialog, so dialog_confirm knows what to do.
                dialogMode = 0;
                showPropertyDialog(0);
                break;

            case R.id.tv_mall_add_cart://加入购物车
                dialogMode = 1;
                showPropertyDialog(1);

                break;

            case R.id.linea_mall_commdity_detail_bottom://购物车
                startActivity(new Intent(this, MallCartActivity.class));
                break;

            case R.id.close_dialog://关闭dialog
                if (dialog != null)
                    dialog.dismiss();
                break;

            case R.id.dialog_addcart://添加购物车
                addCart();
                break;

            case R.id.dialog_rnbuy:
                // Buy-now checks the style before the login, unlike addCart, so a user with no
                // style picked sees the toast even when logged out.
                if (goods_id.equals("-1")) {
                    ViewUtil.showToast("请选择属性", this);
                    return;
                }
                if (account == null) {
                    startActivity(new Intent(MallCommdityDetailActivity.this, LoginActivity.class));
                    return;
                }
                addListModelsList();
                break;

            case R.id.img_commtity_decrease:
                // The quantity cannot go below 1. At 1 the click returns without changing the
                // display.
                if (goods_num <= 1) {
                    goods_num = 1;
                    return;
                }
                goods_num -= 1;
                tv_motify_num.setText("" + goods_num);
                break;

            case R.id.img_commtity_add:
                goods_num += 1;
                tv_motify_num.setText("" + goods_num);
                break;

            // Confirm does whatever the opening button asked for: in mode 1 it adds to the cart,
            // in mode 2 it goes to checkout after the style check.
            case R.id.dialog_confirm:
                if (dialogMode == 1) {
                    addCart();
                } else if (dialogMode == 2) {
                    if (goods_id.equals("-1")) {
                        ViewUtil.showToast("请选择属性", this);
                        return;
                    }
                    addListModelsList();
                }
                break;


            // Any other id is treated as a style tag, whose id was set to its index by
            // iniattrtData. Every tag is repainted, with the clicked one orange on white text and
            // the rest grey on black. The clicked one's price, ids, picture and style name are
            // copied into the fields used by cart and buy.
            default:
                //TextView的点击事件
                if (listModel != null) {
                    for (int i = 0; i < listModel.size(); i++) {
                        TextView tagView = listTextView.get(i);
                        if (v.getId() == i) {
                            goods_price = listModel.get(i).getGoods_price();
                            goods_id = listModel.get(i).getGoods_id();
                            goods_type = listModel.get(i).getGoods_type();
                            tv_price.setText("¥" + listModel.get(i).getGoods_price());
                            Glide.with(getApplicationContext()).load(listModel.get(i).getMain_picture()).error(R.drawable.icon_photo_empity).into(img_commtidy);
                            tv_select_property.setText("已选:\"" + listModel.get(i).getStyle_name() + "\"");
                            style_name = listModel.get(i).getStyle_name();

                            tagView.setBackgroundResource(R.drawable.dd_ten_radious_orange);
                            tagView.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tagView.setBackgroundResource(R.drawable.dd_ten_radious_grey);
                            tagView.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                }
                break;


        }
    }

    /**
     * Catches the "" value that iniattrtData sets when the sale has no goods entries. Callers have
     * already ruled out "-1".
     */
    private void addListModelsList() {
        if (goods_id.equals("")) {
            ViewUtil.showToast("请选择属性", this);
            return;
        }

        listModelsList = new ArrayList<>();
        // goods_price comes from the clicked tag and is parsed as a double here. A price string
        // that is not numeric throws NumberFormatException and ends the checkout attempt.
        MallCartSaleGoodsListModels listModels = new MallCartSaleGoodsListModels(sale_id, goods_id, goods_name, style_name, Double.parseDouble(goods_price), main_picture, simple_desc, "" + goods_num, goods_type);
        listModelsList.add(listModels);

        Intent intent = new Intent(MallCommdityDetailActivity.this, MallConfirmOrderActivity.class);
        // The one-item ArrayList is passed as Serializable under "order", with a fixed "1" under
        // "total_price".
        intent.putExtra("order", (Serializable) listModelsList);
        intent.putExtra("total_price", "1");

        startActivity(intent);
    }

    /**
     * Builds a new dialog and new views on every call. The dialog fields are reassigned, so
     * onClick always works on the latest dialog. Tag highlighting starts unselected each time,
     * while goods_id and goods_num keep their earlier values.
     */
    private void showPropertyDialog(int dialogMode) {
        dialog = new Dialog(this, R.style.customDialogActivityStyle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_mall_commdity_property, null);
        close_dialog = view.findViewById(R.id.close_dialog);
        dialog_addcart = view.findViewById(R.id.dialog_addcart);
        dialog_rnbuy = view.findViewById(R.id.dialog_rnbuy);
        img_commtity_decrease = view.findViewById(R.id.img_commtity_decrease);
        img_commtity_add = view.findViewById(R.id.img_commtity_add);
        tv_price = view.findViewById(R.id.tv_price);
        tv_select_property = view.findViewById(R.id.tv_select_property);
        img_commtidy = view.findViewById(R.id.img_commtidy);
        tv_motify_num = view.findViewById(R.id.tv_motify_num);
        dialog_confirm = view.findViewById(R.id.dialog_confirm);

        // The product's main picture is the first image shown; clicking a tag replaces it with
        // that tag's own picture.
        if (models != null) {
            Glide.with(getApplicationContext()).load(models.getMain_picture()).into(img_commtidy);
        }


        if (dialogMode == 0) {
            dialog_addcart.setVisibility(View.VISIBLE);
            dialog_rnbuy.setVisibility(View.VISIBLE);
            dialog_confirm.setVisibility(View.GONE);
        } else {
            dialog_confirm.setVisibility(View.VISIBLE);
            dialog_addcart.setVisibility(View.GONE);
            dialog_rnbuy.setVisibility(View.GONE);
        }

        close_dialog.setOnClickListener(this);
        dialog_addcart.setOnClickListener(this);
        dialog_rnbuy.setOnClickListener(this);
        img_commtity_decrease.setOnClickListener(this);
        img_commtity_add.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);
        //属性标签动态添加
        gts_attrView = (LayoutFlow) view.findViewById(R.id.gts_attrView);
        iniattrtData();
        dialog.setContentView(view);
        window = dialog.getWindow();
        // Docks the dialog at the bottom. It stretches the window attributes to the full screen
        // width, and only the close button or a finished cart add dismisses it, because outside
        // touches are ignored.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = AndroidUtil.getSceenWidth(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    /**
     * 标签动态添加界面
     */
    private void iniattrtData() {
        // Without the sale detail there is nothing to build. The method returns before
        // listTextView is created, so no tag clicks can occur.
        if (listModel == null) {
            ViewUtil.showToast("无属性", this);
            return;
        }

        listTextView = new ArrayList<>();
        // An empty goods list sets the ids to "", which addListModelsList rejects with the same
        // toast.
        if (listModel.size() <= 0) {
            goods_id = "";
            goods_type = "";
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < listModel.size(); i++) {
            //创建TextView并设置相应属性
            tv = (TextView) inflater.inflate(R.layout.dialog_mall_textview, gts_attrView, false);
            tv.setText(listModel.get(i).getStyle_name());
            // The view id is the list index, which the default branch of onClick compares against.
            tv.setId(i);
            tv.setOnClickListener(this);
            //将此TextView加入布局
            listTextView.add(tv);
            gts_attrView.addView(tv);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies dark status bar text each time the screen resumes, with 0.5f given as the
        // status bar alpha.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();
    }


}
