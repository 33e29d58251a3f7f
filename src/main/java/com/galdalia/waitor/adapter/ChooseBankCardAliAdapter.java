/*
 * Lists saved payout accounts and marks the chosen one. A type 1 account is shown as bank name
 * with the last four characters, and any other type is shown with its middle masked. A check image
 * appears only on the row whose index equals selectPosition. The selection is just a stored index,
 * changed only through setSelectPosition, so it stays on the same position when the list is
 * replaced.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.interfaces.AddCardAli;
import com.galdalia.waitor.model.GetPayTypeListModels;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankCardAliAdapter extends BaseAdapter {
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * -1 matches no row index, so no row is marked until a position is set.
     */
    private int selectPosition=-1;
    private LayoutInflater inflater;
    private ViewHodler viewHodler;
    private  List<GetPayTypeListModels>listModels;
    public ChooseBankCardAliAdapter(Context context){
        inflater=LayoutInflater.from(context);
        listModels=new ArrayList<GetPayTypeListModels>();

    }
    private AddCardAli addCardAli;
    public  void setAddCardAli(AddCardAli addCardAli){
        this.addCardAli=addCardAli;
    }
    public void setListModels(List<GetPayTypeListModels>listModels ){
        // Keeps the caller's list itself, without copying, and asks the view to redraw.
        this.listModels=listModels;
        notifyDataSetChanged();
    }
    public  void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
        // Redrawing every row lets the previously marked row hide its image when it is filled
        // again.
        notifyDataSetChanged();
    }
    public  void  refreshList(List<GetPayTypeListModels> listModels){
        // Empties the current list in place before switching to the new one, so anyone still
        // holding the old list sees it cleared; nothing happens when the current list is null.
        if(this.listModels!=null){
            if(this.listModels.size()>0){
                this.listModels.clear();
            }
            this.listModels=listModels;
            notifyDataSetChanged();

        }
    }
    @Override
    public int getCount() {
        return listModels.size();
    }

    @Override
    public Object getItem(int position) {
        return  listModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in their tag, so the view lookups happen once per
        // inflated row.
        if(convertView==null){
viewHodler=new ViewHodler();
            convertView=inflater.inflate(R.layout.item_listview_bank_ali,null);
            viewHodler.rela= (RelativeLayout) convertView.findViewById(R.id.rela);
            viewHodler.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            viewHodler.img=(ImageView)convertView.findViewById(R.id.img);
            convertView.setTag(viewHodler);


        }else{
            viewHodler=(ViewHodler)convertView.getTag();
        }
        GetPayTypeListModels model=listModels.get(position);

        if (model.getType()==1){
    // Takes the last four characters of the account, so an account ending in 5678 gives "(5678)"
    // between the bank name and the fixed card label.
    String s=model.getAccount_number().substring(model.getAccount_number().length()-4,model.getAccount_number().length());
            viewHodler.tv_name.setText(model.getAccount_bank()+"（"+s+"）储蓄卡");


        }else {
            String name=model.getAccount_number();
            // Masks indexes 3 to 6: "abcdefghij" becomes "abc****hij"; seven or fewer characters
            // are shown as they are.
            if(name.length()>7){
                String s=name.substring(0,3)+"****"+name.substring(7, name.length());
                viewHodler.tv_name.setText("支付宝（" +s+ "）");

            }else{
                viewHodler.tv_name.setText("支付宝（" + name + "）");

            }



        }


        // The GONE branch is needed because a recycled row may still carry a visible mark from the
        // position it showed before.
        if( selectPosition==position){
            viewHodler.img.setVisibility(View.VISIBLE);
        }else{
            viewHodler.img.setVisibility(View.GONE);
        }


        return convertView;
    }
    class ViewHodler{
        RelativeLayout rela;
        TextView tv_name;
        ImageView img;

    }
}
