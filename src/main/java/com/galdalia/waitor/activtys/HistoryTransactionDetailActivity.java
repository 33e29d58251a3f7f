package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.TransactionState;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.OpenFiles;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.TransactionInfoAction;
import com.galdalia.waitor.http.server.data.TransacationInfoResut;
import com.galdalia.waitor.main.NewActivityRcordPicViewPager;
import com.galdalia.waitor.model.TransactionInfoModels;
import com.galdalia.waitor.model.UserCarInfo;

/**
 * Detail of a finished door-to-door order, opened with the long extra "tid" from the history list
 * and from order pushes. It loads the order from the server and only shows it: the navigation,
 * distance and state-change parts of the shared detail layout are hidden.
 */
public class HistoryTransactionDetailActivity extends BaseActivity implements View.OnClickListener,
        AbsHttpAction.IHttpActionUICallBack {

    private Toolbar toolbars;
    private ImageView ib_back;
    private TextView tv_common_title;
    private TextView tv_order_number;
    private TextView tv_service_time;
    private TextView tv_service_items;
    private TextView tv_car;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_money;
    private TextView tv_distance;
    private ImageView img_call_phone;
    private ImageView img_navi;
    private RelativeLayout rela_before_pic;
    private RelativeLayout rela_after_pic;
    private TextView tv_before_pic;
    private TextView tv_after_pic;
    private TextView text_change_order_state;

    /** Rows the shared layout lacks, added from nm_item_detail_row. */
    private View rela_state;
    private TextView tv_state;
    private View rela_price;
    private TextView tv_price;
    private View rela_remark;
    private TextView tv_remark;

    private long tid;
    /** Null until the detail request succeeds. */
    private TransactionInfoModels model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unre_order_detail;
    }

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        // -1 when the extra is missing.
        tid = getIntent().getLongExtra("tid", -1L);
        findViews();
        tv_common_title.setText("订单详情");
        initImmersionBar(toolbars, false, true, 1.0f);

        // A finished order can no longer be navigated to or moved on.
        img_navi.setVisibility(View.GONE);
        // Also hides the divider that follows the distance row.
        hideRow(tv_distance);
        text_change_order_state.setVisibility(View.GONE);
        rela_before_pic.setVisibility(View.GONE);
        rela_after_pic.setVisibility(View.GONE);
        // Must run after findViews, since rows are placed next to tv_order_number and tv_money. It
        // also runs after hideRow, so the child hideRow hid after the distance row is one of the
        // layout's own.
        addExtraRows();

        ib_back.setOnClickListener(this);
        img_call_phone.setOnClickListener(this);
        tv_before_pic.setOnClickListener(this);
        tv_after_pic.setOnClickListener(this);

        // A push may open this screen while nobody is logged in.
        if (account == null) {
            ViewUtil.showToast("请先登录", this);
            finish();
            return;
        }
        getTransactionInfo();
    }

    private void findViews() {
        toolbars = (Toolbar) findViewById(R.id.toolbars);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_service_time = (TextView) findViewById(R.id.tv_service_time);
        tv_service_items = (TextView) findViewById(R.id.tv_service_items);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        img_call_phone = (ImageView) findViewById(R.id.img_call_phone);
        img_navi = (ImageView) findViewById(R.id.img_navi);
        rela_before_pic = (RelativeLayout) findViewById(R.id.rela_before_pic);
        rela_after_pic = (RelativeLayout) findViewById(R.id.rela_after_pic);
        tv_before_pic = (TextView) findViewById(R.id.tv_before_pic);
        tv_after_pic = (TextView) findViewById(R.id.tv_after_pic);
        text_change_order_state = (TextView) findViewById(R.id.text_change_order_state);
    }

    /**
     * Hides the row holding the given value view, together with the divider line after it.
     */
    private void hideRow(View valueView) {
        // Expects the value view to sit directly in its row, and the row directly in the list of
        // rows. Any other nesting hides the wrong views.
        View row = (View) valueView.getParent();
        ViewGroup content = (ViewGroup) row.getParent();
        int index = content.indexOfChild(row);
        row.setVisibility(View.GONE);
        // The last row has no following child, so only the row is hidden.
        if (index + 1 < content.getChildCount()) {
            content.getChildAt(index + 1).setVisibility(View.GONE);
        }
    }

    /**
     * Adds the state row after the order number, and the price and remark rows after the income,
     * each below the divider line that follows the row.
     */
    private void addExtraRows() {
        View numberRow = (View) tv_order_number.getParent();
        ViewGroup content = (ViewGroup) numberRow.getParent();

        rela_state = newRow(content, "订单状态");
        // +2 skips the number row's divider: with the number row at 3 and its divider at 4, the
        // state row goes to 5.
        content.addView(rela_state, content.indexOfChild(numberRow) + 2);
        tv_state = (TextView) rela_state.findViewById(R.id.tv_row_value);

        View moneyRow = (View) tv_money.getParent();
        // Worked out once. Price goes at index and remark at index + 1, right after it. The added
        // rows get no divider of their own.
        int index = content.indexOfChild(moneyRow) + 2;
        rela_price = newRow(content, "订单金额");
        content.addView(rela_price, index);
        tv_price = (TextView) rela_price.findViewById(R.id.tv_row_value);
        rela_remark = newRow(content, "备注");
        content.addView(rela_remark, index + 1);
        tv_remark = (TextView) rela_remark.findViewById(R.id.tv_row_value);

        // Both stay hidden until setView finds a price or remark. The state row stays visible and
        // is empty until the data arrives.
        rela_price.setVisibility(View.GONE);
        rela_remark.setVisibility(View.GONE);
    }

    private View newRow(ViewGroup parent, String label) {
        // The parent supplies the layout params, but the row is not attached here, because callers
        // insert it at a chosen index.
        View row = getLayoutInflater().inflate(R.layout.nm_item_detail_row, parent, false);
        ((TextView) row.findViewById(R.id.tv_row_label)).setText(label);
        return row;
    }

    private void getTransactionInfo() {
        TransactionInfoAction action = new TransactionInfoAction(tid, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        // Both callbacks hide the dialog again.
        showDialog();
    }

    private void setView(TransactionInfoModels model) {
        // Kept for the call and photo clicks, which only toast while it is null.
        this.model = model;
        tv_order_number.setText(model.getOrder_id());
        tv_service_time.setText(model.getShowTime());
        tv_service_items.setText(model.getService_name());
        UserCarInfo car = model.getCar_info();
        // Without car info, tv_car keeps the layout's text.
        if (car != null) {
            // Tab-separated. A null field prints as "null".
            tv_car.setText(car.getModels() + "\t" + car.getPlate_num() + "\t" + car.getColor());
        }
        tv_address.setText(model.getAddress());
        tv_phone.setText(model.getUser_username());

        // The server's state text, or the app's own name for the code when it sends none.
        if (!TextUtils.isEmpty(model.getState_cn())) {
            tv_state.setText(model.getState_cn());
        } else {
            tv_state.setText(TransactionState.createTransactionState(model.getState()).getDesc());
        }

        // The income row keeps the layout's rule: an empty income is blank, else it gets 元.
        if (TextUtils.isEmpty(model.getIncome())) {
            tv_money.setText("");
        } else {
            tv_money.setText(model.getIncome() + "元");
        }
        if (TextUtils.isEmpty(model.getPrice())) {
            rela_price.setVisibility(View.GONE);
        } else {
            rela_price.setVisibility(View.VISIBLE);
            tv_price.setText(model.getPrice() + "元");
        }
        // A remark made only of spaces counts as none.
        if (model.getRemark() == null || model.getRemark().trim().length() == 0) {
            rela_remark.setVisibility(View.GONE);
        } else {
            rela_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(model.getRemark());
        }

        // Photos before the wash exist once service started (40), those after it once it ended (50);
        // 60 is a reviewed order.
        int state = model.getState();
        // Only states 40 to 60 show photos: 45 shows only the before row, 55 shows both, 70 shows
        // neither.
        rela_before_pic.setVisibility(state >= 40 && state <= 60 ? View.VISIBLE : View.GONE);
        rela_after_pic.setVisibility(state >= 50 && state <= 60 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_call_phone:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                startActivity(OpenFiles.getDialIntent(model.getUser_username()));
                break;
            case R.id.tv_before_pic:
                openRecordPic(0);
                break;
            case R.id.tv_after_pic:
                openRecordPic(1);
                break;
        }
    }

    /**
     * Opens the photo pager of this order: record_type 0 before the wash, 1 after it; fromCode 0
     * is a door-to-door order.
     */
    private void openRecordPic(int recordType) {
        if (model == null) {
            ViewUtil.showToast("订单信息获取失败", this);
            return;
        }
        Intent intent = new Intent(this, NewActivityRcordPicViewPager.class);
        // Sends the model's id as "tId", not the tid extra.
        intent.putExtra("tId", model.getId());
        intent.putExtra("record_type", recordType);
        intent.putExtra("fromCode", 0);
        startActivity(intent);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        hideDialog();
        if (action instanceof TransactionInfoAction) {
            // Assumes this action always delivers a TransacationInfoResut. Null models only toasts
            // and leaves the fields empty.
            TransactionInfoModels models = ((TransacationInfoResut) data).getModels();
            if (models == null) {
                ViewUtil.showToast("订单信息获取失败", this);
                return;
            }
            setView(models);
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        hideDialog();
        // A server refusal has already shown the server's message.
        if (!(data instanceof AbsServerReturnData)) {
            ViewUtil.showToast("订单信息获取失败", this);
        }
    }
}
