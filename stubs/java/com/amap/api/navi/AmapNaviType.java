// Stand-in for AMap navigation's AmapNaviType (a navigation app, not rebuilt here).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
