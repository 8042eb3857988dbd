// Stand-in for AMap navigation's AmapNaviParams (a navigation app, not rebuilt here).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start;
    final Poi end;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.end = end;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }
}
