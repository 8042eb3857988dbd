// Stand-in for AMap's Marker (AMap is served only with native libraries for Android on Arm): a
// marker is an ImageView of its icon, placed on the MapView.
package com.amap.api.maps.model;

import android.widget.ImageView;

public class Marker {
    private final LatLng position;
    private final ImageView view;

    public Marker(MarkerOptions options, ImageView view) {
        this.position = options.position;
        this.view = view;
        setIcon(options.icon);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setImageBitmap(icon.bitmap);
    }
}
