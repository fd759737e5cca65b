/*
 * Butter Knife binding for PetroleumServicesFragment: the constructor finds the WebView by id and
 * stores it in the fragment's wVPetroluemServies field, and unbind clears that field once.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class PetroleumServicesFragment_ViewBinding implements Unbinder {
  private PetroleumServicesFragment target;

  public PetroleumServicesFragment_ViewBinding(PetroleumServicesFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a WebView.
    target.wVPetroluemServies = Utils.findRequiredViewAsType(source, R.id.wV_petroluemServices, "field 'wVPetroluemServies'", WebView.class);
  }

  @Override
  public void unbind() {
    PetroleumServicesFragment target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wVPetroluemServies = null;
  }
}
