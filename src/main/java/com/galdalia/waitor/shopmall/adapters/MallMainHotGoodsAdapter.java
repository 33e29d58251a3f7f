/*
 * Supplies list or grid cells for hot goods, each showing a square product picture loaded with
 * Glide, the goods name and a price with a ¥ prefix. The constructor seeds the list, setList
 * replaces it with caller data and refreshes, and getView binds one row per position. Inflated
 * rows are reused through a holder kept in the view tag. The context must be an Activity, because
 * getView casts it to read the screen width.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.shopmall.models.MallHotGoodsModles;

import java.util.ArrayList;
import java.util.List;

public class MallMainHotGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MallHotGoodsModles> list;
    private Context context;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call, so it
     * only refers to the right row inside that call.
     */
    private ViewHodler viewHodler;

    /**
     * Until setList is called, the adapter shows twenty rows that all reference the one model
     * instance built here, so a change to that object would appear in every row.
     */
    public MallMainHotGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.context = context;
        MallHotGoodsModles hotGoodModes = new MallHotGoodsModles("摩纳哥的垃圾分类撒地方啦按道理达力芬 阿里斯顿爱上了大家发", "摩纳哥的垃圾分类撒地方啦按道理达力芬 阿里斯顿爱上了大家发", "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "10+200积分",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg",
                "http://www.shop.example/runtime/upload/mall/20171225/7c8f8bb330a544c1eefda75ea77a5d1a.jpg");
        for (int i = 0; i < 20; i++) {
            list.add(hotGoodModes);
        }
        notifyDataSetChanged();

    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it show after the
     * next refresh; it must be non-null because getCount calls size on it.
     */
    public void setList(List<MallHotGoodsModles> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a row is inflated, its three
        // views are looked up once and the holder is stored in the tag; otherwise the holder is
        // read back from the tag.
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_mall_main_faddish, null);
            viewHodler.img_main_fiddish = (ImageView) convertView.findViewById(R.id.img_main_fiddish);
            viewHodler.tv_mall_main_fiddish_commdity_name = (TextView) convertView.findViewById(R.id.tv_mall_main_fiddish_commdity_name);
            viewHodler.tv_mall_main_fiddish_commdity_price = (TextView) convertView.findViewById(R.id.tv_mall_main_fiddish_commdity_price);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();

        }
        if (list != null && list.size() > 0) {
            MallHotGoodsModles hotGoodModes = list.get(position);
            // The picture is a square whose side is half the screen width less dip2px(context,
            // 30); with a reported width of 1080 the half is 540, and the side is 540 minus that
            // converted amount. The cast to Activity requires the adapter to be built with one.
            int sceenWidth = AndroidUtil.getSceenWidth((Activity) context) / 2;
            int width = sceenWidth - AndroidUtil.dip2px(context, 30);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            // The top, left and right margins each use dip2px(context, 15), and they are applied
            // to every bound row, including recycled ones.
            params.topMargin = AndroidUtil.dip2px(context, 15);
            params.leftMargin = AndroidUtil.dip2px(context, 15);
            params.rightMargin = AndroidUtil.dip2px(context, 15);
            viewHodler.img_main_fiddish.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHodler.img_main_fiddish.setLayoutParams(params);
            // Glide loads main_picture asynchronously into the image view and shows
            // icon_photo_empity if the load fails.
            Glide.with(context).load(hotGoodModes.getMain_picture()).error(R.drawable.icon_photo_empity).into(viewHodler.img_main_fiddish);
            viewHodler.tv_mall_main_fiddish_commdity_name.setText(hotGoodModes.getGoods_name());
            viewHodler.tv_mall_main_fiddish_commdity_price.setText("¥" + hotGoodModes.getPrice());
        }

        return convertView;
    }

    /**
     * Caches the three views found in a row so reused rows skip findViewById.
     */
    class ViewHodler {
        private ImageView img_main_fiddish;
        private TextView tv_mall_main_fiddish_commdity_name;
        private TextView tv_mall_main_fiddish_commdity_price;
    }
}
