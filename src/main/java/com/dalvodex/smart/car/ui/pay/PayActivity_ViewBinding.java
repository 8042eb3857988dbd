/*
 * Connects PayActivity's annotated fields and click handlers to the views under a given root. It
 * finds each view by id, stores it in the activity, and installs debouncing click listeners that
 * call aliOnClick, weiOnClick, payOnClick and finished. The clickable views are kept here so that
 * unbind can detach their listeners and clear every reference.
 */
package com.dalvodex.smart.car.ui.pay;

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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View layoutAlipayView;

  private View layoutWeipayView;

  private View btnPayView;

  private View ivBackView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the bound ids must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has the wrong type, so a layout
    // change breaks binding at startup rather than later.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layout_alipay' and method 'aliOnClick'");
    target.layout_alipay = Utils.castView(view, R.id.layout_alipay, "field 'layout_alipay'", RelativeLayout.class);
    layoutAlipayView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // rapid double tap on pay sends only one prepay request.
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
    PayActivity target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.layout_alipay = null;
    target.layout_weipay = null;
    target.iv_ali = null;
    target.iv_wei = null;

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
