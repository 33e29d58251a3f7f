/*
 * Feeds a ViewPager with image pages that are all built up front from advertisements, ad-list
 * items or sale goods and held in one list. Each setList overload inflates a page per item, starts
 * a Glide load of that item's picture and wires a tap that reports the item's index to the
 * OnClicklisner. The pager then adds and removes these prebuilt views by position and recognises a
 * page by the view object itself.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.Advertise;
import com.galdalia.waitor.shopmall.models.MallAdListModles;
import com.galdalia.waitor.shopmall.models.MallSaleDetailGoodsListModel;

import java.util.LinkedList;
import java.util.List;

public class MallMainViewPagerAdapter extends PagerAdapter {
    private List<View> lists;
    private LayoutInflater inflater;
    private Context context;

    public void setOnClickLisenter(OnClicklisner onclicklisner) {
        this.onclicklisner = onclicklisner;
    }

    public interface OnClicklisner {
        void onClick(int position);
    }

    public MallMainViewPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        lists = new LinkedList<>();
    }

    private OnClicklisner onclicklisner;

    /**
     * Appends pages without clearing earlier ones, so pages from every call stay in lists; the
     * index reported on tap counts from zero within this call's list, not across all pages.
     */
    public void setList(List<Advertise> advertisesBeans) {
        for (int i = 0; i < advertisesBeans.size(); i++) {
            String picUrl = advertisesBeans.get(i).getPicUrl();
            View view = inflater.inflate(R.layout.item_mall_main_viewpager, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_mall_viewpager);
            Glide.with(context).load(picUrl).into(imageView);
            lists.add(view);
            // Copies the loop index into a final local so the anonymous click handler can capture
            // it.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclicklisner.onClick(finalI);
                }
            });
        }
    }

    /**
     * The int parameter gives this overload a signature distinct from setList(List<Advertise>),
     * since both list types erase to List.
     */
    public void setList(List<MallAdListModles> list, int size) {
        for (int i = 0; i < list.size(); i++) {
            String imag = list.get(i).getImage();
            View view = inflater.inflate(R.layout.item_mall_main_viewpager, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_mall_viewpager);
            Glide.with(context).load(imag).into(imageView);
            lists.add(view);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclicklisner.onClick(finalI);
                }
            });
        }

    }
    /**
     * The boolean parameter separates this overload from the other two by signature; its pages
     * work the same way, using each goods item's main_picture.
     */
    public void setList(List<MallSaleDetailGoodsListModel> list, boolean bl) {
        for (int i = 0; i < list.size(); i++) {
            String main_picture = list.get(i).getMain_picture();
            View view = inflater.inflate(R.layout.item_mall_main_viewpager, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_mall_viewpager);
            Glide.with(context).load(main_picture).into(imageView);
            lists.add(view);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclicklisner.onClick(finalI);
                }
            });
        }

    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(lists.get(position), 0);
        return lists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view from the pager but keeps it in lists, so the same view is added
        // again when the pager returns to that position.
        container.removeView(lists.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
