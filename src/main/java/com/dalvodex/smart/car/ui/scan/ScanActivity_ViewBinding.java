/*
 * Binds ScanActivity's views by ID. It fills the scanner and flashlight-icon fields and wires the
 * back, album and flashlight views to back(), openAlbum() and light() through debouncing click
 * listeners. The clicked views are kept in fields so unbind() can detach their listeners and clear
 * every reference.
 */
package com.dalvodex.smart.car.ui.scan;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalvodex.smart.car.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View tvBackView;
  private View tvAlbumView;
  private View layoutLightView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the root for all ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the ID is absent or of the wrong type; the description
    // string names the field or method in that error.
    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zXingView'", ZXingView.class);
    target.iv_light = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'iv_light'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'openAlbum'");
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light, "method 'light'");
    layoutLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.light();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zXingView = null;
    target.iv_light = null;

    // Removing the listeners drops their references back to the activity before the fields are
    // nulled.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    layoutLightView.setOnClickListener(null);
    layoutLightView = null;
  }
}
