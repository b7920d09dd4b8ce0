/*
 * Binds VoiceChangeFragment's six view fields from the inflated view by id and routes clicks on
 * the record view to the fragment's recordClick. unbind clears the fields and detaches that click
 * listener, and it may run only once.
 */
package com.almefen.changer.neight.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;

public class VoiceChangeFragment_ViewBinding implements Unbinder {
  private VoiceChangeFragment target;

  private View recordView;

  public VoiceChangeFragment_ViewBinding(final VoiceChangeFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // One lookup serves both the record field and its click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.ib_record, "field 'record' and method 'recordClick'");
    target.record = Utils.castView(view, R.id.ib_record, "field 'record'", TextView.class);
    // Kept so unbind can detach the listener, which holds the fragment through its captured
    // target.
    recordView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to recordClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.recordClick(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'tvTime'", Chronometer.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
    target.iv_rec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'iv_rec'", ImageView.class);
    target.recycler_voice = Utils.findRequiredViewAsType(source, R.id.recycler_voice, "field 'recycler_voice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoiceChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.record = null;
    target.tvTime = null;
    target.iv_save = null;
    target.iv_rec = null;
    target.recycler_voice = null;

    // Removing the listener breaks the view's reference to the fragment, so a view that outlives
    // the binding does not keep the fragment reachable.
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
