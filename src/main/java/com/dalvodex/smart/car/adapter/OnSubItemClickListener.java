/*
 * Callback for a click on a nested row, giving the clicked view plus group and child positions.
 */
package com.dalvodex.smart.car.adapter;

import android.view.View;

public interface OnSubItemClickListener {

    void onItemClick(View itemView, int groupPosition, int childPosition);
}
