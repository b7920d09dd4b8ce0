/*
 * Looks up PrivacyActivity's webView and topBar by id and stores them in its fields, and clears
 * them again on unbind.
 */
package com.almefen.changer.neight.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // With no explicit root, the search runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // Unbinding is one-shot: target is nulled first, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topBar = null;
  }
}
