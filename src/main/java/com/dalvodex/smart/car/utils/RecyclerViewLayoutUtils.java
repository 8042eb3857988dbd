/*
 * Static helper that gives a RecyclerView a vertical LinearLayoutManager in one call.
 */
package com.dalvodex.smart.car.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewLayoutUtils {

    /**
     * Lays the list's rows out top to bottom.
     */
    public static void setLinearLayoutVertical(Context context, RecyclerView recyclerView) {
        // false keeps the normal order, so item 0 sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }
}
