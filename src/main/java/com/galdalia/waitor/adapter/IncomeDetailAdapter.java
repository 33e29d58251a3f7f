/*
 * Shows income entries as rows of time, amount with a leading plus sign, and service name.
 * setListModel swaps in a new list following the clearing rule noted there, and addListModel
 * appends to the current one. Each of them asks the view to redraw. The adapter works on the
 * caller's list directly, so appended items land in whatever list was last handed in.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.IncomeDetailModel;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<IncomeDetailModel> listModel;
    /**
     * Reused for each getView call and only valid for the row being filled at that moment.
     */
    private ViewHodler viewHodler;
    private Context context;
    public IncomeDetailAdapter(Context context) {
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        // Starting with an empty list makes getCount return 0 before any list is set.
        listModel=new ArrayList<IncomeDetailModel>();
    }

    /**
     *
     * @param listModel设置新刷新的list
     */
    public void setListModel(List<IncomeDetailModel>listModel){
        // Does nothing if the current list is null. Otherwise the old list is emptied in place
        // before the new one is taken, so a caller holding the old list sees it cleared; the same
        // list passed again is kept as it is.
        if(this.listModel!=null){
            if(this.listModel!=listModel)
                this.listModel.clear();
            this.listModel=listModel;
            notifyDataSetChanged();
        }
    }

    /**
     *
     * @param listModel
     * 增加
     */
    public void addListModel(List<IncomeDetailModel>listModel){

        // Appends into the list last passed to setListModel, which is the caller's own list;
        // skipped when that list is null.
        if(this.listModel!=null){
            this.listModel.addAll(listModel);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        return listModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so a row's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // Only a new row is inflated and searched; a recycled row returns its holder from the tag.
       if(convertView==null){
           viewHodler=new ViewHodler();
           convertView=layoutInflater.inflate(R.layout.item_income_detail_list,null);
           viewHodler.tv_icome_time=(TextView)convertView.findViewById(R.id.tv_icome_time);
           viewHodler.tv_icome_money=(TextView)convertView.findViewById(R.id.tv_icome_money);
           viewHodler.tv_service_name=(TextView)convertView.findViewById(R.id.tv_service_name);
           convertView.setTag(viewHodler);

       }else{
           viewHodler=(ViewHodler)convertView.getTag();
       }
      IncomeDetailModel model=listModel.get(position);
        viewHodler.tv_icome_time.setText(model.showTime());
        // A plus sign is always put in front of the text from showMoney.
        viewHodler.tv_icome_money.setText("+"+model.showMoney());
        viewHodler.tv_service_name.setText(model.getIncome_service());

        return convertView;
    }
   class ViewHodler{
       private TextView tv_icome_time;
       private TextView tv_icome_money;
       private TextView tv_service_name;

    }
}
