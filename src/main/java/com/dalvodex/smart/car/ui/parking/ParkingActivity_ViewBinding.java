/*
 * Connects ParkingActivity's six ButterKnife view fields and its back and navigate clicks to the
 * layout, and disconnects them all in unbind.
 */
package com.dalvodex.smart.car.ui.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodex.smart.car.R;

public class ParkingActivity_ViewBinding implements Unbinder {
  private ParkingActivity target;

  private View ivBackView;

  /**
   * Kept, like ivBackView, so unbind can detach the click listener.
   */
  private View tvNaviView;

  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is not of the requested type, naming
    // the field in the message.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backOnclik'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backOnclik();
      }
    });
    // The shared local view is reassigned here, which is why each clickable view is saved to its
    // own field first.
    view = Utils.findRequiredView(source, R.id.tv_navi, "method 'gotoNavi'");
    tvNaviView = view;
    // Debounced, so a second tap before the main thread re-enables clicks is dropped and one burst
    // opens navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoNavi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingActivity target = this.target;
    // Clearing target first makes a second unbind throw; after it, neither the views nor the
    // listeners reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.tv_free = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_addr = null;
    target.tv_desc = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNaviView.setOnClickListener(null);
    tvNaviView = null;
  }
}
