/*
 * Walks the staff shop end to end: reaching it from the mine tab, browsing ads, categories and
 * goods, editing the cart, ordering, paying, managing addresses and following the order list. Each
 * step taps, settles and reads the activity on top. Results are checked both on screen and in the
 * server's state, which dump() returns as JSON whose "mall" object holds carts keyed by phone,
 * orders, addresses and payments. Where a finished screen has to hand a result back, back()
 * replays onActivityResult and onResume on the caller by hand. Phone 13800000001 starts with a
 * 356.5 balance, one cart line and two orders; 13800000002 has no address.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.pulltorefresh.PullToRefreshGridView;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.shopmall.views.EditlocationActivity;
import com.galdalia.waitor.shopmall.views.MallAddRegionActivity;
import com.galdalia.waitor.shopmall.views.MallChooseAddressActivity;
import com.galdalia.waitor.shopmall.views.MallConvertRecordActivity;
import com.galdalia.waitor.shopmall.views.MallMainActivity;
import com.galdalia.waitor.shopmall.views.MallCartActivity;
import com.galdalia.waitor.shopmall.views.MallClassifyActivity;
import com.galdalia.waitor.shopmall.views.MallCommdityDetailActivity;
import com.galdalia.waitor.shopmall.views.MallConfirmOrderActivity;
import com.galdalia.waitor.shopmall.views.MallOrderDetailActivity;
import com.galdalia.waitor.shopmall.views.StaffShopMainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff shop, from the mine tab: home, categories, goods, cart, ordering and paying. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own host and
     * server state.
     */
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    /** Logs the washer in, opens the mine tab and taps the shop entry. */
    private StaffShopMainActivity shop(String phone) throws Exception {
        host.logIn(phone);
        NewMainActivity main = (NewMainActivity) host.launch();
        main.findViewById(R.id.linea_setting).performClick();
        host.settle();
        // The shop entry must be visible on the mine tab, so a hidden entry fails here rather than
        // at the tap.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rela_shop).getVisibility());
        return (StaffShopMainActivity) host.tap(main, R.id.rela_shop);
    }

    private Activity item(AdapterView<?> list, int position, Activity on) {
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // recycle; the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.settle();
        return host.top(on);
    }

    /** What Android does when the top activity has finished: the caller gets its result and resumes. */
    private Activity back(Activity finished, Activity caller, boolean forResult) {
        assertTrue(finished.isFinishing());
        if (forResult) {
            // onActivityResult is protected, so it is called by reflection. The request code is
            // always 0, whatever the caller used, and the result code and intent are the ones the
            // finished screen set.
            ReflectionHelpers.callInstanceMethod(caller, "onActivityResult", ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, shadowOf(finished).getResultCode()),
                    ClassParameter.from(Intent.class, shadowOf(finished).getResultIntent()));
        }
        // Resuming through the instrumentation runs the caller's onResume, so any reload the
        // caller does on resume starts, and the settle lets it finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
        host.settle();
        return host.top(caller);
    }

    /**
     * The pull-to-refresh widget wraps the real ListView, and this returns the inner one.
     */
    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The view of the index-th row (after the list's header). */
    private static View row(ListView list, int index) {
        // getChildAt only covers rows on screen, so the index is shifted past the header rows and
        // back by the first visible position; with one header and no scrolling, index 0 is child
        // 1.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View inDialog(int id) {
        // Always the most recently created dialog, so this is only right while the intended dialog
        // is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    /** Opens the property dialog, taps the style tag and the given dialog button. */
    private Activity choose(Activity detail, int opener, int style, int more, int button) {
        detail.findViewById(opener).performClick();
        ViewGroup tags = (ViewGroup) inDialog(R.id.gts_attrView);
        // style is the index of the tag among the attribute view's children, so 0 is the first
        // style.
        tags.getChildAt(style).performClick();
        // Each press of add raises the quantity by one from 1, so more = 1 gives 2, as the cart
        // check in goodsDetailAddsTheChosenStyleToTheCart shows.
        for (int i = 0; i < more; i++) {
            inDialog(R.id.img_commtity_add).performClick();
        }
        // The dialog button is tapped through the host, so the screen it opens, if any, is
        // returned (for example the confirm screen after buy-now).
        return host.tap(detail, inDialog(button));
    }

    private JSONObject mall() {
        return host.server.dump().optJSONObject("mall");
    }

    private JSONArray cart(String phone) {
        // Carts are keyed by the washer's phone, and an absent key gives null from optJSONArray.
        return mall().optJSONObject("carts").optJSONArray(phone);
    }

    private JSONObject lastOrder() throws Exception {
        JSONArray orders = mall().getJSONArray("orders");
        // The newest order is taken to be the last element of the server's array.
        return orders.getJSONObject(orders.length() - 1);
    }

    private double balance(String phone) {
        // optDouble gives NaN for a missing field, and NaN fails every delta comparison.
        return host.server.staff(phone).optDouble("can_cash_amount");
    }

    @Test
    public void shopHomeShowsAdsCategoriesAndHotGoods() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        AdapterView<?> hot = shop.findViewById(R.id.prgv_mall_faddish);
        // For this data the home shows two hot goods, two ads with one indicator dot each, and
        // three category icons; hot row 1 is the water gun.
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_mall_mainfragment)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) shop.findViewById(R.id.index_layout)).getChildCount());
        RecyclerView icons = shop.findViewById(R.id.rv_mall_main_category);
        assertEquals(3, icons.getAdapter().getItemCount());
        Activity detail = item(hot, 1, shop);
        assertTrue(detail instanceof MallCommdityDetailActivity);
        assertEquals("高压洗车水枪", text(detail, R.id.tv_commdity_detailname));
    }

    @Test
    public void categoryIconOpensItsGoods() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        RecyclerView icons = shop.findViewById(R.id.rv_mall_main_category);
        // Tapping the first icon opens the category screen on that category, whose title list
        // holds all three categories.
        Activity classify = host.tap(shop, icons.getChildAt(0));
        assertTrue(classify instanceof MallClassifyActivity);
        RecyclerView titles = classify.findViewById(R.id.rv_mall_classify);
        assertEquals(3, titles.getAdapter().getItemCount());
        AdapterView<?> goods = ((PullToRefreshGridView) classify.findViewById(R.id.prgv_mall_classify)).getRefreshableView();
        // 清洁用品: the towels and the coating liquid; the sponge is off sale.
        assertEquals(2, goods.getAdapter().getCount());
        // Tapping the third title switches the grid to that category, which has a single item on
        // sale.
        titles.getChildAt(2).findViewById(R.id.tv_mall_classify_rv).performClick();
        host.settle();
        assertEquals(1, goods.getAdapter().getCount());
        Activity detail = item(goods, 0, classify);
        assertEquals("员工工作服", text(detail, R.id.tv_commdity_detailname));
    }

    @Test
    public void categoryScreenFollowsTheCategoriesTheShopNowShows() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        RecyclerView icons = shop.findViewById(R.id.rv_mall_main_category);
        // 工装 is taken off the shop after its icon showed: its screen falls back to the first title, and a pull keeps that one.
        host.server.showMallCategory("3", false);
        Activity classify = host.tap(shop, icons.getChildAt(2));
        // Only two titles remain once category 3 is hidden, even though its icon still shows on
        // the shop home.
        assertEquals(2, ((RecyclerView) classify.findViewById(R.id.rv_mall_classify)).getAdapter().getItemCount());
        PullToRefreshGridView grid = classify.findViewById(R.id.prgv_mall_classify);
        AdapterView<?> goods = grid.getRefreshableView();
        // The screen asks for the tapped category's goods and, once the titles come, for the first
        // title's: which reply lands last is the network's doing, so the goods are read after a pull.
        grid.setRefreshing();
        host.settle();
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("超细纤维洗车毛巾", text(item(goods, 0, classify), R.id.tv_commdity_detailname));

        // With no category shown at all, the screen stays on the goods of the icon tapped.
        host.server.showMallCategory("1", false);
        host.server.showMallCategory("2", false);
        // Back on the shop home, the same icons, built before the categories were hidden, are
        // tapped again.
        host.backTo(shop);
        classify = host.tap(shop, icons.getChildAt(0));
        assertTrue(classify instanceof MallClassifyActivity);
        // There are no titles at all, yet the grid still holds the two goods of the first icon's
        // category.
        assertEquals(0, ((RecyclerView) classify.findViewById(R.id.rv_mall_classify)).getAdapter().getItemCount());
        assertEquals(2, ((PullToRefreshGridView) classify.findViewById(R.id.prgv_mall_classify)).getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void goodsDetailAddsTheChosenStyleToTheCart() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        Activity detail = item((AdapterView<?>) shop.findViewById(R.id.prgv_mall_faddish), 0, shop);
        assertEquals("超细纤维洗车毛巾", text(detail, R.id.tv_commdity_detailname));
        // The price shows with a yuan sign and two decimals.
        assertEquals("¥19.90", text(detail, R.id.tv_mall_commdity_prices));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_mall_commditydetail_rv)).getAdapter().getItemCount());
        // Picks the second style, raises the quantity once to 2 and confirms the add.
        choose(detail, R.id.tv_mall_add_cart, 1, 1, R.id.dialog_confirm);
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        JSONArray cart = cart("13800000001");
        assertEquals(2, cart.length());
        // The new style becomes its own cart line at index 1, after the line already there at
        // index 0.
        assertEquals("1012", cart.getJSONObject(1).getString("goods_id"));
        assertEquals(2, cart.getJSONObject(1).getInt("goods_num"));
    }

    /** Swipes the row left so that its delete item shows, and taps it. */
    private void swipeDelete(ListView list, int row) {
        View child = list.getChildAt(row);
        // The touch starts at the row's vertical middle, 20 px from the list's right edge.
        float y = child.getTop() + child.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px at 10 ms steps drag 400 px to the left, and the up event at 120 ms
        // ends at that same point.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        host.settle();
        // The swiped row is a ViewGroup whose second child holds the delete item as its first
        // child.
        View delete = ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getChildAt(0);
        assertEquals("删除", ((TextView) delete).getText().toString());
        // A positive scrollX shows that the row really slid open before delete is tapped.
        assertTrue(list.getChildAt(row).getScrollX() > 0);
        delete.performClick();
        host.settle();
    }

    @Test
    public void cartChangesCountsTotalsAndDeletes() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        Activity cart = host.tap(shop, R.id.img_shop_main_car);
        assertTrue(cart instanceof MallCartActivity);
        ListView list = cart.findViewById(R.id.ptr_mall_cart_list);
        // The cart holds one line and nothing starts selected, so submitting only shows a toast.
        assertEquals(1, list.getAdapter().getCount());
        host.tap(cart, R.id.tv_submit);
        assertEquals("您还没有选择商品！", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).findViewById(R.id.cb_selectitem).performClick();
        host.settle();
        // The only line holds 2 units at ¥19.90, so selecting it gives ¥39.80; one more unit makes
        // 3 units and ¥59.70, and the server's cart line follows.
        assertEquals("¥39.80", text(cart, R.id.tv_total_prices));
        list.getChildAt(0).findViewById(R.id.tv_mall_csrt_add).performClick();
        host.settle();
        assertEquals("结算(3)", text(cart, R.id.tv_submit));
        assertEquals("¥59.70", text(cart, R.id.tv_total_prices));
        assertEquals(3, cart("13800000001").getJSONObject(0).getInt("goods_num"));

        swipeDelete(list, 0);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, cart("13800000001").length());
    }

    @Test
    public void cartCheckoutPaysByBalance() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        Activity cart = host.tap(shop, R.id.img_shop_main_car);
        ListView list = cart.findViewById(R.id.ptr_mall_cart_list);
        // Select-all picks the only line, so the confirm screen totals ¥39.80 and shows this
        // washer's saved address.
        cart.findViewById(R.id.cb_selectall).performClick();
        host.settle();
        Activity confirm = host.tap(cart, R.id.tv_submit);
        assertTrue(confirm instanceof MallConfirmOrderActivity);
        assertEquals("¥39.80", text(confirm, R.id.tv_confim_totalmoney));
        assertEquals("广东省广州市天河区天河北路88号", text(confirm, R.id.tv_consignee_address));
        assertEquals(1, ((ListView) confirm.findViewById(R.id.measure_listview)).getAdapter().getCount());

        // Submitting stores the order with status 0, empties the server cart and leaves a pay
        // dialog as the latest dialog.
        host.tap(confirm, R.id.tv_mall_submit);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = lastOrder();
        assertEquals(0, order.getInt("order_status"));
        assertEquals(0, cart("13800000001").length());

        // Paying by balance sets status 1 and takes 39.80 from 356.50, leaving 316.70; the detail
        // screen shows the order as paid and hides its pay button.
        Activity detail = host.tap(confirm, inDialog(R.id.tv_confirm_pay));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail instanceof MallOrderDetailActivity);
        assertEquals("已支付", text(detail, R.id.tv_transaction_state));
        assertEquals(1, lastOrder().getInt("order_status"));
        assertEquals(356.5 - 39.8, balance("13800000001"), 0.001);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_mall_comfirm_pay).getVisibility());
    }

    @Test
    public void cartAsksForAChoiceAgainAfterItsReloadAndTheOrderListShowsBothGoods() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        Activity cart = host.tap(shop, R.id.img_shop_main_car);
        ListView list = cart.findViewById(R.id.ptr_mall_cart_list);
        cart.findViewById(R.id.cb_selectall).performClick();
        host.settle();
        assertEquals("结算(2)", text(cart, R.id.tv_submit));
        // The row opens its goods, where the washer adds another style, and comes back to the reloaded cart.
        Activity detail = item(list, 0, cart);
        choose(detail, R.id.tv_mall_add_cart, 1, 0, R.id.dialog_confirm);
        // Back on the cart, the reload shows two lines and the earlier select-all is gone, so the
        // count reads 0.
        host.backTo(cart);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("结算(0)", text(cart, R.id.tv_submit));
        // With nothing selected, tapping submit leaves the cart on top.
        assertEquals(cart, host.tap(cart, R.id.tv_submit));
        assertEquals("您还没有选择商品！", ShadowToast.getTextOfLatestToast());

        cart.findViewById(R.id.cb_selectall).performClick();
        host.settle();
        Activity confirm = host.tap(cart, R.id.tv_submit);
        assertEquals(2, ((ListView) confirm.findViewById(R.id.measure_listview)).getAdapter().getCount());
        host.tap(confirm, R.id.tv_mall_submit);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, lastOrder().getJSONArray("goods").length());

        // The order list shows the two goods' pictures and no third; the main tab then shows no order list, also after a resume.
        Activity mall = host.start(new Intent(Host.app(), MallMainActivity.class));
        host.tap(mall, R.id.order_rbtn);
        View row = row(list(mall, R.id.pull_to_mall_order), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_mall_commdity1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_mall_commdity2).getVisibility());
        host.tap(mall, R.id.main_rbtn);
        // On the main tab the order list is not in the view tree at all, so findViewById returns
        // null, and it still does after a resume.
        assertEquals(null, mall.findViewById(R.id.pull_to_mall_order));
        host.backTo(mall);
        assertEquals(null, mall.findViewById(R.id.pull_to_mall_order));
    }

    @Test
    public void balanceTooLowLeavesTheOrderUnpaid() throws Exception {
        StaffShopMainActivity shop = shop("13800000001");
        RecyclerView icons = shop.findViewById(R.id.rv_mall_main_category);
        Activity classify = host.tap(shop, icons.getChildAt(0));
        // Row 1 of the first category's grid is the coating liquid at ¥399.00, more than the 356.5
        // balance.
        Activity detail = item(((PullToRefreshGridView) classify.findViewById(R.id.prgv_mall_classify)).getRefreshableView(), 1, classify);
        assertEquals("镀晶液", text(detail, R.id.tv_commdity_detailname));
        // Buy-now with the first style and quantity 1 skips the cart and opens the confirm screen.
        Activity confirm = choose(detail, R.id.reale_mall_commdity_select_property, 0, 0, R.id.dialog_rnbuy);
        assertTrue(confirm instanceof MallConfirmOrderActivity);
        assertEquals("¥399.00", text(confirm, R.id.tv_confim_totalmoney));
        host.tap(confirm, R.id.tv_mall_submit);
        // The balance payment fails with a toast, and the order stays at status 0 with the balance
        // unchanged.
        host.tap(confirm, inDialog(R.id.tv_confirm_pay));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lastOrder().getInt("order_status"));
        assertEquals(356.5, balance("13800000001"), 0.001);
    }

    @Test
    public void orderWithoutAddressIsRefused() throws Exception {
        StaffShopMainActivity shop = shop("13800000002");
        Activity detail = item((AdapterView<?>) shop.findViewById(R.id.prgv_mall_faddish), 0, shop);
        Activity confirm = choose(detail, R.id.reale_mall_commdity_select_property, 0, 0, R.id.dialog_rnbuy);
        // With no address, the confirm screen shows its hint row instead of an address.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rela_hint).getVisibility());
        // The order count is taken before submitting so that the test can show no order was added.
        int orders = mall().getJSONArray("orders").length();
        host.tap(confirm, R.id.tv_mall_submit);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, mall().getJSONArray("orders").length());
    }

    /** The address chooser, opened from the confirm screen of a buy-now by a washer with no address. */
    private Activity[] chooser(String phone) throws Exception {
        StaffShopMainActivity shop = shop(phone);
        Activity detail = item((AdapterView<?>) shop.findViewById(R.id.prgv_mall_faddish), 0, shop);
        Activity confirm = choose(detail, R.id.reale_mall_commdity_select_property, 0, 0, R.id.dialog_rnbuy);
        // Tapping the hint row opens the chooser; both screens are returned so the choice can
        // later be handed back to the confirm screen.
        Activity chooser = host.tap(confirm, R.id.rela_hint);
        assertTrue(chooser instanceof MallChooseAddressActivity);
        return new Activity[]{confirm, chooser};
    }

    /** Adds an address in Guangdong through the add screen and its region picker, whose first tap may find the network down. */
    private void addAddress(Activity chooser, String name, int city, boolean asDefault, boolean offlineFirst) {
        Activity edit = host.tap(chooser, R.id.com_tv_right);
        assertTrue(edit instanceof EditlocationActivity);
        type(edit, R.id.ed_name, name);
        type(edit, R.id.ed_phone, "13900000002");
        type(edit, R.id.ed_mall_compile_detail_addr, "体育西路1号");
        // The region picker starts with two entries and reuses the same list for each level.
        Activity regions = host.tap(edit, R.id.tv_mall_consignee_province_region_detail);
        assertTrue(regions instanceof MallAddRegionActivity);
        ListView lv = regions.findViewById(R.id.lv_region);
        assertEquals(2, lv.getAdapter().getCount());
        // With the network off, a tap must leave the list as it was, still two entries, so the
        // picker does not move to the next level on a failed load.
        if (offlineFirst) {
            host.network(false);
            item(lv, 0, regions);
            host.network(true);
            assertEquals(2, lv.getAdapter().getCount());
        }
        // Three taps pick province, city and district: the first entry, then the given city index,
        // then the first entry; city 0 and city 1 give the two cities seen in the addresses below.
        item(lv, 0, regions);
        item(lv, city, regions);
        item(lv, 0, regions);
        // The picker hands its choice back as a result, so back() delivers it to the edit screen
        // by hand.
        back(regions, edit, true);
        if (asDefault) {
            // The default switch is clicked only when the address should become the default.
            edit.findViewById(R.id.sb_default).performClick();
        }
        host.tap(edit, R.id.com_tv_right);
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        // The edit screen returns no result; the chooser shows the new address after it resumes.
        back(edit, chooser, false);
    }

    @Test
    public void addedAddressIsChosenForTheOrder() throws Exception {
        Activity[] screens = chooser("13800000002");
        // The first tap in the region picker is made while offline.
        addAddress(screens[1], "李娜", 0, false, true);
        ListView addresses = list(screens[1], R.id.pu_mall_choose_address);
        // The header rows are subtracted, leaving the one address added.
        assertEquals(1, addresses.getAdapter().getCount() - addresses.getHeaderViewsCount());
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) row(addresses, 0).findViewById(R.id.tv_mall_selectadr_detail_address)).getText().toString());
        // The position includes the headers so that the click lands on the first address; the id
        // passed is 0.
        addresses.performItemClick(row(addresses, 0), addresses.getHeaderViewsCount(), 0);
        // The chooser's result carries the picked address back to the confirm screen.
        Activity confirm = back(screens[1], screens[0], true);
        assertEquals("广东省广州市天河区体育西路1号", text(confirm, R.id.tv_consignee_address));
        host.tap(confirm, R.id.tv_mall_submit);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = lastOrder();
        assertEquals("13800000002", order.getString("username"));
        assertEquals("李娜", order.getJSONObject("address").getString("consignee"));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Activity chooser = chooser("13800000002")[1];
        addAddress(chooser, "李娜", 0, false, false);
        ListView addresses = list(chooser, R.id.pu_mall_choose_address);
        // The edit screen shows the region as the three names separated by tabs; tap returned that
        // screen straight into text().
        assertEquals("广东省\t广州市\t天河区", text(host.tap(chooser, row(addresses, 0).findViewById(R.id.edit_address)),
                R.id.tv_mall_consignee_province_region_detail));
        // Fetches the same edit screen again so it can be changed.
        Activity edit = host.top(null);
        assertEquals("李娜", text(edit, R.id.ed_name));
        type(edit, R.id.ed_name, "李娜娜");
        host.tap(edit, R.id.com_tv_right);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
        back(edit, chooser, true);
        assertEquals("李娜娜", ((TextView) row(addresses, 0).findViewById(R.id.tv_mall_address_name)).getText().toString());
        JSONArray all = mall().getJSONArray("addresses");
        assertEquals("李娜娜", all.getJSONObject(all.length() - 1).getString("consignee"));
        // The washer's only address is stored as default ("1") even though its switch was never
        // turned on.
        assertEquals("1", all.getJSONObject(all.length() - 1).getString("is_default"));

        // A second address with the default switch on comes first, and the first one is no longer the default.
        addAddress(chooser, "王强", 1, true, false);
        assertEquals(2, addresses.getAdapter().getCount() - addresses.getHeaderViewsCount());
        assertEquals("广东省深圳市南山区体育西路1号", ((TextView) row(addresses, 0).findViewById(R.id.tv_mall_selectadr_detail_address)).getText().toString());
        assertEquals(View.VISIBLE, row(addresses, 0).findViewById(R.id.cb_mall_select_address).getVisibility());
        assertEquals(View.GONE, row(addresses, 1).findViewById(R.id.cb_mall_select_address).getVisibility());
        all = mall().getJSONArray("addresses");
        // The older address, now second to last on the server, is no longer the default ("0").
        assertEquals("0", all.getJSONObject(all.length() - 2).getString("is_default"));

        // Deleting the default makes the one left the default.
        edit = host.tap(chooser, row(addresses, 0).findViewById(R.id.edit_address));
        host.tap(edit, R.id.tv_delete_address);
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
        back(edit, chooser, true);
        assertEquals(1, addresses.getAdapter().getCount() - addresses.getHeaderViewsCount());
        assertEquals("李娜娜", ((TextView) row(addresses, 0).findViewById(R.id.tv_mall_address_name)).getText().toString());
        all = mall().getJSONArray("addresses");
        // Two entries remain on the server after the delete, and the last one, the address this
        // washer kept, is now the default.
        assertEquals(2, all.length());
        assertEquals("1", all.getJSONObject(1).getString("is_default"));
    }

    /**
     * Logs in and opens the mall main screen directly on its order tab, without going through the
     * main screen.
     */
    private ListView orders(String phone) throws Exception {
        host.logIn(phone);
        Activity mall = host.start(new Intent(Host.app(), MallMainActivity.class));
        host.tap(mall, R.id.order_rbtn);
        return list(mall, R.id.pull_to_mall_order);
    }

    @Test
    public void orderListPaysAndConfirmsReceipt() throws Exception {
        ListView list = orders("13800000001");
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Row 0 is unpaid and shows its pay button; row 1 is waiting for receipt.
        assertEquals("待付款", ((TextView) row(list, 0).findViewById(R.id.tv_mall_order_shipments_state)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_mall_comfirm_pay).getVisibility());
        row(list, 0).findViewById(R.id.btn_mall_comfirm_pay).performClick();
        // The pay button opens the dialog from inside a row, so only the dialog's confirm is
        // tapped, with no screen given.
        host.tap(null, inDialog(R.id.tv_confirm_pay));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying row 0's order takes 19.90 from 356.50 and moves the row to awaiting shipment.
        assertEquals(356.5 - 19.9, balance("13800000001"), 0.001);
        assertEquals("待发货", ((TextView) row(list, 0).findViewById(R.id.tv_mall_order_shipments_state)).getText().toString());

        Button receive = row(list, 1).findViewById(R.id.btn_mall_comfirm_receiving);
        assertEquals("确认收货", receive.getText().toString());
        host.tap(null, receive);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt on row 1 sets status 3 on the server's first order, so the list shows
        // the server's orders in reverse.
        assertEquals(3, mall().getJSONArray("orders").getJSONObject(0).getInt("order_status"));
        assertEquals("已完成", ((TextView) row(list, 1).findViewById(R.id.tv_mall_order_shipments_state)).getText().toString());
    }

    @Test
    public void orderDetailAlipayStaysUnpaidThenCancel() throws Exception {
        ListView list = orders("13800000001");
        // Row 0 is the server's second order, which the status checks on index 1 below read.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        host.settle();
        Activity detail = host.top(null);
        assertTrue(detail instanceof MallOrderDetailActivity);
        assertEquals("待付款", text(detail, R.id.tv_transaction_state));
        assertEquals("取消订单", text(detail, R.id.btn_mall_comfirmorcancle_receiving));
        host.tap(detail, R.id.liean_make_call);
        // The call button starts an intent for another app, and the host collects those in
        // otherApps; the last one dials the service number.
        assertEquals("tel:4000000000", host.otherApps.get(host.otherApps.size() - 1).getDataString());

        detail.findViewById(R.id.btn_mall_comfirm_pay).performClick();
        inDialog(R.id.choose_alipay_rl).performClick();
        host.tap(detail, inDialog(R.id.tv_confirm_pay));
        JSONObject payment = mall().getJSONArray("payments").getJSONObject(0);
        // An Alipay attempt stores a payment with pay_type "1" and state "0". The order stays at
        // status 0 and the balance is unchanged, so the pay button stays visible.
        assertEquals("1", payment.getString("pay_type"));
        assertEquals("0", payment.getString("state"));
        assertEquals(0, mall().getJSONArray("orders").getJSONObject(1).getInt("order_status"));
        assertEquals(356.5, balance("13800000001"), 0.001);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_mall_comfirm_pay).getVisibility());

        detail.findViewById(R.id.btn_mall_comfirmorcancle_receiving).performClick();
        host.tap(detail, inDialog(R.id.btn_cancle_order));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sets status 4, shows the order as cancelled and hides the pay button.
        assertEquals(4, mall().getJSONArray("orders").getJSONObject(1).getInt("order_status"));
        assertEquals("已取消", text(detail, R.id.tv_transaction_state));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_mall_comfirm_pay).getVisibility());
    }

    @Test
    public void redemptionRecordsOpenFromTheShop() throws Exception {
        Activity records = host.tap(shop("13800000001"), R.id.rela_mall_integral_record);
        assertTrue(records instanceof MallConvertRecordActivity);
        assertEquals("换购记录", text(records, R.id.tv_common_title));
        ListView list = list(records, R.id.ptr_mall_record);
        // This washer has no redemption records, so only the header rows remain.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }
}
