/*
 * Turns a list of withdrawal records into list rows, one row per record. Each row shows the
 * destination account, the amount, the creation time and the state text colored by state code. A
 * type 1 account appears as bank name plus the last four characters, and any other type appears
 * with its middle masked. The adapter keeps the list handed to setListModels rather than a copy,
 * so addListModels appends into that caller-owned list. Both methods then ask the view to redraw.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.GetCashRecordModels;

import java.util.ArrayList;
import java.util.List;

public  class  CashRecordAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<GetCashRecordModels> listModels;
    /**
     * Reused across getView calls; during a call it points only at the holder of the row being
     * filled.
     */
    private ViewHodler viewHodler;
    private Context context;
    public CashRecordAdapter(Context context){
        layoutInflater=LayoutInflater.from(context);
        listModels=new ArrayList<GetCashRecordModels>();
        this.context=context;

    }
    /**
     *
     * @param listModels设置新刷新的list
     */
    public void setListModels(List<GetCashRecordModels>listModels){
// Keeps the caller's list reference, so later additions through addListModels grow that same list.
this.listModels=listModels;
        notifyDataSetChanged();
    }

    /**
     *
     * @param listModels
     * 增加
     */
    public void addListModels(List<GetCashRecordModels>listModels){

        // Does nothing when the current list is null, which can only happen after null was passed
        // to setListModels.
        if(this.listModels!=null){
            this.listModels.addAll(listModels);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return listModels.size();
    }

    @Override
    public Object getItem(int position) {
        return listModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // once per inflated row, not once per display.
        if(convertView==null){
            viewHodler=new ViewHodler();
            convertView=layoutInflater.inflate(R.layout.item_cash_record,null);
            viewHodler.tv_name_namber=(TextView) convertView.findViewById(R.id.tv_name_namber);
            viewHodler.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
            viewHodler.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
            viewHodler.tv_record_state=(TextView) convertView.findViewById(R.id.tv_record_state);


            convertView.setTag(viewHodler);
        }else{
            viewHodler=(ViewHodler) convertView.getTag();
        }
        GetCashRecordModels model=listModels.get(position);

        // Type 1 shows the bank name plus the account tail; every other type takes the masked
        // branch below.
        if (model.getPay_type_type()==1){

            if(model.getAccount_number().length()>4) {
                // Keeps the last four characters, so a ten-character number ending in 1234 shows
                // as 1234; numbers of four or fewer characters are shown whole.
                String name4 = model.getAccount_number().substring(model.getAccount_number().length() - 4, model.getAccount_number().length());
                viewHodler.tv_name_namber.setText("提现-到" + model.getAccount_bank() + "（" + name4 + "）");
            }else {
                viewHodler.tv_name_namber.setText("提现-到" + model.getAccount_bank() + "（" + model.getAccount_number() + "）");

            }
        }else{
            if(model.getAccount_number().length()>7) {
                // Keeps the first three characters and everything from index 7 on, hiding indexes
                // 3 to 6: "abcdefghijk" becomes "abc****hijk". Seven or fewer characters are shown
                // unmasked.
                String s = model.getAccount_number().substring(0, 3) + "****" + model.getAccount_number().substring(7, model.getAccount_number().length());
                viewHodler.tv_name_namber.setText("提现-到支付宝（" + s + "）");
            }else{
                viewHodler.tv_name_namber.setText("提现-到支付宝（" + model.getAccount_number()+ "）");

            }
        }
        // States 2 and 4 share one color, 3 gets a second, and every other code falls to the
        // third; the text itself comes from getState_cn.
        if(model.getState() ==2||model.getState() ==4){
            viewHodler.tv_record_state.setTextColor(context.getResources().getColor(R.color.mcolor_portion_one));
        }else if(model.getState() ==3){
            viewHodler.tv_record_state.setTextColor(context.getResources().getColor(R.color.textcolor_333));

        }else{
            viewHodler.tv_record_state.setTextColor(context.getResources().getColor(R.color.text_color_portion_two));

        }



// The amount is shown after a "¥" sign with no space.
viewHodler.tv_money.setText("¥"+model.getCash_amount());
        viewHodler.tv_time.setText(model.getCreate_time_cn());
        viewHodler.tv_record_state.setText(model.getState_cn());



        return convertView;
    }
   class ViewHodler{
        TextView tv_name_namber;
        TextView tv_money;
        TextView tv_time;
        TextView tv_record_state;
    }
}
