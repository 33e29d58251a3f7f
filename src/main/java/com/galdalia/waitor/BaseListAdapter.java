/*
 * Generic list adapter that keeps a backing list and leaves row view creation to subclasses:
 * getView simply forwards to the abstract setView. The list starts out null; the add methods
 * create it on demand, while setMlist swaps in the caller's list. Every mutator calls
 * notifyDataSetChanged so the attached list view redraws, and a null list is reported as zero
 * items.
 */
package com.galdalia.waitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<T> mlist;

	public BaseListAdapter(Context context) {
		// Holds the application context rather than the one passed in, so the adapter does not
		// keep a caller's Activity alive.
		this.mContext = context.getApplicationContext();
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public T getItem(int position) {
		return mlist == null ? null : mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		return setView(position, view, parent);
	}

	/**
	 * 直接置换数据
	 *
	 * @param mlist
	 */
	public void setMlist(List<T> mlist) {
		if (this.mlist == null) {
			this.mlist = new ArrayList<T>();
		}
		// The adapter now shares the caller's list object, so later addT, removeT or removeAll
		// calls change that list too; passing null leaves the adapter empty.
		this.mlist = mlist;
		notifyDataSetChanged();

	}

	/**
	 * 添加数据
	 *
	 * @param mlist
	 */
	public void addMlist(List<T> mlist) {
		if (this.mlist == null) {
			this.mlist = new ArrayList<T>();
		}
		this.mlist.addAll(mlist);

		notifyDataSetChanged();
	}

	/**
	 * 添加元素
	 *
	 * @param t
	 */
	public void addT(T t) {
		if (this.mlist == null) {
			this.mlist = new ArrayList<T>();
		}
		this.mlist.add(t);

		notifyDataSetChanged();
	}

	/**
	 * 移除元素
	 *
	 * @param t
	 */
	public void removeT(T t) {
		if (this.mlist == null) {
			return;
		}
		this.mlist.remove(t);
		notifyDataSetChanged();
	}

	abstract public View setView(int position, View view, ViewGroup parent);

	public void removeAll() {
		if (mlist == null)
			return ;
		mlist.clear();
		// clear() empties the list object itself, which may be the one given to setMlist, before
		// the adapter drops its reference.
		mlist = null;
		notifyDataSetChanged();
	}
}
