/*
 * Wires the widget fields of an OrganizationLevelAdapter.OriginalViewHolder to views found in its
 * row, then clears them on request. The constructor looks up each id under the source view and
 * assigns the matching field. unbind nulls every field and accepts only one call, so binding must
 * come first and be undone at most once.
 */
package com.jalvavia.mobile.ui.Adapter.Settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class OrganizationLevelAdapter$OriginalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and later cleared; null after unbind marks the binding as
   * released.
   */
  private OrganizationLevelAdapter.OriginalViewHolder target;

  public OrganizationLevelAdapter$OriginalViewHolder_ViewBinding(
      OrganizationLevelAdapter.OriginalViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view is not the given
    // class. The quoted text names the field in that error.
    target.bt_delete = Utils.findRequiredViewAsType(source, R.id.btnDivDel, "field 'bt_delete'", Button.class);
    target.bt_bradelete = Utils.findRequiredViewAsType(source, R.id.btnBraDel, "field 'bt_bradelete'", Button.class);
    target.bt_depdelete = Utils.findRequiredViewAsType(source, R.id.btnDptDel, "field 'bt_depdelete'", Button.class);
    target.bt_opdelete = Utils.findRequiredViewAsType(source, R.id.btnOptDel, "field 'bt_opdelete'", Button.class);
    target.bt_edit = Utils.findRequiredViewAsType(source, R.id.btnDivEdit, "field 'bt_edit'", Button.class);
    target.bt_braedit = Utils.findRequiredViewAsType(source, R.id.btnBraEdit, "field 'bt_braedit'", Button.class);
    target.bt_depedit = Utils.findRequiredViewAsType(source, R.id.btnDptEdit, "field 'bt_depedit'", Button.class);
    target.bt_opedit = Utils.findRequiredViewAsType(source, R.id.btnOptEdit, "field 'bt_opedit'", Button.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", ImageButton.class);
    target.ly_cancel = Utils.findRequiredViewAsType(source, R.id.ly_cancel, "field 'ly_cancel'", LinearLayout.class);
    // lyt_parent is a plain View, so it is looked up without a type check.
    target.lyt_parent = Utils.findRequiredView(source, R.id.lyt_parent, "field 'lyt_parent'");
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizationLevelAdapter.OriginalViewHolder target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // holds the holder.
    this.target = null;

    target.bt_delete = null;
    target.bt_bradelete = null;
    target.bt_depdelete = null;
    target.bt_opdelete = null;
    target.bt_edit = null;
    target.bt_braedit = null;
    target.bt_depedit = null;
    target.bt_opedit = null;
    target.bt_cancel = null;
    target.ly_cancel = null;
    target.lyt_parent = null;
    target.tv_code = null;
    target.tv_description = null;
  }
}
