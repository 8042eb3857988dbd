/*
 * Connects NearByFragment's bound fields to views found in a source view, wires its two click
 * handlers, and undoes both in unbind. The constructor looks up each view by id and expected type
 * and fails when a required view is missing. It also keeps the two clickable views so that unbind
 * can detach their listeners. unbind works once; a second call throws because the target has
 * already been cleared.
 */
package com.dalvodex.smart.car.ui.nearby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalvodex.smart.car.R;

public class NearByFragment_ViewBinding implements Unbinder {
  private NearByFragment target;

  private View layoutParkingInfoView;

  private View tvSettingView;

  @UiThread
  public NearByFragment_ViewBinding(final NearByFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent or the view has another type, and the description
    // string names the field in that error.
    target.layout_no_location = Utils.findRequiredViewAsType(source, R.id.layout_no_location, "field 'layout_no_location'", LinearLayout.class);
    target.layout_has_location = Utils.findRequiredViewAsType(source, R.id.layout_has_location, "field 'layout_has_location'", FrameLayout.class);
    target.rg_parking = Utils.findRequiredViewAsType(source, R.id.rg_parking, "field 'rg_parking'", RadioGroup.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // One view serves as both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.layout_parking_info, "field 'layout_parking_info' and method 'infoOnclick'");
    target.layout_parking_info = Utils.castView(view, R.id.layout_parking_info, "field 'layout_parking_info'", LinearLayout.class);
    layoutParkingInfoView = view;
    // The debouncing listener filters repeated clicks before calling infoOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.infoOnclick();
      }
    });
    target.tv_park_name = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tv_park_name'", TextView.class);
    target.tv_park_desc = Utils.findRequiredViewAsType(source, R.id.tv_park_desc, "field 'tv_park_desc'", TextView.class);
    target.tv_pot = Utils.findRequiredViewAsType(source, R.id.tv_pot, "field 'tv_pot'", TextView.class);
    // This view only carries a click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'openLocation'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.layout_no_location = null;
    target.layout_has_location = null;
    target.rg_parking = null;
    target.rv_list = null;
    target.mapView = null;
    target.layout_parking_info = null;
    target.tv_park_name = null;
    target.tv_park_desc = null;
    target.tv_pot = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    layoutParkingInfoView.setOnClickListener(null);
    layoutParkingInfoView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
