/*
 * Shows recommended goods as cards with a picture, a price and a name in a RecyclerView, and
 * reports a card tap to OnclickLisenter by its position. The list is given once in the constructor
 * and kept as the caller's own object. The caller therefore changes its contents and notifies the
 * adapter itself.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallCommendListModels;

import java.util.List;

public class MallCommidityRVAdapter extends RecyclerView.Adapter<MallCommidityRVAdapter.MViewHolder> {
    private Context                         context;
    private LayoutInflater inflater;
    private List<MallCommendListModels> list;
    private OnclickLisenter onclickLisenter;

    /**
     * list must be non-null, because getItemCount reads its size directly.
     */
    public MallCommidityRVAdapter(Context context, List<MallCommendListModels> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * Does not notify, so only cards bound after this call get the click handler. Set it before
     * attaching the adapter if every card should respond.
     */
    public void setOnclickLisenter(OnclickLisenter onclickLisenter) {
        this.onclickLisenter = onclickLisenter;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mall_commdity_rv, null);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getMain_picture())
                // 指定将来显示的 ImageView 控件
                .into(holder.img_mall_commdity_rv);
        // The price is shown as given, with no currency prefix.
        holder.tv_mall_commity_rvmoney.setText(list.get(position).getPrice());
        holder.tv_mall_commity_rvname.setText(list.get(position).getGoods_name());
        if (onclickLisenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which the listener uses to index
                    // into its own copy of the list.
                    onclickLisenter.onClicks(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnclickLisenter {
        public void onClicks(int position);
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_mall_commdity_rv;
        private TextView tv_mall_commity_rvname;
        private TextView tv_mall_commity_rvmoney;

        public MViewHolder(View itemView) {
            super(itemView);
            img_mall_commdity_rv = (ImageView) itemView.findViewById(R.id.img_mall_commdity_rv);
            tv_mall_commity_rvname = (TextView) itemView.findViewById(R.id.tv_mall_commity_rvname);
            tv_mall_commity_rvmoney = (TextView) itemView.findViewById(R.id.tv_mall_commity_rvmoney);
        }
    }
}
