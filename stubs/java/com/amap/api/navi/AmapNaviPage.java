// Stand-in for AMap navigation's AmapNaviPage (a navigation app, not rebuilt here): it opens
// AmapRouteActivity with the route's start and end.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Intent intent = new Intent(context, AmapRouteActivity.class);
        intent.putExtra(AmapRouteActivity.EXTRA_START, new double[]{
                params.start.getCoordinate().latitude, params.start.getCoordinate().longitude});
        intent.putExtra(AmapRouteActivity.EXTRA_END, new double[]{
                params.end.getCoordinate().latitude, params.end.getCoordinate().longitude});
        context.startActivity(intent);
    }
}
