/*
 * Renders a list of shop orders, each row showing status, time, goods count with total amount, up
 * to three goods pictures and two action buttons whose presence follows the order's pay, cancel
 * and confirm flags. Data is replaced through setMallOrderListModelses or extended by addList.
 * Button taps go to the ButtonOnClick handler with the row position and the flags. getView reuses
 * rows through a holder kept in the tag, and it rebinds every view and click listener on each
 * call.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallOrderListModels;

import java.util.ArrayList;
import java.util.List;

public class MallOrderAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private List<MallOrderListModels> mallOrderListModelses;
    private Context context;
    private ViewHodler viewHodler;
    /**
     * Must be set before any row button is tapped, because the click listeners call it directly.
     */
    private ButtonOnClick buttonOnClick;

    public MallOrderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mallOrderListModelses = new ArrayList<>();
    }

    /**
     * Keeps the given list object itself, so addList later appends into that same caller-owned
     * list.
     */
    public void setMallOrderListModelses(List<MallOrderListModels> mallOrderListModelses) {
        this.mallOrderListModelses = mallOrderListModelses;
        notifyDataSetChanged();
    }

    /**
     * Appends another batch of orders and refreshes; when the current list is null it does
     * nothing.
     */
    public void addList(List<MallOrderListModels> list) {
        if (mallOrderListModelses != null) {
            mallOrderListModelses.addAll(list);
            notifyDataSetChanged();
        }

    }

    public void setButtonOnClick(ButtonOnClick buttonOnClick) {
        this.buttonOnClick = buttonOnClick;
    }

    @Override
    public int getCount() {
        return mallOrderListModelses.size();
    }

    @Override
    public Object getItem(int position) {
        return mallOrderListModelses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_mall_order, null);
            viewHodler.tv_mall_order_shipments_state = (TextView) convertView.findViewById(R.id.tv_mall_order_shipments_state);
            viewHodler.time = (TextView) convertView.findViewById(R.id.time);
            viewHodler.img_mall_commdity = (ImageView) convertView.findViewById(R.id.img_mall_commdity);
            viewHodler.img_mall_commdity1 = (ImageView) convertView.findViewById(R.id.img_mall_commdity1);
            viewHodler.img_mall_commdity2 = (ImageView) convertView.findViewById(R.id.img_mall_commdity2);
            viewHodler.name = (TextView) convertView.findViewById(R.id.name);
            viewHodler.tv_mall_order_num_prices = (TextView) convertView.findViewById(R.id.tv_mall_order_num_prices);
            // The holder's confirm-or-cancel button is the btn_mall_comfirm_receiving view, which
            // serves both actions depending on the flags.
            viewHodler.btn_mall_comfirmorcancle = (Button) convertView.findViewById(R.id.btn_mall_comfirm_receiving);
            viewHodler.btn_mall_comfirm_pay = (Button) convertView.findViewById(R.id.btn_mall_comfirm_pay);
            viewHodler.tv_range_application = (TextView) convertView.findViewById(R.id.tv_range_application);
            viewHodler.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // The model is captured as final so the click listeners below read the flags of this exact
        // order.
        final MallOrderListModels mallOrderListModels = mallOrderListModelses.get(position);
        viewHodler.tv_mall_order_shipments_state.setText(mallOrderListModels.getOrder_status_cn());
        viewHodler.time.setText(mallOrderListModels.getAdd_time_cn());
        // Builds the summary from the goods count and order amount; a count of 3 and an amount of
        // 120.00 give 共3件商品  合计:¥120.00.
        viewHodler.tv_mall_order_num_prices.setText("共" + mallOrderListModels.getOrder_goods_num() + "件商品  合计:¥" + mallOrderListModels.getOrder_amount());
        // With zero or one picture the row shows a single image with the goods name and
        // specification; the get(0) call means the image list must hold at least one entry.
        if (mallOrderListModels.getGoods_imgage_list().size() <= 1) {
            Glide.with(context).load(mallOrderListModels.getGoods_imgage_list().get(0)).error(R.drawable.icon_photo_empity).into(viewHodler.img_mall_commdity);
            viewHodler.name.setVisibility(View.VISIBLE);
            viewHodler.img_mall_commdity1.setVisibility(View.GONE);
            viewHodler.img_mall_commdity2.setVisibility(View.GONE);
            viewHodler.name.setText(mallOrderListModels.getGoods_name());
            viewHodler.tv_specification.setVisibility(View.VISIBLE);
            viewHodler.tv_specification.setText(mallOrderListModels.getSimple_desc());
        } else {
            // With two or more pictures the name and specification are hidden and the pictures are
            // shown side by side: the second view always, the third only when there are three or
            // more, and pictures past the third are not shown.
            viewHodler.name.setVisibility(View.GONE);
            viewHodler.tv_specification.setVisibility(View.GONE);
            Glide.with(context).load(mallOrderListModels.getGoods_imgage_list().get(0)).error(R.drawable.icon_photo_empity).into(viewHodler.img_mall_commdity);
            viewHodler.img_mall_commdity1.setVisibility(View.VISIBLE);
            viewHodler.img_mall_commdity2.setVisibility(mallOrderListModels.getGoods_imgage_list().size() > 2 ? View.VISIBLE : View.GONE);
            // With exactly two pictures, get(2) throws and is ignored; the third view is hidden
            // above, so no old or blank image shows in it.
            try {
                Glide.with(context).load(mallOrderListModels.getGoods_imgage_list().get(1)).error(R.drawable.icon_photo_empity).into(viewHodler.img_mall_commdity1);
                Glide.with(context).load(mallOrderListModels.getGoods_imgage_list().get(2)).error(R.drawable.icon_photo_empity).into(viewHodler.img_mall_commdity2);

            } catch (Exception e) {
            }
        }
        // Pay button visibility follows pay_button: 1 shows it and 0 hides it.
        if (mallOrderListModels.getPay_button() == 1) {
            viewHodler.btn_mall_comfirm_pay.setVisibility(View.VISIBLE);
        } else if (mallOrderListModels.getPay_button() == 0) {
            viewHodler.btn_mall_comfirm_pay.setVisibility(View.GONE);
        }
        // One button serves both cancel and confirm. When both flags are 1 the cancel text wins
        // because it is checked first, and the button hides when both flags are 0.
        if (mallOrderListModels.getCancel_button() == 1 || mallOrderListModels.getConfirm_button() == 1) {
            viewHodler.btn_mall_comfirmorcancle.setVisibility(View.VISIBLE);
            if (mallOrderListModels.getCancel_button() == 1) {
                viewHodler.btn_mall_comfirmorcancle.setText("");
                viewHodler.btn_mall_comfirmorcancle.setText("取消订单");
            } else if (mallOrderListModels.getConfirm_button() == 1) {
                viewHodler.btn_mall_comfirmorcancle.setText("");
                viewHodler.btn_mall_comfirmorcancle.setText("确认收货");
            }
        } else if (mallOrderListModels.getConfirm_button() == 0 && mallOrderListModels.getCancel_button() == 0) {
            viewHodler.btn_mall_comfirmorcancle.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so a recycled row reports its current position and
        // flags; the handler gets both the confirm and cancel flags to tell which action the
        // shared button stands for.
        viewHodler.btn_mall_comfirmorcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonOnClick.cancleOrComfirmOnclick(position, mallOrderListModels.getConfirm_button(), mallOrderListModels.getCancel_button());
            }
        });

        // Passes the pay flag along with the position so the handler can check it before acting.
        viewHodler.btn_mall_comfirm_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonOnClick.payOnClick(position, mallOrderListModels.getPay_button());
            }
        });
        return convertView;
    }

    public interface ButtonOnClick {
        void cancleOrComfirmOnclick(int position, int confirm_button, int cancle_button);

        void payOnClick(int position, int pay_button);
    }

    /**
     * Caches the row's views so reused rows skip findViewById.
     */
    class ViewHodler {
        private TextView tv_mall_order_shipments_state;
        private TextView time;
        private ImageView img_mall_commdity;
        private ImageView img_mall_commdity1;
        private ImageView img_mall_commdity2;
        private TextView name;
        private TextView tv_mall_order_num_prices;
        private Button btn_mall_comfirmorcancle;
        private Button btn_mall_comfirm_pay;
        private TextView tv_range_application;//适用范围
        private TextView tv_specification;//规格
    }
}
