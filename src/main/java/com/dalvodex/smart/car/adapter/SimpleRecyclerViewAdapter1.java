/*
 * Same adapter shape as SimpleRecyclerViewAdapter: one layout per row, a mutable item list passed
 * to the subclass's bindData, and a click listener captured by each holder when it is created. The
 * only difference is how rows are inflated, which changes the row's layout params. Every data
 * mutator ends with a full notifyDataSetChanged.
 */
package com.dalvodex.smart.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerViewAdapter1<T> extends RecyclerView.Adapter<SimpleRecyclerViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;
    protected List<T> mDataList;
    private int mLayoutId;
    private OnItemClickListener mListener;

    public SimpleRecyclerViewAdapter1(@NonNull Context context, @LayoutRes int layoutId) {
        this.mDataList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public SimpleRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;

        try {
            // With a null parent, the layout's root layout_* attributes are not applied, so the
            // RecyclerView's layout manager supplies default layout params for the row.
            itemView = this.mInflater.inflate(mLayoutId, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new SimpleRecyclerViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleRecyclerViewHolder holder, int position) {
        bindData(position, holder, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    public void setData(List<T> dataList) {
        // The caller's list is kept by reference, not copied, so later edits to it appear after
        // the next notify.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void appendData(List<T> dataList) {
        if (mDataList != null) {
            mDataList.addAll(dataList);
        } else {
            mDataList = dataList;
        }

        notifyDataSetChanged();
    }

    /**
     * When the list is null the item is dropped, yet observers are still notified.
     */
    public void appendData(T data) {
        if (mDataList != null) {
            mDataList.add(data);
        }

        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataList;
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public abstract void bindData(int position, SimpleRecyclerViewHolder holder, T bean);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
