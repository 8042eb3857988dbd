// Stand-in for AMap navigation's AMapNaviLocation (a navigation app, not rebuilt here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
