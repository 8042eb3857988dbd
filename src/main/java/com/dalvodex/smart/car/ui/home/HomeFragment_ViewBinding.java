/*
 * Connects HomeFragment's annotated fields and click methods to the views under a given layout
 * root. The constructor looks up each required view, stores it in the fragment, and wires seven
 * clickable views to debouncing listeners that call the matching fragment method. unbind reverses
 * this once: it nulls the fragment's view fields and detaches every listener. layout_order is both
 * a field and a click target, so it is looked up only once and reused for both.
 */
package com.dalvodex.smart.car.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodex.smart.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, since six of them have no
   * field on the fragment.
   */
  private View layoutOrderView;

  private View layoutFindParkView;

  private View layoutScanView;

  private View layoutPayView;

  private View layoutPayLicenseView;

  private View layoutOrderUndealView;

  private View tvMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", RecyclerView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'layout_order' and method 'orderOnclick'");
    target.layout_order = Utils.castView(view, R.id.layout_order, "field 'layout_order'", LinearLayout.class);
    layoutOrderView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in the same short window, so
    // a quick double tap runs orderOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.orderOnclick();
      }
    });
    target.layout_no_order = Utils.findRequiredViewAsType(source, R.id.layout_no_order, "field 'layout_no_order'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_park = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tv_park'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_parked = Utils.findRequiredViewAsType(source, R.id.tv_parked, "field 'tv_parked'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // The remaining views are only click targets, so only their listener and a reference held here
    // are kept.
    view = Utils.findRequiredView(source, R.id.layout_find_park, "method 'parkOnclick'");
    layoutFindParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.parkOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "method 'scanOnclick'");
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay, "method 'payOnclick'");
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_license, "method 'licensePayOnclick'");
    layoutPayLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.licensePayOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_undeal, "method 'unDealOnclick'");
    layoutOrderUndealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.unDealOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'moreNotice'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call stops at the guard above.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout, so fragment code that
    // touches these fields afterwards gets null.
    target.refreshLayout = null;
    target.view = null;
    target.banner = null;
    target.rv_notice = null;
    target.layout_order = null;
    target.layout_no_order = null;
    target.tv_start = null;
    target.tv_park = null;
    target.tv_car = null;
    target.tv_parked = null;
    target.tv_order_num = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the fragment.
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutFindParkView.setOnClickListener(null);
    layoutFindParkView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
    layoutPayLicenseView.setOnClickListener(null);
    layoutPayLicenseView = null;
    layoutOrderUndealView.setOnClickListener(null);
    layoutOrderUndealView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
