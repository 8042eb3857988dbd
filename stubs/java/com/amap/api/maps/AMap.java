// Stand-in for AMap's map (AMap is served only with native libraries for Android on Arm; its
// renderer and location device are not rebuilt). My location comes from the platform's
// LocationManager; markers are views on the MapView, placed around my location at the zoom level.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<ImageView> markerViews = new ArrayList<>();
    private final LocationListener locationListener = this::onLocation;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private float zoom = 10;
    private double centerLat;
    private double centerLng;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /**
     * Only the zoom is read; the centre never moves with the camera here, only with location
     * updates.
     */
    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
        placeMarkers();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Uses the platform GPS provider with no minimum distance; AMap's blue my-location dot is not
     * drawn here.
     */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
        if (enabled) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, myLocationStyle.getInterval(), 0, locationListener);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        Marker marker = new Marker(options, view);
        view.setOnClickListener(v -> {
            if (onMarkerClickListener != null) {
                onMarkerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(marker);
        markerViews.add(view);
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        placeMarkers();
        return marker;
    }

    /**
     * Removes every marker; my location is not a marker here, so it stays whatever the argument.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        for (ImageView view : markerViews) {
            mapView.removeView(view);
        }
        markers.clear();
        markerViews.clear();
    }

    private void onLocation(Location location) {
        centerLat = location.getLatitude();
        centerLng = location.getLongitude();
        placeMarkers();
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    /**
     * Web Mercator's scale near the centre: 256 pixels span the world at zoom 0.
     */
    private void placeMarkers() {
        double pixelsPerDegree = 256 * Math.pow(2, zoom) / 360 * mapView.getResources().getDisplayMetrics().density;
        for (int i = 0; i < markers.size(); i++) {
            LatLng position = markers.get(i).getPosition();
            markerViews.get(i).setTranslationX((float) ((position.longitude - centerLng) * pixelsPerDegree));
            // Latitude uses the longitude scale, so markers far north or south sit nearer than on
            // AMap's Mercator map, where a degree of latitude spans 1/cos(latitude) times more.
            markerViews.get(i).setTranslationY((float) ((centerLat - position.latitude) * pixelsPerDegree));
        }
    }

    void onDestroy() {
        setMyLocationEnabled(false);
    }
}
