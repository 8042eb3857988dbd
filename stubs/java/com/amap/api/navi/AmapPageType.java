// Stand-in for AMap navigation's AmapPageType (a navigation app, not rebuilt here).
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
