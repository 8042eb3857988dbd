/*
 * Adapter for the nearby-lot list. Each row is bound from one lot and shows its name, its distance
 * with a kilometre suffix, and its free-space count.
 */
package com.dalvodex.smart.car.ui.nearby;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.adapter.SimpleRecyclerViewAdapter1;
import com.dalvodex.smart.car.adapter.SimpleRecyclerViewHolder;
import com.dalvodex.smart.car.entity.NearByListResponse;

public class ParkingListAdapter extends SimpleRecyclerViewAdapter1<NearByListResponse> {
    public ParkingListAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindData(int position, SimpleRecyclerViewHolder viewHolder, NearByListResponse item) {
        viewHolder.setText(R.id.tv_name,item.getName());
        viewHolder.setText(R.id.tv_des,"距离我"+item.getDistance()+"KM");
        // Concatenating with an empty string turns the count into text for setText.
        viewHolder.setText(R.id.tv_num,item.getFreePsNum()+"");
    }
}
