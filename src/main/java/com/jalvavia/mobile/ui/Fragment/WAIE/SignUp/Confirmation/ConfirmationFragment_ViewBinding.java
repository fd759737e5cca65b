/*
 * Connects the bt_submit button, when the layout contains it, to the fragment's onClick through a
 * debouncing click listener. unbind removes that listener and drops the target, throwing if
 * bindings were already cleared.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.Confirmation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvavia.mobile.R;

public class ConfirmationFragment_ViewBinding implements Unbinder {
  private ConfirmationFragment target;

  private View view2131361939;

  public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
    this.target = target;

    View view;
    // A missing button leaves nothing bound and the field null, matching the @Optional binding in
    // the fragment.
    view = source.findViewById(R.id.bt_submit);
    if (view != null) {
      view2131361939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ConfirmationFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131361939 != null) {
      view2131361939.setOnClickListener(null);
      view2131361939 = null;
    }
  }
}
