/*
 * Backs a picture grid where every row but the last shows a chosen picture with a delete button,
 * and the last row is an "add picture" cell. dataList always ends with a placeholder whose path is
 * null, and new pictures go in just before it. fileList keeps a File for each picture in the same
 * order, so picture i in dataList matches file i in fileList. Deleting a row removes it from both
 * lists and deletes the file from disk.
 */
package com.galdalia.waitor.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.util.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewRecordPicAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Starts with the placeholder added in the constructor, so getCount is 1 before any picture is
     * added.
     */
    private List<NewRecordPic> dataList = new ArrayList<NewRecordPic>();
    private List<File> fileList;

    public NewRecordPicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        dataList.add(new NewRecordPic(null));
        fileList = new ArrayList<File>();
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setDataList(List<NewRecordPic> dataList) {
        this.dataList = dataList;
    }

    public List<NewRecordPic> getDataList() {
        return dataList;
    }

    public void addPicRecord(String localFile) throws Exception {
        // Inserting at size - 1 keeps the placeholder last: with two pictures the size is 3, so
        // the new picture goes to index 2 and the placeholder moves to index 3.
        dataList.add(dataList.size() - 1, new NewRecordPic(localFile));  //插入到预留的添加位之前
        fileList.add(new File(localFile));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // happen only when a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.record_pic_item, null);
            holder.picIv = (ImageView) view.findViewById(R.id.record_pic_item_iv);
            holder.deleteIv = (ImageView) view.findViewById(R.id.record_pic_item_delete_iv);
            holder.tv_add_pic = (TextView) view.findViewById(R.id.tv_add_pic);
            holder.record_pic_item_ad = (ImageView) view.findViewById(R.id.record_pic_item_ad);
            holder.rela_real_add_pic = (RelativeLayout) view.findViewById(R.id.rela_real_add_pic);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NewRecordPic item = (NewRecordPic) getItem(pos);
        if (item.getLocalFile() != null) { //已增添图片
            Glide.with(context).load(item.getLocalFile()).centerCrop()
                    .transform(new GlideRoundTransform(context, 10))
                    .into(holder.picIv);
        } else {
            Glide.with(context).load(R.drawable.icon_recorderclose).into(holder.picIv);//没图片的时候给默认图片
        }

        // The last position is always the placeholder, so its delete button and picture are hidden
        // and the add label and its grey frame are shown.
        if (pos != getCount() - 1) { //图片显示删除并显示图片，预留的隐藏删除和显示图片并显示 添加图片
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.picIv.setVisibility(View.VISIBLE);
            holder.tv_add_pic.setVisibility(View.GONE);
            holder.record_pic_item_ad.setVisibility(View.GONE);
            holder.rela_real_add_pic.setBackgroundResource(0);
        } else {
            holder.deleteIv.setVisibility(View.GONE);
            holder.picIv.setVisibility(View.GONE);
            holder.tv_add_pic.setVisibility(View.VISIBLE);
            holder.record_pic_item_ad.setVisibility(View.VISIBLE);
            holder.rela_real_add_pic.setBackgroundResource(R.drawable.weak_line_box_grey);
        }

        // The listener captures this row's pos, and notifyDataSetChanged makes every row rebind
        // with its new position after the removal.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(pos);
                notifyDataSetChanged();

            }
        });

        return view;
    }


    /**
     * Relies on fileList indices matching dataList for picture rows; the placeholder is never
     * deleted this way because its delete button is hidden.
     */
    private void delete(int position) {
        NewRecordPic item = dataList.remove(position);
        item.removeLocalFile();
        fileList.remove(position);
    }

    private class ViewHolder {
        private RelativeLayout rela_real_add_pic;
        public ImageView picIv;
        public ImageView deleteIv;
        private ImageView record_pic_item_ad;
        private TextView tv_add_pic;
    }

}
