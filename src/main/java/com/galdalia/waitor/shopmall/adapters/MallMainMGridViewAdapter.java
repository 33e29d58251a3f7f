/*
 * Binds category icons and names into RecyclerView cells sized to one fifth of the screen width
 * less 60, and forwards cell taps by position to an optional RVOnclicklisenter. setList replaces
 * the data and refreshes all cells. The listener must be set before cells are bound, since a click
 * handler is only attached while a cell is being bound.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.shopmall.models.MallCateIconModles;

import java.util.ArrayList;
import java.util.List;

public class MallMainMGridViewAdapter extends RecyclerView.Adapter<MallMainMGridViewAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<MallCateIconModles> list;
    private RVOnclicklisenter rvOnclicklisenter;

    public void setRvOnclicklisenter(RVOnclicklisenter rvOnclicklisenter) {
        this.rvOnclicklisenter = rvOnclicklisenter;
    }

    public void setList(List<MallCateIconModles> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Callback for a tapped cell; it receives the position the cell had when it was bound.
     */
    public interface RVOnclicklisenter {
        void ItemClick(int position);
    }

    private Context context;

    public MallMainMGridViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mall_main_mygridview, null);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Each icon is a square of (screen width - 60) / 5 pixels with integer division; a width
        // of 1080 gives 1020 / 5 = 204. The cast means the adapter must be built with an Activity.
        holder.img_mall_main_gridview.getLayoutParams().width = (AndroidUtil.getSceenWidth((Activity) context) - 60) / 5;
        holder.img_mall_main_gridview.getLayoutParams().height = (AndroidUtil.getSceenWidth((Activity) context) - 60) / 5;
        // Glide starts an asynchronous load of the category icon into the sized image view.
        Glide.with(context).load(list.get(position).getIcon()).into(holder.img_mall_main_gridview);
        holder.tv_mall_main_name.setText(list.get(position).getCategory_name());


        // A cell bound while no listener is set gets no click handler, and it has none until it is
        // bound again.
        if (rvOnclicklisenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rvOnclicklisenter.ItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids are just positions, so they change whenever items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_mall_main_gridview;
        private TextView tv_mall_main_name;

        public ViewHolder(View itemView) {
            super(itemView);
            img_mall_main_gridview = (ImageView) itemView.findViewById(R.id.img_mall_main_gridview);
            tv_mall_main_name = (TextView) itemView.findViewById(R.id.tv_mall_main_name);

        }
    }

}
