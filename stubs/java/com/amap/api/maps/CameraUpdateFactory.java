// Stand-in for AMap's CameraUpdateFactory (AMap is served only with native libraries for Android on Arm).
package com.amap.api.maps;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
