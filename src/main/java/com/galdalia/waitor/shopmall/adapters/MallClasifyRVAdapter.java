/*
 * Binds a list of category names to a RecyclerView and highlights one of them. selectedPosition
 * decides the colours at bind time, so changing it through setSelectedPosition rebinds every row
 * to move the highlight. Taps are only reported to the IOnclick listener by position. The caller
 * decides whether to call setSelectedPosition in response.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallClassifyTitleSaleCateGorylistModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal or vertical category tab list in which the row at selectedPosition is drawn as selected.
 */
public class MallClasifyRVAdapter extends RecyclerView.Adapter<MallClasifyRVAdapter.MViewHodler> {
    private Context                           context;
    private LayoutInflater inflater;
    private List<MallClassifyTitleSaleCateGorylistModel> categories;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int                                   selectedPosition = 0;
    private IOnclick iOnclick;

    public MallClasifyRVAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        categories = new ArrayList<>();
        this.context = context;
    }

    public void setList(List<MallClassifyTitleSaleCateGorylistModel> list) {
        categories = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setIOnclick(IOnclick onclick) {
        iOnclick = onclick;
        // A rebind is needed because listeners are attached only in onBindViewHolder. Rows bound
        // before the listener was set would otherwise stay without one.
        notifyDataSetChanged();
    }

    @Override
    public MViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout attributes on the XML root are not applied to
        // the tab.
        View view = inflater.inflate(R.layout.item_mall_classify_rv, null);
        return new MViewHodler(view);
    }

    @Override
    public void onBindViewHolder(MViewHodler holder, final int position) {
        holder.tv_mall_classify_rv.setText(categories.get(position).getCategory_name());
        // Both branches set the text colour and the image background, because recycled holders
        // keep the colours of their last position. For example, moving the selection from 0 to 2
        // repaints row 0 with black text on white and row 2 in blue.
        if (position == selectedPosition) {
            holder.tv_mall_classify_rv.setTextColor(context.getResources().getColor(R.color.common_blue_bg));
            holder.img_classify.setBackgroundColor(context.getResources().getColor(R.color.common_blue_bg));
        } else {
            holder.tv_mall_classify_rv.setTextColor(context.getResources().getColor(R.color.black));
            holder.img_classify.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if (iOnclick != null) {
            holder.tv_mall_classify_rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iOnclick.onClicks(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface IOnclick {
        public void onClicks(int position);
    }

    class MViewHodler extends RecyclerView.ViewHolder {
        private       TextView  tv_mall_classify_rv;
        private ImageView img_classify;

        public MViewHodler(View itemView) {
            super(itemView);
            tv_mall_classify_rv = (TextView) itemView.findViewById(R.id.tv_mall_classify_rv);
            img_classify = (ImageView) itemView.findViewById(R.id.img_classify);
        }
    }
}
