/*
 * Binds Tab4Fragment's three view fields by id from the inflated view, failing if an id is missing
 * or the view has the wrong type. unbind nulls the fields so the fragment stops holding views.
 */
package com.almefen.changer.neight.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
  private Tab4Fragment target;

  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.iv_diy = Utils.findRequiredViewAsType(source, R.id.iv_diy, "field 'iv_diy'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab4Fragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list1 = null;
    target.iv_diy = null;
  }
}
