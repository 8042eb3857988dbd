/*
 * Connects RechargeActivity's annotated fields and click methods to views under a given root, and
 * undoes that in unbind. The one-argument constructor uses the activity's decor view as that root.
 * Each clickable view is kept in a field so unbind can detach its listener later, and a null
 * target marks the binding as already cleared.
 */
package com.dalvodex.smart.car.ui.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodex.smart.car.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View layoutAlipayView;

  private View layoutWeipayView;

  private View btnPayView;

  private View ivBackView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the layout, so a layout that drops
    // one of these ids fails at bind time rather than later through a null field.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Each clickable layout is looked up once and the same view serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layout_alipay' and method 'aliOnClick'");
    target.layout_alipay = Utils.castView(view, R.id.layout_alipay, "field 'layout_alipay'", RelativeLayout.class);
    layoutAlipayView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after a handled click, so rapid repeated taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.aliOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weipay, "field 'layout_weipay' and method 'weiOnClick'");
    target.layout_weipay = Utils.castView(view, R.id.layout_weipay, "field 'layout_weipay'", RelativeLayout.class);
    layoutWeipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.weiOnClick();
      }
    });
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.iv_wei = Utils.findRequiredViewAsType(source, R.id.iv_wei, "field 'iv_wei'", ImageView.class);
    // btn_pay and iv_back have only click methods and no fields in the activity, so they are found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'payOnClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finished'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finished();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.layout_alipay = null;
    target.layout_weipay = null;
    target.iv_ali = null;
    target.iv_wei = null;

    // Each anonymous listener holds the activity, so removing them breaks that reference from
    // views that may outlive the binding.
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWeipayView.setOnClickListener(null);
    layoutWeipayView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
