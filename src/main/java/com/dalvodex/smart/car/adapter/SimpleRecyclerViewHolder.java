/*
 * View holder that caches child views by id and forwards a click on the whole row to an
 * OnItemClickListener, with the row's adapter position. Typed helpers look views up through the
 * cache and set text, image resources or bitmaps on them.
 */
package com.dalvodex.smart.car.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private final SparseArray<View> mViews;
    private View mRootView;
    private OnItemClickListener mListener;

    public SimpleRecyclerViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        mViews = new SparseArray<>();
        mRootView = itemView;
        mRootView.setOnClickListener(this);
        this.mListener = listener;
    }

    public View getRootView() {
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T bindView(int viewId) {
        // A null lookup result is stored too, but the null check makes the next call search the
        // row again.
        View view = mViews.get(viewId);

        if (view == null) {
            view = mRootView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public <T extends View> T get(int viewId) {
        return bindView(viewId);
    }

    public void setOnClickListener(View.OnClickListener listener, int... viewIds) {
        // A null varargs array is ignored.
        if (viewIds == null) {
            return;
        }

        for (int viewId : viewIds) {
            get(viewId).setOnClickListener(listener);
        }
    }

    public void setText(int viewId, String text) {
        TextView textView = get(viewId);
        textView.setText(text);
    }

    public void setImage(int viewId, int resId) {
        ImageView imageView = get(viewId);
        imageView.setImageResource(resId);
    }

    public void setImage(int viewId, Bitmap bitmap) {
        ImageView imageView = get(viewId);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is unbound
            // or an adapter update is pending.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
