package com.galdalia.waitor.message;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notice list: title, send time and whether the notice was read. The item id of a
 * row is the notice's id, which the list pages by and the detail screen opens.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Final and filled by copying, so later changes to a caller's list do not alter the rows.
     */
    private final List<NoticeMessage> dataList = new ArrayList<NoticeMessage>();

    public MessageListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows with a first page; the caller notifies.
     */
    public void setDataList(List<NoticeMessage> list) {
        // A null list leaves the adapter empty.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    /**
     * Appends a further page; the caller notifies.
     */
    public void addDataList(List<NoticeMessage> list) {
        // A null page is ignored.
        if (list != null) {
            dataList.addAll(list);
        }
    }

    /**
     * Puts the given notice in place of the row with the same id, e.g. after it was marked read;
     * a notice not in the list is ignored.
     */
    public void refreshItem(NoticeMessage message) {
        if (message == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Ids are compared as long values. Only the first matching row is replaced.
            if (dataList.get(i).getId() == message.getId()) {
                // Nothing is notified here; the row is redrawn only after the caller calls
                // notifyDataSetChanged.
                dataList.set(i, message);
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public NoticeMessage getItem(int position) {
        // Unlike getItemId, this throws IndexOutOfBoundsException for a position outside the list.
        return dataList.get(position);
    }

    /**
     * The notice id of the row, or -1 for a position outside the list (such as the pull header).
     */
    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= dataList.size()) {
            return -1L;
        }
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, so every row must set text, colour and typeface in both branches.
        // Otherwise a reused row keeps the previous notice's look.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.nm_item_message, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_message_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.tv_read = (TextView) convertView.findViewById(R.id.tv_message_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeMessage message = dataList.get(position);
        holder.tv_title.setText(message.getTitle());
        holder.tv_time.setText(message.getSendTime());
        // Unread notices are marked in red and their title in bold; read ones are grey.
        if (message.isHasRead()) {
            holder.tv_read.setText("已读");
            holder.tv_read.setTextColor(ContextCompat.getColor(context, R.color.textcolor_999));
            // Resets the bold that a recycled unread row may still carry.
            holder.tv_title.setTypeface(null, Typeface.NORMAL);
        } else {
            holder.tv_read.setText("未读");
            holder.tv_read.setTextColor(ContextCompat.getColor(context, R.color.textcolor_f94b4b));
            holder.tv_title.setTypeface(null, Typeface.BOLD);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_read;
    }
}
