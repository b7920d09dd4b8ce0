/*
 * onCreate runs the steps in a fixed order: layout, ButterKnife binding, mActivity, then init, so
 * init can use bound views and mActivity. The class also keeps at most one loading dialog, shows
 * tips that close themselves, and in onDestroy dismisses the dialog and unbinds.
 */
package com.almefen.changer.neight.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout, binds the views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mActivity;
    private Unbinder unbinder;
    /**
     * Null when no loading dialog is showing; showLoading and hideLoading keep it to one at a
     * time.
     */
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        mActivity = this;
        init();
    }

    public void showLoading(String msg) {
        // Dismisses any dialog already shown first; otherwise the old one would stay open with no
        // reference left for hideLoading to close it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showNormalTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    public void showSuccessTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg);
    }

    private void showTip(View view, int iconType, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        tip.show();
        // The view only lends its handler for the 1.5 s timer that dismisses the tip.
        view.postDelayed(tip::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doOnBackPressed, so a subclass can override that hook and call
        // super to keep the normal close.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and the bindings are released
        // before super tears the activity down.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
