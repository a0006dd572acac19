/*
 * Looks up the fragment's required xl_state list view in the inflated layout and assigns it, then
 * clears that field on unbind.
 */
package com.zaldevex.ziroomcustomer.newclean.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;

public class BiweeklyOrderStateOldFragment_ViewBinding<T extends BiweeklyOrderStateOldFragment> implements Unbinder {
  protected T target;

  public BiweeklyOrderStateOldFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xl_state = Utils.findRequiredViewAsType(source, R.id.xl_state, "field 'xl_state'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xl_state = null;

    this.target = null;
  }
}
