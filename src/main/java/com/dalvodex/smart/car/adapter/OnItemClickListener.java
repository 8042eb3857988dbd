/*
 * Callback for a click on a list row, giving the clicked view and its position.
 */
package com.dalvodex.smart.car.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View itemView, int position);
}
