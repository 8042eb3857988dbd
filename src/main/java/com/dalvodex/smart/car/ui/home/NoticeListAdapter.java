/*
 * Binds each NoticeList row, showing the title as plain text and parsing the content as HTML, so
 * its markup shows as styled text rather than raw tags.
 */
package com.dalvodex.smart.car.ui.home;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.adapter.SimpleRecyclerViewAdapter;
import com.dalvodex.smart.car.adapter.SimpleRecyclerViewHolder;
import com.dalvodex.smart.car.entity.NoticeList;

public class NoticeListAdapter extends SimpleRecyclerViewAdapter<NoticeList> {


    /**
     * layoutId is the row layout given to the superclass, and bindData looks up tv_title and
     * tv_content in it.
     */
    public NoticeListAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindData(int position, SimpleRecyclerViewHolder holder, NoticeList model) {
        holder.setText(R.id.tv_title, model.getTitle());
        TextView tv_content = holder.get(R.id.tv_content);
        tv_content.setText(Html.fromHtml(model.getContent()));
    }
}
