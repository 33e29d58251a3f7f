/*
 * Drives the washer's money screens end to end under Robolectric, reaching each one from the main
 * screen by the taps a washer makes, then checking both the screen and what the host's server
 * recorded. Small helpers read text, fill fields, count list rows without the pull-to-refresh
 * header and footer, and hand a finished screen's result back to its caller, since screens here
 * are started by taps rather than by the system. Balances and money tables are read straight from
 * the server, so each test proves money moved, or stayed, rather than trusting the screen alone.
 * Each test gets its own Host, stopped after it.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalia.waitor.activtys.AddBankCardActivity;
import com.galdalia.waitor.activtys.CashRecordActivity;
import com.galdalia.waitor.activtys.ChooseBankCardAliActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.RedPackgeActivity;
import com.galdalia.waitor.activtys.ShareActivity;
import com.galdalia.waitor.activtys.StaffGoBuyActivtiy;
import com.galdalia.waitor.activtys.WithdrawalActivity;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: withdrawal, withdrawal accounts, cash records, red packets, sharing and the staff purchase. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Phone number of the washer most tests log in as; its starting balance is 356.50, as the
     * withdrawal screen shows and the later balance checks assume.
     */
    private static final String DOOR = "13800000001";
    /**
     * A new Host per test, because JUnit builds a fresh instance of the class for every test
     * method.
     */
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    // ---- the user's way in

    private Activity withdrawal(String phone) throws Exception {
        // Reaches withdrawal the way the washer does, through the income tab and then its withdraw
        // link; the instanceof check fails fast if the tap lands on another screen.
        NewMainActivity main = host.launchAs(phone);
        host.tap(main, R.id.linea_income);
        Activity withdrawal = host.tap(main, R.id.tv_withdraw);
        assertTrue(withdrawal instanceof WithdrawalActivity);
        return withdrawal;
    }

    /**
     * Always logs in as DOOR; entry is the view id of the settings row to tap.
     */
    private Activity mine(int entry) throws Exception {
        NewMainActivity main = host.launchAs(DOOR);
        host.tap(main, R.id.linea_setting);
        return host.tap(main, main.findViewById(entry));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static ListView rows(Activity a, int id) {
        // The id names a PullToRefreshListView, and its rows live in the inner ListView it wraps.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Rows of a pull-to-refresh list, without its header and footer. */
    private static int count(ListView rows) {
        // Example: an adapter reporting 12 with one header and one footer view gives 10 rows. The
        // counts below are compared with server data, so the header and footer must be left out.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** Android hands the finished screen's result back to the screen that asked for it. */
    private void returnResult(Activity caller, Activity callee) {
        // Robolectric does not deliver a finished screen's result by itself. receiveResult passes
        // the callee's starting intent so the caller's onActivityResult sees the matching request.
        // The host is then settled before the caller's fields are read.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        host.settle();
    }

    private static View find(View root, String text) {
        // Depth-first search for the first TextView whose whole text equals text. It returns null
        // when none matches, so a caller chaining performClick fails with a NullPointerException
        // on a missing label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private double balance() throws Exception {
        // Read from the server, not the screen, so a check proves the money really moved.
        return host.server.staff(DOOR).getDouble("can_cash_amount");
    }

    private JSONArray money(String key) {
        // Null when the money table has no array under key.
        return host.server.dump().optJSONObject("money").optJSONArray(key);
    }

    private static String toast() {
        // Only the latest toast is seen, so each check must follow the tap that raised it.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- 1. withdraw

    @Test
    public void withdrawalGoesToTheChosenAccount() throws Exception {
        Activity withdrawal = withdrawal(DOOR);
        assertEquals("可提现金额 356.50元，", text(withdrawal, R.id.tv_can_withdrawal));
        assertEquals("提现金额必须大于等于10.00元,每周一开放提现", text(withdrawal, R.id.tv_balance));
        type(withdrawal, R.id.ed_withdrawal_money, "100");
        // No account is chosen yet, so the 100 is refused before any request.
        host.tap(withdrawal, R.id.btn_cash);
        assertEquals("请选择提款账户", toast());

        Activity chooser = host.tap(withdrawal, R.id.tv_select_banck);
        assertTrue(chooser instanceof ChooseBankCardAliActivity);
        ListView accounts = rows(chooser, R.id.lv_bank_ali);
        assertEquals(2, count(accounts));
        // Child 0 is the list header, so child and position 1 are the first account, the bank card
        // shown below.
        accounts.performItemClick(accounts.getChildAt(1), 1, 0);
        // The chooser's pick appears on the withdrawal screen only after this result is delivered.
        returnResult(withdrawal, chooser);
        assertEquals("中国工商银行(0123)", text(withdrawal, R.id.acconnt));

        host.tap(withdrawal, R.id.btn_cash);
        assertEquals("提现成功", toast());
        // 356.50 minus the 100 withdrawn leaves 256.50, on the server and, below, on the screen.
        assertEquals(256.5, balance(), 0.001);
        JSONArray applies = money("cash_applies");
        // The new application is the last entry; pay_type_id 1 matches the account picked above.
        JSONObject apply = applies.getJSONObject(applies.length() - 1);
        assertEquals("100.00", apply.getString("cash_amount"));
        assertEquals(1, apply.getInt("pay_type_id"));
        assertEquals("可提现金额 256.50元，", text(withdrawal, R.id.tv_can_withdrawal));
        // the hint dialog leads to the records
        Dialog hint = ShadowDialog.getLatestDialog();
        // The latest dialog's dismiss button leads to the cash records screen.
        assertTrue(host.tap(withdrawal, hint.findViewById(R.id.dismiss_dialog)) instanceof CashRecordActivity);
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() throws Exception {
        Activity withdrawal = withdrawal(DOOR);
        // The Alipay link opens the same chooser; child and position 2 are the second account.
        Activity chooser = host.tap(withdrawal, R.id.tv_select_zhifubao);
        ListView accounts = rows(chooser, R.id.lv_bank_ali);
        accounts.performItemClick(accounts.getChildAt(2), 2, 0);
        returnResult(withdrawal, chooser);
        assertEquals("支付宝(138****0001)", text(withdrawal, R.id.acconnt));

        // 400 exceeds the 356.50 balance, 5 is under the 10.00 minimum, and 50 passes both checks,
        // so only the network stops it.
        type(withdrawal, R.id.ed_withdrawal_money, "400");
        host.tap(withdrawal, R.id.btn_cash);
        assertEquals("提现金额超过可提现金额", toast());
        type(withdrawal, R.id.ed_withdrawal_money, "5");
        host.tap(withdrawal, R.id.btn_cash);
        assertEquals("提现金额必须大于等于10.00元", toast());
        // without network the washer is told the application did not go out
        type(withdrawal, R.id.ed_withdrawal_money, "50");
        host.network(false);
        host.tap(withdrawal, R.id.btn_cash);
        assertEquals("网络异常，请稍后重试", toast());
        assertEquals(356.5, balance(), 0.001);
        // The count is unchanged, so the failed request added no application.
        assertEquals(11, money("cash_applies").length());
    }

    @Test
    public void withdrawalIsClosedToUncertifiedStaff() throws Exception {
        Activity withdrawal = withdrawal("13800000003");
        // For an uncertified washer the button is made unclickable and dimmed to half opacity
        // rather than hidden.
        assertFalse(withdrawal.findViewById(R.id.btn_cash).isClickable());
        assertEquals(0.5f, withdrawal.findViewById(R.id.btn_cash).getAlpha(), 0.001f);
    }

    // ---- 2. withdrawal accounts

    @Test
    public void bankCardIsAddedAndAnAccountDeleted() throws Exception {
        Activity withdrawal = withdrawal(DOOR);
        Activity chooser = host.tap(withdrawal, R.id.tv_select_banck);
        host.tap(chooser, R.id.rela_add_account);
        // the washer backs out of the account-type sheet, then asks for it again
        ShadowDialog.getLatestDialog().onBackPressed();
        host.tap(chooser, R.id.rela_add_account);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity add = host.tap(chooser, ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_bank));
        assertTrue(add instanceof AddBankCardActivity);
        assertEquals("添加银行卡", text(add, R.id.tv_common_title));
        type(add, R.id.ed_real_name, "张伟");
        type(add, R.id.ed_id_number, "440106199003151234");
        type(add, R.id.ed_card_number, "6225880123456789");
        host.tap(add, R.id.rela_choose_bank);
        // The bank picker is a dialog, and its labels are found by text in the window's view tree
        // rather than by id.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, "招商银行").performClick();
        find(picker, "确定").performClick();
        assertEquals("招商银行", text(add, R.id.tv_choose_bank));
        host.tap(add, R.id.btn_add_card);
        assertEquals("添加成功", toast());
        // A successful add finishes the add screen, leaving the chooser on top.
        assertTrue(add.isFinishing());
        // Index 2, appended after the two accounts already there.
        JSONObject card = money("pay_types").getJSONObject(2);
        assertEquals("招商银行", card.getString("account_bank"));
        assertEquals("6225880123456789", card.getString("account_number"));

        // back on the chooser the washer pulls the list down, then long-presses the first account
        ListView accounts = rows(chooser, R.id.lv_bank_ali);
        // Pulling down reloads the chooser's list so the new card shows; the negative distances
        // elsewhere pull up.
        host.pull(chooser.findViewById(R.id.lv_bank_ali), 400);
        assertEquals(3, count(accounts));
        // The long-click listener is called directly with the header-offset position 1, the first
        // account.
        accounts.getOnItemLongClickListener().onItemLongClick(accounts, accounts.getChildAt(1), 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs once the dialog is confirmed; the host is settled before the toast and
        // counts are read.
        host.settle();
        assertEquals("删除成功", toast());
        assertEquals(2, count(accounts));
        assertEquals(2, money("pay_types").length());
        // The account left first has id 2, so the deleted one was id 1.
        assertEquals(2, money("pay_types").getJSONObject(0).getInt("id"));
    }

    // ---- 3. cash records

    @Test
    public void cashRecordsArePagedAndEmptyShowsSo() throws Exception {
        Activity records = host.tap(withdrawal(DOOR), R.id.tv_cash_record);
        ListView rows = rows(records, R.id.lv_cash_record);
        // The first page holds 10 rows, and the no-data view stays hidden while there are rows.
        assertEquals(10, count(rows));
        assertEquals(View.GONE, records.findViewById(R.id.linea_no_data).getVisibility());
        // Scrolls to the last adapter item so the list sits at its end before pulling up.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        host.settle();
        // the network is down for the first pull up; the next one, with the network back, brings page 2
        host.network(false);
        host.pull(records.findViewById(R.id.lv_cash_record), -400);
        // The failed pull up adds nothing; the following one must ask for page 2 again, which
        // brings the 11th record.
        assertEquals(10, count(rows));
        host.network(true);
        host.pull(records.findViewById(R.id.lv_cash_record), -400);
        assertEquals(11, count(rows));

        // Empties the host's list of started screens before the second washer, who has no records,
        // is launched.
        host.activities.clear();
        Activity empty = host.tap(withdrawal("13800000002"), R.id.tv_cash_record);
        // With zero rows, the no-data view turns visible.
        assertEquals(0, count(rows(empty, R.id.lv_cash_record)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.linea_no_data).getVisibility());
    }

    // ---- 4. red packets

    @Test
    public void openingEachRedPacketCreditsTheBalanceOnceAndEmptiesTheList() throws Exception {
        NewMainActivity main = host.launchAs(DOOR);
        host.tap(main, R.id.linea_income);
        Activity packets = host.tap(main, R.id.tv_red_packet_tip);
        assertTrue(packets instanceof RedPackgeActivity);
        ListView unopened = rows(packets, R.id.redpackge_list);
        // Two unopened packets to start with.
        assertEquals(2, count(unopened));
        // a pull-up first finds no more packets; the reload after an open still replaces the rows
        host.pull(packets.findViewById(R.id.redpackge_list), -400);
        assertEquals("没有啦", toast());

        // Child 1 is the first packet after the header; the dialog shows the amount it gave.
        host.tap(packets, unopened.getChildAt(1).findViewById(R.id.btn_get));
        assertEquals("15.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        // 356.50 + 15.00 = 371.50 is credited once, and the list drops to one row.
        assertEquals(371.5, balance(), 0.001);
        assertEquals(35.0, host.server.staff(DOOR).getDouble("recommend_amount"), 0.001);
        assertEquals(1, count(unopened));

        // the other packet, after the first one's reload: the list ends empty with its empty view
        host.tap(packets, ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        // After the dialog closes and the list reloads, the remaining packet is again child 1.
        host.tap(packets, unopened.getChildAt(1).findViewById(R.id.btn_get));
        assertEquals("10.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        // 371.50 + 10.00 = 381.50.
        assertEquals(381.5, balance(), 0.001);
        assertEquals(0, count(unopened));
        // The no-data view sits beside the list, so it is found through the list's parent.
        assertEquals(View.VISIBLE, ((View) packets.findViewById(R.id.redpackge_list).getParent()).findViewById(R.id.linea_no_data).getVisibility());

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) packets.findViewById(R.id.coupon_vp);
        // Page 1 holds the opened packets; pulling it down loads three rows while the balance
        // stays 381.50, so viewing them credits nothing.
        pager.setCurrentItem(1);
        host.settle();
        View opened = pager.getChildAt(1);
        host.pull(opened.findViewById(R.id.redpackge_list), 400);
        assertEquals(3, count(((PullToRefreshListView) opened.findViewById(R.id.redpackge_list)).getRefreshableView()));
        assertEquals(381.5, balance(), 0.001);
    }

    // ---- 5. share

    @Test
    public void shareReportsThatWeChatIsNotThere() throws Exception {
        Activity share = mine(R.id.rela_share);
        assertTrue(share instanceof ShareActivity);
        // Only the leading text of the description is checked.
        assertTrue(text(share, R.id.tv_desc).startsWith("每推荐一位好友"));
        host.tap(share, R.id.btn_share);
        // The WeChat option; the share reports failure.
        host.tap(share, ShadowDialog.getLatestDialog().findViewById(R.id.img_share_wx));
        assertEquals("分享失败", toast());

        // WeChat's callback screen is declared and starts; with no share pending it closes
        host.start(new Intent(Host.app(), WXEntryActivity.class));
        // The last started screen is the callback.
        Activity callback = host.activities.get(host.activities.size() - 1);
        assertTrue(callback instanceof WXEntryActivity);
        assertTrue(callback.isFinishing());
    }

    // ---- 6. staff purchase

    /** Taps the package in this row, the pay way and "confirm"; returns the pay dialog. */
    private Dialog buy(Activity shop, int row, int payWay) {
        // row is the header-offset position, and payWay is the id of a pay option. The pay dialog
        // is returned so callers can check whether it stayed open.
        ListView items = rows(shop, R.id.content_lv);
        items.performItemClick(items.getChildAt(row), row, 0);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(payWay).performClick();
        host.tap(shop, pay.findViewById(R.id.btn_confirm_buy));
        return pay;
    }

    @Test
    public void staffPurchaseByBalanceIsPaidOtherWaysStayUnpaid() throws Exception {
        Activity shop = mine(R.id.rela_staff_buy);
        assertTrue(shop instanceof StaffGoBuyActivtiy);
        assertEquals(3, count(rows(shop, R.id.content_lv)));

        // 356.50 - 159 = 197.50 after the balance purchase.
        buy(shop, 1, R.id.linea_blance_pay);
        assertEquals("购买成功", toast());
        assertEquals(356.5 - 159, balance(), 0.001);
        // the package again, confirmed in its new dialog with no pay way chosen: nothing is paid
        ListView items = rows(shop, R.id.content_lv);
        items.performItemClick(items.getChildAt(1), 1, 0);
        Dialog unchosen = ShadowDialog.getLatestDialog();
        host.tap(shop, unchosen.findViewById(R.id.btn_confirm_buy));
        // With no pay way chosen, the dialog stays open and nothing is charged.
        assertTrue(unchosen.isShowing());
        assertEquals("请选择支付方式", toast());
        assertEquals(356.5 - 159, balance(), 0.001);
        // Closes the dialog so the next buy works with a fresh one from getLatestDialog.
        unchosen.findViewById(R.id.img_cloose_dialog).performClick();

        // Row 3 costs more than the 197.50 left, so the balance payment is refused.
        buy(shop, 3, R.id.linea_blance_pay);
        assertEquals("余额不足", toast());
        assertEquals(356.5 - 159, balance(), 0.001);

        // WeChat can't be reached: the pay dialog stays, nothing is bought
        Dialog pay = buy(shop, 2, R.id.linea_wex_pay);
        assertTrue(pay.isShowing());
        // The latest toast is still the earlier balance refusal, so the WeChat attempt raised no
        // toast of its own.
        assertEquals("余额不足", toast());
        pay.findViewById(R.id.img_cloose_dialog).performClick();
        // Alipay's PayTask finds no Alipay and reports the payment not made
        buy(shop, 2, R.id.linea_ali_pay);
        // The Alipay result arrives asynchronously, so the test waits for the toast instead of
        // reading it at once.
        host.waitUntil(() -> "支付失败".equals(toast()));
        JSONArray payments = money("buy_payments");
        assertEquals(3, payments.length());
        // Only the first payment is marked paid; the balance stays untouched by the refused and
        // unpaid attempts.
        assertEquals(1, payments.getJSONObject(0).getInt("is_payed"));
        assertEquals(20, payments.getJSONObject(1).getInt("pay_type"));
        assertEquals(0, payments.getJSONObject(1).getInt("is_payed"));
        assertEquals(10, payments.getJSONObject(2).getInt("pay_type"));
        assertEquals(0, payments.getJSONObject(2).getInt("is_payed"));
        assertEquals(356.5 - 159, balance(), 0.001);
    }
}
