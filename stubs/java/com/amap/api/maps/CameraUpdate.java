// Stand-in for AMap's CameraUpdate (AMap is served only with native libraries for Android on Arm).
package com.amap.api.maps;

public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
