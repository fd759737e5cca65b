/*
 * Binds the five text views of a discount terms row to ConfirmationTermsAdapter.ViewHolder, and
 * clears them again. The constructor is reached through ButterKnife.bind, finds each view by id
 * and stores it. unbind nulls the same five fields.
 */
package com.jalvavia.mobile.ui.Adapter.SignUp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class ConfirmationTermsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmationTermsAdapter.ViewHolder target;

  public ConfirmationTermsAdapter$ViewHolder_ViewBinding(ConfirmationTermsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view is not a TextView, naming
    // the field from the quoted text.
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tV_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tV_to, "field 'tvTo'", TextView.class);
    target.tvEtag = Utils.findRequiredViewAsType(source, R.id.tV_etag, "field 'tvEtag'", TextView.class);
    target.tvSmartCard = Utils.findRequiredViewAsType(source, R.id.tV_smartCard, "field 'tvSmartCard'", TextView.class);
    target.tvServicesCharge = Utils.findRequiredViewAsType(source, R.id.tV_servicesCharge, "field 'tvServicesCharge'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmationTermsAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrom = null;
    target.tvTo = null;
    target.tvEtag = null;
    target.tvSmartCard = null;
    target.tvServicesCharge = null;
  }
}
