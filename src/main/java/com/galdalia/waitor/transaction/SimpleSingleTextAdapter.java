package com.galdalia.waitor.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of list adapters whose rows show one line of text per element; subclasses inflate the row
 * in getView and keep its text view in a ViewHolder.
 */
public abstract class SimpleSingleTextAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    /** The rows; each element is shown through toString(). */
    protected List<? extends Object> strList;
    /**
     * There is one holder field for the whole adapter; it holds only whichever row's holder was
     * set last.
     */
    protected ViewHolder holder;

    /**
     * A null list is taken as empty.
     */
    public SimpleSingleTextAdapter(Context mContext, List<? extends Object> strList) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        // A given list is kept without copying. Later changes to it show once notifyDataSetChanged
        // is called.
        this.strList = strList == null ? new ArrayList<Object>() : strList;
    }

    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public Object getItem(int position) {
        return strList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the elements.
        return position;
    }

    /**
     * The single text view of a row.
     */
    protected class ViewHolder {
        public TextView tv;
    }
}
