/*
 * Looks up the address label, the map button and the MapView of DetailsMapView by id, stores them
 * in its fields, and nulls them on unbind. Every lookup is required, so a missing id fails at bind
 * time.
 */
package com.pelravex.app.module.house_details.child_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelravex.app.R;

public class DetailsMapView_ViewBinding implements Unbinder {
  private DetailsMapView target;

  @UiThread
  public DetailsMapView_ViewBinding(DetailsMapView target) {
    this(target, target);
  }

  @UiThread
  public DetailsMapView_ViewBinding(DetailsMapView target, View source) {
    this.target = target;

    target.tvMapLocation = Utils.findRequiredViewAsType(source, R.id.tv_map_location, "field 'tvMapLocation'", TextView.class);
    target.btMap = Utils.findRequiredViewAsType(source, R.id.bt_map, "field 'btMap'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsMapView target = this.target;
    // A second unbind is rejected because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMapLocation = null;
    target.btMap = null;
    target.mMapView = null;
  }
}
